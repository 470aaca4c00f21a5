package yana.gui.actions;

import java.util.Set;

import javax.swing.AbstractAction;

import yana.gui.panels.DefaultFileFormatChooser;
import yana.io.IFileFormat;
import yana.io.IFileFormatChooser;
import yana.io.Persistable;

/**
 * The base of the actions that save a Persistable to a file.
 */
public abstract class DefaultSaveAction extends AbstractAction {
    private Persistable persistable = null;

    public DefaultSaveAction(Persistable persistable) {
        this.persistable = persistable;
    }

    public Persistable getPersistable() {
        return persistable;
    }

    /**
     * @param formats the formats to choose from
     * @return a chooser of one of the formats
     */
    public IFileFormatChooser createFileFormatChooser(Set<IFileFormat> formats) {
        return new DefaultFileFormatChooser(formats);
    }
}
