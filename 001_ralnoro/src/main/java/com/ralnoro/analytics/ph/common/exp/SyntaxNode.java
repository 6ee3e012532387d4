package com.ralnoro.analytics.ph.common.exp;

import antlr.CommonAST;
import antlr.Token;
import antlr.collections.AST;

/**
 * A node of the syntax tree the parser builds; unlike CommonAST it keeps its token's line and
 * column.
 */
public class SyntaxNode extends CommonAST
{
	private static final long serialVersionUID = 1L;

	private int _line;
	private int _column;

	public SyntaxNode()
	{
	}

	@Override
	public void initialize(Token tok)
	{
		super.initialize(tok);
		_line = tok.getLine();
		_column = tok.getColumn();
	}

	@Override
	public void initialize(AST t)
	{
		super.initialize(t);
		_line = t.getLine();
		_column = t.getColumn();
	}

	@Override
	public int getLine()
	{
		return _line;
	}

	@Override
	public int getColumn()
	{
		return _column;
	}
}
