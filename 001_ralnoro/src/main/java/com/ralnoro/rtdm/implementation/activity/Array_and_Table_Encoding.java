package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.util.SASDateTime;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 *     This utility class handles encoding and decoding of Array and Table
 *     to and from a string that is passed through DS2.
 *     1. encodeArrayStr() - encodes a java Array to DS2 compatible string.
 *     2. encodeTableStr() -  encodes a java Table to DS2 compatible string.
 *     3. decodeArrayStr() - decodes a java Array from the DS2 compatible string.
 *     4. decodeTableStr() - decodes a java Table from the DS2 compatible string.
 *     5. get_sql_type() - returns the SQL type code
 *     that corresponds to the RTDM data type.
 *  
 *     <p>
 *     Array encoding format: <br>
 *     ARRAY|version|missing flag|type|size|element|...|
 *     </p>
 *     <p>
 *     Table encoding format: <br>
 *     TABLE|version|missing flag|column count|row count|name|type|...|cell|...|
 *     </p>
 *     <p>
 *     A null value is written as \n, and backslashes and delimiters inside strings are escaped with a backslash.
 *     </p>
 */

public class Array_and_Table_Encoding 
{
   /* The token field delimiter*/
   protected static final String _delimiter = "|";
   /* The current version*/
   protected static final String _version = "v5.5.0";
   /* Header of an encoded array*/
   private static final String _arrayHeader = "ARRAY"+_delimiter+_version+_delimiter;
   /* Header of an encoded table*/
   private static final String _tableHeader = "TABLE"+_delimiter+_version+_delimiter;

/**
 * Encode the given RTDM Array into an ArrayStr that can be passed through DS2. To decode the array
 * use the decodeArrayStr method.
 * @param param - Variable of DataType Array
 * @return encoded_array  - string Array representation of the java array
 */
 public static String
 encodeArrayStr  (Variable param) throws RTDMException
   { 
      // Create the string that we are going to store
      StringBuffer encoded_array = new StringBuffer (_arrayHeader);
      
      // A missing array still records its type but writes no size or elements. The decoder stops
      // after the missing flag and returns null.
      if (param.isMissing())
      {
         // Append missing token
         encoded_array.append("1"+_delimiter);
         DataTypes dt = param.getType();
         // Append Type Def token
         encoded_array.append(dt+_delimiter);
      }
      else
      { 
         // Append exists token
         encoded_array.append("0"+_delimiter);
         DataTypes dt = param.getType();
         // Append Type Def token
         encoded_array.append(dt+_delimiter);

         // A present array value is expected to be a List, and every element is encoded with the
         // array's single type. Example: a STRING array [a|b, null] encodes as
         // ARRAY|v5.5.0|0|<type>|2|a\|b|\n|.
         List<Object> values = (List)(param.getValue());
            
         // Write the length
         encoded_array.append(values.size() + _delimiter);
         
         // Loop thru each element and append to the array string
         for (Object curVal : values)
         {
            // Append Encoded element
            encoded_array.append (get_as_token(dt,curVal));
            encoded_array.append(_delimiter);
         }
       }


      return encoded_array.toString();
   }

 /**
  * Encode the given RTDM Table to a tableStr that can be passed through DS2. To decode the table
  * use the decodeTableStr method.
  * @param param - Input Variable of DataType Table
  * @return encoded_table  - string table representation of the java table
  */
  public static String
  encodeTableStr  (Variable param) throws RTDMException
 { 
     // Create the string that we are going to store
       StringBuffer encoded_table = new StringBuffer (_tableHeader);
       
       // A missing table writes only the flag, with no counts, columns or rows.
       if (param.isMissing())
       {
          // Append missing token
          encoded_table.append("1"+_delimiter);
       }
       else
       { 
          // Append exists token
          encoded_table.append("0"+_delimiter);

          // After the flag come the column and row counts, then one name and type pair per column,
          // then every cell row by row in column order. Example: 2 columns and 3 rows give 2|3|,
          // then 4 definition tokens, then 6 cell tokens.
          RTDMTable table = (RTDMTable)param.getValue();
          // Array of all the columns
          List<RTDMTable.Column> columns = table.getColumns();
          
          // Append number of columns
          encoded_table.append (columns.size());
          encoded_table.append (_delimiter);
          // Append the number of rows
          encoded_table.append (table.rowCount());
          encoded_table.append (_delimiter);

          // Do the column definitions now
          for (RTDMTable.Column cur_col: columns)
          {
             encoded_table.append (get_as_token (DataTypes.STRING, cur_col.getName()));
             encoded_table.append (_delimiter);
             
             DataTypes dt = cur_col.getType();
       
             encoded_table.append (dt);
             encoded_table.append (_delimiter);
          }
          
          // Iterate over each row.
          RTDMTable.Cursor cur = table.cursor();
          while (cur.next())
    { 
             RTDMTable.Row cur_row = cur.current();
             // Get each col value
             for (RTDMTable.Column cur_col: columns)
    {
                encoded_table.append 
                  (get_as_token (cur_col.getType(),cur_row.columnDataGet (cur_col.getName())));
             encoded_table.append (_delimiter);
          }
       }
       }
       return encoded_table.toString();
      
       
 }
   
