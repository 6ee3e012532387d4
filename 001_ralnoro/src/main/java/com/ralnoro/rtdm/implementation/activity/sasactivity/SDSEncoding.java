/*
 * Serializes input and output variable lists into one caret-delimited string, and parses a
 * caret-delimited response back into output variables. encode writes the input count, then each
 * input's name, array flag, type value and value tokens, then the output count with each output's
 * name, array flag and type value but no values. decode expects a return code and message first,
 * then a variable count and, per variable, its name, array flag, type and values, and stores each
 * value into the matching variable of the given output list. Backslash escapes caret and backslash
 * inside values; tokenize undoes that before getJavaObject converts each token to a Java value.
 */
package com.ralnoro.rtdm.implementation.activity.sasactivity;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.util.SASDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SDSEncoding
{    
    /**
     * Ends every token, including the last one; a literal caret inside a string value is written
     * as backslash-caret so it is not read as a separator.
     */
    private static final char DELIMETER = '^';
    /**
     * Both lists are walked with keyIterator and each variable is fetched with findReference,
     * producing one flat token stream. Example: one scalar input x holding 5 and one scalar output
     * y give 1^x^0^<x type>^5^1^y^0^<y type>^, where <x type> is the type's value() text.
     */
    public static String encode(VariableList in, VariableList out)
    {
        StringBuffer cmd = new StringBuffer();
        
        String name = null;
        Variable var = null;
                
        //encode input parameters
        cmd.append(in.size()); 
        cmd.append(DELIMETER);
        
        Iterator<String> var_it = in.keyIterator();
        while (var_it.hasNext())
        {
            name = var_it.next();
            var = in.findReference(name);
            
            cmd.append(var.getName()); cmd.append(DELIMETER);
            cmd.append(var.isArray() ? 1 : 0); cmd.append(DELIMETER);
            cmd.append(var.getType().value()); cmd.append(DELIMETER);
            
            // A missing table is written as two dot tokens in place of the column and row counts,
            // and no column data follows.
            if(var.getType()==DataTypes.TABLE && var.isMissing()){
            	cmd.append('.');
            	cmd.append(DELIMETER);
            	cmd.append('.');
            	cmd.append(DELIMETER);
            } else if(var.getType()==DataTypes.TABLE) {
            	//Process columns in the table: column name, column type
            	RTDMTable table = (RTDMTable)var.getValue();
            	List<RTDMTable.Column> columns = table.getColumns();
            	//total columns
            	cmd.append(columns.size());
            	cmd.append(DELIMETER);
            	//total rows
            	cmd.append(table.rowCount());
            	cmd.append(DELIMETER);
            	Iterator<RTDMTable.Column> columnIt = columns.iterator();
            	while(columnIt.hasNext()){
            		RTDMTable.Column curColumn = columnIt.next();
            		// The column name goes through the STRING branch of getObjectToken, so carets
            		// and backslashes in it are escaped and a null name becomes a single space.
            		cmd.append(getObjectToken(curColumn.getName(), DataTypes.STRING, curColumn.getName()));
            		cmd.append(curColumn.getType().value());
            		cmd.append(DELIMETER);
            		
            		//get the data for the column
            		List<Object> colData = table.columnDataGetReference(curColumn.getName());
            		Iterator<Object> colIt = colData.iterator();
            		while(colIt.hasNext()){
            			cmd.append(getObjectToken(curColumn.getName(), curColumn.getType(), colIt.next()));
            		}
            	}
            } else if (var.isArray())
            {
            	// A missing array is written as a count of 0 with no elements, so it reads the
            	// same as an empty array.
            	if (var.isMissing()){
            		cmd.append(0);
            		cmd.append(DELIMETER);
            	} else {
            		// A present array writes its element count followed by one token per element,
            		// each formatted and escaped according to the variable's type.
            		List<Object> lstValue = (List<Object>)var.getValue();
	                cmd.append(lstValue.size()); cmd.append(DELIMETER);
	                Iterator<Object> list_it = lstValue.iterator();
	                while (list_it.hasNext())
	                    cmd.append(getObjectToken(var.getName(), var.getType(), list_it.next()));
            	}
            } else
            {
            	cmd.append(getObjectToken(var.getName(), var.getType(), var.getValue()));
                
            }
                
        }
        
        //encode output parameters
        cmd.append(out.size()); cmd.append(DELIMETER);
        
        // Outputs are declared after their count by name, array flag and type only, with no value
        // tokens.
        Iterator<String> out_var_it = out.keyIterator();
        while (out_var_it.hasNext())
        {
            name = out_var_it.next();
            var = out.findReference(name);
            
            cmd.append(var.getName()); cmd.append(DELIMETER);
            cmd.append(var.isArray() ? 1 : 0); cmd.append(DELIMETER);
            cmd.append(var.getType().value()); cmd.append(DELIMETER);
        }
        
        return cmd.toString();
    }
    
    /**
     * Builds one value token ending with the caret. Nulls are checked first: a null STRING becomes
     * a single space, and any other null becomes backslash-dot, which tokenize keeps as the two
     * characters backslash-dot. Non-null values are formatted by type, and anything other than
     * DATETIME, STRING or BOOLEAN is appended in its toString form.
     */
    private static String getObjectToken(String name, DataTypes type, Object value)
    {
        StringBuffer token = new StringBuffer();
        
        if (value == null && type == DataTypes.STRING){
        	token.append(" ");
        	token.append(DELIMETER);
        } else if (value == null){
        	token.append("\\."); //null values are represented as \. which is the way "." is represented on the output, keeping input and output consistent
    		token.append(DELIMETER);
        }
        else if (type == DataTypes.DATETIME)
        {
            try {
                // DATETIME values must be Calendar instances; a conversion failure is rethrown as
                // the same exception with the variable name added as context.
                token.append(SASDateTime.convertCalendarTimeToSASTime((Calendar)value));
            } catch (RTDMException e) {
            		e.addContext("Invalid Value: DateTime Output variable \"" + name  + "."); 
            		throw e;
            }
            token.append(DELIMETER);
        }
        else if (type == DataTypes.STRING)
        {
        	//Replace all \ with \\ and '^' with "\^" because SDS Activity uses DELIMETER = '^' and '\' is an escape character
        	value = ((String)value).replaceAll("\\\\", "\\\\\\\\"); //replace \ with \\
        	// Backslashes are doubled before carets are escaped; in the other order the backslash
        	// just added before each caret would be doubled as well. Example: a^b\c becomes
        	// a\^b\\c.
        	value = ((String)value).replaceAll("\\^", "\\\\^"); //replace ^ with \^
            token.append(value);
            token.append(DELIMETER);
            
        }
        else if (type == DataTypes.BOOLEAN)
        {
        	// Booleans go out as 1 or 0; decode accepts any number and treats only zero as false.
        	if((Boolean)value)
        		value = "1";
        	else
        		value = "0";
            token.append(value);
            token.append(DELIMETER);
        }
        else // FLOAT and INT can be handled the same way
        {
            token.append(value);
            token.append(DELIMETER);
        }
            
        return token.toString();
    }
    
    /**
     * Consumes tokens strictly from the front of the queue, so the response must list its fields
     * in the order read here. Each decoded value is stored with setValueFromTypedObject on the
     * variable that out.getReference returns for its name.
     */
    public static void decode(String response, VariableList out){
        LinkedList<String> tokens = tokenize(response);
        
        //eat the return codes
        int return_code = Integer.parseInt(tokens.removeFirst());
        String return_msg = tokens.removeFirst();
        // A nonzero return code stops decoding and makes the message token the exception text;
        // zero continues with the variable count.
        if (return_code != 0) {
            throw new RTDMException(return_msg);
        }
        
        int num_var = Integer.parseInt(tokens.removeFirst());
        String name = null;
        DataTypes type = null;
        boolean isArray = false;
        Object value = null;
        
        for (int i = 0; i < num_var; ++i)
        {
            name = tokens.removeFirst();
            
            // The array flag means array only when it is 1; any other token, including 0, means
            // scalar.
            if (tokens.removeFirst().equalsIgnoreCase("1"))
                isArray = true;
            else
                isArray = false;
            
            type = getDataType(tokens.removeFirst());
            if (type == DataTypes.TABLE)
            {
            	RTDMTable table = null;
            	String token = tokens.removeFirst();
            	// A table position holding a single dot means a null table; otherwise it holds the
            	// column count followed by the row count.
            	if (token.equals("."))
            		//table is null
            		table = null;
            	else {
            		int total_columns = Integer.parseInt(token);
            		int total_rows = Integer.parseInt(tokens.removeFirst());
            		table = new RTDMTable();
            		// Each column is read as a name, a type and exactly total_rows value tokens;
            		// e.g. 2 columns and 3 rows consume 2 * (2 + 3) = 10 tokens after the two
            		// counts.
            		for(int column=0; column<total_columns; column++){
            			String col_name = tokens.removeFirst();
            			DataTypes column_type = getDataType(tokens.removeFirst());
            			
            			List<Object> data = new ArrayList<Object>();
            			
            			for(int row=0; row<total_rows; row++){
            				data.add(getJavaObject(tokens.removeFirst(), column_type));
            			}
            			table.columnAdd(col_name, column_type, data);
            		}
            	}
            	value = table;
            }
            else if (isArray)
            {
            	List<Object> data = null;
            	String token = tokens.removeFirst();
            	// A dot in the count position means a missing array and yields null; otherwise the
            	// count gives how many element tokens follow.
            	if (token.equals(".")){
            		//array is missing
            		data = null;
            	} else {
	            	int total_entries = Integer.parseInt(token);
	            	data = new ArrayList<Object>();
	                for(int index=0; index<total_entries; index++) {
	                	data.add(getJavaObject(tokens.removeFirst(), type));
	                }	                
            	}
            	value = data;
            }
            else 
            {
                value = getJavaObject(tokens.removeFirst(), type);
                        
            }
            out.getReference(name).setValueFromTypedObject(value);
        }
    }

    /**
     * Splits on unescaped carets and collapses backslash-caret and backslash-backslash to the bare
     * character; a backslash before any other character is kept together with that character,
     * which is how backslash-dot reaches getJavaObject intact. Only text ended by a caret becomes
     * a token, so characters after the last caret are not queued. Example: 0^ok^ yields the tokens
     * 0 and ok.
     */
    private static LinkedList<String> tokenize(String tokenizedString)
    {//gobble everything up until the ^ or escape character.
        //when we see an escape character only accept the next character.
        LinkedList<String> queueTokens = new LinkedList<String>();
        
        StringBuffer token = new StringBuffer();
        
        while(tokenizedString.length()>0)
        {          
                
            char nextChar = tokenizedString.charAt(0);
            tokenizedString = tokenizedString.substring(1); //remove the next char
              
            // If this was an escape character, then just append what else follows.
            if (nextChar == '\\')
            {
                nextChar = tokenizedString.charAt(0);
                tokenizedString = tokenizedString.substring(1);    
                // Special case only for caret and backslash
                if ((nextChar == '^')|| (nextChar=='\\'))
                {
                    token.append(nextChar);    
                } else {
                	token.append("\\" + nextChar);
                }
            }
            else if (nextChar == '^')
            {
                queueTokens.add(token.toString());
                token = new StringBuffer();
            }
            else
            {
                token.append(nextChar);    
            }
        }
        
        return queueTokens;
    }
    
    
    /**
     * A bare dot is null for every type and is checked before the type dispatch; string values use
     * backslash-dot to carry a literal dot. INT gives Long, FLOAT gives Double, DATETIME parses a
     * double and converts it with SASDateTime, and TABLE or any other type throws.
     */
    private static Object getJavaObject(String token, DataTypes type)
    {
        Object returnVal = null;
        if (token.equals(".")) // for a single value there should not be "\." 
        	returnVal = null;
        else if (type == DataTypes.INT){
            returnVal = new Long(token);
        }
        else if (type == DataTypes.FLOAT){
            returnVal = new Double(token);
        }
        else if (type == DataTypes.BOOLEAN) {
            // Booleans are read as numbers, so 0 and 0.0 are false and any other value, such as 2,
            // is true.
            if(Double.parseDouble(token) == 0)
                returnVal = Boolean.FALSE;
            else
                returnVal = Boolean.TRUE;
        }
        else if (type == DataTypes.DATETIME){
            returnVal = SASDateTime.convertSASTimeToCalendarTime(new Double(token));
        }
        else if (type == DataTypes.STRING){
        	if(token.equals("\\."))
        		token = "."; 
            returnVal = token;
        }
        else
            throw new RTDMException("Data type not supported by SDS Activity: " + type.toString()); 
        return returnVal;
    }
    
    /**
     * Maps a type token to DataTypes by case-insensitive comparison with each type's value() text;
     * an unknown token throws instead of returning null.
     */
    private static DataTypes getDataType(String type)
    {
        DataTypes returnVal = null;
        if (type.equalsIgnoreCase(DataTypes.INT.value()))
            returnVal = DataTypes.INT;
        else if (type.equalsIgnoreCase(DataTypes.FLOAT.value()))
            returnVal = DataTypes.FLOAT;
        else if (type.equalsIgnoreCase(DataTypes.BOOLEAN.value()))
            returnVal = DataTypes.BOOLEAN;
        else if (type.equalsIgnoreCase(DataTypes.DATETIME.value()))
            returnVal = DataTypes.DATETIME;
        else if (type.equalsIgnoreCase(DataTypes.STRING.value()))
            returnVal = DataTypes.STRING;
        else if (type.equalsIgnoreCase(DataTypes.TABLE.value()))
            returnVal = DataTypes.TABLE;
        else
            throw new RTDMException("Data type not supported by SDS Activity: " + type);
        
        return returnVal;
    }

}
