/*
 * Adapts an internal design server to the public DesignServer interface by converting structured
 * arguments and results between the external JAXB types and the internal model through a
 * Translator. Read calls query the internal server first and then convert its result outward.
 * Write calls convert the incoming definition inward before handing it over, and return the
 * internal boolean as is. Calls that carry only names, ids or flags pass those values straight
 * through. The class keeps no state of its own beyond the two collaborators fixed at construction,
 * so each call's outcome depends only on them.
 */
package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.rtdm.designserver.DesignServer;
import com.ralnoro.rtdm.designserver.DesignServerException;
import com.ralnoro.rtdm.designserver.jaxb.ActivityDefinition;
import com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType;
import com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType;
import com.ralnoro.rtdm.designserver.jaxb.DS2GenerationResultType;
import com.ralnoro.rtdm.designserver.jaxb.DataStepPackage;
import com.ralnoro.rtdm.designserver.jaxb.DecisionLogicTargets;
import com.ralnoro.rtdm.designserver.jaxb.EventDefinition;
import com.ralnoro.rtdm.designserver.jaxb.FlowDefinition;
import com.ralnoro.rtdm.designserver.jaxb.FlowSummaryType;
import com.ralnoro.rtdm.designserver.jaxb.GlobalValue;
import com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition;
import com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource;
import com.ralnoro.rtdm.designserver.jaxb.ParserErrorType;
import com.ralnoro.rtdm.designserver.jaxb.SASOperationResultType;
import com.ralnoro.rtdm.designserver.jaxb.SimulationDescriptionType;
import com.ralnoro.rtdm.designserver.jaxb.SimulationStatusType;
import com.ralnoro.rtdm.designserver.jaxb.TestInput;
import com.ralnoro.rtdm.designserver.jaxb.TestOutput;
import com.ralnoro.rtdm.designserver.jaxb.ValidationResultType;
import com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType;
import com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource;
import com.ralnoro.rtdm.designserver.translator.Translator;
import com.ralnoro.rtdm.designserver.ws.FaultMessagesHolder;

import java.util.List;

/**
 * Each public method follows one of three shapes: translate the result only, translate the
 * argument only, or translate both. Exceptions raised by either collaborator propagate unchanged
 * to the caller.
 */
public class TranslatingDesignServerImpl implements DesignServer {

    /**
     * Backing server that does the actual work on internal types; every method in this class ends
     * up in exactly one call on it.
     */
    private final DesignServerInternal _internal;
    /**
     * Converter used in both directions: int2ext* methods turn internal results into JAXB types,
     * ext2int* methods turn JAXB arguments into internal ones.
     */
    private final Translator _translator;

    /**
     * Neither argument is checked here, so a null collaborator only surfaces on the first call
     * that uses it.
     */
    public TranslatingDesignServerImpl(DesignServerInternal internal, Translator translator) {
        _internal = internal;
        _translator = translator;
    }

    /**
     * The internal lookup runs before translation, so a failure in getActivity is thrown before
     * the translator is touched.
     */
    public ActivityDefinition getActivity(String name) throws DesignServerException {
        return _translator.int2ext(_internal.getActivity(name));
    }

    public ActivityMethodDefinitionType getActivityMethod(String activityName, String methodName) throws DesignServerException {
        return _translator.int2ext(_internal.getActivityMethod(activityName, methodName));
    }

    /**
     * List results use dedicated int2ext* methods rather than the overloaded single-object
     * int2ext, one per element type.
     */
    public List<ActivityMethodSummaryType> getActivityMethodSummaries(String activityName) throws DesignServerException {
        return _translator.int2extActivityMethodSummaries(_internal.getActivityMethodSummaries(activityName));
    }

    public List<ActivitySummaryType> getActivitySummaries() throws DesignServerException {
        return _translator.int2extActivitySummaries(_internal.getActivitySummaries());
    }

    public EventDefinition getEvent(String name) throws DesignServerException {
        return _translator.int2ext(_internal.getEvent(name));
    }

    public List<EventDefinition> getEvents() throws DesignServerException {
        return _translator.int2extEvents(_internal.getEvents());
    }

    public FlowDefinition getFlow(String name) throws DesignServerException {
        return _translator.int2ext(_internal.getFlow(name));
    }

    public List<FlowSummaryType> getFlowSummaries() throws DesignServerException {
        return _translator.int2extFlowSummaries(_internal.getFlowSummaries());
    }

    public GlobalVariableDefinition getGlobalVariable(String name) throws DesignServerException {
        return _translator.int2ext(_internal.getGlobalVariable(name));
    }

    public List<GlobalVariableDefinition> getGlobalVariables() throws DesignServerException {
        return _translator.int2extGlobalVariables(_internal.getGlobalVariables());
    }

