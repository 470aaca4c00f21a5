/*
 * Shows a Progressable as a status label beside a progress bar that uses the subject as its model,
 * so value changes appear without extra code. The view registers itself as a progress listener on
 * construction and refreshes the label and the bar's mode on each progress event; closing must be
 * called to unregister it. As an IView it saves nothing, has no button panel, and verify returns
 * false.
 */
package com.zenvitor.gui.progress;

import com.zenvitor.mvc.view.IView;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ProgressView extends JPanel implements IView,ProgressListener
{
	GridBagLayout layout = new GridBagLayout();
	JProgressBar progressBar = new JProgressBar();
	JLabel lblStatusText = new JLabel();
	
	private Progressable subject = null;
	
	/**
	 * 
	 * @param s The subject
	 */
	public ProgressView(Progressable s)
	{
		subject=s;
		subject.addProgressListener(this);
		progressBar.setModel(s);
		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		update();
	}
	
	public Component getGraphicalRepresentation() {return this;}
	
	public String getTitle() {return subject.toString();}

	public void closing()
	{
		subject.removeProgressListener(this);
	}
	
	public void save() {}
	
	public boolean verify() {return false;}
	public JPanel getButtonPanel() {return null;}
	
	private void jbInit() throws Exception
	{
		this.setLayout(layout);
		progressBar.setStringPainted(true);
		this.add(lblStatusText,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		this.add(progressBar,new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
	}
	
	private void update()
	{
		lblStatusText.setText(subject.getStatusText());
		// The percentage text is shown only in determinate mode, overriding the setting made in
		// jbInit.
		progressBar.setStringPainted(!subject.isIndeterminate());
		progressBar.setIndeterminate(subject.isIndeterminate());
	}
	
	public void progressChanged(ProgressEvent e) 
	{
		update();
	}
}
