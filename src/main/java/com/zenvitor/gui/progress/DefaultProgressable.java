/*
 * Combines a Swing range model, which holds the progress value, with a status text and an
 * indeterminate flag, and notifies ProgressListeners whenever either of those two is set.
 * Listeners always run on the event dispatch thread: directly if the setter runs there, otherwise
 * through invokeLater. Changes to the range itself reach only the model's ChangeListeners, not
 * ProgressListeners.
 */
package com.zenvitor.gui.progress;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * Provides a default implementation for a {@link Progressable} data structure ready to use
 */
public class DefaultProgressable extends DefaultBoundedRangeModel implements Progressable
{
	/**
	 * This field hides the inherited listenerList of DefaultBoundedRangeModel, so
	 * ProgressListeners live here while ChangeListeners stay in the superclass's list.
	 */
	private EventListenerList listenerList = new EventListenerList();
	private String statusText = "";
	private boolean indeterminate = false;
	
	public DefaultProgressable()
	{
		this("");
	}
	
	public DefaultProgressable(String statusText)
	{
		// A status text alone yields an indeterminate progress.
		this(statusText,true);
	}

	public DefaultProgressable(String statusText, boolean indeterminate)
	{
		super();
		// Field initializers have run by this point, so the setters can fire; no listener is
		// registered yet, so those events reach nobody.
		setStatusText(statusText);
		setIndeterminate(indeterminate);
	}

	public String getStatusText() 
	{
		return statusText;
	}

	public void setStatusText(String text)
	{
		statusText = text;
		fireProgressChanged();
	}

	public void addProgressListener(ProgressListener listener)
	{
		listenerList.add(ProgressListener.class, listener);
	}

	public void removeProgressListener(ProgressListener listener)
	{
		listenerList.remove(ProgressListener.class, listener);
	}

	protected void fireProgressChanged()
	{
		final ProgressEvent e = new ProgressEvent(this);
		// The listener array is captured now, so listeners added or removed before a deferred run
		// do not change who is notified.
		final ProgressListener[] listeners = listenerList.getListeners(ProgressListener.class);
		if (SwingUtilities.isEventDispatchThread()){
			for (ProgressListener l : listeners)
				l.progressChanged(e);
		} else {
			// Off the event dispatch thread the same event and snapshot are queued, so listeners
			// may read state that has changed again by the time they run.
			SwingUtilities.invokeLater(new Runnable(){
				public void run()
				{
					for (ProgressListener l : listeners)
						l.progressChanged(e);
				}
			});
		}
	}
	
	public boolean isIndeterminate()
	{
		return indeterminate;
	}
	
	public void setIndeterminate(boolean flag)
	{
		indeterminate = flag;
		fireProgressChanged();
	}
}
