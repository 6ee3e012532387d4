package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.analytics.ph.common.jaxb.TraceItem;
import com.ralnoro.rtdm.implementation.activity.ActivityDesignContext;
import com.ralnoro.rtdm.implementation.activity.DesigntimeActivity;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.engine.ActivityCallContext;
import com.ralnoro.rtdm.implementation.engine.EventExecutionContext;
import com.ralnoro.rtdm.implementation.engine.FaultPath;
import com.ralnoro.rtdm.implementation.engine.FlowExecutionContext;
import com.ralnoro.rtdm.implementation.engine.Node;
import com.ralnoro.rtdm.implementation.engine.TraceEventExecutionContext;
import com.ralnoro.rtdm.implementation.engine.TraceFlowExecutionContext;
import com.ralnoro.rtdm.implementation.engine.Transition;
import com.ralnoro.rtdm.implementation.event.XMLContext;
import com.ralnoro.services.information.OMIRepositoryInterface;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.NDC;

/**
 * An executor wrapper in which flows, nodes, transitions and fault paths are traced.
 *
 */
public class TestExecutor implements RTDMExecutor {
    private static final Logger _logger = Logger.getLogger(TestExecutor.class);

    private final RTDMExecutor _internal;
    private final Cache _cache;

    /**
     * Ctor
     *
     * @param internal The executor to wrap for tracing / testing.
     */
    public TestExecutor(RTDMExecutor internal) {
        // The cache is taken once from the wrapped executor's object factory. Each test case
        // resets and refills its global variables.
        _internal = internal;
        _cache = _internal.getRTDMObjectFactory().getCache();
    }

    /** {@inheritDoc} */
    @Override
    public RTDMObjectFactory getRTDMObjectFactory() {
        return _internal.getRTDMObjectFactory();
    }

    /**
     * Executes several test cases and returns one {@link TestOutput} per test case.
     *
     * @param testInputs The test cases to execute.
     * @return The outputs, in the order of the passed in test inputs.
     */
    public List<TestOutput> execute(List<TestInput> testInputs) throws RTDMException {
        List<TestOutput> retVal = new ArrayList<TestOutput>();
        for (TestInput testInput : testInputs) {
            retVal.add(execute(testInput));
        }
        return retVal;
    }

    /**
     * Executes a single test case and returns its traced result.
     *
     * @param testInput The TestInput object representing the data to set into global on entry to the call, and the users chosen event to be executed.
     * @return The TestOutput of the test case.
     */
    public TestOutput execute(TestInput testInput) throws RTDMException {
        // Globals set by an earlier test case are cleared first, so each case starts with only its
        // own input values.
        _cache.resetGlobalVariableValues();
        for (GlobalValue globalValue : testInput.getGlobalValue()) {
            String name = globalValue.getName();
            List<String> values = new ArrayList<>();
            for (String value : globalValue.getValue()) {
                values.add(value);
            }
            _cache.setGlobalVariableValue(name, values);
        }

        // Build event context
        TraceEventExecutionContext context = new TraceEventExecutionContext(_logger, createXmlContext(), this,
                getRTDMObjectFactory().getFunctionTable(), testInput);
        // The event identity is pushed onto the log4j nested diagnostic context so log lines from
        // this test carry it. The finally block pops it even if building the output throws.
        NDC.push(context.getEventInfo().getIdentity());

        try {
            try {
                // Any exception is recorded on the context instead of propagating, so a failing
                // test case still produces a TestOutput.
                execute(context);
            } catch (Exception e) {
                context.setFault(e);
                // Only RTDMException carries a context string; other exceptions are logged with an
                // empty one.
                String contextString = "";
                if (e instanceof RTDMException) {
                    contextString = ((RTDMException) e).getContextString();
                }
                _logger.warn("Fault received when executing test: " + contextString, e);

            }

            // Build the event output.
            return context.getTestOutput();
        } finally {
            NDC.pop();
        }
    }

