/*
 * Compiles the node's statement text once, when the flow is built, against the process variables
 * and user-defined functions of the initialization context. Each execution then runs the compiled
 * tree against that run's own process variables, function table, client time zone and logger.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.exp.ParseTreeCompileContext;
import com.ralnoro.analytics.ph.common.exp.ParseTreeExecutionContext;
import com.ralnoro.analytics.ph.common.exp.SymbolTable;
import com.ralnoro.analytics.ph.common.jaxb.CodeNodeType;

/**
 * Runs one piece of code (expression-language statements) against the process variables.
 */
public class CodeNode extends ForwardingNode {
	private static final long serialVersionUID = 1L;

	private final ParseTree _code;

	protected CodeNode(FlowInitializationContext ic, Path parent, CodeNodeType metadata) {
		super(ic, parent, metadata);
		try {
			_code = ParseTree.compileStatements(metadata.getExpression(),
					new ParseTreeCompileContext(new SymbolTable(ic.getProcessVariables()), ic.getUserDefinedFunctionTable()));
		} catch (RuntimeException e) {
			throw new RDMAssertionException("Unexpected error while compiling code of node " + getName() + ": " + metadata.getExpression(), e);
		}
	}

	@Override
	public void execute(FlowExecutionContext context) throws RTDMException {
		// The compiled tree is shared by every run; only the execution context is new each time.
		ParseTree.execAndAllowNull(_code, new ParseTreeExecutionContext(context.getProcessVariables(),
				context.getUserDefinedFunctionTable(), context.getEventInfo().getClientTimeZoneId(), context.getLogger()));
	}

	@Override
	public String toString() {
		return super.toString() + ", type=code, " + _code.getExpression();
	}
}
