/*
 * Presents a list of elementary modes as a Swing table, one row per IReaction, with a 1-based row
 * number, an activity value looked up in a shared IReactionDoubleMap, flux sum, reversibility,
 * path length and name. Only the activity column is editable. Edits are written straight back into
 * the map, so any other view of that map sees the new value.
 */
package yana.app.model.tableModel;

import java.util.List;

import yana.app.model.IReaction;
import yana.app.model.mappings.IReactionDoubleMap;

public class EModeEnzymeTableModel extends AbstractReactionTableModel
{
  private static final String[] HEADERS =
  new String[] { "#", "Activity", "Flux sum", "Reversible?","Pathlength", "Reactions" };
  private IReactionDoubleMap map = null;

  public EModeEnzymeTableModel( List<IReaction> data, IReactionDoubleMap activityMap )
  {
    super( data );
    this.map = activityMap;
  }

  @Override protected String[] getHeaders()
  {
    return HEADERS;
  }

  @Override public Object getValueAt(int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case 0:
        return (rowIndex + 1);

      case 1:
        return map.getValue(data.get(rowIndex));

      case 2:
        return data.get(rowIndex).getFluxSum();

      case 3:
        return data.get(rowIndex).isReversible();
        
      case 4: 
    	  // Path length is the number of sub-reactions the mode is made of.
    	  return data.get(rowIndex).getSubReactions().size();
    	  
      
      case 5:
        return data.get(rowIndex).getName();
    }
    return null;
  }
    

  @Override public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    if (columnIndex == 1)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  @Override public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    IReaction mode = data.get(rowIndex);
    map.put(mode, (Double) aValue);
  }

}
