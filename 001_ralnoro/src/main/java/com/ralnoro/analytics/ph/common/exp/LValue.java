package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.ConstVariableInterface;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;

/**
 * A variable named in an expression; it can be read and assigned.
 */
public class LValue extends ParseTree
{
	private static final long serialVersionUID = 1L;

	public LValue(Token tok)
	{
		super(tok);
	}

	public String getName()
	{
		return getText();
	}

	/** The variable this name refers to in the symbol table. */
	public ConstVariableInterface getVariable(SymbolTable symbolTable) throws EvaluationException
	{
		return variable(symbolTable);
	}

	private Variable variable(SymbolTable symbolTable) throws EvaluationException
	{
		Variable retVal = symbolTable.lookup(getName());
		if (retVal == null)
			throw new EvaluationException("Unknown variable '" + getName() + "'");
		return retVal;
	}

	@Override
	public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		Object retVal = variable(cxt.getSymbolTable()).getValue();
		if (retVal == null)
			throw new NullValueEvaluationException("Variable '" + getName() + "' is missing");
		return retVal;
	}

	/** Sets the variable, converting the value to its type. */
	void assign(ParseTreeExecutionContext cxt, Object value) throws EvaluationException
	{
		variable(cxt.getSymbolTable()).setValue(value);
	}

	/**
	 * A copy of a value that shares nothing changeable with it: tables, arrays and date/times
	 * are copied, other values are immutable.
	 */
	public static Object mimicDeepCopy(Object value)
	{
		return Variable.deepCopy(value);
	}
}
