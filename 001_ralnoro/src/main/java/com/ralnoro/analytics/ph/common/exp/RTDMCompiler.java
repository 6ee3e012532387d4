/*
 * Compilation runs in two steps: parse turns the text into a tree of SyntaxNode nodes that keep
 * line and column, then the recursive compile dispatches on each node's token type and builds a
 * typed node. Each node's type is set before it is returned, so the parent can check its
 * children's types at once. Names resolve in a fixed order: var locals of this compilation, then
 * the context's symbol table, then table aliases and columns, then user-defined functions from the
 * context's function table. An instance holds the locals, so every entry point makes a new one for
 * each text. Collecting user-defined function calls walks only the parsed tree and needs no
 * context.
 */
package com.ralnoro.analytics.ph.common.exp;

import antlr.CommonToken;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.TokenStreamRecognitionException;
import antlr.collections.AST;

import com.ralnoro.analytics.ph.common.CaseInsensitiveMap;
import com.ralnoro.analytics.ph.common.CaseInsensitiveSet;
import com.ralnoro.analytics.ph.common.ConstVariableInterface;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.ParserException;
import com.ralnoro.analytics.ph.common.exp.exception.SemanticException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Compiles expression text: the generated parser reads it into a syntax tree, and this class
 * turns that tree into typed ParseTree nodes, resolving variables, table columns, built-in and
 * user-defined functions and checking types. Every error is a SemanticException with the line
 * and column where it was found.
 */
public final class RTDMCompiler implements RTDMExpressionParserTokenTypes
{
	/**
	 * Supplies the symbol table, the function table and the table aliases used to resolve names;
	 * it is set once, in the constructor.
	 */
	private final ParseTreeCompileContext _cxt;
	/**
	 * Types of the variables declared with var so far in this compilation, with names compared
	 * regardless of case. A name declared twice keeps the later type. These are checked before the
	 * symbol table, so a local hides a context variable of the same name.
	 */
	private final CaseInsensitiveMap<ParseTreeType> _locals = new CaseInsensitiveMap<ParseTreeType>();

	/**
	 * The constructor is private, so instances are created only by the entry points, each with no
	 * locals.
	 */
	private RTDMCompiler(ParseTreeCompileContext cxt)
	{
		_cxt = cxt;
	}

	// ---- entry points

	static ParseTree compileExpression(String expression, ParseTreeCompileContext cxt, ParseTreeType expectedType) throws SemanticException
	{
		RTDMCompiler compiler = new RTDMCompiler(cxt);
		// The text is parsed with the single-expression rule, not the statements rule.
		SyntaxNode ast = parse(expression, false);
		ParseTree retVal = compiler.compile(ast);
		// When a type is expected, convertTo wraps a result of a different type in a Conversion,
		// and its checkAssignable refuses VOID. Without an expected type, only a result that has
		// no value is refused.
		if (expectedType != null)
			retVal = compiler.convertTo(retVal, expectedType, ast);
		else if (retVal.getDataType() == ParseTreeType.VOID)
			throw error(ast, "The expression has no value");
		// The root node keeps the source text it was compiled from.
		retVal.setExpression(expression);
		return retVal;
	}

	/**
	 * Statement code may have no value (VOID), so, unlike compileExpression, no value check is
	 * made here.
	 */
	static ParseTree compileStatements(String code, ParseTreeCompileContext cxt) throws SemanticException
	{
		ParseTree retVal = new RTDMCompiler(cxt).compile(parse(code, true));
		retVal.setExpression(code);
		return retVal;
	}

	/**
	 * The variable name is not parsed. It must be found in the context's symbol table, because
	 * this compiler has no locals yet.
	 */
	static ParseTree compileAssignment(String variableName, String expression, ParseTreeCompileContext cxt) throws SemanticException
	{
		RTDMCompiler compiler = new RTDMCompiler(cxt);
		SyntaxNode ast = parse(expression, false);
		Variable var = cxt.getSymbolTable().lookup(variableName);
		if (var == null)
			throw error(ast, "Unknown variable '" + variableName + "'");
		LValue target = new LValue(token(IDENT, var.getName(), 1, 1));
		target.setDataType(ParseTreeType.valueOf(var.getType(), var.isArray()));
		// The ASSIGNMENT token takes the expression's position, so errors point into the
		// expression text.
		ParseTree retVal = compiler.assignment(token(ASSIGNMENT, "=", ast), target, compiler.compile(ast), ast);
		retVal.setExpression(variableName + " = " + expression);
		return retVal;
	}

