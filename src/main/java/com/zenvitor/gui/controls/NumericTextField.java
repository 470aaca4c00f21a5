package com.zenvitor.gui.controls;

/**
 * NumericTextField
 * <P>
 * NumericTextField derives from SmartTextField so that it can filter text
 * input based on some pre-defined criteria.  NumericTextField enhances
 * SmartTextField so that it filters non-numeric input.</p>
 */
public class NumericTextField extends SmartTextField {
    /**
     * Value type codes accepted by setValueType; the current type also decides which default
     * bounds the getters report.
     */
    public static final int INTEGER = 0;		/// allow only integers as value
    public static final int FLOAT  = 1;			/// allow any valid double as value
    
    private Number	maximumValue = null;
    private Number	minimumValue = null;
    
    private boolean	sign = false;
    private int		newCaretPosition = 0;
    private int		valueType = INTEGER;

    public 	NumericTextField() {
		this("", INTEGER);
    }
    
    public NumericTextField(String text) {
		this(text, INTEGER);
    }
    
    public NumericTextField(int columns) {
		this("", columns);
    }
    
    public NumericTextField(String	text, int columns) {
		super(text, columns);
    }
    
    /**
     * Only a non-negative maximum is stored; a negative argument clears the bound instead.
     * Example: setMaximumValue(-5) leaves no upper limit.
     */
    public void		setMaximumValue(double newMaximumValue) {
		if(newMaximumValue >= 0) {
			maximumValue = new Double(newMaximumValue);
		} else {
			maximumValue = null;
		}
    }
    
    /**
     * With no stored maximum the limit depends on the current value type, so calling setValueType
     * changes the effective bound.
     */
    public double	getMaximumValue() {
    	if(valueType==INTEGER) {
    		return (maximumValue == null) ? Integer.MAX_VALUE : maximumValue.doubleValue();
    	} else {
    		return (maximumValue == null) ? Double.MAX_VALUE : maximumValue.doubleValue();
    	}
    }
    
    /**
     * Only a minimum of zero or less is stored; a positive argument clears the bound. Because of
     * these two setters, 0 always lies inside the allowed range.
     */
    public void		setMinimumValue(double newMinimumValue) {
		if(newMinimumValue <= 0) {
			minimumValue = new Double(newMinimumValue);
		} else {
			minimumValue = null;
		}
    }
    
    public double	getMinimumValue() {
    	if(valueType==INTEGER) {
    		return (minimumValue == null) ? Integer.MIN_VALUE : minimumValue.doubleValue();
    	} else {
    		// Negated MAX_VALUE, since Double.MIN_VALUE is the smallest positive double, not the
    		// most negative one.
    		return (minimumValue == null) ? -Double.MAX_VALUE : minimumValue.doubleValue();
    	}
    }
    
    public void		setValueType(int newValueType) {
    	if(newValueType!=INTEGER && newValueType!=FLOAT)
    		valueType=INTEGER;
    	else
    		valueType=newValueType;
    }
    
    /**
     * return one of the value type constants. If it is INTEGER then use getIntValue() else getDoubleValue() to retrieve the value
     * of the field.
     */
    public int getValueType()
    {
    	return valueType;
    }
    
    /**
     * Returns the text contained in this NumericTextField as an int value. If a parse exception
     * occurs then the method returns 0.
     */
    public int		getIntValue() {
		int		value = 0;

		// Text such as "3.7" fails integer parsing and is truncated toward zero to 3. Text that
		// parses as neither, including an empty field, yields 0.
		try {
		    value = Integer.parseInt(getText());
            
		} catch (NumberFormatException e) {
            //use double and get integer value
		    try {
		        Double dValue = Double.valueOf(getText());
		        value = dValue.intValue();
		    } catch(NumberFormatException e1) {
		        
		    }
		}
		
		return value;
    }
    
    /**
     * Set the the text of this text field to be a string representation of the aValue passed in.
     * @param aValue
     */
    public void		setIntValue(int aValue) {
		setText(Integer.toString(aValue));
    }
    
    /**
     * returns the text in the field as double value.
     * @return the double value of the text.
     */
	public double getDoubleValue() {
		Double value = new Double(0.0);

		try {
			value = Double.valueOf(getText());
		} catch(NumberFormatException e) {

		}

		return value;
	}

	/**
	 * Set the the text of this text field to be a string representation of the aValue passed in.
	 * @param aValue
	 */
	public void setDoubleValue(double aValue) {
		Double temp = new Double(aValue);

        // In INTEGER mode the value is truncated, so 2.9 is shown as "2".
        if (valueType == FLOAT) {
            setText(temp.toString());
        } else {
            setText(Integer.toString(temp.intValue()));
        }
	}
    
