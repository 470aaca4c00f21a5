/*
 * A text area whose input is limited to one of four character classes and to a maximum length.
 * setAlphaType and setStringLength store the mode and the limit, and the overridden
 * isValidCharacter and isValidString check single keys and whole strings against them through
 * isValidCharacterType. A line break passes in every mode, and getText hands back the content
 * trimmed.
 */
package com.zenvitor.gui.controls;

import java.awt.event.KeyEvent;

/**
 * AlphaTextArea is a SmartTextArea that is only allowed to contain alphabetic
 * characters. The following 4 alpha types are supported: ALPHABETIC,
 * ALPHANUMERIC, ALPHANUMERIC_PLUS and ALL. In addition, a maximum string length
 * can be specified.
 * 
 */
public class AlphaTextArea extends SmartTextArea {

	public static final int ALPHABETIC = 0;
	public static final int ALPHANUMERIC = 1;
	public static final int ALPHANUMERIC_PLUS = 2;
	public static final int ALL = 3;
	private int alphaType;
	private int stringLength;


	/**
	 * These constructors leave alphaType at 0, which is ALPHABETIC, and stringLength at 0, under
	 * which isValidString accepts only the empty string.
	 */
	public AlphaTextArea(){
		this("",0,0);
	}

	public AlphaTextArea(String text) {
		this(text,0,0);
	}
	
	public AlphaTextArea(String text,int rows, int columns) {
		super(text,rows,columns);
	}
	
	public AlphaTextArea(int anAlphaType, int aLength) {
		super("",0,0);
		setAlphaType(anAlphaType);
		setStringLength(aLength);
	}

	public int getAlphaType() {
		return alphaType;
	}

	/**
	 * Values other than the four constants fall back to ALPHABETIC, so setAlphaType(7) stores 0.
	 */
	public void setAlphaType(int newAlphaType) {
		switch (newAlphaType) {
		case ALPHABETIC:
		case ALPHANUMERIC:
		case ALPHANUMERIC_PLUS:
		case ALL:
			alphaType = newAlphaType;
			break;
		default:
			alphaType = ALPHABETIC;
		}
	}

	/**
	 * Negative limits are stored as 0.
	 */
	public void setStringLength(int newStringLength) {
		if (newStringLength < 0) {
			stringLength = 0;
		} else {
			stringLength = newStringLength;
		}
	}

	public int getStringLength() {
		return stringLength;
	}

	public String getText() {
		return super.getText().trim();
	}

	/**
	 * Backspace, delete and the paste key pass in every mode; every other key must belong to the
	 * current class.
	 */
	protected boolean isValidCharacter(char aChar) {
		// PASTE is the control character typed by Ctrl+V
		if (aChar == KeyEvent.VK_BACK_SPACE || aChar == KeyEvent.VK_DELETE
				|| aChar == PASTE) {
			return true;
		} else {
			return isValidCharacterType(aChar);
		}

	}

	/**
	 * Length is checked first, then each character: with limit 5 under ALPHABETIC, "abcdef" fails
	 * on length and "ab1" fails at '1'.
	 */
	protected boolean isValidString(String aString) {
		if (aString.length() > stringLength) {
			return false;
		}
		for (int i = 0; i < aString.length(); i++) {
			if (!isValidCharacterType(aString.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	protected void postProcessing() {
	}

	private boolean isValidCharacterType(char aChar) {
		// Accepting the line break before the switch keeps multi-line text valid in every mode.
		if (aChar == '\n')
			return true;
		switch (alphaType) {
		case ALPHABETIC:
			if (!isValidAlphabeticCharacter(aChar)) {
				return false;
			}
			break;
		case ALPHANUMERIC:
			if (!isValidAlphanumericCharacter(aChar)) {
				return false;
			}
			break;
		case ALPHANUMERIC_PLUS:
			if (!isValidAlphanumericPlusCharacter(aChar)) {
				return false;
			}
			break;
		case ALL:
			if (!isValidAllCharacter(aChar)) {
				return false;
			}
			break;
		default:
			return false;
		}
		return true;
	}

	private boolean isValidAlphabeticCharacter(char aChar) {
		if ((aChar >= 'A' && aChar <= 'Z') || (aChar >= 'a' && aChar <= 'z')) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isValidAlphanumericCharacter(char aChar) {
		if ((aChar >= 'A' && aChar <= 'Z') || (aChar >= 'a' && aChar <= 'z')
				|| (aChar >= '0' && aChar <= '9')) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Adds space, underscore, hyphen, colon and backslash to ASCII letters and digits.
	 */
	private boolean isValidAlphanumericPlusCharacter(char aChar) {
		if ((aChar >= 'A' && aChar <= 'Z') || (aChar >= 'a' && aChar <= 'z')
				|| (aChar >= '0' && aChar <= '9') || (aChar == ' ')
				|| (aChar == '_' || (aChar == '-' || (aChar == ':' || (aChar == '\\'))))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Printable ASCII from space to tilde; tab and characters outside ASCII fail.
	 */
	private boolean isValidAllCharacter(char aChar) {
		if ((aChar >= ' ' && aChar <= '~')) {
			return true;
		} else {
			return false;
		}
	}
}
