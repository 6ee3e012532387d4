/*
 * Checks a whole working set in one pass. The pass first builds a function table from the methods
 * of every code activity, then checks system resources, activities and flows against the working
 * set and that table. The process variables of each flow form a variable list; the flow's nodes,
 * transitions and fault paths are checked and compiled against that list. Fault paths go through
 * the same path walk as the flow itself, recursively. Every finding lands in one results holder,
 * as an error except for unreachable nodes, which are warnings; parser errors are caught per item,
 * so one bad expression does not stop the walk.
 */
package com.ralnoro.analytics.ph.common.validation;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.CaseInsensitiveMap;
import com.ralnoro.analytics.ph.common.CaseInsensitiveSet;
import com.ralnoro.analytics.ph.common.MetadataUtils;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.VariableListLoader;
import com.ralnoro.analytics.ph.common.exp.FunctionSignature;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.exp.ParseTreeCompileContext;
import com.ralnoro.analytics.ph.common.exp.ParseTreeType;
import com.ralnoro.analytics.ph.common.exp.exception.ParserException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeEntryType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType;
import com.ralnoro.analytics.ph.common.jaxb.CodeNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ErrorDefinitionToFaultPathMapType;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.FaultPathDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ForwardingNodeType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.MessageType;
import com.ralnoro.analytics.ph.common.jaxb.NamedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToActivityMethodVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToEventVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType;
import com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.TransitionType;
import com.ralnoro.analytics.ph.common.jaxb.VariableDefinitionType;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.activity.ActivityFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Walks a working set and records what the engine could not build or run: references (events,
 * activities and their methods, global variables, system resources, variables, nodes, fault
 * paths) that do not resolve within the working set, and expressions and code activity methods
 * that do not compile against it. Findings name the item they are about; nodes that no transition
 * reaches are warnings.
 */
public class WorkingSetValidatingVisitor {
    private final WorkingSet _ws;
    /**
     * Every check writes into this one holder, and visit returns it.
     */
    private final ValidationResultsHolder _results = new ValidationResultsHolder();
    /** The methods of every code activity of the working set, which expressions may call. */
    private final FunctionTable _fnTable = new FunctionTable();
    /** Flow name by event name, to find two flows of one event. */
    private final Map<String, String> _flowByEvent = new CaseInsensitiveMap<String>();

    WorkingSetValidatingVisitor(WorkingSet ws) {
        _ws = ws;
    }

    /** The signature of a code activity method, or null if two of its parameters share a name. */
    public static FunctionSignature ActivityMethodToFunctionSignature(String activityName, ActivityMethodDefinitionType method) {
        try {
            return new FunctionSignature(activityName, method);
        } catch (RDMAssertionException e) {
            // Callers read null as "no signature": readCodeActivityMethod leaves such a method out
            // of the table, and visitActivity reports it.
            return null;
        }
    }

    /** Adds a code activity method to the table of functions expressions may call. */
    public static void readCodeActivityMethod(FunctionTable fnTable, String activityName, ActivityMethodDefinitionType method) {
        FunctionSignature signature = ActivityMethodToFunctionSignature(activityName, method);
        // Only valid signatures enter the table, so a method whose parameters clash cannot be
        // called from any expression.
        if (signature != null)
            fnTable.add(signature);
    }

    ValidationResultsHolder visit() {
        // The table is complete before anything below compiles, so an expression may call a method
        // of a code activity listed later in the working set, or of its own activity.
        for (ActivityDefinition activity : _ws.getActivities()) {
            if (ActivityFactory.Type.getType(activity) == ActivityFactory.Type.Code) {
                for (ActivityMethodDefinitionType method : activity.getMethods())
                    readCodeActivityMethod(_fnTable, activity.getName(), method);
            }
        }
        for (SystemResourceDefinitionType resource : _ws.getSystemResources()) {
            // Each name the resource refers to must resolve to a resource of the working set; the
            // finding names the referring resource.
            for (String name : MetadataUtils.getAllSystemResourceNames(resource))
                checkFound(item("Resource", resource), "system resource", name, !_ws.findSystemResourceByName(name).isEmpty());
        }
        for (ActivityDefinition activity : _ws.getActivities())
            visitActivity(activity);
        for (FlowDefinition flow : _ws.getFlows())
            visitFlow(flow);
        return _results;
    }

