package com.ralnoro.graphics.util.gtk;

import com.ralnoro.MissingValues;
import com.ralnoro.text.SASFormat;
import com.ralnoro.text.SASUserDefinedFormat;

import java.text.Format;
import java.util.HashMap;
import java.util.Map;

/** 
  *   Format values for labeling. This class provides a set of methods for converting
  *   values into a formatted string.
  * 
  */

public class Formatter 
{
    private GTKFormat  format;
	private boolean isNumericSASUserDefinedFormat;
	private boolean isStringSASUserDefinedFormat;
    private Map valueToFormattedValue = new HashMap();

    /** A formatter without a format. It returns the string form of the value,
      * or the default label for missing values.
      * 
      */
    public static Formatter defaultFormatter = new Formatter();

    /** Create an instance with no format.
      * 
      */
    public Formatter()
    {
        format = null;            
    }

    /** Create an instance using the given GTK format. 
      *
      */
    public Formatter (GTKFormat format)
    {
		Format f = null;

        // Add GTK format.
        this.format = format;
        isNumericSASUserDefinedFormat = false;
        
        // Determine if this is a SASUserDefinedFormat.
        if(format != null)
        {
	        // Only the first of the format's formats decides the user-defined flags. An empty
	        // array throws ArrayIndexOutOfBoundsException.
	        f = ((format.getFormats())[0]);
	        isStringSASUserDefinedFormat = isNumericSASUserDefinedFormat = false;
	        if(f instanceof SASUserDefinedFormat) 
	        {
	        	// determine if the SASUserDefinedFormat is a Numeric or a String format.
		        isNumericSASUserDefinedFormat = true;
		        // A name starting with "$" marks a string user-defined format; only names without
		        // it set the numeric flag.
		        isStringSASUserDefinedFormat = ((SASFormat)f).getName().startsWith("$");
		        isNumericSASUserDefinedFormat = (!isStringSASUserDefinedFormat)?true:false;
	        }
        }
    }

    /** Return a formatted string for the argument. This is the basic method for
      * creating a string value.
      */    
    public String format(Object argument)
    {
        return(doFormat(argument));
    }

    /** Return a formatted string for the argument.
      */    
    private String doFormat(Object argument)
    {    	
        String result = null;
        
        // Numeric user-defined formats receive every argument, MissingValues included. Their own
        // labels are used in place of the default missing-value label.
        if(isNumericSASUserDefinedFormat) 
        {
        	result = format.format(argument);
        } else {
        	// Check for a null format and missing value.
        	if (format == null)
        	{
        		if (argument instanceof MissingValues)
        		{
        			result = ValueMap.getDefaultMissingValueLabel((MissingValues) argument);
        		} 
                else {
                	// A null argument throws NullPointerException here.
                	result = argument.toString();
                }
            } else if (argument instanceof MissingValues)
        	{
        		result = ValueMap.getDefaultMissingValueLabel((MissingValues) argument);
        	} 
            else {
            	result = format.format(argument);
            }
        }

        return(result);
    }

    /** Format multiple values and concatenate the result. Without a format each
      * value's string form is followed by a space.
      */    
    public String format(Object[] arguments)
    {
        String result;
        
        if (format != null)
        {
	        result = format.format(arguments);
        } else {
            StringBuffer str = new StringBuffer();

            // Without a format every value, the last included, is followed by a space: {1, 2}
            // gives "1 2 ". A null element throws NullPointerException.
            for(int i = 0; i < arguments.length; i++)
            {
                str.append(arguments[i].toString());
                str.append(' ');
            }
            result = str.toString();
        }
        return(result);
    }
}
