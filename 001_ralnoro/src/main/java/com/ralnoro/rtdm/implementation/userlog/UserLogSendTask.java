/*
 * Bundles what one user log message needs so it can run as a Runnable: run builds the XML through
 * MessageBuilder and passes it to UserLogSender.
 */
package com.ralnoro.rtdm.implementation.userlog;

import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.rtdm.implementation.HostInfo;

import org.apache.log4j.Logger;

/**
 * Builds and sends one user log message; a failure is only logged.
 */
public class UserLogSendTask implements Runnable {
    private static final Logger _logger = Logger.getLogger(UserLogSendTask.class);

    private final HostInfo _hostInfo;
    private final TestOutput _testOutput;
    private final MessageBuilder _messageBuilder;
    private final UserLogSender _sender;

    public UserLogSendTask(HostInfo hostInfo, TestOutput testOutput, MessageBuilder messageBuilder, UserLogSender sender) {
        _hostInfo = hostInfo;
        _testOutput = testOutput;
        _messageBuilder = messageBuilder;
        _sender = sender;
    }

    @Override
    public void run() {
        // RTDMException is unchecked, so build and send failures are caught here and logged with
        // the event name instead of leaving run.
        try {
            _sender.send(_messageBuilder.build(_hostInfo, _testOutput));
        } catch (RuntimeException e) {
            _logger.warn("User log message for event " + _testOutput.getName() + " was not sent.", e);
        }
    }
}
