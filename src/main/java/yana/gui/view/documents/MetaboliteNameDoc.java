/*
 * Text document for metabolite names that silently drops any insertion containing whitespace and
 * hands accepted text to TextFieldLimit, which is constructed with 50.
 */
package yana.gui.view.documents;

import com.zenvitor.gui.controls.TextFieldLimit;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * TextDocument that allows only valid substance names to be typed in it.
 */
public class MetaboliteNameDoc extends TextFieldLimit
{

	private static final String REGEXP_METABOLITE_NAME = "\\S*";

	public MetaboliteNameDoc()
	{
		super( 50 );
	}

	@Override
	public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException
	{
		// The whole string must match, so one space anywhere rejects the entire paste.
		if ( Pattern.matches( REGEXP_METABOLITE_NAME, str ) )
		{
			super.insertString( offs, str, a );
		}
	}
}
