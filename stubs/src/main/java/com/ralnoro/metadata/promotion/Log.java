/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

/** The log of an import or export operation. */
public interface Log {
    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message);

    void error(String message, Throwable t);

    org.apache.log4j.Logger getLog4JLogger();
}