    @Override
    public void execute(FlowExecutionContext context, FaultPath faultPath, Exception fault) throws RTDMException {
        // The context must be a trace flow context whose parent is a trace event context; any
        // other type fails the cast.
        TraceFlowExecutionContext traceContext = (TraceFlowExecutionContext) context;
        TraceEventExecutionContext traceEventContext = (TraceEventExecutionContext) context.getParentContext();
        // The fault is recorded as handled before the fault path runs.
        traceEventContext.setHandledFault(faultPath.getName(), fault);
        TraceItem traceEvent = traceContext.create(faultPath, fault);
        try {
            _internal.execute(context, faultPath, fault);
        } finally {
            // Finishing in finally closes the trace item even when the wrapped call throws, so the
            // trace stays balanced.
            traceContext.finish(traceEvent);
        }
    }

    @Override
    public void execute(FlowExecutionContext context) throws RTDMException {
        TraceFlowExecutionContext traceContext = (TraceFlowExecutionContext) context;
        TraceItem traceEvent = traceContext.create(context.getFlow());
        try {
            _internal.execute(context);
        } finally {
            traceContext.finish(traceEvent);
        }
    }

    @Override
    public void execute(FlowExecutionContext context, Node node) throws RTDMException {
        TraceFlowExecutionContext traceContext = (TraceFlowExecutionContext) context;
        TraceItem traceEvent = traceContext.create(node);
        try {
            _internal.execute(context, node);
        } finally {
            traceContext.finish(traceEvent);
        }
    }

    @Override
    public boolean execute(FlowExecutionContext context, Transition transition) throws RTDMException {
        TraceFlowExecutionContext traceContext = (TraceFlowExecutionContext) context;
        TraceItem traceEvent = traceContext.create(transition);
        try {
            // The wrapped executor's transition result is returned unchanged after tracing.
            return _internal.execute(context, transition);
        } finally {
            traceContext.finish(traceEvent);
        }
    }

    /** {@inheritDoc} */
    @Override
    public XMLContext createXmlContext() {
        return _internal.createXmlContext();
    }

    /** {@inheritDoc} */
    @Override
    public void execute(EventExecutionContext context) throws RTDMException {
        _internal.execute(context);
    }

    /** {@inheritDoc} */
    @Override
    public void execute(ActivityCallContext context) throws RTDMException {
        _internal.execute(context);
    }

    @Override
    public void release() {
        _internal.release();
    }

    /**
     * Retrieves a list describing all methods on an activity.
     *
     * @param omiRepository The repository in which the activity resides.
     * @param activityName The name of the activity.
     * @return A list of method summaries for the activity.
     */
    public List<ActivityMethodSummaryType> getMethodSummaries(OMIRepositoryInterface omiRepository, String activityName)
            throws RTDMException {
        try {
            DesigntimeActivity activity = getRTDMObjectFactory().getDesigntimeActivity(activityName);
            if (activity == null) {
                throw new RTDMException("Activity was not found: " + activityName);
            }

            ActivityDesignContext adc = new ActivityDesignContext(_logger, omiRepository, getRTDMObjectFactory());
            return activity.getMethodSummaries(adc);
        } catch (RTDMException e) {
            e.addContext(activityName);
            throw e;
        } catch (RuntimeException e) {
            throw new RTDMException("Error executing activity", e, activityName);
        }
    }

    /**
     * Retrieves the method details of specific activity method.
     *
     * @param omiRepository The repository in which the activity resides.
     * @param activityName The name of the activity.
     * @param methodName The name of the method.
     * @return The definition of the method.
     */
    public ActivityMethodDefinitionType getMethodDetails(OMIRepositoryInterface omiRepository, String activityName,
            String methodName) throws RTDMException {
        try {
            DesigntimeActivity activity = getRTDMObjectFactory().getDesigntimeActivity(activityName);
            if (activity == null) {
                throw new RTDMException("Activity was not found: " + activityName);
            }

            ActivityDesignContext adc = new ActivityDesignContext(_logger, omiRepository, getRTDMObjectFactory());
            return activity.getMethodDetails(adc, methodName);
        } catch (RTDMException e) {
            e.addContext(activityName);
            throw e;
        } catch (RuntimeException e) {
            throw new RTDMException("Error executing activity", e, activityName);
        }
    }
}
