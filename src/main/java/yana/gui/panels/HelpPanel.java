/*
 * Shows the application's HTML help file in a scrolled, read-only editor pane and follows links
 * clicked inside it. The constructor lays out the scroll pane, then init loads the help file. A
 * missing file raises an IOException out of the constructor, whereas errors in jbInit are only
 * printed.
 */
package yana.gui.panels;

import com.zenvitor.mvc.windowManaging.IDisplayable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import yana.app.model.ApplicationSettings;

/**
 * A panel containing the help functions
 */

public class HelpPanel extends JPanel implements IDisplayable, HyperlinkListener {

	JScrollPane spanMain = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JEditorPane editHelp = new JEditorPane();

	public HelpPanel() throws IOException {
		super();

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
                
               // Outside the try so that the IOException for a missing help file reaches the
               // caller instead of being printed.
               init();
	}

    private void init() throws IOException {
       File helpFile = ApplicationSettings.HELP_FILE;

       if( !helpFile.exists() ) {
          throw new IOException("File not found!");
       }
       String fileName = helpFile.getAbsolutePath();

                // A new editor pane replaces the field's initial one. hyperlinkUpdate reads the
                // field, so it acts on this loaded pane.
                editHelp = new JEditorPane("file:///" + fileName);
                editHelp.addHyperlinkListener(this);
                editHelp.setEditable(false);
                spanMain.getViewport().add(editHelp);
    }

	/* (non-Javadoc)
	 * @see com.zenvitor.mvc.windowManaging.IDisplayable#getGraphicalRepresentation()
	 */
	@Override
	public Component getGraphicalRepresentation() {
		return this;
	}

        @Override
	public String getTitle() {
		return "YANA - Help";
	}

        /** This component has no resources to close */
        @Override
        public void closing() {}

	private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
                this.setPreferredSize(new Dimension(800, 600));
                spanMain.setPreferredSize(new Dimension(800, 600));
                this.add(spanMain, BorderLayout.CENTER);
	}

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only clicks load the target page; entering or leaving a link does nothing, and a page
        // that cannot be loaded leaves the current one shown.
        if( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED ) {
            try {
                editHelp.setPage(e.getURL());
            } catch (IOException ioe) {}
        }
    }

}
