package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.CaseInsensitiveSet;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.SemanticException;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * A node of a compiled expression. Its children are its operands or arguments. Each node has a
 * type, and {@link #execSelf} gives its value through the typed getter of that type; a node
 * overrides either the getter of its type or execSelf, and the other getters convert. A missing
 * value is signalled by NullValueEvaluationException.
 */
public abstract class ParseTree extends SyntaxNode
{
	private static final long serialVersionUID = 1L;

	private ParseTreeType _dataType = ParseTreeType.ANY;
	private String _expression;

	protected ParseTree()
	{
	}

	public ParseTree(Token tok)
	{
		initialize(tok);
	}

	public ParseTreeType getDataType()
	{
		return _dataType;
	}

	void setDataType(ParseTreeType dataType)
	{
		_dataType = dataType;
	}

	/** The source text this tree was compiled from (set on the root). */
	public String getExpression()
	{
		return _expression;
	}

	void setExpression(String expression)
	{
		_expression = expression;
	}

	// ---- compiling

	/**
	 * Compiles one expression. With an expected type, the result is converted to it, and a
	 * value that cannot convert is a compile error.
	 */
	public static ParseTree compileExpression(String expression, ParseTreeCompileContext cxt, ParseTreeType expectedType) throws SemanticException
	{
		return RTDMCompiler.compileExpression(expression, cxt, expectedType);
	}

	/** Compiles statements (code node bodies, code activity methods). */
	public static ParseTree compileStatements(String code, ParseTreeCompileContext cxt) throws SemanticException
	{
		return RTDMCompiler.compileStatements(code, cxt);
	}

	/**
	 * Compiles <code>variable = expression</code> against the process variables.
	 */
	public static ParseTree compileExpressionForAssignmentNode(String variableName, String expression, VariableList variables,
			FunctionTable functions) throws SemanticException
	{
		return RTDMCompiler.compileAssignment(variableName, expression, new ParseTreeCompileContext(variables, functions));
	}

	/** Adds every <code>activity.method</code> call in the expression to the set. */
	public static void getUserDefinedFunctionCalls(String expression, CaseInsensitiveSet callSet, Logger logger)
	{
		RTDMCompiler.getUserDefinedFunctionCalls(expression, callSet, logger);
	}

	// ---- running

	/** Runs this tree and gives its value (null for statements). */
	public Object exec(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		return execSelf(cxt);
	}

	/** Runs the tree; a missing value gives null. */
	public static Object execAndAllowNull(ParseTree tree, ParseTreeExecutionContext cxt) throws EvaluationException
	{
		try
		{
			return tree.exec(cxt);
		}
		catch (NullValueEvaluationException e)
		{
			return null;
		}
	}

	/** The value of this node, from the getter of its type. */
	public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		ParseTreeType type = getDataType();
		if (type.isArray())
			return getArrayValue(cxt);
		switch (type)
		{
			case BOOL :
				return getBooleanValue(cxt);
			case INT :
				return getLongValue(cxt);
			case FLOAT :
				return getDoubleValue(cxt);
			case STRING :
				return getStringValue(cxt);
			case TABLE :
				return getTableValue(cxt);
			case VOID :
				getVoidValue(cxt);
				return null;
			default :
				throw new RDMAssertionException("No value for a node of type " + type);
		}
	}

	/** The value converted to a scalar type. */
	public Object execAs(ParseTreeExecutionContext cxt, ParseTreeType type) throws EvaluationException
	{
		return ParseTreeConverter.convert(value(cxt), type);
	}

	/** execSelf, with null turned into a missing value. */
	private Object value(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		return nonNull(execSelf(cxt));
	}

	/** The value given; null is a missing value. */
	static Object nonNull(Object value) throws EvaluationException
	{
		if (value == null)
			throw new NullValueEvaluationException(null);
		return value;
	}

	protected double getDoubleValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		return (Double) execAs(cxt, ParseTreeType.FLOAT);
	}

	protected long getLongValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		return (Long) execAs(cxt, ParseTreeType.INT);
	}

	protected boolean getBooleanValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		return (Boolean) execAs(cxt, ParseTreeType.BOOL);
	}

	protected String getStringValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		return (String) execAs(cxt, ParseTreeType.STRING);
	}

	protected void getVoidValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		execSelf(cxt);
	}

	@SuppressWarnings("unchecked")
	protected List<Object> getArrayValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		Object retVal = value(cxt);
		if (!(retVal instanceof List))
			throw new EvaluationException("An array was expected at line " + getLine() + ", column " + getColumn());
		return (List<Object>) retVal;
	}

	protected RTDMTable getTableValue(ParseTreeExecutionContext cxt) throws EvaluationException
	{
		Object retVal = value(cxt);
		if (!(retVal instanceof RTDMTable))
			throw new EvaluationException("A table was expected at line " + getLine() + ", column " + getColumn());
		return (RTDMTable) retVal;
	}

	/** Converts an element of this node's array (of element type elemType) to a number. */
	protected double convertToDouble(ParseTreeExecutionContext cxt, ParseTreeType elemType, Object value) throws EvaluationException
	{
		return (Double) ParseTreeConverter.convert(ParseTreeConverter.convert(nonNull(value), elemType), ParseTreeType.FLOAT);
	}

	// ---- children

	public ParseTree left()
	{
		return child(0, false);
	}

	public ParseTree left(boolean optional)
	{
		return child(0, optional);
	}

	public ParseTree right()
	{
		return child(1, false);
	}

	public ParseTree right(boolean optional)
	{
		return child(1, optional);
	}

	public ParseTree third()
	{
		return child(2, false);
	}

	private ParseTree child(int index, boolean optional)
	{
		ParseTree retVal = (ParseTree) getFirstChild();
		for (int i = 0; i < index && retVal != null; i++)
			retVal = (ParseTree) retVal.getNextSibling();
		if (retVal == null && !optional)
			throw new RDMAssertionException("Argument " + (index + 1) + " is missing at line " + getLine() + ", column " + getColumn());
		return retVal;
	}
}
