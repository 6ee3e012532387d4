/*
 * Stand-in for the platform's date-type constants (outside code that cannot be had).
 */
package com.ralnoro.util;

public final class DateTypes {
    public static final int DATE = 1;
    public static final int YEAR = 2;
    public static final int MONTH = 3;
    public static final int WEEK = 4;
    public static final int DAY = 5;

    private DateTypes() {
    }
}
