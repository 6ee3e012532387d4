/*
 * Declares the design server's SOAP operations. Apart from echo and getRepositoryNames, every
 * operation takes the repository name first and then the arguments of the matching repository
 * operation, so one endpoint can serve several repositories. Reads return JAXB definition or
 * summary types, while puts and removals return a boolean. The SAS-side operations return a
 * SASOperationResultType, a generated definition or a DS2 generation result. Every method declares
 * only FaultMessagesHolder, so a checked failure can reach the caller only as that exception's
 * list of fault messages.
 */
package com.ralnoro.rtdm.designserver.ws;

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

import java.util.List;

/**
 * The design server's SOAP operations as DesignServerWebserviceEndpoint calls them: each DesignServer
 * operation with the repository name first, plus echo and getRepositoryNames.
 */
public interface DesignServerWebservice
{
    /**
     * Takes no repository name, so it can be called before any repository is chosen; it takes one
     * string and returns one string.
     */
    String echo(String expression) throws FaultMessagesHolder;

    /**
     * Also takes no repository name; the strings it returns are of the kind the repositoryName
     * parameter of the operations below takes.
     */
    List<String> getRepositoryNames() throws FaultMessagesHolder;

    /**
     * Single-item reads look an item up by name within the named repository; an activity method is
     * addressed by its activity name and its method name together.
     */
    ActivityDefinition getActivity(String repositoryName, String name) throws FaultMessagesHolder;
    ActivityMethodDefinitionType getActivityMethod(String repositoryName, String activityName, String methodName) throws FaultMessagesHolder;
    List<ActivityMethodSummaryType> getActivityMethodSummaries(String repositoryName, String activityName) throws FaultMessagesHolder;
    /**
     * List reads take only the repository name and have no filter or paging parameters, so each
     * call returns the whole list.
     */
    List<ActivitySummaryType> getActivitySummaries(String repositoryName) throws FaultMessagesHolder;
    EventDefinition getEvent(String repositoryName, String name) throws FaultMessagesHolder;
    List<EventDefinition> getEvents(String repositoryName) throws FaultMessagesHolder;
    FlowDefinition getFlow(String repositoryName, String name) throws FaultMessagesHolder;
    List<FlowSummaryType> getFlowSummaries(String repositoryName) throws FaultMessagesHolder;
    GlobalVariableDefinition getGlobalVariable(String repositoryName, String name) throws FaultMessagesHolder;
    List<GlobalVariableDefinition> getGlobalVariables(String repositoryName) throws FaultMessagesHolder;
    JDBCConnectionResource getJDBCConnectionResource(String repositoryName, String name) throws FaultMessagesHolder;
    JDBCLibraryResource getJDBCLibraryResource(String repositoryName, String name) throws FaultMessagesHolder;
    /**
     * The resources come in four families: WS connection, JDBC connection, JDBC library and HTTP
     * connection. Each family has a list read, a read by name and a put.
     */
    List<WSConnectionResource> getWSConnectionResources(String repositoryName) throws FaultMessagesHolder;
    List<JDBCConnectionResource> getJDBCConnectionResources(String repositoryName) throws FaultMessagesHolder;
    List<JDBCLibraryResource> getJDBCLibraryResources(String repositoryName) throws FaultMessagesHolder;
    WSConnectionResource getWSConnectionResource(String repositoryName, String name) throws FaultMessagesHolder;
    /**
     * Each put takes a whole definition object and no separate name; only putActivityMethod also
     * names its parent activity.
     */
    boolean putActivity(String repositoryName, ActivityDefinition activity) throws FaultMessagesHolder;
    boolean putEvent(String repositoryName, EventDefinition event) throws FaultMessagesHolder;
    boolean putFlow(String repositoryName, FlowDefinition flow) throws FaultMessagesHolder;
    boolean putGlobalVariable(String repositoryName, GlobalVariableDefinition globalVariable) throws FaultMessagesHolder;
    boolean putActivityMethod(String repositoryName, String activityName, ActivityMethodDefinitionType method) throws FaultMessagesHolder;
    boolean putJDBCConnectionResource(String repositoryName, JDBCConnectionResource resource) throws FaultMessagesHolder;
    boolean putJDBCLibraryResource(String repositoryName, JDBCLibraryResource resource) throws FaultMessagesHolder;
    boolean putWSConnectionResource(String repositoryName, WSConnectionResource resource) throws FaultMessagesHolder;
    List<HTTPConnectionResource> getHTTPConnectionResources(String repositoryName) throws FaultMessagesHolder;
    HTTPConnectionResource getHTTPConnectionResource(String repositoryName, String name) throws FaultMessagesHolder;
    boolean putHTTPConnectionResource(String repositoryName, HTTPConnectionResource resource) throws FaultMessagesHolder;
    /**
     * Removals take names rather than definition objects, and use the same name arguments as the
     * matching reads.
     */
    boolean removeActivity(String repositoryName, String name) throws FaultMessagesHolder;
    boolean removeActivityMethod(String repositoryName, String activityName, String methodName) throws FaultMessagesHolder;
    boolean removeEvent(String repositoryName, String name) throws FaultMessagesHolder;
    boolean removeFlow(String repositoryName, String name) throws FaultMessagesHolder;
    boolean removeGlobalVariable(String repositoryName, String name) throws FaultMessagesHolder;
    /**
     * This is the only removal offered for the four resource families above, and it takes a bare
     * name with no resource kind.
     */
    boolean removeSystemResource(String repositoryName, String name) throws FaultMessagesHolder;
    /**
     * Validation works on the flow definitions passed in the call rather than on stored names, and
     * returns one result list for the whole batch.
     */
    List<ValidationResultType> validate(String repositoryName, List<FlowDefinition> flows) throws FaultMessagesHolder;
    /**
     * The three expression validators take the expression text and the process variables as a list
     * of VariableDefinitionType, and return parser errors; the assignment validator also takes a
     * processVariableName.
     */
    List<ParserErrorType> validateAssignmentStatement(String repositoryName, String expression, List<VariableDefinitionType> processVariables, String processVariableName) throws FaultMessagesHolder;
    List<ParserErrorType> validateCodeNodeStatement(String repositoryName, String expression, List<VariableDefinitionType> processVariables) throws FaultMessagesHolder;
    List<ParserErrorType> validateTransitionExpression(String repositoryName, String expression, List<VariableDefinitionType> processVariables) throws FaultMessagesHolder;
    /**
     * Runs the flows passed in the call against the given test inputs and returns a list of test
     * outputs.
     */
    List<TestOutput> test(String repositoryName, List<FlowDefinition> flows, List<TestInput> testInputs) throws FaultMessagesHolder;
    /**
     * Publishing and dropping an activity report their outcome as a SASOperationResultType object
     * rather than a boolean.
     */
    SASOperationResultType publishActivity(String repositoryName, ActivityDefinition activityDefinition) throws FaultMessagesHolder;
    SASOperationResultType dropActivity(String repositoryName, String activityName) throws FaultMessagesHolder;
    /**
     * Both generators return an ActivityDefinition: one builds it from DS2 source text, the other
     * from a DataStepPackage.
     */
    ActivityDefinition generateActivityFromDS2(String repositoryName, String dS2Code) throws FaultMessagesHolder;
    ActivityDefinition generateActivityFromDataStep(String repositoryName, DataStepPackage dataStepPackage) throws FaultMessagesHolder;
    DS2GenerationResultType generateDS2PackagesFromFlows(String repositoryName, List<String> flowNames) throws FaultMessagesHolder;
    /**
     * The subFlowName and decisionLogicTarget parameters are lists. The
     * checkForDecisionLogicObject operation below takes the same name and smrFolder pair, so it
     * addresses the same published object.
     */
    SASOperationResultType publishDecisionLogicObject(String repositoryName, String name, String topFlowName, String smrFolder, List<String> subFlowName, List<DecisionLogicTargets> decisionLogicTarget, boolean overwrite) throws FaultMessagesHolder;
    boolean checkForDecisionLogicObject(String repositoryName, String name, String smrFolder) throws FaultMessagesHolder;
    /**
     * The long it returns has the type that getSimulationStatus takes as simulationId, which pairs
     * a submission with its status queries.
     */
    long submitSimulation(String repositoryName, List<FlowDefinition> flows, List<GlobalValue> globalValues, SimulationDescriptionType simulationDescription) throws FaultMessagesHolder;
    SimulationStatusType getSimulationStatus(String repositoryName, long simulationId) throws FaultMessagesHolder;
}
