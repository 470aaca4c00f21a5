package com.zenvitor.gui.controls;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JTextField;

/**
 * SmartTextField
 * <P>
 * This text field allows the programmer to intercept all key events prior
 * to them registering in the field. This allows the programmer to limit
 * acceptable input based on some desired criteria.  For example, in a numeric
 * text field, only numbers should actually appear in the field, so anytime
 * a non-numeric key event occurs, the key is rejected and does not appear
 * in the text field.</p>
 * <p>
 * The only methods a programmer needs to implement when extending this class
 * are <code>isValidCharacter</code>, <code>isValidString</code>, and
 * <code>postProcessing</code>.</p>
 * <p>
 * <code>isValidCharacter</code> takes a character as a parameter and returns
 * whether the character is valid for this field.  <code>isValidString</code>
 * takes a String as parameter and returns whether the text field currently
 * contains a valid String.  For example, in a NumericTextField other than
 * an empty String, when the field only contains '-' and nothing else.
 * - is valid to type into the field, but without some other characters
 * it should not be treated as a valid number yet.</p>
 * <p>
 * Lastly, if aditional processing needs to be done after an occurrence
 * of <code>processKeyEvent</code>, this can be done in the postProcessing
 * method, for example the NumericTextField uses the method to reposition
 * the '-' character, if it is present, to the beggining of the entire string
 * regardless of where the user may place it.</p>
 *
 */
public abstract class SmartTextField extends JTextField
{
    
    /**
     * Ascii value of the 'BACKSPACE' key.
     */
    protected static final int BACKSPACE = 8; 
    
    /**
     * Ascii value of the 'DELETE' key.
     */
    protected static final int DELETE = 127; 
    
    /** 
     * Ascii value of the 'SPACE' key. You have to override @see isValidCharacter to allow/deny space as valid input.
     */
    protected static final int SPACE = 32;
    
    private static final int DASH = 45;		//	 '-' ASCII value
    
    private static final int UNDERSCORE = 95;	//	 '_' ASCII value
    
    private static final int PERIOD = 46;	//	 '.' ASCII value
    
    /**
     * Character produced by Ctrl-V. It is handled like backspace and delete.
     */
    protected static final int PASTE = 22;
    
    /**
     * Predicts the field text after this key and vetoes the key by consuming the event. Example:
     * "123" with 1..2 selected and 'x' typed is checked as "1x3".
     */
    public void processKeyEvent(KeyEvent e)
    {
        String currentText = "";
        String testString = "";
        /**
         * newChar is the last key pressed by user.
         */
        char newChar = e.getKeyChar();
        int currentLength = 0;
        int selectionStart = 0;
        int selectionEnd = 0;
        int endOfHead = 0;
        int startOfTail = 0;
        boolean backspace = false;
        boolean delete = false;
        boolean paste = false;
        boolean insertionPoint = false;
        boolean selectionAtStart = false;
        boolean selectionAtEnd = false;
        
        backspace = (newChar == BACKSPACE);
        delete = (newChar == DELETE);
        paste = (newChar == PASTE);
        
        // KEY_TYPED events have VK_UNDEFINED as key code. Pressed and released events go straight
        // to the superclass unless they carry backspace, delete or paste.
        if ( e.getKeyCode() == KeyEvent.VK_UNDEFINED || 
                backspace || delete || paste )
        {
            // A rejected character is consumed at once, before any string check.
            if ( isValidCharacter(newChar) ) {
                // Accepted control characters other than backspace, delete and paste build no
                // prediction, so the empty test below lets them through.
                if ( isPrintableCharacter(newChar) ||
                        backspace || delete || paste )
                {
                    currentText = super.getText();
                    currentLength = currentText.length();
                    selectionStart = getSelectionStart();
                    selectionEnd = getSelectionEnd();
                    insertionPoint = (selectionStart == selectionEnd);
                    selectionAtStart = (selectionStart == 0);
                    selectionAtEnd = (selectionEnd >= currentLength);
                    
                    // Keeps the selection end within the text.
                    if ( selectionEnd > currentLength ) {
                        setSelectionEnd(currentLength);
                    }
                    
                    if ( selectionStart > 0 ) {
                        endOfHead = selectionStart;
                        // Backspace at a caret drops the character before it: "123" with the caret
                        // at 1 is checked as "23". At position 0 the head is empty and nothing is
                        // dropped.
                        if ( insertionPoint && backspace ) {
                            --endOfHead;
                        }
                        testString += currentText.substring(0, endOfHead);
                    }
                    
                    if ( !backspace && !delete && !paste ) {
                        testString += newChar;
                    }
                    
                    // The clipboard text replaces the selection. If it cannot be read as a string,
                    // the prediction omits it and the exception is ignored.
                    if ( paste ) {
                        Transferable data = getToolkit()
                                .getSystemClipboard()
                                .getContents(this);
                        if ( data != null ) {
                            try {
                                String clipString = (String)data
                                        .getTransferData(DataFlavor.stringFlavor);
                                testString += clipString;
                            } catch (IOException | UnsupportedFlavorException e1) {
                                // catch exceptions here
                            }
                        }
                    }
                    
                    if ( selectionEnd < currentLength ) {
                        startOfTail = selectionEnd;
                        // Delete at a caret skips the character after it.
                        if ( insertionPoint && delete ) {
                            ++startOfTail;
                        }
                        testString += currentText.substring(startOfTail);
                    }
                }
                
                // An empty prediction is never passed to isValidString, so clearing the field is
                // always allowed.
                if ( (testString.compareTo("") != 0) &&
                        !isValidString(testString) )
                {
                    e.consume();
                }
            } else {
                e.consume();
            }
        }
        
        super.processKeyEvent(e);
        
        // Runs after every event, including consumed ones, once the superclass has applied any
        // edit.
        postProcessing();
    }
    
    protected SmartTextField(String text, int columns) {
        super(text, columns);
    }
    
    protected abstract boolean isValidCharacter(char aChar);
    
    protected abstract boolean isValidString(String aString);
    
    protected abstract void postProcessing();
    
    /**
     * tests if an character is a printable character which can be also visualized in  text field.
     * @param inputChar
     * @return
     */
    private boolean isPrintableCharacter(char inputChar) {
        // Printable ASCII only, 32 to 126; DELETE (127) is excluded.
        if ( (inputChar >= SPACE) && (inputChar <= '~') ) {
            return true;
        }
        
        return false;
    }
}
