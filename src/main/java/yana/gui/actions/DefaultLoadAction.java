package yana.gui.actions;

import com.zenvitor.Log;
import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.gui.progress.ProgressView;
import com.zenvitor.gui.progress.Progressable;
import com.zenvitor.utils.SwingWorker2;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import yana.gui.MainFrame;
import yana.gui.panels.DefaultFileFormatChooser;
import yana.gui.view.ViewFactory;
import yana.io.IFileFormat;
import yana.io.IOWarning;
import yana.io.IconRepository;
import yana.io.Persistable;
import yana.io.PersistenceBroker;

/**
 * The base of the actions that load a file into a Persistable. The file is read in the
 * background; errors and warnings are reported when it is done.
 */
public abstract class DefaultLoadAction extends AbstractAction {
    private Persistable persistable = null;

    public DefaultLoadAction(Persistable persistable) {
        super("Open...", IconRepository.SMALL_LOAD_ICON);
        this.persistable = persistable;
        putValue(Action.MNEMONIC_KEY, KeyEvent.VK_O);
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
    }

    public Persistable getPersistable() {
        return persistable;
    }

    /**
     * Loads the file in its format, asking for the format when it can not be told from the file.
     * finishedLoadingInBackground is called on the event thread when loading has ended.
     */
    protected void startLoadingInBackground(final File file) {
        IFileFormat format = PersistenceBroker.analyseFileFormat(file);
        if(format == null) {
            DefaultFileFormatChooser chooser = new DefaultFileFormatChooser(
                    PersistenceBroker.getValidFileFormats(persistable));
            if(JOptionPane.showConfirmDialog(MainFrame.getInstance(), chooser,
                    "Unknown file format", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                    IconRepository.LARGE_MSG_QUESTION_ICON) != JOptionPane.OK_OPTION) {
                finishedLoadingInBackground(false);
                return;
            }
            format = chooser.getSelectedFileFormat();
        }
        final IFileFormat fileFormat = format;
        final ProgressView progressView = fileFormat instanceof Progressable
                ? ViewFactory.createProgressView((Progressable) fileFormat) : null;
        if(progressView != null) {
            MainFrame.getInstance().getBottomViewManager().addView(progressView);
        }
        SwingWorker2 worker = new SwingWorker2() {
            // Returns the exception that ended the load, or null.
            public Object construct() {
                try {
                    PersistenceBroker.load(persistable, file, fileFormat);
                    return null;
                } catch(Exception ex) {
                    return ex;
                }
            }

            public void finished() {
                if(progressView != null) {
                    MainFrame.getInstance().getBottomViewManager().removeView(progressView);
                }
                Exception ex = (Exception) getValue();
                if(ex != null) {
                    Log.out(ex);
                    DialogFactory.showErrorMessage(MainFrame.getInstance(), ex.getMessage(),
                            "Read error", IconRepository.LARGE_MSG_ERROR_ICON);
                } else {
                    List<IOWarning> warnings = PersistenceBroker.getLatestIOWarnings();
                    if(!warnings.isEmpty()) {
                        DialogFactory.showWarningsDialog(MainFrame.getInstance(), warnings,
                                "Warnings", IconRepository.LARGE_MSG_WARNING_ICON);
                    }
                }
                finishedLoadingInBackground(ex == null);
            }
        };
        worker.start();
    }

    /**
     * Called on the event thread when loading has ended.
     *
     * @param noerrors true if the file was read without an error; warnings may have been shown
     */
    protected abstract void finishedLoadingInBackground(boolean noerrors);
}