	/**
	 * Adds to the set every call of a user-defined function, <code>activity.method(...)</code>,
	 * in the code. Code that does not parse adds nothing.
	 */
	public static void getUserDefinedFunctionCalls(String expression, CaseInsensitiveSet callSet, Logger logger)
	{
		// A null expression adds nothing to the set.
		if (expression == null)
			return;
		try
		{
			// The code is parsed as statements and walked without being compiled, so unknown names
			// cause no failure and no context is needed.
			collectCalls(parse(expression, true), callSet);
		}
		catch (SemanticException e)
		{
			// A parse failure is only logged at debug level, and the set keeps whatever it already
			// held.
			if (logger != null && logger.isDebugEnabled())
				logger.debug("No function calls read from an expression that does not parse: " + e.getMessage());
		}
	}

	/**
	 * Visits the node and each of its following siblings, and recurses into each one's children,
	 * so the whole subtree is covered, including arguments and nested calls: in f.g(h.k()) both
	 * f.g and h.k are added. A METHOD_CALL's first child is the receiver and its second is the
	 * method name.
	 */
	private static void collectCalls(AST node, CaseInsensitiveSet callSet)
	{
		for (AST cur = node; cur != null; cur = cur.getNextSibling())
		{
			if (cur.getType() == METHOD_CALL)
			{
				String receiver = dottedName(cur.getFirstChild());
				String method = cur.getFirstChild().getNextSibling().getText();
				// A receiver that is not a plain or dotted name, such as an indexed element, is
				// skipped. A method name that is a table built-in is skipped as well.
				if (receiver != null && !isTableMethod(method))
					callSet.add(receiver + "." + method);
			}
			collectCalls(cur.getFirstChild(), callSet);
		}
	}

	/**
	 * A built-in whose argument spec starts with 'T' takes a table as its first argument, and that
	 * table is written as the receiver.
	 */
	private static boolean isTableMethod(String name)
	{
		FunctionCallBuiltin.FnType fnType = FunctionCallBuiltin.FnType.forName(name);
		return fnType != null && fnType.getArgSpec().startsWith("T");
	}

	/** a, a.b, a.b.c ... or null for anything else. */
	private static String dottedName(AST node)
	{
		if (node.getType() == IDENT)
			return node.getText();
		// A FIELD's first child is the prefix and its second is the last name, so the recursion
		// builds the name from the left: a.b.c becomes "a.b" + "." + "c".
		if (node.getType() == FIELD)
		{
			String prefix = dottedName(node.getFirstChild());
			return (prefix == null) ? null : prefix + "." + node.getFirstChild().getNextSibling().getText();
		}
		return null;
	}

	// ---- parsing

	private static SyntaxNode parse(String text, boolean statements) throws SemanticException
	{
		// Null text is parsed as empty text.
		RTDMExpressionLexer lexer = new RTDMExpressionLexer(new StringReader(text == null ? "" : text));
		lexer.setTabSize(1); // a column is a character position
		RTDMExpressionParser parser = new RTDMExpressionParser(lexer);
		// Makes the parser build SyntaxNode nodes, which keep their token's line and column. The
		// cast at the end, and every error position, depend on this.
		parser.setASTNodeClass(SyntaxNode.class.getName());
		try
		{
			if (statements)
				parser.statements();
			else
				parser.singleExpression();
		}
		catch (RecognitionException e)
		{
			// When the input runs out, the parser reports an unexpected null token, so that
			// wording is replaced.
			throw new SemanticException(e.getLine(), e.getColumn(), new ParserException(e.getMessage().replace("unexpected token: null",
					"unexpected end of the expression")));
		}
		catch (TokenStreamRecognitionException e)
		{
			// Lexer errors arrive wrapped, and the inner recognition error holds the position.
			throw new SemanticException(e.recog.getLine(), e.recog.getColumn(), new ParserException(e.recog.getMessage()));
		}
		catch (TokenStreamException e)
		{
			throw new SemanticException(0, 0, new ParserException(e.getMessage()));
		}
		return (SyntaxNode) parser.getAST();
	}

	// ---- compiling

