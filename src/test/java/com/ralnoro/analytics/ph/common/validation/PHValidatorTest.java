/*
 * Builds working sets in memory and runs PHValidator over them, checking error counts and message
 * prefixes. codeActivity always gives activity "Calc" with method twice(x in, y out), whose body
 * is the given code. flow gives start -> call -> set, where the start rule and the called
 * activity's name vary. All variables and parameters are INT.
 */
package com.ralnoro.analytics.ph.common.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodBodyType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeEntryType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventTypes;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ForwardingNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToActivityMethodVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.TransitionType;
import com.ralnoro.analytics.ph.common.jaxb.VariableDefinitionType;
import com.ralnoro.analytics.ph.common.util.InMemoryWorkingSet;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.activity.ActivityFactory;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class PHValidatorTest {
    /**
     * Of two flows, only the one that calls an activity missing from the working set and whose
     * rule does not compile gets errors, and both errors name it.
     */
    @Test
    public void errorsNameOnlyTheInvalidFlow() {
        WorkingSet ws = new InMemoryWorkingSet("test");
        ws.addEvent(event("E1"));
        ws.addEvent(event("E2"));
        // x and y are the method's own parameters, so this code compiles.
        ws.addActivity(codeActivity("y = x * 2"));
        ws.addFlow(flow("Good", "E1", "Calc", "a > 0"));
        // Good has a compilable rule and calls the existing activity. Bad calls an activity that
        // is not in the set and has an incomplete rule, so only Bad should produce errors.
        ws.addFlow(flow("Bad", "E2", "Missing", "a >"));

        ValidationResultsHolder results = PHValidator.validate(ws);

        // Passing results.toString() as the message shows every result when the count is wrong.
        assertEquals(results.toString(), 2, results.getErrors().size());
        for (ValidationResult result : results.getErrors())
            assertTrue(result.getMessage(), result.getMessage().startsWith("Flow \"Bad\", node "));
        assertTrue(results.getWarnings().isEmpty());
    }

    /** A code activity method that does not compile is an error of that activity. */
    @Test
    public void codeActivityMethodThatDoesNotCompile() {
        WorkingSet ws = new InMemoryWorkingSet("test");
        // "unknown" is neither an input nor an output of twice, so the body cannot compile.
        ws.addActivity(codeActivity("y = unknown * 2"));

        ValidationResultsHolder results = PHValidator.validate(ws);

        // With no flows in the set, the single error comes from the activity alone.
        assertEquals(results.toString(), 1, results.getErrors().size());
        assertTrue(results.toString(), results.getErrors().get(0).getMessage().startsWith("Activity \"Calc\", method \"twice\": Its code does not compile:"));
    }

    /** The design server's check of one rule: an unknown variable gives one positioned error. */
    @Test
    public void transitionExpressionWithUnknownVariable() {
        FunctionTable fnTable = new FunctionTable();
        // An empty result list means the rule is valid, since "a" is declared.
        assertTrue(PHValidator.validateTransitionExpression(Locale.ENGLISH, "a > 1", Arrays.asList(variable("a")), fnTable).isEmpty());
        // "c" is not among the given variables, so exactly one error is returned.
        assertEquals(1, PHValidator.validateTransitionExpression(Locale.ENGLISH, "c > 1", Arrays.asList(variable("a")), fnTable).size());
    }

    private static EventDefinition event(String name) {
        EventDefinition retVal = new EventDefinition();
        retVal.setName(name);
        retVal.setType(EventTypes.REQUESTREPLY);
        return retVal;
    }

    /** Code activity "Calc" with method twice(in x, out y). */
    private static ActivityDefinition codeActivity(String code) {
        ActivityMethodDefinitionType method = new ActivityMethodDefinitionType();
        method.setName("twice");
        method.getInputParameters().add(parameter("x"));
        method.getOutputParameters().add(parameter("y"));
        method.setBody(new ActivityMethodBodyType());
        method.getBody().setExpression(code);
        ActivityDefinition retVal = new ActivityDefinition();
        retVal.setName("Calc");
        // The class name of the Code activity type makes this a code activity, and that is what
        // gets its body expression compiled, as the second test relies on.
        retVal.setJavaClassName(ActivityFactory.Type.Code.getExecutableClassName());
        retVal.getMethods().add(method);
        return retVal;
    }

    /**
     * start -(rule)-> call (activity.twice: a -> x, y -> b) -> set (b = Calc.twice(b)).
     */
    private static FlowDefinition flow(String name, String eventName, String activityName, String rule) {
        FlowDefinition retVal = new FlowDefinition();
        retVal.setName(name);
        retVal.setEventName(eventName);
        retVal.getProcessVariables().add(variable("a"));
        retVal.getProcessVariables().add(variable("b"));
        ForwardingNodeType start = new ForwardingNodeType();
        start.setName("start");
        // The start node's only transition carries the rule under test, so a rule that does not
        // compile is charged to this flow.
        start.getTransitions().add(transition("call", rule));
        retVal.setStartNode(start);
        ActivityMethodCallNodeType call = new ActivityMethodCallNodeType();
        call.setName("call");
        call.setActivityName(activityName);
        call.setActivityMethodName("twice");
        // Process variable a feeds parameter x, and result y is written back to b.
        call.getInputParameterMappings().add(mapping("a", "x"));
        call.getOutputParameterMappings().add(mapping("b", "y"));
        // No rule, so the call node always goes on to set.
        call.getTransitions().add(transition("set", null));
        retVal.getActivityMethodCallNodes().add(call);
        AssignmentNodeType set = new AssignmentNodeType();
        set.setName("set");
        AssignmentNodeEntryType entry = new AssignmentNodeEntryType();
        entry.setProcessVariableName("b");
        // Calls Calc by name. Calc is in both test sets, so this expression refers to a known
        // activity even in the Bad flow.
        entry.setExpr("Calc.twice(b)");
        set.getAssignments().add(entry);
        retVal.getAssignmentNodes().add(set);
        return retVal;
    }

    private static TransitionType transition(String destination, String rule) {
        TransitionType retVal = new TransitionType();
        // The transition name is derived from the destination, for example "to call".
        retVal.setName("to " + destination);
        retVal.setDestinationNodeName(destination);
        retVal.setRule(rule);
        return retVal;
    }

    private static ProcessVariableToActivityMethodVariableMapType mapping(String processVariable, String parameter) {
        ProcessVariableToActivityMethodVariableMapType retVal = new ProcessVariableToActivityMethodVariableMapType();
        // The caller side is the flow's process variable and the callee side is the method's
        // parameter.
        retVal.setCaller(processVariable);
        retVal.setCallee(parameter);
        return retVal;
    }

    private static VariableDefinitionType variable(String name) {
        VariableDefinitionType retVal = new VariableDefinitionType();
        retVal.setName(name);
        // Every variable is INT, so the comparisons and the arithmetic in the tests work on
        // integers.
        retVal.setType(DataTypes.INT);
        return retVal;
    }

    private static ParameterDefinitionType parameter(String name) {
        ParameterDefinitionType retVal = new ParameterDefinitionType();
        retVal.setName(name);
        retVal.setType(DataTypes.INT);
        return retVal;
    }
}
