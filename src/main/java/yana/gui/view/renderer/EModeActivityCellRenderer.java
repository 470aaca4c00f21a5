package yana.gui.view.renderer;

import javax.swing.table.DefaultTableCellRenderer;

import yana.app.model.mappings.WildcardActivityGenerator;

/**
 * Shows the activity of an elementary mode as its value to four decimals; the wildcard -1 reads
 * "don't care".
 */
public class EModeActivityCellRenderer extends DefaultTableCellRenderer {

    private static final double DONT_CARE = WildcardActivityGenerator.getInstance().getValue(null);

    @Override
    protected void setValue(Object value) {
        if (value instanceof Double && (Double) value == DONT_CARE) {
            setText("don't care");
        } else {
            super.setValue(value instanceof Double ? Math.round((Double) value * 10000.0) / 10000.0 : value);
        }
    }
}