	private ParseTree compile(AST node) throws SemanticException
	{
		// Operators are handled by the default case; every other case builds its node and sets its
		// type here.
		switch (node.getType())
		{
			case STATEMENTS :
			case BLOCK :
				// A block opens no scope of its own: _locals is never cleared, so a var declared
				// inside a block stays visible after it.
				return withChildren(new ExpressionNodes.StatementList(token(node)), node.getFirstChild());
			case LITERAL_if :
			{
				ParseTree retVal = withChildren(new ExpressionNodes.If(token(node)), node.getFirstChild());
				// The condition is the first child and must be a single value. Any type except
				// VOID, TABLE or an array passes, so an INT condition is accepted.
				checkScalar(retVal.left(), node.getFirstChild());
				return retVal;
			}
			case LITERAL_while :
			{
				ParseTree retVal = withChildren(new ExpressionNodes.While(token(node)), node.getFirstChild());
				checkScalar(retVal.left(), node.getFirstChild());
				return retVal;
			}
			case LITERAL_var :
			{
				AST name = node.getFirstChild();
				// The initializer is compiled before the name is recorded. In var x = x + 1, the
				// right-hand x therefore resolves to an outer variable or column, not to the new
				// local.
				ParseTree init = compile(name.getNextSibling());
				if (init.getDataType() == ParseTreeType.VOID)
					throw error(name.getNextSibling(), "The expression has no value");
				_locals.put(name.getText(), init.getDataType());
				ParseTree retVal = new ExpressionNodes.VarDeclaration(token(IDENT, name.getText(), name));
				retVal.addChild(init);
				return retVal;
			}
			case ASSIGNMENT :
			{
				AST target = node.getFirstChild();
				// Both sides are compiled first. assignment then requires the target to be a
				// variable or an array element.
				return assignment(token(node), compile(target), compile(target.getNextSibling()), target);
			}
			case IDENT :
				return variable(node);
			case CALL :
				return call(node);
			case METHOD_CALL :
				return methodCall(node);
			case FIELD :
				return field(node);
			case INDEX :
			{
				ParseTree retVal = withChildren(new ExpressionNodes.Index(token(node)), node.getFirstChild());
				// An ANY base is accepted and stays ANY, since ANY is its own element type. INT_A
				// indexed gives INT.
				ParseTreeType arrayType = retVal.left().getDataType();
				if (!arrayType.isArray() && arrayType != ParseTreeType.ANY)
					throw error(node, "Only an array can be indexed, not a value of type " + arrayType);
				// The index must be of kind 'I': an INT, FLOAT or BOOL scalar, or ANY.
				checkKind('I', retVal.right(), node.getFirstChild().getNextSibling(), "The index");
				retVal.setDataType(arrayType.elementType());
				return retVal;
			}
			case ARRAY :
				return array(node, node.getFirstChild());
			case LITERAL_new :
			{
				AST what = node.getFirstChild();
				// 'new table' must have no arguments. 'new array(a, b)' is compiled the same way
				// as an array literal.
				if ("table".equalsIgnoreCase(what.getText()) && what.getNextSibling() == null)
					return FunctionCallBuiltin.FnType.TABLENEW.createNode(token(node));
				if ("array".equalsIgnoreCase(what.getText()))
					return array(node, what.getNextSibling());
				throw error(what, "Only 'new table()' and 'new array(...)' can be created");
			}
			case INT_LIT :
				try
				{
					// Long.valueOf throws for digits beyond the long range, and that is reported
					// as too large.
					return new ExpressionNodes.Literal(token(node), Long.valueOf(node.getText()), ParseTreeType.INT);
				}
				catch (NumberFormatException e)
				{
					throw error(node, "The integer " + node.getText() + " is too large");
				}
			case FLOAT_LIT :
				return new ExpressionNodes.Literal(token(node), Double.valueOf(node.getText()), ParseTreeType.FLOAT);
			case STRING_LIT :
				// The token text is also unquoted, so the node carries the string value itself.
				return new LiteralString(token(STRING_LIT, unquote(node.getText()), node), unquote(node.getText()));
			case DATE_LIT :
			case DATETIME_LIT :
			{
				String text = node.getText();
				// The literal begins with its quote character, and anything after the last
				// occurrence of that character is dropped before unquoting: 'abc'x is parsed from
				// abc.
				return dateTime(node, unquote(text.substring(0, text.lastIndexOf(text.charAt(0)) + 1)));
			}
			case TYPE_LIT :
			{
				String text = node.getText();
				// The first and last characters are stripped and the rest is upper-cased, which
				// gives a STRING literal.
				return new LiteralString(token(node), text.substring(1, text.length() - 1).toUpperCase());
			}
			case LITERAL_true :
			case LITERAL_false :
				return new ExpressionNodes.Literal(token(node), node.getType() == LITERAL_true, ParseTreeType.BOOL);
			case MISSING_VALUE :
				// A missing value is an ANY literal holding null; array() lets such an element fit
				// an array of any element type.
				return new ExpressionNodes.Literal(token(node), null, ParseTreeType.ANY);
			default :
				return operator(node);
		}
	}

	/**
	 * Compiles firstChild and each following sibling in source order and appends them; a null
	 * firstChild leaves the parent without children.
	 */
	private ParseTree withChildren(ParseTree parent, AST firstChild) throws SemanticException
	{
		for (AST cur = firstChild; cur != null; cur = cur.getNextSibling())
			parent.addChild(compile(cur));
		return parent;
	}

