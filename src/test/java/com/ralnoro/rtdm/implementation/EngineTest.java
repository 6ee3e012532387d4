/*
 * Tests the engine end to end against the flows of engine-definitions.xml. Most tests build their
 * own engine over a fresh cache with newEngine, send events made by EngineSupport.event, read
 * reply values with EngineSupport.value and then release the engine. The licence test instead
 * wraps an engine in an EngineManager and expects getEngine to refuse it. The design-time test
 * runs the same definitions through a TestExecutor that returns traces, handled faults and method
 * listings.
 */
package com.ralnoro.rtdm.implementation;

import static com.ralnoro.rtdm.implementation.EngineSupport.event;
import static com.ralnoro.rtdm.implementation.EngineSupport.value;
import static com.ralnoro.rtdm.implementation.EngineSupport.workingSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.RTDMTimeoutException;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.analytics.ph.common.jaxb.TraceItem;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.cache.SimpleCacheLoader;
import com.ralnoro.rtdm.implementation.cache.SynchronizingCacheLoader;
import com.ralnoro.rtdm.implementation.license.CachingLicenseChecker;
import com.ralnoro.rtdm.implementation.thread.ThreadPoolExecutorFactory;
import com.ralnoro.rtdm.implementation.userlog.UserLogImpl;
import com.ralnoro.rtdm.implementation.userlog.MessageBuilder;
import com.ralnoro.rtdm.implementation.userlog.UserLogSender;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;

/**
 * Runs events through flows defined in engine-definitions.xml, behind the licence check (the
 * engine and executors are called directly).
 */
public class EngineTest {
    /** The items of engine-definitions.xml, as a working set. */
    static WorkingSet definitions() throws Exception {
        return workingSet("test definitions", EngineTest.class, "engine-definitions.xml");
    }

    /**
     * The TableAccessManager shares the engine's CacheFactory, and the definitions are loaded only
     * after the engine exists because the target cache is taken from it.
     */
    static Engine newEngine() throws Exception {
        CacheFactory cacheFactory = new CacheFactory();
        Engine engine = EngineSupport.newEngine(cacheFactory, new TableAccessManager(cacheFactory));
        new SimpleCacheLoader().load(engine.getCache(), definitions());
        return engine;
    }

    @Test
    public void eventRunsAssignmentBranchCodeSubflowActivityAndReply() throws Exception {
        Engine engine = newEngine();
        // Long values make EngineSupport.event tag x as INT; the replies show y and twice doubling
        // in turn (7, 14, 28), while x = 2 gives 4 and 8 and switches msg from "big Ann" to
        // "none".
        EventResponseType big = engine.execute(event(new EventType(), "Score", "x", 7L, "name", "Ann"));
        // The expected values are Long literals because assertEquals(Object, Object) compares
        // boxed values, and an Integer 14 would not equal the Long in the reply.
        assertEquals(14L, value(big, "y"));
        assertEquals("big Ann", value(big, "msg"));
        assertEquals(28L, value(big, "twice"));
        assertEquals(1.8, (Double) value(big, "total"), 1e-9);
        assertTrue(big.getHeader().getCompletionTime() != null);

        EventResponseType small = engine.execute(event(new EventType(), "Score", "x", 2L, "name", "Bo"));
        assertEquals(4L, value(small, "y"));
        assertEquals("none", value(small, "msg"));
        assertEquals(8L, value(small, "twice"));
        engine.release();
    }

    @Test
    public void faultPathHandlesAFailingActivity() throws Exception {
        Engine engine = newEngine();
        assertEquals("recovered", value(engine.execute(event(new EventType(), "Risky")), "status"));
        engine.release();
    }

    @Test
    public void synchronizingPicksUpAFlowMovedToAnotherEvent() throws Exception {
        Engine engine = newEngine();
        // This second copy is parsed separately, so the changes below leave the loaded cache
        // untouched until the synchronizing load.
        WorkingSet ws = definitions();
        EventDefinition risky = ws.findEventByName("Risky").iterator().next();
        // The event is removed under its old name, renamed and added back, and the flow is pointed
        // at the new name, so both refer to Hazard when they are loaded.
        ws.removeEvent(risky);
        risky.setName("Hazard");
        ws.add(risky);
        ws.findFlowByName("RiskyFlow").iterator().next().setEventName("Hazard");
        // SynchronizingCacheLoader loads into the engine's existing cache; the Hazard event
        // reaching the recovered fault path shows that the moved flow was picked up.
        new SynchronizingCacheLoader().load(engine.getCache(), ws);
        assertEquals("recovered", value(engine.execute(event(new EventType(), "Hazard")), "status"));
        engine.release();
    }

    @Test
    public void eventTimeoutStopsASlowFlow() throws Exception {
        Engine engine = newEngine();
        long start = System.currentTimeMillis();
        try {
            engine.execute(event(new EventType(), "Slow"));
            fail("no timeout");
        } catch (RTDMTimeoutException e) {
            // The 2 s bound is below the 5 s executor timeout set in EngineSupport.newEngine, so
            // the test passes only if a shorter limit from the Slow definitions stops the flow.
            assertTrue(System.currentTimeMillis() - start < 2000);
        }
        engine.release();
    }

