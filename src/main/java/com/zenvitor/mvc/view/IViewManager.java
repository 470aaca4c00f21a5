package com.zenvitor.mvc.view;

/**
 * An IViewManager manages the view of editors
 */
public interface IViewManager
{
    public void addView(IView view);
    public void removeView(IView view);
    public void removeAllViews();
    /**
     * Brings a view that was already added to the front or gives it focus.
     */
    public void activateView(IView view);
}
