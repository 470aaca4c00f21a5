package com.zenvitor.gui.controls;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that holds at most a given number of characters. An insert that would make
 * the text longer is refused as a whole.
 */
public class TextFieldLimit extends PlainDocument {

	private int limit;

	private boolean toUppercase;

	/**
	 * @param limit the largest number of characters
	 */
	public TextFieldLimit(int limit) {
		this(limit, false);
	}

	/**
	 * @param limit the largest number of characters
	 * @param toUppercase true to turn inserted text into upper case
	 */
	public TextFieldLimit(int limit, boolean toUppercase) {
		this.limit = limit;
		this.toUppercase = toUppercase;
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null || getLength() + str.length() > limit) {
			return;
		}
		super.insertString(offs, toUppercase ? str.toUpperCase() : str, a);
	}
}
