package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.rtdm.implementation.userlog.UserLog;

/**
 * An engine that runs each event traced, as a design-time test does, sends the trace to the user
 * log, and answers with the plain response (or the fault the event raised).
 */
public class UserLoggingEngine extends Engine {
    private final UserLog _userLog;
    private final TestExecutor _testExecutor;

    public UserLoggingEngine(Engine engine, UserLog userLog) {
        super(engine.getInternalExecutor());
        _userLog = userLog;
        _testExecutor = new TestExecutor(engine.getInternalExecutor()) {
            @Override
            public void release() {
                // the engine's executor is released by the engine
            }
        };
    }

    @Override
    public EventResponseType execute(EventType event) throws RTDMException {
        TestInput input = new TestInput();
        input.setName(event.getName());
        input.setHeader(event.getHeader());
        input.setBody(event.getBody());
        TestOutput output = _testExecutor.execute(input);
        _userLog.send(output);
        if (output.getFault() != null)
            throw new RTDMException("Error executing event: " + String.join("; ", output.getFault().getExceptionMessages()));
        EventResponseType response = new EventResponseType();
        response.setName(output.getName());
        response.setHeader(output.getHeader());
        response.setBody(output.getBody());
        return response;
    }
}
