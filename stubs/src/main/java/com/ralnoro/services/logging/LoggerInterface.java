/*
 * Stand-in for the platform logging service (outside code that cannot be had).
 */
package com.ralnoro.services.logging;

public interface LoggerInterface {
    String getName();

    void info(String message);

    void error(String message);
}
