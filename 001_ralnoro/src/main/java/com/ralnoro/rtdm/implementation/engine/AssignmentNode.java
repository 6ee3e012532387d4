/*
 * A flow node that sets process variables from expressions. Each entry is compiled once, when the
 * flow is built, against the flow's process variables and user-defined function table. Execution
 * then runs the compiled trees in metadata order against the current event's variables.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.exp.ParseTreeExecutionContext;
import com.ralnoro.analytics.ph.common.exp.exception.SemanticException;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeEntryType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType;

import java.util.ArrayList;
import java.util.List;

public final class AssignmentNode extends ForwardingNode
{
	@SuppressWarnings("unused")
	private static final long serialVersionUID = -3035866423944418542L;
	/**
	 * Holds one compiled tree per metadata entry, in the same order; only the constructor fills
	 * it.
	 */
	private final List<ParseTree> _assignments = new ArrayList<ParseTree>();
	
	@SuppressWarnings("deprecation")
  protected AssignmentNode(FlowInitializationContext ic, Path parent, AssignmentNodeType metadata)
	{
		super(ic, parent, metadata);
		for (AssignmentNodeEntryType entry : metadata.getAssignments())
		{
			try
      {
			  // A compile failure is rethrown as RDMAssertionException naming the variable and the
			  // expression, so it surfaces when the flow is built, not when an event runs.
			  ParseTree parseTree = ParseTree.compileExpressionForAssignmentNode(entry.getProcessVariableName(), entry.getExpr(), ic.getProcessVariables(),
		                                                                       ic.getUserDefinedFunctionTable());
	      _assignments.add(parseTree);
	    } catch (SemanticException e) {
	      //catch compile-time error, e.g. attempting to assign the wrong data type.
        throw new RDMAssertionException("Unexpected error while compiling assignment: "+entry.getProcessVariableName()+" = "+entry.getExpr(),e);
      }
		}
	}
	
	@Override
	public void execute(FlowExecutionContext context) throws RTDMException
	{
		for (ParseTree parseTree : _assignments) // exec each expr in the context
		{
      // A fresh execution context is built for each assignment from the flow context's process
      // variables, function table and logger, and from the client time zone taken from the event
      // header.
      ParseTreeExecutionContext parserExecutionContext = new ParseTreeExecutionContext(
                                                                                         context.getProcessVariables(),
                                                                                         context.getUserDefinedFunctionTable(),
                                                                                         context.getEventInfo().getClientTimeZoneId(), context.getLogger());
      
      parseTree.exec(parserExecutionContext);
		}
	}
	
	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString()+"type=assignment,");
		for (ParseTree assignment : _assignments)
		{
			// Each compiled expression is appended after a comma, in execution order.
			sb.append(", "+assignment.getExpression());
		}
		return sb.toString();
	}
}