	/**
	 * verifies if the character is part of the definition as valid representation of an integer or float value.
	 */
    protected boolean	isValidCharacter(char aChar) {
        // Printable non-digit characters fall in these two ranges and are rejected unless they are
        // an allowed '.', '-' or '+'. Digits and control characters such as backspace, delete and
        // paste fall outside and are always accepted here.
        if ( (aChar >= SPACE && aChar <= '/') || (aChar >= ':' && aChar <= '~') ) {    
            if(aChar=='.') {
                if(valueType==FLOAT)
                    return true;
                else
                    return false;
            }
            
            if(aChar=='-') {
                // With no minimum set the default is negative, so '-' is accepted.
                if(getMinimumValue() < 0) //negative value allowed
                    return true;
                else
                	return false;
            }
            
            if(aChar=='+') {
                if(getMaximumValue() >= 0) //positive value allowed
                    return true;
                else
                	return false;
            }
			return false;
		}

		return true;
    }
    
    /**
     * check if the string is a valid value.
     */
	protected boolean isValidString(String aString) {
		int iValue = 0;
		double dValue = 0.0;
		// Signs are normalised before parsing, so "12-" is checked as -12. The scan also records
		// the sign flag and caret position that postProcessing uses.
		String tempString = scanForSignChar(aString);

		/*
		 * Check to see if the text is a valid integer, if so, check to make sure that the
		 * value falls within the (min, max) range.
		 */
        if(valueType==INTEGER) {
    		try {
    			iValue = Integer.parseInt(tempString);
    		} catch (NumberFormatException e) {
    		    // A lone "-" counts as an unfinished entry when negatives are allowed and is
    		    // range-checked as 0.
    		    if (!(tempString.compareTo("-") == 0 && (getMinimumValue() < 0))) {
                    return false;
                } else {
                    iValue = 0;
                }
    		}
            if (iValue < getMinimumValue() || iValue > getMaximumValue()) {
                return false;
            }
        }else {
            // special case if string is ".123" so that it will be "0.123".
            if (tempString.startsWith(".")) {
                tempString="0"+tempString;
            }
            
            try {
    			dValue = Double.valueOf(tempString).doubleValue();
    		} catch (NumberFormatException e) {
                // special case if string is "-"
                if (!(tempString.compareTo("-") == 0 && (getMinimumValue() < 0))) {
                    return false;
                } else {
                    dValue = 0.0;
                }
    		}
            //if it passes the above test, then the value is valid
            if(dValue < getMinimumValue() || dValue > getMaximumValue()) {
                return false;
            }
        }

		return true;
    }
    
    protected void	postProcessing() {
		// Rewrites the text only if a sign was seen. Example: typing '-' after "12" leaves "12-",
		// which becomes "-12".
		if (sign) {
	    	// Scanned again on the field's actual text so the caret position is taken from the
	    	// caret after the edit.
	    	setText(scanForSignChar(getText()));
            setCaretPosition(newCaretPosition);
		}
		
		// The rescan above sets the flag again, so it must be cleared here or the next key would
		// trigger another rewrite.
		sign = false;
    }

    /**
	 * Scans the current string for "+" and "-" signs and removes them. A single
	 * leading "-" is kept if a "-" but no "+" was found.
	 */
    private String	scanForSignChar(String aString) {
		String newString = "";
    	boolean positive = false;
    	boolean negative = false;
    	int oldCaretPosition = getCaretPosition();
    	int charactersAdded = 0;
    	newCaretPosition = 0;
	
		// Empty input comes back unchanged without touching the sign flag.
		if(aString.length() <= 0)
	    	return aString;
        
		for(int i=0 ; i<aString.length() ; ++i) {
	    	char    newChar = aString.charAt(i);

	    	switch (newChar) {
				case '+':
		    	positive = true;
		    	break;
		
				case '-':
		    	negative = true;
		    	break;
		
				default:
		        newString += aString.charAt(i);
		        ++charactersAdded;
        	}
        
        	// Maps the old caret to its place in the sign-free text. Example: "1-2" with the caret
        	// at 2 gives caret 1 in "12", then 2 in "-12".
        	if(i + 1 == oldCaretPosition)
        		newCaretPosition = charactersAdded;
		}
	
		// Any '+' discards every sign, so "+-5" becomes "5". Only when the signs are all '-' is a
		// single leading '-' kept.
		if(!positive && negative) {
	    	newString = "-" + newString;
	    	++newCaretPosition;
		} 
        
		if(positive || negative)
            sign = true;
        
		return newString;
    }
}