    private void visitActivity(ActivityDefinition activity) {
        String item = item("Activity", activity);
        // Resource references are checked for every activity type; only code activities go on to
        // have their methods checked.
        for (String name : MetadataUtils.getAllSystemResourceNames(activity))
            checkFound(item, "system resource", name, !_ws.findSystemResourceByName(name).isEmpty());
        if (ActivityFactory.Type.getType(activity) != ActivityFactory.Type.Code)
            return;
        for (ActivityMethodDefinitionType method : activity.getMethods()) {
            String methodItem = item + ", method \"" + method.getName() + "\"";
            final FunctionSignature signature = ActivityMethodToFunctionSignature(activity.getName(), method);
            // Branch order matters: a missing body is reported ahead of a parameter clash, so each
            // method gets at most one of these errors. Only a method with code and a signature is
            // compiled, against the full table.
            if (!method.isSetBody() || !method.getBody().isSetExpression())
                error(methodItem, "has no code.", null);
            else if (signature == null)
                error(methodItem, "has two parameters of one name.", null);
            else
                compile(methodItem, "Its code", () -> signature.compile(_fnTable));
        }
    }

    private void visitFlow(FlowDefinition flow) {
        String item = item("Flow", flow);
        // first gives null when no event matches; the missing event is reported, and later
        // message-variable checks then skip silently.
        EventDefinition event = first(_ws.findEventByName(flow.getEventName()));
        checkFound(item, "event", flow.getEventName(), event != null);
        // The map ignores case, so flows on "Order" and "order" conflict. put returns the earlier
        // flow's name and stores the later one, so a third flow on that event is reported against
        // the second.
        String otherFlow = _flowByEvent.put(flow.getEventName(), flow.getName());
        if (otherFlow != null)
            error(item, "Its event \"" + flow.getEventName() + "\" is also the event of flow \"" + otherFlow + "\".", null);

        // Each flow gets a fresh list, so its nodes see only the variables defined on this flow.
        VariableList pvs = VariableListLoader.createVariableList();
        for (VariableDefinitionType def : flow.getProcessVariables()) {
            // On a duplicate the first definition stays in the list and each later one is
            // reported.
            if (pvs.findReference(def.getName()) != null)
                error(item, "Process variable \"" + def.getName() + "\" is defined more than once.", null);
            else
                VariableListLoader.add(pvs, new Variable(def.getName(), def.getType(), def.isArray()));
        }
        for (GlobalVariableToProcessVariableMapType map : flow.getGlobalVariableToProcessVariableMappings()) {
            // Here the caller is a global variable name and the callee a process variable.
            checkFound(item, "global variable", map.getCaller(), !_ws.findGlobalVariableByName(map.getCaller()).isEmpty());
            checkVariable(item, pvs, map.getCallee());
        }
        for (EventVariableToProcessVariableMapType map : flow.getRequestMappings()) {
            // Request mappings run the other way: the callee is the process variable and the
            // caller a variable of the event's request message.
            checkVariable(item, pvs, map.getCallee());
            checkMessageVariable(item, event, false, map.getCaller());
        }
        // Without a start node none of the flow's nodes are visited, so their transitions and
        // expressions go unchecked.
        if (flow.getStartNode() == null)
            error(item, "It has no start node.", null);
        else
            visitPath(new PathContext(item, flow, event, pvs), flow.getStartNode(), MetadataUtils.getDestinationNodes(flow), true);
    }

