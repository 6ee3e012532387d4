package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

/**
 * A string written in the expression (also a type literal such as <code>#INT#</code>, whose
 * value is the type's name). Its value needs no execution context.
 */
public class LiteralString extends ParseTree
{
	private static final long serialVersionUID = 1L;

	private final String _value;

	public LiteralString(Token tok, String value)
	{
		super(tok);
		_value = value;
		setDataType(ParseTreeType.STRING);
	}

	@Override
	protected String getStringValue(ParseTreeExecutionContext cxt)
	{
		return _value;
	}
}
