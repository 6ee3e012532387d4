/*
 * Stand-in for the platform services' date helper (outside code that cannot be had).
 */
package com.ralnoro.services.util;

import java.util.TimeZone;

public class DateUtil {
    /** Milliseconds from 1960-01-01 to 1970-01-01. */
    private static final long EPOCH_1960 = -315619200000L;

    /** The time as seconds since 1960-01-01 00:00 in the zone's wall-clock time. */
    public static double javaDateToSASDateTime(long millis, TimeZone zone) {
        return (millis + zone.getOffset(millis) - EPOCH_1960) / 1000.0;
    }
}