    /** What the nodes of one flow (or of its fault paths) are checked against. */
    private static final class PathContext {
        final String _item;
        final FlowDefinition _flow;
        final EventDefinition _event;
        final VariableList _pvs;

        PathContext(String item, FlowDefinition flow, EventDefinition event, VariableList pvs) {
            _item = item;
            _flow = flow;
            _event = event;
            _pvs = pvs;
        }
    }

    /**
     * Checks the nodes of the flow itself or of a fault path: transitions lead to nodes of the same
     * path, and every node is reached from the start node.
     */
    private void visitPath(PathContext pc, ForwardingNodeType start, List<ForwardingNodeType> nodes, boolean isFlow) {
        // A plain HashMap, so node names and transition destinations must match exactly, case
        // included; on a duplicate name the later node replaces the earlier one in the map.
        Map<String, ForwardingNodeType> byName = new HashMap<String, ForwardingNodeType>();
        for (ForwardingNodeType node : nodes) {
            if (byName.put(node.getName(), node) != null)
                error(pc._item, "Node \"" + node.getName() + "\" is defined more than once.", null);
        }
        List<ForwardingNodeType> all = new ArrayList<ForwardingNodeType>(nodes);
        // For the flow, the start node is checked along with the others by putting it first; for a
        // fault path the start node is already one of the nodes.
        if (isFlow)
            all.add(0, start);
        for (ForwardingNodeType node : all)
            visitNode(pc, node, byName, isFlow);

        Set<ForwardingNodeType> reached = new HashSet<ForwardingNodeType>();
        Deque<ForwardingNodeType> todo = new ArrayDeque<ForwardingNodeType>();
        todo.add(start);
        // Breadth-first walk from the start node along transitions; the reached set stops cycles,
        // so A→B→A ends after visiting two nodes.
        while (!todo.isEmpty()) {
            ForwardingNodeType node = todo.remove();
            if (reached.add(node)) {
                for (TransitionType transition : node.getTransitions()) {
                    // Unknown destinations are skipped here because visitNode has already reported
                    // them.
                    ForwardingNodeType next = byName.get(transition.getDestinationNodeName());
                    if (next != null)
                        todo.add(next);
                }
            }
        }
        // Only nodes of the list are warned about, so the flow's start node never is. Example:
        // with A→B and no transition to C, only C gets a warning.
        for (ForwardingNodeType node : nodes) {
            if (!reached.contains(node))
                _results.addWarning(new ValidationResult(pc._item, "Node \"" + node.getName() + "\" cannot be reached.", null));
        }
    }

