/*
 * Declares the operations a design server offers over one repository, all in the external model's
 * JAXB types: reading, storing and removing activities and their methods, events, flows, global
 * variables and connection and library resources; checking flows and expressions; test runs;
 * publishing and generating activities and decision logic; and submitting simulations and polling
 * their state. A caller uses one instance for a session and calls release last.
 */
package com.ralnoro.rtdm.designserver;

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
import com.ralnoro.rtdm.designserver.ws.FaultMessagesHolder;

import java.util.List;

/**
 * The design server's operations on one repository, in the external (SOAP) model. Every operation is
 * declared here itself: DesignServerWebserviceFactory dispatches through getDeclaredMethods() by name.
 */
public interface DesignServer
{
    /**
     * Reads come in two shapes, one item by name or a list; activities, activity methods and flows
     * are listed as summary types, while events, global variables and resources list full
     * definitions.
     */
    ActivityDefinition getActivity(String name) throws DesignServerException;
    /**
     * Activity methods are addressed by activity name plus method name in reads, puts and removes
     * alike.
     */
    ActivityMethodDefinitionType getActivityMethod(String activityName, String methodName) throws DesignServerException;
    List<ActivityMethodSummaryType> getActivityMethodSummaries(String activityName) throws DesignServerException;
    List<ActivitySummaryType> getActivitySummaries() throws DesignServerException;
    EventDefinition getEvent(String name) throws DesignServerException;
    List<EventDefinition> getEvents() throws DesignServerException;
    FlowDefinition getFlow(String name) throws DesignServerException;
    List<FlowSummaryType> getFlowSummaries() throws DesignServerException;
    GlobalVariableDefinition getGlobalVariable(String name) throws DesignServerException;
    List<GlobalVariableDefinition> getGlobalVariables() throws DesignServerException;
    JDBCConnectionResource getJDBCConnectionResource(String name) throws DesignServerException;
    JDBCLibraryResource getJDBCLibraryResource(String name) throws DesignServerException;
    List<WSConnectionResource> getWSConnectionResources() throws DesignServerException;
    List<JDBCConnectionResource> getJDBCConnectionResources() throws DesignServerException;
    List<JDBCLibraryResource> getJDBCLibraryResources() throws DesignServerException;
    WSConnectionResource getWSConnectionResource(String name) throws DesignServerException;
    /**
     * Writes take a whole external definition and return a boolean; each resource kind has its own
     * put, but every resource kind is removed through the one removeSystemResource.
     */
    boolean putActivity(ActivityDefinition activity) throws DesignServerException;
    boolean putEvent(EventDefinition event) throws DesignServerException;
    boolean putFlow(FlowDefinition flow) throws DesignServerException;
    boolean putGlobalVariable(GlobalVariableDefinition globalVariable) throws DesignServerException;
    boolean putActivityMethod(String activityName, ActivityMethodDefinitionType method) throws DesignServerException;
    boolean putJDBCConnectionResource(JDBCConnectionResource resource) throws DesignServerException;
    boolean putJDBCLibraryResource(JDBCLibraryResource resource) throws DesignServerException;
    boolean putWSConnectionResource(WSConnectionResource resource) throws DesignServerException;
    List<HTTPConnectionResource> getHTTPConnectionResources() throws DesignServerException;
    HTTPConnectionResource getHTTPConnectionResource(String name) throws DesignServerException;
    boolean putHTTPConnectionResource(HTTPConnectionResource resource) throws DesignServerException;
    boolean removeActivity(String name) throws DesignServerException;
    boolean removeActivityMethod(String activityName, String methodName) throws DesignServerException;
    boolean removeEvent(String name) throws DesignServerException;
    boolean removeFlow(String name) throws DesignServerException;
    boolean removeGlobalVariable(String name) throws DesignServerException;
    boolean removeSystemResource(String name) throws DesignServerException;
    /**
     * validate takes flow definitions themselves rather than names; the three expression checks
     * take the process variables in scope and return parser errors, and an assignment also names
     * the variable it assigns.
     */
    List<ValidationResultType> validate(List<FlowDefinition> flows) throws DesignServerException;
    List<ParserErrorType> validateAssignmentStatement(String expression, List<VariableDefinitionType> processVariables, String processVariableName) throws DesignServerException;
    List<ParserErrorType> validateCodeNodeStatement(String expression, List<VariableDefinitionType> processVariables) throws DesignServerException;
    List<ParserErrorType> validateTransitionExpression(String expression, List<VariableDefinitionType> processVariables) throws DesignServerException;
    /**
     * Runs test inputs against flow definitions passed in the call and returns the test outputs.
     */
    List<TestOutput> test(List<FlowDefinition> flows, List<TestInput> testInputs) throws DesignServerException;
    SASOperationResultType publishActivity(ActivityDefinition activityDefinition) throws DesignServerException;
    SASOperationResultType dropActivity(String activityName) throws DesignServerException;
    /**
     * Builds an activity definition either from DS2 code or from a data step package;
     * generateDS2PackagesFromFlows works the other way, from stored flow names.
     */
    ActivityDefinition generateActivityFromDS2(String dS2Code) throws DesignServerException;
    ActivityDefinition generateActivityFromDataStep(DataStepPackage dataStepPackage) throws DesignServerException;
    DS2GenerationResultType generateDS2PackagesFromFlows(List<String> flowNames) throws DesignServerException;
    /**
     * Unlike the other operations, these two declare FaultMessagesHolder rather than
     * DesignServerException.
     */
    SASOperationResultType publishDecisionLogicObject(String name, String topFlowName, String smrFolder, List<String> subFlowName, List<DecisionLogicTargets> decisionLogicTarget, boolean overwrite) throws FaultMessagesHolder;
    boolean checkForDecisionLogicObject(String name, String smrFolder) throws FaultMessagesHolder;
    /**
     * The long returned is the id that getSimulationStatus takes to report on that run.
     */
    long submitSimulation(List<FlowDefinition> flows, List<GlobalValue> globalValues, SimulationDescriptionType simulationDescription) throws DesignServerException;
    SimulationStatusType getSimulationStatus(long simulationId) throws DesignServerException;

    /** Frees the session the server holds; the server is not used afterwards. */
    void release();
}
