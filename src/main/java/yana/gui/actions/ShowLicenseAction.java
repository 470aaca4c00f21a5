/*
 * Reads the whole file again on each trigger, decodes it as UTF-8 and shows it in a
 * MultiLineTextPanel inside a plain message dialog with the licence icon. Any IOException ends in
 * one fixed error message.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;
import com.zenvitor.gui.panels.MultiLineTextPanel;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import yana.gui.MainFrame;
import yana.io.IconRepository;

/**
 * Shows the licence text, license.txt in the working directory.
 */
public class ShowLicenseAction extends AbstractAction {

    /**
     * The path is relative, so the file is looked up in the working directory the program was
     * started from.
     */
    public final static File LICENSE_FILE = new File("./license.txt");

    public ShowLicenseAction() {
        super("License...", IconRepository.SMALL_LICENSE_ICON);
        putValue(Action.SHORT_DESCRIPTION, "Shows the license.");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            String text = new String(Files.readAllBytes(LICENSE_FILE.toPath()), "UTF-8");
            JOptionPane.showMessageDialog(MainFrame.getInstance(), new MultiLineTextPanel(text),
                    "License", JOptionPane.PLAIN_MESSAGE, IconRepository.LARGE_LICENSE_ICON);
        } catch (IOException ex) {
            // Any IOException, such as one from an unreadable file, lands here with this same
            // text.
            DialogFactory.showErrorMessage(MainFrame.getInstance(), "License file not found!",
                    "License", IconRepository.LARGE_MSG_ERROR_ICON);
        }
    }
}
