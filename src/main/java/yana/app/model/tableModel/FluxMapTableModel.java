/*
 * Editable table of target fluxes for an ActivityVector, where column 0 shows each vector object
 * and column 1 its raw flux. Editing column 1 writes the raw value and then rebuilds the vector's
 * normalized matrix from it, which keeps both matrices in step for any model reading the same
 * vector.
 */
package yana.app.model.tableModel;

import cern.colt.matrix.DoubleMatrix1D;

import javax.swing.table.AbstractTableModel;

import yana.app.algorithm.Algorithms;
import yana.app.model.matrix.ActivityVector;

public class FluxMapTableModel extends AbstractTableModel
{
  private static final String[] HEADERS = new String[] { "Name", "target flux"};
  private ActivityVector subject = null;

  public FluxMapTableModel(ActivityVector subject)
  {
    this.subject= subject;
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

  @Override public Object getValueAt(int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case 0:
        return subject.getVectorObjects() [rowIndex];
      case 1:
        return subject.getActivityMatrix().getQuick(rowIndex);

    }
    return "error";
  }

  @Override public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    if(columnIndex != 1)
    {
      return;
    }
    // Null input becomes 0, and text that is not a number, such as "abc", also falls back to 0.0
    // instead of rejecting the edit.
    Double flux = 0.0;

    try
    {
      flux = Double.parseDouble(aValue == null ? "0" : aValue.toString());
    }
    catch (NumberFormatException ex )
    {
      flux = 0.0;
    }

    subject.getActivityMatrix().setQuick(rowIndex, flux);
      // Normalization is recomputed over the whole vector after every single-cell change. assign
      // copies the result into the existing normalized matrix instead of replacing it.
      DoubleMatrix1D normalized = Algorithms.normalize2(subject.getActivityMatrix());
      subject.getNormalizedActivityMatrix().assign(normalized);
  }

  @Override public int getRowCount()
  {
    return subject.getVectorObjects().length;
  }

  @Override public int getColumnCount()
  {
    return HEADERS.length;
  }

  @Override public String getColumnName(int column)
  {
    return HEADERS[column];
  }

}