	private ParseTree assignment(Token tok, ParseTree target, ParseTree value, AST where) throws SemanticException
	{
		// Only LValue nodes (locals and symbol-table variables) and Index nodes can be written; a
		// column reference, call or literal is refused.
		if (!(target instanceof LValue) && !(target instanceof ExpressionNodes.Index))
			throw error(where, "Only a variable or an array element can be assigned");
		ParseTree retVal = new ExpressionNodes.Assignment(tok);
		retVal.addChild(target);
		retVal.addChild(value);
		// The value's type is the source and the target's type is the destination.
		checkAssignable(value.getDataType(), target.getDataType(), where);
		return retVal;
	}

	private ParseTree variable(AST node) throws SemanticException
	{
		String name = node.getText();
		// Locals come before the symbol table, whose declared type and array flag are converted to
		// an expression type.
		ParseTreeType type = _locals.get(name);
		if (type == null)
		{
			Variable var = _cxt.getSymbolTable().lookup(name);
			if (var != null)
				type = ParseTreeType.valueOf(var.getType(), var.isArray());
		}
		if (type != null)
		{
			LValue retVal = new LValue(token(node));
			retVal.setDataType(type);
			return retVal;
		}
		// a bare column name of the one table a clause is about
		if (_cxt.getTableAliases().size() == 1)
		{
			// A bare name can be a column only when the clause has exactly one alias; with two or
			// more, a column must be written as alias.column.
			String alias = _cxt.getTableAliases().firstKey();
			ParseTree column = column(alias, _cxt.getTableAliases().get(alias), node);
			if (column != null)
				return column;
		}
		throw error(node, "Unknown variable '" + name + "'");
	}

	/** alias.column */
	private ParseTree field(AST node) throws SemanticException
	{
		AST receiver = node.getFirstChild();
		AST columnName = receiver.getNextSibling();
		// Only alias.column resolves here. A variable with a field, or a longer chain such as
		// a.b.c, is refused with the dotted name in the message.
		if (receiver.getType() == IDENT)
		{
			RTDMTable table = _cxt.getTableAlias(receiver.getText());
			if (table != null)
			{
				ParseTree retVal = column(receiver.getText(), table, columnName);
				if (retVal == null)
					throw error(columnName, "Table '" + receiver.getText() + "' has no column '" + columnName.getText() + "'");
				return retVal;
			}
		}
		throw error(node, "'" + dottedName(node) + "' is not a column of a table in this clause");
	}

	private static ParseTree column(String alias, RTDMTable table, AST name)
	{
		for (RTDMTable.Column column : table.getColumns())
		{
			// Column names match regardless of case, but the node takes the column's own spelling
			// and the clause alias.
			if (column.getName().equalsIgnoreCase(name.getText()))
			{
				ParseTree retVal = new ExpressionNodes.ColumnReference(token(IDENT, column.getName(), name), alias);
				// A column is always typed as a scalar.
				retVal.setDataType(ParseTreeType.valueOf(column.getType(), false));
				return retVal;
			}
		}
		// Null means there is no such column, and the caller decides whether that is an error.
		return null;
	}

	private ParseTree array(AST node, AST firstElement) throws SemanticException
	{
		ParseTree retVal = withChildren(new ExpressionNodes.ArrayConstructor(token(node)), firstElement);
		// The element type is the common type of the elements: all INT gives INT_A, INT mixed with
		// FLOAT gives FLOAT_A, and any other mix, such as INT with STRING, gives ANY_A.
		ParseTreeType elementType = null;
		for (ParseTree cur = (ParseTree) retVal.getFirstChild(); cur != null; cur = (ParseTree) cur.getNextSibling())
		{
			ParseTreeType curType = cur.getDataType();
			if (curType == ParseTreeType.VOID)
				throw error(node, "An array element has no value");
			if (cur instanceof ExpressionNodes.Literal && curType == ParseTreeType.ANY)
				continue; // a missing element fits any array
			if (elementType == null)
				elementType = curType;
			else if (elementType != curType)
				elementType = (isNumber(elementType) && isNumber(curType)) ? ParseTreeType.FLOAT : ParseTreeType.ANY;
		}
		// When no element has a type (an empty array, or only missing values), or the elements are
		// arrays or tables, the result is ANY_A; new array() is ANY_A.
		if (elementType == null || elementType.isArray() || elementType == ParseTreeType.TABLE)
			elementType = ParseTreeType.ANY;
		retVal.setDataType(ParseTreeType.valueOf(elementType, true));
		return retVal;
	}

