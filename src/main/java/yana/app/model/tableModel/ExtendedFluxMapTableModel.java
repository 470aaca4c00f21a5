/*
 * Read-only table over an ActivityVector that lists each vector object with its raw and normalized
 * flux, one row per entry of getVectorObjects.
 */
package yana.app.model.tableModel;

import javax.swing.table.AbstractTableModel;

import yana.app.model.matrix.ActivityVector;

public class ExtendedFluxMapTableModel extends AbstractTableModel
{
 
  private static final String[] HEADERS =
    new String[] { "Name", "Raw flux", "Normalized flux" };
  private ActivityVector data = null;

  public ExtendedFluxMapTableModel( ActivityVector subject )
  {
    data = subject;
  }

  public int getColumnCount()
  {
    return HEADERS.length;
  }

  public String getColumnName(int columnIndex)
  {
    return HEADERS[columnIndex];
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    switch (columnIndex)
    {
      case 0:
        return data.getVectorObjects() [rowIndex];
        
      case 1:
        // Rounds to four decimal places: 0.123456 becomes 1234.56, which rounds to 1235 and
        // divides back to 0.1235.
        return Math.round(data.getActivityMatrix().getQuick(rowIndex) * 10000.0)/10000.0;
        
      
      case 2:
        return Math.round(data.getNormalizedActivityMatrix().getQuick(rowIndex) * 10000.0)/10000.0;

    }
    // Unknown columns show this literal text rather than null.
    return "error";
  }

  public int getRowCount()
  {
    return data.getVectorObjects().length;
  }

  
}