    private void visitNode(PathContext pc, ForwardingNodeType node, Map<String, ForwardingNodeType> pathNodes, boolean isFlow) {
        final String item = pc._item + ", node \"" + node.getName() + "\"";
        // One context serves every transition rule and the code of a code node on this node.
        final ParseTreeCompileContext cxt = new ParseTreeCompileContext(pc._pvs, _fnTable);
        for (final TransitionType transition : node.getTransitions()) {
            // An unknown destination is reported, yet the rule is still compiled, so one
            // transition can yield two errors.
            if (!pathNodes.containsKey(transition.getDestinationNodeName()))
                error(item, "Transition \"" + transition.getName() + "\" leads to the unknown node \""
                        + transition.getDestinationNodeName() + "\".", null);
            final String rule = transition.getRule();
            // A null or blank rule is skipped because it always holds, as in PHValidator.
            if (rule != null && rule.trim().length() > 0)
                compile(item, "The rule of transition \"" + transition.getName() + "\"",
                        () -> ParseTree.compileExpression(rule, cxt, ParseTreeType.BOOL));
        }

        Set<String> faultPathNames = new HashSet<String>();
        for (FaultPathDefinitionType path : node.getFaultPaths())
            faultPathNames.add(path.getName());
        // Within the flow itself, fault paths declared on the start node are valid targets for
        // every node; a node inside a fault path sees only its own fault paths. The set matches
        // names with case.
        if (isFlow) {
            for (FaultPathDefinitionType path : pc._flow.getStartNode().getFaultPaths())
                faultPathNames.add(path.getName());
        }
        for (ErrorDefinitionToFaultPathMapType map : node.getErrorToFaultPathMappings()) {
            if (!faultPathNames.contains(map.getFaultPathName()))
                error(item, "Error \"" + map.getErrorName() + "\" leads to the unknown fault path \"" + map.getFaultPathName() + "\".", null);
        }
        for (FaultPathDefinitionType path : node.getFaultPaths()) {
            // The item nests, for example Flow "Main", node "N", fault path "F"; the fault path
            // shares the flow's event and process variables.
            PathContext fpc = new PathContext(item + ", fault path \"" + path.getName() + "\"", pc._flow, pc._event, pc._pvs);
            List<ForwardingNodeType> faultPathNodes = MetadataUtils.getDestinationNodes(path);
            ForwardingNodeType start = null;
            for (ForwardingNodeType pathNode : faultPathNodes) {
                // Match is exact, case included; if several nodes share the name, the last one
                // wins.
                if (pathNode.getName().equals(path.getStartNodeName()))
                    start = pathNode;
            }
            if (start == null)
                error(fpc._item, "Its start node \"" + path.getStartNodeName() + "\" is not one of its nodes.", null);
            else
                visitPath(fpc, start, faultPathNodes, false);
        }

        // At most one kind-specific branch runs; other node kinds get only the transition and
        // fault path checks above.
        if (node instanceof ActivityMethodCallNodeType)
            visitActivityCall(item, pc, (ActivityMethodCallNodeType) node);
        else if (node instanceof SubFlowCallNodeType) {
            SubFlowCallNodeType call = (SubFlowCallNodeType) node;
            EventDefinition event = first(_ws.findEventByName(call.getEventName()));
            checkFound(item, "event", call.getEventName(), event != null);
            for (ProcessVariableToEventVariableMapType map : call.getRequestMappings()) {
                // For a sub-flow call the caller is the process variable and the callee a variable
                // of the called event, from the request message here and from the reply message
                // below.
                checkVariable(item, pc._pvs, map.getCaller());
                checkMessageVariable(item, event, false, map.getCallee());
            }
            for (ProcessVariableToEventVariableMapType map : call.getReplyMappings()) {
                checkVariable(item, pc._pvs, map.getCaller());
                checkMessageVariable(item, event, true, map.getCallee());
            }
        } else if (node instanceof ReplyNodeType) {
            for (EventVariableToProcessVariableMapType map : ((ReplyNodeType) node).getReplyMappings()) {
                checkVariable(item, pc._pvs, map.getCallee());
                // A reply node maps reply variables of this flow's own event, or of nothing if
                // that event was missing.
                checkMessageVariable(item, pc._event, true, map.getCaller());
            }
        } else if (node instanceof AssignmentNodeType) {
            // Assignments compile against the process variables and the function table directly
            // rather than through cxt.
            for (final AssignmentNodeEntryType entry : ((AssignmentNodeType) node).getAssignments())
                compile(item, "The assignment to \"" + entry.getProcessVariableName() + "\"",
                        () -> ParseTree.compileExpressionForAssignmentNode(entry.getProcessVariableName(), entry.getExpr(), pc._pvs, _fnTable));
        } else if (node instanceof CodeNodeType) {
            final String code = ((CodeNodeType) node).getExpression();
            compile(item, "Its code", () -> ParseTree.compileStatements(code, cxt));
        }
    }