	private static boolean isNumber(ParseTreeType type)
	{
		// Unlike ParseTreeType.isNumeric, BOOL is excluded here, so an array that mixes BOOL and
		// INT becomes ANY_A, not FLOAT_A.
		return type == ParseTreeType.INT || type == ParseTreeType.FLOAT;
	}

	private ParseTree dateTime(AST node, String text) throws SemanticException
	{
		try
		{
			// The value is parsed once at compile time. A bad value becomes a positioned error
			// that carries the converter's message.
			return new ExpressionNodes.Literal(token(node), ParseTreeConverter.parseDateTime(text), ParseTreeType.DATE);
		}
		catch (EvaluationException e)
		{
			throw error(node, e.getMessage());
		}
	}

	/** name(args): a built-in function, ddtm('...') or immediate_only(condition). */
	private ParseTree call(AST node) throws SemanticException
	{
		String name = node.getText();
		AST firstArg = node.getFirstChild();
		// ddtm with exactly one string literal becomes a date literal; any other form of ddtm
		// falls through to the built-in lookup.
		if ("ddtm".equalsIgnoreCase(name) && firstArg != null && firstArg.getType() == STRING_LIT && firstArg.getNextSibling() == null)
			return dateTime(node, unquote(firstArg.getText()));
		// immediate_only with exactly one argument compiles to that argument alone, and no node is
		// left for the wrapper.
		if ("immediate_only".equalsIgnoreCase(name) && firstArg != null && firstArg.getNextSibling() == null)
			return compile(firstArg);
		FunctionCallBuiltin.FnType fnType = FunctionCallBuiltin.FnType.forName(name);
		if (fnType == null)
			throw error(node, "Unknown function '" + name + "'");
		List<AST> args = new ArrayList<AST>();
		for (AST cur = firstArg; cur != null; cur = cur.getNextSibling())
			args.add(cur);
		return builtin(fnType, node, args);
	}

	/** receiver.method(args): a table method, or activity.method(args), a user-defined function. */
	private ParseTree methodCall(AST node) throws SemanticException
	{
		AST receiver = node.getFirstChild();
		AST method = receiver.getNextSibling();
		String receiverName = dottedName(receiver);
		// When the receiver is a dotted name whose first part is not a local, variable or alias,
		// it is taken as an activity, and the call as the user-defined function receiver.method.
		if (receiverName != null && !isKnownName(receiver))
		{
			String fnName = receiverName + "." + method.getText();
			List<FunctionSignature> signatures = _cxt.getFunctionTable().find(fnName);
			if (!signatures.isEmpty())
				return userFunctionCall(node, method, signatures);
			// If no such function exists but the method is a table built-in on a simple name, that
			// name is reported as an unknown variable.
			if (isTableMethod(method.getText()) && receiver.getType() == IDENT)
				throw error(receiver, "Unknown variable '" + receiverName + "'");
			throw error(method, "Unknown function '" + fnName + "'");
		}
		// Otherwise the receiver is a value, and the method must be a table built-in. The receiver
		// becomes the first argument, which is checked against the spec's leading T.
		FunctionCallBuiltin.FnType fnType = FunctionCallBuiltin.FnType.forName(method.getText());
		if (fnType == null || !fnType.getArgSpec().startsWith("T"))
			throw error(method, "Unknown table method '" + method.getText() + "'");
		List<AST> args = new ArrayList<AST>();
		args.add(receiver);
		for (AST cur = method.getNextSibling(); cur != null; cur = cur.getNextSibling())
			args.add(cur);
		return builtin(fnType, method, args);
	}

	/** True if the first name of a receiver is a variable or table alias. */
	private boolean isKnownName(AST receiver)
	{
		AST first = receiver;
		// Follows first children down a FIELD chain to the leftmost name, such as a in a.b.c.
		while (first.getType() == FIELD)
			first = first.getFirstChild();
		String name = first.getText();
		return _locals.containsKey(name) || _cxt.getSymbolTable().lookup(name) != null || _cxt.getTableAlias(name) != null;
	}

