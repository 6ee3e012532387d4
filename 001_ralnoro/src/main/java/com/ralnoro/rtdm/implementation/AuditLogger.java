package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.rtdm.implementation.engine.Flow;
import com.ralnoro.rtdm.implementation.engine.GlobalVariable;

import java.util.Collection;

/**
 * AuditLogger allows for the logging of engine events that are not associated
 * with event processing.
 */
public interface AuditLogger {
    /**
     * Logs the specified list of Engines that are currently being retained in
     * cache.
     * 
     * @param engines The list of engines.
     */
    public void auditCachedEngines(Collection<Flow> engines);

    /**
     * Logs the specified list of GlobalVariables that are currently being 
     * retained in cache.
     * 
     * @param globalVariables The list of GlobalVariables.
     */
    public void auditCachedGlobalVariables(Collection<GlobalVariable> globalVariables);
        
    /**
     * Logs a event indicating that the engine is shutting down.
     */
    public void auditEngineShutdown();
    
    /**
     * Logs a event indicating that a flow has been activated.
     * 
     * @param flowName The flow name.
     */
    public void auditFlowActivate(String flowName);
    
    /**
     * Logs a event indicating that a flow has been deactivated.
     * 
     * @param flowName The flow name.
     */
    public void auditFlowDeactivate(String flowName);
    
    /**
     * Logs a event indicating that a GlobalVariable value has been 
     * modified.
     * 
     * @param variable The GlobalVariable
     */
    public void auditGlobalVariableChangeValue(GlobalVariableDefinition variable);    
}