    public JDBCConnectionResource getJDBCConnectionResource(String name) throws DesignServerException {
        return _translator.int2ext(_internal.getJDBCConnectionResource(name));
    }

    public JDBCLibraryResource getJDBCLibraryResource(String name) throws DesignServerException {
        return _translator.int2ext(_internal.getJDBCLibraryResource(name));
    }

    public List<WSConnectionResource> getWSConnectionResources() throws DesignServerException {
        return _translator.int2extWSConnectionResources(_internal.getWSConnectionResources());
    }

    public List<JDBCConnectionResource> getJDBCConnectionResources() throws DesignServerException {
        return _translator.int2extJDBCConnectionResources(_internal.getJDBCConnectionResources());
    }

    public List<JDBCLibraryResource> getJDBCLibraryResources() throws DesignServerException {
        return _translator.int2extJDBCLibraryResources(_internal.getJDBCLibraryResources());
    }

    public WSConnectionResource getWSConnectionResource(String name) throws DesignServerException {
        return _translator.int2ext(_internal.getWSConnectionResource(name));
    }

    /**
     * The definition is translated before storage, so a translation failure means the internal
     * server is never called. The boolean comes straight from the internal server and is not
     * reinterpreted here.
     */
    public boolean putActivity(ActivityDefinition activity) throws DesignServerException {
        return _internal.putActivity(_translator.ext2int(activity));
    }

    public boolean putEvent(EventDefinition event) throws DesignServerException {
        return _internal.putEvent(_translator.ext2int(event));
    }

    public boolean putFlow(FlowDefinition flow) throws DesignServerException {
        return _internal.putFlow(_translator.ext2int(flow));
    }

    public boolean putGlobalVariable(GlobalVariableDefinition globalVariable) throws DesignServerException {
        return _internal.putGlobalVariable(_translator.ext2int(globalVariable));
    }

    /**
     * Only the method body is translated; the owning activity is identified by the plain
     * activityName string.
     */
    public boolean putActivityMethod(String activityName, ActivityMethodDefinitionType method) throws DesignServerException {
        return _internal.putActivityMethod(activityName, _translator.ext2int(method));
    }

    public boolean putJDBCConnectionResource(JDBCConnectionResource resource) throws DesignServerException {
        return _internal.putJDBCConnectionResource(_translator.ext2int(resource));
    }

    public boolean putJDBCLibraryResource(JDBCLibraryResource resource) throws DesignServerException {
        return _internal.putJDBCLibraryResource(_translator.ext2int(resource));
    }

    public boolean putWSConnectionResource(WSConnectionResource resource) throws DesignServerException {
        return _internal.putWSConnectionResource(_translator.ext2int(resource));
    }
    
    public List<HTTPConnectionResource> getHTTPConnectionResources() throws DesignServerException {
        return _translator.int2extHTTPConnectionResources(_internal.getHTTPConnectionResources());
    }

    public HTTPConnectionResource getHTTPConnectionResource(String name) throws DesignServerException {
        return _translator.int2ext(_internal.getHTTPConnectionResource(name));
    }

    public boolean putHTTPConnectionResource(HTTPConnectionResource resource) throws DesignServerException {
        return _internal.putHTTPConnectionResource(_translator.ext2int(resource));
    }

    /**
     * Removals take only names, so nothing needs translating in either direction.
     */
    public boolean removeActivity(String name) throws DesignServerException {
        return _internal.removeActivity(name);
    }

    public boolean removeActivityMethod(String activityName, String methodName) throws DesignServerException {
        return _internal.removeActivityMethod(activityName, methodName);
    }

    public boolean removeEvent(String name) throws DesignServerException {
        return _internal.removeEvent(name);
    }

    public boolean removeFlow(String name) throws DesignServerException {
        return _internal.removeFlow(name);
    }

    public boolean removeGlobalVariable(String name) throws DesignServerException {
        return _internal.removeGlobalVariable(name);
    }

    /**
     * One removal call covers system resources by name, whereas each resource kind (JDBC
     * connection, JDBC library, web service, HTTP) has its own get and put.
     */
    public boolean removeSystemResource(String name) throws DesignServerException {
        return _internal.removeSystemResource(name);
    }

    /**
     * The flows are converted as a whole list with ext2intFlows, validated internally, and the
     * internal results are converted back, so two translations surround one internal call.
     */
    public List<ValidationResultType> validate(List<FlowDefinition> flows) throws DesignServerException {
        return _translator.int2extValidationResults(_internal.validate(_translator.ext2intFlows(flows)));
    }

