/*
 * Widest reaction table, showing name, reversibility, formatted equation and the long name as
 * annotation. Equations are formatted afresh on each getValueAt call. Only reversibility can be
 * changed, and only when the network is not in analysis mode. The annotation stays read-only here,
 * unlike in the detail table.
 */
package yana.app.model.tableModel;

import java.util.List;

import yana.app.model.DefaultEquationFormatter;
import yana.app.model.IReaction;
import yana.app.model.Network;

public class ReactionFullTableModel extends AbstractReactionTableModel
{
    private static final String[] HEADERS = new String[] { "Enzyme name", "reversible?",
                                                           "Reaction equation", "Annotation" };

    public ReactionFullTableModel(List<IReaction> data)
    {
    super( data );
  }

  @Override
  public String[] getHeaders()
  {
    return HEADERS;

  }

  @Override public Object getValueAt(int rowIndex, int columnIndex)
  {
      IReaction r = data.get( rowIndex );
    switch (columnIndex)
    {
      case 0:
        return r.getName();
      case 1:
        return r.isReversible();
      case 2:
        return r.getReactionEquation( DefaultEquationFormatter.getInstance());
      case 3:
        return r.getLongName();
    }
    return "Error";
  }

  @Override public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    if (columnIndex == 1 && !Network.getInstance().isInAnalysisMode())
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
      IReaction rea = data.get( rowIndex );
    // Relies on isCellEditable limiting edits to column 1, so every call is treated as a
    // reversibility change.
    rea.setReversible( (Boolean) aValue);
  }
}
