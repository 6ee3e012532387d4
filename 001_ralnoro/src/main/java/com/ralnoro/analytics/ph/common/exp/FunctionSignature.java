package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.ConstVariableInterface;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.exception.SemanticException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A user-defined function: a method of a code activity, called in expressions as
 * <code>Activity.method(inputs..., outputs...)</code>. Output arguments must be variables and get
 * the method's output values; a call that passes only the inputs of a method with one output
 * returns that output. The body is compiled when first needed, against the parameters and the
 * function table the signature was added to.
 */
public class FunctionSignature implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _activityName;
	private final String _methodName;
	private final VariableList _inputs;
	private final VariableList _outputs;
	private final String _body;
	private transient FunctionTable _table;
	private ParseTree _parseTree;

	public FunctionSignature(String activityName, String methodName, VariableList inputs, VariableList outputs, String body)
	{
		_activityName = activityName;
		_methodName = methodName;
		_inputs = (inputs != null) ? inputs : VariableListLoader.createVariableList();
		_outputs = (outputs != null) ? outputs : VariableListLoader.createVariableList();
		_body = body;
	}

	/** The signature of a code activity method, read from its definition. */
	public FunctionSignature(String activityName, ActivityMethodDefinitionType method)
	{
		this(activityName, method.getName(), VariableListLoader.createVariableList(method.getInputParameters()),
				VariableListLoader.createVariableList(method.getOutputParameters()),
				(method.isSetBody() && method.getBody().isSetExpression()) ? method.getBody().getExpression() : "");
	}

	/** <code>activity.method</code> */
	public String getName()
	{
		return _activityName + "." + _methodName;
	}

	public String getActivityName()
	{
		return _activityName;
	}

	public String getMethodName()
	{
		return _methodName;
	}

	public VariableList getInputParameters()
	{
		return _inputs;
	}

	public VariableList getOutputParameters()
	{
		return _outputs;
	}

	public String getBody()
	{
		return _body;
	}

	void setFunctionTable(FunctionTable table)
	{
		_table = table;
	}

	/**
	 * The compiled body.
	 * @throws SemanticException if the body does not compile
	 */
	public synchronized ParseTree getParseTree()
	{
		if (_parseTree == null)
			compile(_table);
		return _parseTree;
	}

	/**
	 * Compiles the body against the parameters and the functions of the table given.
	 */
	public synchronized void compile(FunctionTable table) throws SemanticException
	{
		VariableList params = VariableListLoader.copyVariableList(_inputs);
		Iterator<String> it = _outputs.keyIterator();
		while (it.hasNext())
		{
			String name = it.next();
			if (params.findReference(name) == null)
				VariableListLoader.add(params, new Variable(_outputs.getReference(name)));
		}
		_parseTree = ParseTree.compileStatements(_body, new ParseTreeCompileContext(new SymbolTable(params), table));
	}

	/** Inputs, then outputs. */
	List<ConstVariableInterface> getParameters()
	{
		List<ConstVariableInterface> retVal = new ArrayList<ConstVariableInterface>();
		for (VariableList list : new VariableList[]
		{ _inputs, _outputs })
		{
			Iterator<String> it = list.keyIterator();
			while (it.hasNext())
				retVal.add(list.getConstReference(it.next()));
		}
		return retVal;
	}

	/** Same name (ignoring case) and the same parameter types in the same order. */
	public boolean matches(FunctionSignature other)
	{
		if (other == null || !getName().equalsIgnoreCase(other.getName()) || _inputs.size() != other._inputs.size())
			return false;
		List<ConstVariableInterface> mine = getParameters();
		List<ConstVariableInterface> theirs = other.getParameters();
		if (mine.size() != theirs.size())
			return false;
		for (int i = 0; i < mine.size(); i++)
		{
			if (mine.get(i).getType() != theirs.get(i).getType() || mine.get(i).isArray() != theirs.get(i).isArray())
				return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return getName() + "(in: " + _inputs + "; out: " + _outputs + ")";
	}
}