  /**
   * @param encoded_array - string array representation of the java array
   * @return Java object from converted from the string
   */
  
  public static ArrayList<Object> decodeArrayStr (String encoded_array) throws RTDMException
  {
     
     // Truncated input runs out of tokens and throws NoSuchElementException, and a non-numeric
     // flag or count throws NumberFormatException, rather than RTDMException.
     LinkedList<String> tokens = Array_and_Table_Encoding.tokenize (encoded_array);
     
    String encoded_string_type = tokens.removeFirst(); 
    // Check to see if we're trying to process the correct type
    if (!encoded_string_type.equals ("ARRAY"))
    {
       // This might be an array that's being fed a mapped table, so we need
       // to inform the caller that they sent us a table
       if (encoded_string_type.equals ("TABLE"))
       {
          throw new RTDMException ("decodeArrayStr() called with Table encoding. Array encoding expected.");
       }
       else
       {
          throw new RTDMException ("decodeArrayStr() called with invalid string. Array encoding expected.");
       }
    }     
     // Get the version
    String version = tokens.removeFirst();
     
     // Check for right version. For now we only support the current version
    if (!version.equals(_version))
     {
        throw new RTDMException ("decodeArrayStr() called with invalid version: " + 
                                 version + 
                                 ". Only version " + 
                                 _version + 
                                 " supported.");
     }
     
     // Is it a missing array?
    int is_missing = Integer.parseInt (tokens.removeFirst());
     
     ArrayList<Object> myList = null;
     
    // Any flag other than 0 means missing and yields null, not an empty list.
    if (is_missing == 0)
     {
        // Get the data type
        DataTypes arrayType = getDataType (tokens.removeFirst());
       
       int size = Integer.parseInt (tokens.removeFirst());
       
       myList = new ArrayList<Object>();
       // This check runs after the size is read but before any element is decoded.
       if(arrayType==DataTypes.TABLE){
        throw new RDMAssertionException("Array of TABLE is not yet supported by DS2 interface.");
    }
       for (int i = 0; i < size; i++)
     {
          Object curObject = get_java_object (tokens.removeFirst(),arrayType);
          myList.add (curObject);
     }
     }
     return myList;   
  }
  /**
   * @param encoded_table - string table representation of the java table
   * @return Java object from converted from the string
   */
 
