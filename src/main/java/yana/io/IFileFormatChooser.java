package yana.io;

import javax.swing.JComponent;

/**
 * Offers a selected file format and the component used for choosing it.
 */
public interface IFileFormatChooser {
    public IFileFormat getSelectedFileFormat();
    /**
     *  @return this file format chooser as a JComponent
     */
    public JComponent asJComponent();
}