	private ParseTree builtin(FunctionCallBuiltin.FnType fnType, AST where, List<AST> argNodes) throws SemanticException
	{
		// All arguments are compiled and attached first, and then the argument spec is walked.
		FunctionCallBuiltin retVal = fnType.createNode(token(where));
		List<ParseTree> args = new ArrayList<ParseTree>();
		for (AST argNode : argNodes)
		{
			ParseTree arg = compile(argNode);
			args.add(arg);
			retVal.addChild(arg);
		}
		String spec = fnType.getArgSpec();
		int argIndex = 0;
		for (int i = 0; i < spec.length(); i++)
		{
			// Each letter of the spec is one kind for checkKind. A following '*' lets that kind
			// match every remaining argument, including none, and '?' makes it optional; the
			// modifier is then skipped. With spec TS?, (t) and (t, x) pass, but (t, x, y) fails.
			char kind = spec.charAt(i);
			char modifier = (i + 1 < spec.length()) ? spec.charAt(i + 1) : ' ';
			if (modifier == '*' || modifier == '?')
				i++;
			do
			{
				if (argIndex >= args.size())
				{
					// Running out of arguments is allowed only for an optional or repeated kind; a
					// plain kind without an argument throws.
					if (modifier == '*' || modifier == '?')
						break;
					throw error(where, "Function '" + where.getText() + "' needs more arguments");
				}
				checkKind(kind, args.get(argIndex), argNodes.get(argIndex), "Argument " + (argIndex + 1) + " of '" + where.getText() + "'");
				argIndex++;
			}
			while (modifier == '*');
		}
		// Arguments left over after the spec is used up are too many, and the message gives how
		// many were consumed.
		if (argIndex < args.size())
			throw error(argNodes.get(argIndex), "Function '" + where.getText() + "' takes at most " + argIndex + " arguments");
		// The node's own checks run last, once its children are attached and typed.
		retVal.doFunctionCompileValidation(_cxt);
		return retVal;
	}

	private ParseTree userFunctionCall(AST node, AST method, List<FunctionSignature> signatures) throws SemanticException
	{
		int nArgs = 0;
		for (AST cur = method.getNextSibling(); cur != null; cur = cur.getNextSibling())
			nArgs++;
		// Signatures are tried in order, and the first whose arity fits is used. A call may pass
		// all inputs and outputs, or, when there is exactly one output, only the inputs, and then
		// that output is the call's value. With 2 inputs and 1 output, f(a, b) returns the output,
		// while f(a, b, c) stores it in c and has type VOID.
		for (FunctionSignature sig : signatures)
		{
			int nInputs = sig.getInputParameters().size();
			int nOutputs = sig.getOutputParameters().size();
			boolean returnsOutput = (nArgs == nInputs && nOutputs == 1);
			if (!returnsOutput && nArgs != nInputs + nOutputs)
				continue;
			ParseTree retVal = new ExpressionNodes.UserFunctionCall(token(CALL, sig.getName(), method), sig, returnsOutput);
			List<ConstVariableInterface> params = sig.getParameters();
			int i = 0;
			for (AST cur = method.getNextSibling(); cur != null; cur = cur.getNextSibling(), i++)
			{
				// Arguments are compiled only for the signature that fits, so they are never
				// compiled twice.
				ParseTree arg = compile(cur);
				ParseTreeType paramType = ParseTreeType.valueOf(params.get(i).getType(), params.get(i).isArray());
				// Inputs must be assignable to their parameter. Outputs go the other way: the
				// argument must be a variable that can take the parameter's type.
				if (i < nInputs)
					checkAssignable(arg.getDataType(), paramType, cur);
				else if (!(arg instanceof LValue))
					throw error(cur, "Argument " + (i + 1) + " of '" + sig.getName() + "' receives an output and must be a variable");
				else
					checkAssignable(paramType, arg.getDataType(), cur);
				retVal.addChild(arg);
			}
			// params.get(nInputs) is the parameter that follows the inputs, which here is the
			// single output.
			retVal.setDataType(returnsOutput
					? ParseTreeType.valueOf(params.get(nInputs).getType(), params.get(nInputs).isArray())
					: ParseTreeType.VOID);
			return retVal;
		}
		// When no signature fits, the message describes only the first one.
		throw error(method, "'" + signatures.get(0).getName() + "' takes " + signatures.get(0).getInputParameters().size() + " inputs and "
				+ signatures.get(0).getOutputParameters().size() + " outputs, not " + nArgs + " arguments");
	}

