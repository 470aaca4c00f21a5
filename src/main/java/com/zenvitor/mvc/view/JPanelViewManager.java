/*
 * Stacks views in a single column inside a caller-supplied panel by giving it a one-column
 * GridLayout, so each added view gets an equal share of the height. Each add or remove revalidates
 * the panel's parent, so the panel must already sit in a container; activating a view only
 * requests focus for it.
 */
package com.zenvitor.mvc.view;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Implementation of an {@link IViewManager} which shows views 1-by-1 in a given panel with a GridLayout
 */
public class JPanelViewManager implements IViewManager
{
    private JPanel panel = null;
    private static final GridLayout layout = new GridLayout(0,1,0,0);

    public JPanelViewManager(JPanel panel)
    {
        this.panel = panel;
        panel.setLayout(layout);
    }

    public void addView(IView view)
    {
        panel.add(view.getGraphicalRepresentation());
        panel.getParent().validate();
    }

    public void removeView(IView view)
    {
        panel.remove(view.getGraphicalRepresentation());
        panel.getParent().validate();
        panel.repaint();
    }

    public void removeAllViews()
    {
        panel.removeAll();
        panel.getParent().validate();
        panel.repaint();
    }

    public void activateView(IView view)
    {
        view.getGraphicalRepresentation().requestFocus();
    }
}
