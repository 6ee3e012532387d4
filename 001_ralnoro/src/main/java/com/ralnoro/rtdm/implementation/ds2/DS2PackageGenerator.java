/*
 * Turns each flow of the working set into DS2 package text and concatenates the packages in the
 * working set's flow order. For each flow, the event is looked up first in the working set and
 * then in the repository. Its request and reply variables become the parameters of execute, and
 * the flow's nodes become labelled blocks joined by goto statements built from the transitions.
 * Node names pass through label, so gotos and blocks agree on the same sanitized names. Every type
 * passes through type, which logs a warning for anything it cannot map exactly.
 */
package com.ralnoro.rtdm.implementation.ds2;

import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeEntryType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType;
import com.ralnoro.analytics.ph.common.jaxb.CodeNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ForwardingNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToActivityMethodVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToEventVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType;
import com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.TransitionType;
import com.ralnoro.analytics.ph.common.jaxb.VariableBaseType;
import com.ralnoro.analytics.ph.common.jaxb.VariableDefinitionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.WorkingSetFactory;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes DS2 code for the flows of a working set: one package per flow, its process variables as
 * package variables and one method "execute" taking the event's request variables and, as in_out
 * parameters, its reply variables. Each node becomes a labelled block; transitions become
 * conditional jumps, activity and subflow calls calls of the packages of the same names.
 * Expressions are written as the flow holds them.
 */
public class DS2PackageGenerator {
    /**
     * Progress and warnings go to log, which is flushed once at the end. The returned text holds
     * every package, each ending in a blank line.
     */
    public String GeneratePackages(WorkingSetFactory wsf, RDMRepositoryInterface repository, PrintWriter log) {
        WorkingSet ws = wsf.getWorkingSet();
        StringBuilder sb = new StringBuilder();
        for (FlowDefinition flow : ws.getFlows()) {
            log.println("NOTE: Generating package " + flow.getName() + ".");
            generate(sb, flow, event(ws, flow.getEventName(), repository), ws, log);
        }
        log.flush();
        return sb.toString();
    }

    /**
     * Returns the first event of that name found in the working set; only when there is none is
     * the repository asked. A null from the repository makes generate omit the event parameters
     * and log a warning.
     */
    private static EventDefinition event(WorkingSet ws, String name, RDMRepositoryInterface repository) {
        for (EventDefinition e : ws.findEventByName(name))
            return e;
        return repository.getEvent(name);
    }

    private static void generate(StringBuilder sb, FlowDefinition flow, EventDefinition event, WorkingSet ws, PrintWriter log) {
        // overwrite=yes lets the package replace one of the same name.
        sb.append("package ").append(flow.getName()).append(" / overwrite=yes;\n");
        // Process variables are declared at package level, before the method, so every labelled
        // block in execute can use them.
        for (VariableDefinitionType v : flow.getProcessVariables())
            sb.append("   dcl ").append(type(v, log)).append(' ').append(v.getName()).append(";\n");
        sb.append("   method execute(");
        String sep = "";
        if (event != null) {
            if (event.getRequestMessage() != null)
                for (ParameterDefinitionType p : event.getRequestMessage().getVariables()) {
                    // Event variables get an "ev_" prefix so they cannot clash with process
                    // variables of the same name; e.g. request variable score becomes parameter
                    // ev_score.
                    sb.append(sep).append(type(p, log)).append(" ev_").append(p.getName());
                    sep = ", ";
                }
            if (event.getReplyMessage() != null)
                for (ParameterDefinitionType p : event.getReplyMessage().getVariables()) {
                    // Reply variables come after all request variables, as in_out parameters, so
                    // Reply blocks can assign ev_ values that the caller sees after the call.
                    sb.append(sep).append("in_out ").append(type(p, log)).append(" ev_").append(p.getName());
                    sep = ", ";
                }
        } else
            log.println("WARNING: Event " + flow.getEventName() + " of flow " + flow.getName() + " is missing.");
        sb.append(");\n");
        // At method start, each mapped process variable is set from its event parameter, e.g.
        // callee total and caller amount give "total = ev_amount;".
        for (EventVariableToProcessVariableMapType m : flow.getRequestMappings())
            sb.append("      ").append(m.getCallee()).append(" = ev_").append(m.getCaller()).append(";\n");
        List<ForwardingNodeType> nodes = new ArrayList<ForwardingNodeType>();
        // The start node is added first so its block comes first in execute and runs on entry. The
        // other kinds follow in a fixed order that does not steer control, since no block falls
        // into the next one.
        nodes.add(flow.getStartNode());
        nodes.addAll(flow.getAssignmentNodes());
        nodes.addAll(flow.getCodeNodes());
        nodes.addAll(flow.getActivityMethodCallNodes());
        nodes.addAll(flow.getSubFlowCallNodes());
        nodes.addAll(flow.getConcurrentWaitNodes());
        nodes.addAll(flow.getReplyNodes());
        // Null entries, such as a missing start node, are skipped.
        for (ForwardingNodeType node : nodes)
            if (node != null)
                node(sb, node, ws);
        // Closes execute with a final return, then ends the method and the package.
        sb.append("      return;\n   end;\nendpackage;\n\n");
    }

