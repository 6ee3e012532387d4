/*
 * Stand-in for the platform's local metadata model (outside code that cannot be had).
 */
package com.ralnoro.metadata;

public interface Timestamp {
    String getTimestampRole();

    /** Milliseconds since 1970 as a double. */
    double getDateandTime();
}
