package com.zenvitor.mvc.view;

import com.zenvitor.mvc.windowManaging.IDisplayable;

import javax.swing.JPanel;

/**
 * Defines what an editor associated with an object has to offer
 */
public interface IView extends IDisplayable
{
    /**
     * As an IDisplayable, a view is shown by managers through getGraphicalRepresentation().
     */
    public void save();
    public boolean verify();
    /**
     * @return JPanel
     */
    public JPanel getButtonPanel();
}
