package yana.gui.actions;

import com.zenvitor.gui.fileHistory.FileHistory;
import com.zenvitor.gui.fileHistory.FileHistoryEvent;
import com.zenvitor.gui.fileHistory.FileHistoryListener;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Opens one of the recently opened files. The action follows its slot of the file history and
 * is disabled while the slot is empty.
 */
public class FileHistoryAction extends AbstractAction implements FileHistoryListener {

    private final int index;

    /**
     * @param index the slot of the file history, 0 being the newest file
     */
    public FileHistoryAction(int index) {
        this.index = index;
        FileHistory.getInstance().addFileHistoryListener(this);
        update();
    }

    private void update() {
        File file = FileHistory.getInstance().getFile(index);
        putValue(Action.NAME, (index + 1) + " " + (file == null ? "" : file.getName()));
        putValue(Action.SHORT_DESCRIPTION, file == null ? null : file.getPath());
        setEnabled(file != null);
    }

    public void historyChanged(FileHistoryEvent evt) {
        update();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File file = FileHistory.getInstance().getFile(index);
        if(file != null) {
            new NetworkLoadAction(file).actionPerformed(e);
        }
    }
}
