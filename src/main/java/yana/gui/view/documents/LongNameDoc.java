package yana.gui.view.documents;

import com.zenvitor.gui.controls.TextFieldLimit;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * TextDocument that allows only valid long names to be typed in it.
 */
public class LongNameDoc extends TextFieldLimit
{

	public static final String REGEXP_LONG_NAME = "[^\\r\\n]*";

	public LongNameDoc()
	{
		super( 500, false );
	}

	@Override
	public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException
	{
		if ( Pattern.matches( REGEXP_LONG_NAME, str ) )
		{
			super.insertString( offs, str, a );
		}
	}
}
