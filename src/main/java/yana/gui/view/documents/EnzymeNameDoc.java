/*
 * Text document for enzyme names that accepts an insertion only when the inserted string contains
 * no whitespace, logging whether each insertion was accepted or rejected.
 */
package yana.gui.view.documents;

import com.zenvitor.Log;
import com.zenvitor.gui.controls.TextFieldLimit;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * TextDocument that allows only valid enzyme names to be typed in it.
 */
public class EnzymeNameDoc extends TextFieldLimit
{

	private static final String REGEXP_ENZYME_NAME = "\\S*";

	public EnzymeNameDoc()
	{
		super( 50 );
	}

	@Override
	public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException
	{
		// The whole string must match, so pasting "ab c" is rejected entirely, while an empty
		// string passes.
		if ( Pattern.matches( REGEXP_ENZYME_NAME, str ) )
		{
			super.insertString( offs, str, a );
			Log.out( "Match!" );
		}
		else
		{
			Log.out( "Mismatch!" );
		}
	}
}