	private ParseTree operator(AST node) throws SemanticException
	{
		ExpressionNodes.Op op;
		// Symbol and keyword forms map to the same Op, so LT and LITERAL_lt both become LT. The
		// ASSIGN token is treated as equality here; it is a different token from ASSIGNMENT.
		switch (node.getType())
		{
			case ASSIGN :
			case EQ :
			case LITERAL_eq :
			case LITERAL_equals :
				op = ExpressionNodes.Op.EQ;
				break;
			case NE :
			case LITERAL_ne :
				op = ExpressionNodes.Op.NE;
				break;
			case LT :
			case LITERAL_lt :
				op = ExpressionNodes.Op.LT;
				break;
			case LE :
			case LITERAL_le :
				op = ExpressionNodes.Op.LE;
				break;
			case GT :
			case LITERAL_gt :
				op = ExpressionNodes.Op.GT;
				break;
			case GE :
			case LITERAL_ge :
				op = ExpressionNodes.Op.GE;
				break;
			case AND :
			case LITERAL_and :
				op = ExpressionNodes.Op.AND;
				break;
			case OR :
			case LITERAL_or :
				op = ExpressionNodes.Op.OR;
				break;
			case NOT :
			case LITERAL_not :
				op = ExpressionNodes.Op.NOT;
				break;
			case NEG :
				op = ExpressionNodes.Op.NEG;
				break;
			case PLUS :
				op = ExpressionNodes.Op.ADD;
				break;
			case MINUS :
				op = ExpressionNodes.Op.SUB;
				break;
			case STAR :
				op = ExpressionNodes.Op.MUL;
				break;
			case SLASH :
				op = ExpressionNodes.Op.DIV;
				break;
			case PERCENT :
				op = ExpressionNodes.Op.MOD;
				break;
			case POW :
				op = ExpressionNodes.Op.POW;
				break;
			default :
				throw error(node, "Unexpected '" + node.getText() + "'");
		}
		ParseTree retVal = withChildren(new ExpressionNodes.Operator(token(node), op), node.getFirstChild());
		AST firstNode = node.getFirstChild();
		ParseTreeType lhs = retVal.left().getDataType();
		// NOT and NEG have a single child, so the right side reuses the left side's type and node.
		ParseTreeType rhs = (op == ExpressionNodes.Op.NOT || op == ExpressionNodes.Op.NEG) ? lhs : retVal.right().getDataType();
		AST rhsNode = (firstNode.getNextSibling() != null) ? firstNode.getNextSibling() : firstNode;
		checkScalar(retVal.left(), firstNode);
		checkScalar(op == ExpressionNodes.Op.NOT || op == ExpressionNodes.Op.NEG ? retVal.left() : retVal.right(), rhsNode);
		if (op.isLogical() || op.isComparison())
		{
			// A STRING compared with a non-STRING is refused unless either side is ANY or DATE:
			// STRING < INT fails, STRING < DATE passes and INT < FLOAT passes. Logical operators
			// check only that their operands are scalars.
			if (op.isComparison() && lhs != ParseTreeType.ANY && rhs != ParseTreeType.ANY && (lhs == ParseTreeType.STRING) != (rhs == ParseTreeType.STRING)
					&& lhs != ParseTreeType.DATE && rhs != ParseTreeType.DATE)
				throw error(node, describe(lhs) + " cannot be compared with " + describe(rhs));
			retVal.setDataType(ParseTreeType.BOOL);
			return retVal;
		}
		// '+' with a STRING on either side is concatenation, and the result is a STRING.
		if (op == ExpressionNodes.Op.ADD && (lhs == ParseTreeType.STRING || rhs == ParseTreeType.STRING))
		{
			retVal.setDataType(ParseTreeType.STRING);
			return retVal;
		}
		if (lhs == ParseTreeType.STRING || rhs == ParseTreeType.STRING)
			throw error(node, "'" + node.getText() + "' needs numbers, not a STRING value");
		// DIV and POW always give FLOAT. Otherwise an ANY operand gives ANY, a FLOAT operand gives
		// FLOAT, and anything else gives INT: 7 / 2 is FLOAT, 7 % 2 is INT, and BOOL + INT is INT.
		if (lhs == ParseTreeType.ANY || rhs == ParseTreeType.ANY)
			retVal.setDataType(op == ExpressionNodes.Op.DIV || op == ExpressionNodes.Op.POW ? ParseTreeType.FLOAT : ParseTreeType.ANY);
		else if (op == ExpressionNodes.Op.DIV || op == ExpressionNodes.Op.POW || lhs == ParseTreeType.FLOAT || rhs == ParseTreeType.FLOAT)
			retVal.setDataType(ParseTreeType.FLOAT);
		else
			retVal.setDataType(ParseTreeType.INT);
		return retVal;
	}

	// ---- type checks

	/** A single value: not a statement, array or table. */
	private static void checkScalar(ParseTree tree, AST where) throws SemanticException
	{
		ParseTreeType type = tree.getDataType();
		if (type == ParseTreeType.VOID || type == ParseTreeType.TABLE || type.isArray())
			throw error(where, "A single value is needed here, not " + describe(type));
	}