  public static RTDMTable decodeTableStr (String encoded_table) throws RTDMException
     {
       RTDMTable table = null;
        LinkedList <String>tokens = 
           Array_and_Table_Encoding.tokenize (encoded_table);
     
       String encoded_string_type = tokens.removeFirst (); 
       // Check to see if we're trying to process the correct type
       if (!encoded_string_type.equals ("TABLE"))
       {
    	    // This might be a table that's being fed an array input, so we need
    	    // to inform the called that they mapped an array input to a table port.
    	    if (encoded_string_type.equals ("ARRAY"))
    	    {
    	    	throw new RTDMException ("decodeTableStr() called with Array encoding. Table encoding expected.");
    	    }
    	    else
    	    {
    	    	throw new RTDMException ("decodeTableStr() called with invalid string. Table encoding expected.");
    	    }
       }     
    	// Get the version
       
        String version = tokens.removeFirst();
     
       // Check for right version. For now we only support the current version
       if (!version.equals(_version))
        {
           throw new RTDMException ("decodeTableStr() called with invalid version: " + 
                                    version + 
                                    ". Only version " + 
                                    _version + 
                                    " supported.");
        }
     
       // Is this a missing Table
       int is_missing = Integer.parseInt (tokens.removeFirst());
    
       // A missing table yields null. Columns are added before rows so each row can be read in
       // getColumns() order, which has to match the order the encoder wrote.
       if (is_missing == 0)
       {
    	    table = new RTDMTable();
    	    
    	    int num_columns = Integer.parseInt (tokens.removeFirst());
    	    int num_rows = Integer.parseInt (tokens.removeFirst());
    	    
         // Loop thru and process the column definitions
        for (int column = 0; column < num_columns; column++)
    	    {
    	    	// Get the column name
    	       String col_name = tokens.removeFirst();
    	       // Get the column data type
    	       DataTypes column_type = getDataType (tokens.removeFirst());
    	       table.columnAdd (col_name,column_type);
    	    }
    	    
    	    // Loop thru and process each row
        for (int row = 0; row < num_rows; row++)
    	    {
            List<Object> data = new ArrayList<Object>();
            
        	    for (RTDMTable.Column cur_col : table.getColumns())
        	    {
        	       data.add (get_java_object (tokens.removeFirst(), cur_col.getType()));
        	    }
        	    table.rowAdd (data);
    	    }
       }
       return table; 
     
       }
  /**
   * Returns the SQL type code that corresponds to the RTDM data type .
   * @param dt - RTDM data type  
   * @param is_array - determines if dt is of type Array
   * @return sql_type - SQL type code
   */
  
  
  public static int get_sql_type (DataTypes dt,boolean is_array)
  {
     // Tables, strings and every array, whatever its element type, travel as VARCHAR. Booleans go
     // as INTEGER 0 or 1, datetimes as DOUBLE SAS time values, and any other type throws.
     int sql_type = -1;
	  // determine the SQL Type
	    if (dt == DataTypes.TABLE || is_array == true || dt == DataTypes.STRING)
	    {
	       // Strings, arrays and tables are passed as encoded strings
	       sql_type = Types.VARCHAR;
	    }
	    else if (dt == DataTypes.BOOLEAN)
	    {
	       sql_type = Types.INTEGER;
	    }
	    else if (dt == DataTypes.DATETIME)
	    {
	       sql_type = Types.DOUBLE;
	    }
	    else if (dt == DataTypes.FLOAT)
	    {
         sql_type = Types.DOUBLE;
	    }
	    else if (dt == DataTypes.INT)
	    {
	       sql_type = Types.BIGINT;
	    }
	    else
	       throw new RTDMException ("Data type not supported: " + dt.toString());
	    
	    return sql_type;
  }
 
  
  // Private Methods and Inner Classes
  /**
   * Converts the encoded string into a java object.
   * @param token - encoded string representation of the java object
   * @param type  - RTDM data type of the encoded field
   * @return Java object from converted from the string
   */
  
  protected static Object get_java_object (String token, DataTypes type)
  {
     // A null token, from the null literal, decodes to null for any type. INT decodes to Long and
     // DATETIME from a SAS time number to a Calendar. A BOOLEAN is false only for exactly 0; any
     // other text is true.
     Object returnVal = null;
     
     if (token != null)
     {
        if (type == DataTypes.INT)
        {
           returnVal = new Long (token);
        }
        else if (type == DataTypes.FLOAT)
        {
           returnVal = new Double (token);
        }
        else if (type == DataTypes.BOOLEAN)
        {
           if (token.equals ("0"))
           {
              returnVal = Boolean.FALSE;
           }
           else
           {
              returnVal = Boolean.TRUE ;
           }
        }
        else if (type == DataTypes.DATETIME)
        {
           returnVal = SASDateTime.convertSASTimeToCalendarTime( new Double (token));
        }
        else if (type == DataTypes.STRING)
        {
           returnVal = token;
        }
        else
        {
           throw new RTDMException ("Data type not supported: " + type.toString());
        }
     }
     return returnVal;
  }

