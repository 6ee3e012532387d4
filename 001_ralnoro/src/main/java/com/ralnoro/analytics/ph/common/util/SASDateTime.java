package com.ralnoro.analytics.ph.common.util;

import com.ralnoro.analytics.ph.RTDMException;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts between Calendars and SAS datetime values: seconds since 1960-01-01 00:00:00, taken in
 * GMT as TimeUtilities renders SAS datetimes.
 */
public class SASDateTime {
	private static final TimeZone GMT = TimeZone.getTimeZone("GMT");

	/** Milliseconds from the Java epoch to the SAS epoch (a negative number). */
	private static final long SAS_EPOCH_MILLIS;

	/** SAS datetimes cover the years 1582 to 20000. */
	private static final long MIN_MILLIS;
	private static final long MAX_MILLIS;

	static {
		SAS_EPOCH_MILLIS = gmtMillis(1960, 1);
		MIN_MILLIS = gmtMillis(1582, 1);
		MAX_MILLIS = gmtMillis(20001, 1) - 1;
	}

	private SASDateTime() {
	}

	private static long gmtMillis(int year, int dayOfYear) {
		GregorianCalendar cal = new GregorianCalendar(GMT);
		cal.clear();
		cal.set(year, Calendar.JANUARY, dayOfYear);
		return cal.getTimeInMillis();
	}

	/**
	 * The GMT Calendar of a SAS datetime, to the nearest millisecond; null (a missing value) gives
	 * null.
	 * @throws RTDMException if the value is not a number or lies outside the SAS range
	 */
	public static Calendar convertSASTimeToCalendarTime(Double sasTime) {
		if (sasTime == null)
			return null;
		double millis = sasTime.doubleValue() * 1000.0 + SAS_EPOCH_MILLIS;
		if (Double.isNaN(millis) || millis < MIN_MILLIS || millis > MAX_MILLIS)
			throw new RTDMException("SAS datetime value out of range: " + sasTime);
		GregorianCalendar cal = new GregorianCalendar(GMT);
		cal.setTimeInMillis(Math.round(millis));
		return cal;
	}

	/**
	 * The SAS datetime of the instant cal holds.
	 * @throws RTDMException if cal is null or lies outside the SAS range
	 */
	public static double convertCalendarTimeToSASTime(Calendar cal) {
		if (cal == null)
			throw new RTDMException("No datetime value to convert to a SAS datetime");
		long millis = cal.getTimeInMillis();
		if (millis < MIN_MILLIS || millis > MAX_MILLIS)
			throw new RTDMException("Datetime out of the SAS range: " + cal.getTime());
		return (millis - SAS_EPOCH_MILLIS) / 1000.0;
	}
}