    /** The activity and its method exist, and the mappings name existing variables and parameters. */
    private void visitActivityCall(String item, PathContext pc, ActivityMethodCallNodeType call) {
        // A missing activity is reported, but the process variables of its mappings are still
        // checked below.
        ActivityDefinition activity = first(_ws.findActivityByName(call.getActivityName()));
        checkFound(item, "activity", call.getActivityName(), activity != null);
        ActivityMethodDefinitionType method = null;
        if (activity != null) {
            for (ActivityMethodDefinitionType candidate : activity.getMethods()) {
                // Method names match ignoring case; if several match, the last one is kept.
                if (candidate.getName().equalsIgnoreCase(call.getActivityMethodName()))
                    method = candidate;
            }
            // Activities that list no methods (web services, models) learn them elsewhere.
            boolean listsMethods = !activity.getMethods().isEmpty() || ActivityFactory.Type.getType(activity) == ActivityFactory.Type.Code;
            // A code activity must have the method even when it lists none. If the method stays
            // unknown, the parameter names below go unchecked while the process variables are
            // still checked.
            if (method == null && listsMethods)
                error(item, "Activity \"" + activity.getName() + "\" has no method \"" + call.getActivityMethodName() + "\".", null);
        }
        for (ProcessVariableToActivityMethodVariableMapType map : call.getInputParameterMappings()) {
            checkVariable(item, pc._pvs, map.getCaller());
            if (method != null)
                checkName(item, "input parameter", map.getCallee(), names(method.getInputParameters()));
        }
        for (ProcessVariableToActivityMethodVariableMapType map : call.getOutputParameterMappings()) {
            checkVariable(item, pc._pvs, map.getCaller());
            if (method != null)
                checkName(item, "output parameter", map.getCallee(), names(method.getOutputParameters()));
        }
    }

    /** A variable of the event's request (or reply) message; not checked when the event is missing. */
    private void checkMessageVariable(String item, EventDefinition event, boolean isReply, String name) {
        // A null event was already reported by the caller's checkFound, so every mapping of it is
        // skipped.
        if (event == null)
            return;
        MessageType message = isReply ? event.getReplyMessage() : event.getRequestMessage();
        // With no such message the known set is empty, so every name mapped to it is reported.
        checkName(item, "variable of the " + (isReply ? "reply" : "request") + " of event \"" + event.getName() + "\"", name,
                (message == null) ? new CaseInsensitiveSet() : names(message.getVariables()));
    }

    private void checkVariable(String item, VariableList pvs, String name) {
        // findReference returning null means the flow defines no such process variable.
        if (pvs.findReference(name) == null)
            error(item, "The process variable \"" + name + "\" is not defined.", null);
    }

    private void checkName(String item, String what, String name, Set<String> known) {
        if (!known.contains(name))
            error(item, "The " + what + " \"" + name + "\" is not defined.", null);
    }

    private void checkFound(String item, String what, String name, boolean found) {
        if (!found)
            error(item, "The " + what + " \"" + name + "\" is not in the working set.", null);
    }

    /**
     * Only ParserException is caught; any other exception thrown by a compilation leaves visit.
     */
    private void compile(String item, String what, Runnable compilation) {
        try {
            compilation.run();
        } catch (ParserException e) {
            // The cause is kept so the finding's message ends with the parser's own text in the
            // locale asked for.
            error(item, what + " does not compile:", e);
        }
    }

    private void error(String item, String text, ParserException cause) {
        _results.addError(new ValidationResult(item, text, cause));
    }

    private static Set<String> names(List<? extends NamedObjectType> objects) {
        // A case-insensitive set, so parameter and message variable names match regardless of
        // case.
        Set<String> retVal = new CaseInsensitiveSet();
        for (NamedObjectType object : objects)
            retVal.add(object.getName());
        return retVal;
    }

    private static <T> T first(Collection<T> items) {
        // Null or empty gives null; otherwise the first element in the collection's iteration
        // order.
        return (items == null || items.isEmpty()) ? null : items.iterator().next();
    }

    private static String item(String kind, NamedObjectType object) {
        // For example, kind "Flow" and a flow named Main give Flow "Main", which node items
        // extend.
        return kind + " \"" + object.getName() + "\"";
    }
}