  /**
   * Tokenizes the given string.
   * @param encoded_string  -  String encoded representation of the java object
   * @return  A linked list of string tokens - token is either null or String
   */
  protected static LinkedList<String> tokenize(String encoded_string)
  {
     
     // Splits on unescaped pipes. A backslash takes the next character literally, except that
     // backslash-n directly followed by a pipe at the start of a token is the null literal. Text
     // after the last pipe never becomes a token, so every token must end with a delimiter.
     // Example: a\|b|\n| gives [a|b, null].
     LinkedList<String> queueTokens = new LinkedList<String>();
     StringBuffer token = new StringBuffer();
     
     char nextChar;
     
     for(int cur_index = 0; cur_index < encoded_string.length(); cur_index++)
     {
        // peek
        nextChar = encoded_string.charAt (cur_index);

        switch(nextChar)
        {
           case '\\': // need to "peek" to see if we are at the end of a literal
              {
                 cur_index++;
                 nextChar = encoded_string.charAt(cur_index);

                 // if the next character is n, we have a literal
                 if (nextChar == 'n')
           {
                    // Is this a "\\n|" or a null literal?
                    cur_index++;
                    // The pipe after the null literal is consumed here, so no extra empty token is
                    // added for it.
                    nextChar = encoded_string.charAt(cur_index);
                    
                    // is it a null literal?
              if (nextChar == '|' && token.length() == 0)
              {
                 // we have a null literal
                       queueTokens.add (null);
              }
              else
              {
                 // Invalid encoding
                 throw new RTDMException("Invalid Encoding: index- " + cur_index + " encoded string- " + encoded_string);
           }
                 }
                 else // it's not a nullLiteral sequence, so just add the escaped character to the token buffer
                 {
              token.append(nextChar);
              }
           }
           break;
           case '|':
        {
           // end of a token. Append it to the list            
                 queueTokens.add (token.toString());
           // create a new buffer for next string
                 token = new StringBuffer();
           }
           break;
           default:
              token.append(nextChar);
              break;
           }
        }
     return queueTokens;
  } 
    
  /**
   * Returns the encoded string of the java object.
   * @param type - RTDM data type of the value
   * @param value - the value to encode
   * @return the encoded token
   */
  protected static String get_as_token (DataTypes type,Object value)
  {
     String token = null;
      
     // Null becomes the two characters backslash and n, which the tokenizer reads back as null.
     if (value == null)
     {
        token = "\\n";
     }
     else if (type == DataTypes.DATETIME)
     {
        try
  {
           // Datetimes encode as the SAS time number, which the decoder converts back to a
           // Calendar.
           token = "" + SASDateTime.convertCalendarTimeToSASTime ((Calendar)value);
        }
        catch (RTDMException e)
        {
           e.addContext ("Invalid DateTime Output variable.");
           throw e;
        }
     }
     else if (type == DataTypes.STRING)
     {
        // Backslashes are doubled before pipes are escaped; the other order would double the
        // backslashes just added for pipes. Example: a|b\c becomes a\|b\\c.
        token  = ((String)value).replaceAll("\\\\","\\\\\\\\");
        token  = token.replaceAll ("\\|","\\\\|");
        } 
     else if (type == DataTypes.BOOLEAN)
     {
        // Booleans encode as 1 or 0, matching the INTEGER SQL type and the decoder's test for 0.
        if ((Boolean)value)
        {
           token = "1";
        }
        else
        {
           token = "0";
        }
     }
     else
     {
        // INT, FLOAT and any other type use toString; decoding parses these with the Long and
        // Double constructors.
        token = value.toString();
     }
     
     return token.toString();
  }
  
  /**
   * Retrieves data type from String.
   * @param type - name of the data type
   * @return  corresponding RTDM data type
   */
  protected static DataTypes getDataType(String type)
  {
     DataTypes returnVal = null;
     
     // Matching ignores case against each type's value() text, and an unknown name throws.
     if (type.equalsIgnoreCase (DataTypes.INT.value()))
     {
        returnVal = DataTypes.INT;
     }
     else if (type.equalsIgnoreCase (DataTypes.FLOAT.value()))
     {
        returnVal = DataTypes.FLOAT;
     }
     else if (type.equalsIgnoreCase (DataTypes.BOOLEAN.value()))
     {
        returnVal = DataTypes.BOOLEAN;
     }
     else if (type.equalsIgnoreCase (DataTypes.DATETIME.value()))
     {
        returnVal = DataTypes.DATETIME;
     }
     else if (type.equalsIgnoreCase (DataTypes.STRING.value()))
     {
        returnVal = DataTypes.STRING;
     }
     else if (type.equalsIgnoreCase (DataTypes.TABLE.value()))
     {
        returnVal = DataTypes.TABLE;
     }
     else
     {
        throw new RTDMException ("Data type not supported: " + type);
     }
     
     return returnVal;
  }

}
