/*
 * Stand-in for the platform logging service (outside code that cannot be had): loggers over log4j.
 */
package com.ralnoro.services.logging;

import org.apache.log4j.Logger;

public class LoggingService implements LoggingServiceInterface {
    private boolean m_running = true;

    public LoggerInterface getLogger(final String name) {
        final Logger log = Logger.getLogger(name);
        return new LoggerInterface() {
            public String getName() {
                return name;
            }

            public void info(String message) {
                log.info(message);
            }

            public void error(String message) {
                log.error(message);
            }
        };
    }

    public int getServiceState() {
        return m_running ? 1 : 0;
    }

    public void destroy() {
        m_running = false;
    }
}