	private static void checkKind(char kind, ParseTree arg, AST where, String what) throws SemanticException
	{
		// Allowed types by kind. 'n' takes numbers and BOOL, their arrays except BOOL_A, ANY,
		// ANY_A and DATE. 'I' takes an INT, FLOAT or BOOL scalar, or ANY. 'S' takes any scalar.
		// 'A' takes any array or ANY. 'T' takes a table or ANY. Any other letter takes any value
		// that is not VOID.
		ParseTreeType type = arg.getDataType();
		boolean ok;
		String needed;
		switch (kind)
		{
			case 'n' :
				ok = (type.isNumeric() && type != ParseTreeType.BOOL_A) || type.isAny() || type == ParseTreeType.DATE;
				needed = "a number or an array of numbers";
				break;
			case 'I' :
				ok = !type.isArray() && (type.isNumeric() || type == ParseTreeType.ANY);
				needed = "a number";
				break;
			case 'S' :
				ok = !type.isArray() && type != ParseTreeType.TABLE && type != ParseTreeType.VOID;
				needed = "a single value";
				break;
			case 'A' :
				ok = type.isArray() || type == ParseTreeType.ANY;
				needed = "an array";
				break;
			case 'T' :
				ok = type == ParseTreeType.TABLE || type == ParseTreeType.ANY;
				needed = "a table";
				break;
			default :
				ok = type != ParseTreeType.VOID;
				needed = "a value";
				break;
		}
		if (!ok)
			throw error(where, what + " must be " + needed + ", not " + describe(type));
	}

	/** Whether a value of type from may be stored where type to is expected. */
	private static void checkAssignable(ParseTreeType from, ParseTreeType to, AST where) throws SemanticException
	{
		// The checks run in steps: identical types, or ANY on either side, pass; then array-ness
		// and table-ness must match; then element types pass if the target is ANY or STRING, or if
		// both are numeric. INT to FLOAT, FLOAT to INT and INT to STRING pass; STRING to INT and
		// INT_A to INT fail.
		if (from == ParseTreeType.VOID)
			throw error(where, "The expression has no value");
		if (from == to || to == ParseTreeType.ANY || from == ParseTreeType.ANY || (from == ParseTreeType.ANY_A && to.isArray()))
			return;
		if (to.isArray() != from.isArray() || (to == ParseTreeType.TABLE) != (from == ParseTreeType.TABLE))
			throw error(where, describe(from) + " cannot be assigned to " + describe(to));
		ParseTreeType f = from.elementType();
		ParseTreeType t = to.elementType();
		if (t == ParseTreeType.ANY || f == ParseTreeType.ANY || t == ParseTreeType.STRING || (f.isNumeric() && t.isNumeric()))
			return;
		throw error(where, describe(from) + " cannot be assigned to " + describe(to));
	}

	/** The tree, converted to the type when it differs. */
	private ParseTree convertTo(ParseTree tree, ParseTreeType type, AST where) throws SemanticException
	{
		if (tree.getDataType() == type)
			return tree;
		// checkAssignable would refuse a STRING going to DATE, so that pair alone skips the check.
		if (type == ParseTreeType.DATE && tree.getDataType() == ParseTreeType.STRING)
			; // read as a date/time at run time
		else
			checkAssignable(tree.getDataType(), type, where);
		// Every other mismatch that passes the check is wrapped in a Conversion to the requested
		// type.
		ParseTree retVal = new ExpressionNodes.Conversion(token(where), type);
		retVal.addChild(tree);
		return retVal;
	}

	private static String describe(ParseTreeType type)
	{
		// Builds the wording used in messages: INT and ANY take "an", as in "an INT value", and an
		// array reads "an array of FLOAT".
		switch (type)
		{
			case VOID :
				return "a statement without value";
			case TABLE :
				return "a table";
			default :
				return type.isArray() ? "an array of " + type.elementType() : (type == ParseTreeType.INT || type == ParseTreeType.ANY ? "an " : "a ") + type + " value";
		}
	}

	// ---- helpers

	private static String unquote(String text)
	{
		char quote = text.charAt(0);
		// Strips the outer quote characters and turns each doubled quote into a single one:
		// 'it''s' gives it's.
		return text.substring(1, text.length() - 1).replace("" + quote + quote, "" + quote);
	}

	private static Token token(AST node)
	{
		return token(node.getType(), node.getText(), node);
	}

	private static Token token(int type, String text, AST where)
	{
		// Built tokens take the syntax node's line and column, so the compiled nodes made from
		// them report source positions.
		return token(type, text, where.getLine(), where.getColumn());
	}

	private static Token token(int type, String text, int line, int column)
	{
		CommonToken retVal = new CommonToken(type, text);
		retVal.setLine(line);
		retVal.setColumn(column);
		return retVal;
	}

	/**
	 * The exception is returned rather than thrown, so each call site reads throw error(...) and
	 * the compiler knows that branch ends.
	 */
	private static SemanticException error(AST where, String message)
	{
		return new SemanticException(where.getLine(), where.getColumn(), new ParserException(message));
	}
}
