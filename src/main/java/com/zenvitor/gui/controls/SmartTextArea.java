/*
 * Checks each typed, deleted or pasted key before the text area applies it. processKeyEvent builds
 * the text the edit would produce and consumes the event when the subclass rejects the character
 * or that candidate string; a consumed event is not applied. Subclasses supply isValidCharacter,
 * isValidString and postProcessing. postProcessing runs after every key event, accepted or not.
 */
package com.zenvitor.gui.controls;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JTextArea;

/**
 * SmartTextArea
 */
public abstract class SmartTextArea extends JTextArea {
    protected static final int BACKSPACE	= 8;
    protected static final int DELETE		= 127;
    protected static final int	SPACE			= 32;
    
    private static final int DASH		= 45;	//	 '-' ASCII value
    private static final int UNDERSCORE	= 95;	//	 '_' ASCII value
    private static final int PERIOD		= 46;	//	 '.' ASCII value
            
    protected static final int PASTE		= 22;	//	 Control-V ASCII value
    
    public void	processKeyEvent(KeyEvent e) {
		String currentText = "";
		String testString = "";
        char newChar = e.getKeyChar();
		int	currentLength = 0;
		int selectionStart = 0;
		int selectionEnd = 0;
		int endOfHead = 0;
		int startOfTail = 0;
		boolean	backspace = false;
		boolean	delete = false;
		boolean	paste = false;
		boolean	insertionPoint = false;
		boolean	selectionAtStart = false;
		boolean	selectionAtEnd = false;

        backspace = (newChar == BACKSPACE);
        delete = (newChar == DELETE);
        paste = (newChar == PASTE);

        // Only events with an undefined key code, which is what key-typed events carry, and the
        // three control characters are checked; all other key events go straight to the inherited
        // handling.
        if(e.getKeyCode() == KeyEvent.VK_UNDEFINED || backspace || delete || paste) {
            if(isValidCharacter(newChar)) {
                if(isPrintableCharacter(newChar) || backspace || delete || paste) {
                    currentText = super.getText();
                    currentLength = currentText.length();
                    selectionStart = getSelectionStart();
                    selectionEnd = getSelectionEnd();
                    insertionPoint = (selectionStart == selectionEnd);
                    selectionAtStart = (selectionStart == 0);
                    selectionAtEnd = (selectionEnd >= currentLength);
			    
                    if(selectionEnd > currentLength) {
                        setSelectionEnd(currentLength);
                    }
			    
                    // The candidate is head + new input + tail. For "123" with the caret at 2,
                    // backspace gives head "1" and tail "3", so "13" is checked.
                    if(selectionStart > 0) {
                    	endOfHead = selectionStart;
					    if(insertionPoint && backspace)
					    	--endOfHead;
					    testString += currentText.substring(0,endOfHead);
                    }
			    
                    if(!backspace && !delete && !paste) {
                    	testString += newChar;
                    }
			    
                    if(paste) {
                        // If the clipboard is empty or cannot be read as a string, nothing is
                        // added, so the candidate is the text with the selection removed.
                        Transferable	data = getToolkit().getSystemClipboard().getContents(this);
                        if(data != null) {
                            try {
                                String clipString = (String)data.getTransferData(DataFlavor.stringFlavor);
                                testString += clipString;
                            } catch (IOException | UnsupportedFlavorException e1) { // catch exceptions here
                            }
                        }
                    }
			    
                    // Delete at a bare caret skips one tail character. For "123" with the caret at
                    // 1, the candidate is "1" + "3".
                    if(selectionEnd < currentLength) {
						startOfTail = selectionEnd;
	                    if(insertionPoint && delete){
	                    	++startOfTail;
	                    }
					    testString += currentText.substring(startOfTail);
					}			    
                }			
                // An empty candidate skips isValidString, so erasing all text is allowed. A valid
                // non-printable key also leaves the candidate empty and passes.
                if((testString.compareTo("") != 0) && !isValidString(testString)) {
                    e.consume();
                } 
            } else {
                e.consume();
            }	    
		}
	
		super.processKeyEvent(e);
	
		// Runs after the inherited handling, so it sees the text as already changed.
		postProcessing();
    }

    protected SmartTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
    }
    
    protected abstract boolean isValidCharacter(char aChar);

    protected abstract boolean isValidString(String aString);
    
    protected abstract void	postProcessing();
    
    /**
     * Covers the ASCII range 32 to 126, space through tilde.
     */
    private boolean isPrintableCharacter(char inputChar) {
		if( (inputChar >= SPACE) && (inputChar <= '~') )
	    	return true;
	
		return false;
    }
}