    @Test
    public void concurrentWaitGoesOnAfterTheFirstNNodes() throws Exception {
        Engine engine = newEngine();
        long start = System.currentTimeMillis();
        assertEquals(1.2, (Double) value(engine.execute(event(new EventType(), "Race")), "total"), 1e-9);
        // Finishing in under 2 s shows that the wait went on once its first nodes were done,
        // instead of waiting for every branch.
        assertTrue(System.currentTimeMillis() - start < 2000);
        engine.release();
    }

    @Test
    public void concurrentWaitFaultsWhenARequiredNodeFails() throws Exception {
        Engine engine = newEngine();
        try {
            engine.execute(event(new EventType(), "Needs"));
            fail("required node failed");
        } catch (RTDMException e) {
            assertTrue(e.getMessage().contains("Required nodes [fail]"));
        }
        engine.release();
    }

    @Test
    public void licenceServerRefusesEveryEvent() throws Exception {
        Engine engine = newEngine();
        WorkingSetFactory wsf = new WorkingSetFactory("test") {
            public WorkingSet getWorkingSet() { return newWorkingSet(); }
        };
        UserLogImpl userLog = new UserLogImpl(engine, new MessageBuilder(), new UserLogSender(engine.getRTDMObjectFactory(), "User Log"), Executors.newSingleThreadExecutor());
        EngineManager manager = new EngineManager(wsf, new SimpleCacheLoader(), engine, new DoNothingAuditLogger(),
                new CachingLicenseChecker(), userLog, new TableAccessManager(engine.getCache()));
        manager.initialize();
        try {
            manager.getEngine();
            fail("licence accepted");
        } catch (RTDMException e) {
            assertTrue(e.getMessage().contains("license is not valid"));
        }
        manager.shutdown();
    }

    @Test
    public void designTimeTestTracesFlowsSubflowsAndHandledFaultsAndListsMethods() throws Exception {
        final WorkingSet ws = definitions();
        TestExecutorFactory factory = new TestExecutorFactory(new RTDMExecutorFactory(new ThreadPoolExecutorFactory("test"), 5000, 0), new SimpleCacheLoader());
        TestExecutor executor = factory.getExecutor(new WorkingSetFactory("test") {
            public WorkingSet getWorkingSet() { return ws; }
        });
        // event returns the object it is given, so the cast holds; a TestInput can be passed to
        // event because it is an EventType.
        TestInput score = (TestInput) event(new TestInput(), "Score", "x", 7L, "name", "Ann");
        GlobalValue rate = new GlobalValue();
        rate.setName("Rate");
        rate.getValue().add("2.0");
        score.getGlobalValue().add(rate);
        // Both inputs go in one call, and the outputs are read back in input order: Score first,
        // Risky second.
        List<TestOutput> outputs = executor.execute(Arrays.asList(score, (TestInput) event(new TestInput(), "Risky")));

        TestOutput out = outputs.get(0);
        assertEquals(2.4, (Double) value(out, "total"), 1e-9);
        // The trace is a tree with the flow as its root item and its nodes as children; a subflow
        // node such as sub holds the called flow's trace as its own first child.
        TraceItem flow = out.getTraceItem();
        assertEquals("ScoreFlow", flow.getNodeName());
        TraceItem sub = find(flow, "sub");
        assertEquals("DoubleFlow", sub.getTraceItem().get(0).getNodeName());
        assertTrue(find(flow, "big") != null && find(flow, "reply") != null);

        TestOutput risky = outputs.get(1);
        // The fault caught by the recover path is listed as handled, its node appears in the
        // trace, and no fault is set on the output.
        assertEquals("recover", risky.getHandledFaults().get(0).getFaultPathName());
        assertTrue(find(risky.getTraceItem(), "recover") != null);
        assertFalse(risky.isSetFault());

        assertEquals("tax", executor.getMethodSummaries(null, "Calc").get(0).getName());
        assertEquals("amount", executor.getMethodDetails(null, "Calc", "tax").getInputParameters().get(0).getName());
        executor.release();
    }

    /**
     * Searches only the direct children of parent and returns the first item with that name, or
     * null. Calling equals on name means items without a node name are skipped.
     */
    static TraceItem find(TraceItem parent, String name) {
        for (TraceItem item : parent.getTraceItem()) {
            if (name.equals(item.getNodeName()))
                return item;
        }
        return null;
    }

    /** The definitions with DoubleFlow changed to triple its input. */
    static FlowDefinition triple(FlowDefinition doubleFlow) {
        // Changes the first assignment of the flow's first assignment node to n * 3 in place and
        // returns the same object, so the caller's definitions are altered.
        doubleFlow.getAssignmentNodes().get(0).getAssignments().get(0).setExpr("n * 3");
        return doubleFlow;
    }
}