    /**
     * Writes one labelled block: the node's own statements according to its kind, then its
     * transitions. A node of none of the listed kinds gets only its transitions.
     */
    private static void node(StringBuilder sb, ForwardingNodeType node, WorkingSet ws) {
        sb.append("   ").append(label(node.getName())).append(":\n");
        if (node instanceof AssignmentNodeType)
            for (AssignmentNodeEntryType a : ((AssignmentNodeType) node).getAssignments())
                sb.append("      ").append(a.getProcessVariableName()).append(" = ").append(a.getExpr()).append(";\n");
        else if (node instanceof CodeNodeType)
            sb.append("      ").append(((CodeNodeType) node).getExpression()).append("\n");
        else if (node instanceof ActivityMethodCallNodeType) {
            ActivityMethodCallNodeType call = (ActivityMethodCallNodeType) node;
            // Each call declares its own package instance named after the node label plus "_p";
            // e.g. node "Get Offer" gives n_Get_Offer_p, so two calls of the same activity do not
            // share an instance.
            sb.append("      dcl package ").append(call.getActivityName()).append(' ').append(label(node.getName())).append("_p();\n");
            sb.append("      ").append(label(node.getName())).append("_p.").append(call.getActivityMethodName()).append('(');
            String sep = "";
            // Arguments are passed by position: first the caller process variables of the input
            // mappings, then those of the output mappings, in list order. The callee names are not
            // written.
            for (ProcessVariableToActivityMethodVariableMapType m : call.getInputParameterMappings()) {
                sb.append(sep).append(m.getCaller());
                sep = ", ";
            }
            for (ProcessVariableToActivityMethodVariableMapType m : call.getOutputParameterMappings()) {
                sb.append(sep).append(m.getCaller());
                sep = ", ";
            }
            sb.append(");\n");
        } else if (node instanceof SubFlowCallNodeType) {
            SubFlowCallNodeType call = (SubFlowCallNodeType) node;
            String subflow = call.getEventName();
            // The event name is replaced by the name of the flow serving that event, with the last
            // match in the working set winning. With no match, the event name itself is used as
            // the package name.
            for (FlowDefinition f : ws.getFlows())
                if (call.getEventName().equals(f.getEventName()))
                    subflow = f.getName();
            sb.append("      dcl package ").append(subflow).append(' ').append(label(node.getName())).append("_p();\n");
            sb.append("      ").append(label(node.getName())).append("_p.execute(");
            String sep = "";
            // Uses the same positional rule as activity calls, matching the generated execute's
            // order of request parameters then in_out reply parameters.
            for (ProcessVariableToEventVariableMapType m : call.getRequestMappings()) {
                sb.append(sep).append(m.getCaller());
                sep = ", ";
            }
            for (ProcessVariableToEventVariableMapType m : call.getReplyMappings()) {
                sb.append(sep).append(m.getCaller());
                sep = ", ";
            }
            sb.append(");\n");
        } else if (node instanceof ReplyNodeType) {
            // Reply mappings copy process variables into the ev_ parameters before the return, so
            // the caller gets the reply values.
            for (EventVariableToProcessVariableMapType m : ((ReplyNodeType) node).getReplyMappings())
                sb.append("      ev_").append(m.getCaller()).append(" = ").append(m.getCallee()).append(";\n");
            sb.append("      return;\n");
        } else if (node instanceof ConcurrentWaitNodeType)
            sb.append("      /* the calls before this node ran one after the other */\n");
        boolean unconditional = false;
        // Transitions are written in list order, so the first one whose rule holds is taken. An
        // empty or blank rule gives a plain goto.
        for (TransitionType t : node.getTransitions()) {
            if (t.getRule() == null || t.getRule().trim().length() == 0) {
                sb.append("      goto ").append(label(t.getDestinationNodeName())).append(";\n");
                unconditional = true;
            } else
                sb.append("      if (").append(t.getRule()).append(") then goto ").append(label(t.getDestinationNodeName())).append(";\n");
        }
        // Without a plain goto, control would fall into the next block when no rule holds, so a
        // return is added. Reply blocks already end in return.
        if (!unconditional && !(node instanceof ReplyNodeType))
            sb.append("      return;\n");
    }

    private static String label(String nodeName) {
        // Replaces every character outside letters, digits and underscore; e.g. "Score-1 ok" gives
        // "n_Score_1_ok". Names that differ only in replaced characters map to the same label.
        return "n_" + nodeName.replaceAll("[^A-Za-z0-9_]", "_");
    }

    /**
     * Arrays are declared with their element type after a warning. Any type beyond the five listed
     * becomes varchar(32767), also with a warning.
     */
    private static String type(VariableBaseType v, PrintWriter log) {
        if (v.isArray())
            log.println("WARNING: Array variable " + v.getName() + " is declared as a single value.");
        switch (v.getType()) {
            case BOOLEAN :
                return "integer";
            case INT :
                return "bigint";
            case FLOAT :
                return "double";
            case DATETIME :
                return "timestamp";
            case STRING :
                return "varchar(32767)";
            default :
                log.println("WARNING: Table variable " + v.getName() + " has no DS2 counterpart; it is declared as text.");
                return "varchar(32767)";
        }
    }
}
