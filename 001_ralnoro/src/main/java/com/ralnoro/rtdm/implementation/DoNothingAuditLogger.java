package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.rtdm.implementation.engine.Flow;
import com.ralnoro.rtdm.implementation.engine.GlobalVariable;

import java.util.Collection;

/**
 * An AuditLogger that ignores all audit events.
 */
public class DoNothingAuditLogger 
    implements AuditLogger {
    
    /**
     * Does nothing.
     *
     * @param flowEngines The list of engines.
     */
    @Override
    public void auditCachedEngines(Collection<Flow> flowEngines) {
    }    

    /**
     * Does nothing.
     * 
     * @param globalVariables The list of GlobalVariables.
     */
    @Override
    public void auditCachedGlobalVariables(Collection<GlobalVariable> globalVariables) {
    }
    
    /**
     * Does nothing.
     */
    @Override
    public void auditEngineShutdown() {
    }
    
    /**
     * Does nothing.
     *
     * @param flowName The flow name.
     */
    @Override
    public void auditFlowActivate(final String flowName) {
    }
    
    /**
     * Does nothing.
     *
     * @param flowName The flow name.
     */
    @Override
    public void auditFlowDeactivate(final String flowName) {
    }
    
    /**
     * Does nothing.
     * 
     * @param variable The GlobalVariableDefinition
     */
    @Override
    public void auditGlobalVariableChangeValue(GlobalVariableDefinition variable) {
    }
}
