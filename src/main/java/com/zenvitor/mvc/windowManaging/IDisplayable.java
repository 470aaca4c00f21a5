/*
 * A displayable component with a title and a closing hook.
 */
package com.zenvitor.mvc.windowManaging;

import java.awt.Component;

public interface IDisplayable
{
	public Component getGraphicalRepresentation();
    public String getTitle();
    
    public void closing();
}
