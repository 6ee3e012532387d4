/*
 * Evaluates literals, operators, statements, arrays, table columns and user-function calls. Each
 * node's execSelf reads its children through left(), right() and sibling links and returns a
 * value; null, or a NullValueEvaluationException, stands for a missing value. Conditions go
 * through truth. Values read from stored data go through valueForAssignment before they are
 * stored. Statement nodes return null and act on the ParseTreeExecutionContext: its symbol table,
 * its current table rows and its function table.
 */
package com.ralnoro.analytics.ph.common.exp;

import antlr.Token;

import com.ralnoro.analytics.ph.common.ConstVariableInterface;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;
import com.ralnoro.analytics.ph.common.exp.exception.NullValueEvaluationException;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The nodes of the language other than variables, strings and built-in calls: literals,
 * operators, statements, arrays, table columns in clauses and calls of user-defined functions.
 */
final class ExpressionNodes
{
	private ExpressionNodes()
	{
	}

	/** True when the node's value is true; missing counts as false. */
	static boolean truth(ParseTree node, ParseTreeExecutionContext cxt) throws EvaluationException
	{
		// execAndAllowNull yields null for a missing value instead of throwing, which is what lets
		// missing count as false; any other value is converted to BOOL.
		Object value = ParseTree.execAndAllowNull(node, cxt);
		return value != null && (Boolean) ParseTreeConverter.convert(value, ParseTreeType.BOOL);
	}

	/** The value of a node that stores data (a variable, element or column) is copied on assignment. */
	static Object valueForAssignment(ParseTree node, ParseTreeExecutionContext cxt) throws EvaluationException
	{
		Object value = ParseTree.execAndAllowNull(node, cxt);
		// Without the copy, b = a on an array would leave both variables holding one list, so a
		// later b[0] = 1 would change a too. Computed values are fresh and need no copy.
		return (node instanceof LValue || node instanceof Index || node instanceof ColumnReference) ? LValue.mimicDeepCopy(value) : value;
	}

	/**
	 * A list takes the type of its first non-null element, so [null, 2] is INT. An empty or
	 * all-missing list, or an unrecognised class, falls back to STRING.
	 */
	static DataTypes dataTypeOf(Object value)
	{
		if (value instanceof List)
		{
			for (Object element : (List<?>) value)
			{
				if (element != null)
					return dataTypeOf(element);
			}
			return DataTypes.STRING;
		}
		if (value instanceof Long)
			return DataTypes.INT;
		if (value instanceof Double)
			return DataTypes.FLOAT;
		if (value instanceof Boolean)
			return DataTypes.BOOLEAN;
		if (value instanceof Calendar)
			return DataTypes.DATETIME;
		if (value instanceof RTDMTable)
			return DataTypes.TABLE;
		return DataTypes.STRING;
	}

	/** A constant: number, boolean, date/time or the missing value. */
	static final class Literal extends ParseTree
	{
		private static final long serialVersionUID = 1L;
		private final Object _value;

		Literal(Token tok, Object value, ParseTreeType type)
		{
			super(tok);
			_value = value;
			setDataType(type);
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// A literal for the missing value signals it by throwing; a stored Calendar is cloned
			// so a caller that changes the date cannot alter the constant.
			if (_value == null)
				throw new NullValueEvaluationException(null);
			return (_value instanceof Calendar) ? ((Calendar) _value).clone() : _value;
		}
	}

	enum Op
	{
		ADD, SUB, MUL, DIV, MOD, POW, NEG, NOT, AND, OR, EQ, NE, LT, LE, GT, GE;

		/**
		 * Relies on declaration order: every constant from EQ on counts as a comparison, so a new
		 * non-comparison operator must be declared before EQ.
		 */
		boolean isComparison()
		{
			return ordinal() >= EQ.ordinal();
		}

		boolean isLogical()
		{
			return this == NOT || this == AND || this == OR;
		}
	}

	/** A unary or binary operator. Arithmetic on a missing value is missing. */
	static final class Operator extends ParseTree
	{
		private static final long serialVersionUID = 1L;
		private final Op _op;

