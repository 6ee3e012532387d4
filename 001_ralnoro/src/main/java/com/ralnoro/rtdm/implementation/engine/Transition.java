/*
 * Holds one outgoing branch of a node: its name, the name of its target node, and an optional
 * boolean rule compiled once, when the flow is built, against the process variables and
 * user-defined functions. At run time the rule is evaluated on the current process variables.
 * ForwardingNode tries its transitions in order and follows the first one that returns true.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.exp.ParseTreeCompileContext;
import com.ralnoro.analytics.ph.common.exp.ParseTreeExecutionContext;
import com.ralnoro.analytics.ph.common.exp.ParseTreeType;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.analytics.ph.common.jaxb.TransitionType;

import java.io.Serializable;

/**
 * A branch out of a node: taken when its rule is true, or always when it has no rule.
 */
public class Transition implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String _name;
	private final String _destinationNodeName;
	private final ParseTree _rule;

	public Transition(FlowInitializationContext ic, TransitionType metadata) {
		_name = metadata.getName();
		_destinationNodeName = metadata.getDestinationNodeName();
		String rule = metadata.getRule();
		// A null, empty or all-blank rule such as "  " leaves _rule null, so execute returns true
		// without evaluating anything.
		if (rule == null || rule.trim().length() == 0)
			_rule = null;
		else {
			try {
				// The rule is compiled as ParseTreeType.BOOL over a symbol table of the flow's
				// process variables, so expression errors surface while the flow is built.
				_rule = ParseTree.compileExpression(rule, new ParseTreeCompileContext(new SymbolTable(ic.getProcessVariables()), ic.getUserDefinedFunctionTable()), ParseTreeType.BOOL);
			} catch (RuntimeException e) {
				// A RuntimeException from the compiler is wrapped together with the rule text, so
				// the failure names the expression that broke.
				throw new RDMAssertionException("Unexpected error while compiling transition rule: " + rule, e);
			}
		}
	}

	public String getName() {
		return _name;
	}

	public String getDestinationNodeName() {
		return _destinationNodeName;
	}

	/**
	 * @return true if the rule holds (a missing result counts as false)
	 */
	public boolean execute(FlowExecutionContext context) throws RTDMException {
		if (_rule == null)
			return true;
		Object value = ParseTree.execAndAllowNull(_rule, new ParseTreeExecutionContext(context.getProcessVariables(),
				context.getUserDefinedFunctionTable(), context.getEventInfo().getClientTimeZoneId(), context.getLogger()));
		// Boolean.TRUE.equals turns a null or non-Boolean result into false, so such a rule never
		// takes this branch.
		return Boolean.TRUE.equals(value);
	}

	@Override
	public String toString() {
		return "Transition: " + _name + " to " + _destinationNodeName + (_rule == null ? "" : ", rule: " + _rule.getExpression());
	}
}
