/*
 * Edits a table cell that holds a fraction by showing a slider over whole percent, from -100 to
 * 100. When editing starts, the cell's Double is scaled by 100 into the shared slider model.
 * getCellEditorValue divides the model value by 100 to give the fraction back. One slider and
 * label are reused for every edit. Each edit builds a fresh panel that only gains them on its
 * first mouse press.
 */
package yana.gui.view.renderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

/**
 * Edits an activity value in percent with a slider ranging from -100 to 100.
 */
public class EModeActivityCellEditor2 extends AbstractCellEditor implements TableCellEditor {
    private BoundedRangeModel model;
    private JSlider slider;
    private JLabel info;
    
    public EModeActivityCellEditor2() {
        // Value 0 and extent 0, so the slider can reach both ends of -100..100.
        model = new DefaultBoundedRangeModel( 0, 0, -100, 100 );
        slider = new JSlider( model );
        slider.setMajorTickSpacing( 50 );
        slider.setMinorTickSpacing( 5 );
        slider.setPaintLabels( true );
        info = new JLabel();
        info.setPreferredSize( new Dimension( 40, info.getPreferredSize().height ) );
        info.setHorizontalAlignment( JLabel.RIGHT );
        slider.addChangeListener( new ChangeListener() {
            public void stateChanged( ChangeEvent e ) {
                slider.setToolTipText( slider.getValue() + " %" );
                info.setText( slider.getValue() + "%" );
            }
        });
    }

        public Object getCellEditorValue() {
        double val = model.getValue();
        return new Double(val / 100);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        if (value != null) {
            // For example, 0.254 becomes 25.4 and rounds to 25. DefaultBoundedRangeModel clamps
            // values beyond plus or minus 1 to its range.
            int i = Math.round( ((Double)value).floatValue()*100 );
            model.setValue(i);
        }
        final JPanel panel = new JPanel(new BorderLayout());
        
        // the slider and label are only added once the panel is clicked
        panel.addMouseListener(new MouseAdapter() {
            public void mousePressed( MouseEvent e ) {
                panel.add( slider, BorderLayout.CENTER );
                panel.add( info, BorderLayout.EAST );
                panel.revalidate();
                panel.repaint();
                // Removing itself keeps later presses from adding the components again.
                panel.removeMouseListener(this);
            }
        });

        return panel;
    }
    
}