		Operator(Token tok, Op op)
		{
			super(tok);
			_op = op;
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// Logical operators are handled first because Java's && and || skip the right operand,
			// e.g. false AND x never evaluates x.
			switch (_op)
			{
				case AND :
					return truth(left(), cxt) && truth(right(), cxt);
				case OR :
					return truth(left(), cxt) || truth(right(), cxt);
				case NOT :
					return !truth(left(), cxt);
				case NEG :
					// The operand runs as INT when its static type is integral and as FLOAT
					// otherwise, so the negation works on a Long or a Double.
					Object value = left().execAs(cxt, left().getDataType().isInt() ? ParseTreeType.INT : ParseTreeType.FLOAT);
					return (value instanceof Long) ? (Object) (-(Long) value) : (Object) (-(Double) value);
				default :
					break;
			}
			// Comparisons accept missing operands, unlike the arithmetic below.
			if (_op.isComparison())
				return compare(ParseTree.execAndAllowNull(left(), cxt), ParseTree.execAndAllowNull(right(), cxt));
			Object lhs = nonNull(left().execSelf(cxt));
			Object rhs = nonNull(right().execSelf(cxt));
			// Concatenation wins when either side is a string or the node is typed STRING, so "a"
			// + 1 joins text rather than adding.
			if (_op == Op.ADD && (getDataType() == ParseTreeType.STRING || lhs instanceof String || rhs instanceof String))
				return ParseTreeConverter.convert(lhs, ParseTreeType.STRING) + (String) ParseTreeConverter.convert(rhs, ParseTreeType.STRING);
			Object retVal;
			// Whole-number math runs only when both sides are Long or Boolean (true counts as 1).
			// DIV and POW always take the double path, so 7 / 2 gives 3.5 before the final
			// conversion.
			if (isIntegral(lhs) && isIntegral(rhs) && _op != Op.DIV && _op != Op.POW)
			{
				long a = (Long) ParseTreeConverter.convert(lhs, ParseTreeType.INT);
				long b = (Long) ParseTreeConverter.convert(rhs, ParseTreeType.INT);
				switch (_op)
				{
					case ADD :
						retVal = a + b;
						break;
					case SUB :
						retVal = a - b;
						break;
					case MUL :
						retVal = a * b;
						break;
					// Only MOD reaches here. Java's % keeps the left operand's sign, so 7 MOD 3 is
					// 1 and -7 MOD 3 is -1.
					default :
						// A zero divisor signals a missing result, as a missing literal does,
						// instead of letting Java throw ArithmeticException.
						if (b == 0)
							throw new NullValueEvaluationException("Division by zero");
						retVal = a % b;
						break;
				}
			}
			else
			{
				double a = ParseTreeConverter.convertToDouble(lhs);
				double b = ParseTreeConverter.convertToDouble(rhs);
				switch (_op)
				{
					case ADD :
						retVal = a + b;
						break;
					case SUB :
						retVal = a - b;
						break;
					case MUL :
						retVal = a * b;
						break;
					case POW :
						retVal = Math.pow(a, b);
						break;
					// Covers DIV and MOD; the zero test stops 1.0 / 0.0 from producing Infinity.
					default :
						if (b == 0.0)
							throw new NullValueEvaluationException("Division by zero");
						retVal = (_op == Op.DIV) ? a / b : a % b;
						break;
				}
			}
			// The result is converted to the node's declared numeric type, so an INT node returns
			// a Long even after the double path ran.
			ParseTreeType type = getDataType();
			return (type == ParseTreeType.INT || type == ParseTreeType.FLOAT) ? ParseTreeConverter.convert(retVal, type) : retVal;
		}

		private static boolean isIntegral(Object value)
		{
			return value instanceof Long || value instanceof Boolean;
		}

		/** Missing sorts below every value; numbers, date/times and booleans compare as numbers. */
		private Boolean compare(Object lhs, Object rhs) throws EvaluationException
		{
			int cmp;
			// Two missing values are equal, and missing sorts below any value, so missing < 0 is
			// true.
			if (lhs == null || rhs == null)
				cmp = (lhs == null) ? ((rhs == null) ? 0 : -1) : 1;
			else if (lhs instanceof String && rhs instanceof String)
				cmp = ((String) lhs).compareTo((String) rhs);
			else if (!(lhs instanceof String) && !(rhs instanceof String))
				cmp = Double.compare(ParseTreeConverter.convertToDouble(lhs), ParseTreeConverter.convertToDouble(rhs));
			else
			{
				// A string against a non-string compares numerically when the conversion succeeds;
				// otherwise both sides are compared as text.
				try
				{
					cmp = Double.compare(ParseTreeConverter.convertToDouble(lhs), ParseTreeConverter.convertToDouble(rhs));
				}
				catch (EvaluationException e)
				{
					cmp = ((String) ParseTreeConverter.convert(lhs, ParseTreeType.STRING)).compareTo(
							(String) ParseTreeConverter.convert(rhs, ParseTreeType.STRING));
				}
			}
			switch (_op)
			{
				case EQ :
					return cmp == 0;
				case NE :
					return cmp != 0;
				case LT :
					return cmp < 0;
				case LE :
					return cmp <= 0;
				case GT :
					return cmp > 0;
				default :
					return cmp >= 0;
			}
		}
	}

