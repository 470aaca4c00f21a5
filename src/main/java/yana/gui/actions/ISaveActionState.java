package yana.gui.actions;

import java.io.File;

import yana.io.IFileFormat;

/**
 * A way of saving, Save or Save as, that NetworkSaveAction delegates to.
 */
public interface ISaveActionState {
    /**
     * Sets the action's name, icon, description and keys.
     */
    public void init(NetworkSaveAction action);

    /**
     * Finds out the file and the format to save to.
     *
     * @return false if nothing is to be saved
     */
    public boolean retrieveInformation();

    public File getFile();

    public IFileFormat getFileFormat();
}
