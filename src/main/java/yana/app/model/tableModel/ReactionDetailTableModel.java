/*
 * Table of reactions showing name, reversibility and long description. Reversibility and
 * description can be edited only while the network singleton is not in analysis mode, and edits go
 * straight to the IReaction objects.
 */
package yana.app.model.tableModel;

import java.util.List;
import java.util.regex.Pattern;

import yana.app.model.IReaction;
import yana.app.model.Network;

public class ReactionDetailTableModel extends AbstractReactionTableModel
{
  private static final String[] HEADERS = new String[] { "Enzyme", "reversible?",
                                                         "Description" };

    public ReactionDetailTableModel(List<IReaction> data)
  {
    super( data );
  }

  @Override public Object getValueAt(int rowIndex, int columnIndex)
  {
    IReaction re = data.get( rowIndex );
    switch (columnIndex)
    {
      case 0:
        return re.getName();
      case 1:
        return re.isReversible();

      case 2:
        return re.getLongName();
    }
    return "";
  }

  @Override public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    if ((columnIndex == 1 || columnIndex == 2) && !Network.getInstance().isInAnalysisMode())
    {
      return true;
    }
    return false;
  }

  @Override public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    IReaction rea = data.get( rowIndex );
    if (columnIndex == 1)
    {
      rea.setReversible( (Boolean) aValue);
    }
    else
    {
      // Pattern.matches needs the whole string to match, so only single-line text, including empty
      // text, is accepted. A value containing a carriage return or line feed is silently dropped.
      if (Pattern.matches( "[^\\r\\n]*", aValue.toString()))
      {

        rea.setLongName( aValue.toString());
      }
    }
  }

@Override
protected String[] getHeaders() {
	return HEADERS;
}

}
