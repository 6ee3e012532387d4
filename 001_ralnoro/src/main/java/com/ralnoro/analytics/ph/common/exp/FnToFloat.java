package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

/**
 * Implementation of <code>toFloat</code> conversion
 * <p><code>toFloat(value)</code>
 * <p>Returns input value <code>value</code> converted to <b>float</b> data type.
 * <p>The following table illustrates the conversion of different values to <b>float</b>:
 * <br><table border ="1"><tr align="center"><th width='50'>value</th><th width='200'>toFloat(value)</th></tr>
 * <tr align="center"><td>16.3</td><td>16.3</td></tr>
 * <tr align="center"><td>0</td><td>0.0</td></tr>
 * <tr align="center"><td>'Hello'</td><td>Exception</td></tr>
 * <tr align="center"><td>2.8</td><td>2.8</td></tr>
 * <tr align="center"><td>'-16.3'</td><td>-16.3</td></tr>
 * <tr align="center"><td>true</td><td>1.0</td></tr>
 * <tr align="center"><td>false</td><td>0.0</td></tr>
 * <tr align="center"><td>ddtm('2009/08/01:13:35:00')</td><td>1249133700000.0</td></tr>
 * </table>
 * <p>An exception is thrown if the strings contains invalid characters.
 * <p>A string value can have leading and traling blank characters.
 */

public class FnToFloat extends FunctionCallBuiltin
{
	private static final long serialVersionUID = 1L;
	
	
    /**
     * Constructs a <i>toFloat</i> parse tree node
     * @param tok
     * 				The token in the parse stream for this node
     */
	public FnToFloat(Token tok)
	{
		super(tok);
	}

	@Override
	protected double getDoubleValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		ParseTree argNode = left();
		// execAs with FLOAT does the conversion: '-16.3' gives -16.3, true gives 1.0, and the
		// datetime example gives 1249133700000.0. A string with invalid characters throws instead.
		return (Double)argNode.execAs(cxt, ParseTreeType.FLOAT);
	}

}
