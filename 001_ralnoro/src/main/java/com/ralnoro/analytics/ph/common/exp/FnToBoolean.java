package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of <code>toBoolean</code> conversion
 * <p><code>toBoolean(value)</code>
 * <p>Returns input value <code>value</code> converted to <b>boolean</b> data type.
 * <p>The following table illustrates the conversion of different values to <b>boolean</b>:
 * <br><table border ="1"><tr align="center"><th width='50'>value</th><th width='200'>toBoolean(value)</th></tr>
 * <tr align="center"><td>16.3</td><td>true</td></tr>
 * <tr align="center"><td>0</td><td>false</td></tr>
 * <tr align="center"><td>'Hello'</td><td>true</td></tr>
 * <tr align="center"><td>"Hello"</td><td>true</td></tr>
 * <tr align="center"><td>'false'</td><td>false</td></tr>
 * <tr align="center"><td>'True'</td><td>true</td></tr>
 * <tr align="center"><td>ddtm('2009/08/01:13:35:00')</td><td>true</td></tr>
 * </table>

 */

public class FnToBoolean extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	
    /**
     * Constructs a <i>toBoolean</i> parse tree node
     * @param tok
     * 				The token in the parse stream for this node
     */
	public FnToBoolean(Token tok)
	{
		super(tok);
	}

	@Override
	protected boolean getBooleanValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		ParseTree argNode = left();
		// Conversion rules come from execAs for BOOL. Per the table above, 0 and 'false' give
		// false, while non-zero numbers, other strings and datetimes give true. Unboxing assumes a
		// non-null Boolean.
		return (Boolean)argNode.execAs(cxt, ParseTreeType.BOOL);
	}

}