	/** The value of its child converted to this node's type. */
	static final class Conversion extends ParseTree
	{
		private static final long serialVersionUID = 1L;

		Conversion(Token tok, ParseTreeType type)
		{
			super(tok);
			setDataType(type);
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			return ParseTreeConverter.convert(nonNull(left().execSelf(cxt)), getDataType());
		}
	}

	/** <code>target = expression</code>; a missing value makes the target missing. */
	static final class Assignment extends ParseTree
	{
		private static final long serialVersionUID = 1L;

		Assignment(Token tok)
		{
			super(tok);
			setDataType(ParseTreeType.VOID);
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// The right side is evaluated and copied before the target is resolved, so a = a + 1
			// reads the old value. The target must be an LValue or an Index.
			Object value = valueForAssignment(right(), cxt);
			ParseTree target = left();
			if (target instanceof LValue)
				((LValue) target).assign(cxt, value);
			else
				((Index) target).assign(cxt, value);
			return null;
		}
	}

	/** Statements run in order. */
	static final class StatementList extends ParseTree
	{
		private static final long serialVersionUID = 1L;

		StatementList(Token tok)
		{
			super(tok);
			setDataType(ParseTreeType.VOID);
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// Children run in sibling order; an exception from one statement stops the rest of the
			// list.
			for (ParseTree cur = (ParseTree) getFirstChild(); cur != null; cur = (ParseTree) cur.getNextSibling())
				cur.exec(cxt);
			return null;
		}
	}

	/** <code>if (condition) statement [else statement]</code> */
	static final class If extends ParseTree
	{
		private static final long serialVersionUID = 1L;

		If(Token tok)
		{
			super(tok);
			setDataType(ParseTreeType.VOID);
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// The else branch is the sibling after the then branch. A false or missing condition
			// takes it, and when there is no else nothing runs.
			ParseTree branch = truth(left(), cxt) ? right() : (ParseTree) right().getNextSibling();
			if (branch != null)
				branch.exec(cxt);
			return null;
		}
	}

	/** <code>while (condition) statement</code> */
	static final class While extends ParseTree
	{
		private static final long serialVersionUID = 1L;

		While(Token tok)
		{
			super(tok);
			setDataType(ParseTreeType.VOID);
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// The condition is evaluated again before each pass, and a missing value ends the
			// loop.
			while (truth(left(), cxt))
				right().exec(cxt);
			return null;
		}
	}

	/** <code>var name = expression</code>: a local variable of the value's type. */
	static final class VarDeclaration extends ParseTree
	{
		private static final long serialVersionUID = 1L;

		VarDeclaration(Token tok)
		{
			super(tok);
			setDataType(ParseTreeType.VOID);
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			ParseTree init = left();
			Object value = valueForAssignment(init, cxt);
			// The static type of the initializer is used when it maps to a DataTypes value;
			// otherwise the runtime value is passed to dataTypeOf. A List value makes the variable
			// an array either way.
			DataTypes type = ParseTreeType.valueOf(init.getDataType());
			boolean isArray = init.getDataType().isArray() || value instanceof List;
			Variable var = new Variable(getText(), (type != null) ? type : dataTypeOf(value), isArray);
			var.setValue(value);
			cxt.getSymbolTable().declare(var);
			return null;
		}
	}

	/** <code>[a, b, ...]</code> or <code>new array(a, b, ...)</code>; elements may be missing. */
	static final class ArrayConstructor extends ParseTree
	{
		private static final long serialVersionUID = 1L;

		ArrayConstructor(Token tok)
		{
			super(tok);
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// Each element is copied when it comes from stored data and is then converted to the
			// array's element type.
			ParseTreeType elementType = getDataType().elementType();
			List<Object> retVal = new ArrayList<Object>();
			for (ParseTree cur = (ParseTree) getFirstChild(); cur != null; cur = (ParseTree) cur.getNextSibling())
				retVal.add(ParseTreeConverter.convert(valueForAssignment(cur, cxt), elementType));
			return retVal;
		}
	}