    /**
     * The expression text and variable name pass through unchanged; only the process variable
     * definitions are translated inward and the parser errors outward.
     */
    public List<ParserErrorType> validateAssignmentStatement(String expression, List<VariableDefinitionType> processVariables,
            String processVariableName) throws DesignServerException {
        return _translator.int2extParserErrors(_internal.validateAssignmentStatement(expression,
                _translator.ext2intProcessVariables(processVariables), processVariableName));
    }

    public List<ParserErrorType> validateCodeNodeStatement(String expression, List<VariableDefinitionType> processVariables)
            throws DesignServerException {
        return _translator.int2extParserErrors(_internal.validateCodeNodeStatement(expression,
                _translator.ext2intProcessVariables(processVariables)));
    }

    public List<ParserErrorType> validateTransitionExpression(String expression, List<VariableDefinitionType> processVariables)
            throws DesignServerException {
        return _translator.int2extParserErrors(_internal.validateTransitionExpression(expression,
                _translator.ext2intProcessVariables(processVariables)));
    }

    /**
     * Flows and test inputs are translated separately in argument order before the single internal
     * test call, whose outputs are then translated back.
     */
    public List<TestOutput> test(List<FlowDefinition> flows, List<TestInput> testInputs) throws DesignServerException {
        return _translator.int2extTestOutputs(_internal
                .test(_translator.ext2intFlows(flows), _translator.ext2intTestInputs(testInputs)));
    }

    /**
     * Publishing translates in both directions: the activity definition inward and the operation
     * result outward.
     */
    public SASOperationResultType publishActivity(ActivityDefinition activityDefinition) throws DesignServerException {
        return _translator.int2ext(_internal.publishActivity(_translator.ext2int(activityDefinition)));
    }

    /**
     * Dropping needs only the activity name inward but still converts the internal operation
     * result outward.
     */
    public SASOperationResultType dropActivity(String activityName) throws DesignServerException {
        return _translator.int2ext(_internal.dropActivity(activityName));
    }

    /**
     * The DS2 source string goes to the internal server as is; only the generated activity is
     * translated.
     */
    public ActivityDefinition generateActivityFromDS2(String dS2Code) throws DesignServerException {
        return _translator.int2ext(_internal.generateActivityFromDS2(dS2Code));
    }

    public ActivityDefinition generateActivityFromDataStep(DataStepPackage dataStepPackage) throws DesignServerException {
        return _translator.int2ext(_internal.generateActivityFromDataStep(_translator.ext2int(dataStepPackage)));
    }

    /**
     * Flow names are passed as strings; only the combined generation result is converted.
     */
    public DS2GenerationResultType generateDS2PackagesFromFlows(List<String> flowNames) throws DesignServerException {
        return _translator.int2ext(_internal.generateDS2PackagesFromFlows(flowNames));
    }

    /**
     * Unlike the other translating calls this one declares FaultMessagesHolder, and only the list
     * of decision logic targets is translated inward; names, folder, sub-flow names and the
     * overwrite flag pass through.
     */
    public SASOperationResultType publishDecisionLogicObject(String name, String topFlowName, String smrFolder,
            List<String> subFlowName, List<DecisionLogicTargets> decisionLogicTarget, boolean overwrite)
            throws FaultMessagesHolder {
        return _translator.int2ext(_internal.publishDecisionLogicObject(name, topFlowName, smrFolder, subFlowName,
                _translator.ext2int(decisionLogicTarget), overwrite));
    }

    /**
     * A pure pass-through: both inputs are strings and the result is a plain boolean, so the
     * translator is not involved.
     */
    public boolean checkForDecisionLogicObject(String name, String smrFolder) throws FaultMessagesHolder {
        return _internal.checkForDecisionLogicObject(name, smrFolder);
    }

    /**
     * Three separate translations feed one call: the flows, the global values and the simulation
     * description. The returned id is a primitive long and is handed back untranslated, ready to
     * be passed to getSimulationStatus.
     */
    public long submitSimulation(List<FlowDefinition> flows, List<GlobalValue> globalValues,
            SimulationDescriptionType simulationDescription) throws DesignServerException {
        return _internal.submitSimulation(_translator.ext2intFlows(flows), _translator.ext2intGlobalValues(globalValues),
                _translator.ext2int(simulationDescription));
    }

    /**
     * The id is passed as the same long returned by submitSimulation, and only the status object
     * is translated back.
     */
    public SimulationStatusType getSimulationStatus(long simulationId) throws DesignServerException {
        return _translator.int2ext(_internal.getSimulationStatus(simulationId));
    }

    /**
     * Releasing is delegated entirely to the internal server; the translator has nothing to free
     * here.
     */
    @Override
    public void release() {
        _internal.release();
    }
    
    /**
     * Reports the internal server's description, so log output shows the backing server rather
     * than this adapter.
     */
    @Override
    public String toString() {
        return _internal.toString();
    }
}
