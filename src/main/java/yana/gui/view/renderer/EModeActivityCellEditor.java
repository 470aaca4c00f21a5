/*
 * Wraps a text field supplied by the caller as a table cell editor, keeping DefaultCellEditor's
 * text editing behaviour unchanged.
 */
package yana.gui.view.renderer;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class EModeActivityCellEditor extends DefaultCellEditor implements TableCellEditor {

    public EModeActivityCellEditor(JTextField textField) {
        super(textField);
    }
}
