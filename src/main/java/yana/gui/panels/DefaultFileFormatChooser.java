/*
 * Lets the user pick one file format from a given set in a combo box and shows that format's
 * description in a read-only, wrapping text area below it. The constructor fills the combo from
 * the set, wires the item listener in jbInit, and preselects the SBML format when the set holds
 * it, else the first item. Each later selection event refreshes the description, and
 * getSelectedFileFormat reads the combo's current choice.
 */
package yana.gui.panels;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import yana.io.IFileFormat;
import yana.io.IFileFormatChooser;
import yana.io.SBMLFileFormat;

/**
 * This panel serves as a chooser element for the {@link IFileFormat} used to
 * save or load a file
 */
@SuppressWarnings("serial")
public class DefaultFileFormatChooser extends JPanel implements IFileFormatChooser {
    Set<IFileFormat> fileFormats = null;
    TitledBorder titledBorder1;
    JComboBox cmbStrategy = new JComboBox();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JScrollPane spanDescription = new JScrollPane();
    JTextArea txtDescription = new JTextArea();

    public DefaultFileFormatChooser(Set<IFileFormat> subject) {
        fileFormats = subject;
        // This replaces the empty combo from the field initializer before jbInit runs, so the
        // listener and layout apply to the filled combo. The set must not be null, and item order
        // follows the set's iteration order.
        cmbStrategy = new JComboBox(subject.toArray());

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With an empty set nothing is selected and the description stays blank.
        if (subject.size() > 0) {
            if (subject.contains(SBMLFileFormat.getInstance())) {
               cmbStrategy.setSelectedItem(SBMLFileFormat.getInstance());  
            } else {
                cmbStrategy.setSelectedIndex(0);
            } 
            // Called directly because the filled combo already has its first item selected, so
            // choosing index 0 fires no selection event that would update the text.
            updateDescriptionField();
        }
    }

    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"File format:");
        setBorder(titledBorder1);
        this.setLayout(gridBagLayout1);
        cmbStrategy.setPreferredSize(new Dimension(150, 23));
        cmbStrategy.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                cmbStrategy_itemStateChanged(e);
            }
        });
        txtDescription.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        txtDescription.setEditable(false);
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        this.add(cmbStrategy, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        this.add(spanDescription, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        spanDescription.getViewport().add(txtDescription, null);
    }

    private void updateDescriptionField() {
        IFileFormat ff = getSelectedFileFormat();
        // Guards the case of no selection, where the getter returns null.
        if (ff != null) {
            txtDescription.setText(ff.getDescription());
        }
    }

    void cmbStrategy_itemStateChanged(ItemEvent e) {
        // A change of selection fires a DESELECTED event for the old item and a SELECTED event for
        // the new one; only the latter updates, so the text is set once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            updateDescriptionField();
        }
    }

    /* (non-Javadoc)
     * @see yana.io.IFileFormatChooser#getSelectedFileFormat()
     */
    @Override
    public IFileFormat getSelectedFileFormat() {
        // The cast holds because the combo was filled only from the IFileFormat set; the result is
        // null when nothing is selected.
        return (IFileFormat) cmbStrategy.getSelectedItem();
    }

    /* (non-Javadoc)
     * @see yana.io.IFileFormatChooser#asJComponent()
     */
    @Override
    public JComponent asJComponent() {
        return this;
    }
}