	/** <code>array[i]</code>, counting from 0. */
	static final class Index extends ParseTree
	{
		private static final long serialVersionUID = 1L;

		Index(Token tok)
		{
			super(tok);
		}

		private int index(List<Object> list, ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// The range check comes before the cast, so the long always fits in an int; a[3] on
			// three elements throws an EvaluationException with the position, not a missing value.
			long index = right().getLongValue(cxt);
			if (index < 0 || index >= list.size())
				throw new EvaluationException("Index " + index + " is outside the array of " + list.size() + " elements, at line "
						+ getLine() + ", column " + getColumn());
			return (int) index;
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			List<Object> list = left().getArrayValue(cxt);
			return nonNull(list.get(index(list, cxt)));
		}

		void assign(ParseTreeExecutionContext cxt, Object value) throws EvaluationException
		{
			List<Object> list = left().getArrayValue(cxt);
			// The list is changed in place, so the variable that holds it sees the new element.
			// The array and the index are evaluated after the assigned value.
			list.set(index(list, cxt), ParseTreeConverter.convert(value, getDataType()));
		}
	}

	/** <code>alias.column</code> in a table clause: the column of the alias's current row. */
	static final class ColumnReference extends ParseTree
	{
		private static final long serialVersionUID = 1L;
		private final String _alias;

		ColumnReference(Token tok, String alias)
		{
			super(tok);
			_alias = alias;
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// The row is looked up by alias, so this node works only while a table clause has set
			// a current row, and a missing row is an error. The column is named by the node's
			// text.
			RTDMTable.Row row = cxt.getRow(_alias);
			if (row == null)
				throw new EvaluationException("No current row of table '" + _alias + "'");
			return nonNull(row.columnDataGet(getText()));
		}
	}

	/**
	 * <code>activity.method(inputs..., outputs...)</code>: runs the method body with copies of
	 * the inputs, then stores the outputs in the variables given for them; without output
	 * arguments the value of the method's one output is the call's value.
	 */
	static final class UserFunctionCall extends ParseTree
	{
		private static final long serialVersionUID = 1L;
		private final FunctionSignature _signature;
		private final boolean _returnsOutput;

		UserFunctionCall(Token tok, FunctionSignature signature, boolean returnsOutput)
		{
			super(tok);
			_signature = signature;
			_returnsOutput = returnsOutput;
		}

		@Override
		public Object execSelf(ParseTreeExecutionContext cxt) throws EvaluationException
		{
			// The function table's current match is preferred; the signature bound at parse time
			// is the fallback.
			FunctionSignature sig = cxt.getFunctionTable().findSignatureMatch(_signature);
			if (sig == null)
				sig = _signature;
			VariableList params = VariableListLoader.createVariableList();
			List<ConstVariableInterface> declared = sig.getParameters();
			// One fresh variable per declared parameter, inputs then outputs. A repeated name
			// keeps only its first entry, because VariableList rejects duplicates.
			for (ConstVariableInterface param : declared)
			{
				if (params.findReference(param.getName()) == null)
					VariableListLoader.add(params, new Variable(param.getName(), param.getType(), param.isArray()));
			}
			int nInputs = sig.getInputParameters().size();
			ParseTree arg = (ParseTree) getFirstChild();
			// Arguments bind by position. Output arguments are passed in as well, so the body
			// starts with their current values, and copies keep the body from changing the
			// caller's data.
			for (int i = 0; arg != null; i++, arg = (ParseTree) arg.getNextSibling())
				params.setValue(declared.get(i).getName(), valueForAssignment(arg, cxt));
			// The body sees only the parameters; it shares the caller's function table, time zone
			// and logger.
			sig.getParseTree().exec(new ParseTreeExecutionContext(params, cxt.getFunctionTable(), cxt.getClientTimeZoneID(), cxt.getUserLogger()));
			// In expression form the value is the first output parameter, e.g. declared.get(2)
			// when there are two inputs.
			if (_returnsOutput)
				return nonNull(params.getReference(declared.get(nInputs).getName()).getValue());
			arg = (ParseTree) getFirstChild();
			for (int i = 0; arg != null; i++, arg = (ParseTree) arg.getNextSibling())
			{
				// Only arguments in output positions are written back, and each must be an LValue.
				if (i >= nInputs)
					((LValue) arg).assign(cxt, params.getReference(declared.get(i).getName()).getValue());
			}
			return null;
		}
	}
}
