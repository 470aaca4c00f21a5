package yana.app.model.tableModel;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import yana.app.model.IMetabolite;
import yana.app.model.IReaction;

/**
 * Shows the substrates or the products of a reaction with their coefficients. A coefficient is
 * shown and edited as its magnitude; the sign comes from the side of the reaction.
 */
public class ReactantTableModel extends AbstractTableModel
{
  public static enum ModelType { SUBSTRATE_MODEL, PRODUCT_MODEL }

  private static final String[] HEADERS = new String[] { "Metabolite", "Coefficient" };
  private static final Class<?>[] CLASSES = new Class<?>[] { String.class, Integer.class };

  private IReaction subject;
  private ModelType type;

  public ReactantTableModel(IReaction subject, ModelType type)
  {
    this.subject = subject;
    this.type = type;
  }

  private List<IMetabolite> getReactants()
  {
    return type == ModelType.SUBSTRATE_MODEL ? subject.getSubstrates() : subject.getProducts();
  }

  public int getRowCount()
  {
    return getReactants().size();
  }

  public int getColumnCount()
  {
    return HEADERS.length;
  }

  @Override public String getColumnName(int column)
  {
    return HEADERS[column];
  }

  @Override public Class<?> getColumnClass(int columnIndex)
  {
    return CLASSES[columnIndex];
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    IMetabolite meta = getReactants().get(rowIndex);
    if (columnIndex == 0)
    {
      return meta.getName();
    }
    return Math.abs(subject.getStoichiometricCoefficient(meta));
  }

  @Override public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return columnIndex == 1;
  }

  @Override public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    int value = Math.abs((Integer) aValue);
    IMetabolite meta = getReactants().get(rowIndex);
    subject.setStoichiometricCoefficient(meta, type == ModelType.SUBSTRATE_MODEL ? -value : value);
  }

  /**
   * Tells the table that the reactants have changed.
   */
  public void updateReactants()
  {
    fireTableDataChanged();
  }
}
