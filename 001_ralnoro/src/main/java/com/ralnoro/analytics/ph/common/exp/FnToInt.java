package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of <code>toInt</code> conversion
 * <p><code>toInt(value)</code>
 * <p>Returns input value <code>value</code> converted to <b>int</b> data type.
 * <p>The following table illustrates the conversion of different values to <b>int</b>:
 * <br><table border ="1"><tr align="center"><th width='50'>value</th><th width='200'>toInt(value)</th></tr>
 * <tr align="center"><td>16.3</td><td>16</td></tr>
 * <tr align="center"><td>0</td><td>0</td></tr>
 * <tr align="center"><td>'Hello'</td><td>Exception</td></tr>
 * <tr align="center"><td>2.8</td><td>2</td></tr>
 * <tr align="center"><td>'-16'</td><td>-16</td></tr>
 * <tr align="center"><td>true</td><td>1</td></tr>
 * <tr align="center"><td>false</td><td>0</td></tr>
 * <tr align="center"><td>ddtm('2009/08/01:13:35:00')</td><td>1249133700000</td></tr>
 * </table>
 * <p>An exception is thrown if the strings contains invalid characters.
 * <p>A string value can have leading and traling blank characters.
 */

public class FnToInt extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	
    /**
     * Constructs a <i>toInt</i> parse tree node
     * @param tok
     * 				The token in the parse stream for this node
     */
	public FnToInt(Token tok)
	{
		super(tok);
	}

	@Override
	protected long getLongValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		ParseTree argNode = left();
		// execAs with INT drops the fraction instead of rounding, so 2.8 gives 2. The datetime
		// example gives 1249133700000, which needs the long range, not int.
		return (Long)argNode.execAs(cxt, ParseTreeType.INT);
	}

}
