/*
 * Adds views to a caller-supplied container, passing each view's title as the add constraint,
 * which a JTabbedPane takes as the tab title. Activation selects the view's tab only when the
 * container is a JTabbedPane; a view not in the pane is passed to Log.out instead of raising an
 * error.
 */
package com.zenvitor.mvc.view;

import com.zenvitor.Log;

import java.awt.Container;

import javax.swing.JTabbedPane;

/**
 * Implementation of an IViewManager which shows views within a given container, usually a tabbed pane
 */
public class JTabbedPaneViewManager implements IViewManager 
{
	protected Container pane = null;
	
	public JTabbedPaneViewManager(Container pane)
	{
		this.pane = pane;
	}
	
	public void addView(IView view)
	{
		pane.add(view.getGraphicalRepresentation(),view.getTitle());
	}

	public void removeView(IView view)
	{
		pane.remove(view.getGraphicalRepresentation());
	}
	
	public void removeAllViews()
	{
		pane.removeAll();
	}
	
	public void activateView(IView view)
	{
		if(pane instanceof JTabbedPane)
		{
			JTabbedPane tp = (JTabbedPane) pane;
			try{
				tp.setSelectedComponent(view.getGraphicalRepresentation());
			}catch(IllegalArgumentException ex){
				Log.out(ex);
			}
		}
	}

}
