/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import org.apache.log4j.Logger;

/** An operation log on a log4j logger. */
public class Log4JLog implements Log {
    private final Logger m_logger;

    public Log4JLog(Class<?> owner) {
        m_logger = Logger.getLogger(owner);
    }

    public void debug(String message) {
        m_logger.debug(message);
    }

    public void info(String message) {
        m_logger.info(message);
    }

    public void warn(String message) {
        m_logger.warn(message);
    }

    public void error(String message) {
        m_logger.error(message);
    }

    public void error(String message, Throwable t) {
        m_logger.error(message, t);
    }

    public Logger getLog4JLogger() {
        return m_logger;
    }
}
