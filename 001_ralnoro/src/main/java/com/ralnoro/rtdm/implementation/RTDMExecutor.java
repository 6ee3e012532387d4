package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.rtdm.implementation.engine.ActivityCallContext;
import com.ralnoro.rtdm.implementation.engine.EventExecutionContext;
import com.ralnoro.rtdm.implementation.engine.FaultPath;
import com.ralnoro.rtdm.implementation.engine.FlowExecutionContext;
import com.ralnoro.rtdm.implementation.engine.Node;
import com.ralnoro.rtdm.implementation.engine.Transition;
import com.ralnoro.rtdm.implementation.event.XMLContext;

/**
 * Runs every piece of an event: the event, its flow, fault paths, nodes, transitions and
 * activity calls. Wrappers (tracing) pass each call on to the executor they wrap.
 */
public interface RTDMExecutor {
    RTDMObjectFactory getRTDMObjectFactory();

    XMLContext createXmlContext();

    void execute(EventExecutionContext context) throws RTDMException;

    void execute(FlowExecutionContext context) throws RTDMException;

    void execute(FlowExecutionContext context, FaultPath faultPath, Exception fault) throws RTDMException;

    void execute(FlowExecutionContext context, Node node) throws RTDMException;

    boolean execute(FlowExecutionContext context, Transition transition) throws RTDMException;

    void execute(ActivityCallContext context) throws RTDMException;

    void release();
}
