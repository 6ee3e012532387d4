/*
 * Declares the operations a design server offers on one repository. It covers name-keyed list,
 * lookup, put and remove for events, flows, global variables, activities and their methods, and
 * four kinds of system resource. It also covers validation, testing, deployment, DS2 and data step
 * generation, simulation and decision logic export. DesignServerInternalFactory.getDesignServer
 * builds an instance for a repository name, and DesignServerSessionFactory wraps it in
 * TranslatingDesignServerImpl. A simulation is started with submitSimulation, and the id it
 * returns is then passed to getSimulationStatus.
 */
package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;
import com.ralnoro.analytics.ph.common.jaxb.ActivitySummaryType;
import com.ralnoro.analytics.ph.common.jaxb.DS2GenerationResultType;
import com.ralnoro.analytics.ph.common.jaxb.DataStepPackage;
import com.ralnoro.analytics.ph.common.jaxb.DecisionLogicTargets;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.HTTPConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.ParserErrorType;
import com.ralnoro.analytics.ph.common.jaxb.SASOperationResultType;
import com.ralnoro.analytics.ph.common.jaxb.SimulationDescriptionType;
import com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.analytics.ph.common.jaxb.ValidationResultType;
import com.ralnoro.analytics.ph.common.jaxb.VariableDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;

import java.util.List;

/**
 * The DesignServer reads, writes, validates, tests and publishes the artifacts of a
 * repository. An instance must be released with {@link #release()} when it is no longer
 * needed.
 */
public interface DesignServerInternal
{
    // Events
    
    List<EventDefinition> getEvents() throws RTDMException;
    
    /**
     * Each artifact kind follows the same pattern: a list call, a lookup by name, a put that takes
     * the whole definition and a remove by name. Put and remove report their outcome as a boolean.
     */
    EventDefinition getEvent(String eventName) throws RTDMException;
    
    boolean putEvent(EventDefinition event) throws RTDMException;
    
    boolean removeEvent(String eventName) throws RTDMException;
    
    // Flows
    
    List<FlowSummaryType> getFlowSummaries() throws RTDMException;
    
    /**
     * Returns the full definition, whereas the listing call returns only summaries; activities
     * follow the same split.
     */
    FlowDefinition getFlow(String flowName) throws RTDMException;
    
    boolean putFlow(FlowDefinition flow) throws RTDMException;
    
    boolean removeFlow(String flowName) throws RTDMException;
    
    // Global variables
    
    List<GlobalVariableDefinition> getGlobalVariables() throws RTDMException;
    
    GlobalVariableDefinition getGlobalVariable(String variableName) throws RTDMException;
    
    boolean putGlobalVariable(GlobalVariableDefinition variable) throws RTDMException;
    
    boolean removeGlobalVariable(String variableName) throws RTDMException;
    
    // Activities
    
    List<ActivitySummaryType> getActivitySummaries() throws RTDMException;
    
    ActivityDefinition getActivity(String activityName) throws RTDMException;
    
    boolean putActivity(ActivityDefinition activity) throws RTDMException;
    
    boolean removeActivity(String activityName) throws RTDMException;
        
    // Activity Methods
    
    List<ActivityMethodSummaryType> getActivityMethodSummaries(String activityName)
            throws RTDMException;
    
    /**
     * Methods are addressed by the pair of owning activity name and method name, and put takes the
     * owning activity name separately from the method definition.
     */
    ActivityMethodDefinitionType getActivityMethod(String activityName, String methodName)
            throws RTDMException;
    
    boolean putActivityMethod(String activityName, ActivityMethodDefinitionType method)
            throws RTDMException;
    
    boolean removeActivityMethod(String activityName, String methodName)
            throws RTDMException;
    
    // System Resources
    
    List<HTTPConnectionResource> getHTTPConnectionResources() throws RTDMException;
    
    List<JDBCConnectionResource> getJDBCConnectionResources() throws RTDMException;
    
    List<JDBCLibraryResource> getJDBCLibraryResources() throws RTDMException;
    
    List<WSConnectionResource> getWSConnectionResources() throws RTDMException;
    
    HTTPConnectionResource getHTTPConnectionResource(String resourceName)
            throws RTDMException;
    
    JDBCConnectionResource getJDBCConnectionResource(String resourceName)
            throws RTDMException;
    
    JDBCLibraryResource getJDBCLibraryResource(String resourceName)
            throws RTDMException;
    
    WSConnectionResource getWSConnectionResource(String resourceName)
            throws RTDMException;
    
    boolean putHTTPConnectionResource(HTTPConnectionResource resource) throws RTDMException;
    
    boolean putJDBCConnectionResource(JDBCConnectionResource resource) throws RTDMException;
    
    boolean putJDBCLibraryResource(JDBCLibraryResource resource) throws RTDMException;
    
    boolean putWSConnectionResource(WSConnectionResource resource) throws RTDMException;
    
    /**
     * Removal is by name alone, through a single call for all four resource kinds, unlike the
     * typed get and put methods above.
     */
    boolean removeSystemResource(String resourceName) throws RTDMException;
    
    // Validation
    
    List<ValidationResultType> validate(List<FlowDefinition> flows) throws RTDMException;

    /**
     * Each validator returns parser errors for the given text, checked against the supplied input
     * variable definitions.
     */
    List<ParserErrorType> validateTransitionExpression(String expression,
            List<VariableDefinitionType> inputVarDefs) throws RTDMException;

    /**
     * This is the only validator that also takes the name of the process variable assigned to.
     */
    List<ParserErrorType> validateAssignmentStatement(String statement,
            List<VariableDefinitionType> inputVarDefs, String processVariableName)
            throws RTDMException;

    List<ParserErrorType> validateCodeNodeStatement(String code,
            List<VariableDefinitionType> inputVarDefs) throws RTDMException;
    
    // Test

    List<TestOutput> test(List<FlowDefinition> flows, List<TestInput> testInputs)
            throws RTDMException;
    
    // Deployment
    
    SASOperationResultType publishActivity(ActivityDefinition ad);

    /**
     * RTDMException is unchecked, since DesignServerInternalFactory throws it from its constructor
     * without declaring it, so these methods without a throws clause may still raise it. Their
     * normal outcome comes back as a result object, and drop needs only the name where publish
     * takes the full definition.
     */
    SASOperationResultType dropActivity(String name);

    // Publishing
    
    ActivityDefinition generateActivityFromDS2(String ds2Code);
    /**
     * Takes a data step package, where generateActivityFromDS2 takes DS2 source as a string.
     */
    ActivityDefinition generateActivityFromDataStep(DataStepPackage dsp);
    /**
     * Takes flow names, where validate and test take full flow definitions.
     */
    DS2GenerationResultType generateDS2PackagesFromFlows(List<String> flowNames);
    
    // Simulation

    long submitSimulation(List<FlowDefinition> flows, List<GlobalValue> gv,
            SimulationDescriptionType description);

    /**
     * simId is the value returned by submitSimulation.
     */
    SimulationStatusType getSimulationStatus(long simId);
        
    
    // Cleanup

    void release();

    // Export
    
    SASOperationResultType publishDecisionLogicObject(String name, String topFlowName,
            String smrFolder, List<String> subFlowNames, List<DecisionLogicTargets> targets,
            boolean overwrite);

    /**
     * Takes a name and a path, where publishDecisionLogicObject takes a name, an SMR folder and an
     * overwrite flag.
     */
    boolean checkForDecisionLogicObject(String name, String path);
}
