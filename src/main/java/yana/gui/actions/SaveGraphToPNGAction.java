/*
 * Asks for a target file with the graph as the dialog's parent, renders the graph onto its own
 * background colour and writes the result with ImageIO. Failures are reported in an error dialog
 * instead of being thrown.
 */
package yana.gui.actions;

import com.zenvitor.gui.dialog.DialogFactory;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;

import org.jgraph.JGraph;

import yana.io.IconRepository;

/**
 * Saves the image of a graph as a PNG file.
 */
public class SaveGraphToPNGAction extends AbstractAction {

	private JGraph graph = null;

	public SaveGraphToPNGAction(JGraph graph) {
		super("Save as PNG...", IconRepository.SMALL_EXPORT_ICON);
		this.graph = graph;
		putValue(Action.SHORT_DESCRIPTION, "Saves the graph as a PNG image.");
	}

	public void actionPerformed(ActionEvent e) {
		File file = DialogFactory.showFileSaveDialog(graph);
		if (file == null) {
			return;
		}
		// 10 is the inset in pixels left around the rendered graph.
		BufferedImage image = graph.getImage(graph.getBackground(), 10);
		try {
			// A null image and a false result from ImageIO, which means no PNG writer took the
			// image, are both turned into an IOException so that one catch reports them.
			if (image == null || !ImageIO.write(image, "png", file)) {
				throw new IOException("The graph has no image to save.");
			}
		} catch (IOException ex) {
			DialogFactory.showErrorMessage(graph, ex.getMessage(), "Write error",
					IconRepository.LARGE_MSG_ERROR_ICON);
		}
	}
}
