/*
 * Conversion dispatches on the target type. Date text goes through parseDateTime, which tries the
 * fixed patterns and then an ISO instant. Every Calendar produced comes from gmtCalendar.
 * Unconvertible input surfaces as EvaluationException, raised by parseDouble, cannotConvert or the
 * date parser.
 */
package com.ralnoro.analytics.ph.common.exp;

import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.exp.exception.EvaluationException;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts run-time values between the expression types: INT is Long, FLOAT Double, BOOL
 * Boolean, STRING String, DATE Calendar (GMT), arrays List, tables RTDMTable. Null is missing.
 */
public final class ParseTreeConverter
{
	/**
	 * Tried in this order, and the first pattern that consumes the whole text wins. The ddMMMyyyy
	 * forms need English month abbreviations such as AUG.
	 */
	private static final String[] DATE_PATTERNS =
	{ "yyyy/MM/dd:HH:mm:ss", "yyyy/MM/dd", "ddMMMyyyy:HH:mm:ss", "ddMMMyyyy",
			"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	private ParseTreeConverter()
	{
	}

	public static Double longToDouble(long value)
	{
		return Double.valueOf(value);
	}

	/** Drops the fraction: 2.8 gives 2, -2.8 gives -2. */
	public static Long doubleToLong(double value)
	{
		// The cast truncates toward zero; NaN gives 0 and values beyond the long range clamp to
		// Long.MIN_VALUE or Long.MAX_VALUE.
		return Long.valueOf((long) value);
	}

	public static double convertToDouble(Object value) throws EvaluationException
	{
		return (Double) convert(value, ParseTreeType.FLOAT);
	}

	/**
	 * Converts a non-null value to the scalar type given (ANY keeps the value). Strings may carry
	 * leading and trailing blanks; a string that is not a number throws EvaluationException.
	 */
	public static Object convert(Object value, ParseTreeType type) throws EvaluationException
	{
		// Null passes through unchanged, so a caller that needs a value must reject null itself,
		// as ParseTree.nonNull does.
		if (value == null || type == ParseTreeType.ANY || type == ParseTreeType.VOID)
			return value;
		if (type.isArray() || type == ParseTreeType.TABLE)
		{
			// Arrays and tables are only checked, not converted: any List satisfies any array
			// type, whatever its elements hold.
			if ((type == ParseTreeType.TABLE) ? value instanceof RTDMTable : value instanceof List)
				return value;
			throw cannotConvert(value, type);
		}
		// A list or table never becomes a scalar.
		if (value instanceof List || value instanceof RTDMTable)
			throw cannotConvert(value, type);
		switch (type)
		{
			case INT :
				if (value instanceof Long)
					return value;
				if (value instanceof Number)
					return doubleToLong(((Number) value).doubleValue());
				if (value instanceof Boolean)
					return ((Boolean) value) ? 1L : 0L;
				// A date/time as INT or FLOAT is its epoch milliseconds.
				if (value instanceof Calendar)
					return ((Calendar) value).getTimeInMillis();
				String text = value.toString().trim();
				try
				{
					return Long.valueOf(text);
				}
				catch (NumberFormatException e)
				{
					// Text that is not a whole number is read as a double and truncated: " 2.8 "
					// trims to "2.8", Long.valueOf fails, and 2.8 gives 2.
					return doubleToLong(parseDouble(text));
				}
			case FLOAT :
				if (value instanceof Number)
					return ((Number) value).doubleValue();
				if (value instanceof Boolean)
					return ((Boolean) value) ? 1.0 : 0.0;
				if (value instanceof Calendar)
					return (double) ((Calendar) value).getTimeInMillis();
				return parseDouble(value.toString().trim());
			case BOOL :
				if (value instanceof Boolean)
					return value;
				if (value instanceof Number)
					return ((Number) value).doubleValue() != 0.0;
				if (value instanceof Calendar)
					return Boolean.TRUE;
				// Only the word false, in any case and trimmed, gives false, so text such as "0"
				// or "no" gives true.
				return !"false".equalsIgnoreCase(value.toString().trim());
			case STRING :
				// Gives an ISO-8601 instant in UTC, ending in Z.
				if (value instanceof Calendar)
					return Instant.ofEpochMilli(((Calendar) value).getTimeInMillis()).toString();
				return value.toString();
			case DATE :
				if (value instanceof Calendar)
					return value;
				// A number is taken as epoch milliseconds; longValue drops any fraction.
				if (value instanceof Number)
					return gmtCalendar(((Number) value).longValue());
				if (value instanceof String)
					return parseDateTime((String) value);
				throw cannotConvert(value, type);
			default :
				throw cannotConvert(value, type);
		}
	}

	/**
	 * Reads a date/time written as 2009/08/01:13:35:00, 01AUG2009:13:35:00, 01AUG2009, 2009-08-01
	 * 13:35:00 or an ISO instant, as GMT.
	 */
	public static Calendar parseDateTime(String text) throws EvaluationException
	{
		String trimmed = text.trim();
		for (String pattern : DATE_PATTERNS)
		{
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
			// them over.
			format.setLenient(false);
			try
			{
				java.text.ParsePosition pos = new java.text.ParsePosition(0);
				java.util.Date date = format.parse(trimmed, pos);
				// The position check rejects a match that leaves trailing text, so junk after a
				// valid date does not pass.
				if (date != null && pos.getIndex() == trimmed.length())
					return gmtCalendar(date.getTime());
			}
			catch (RuntimeException e)
			{
				// try the next pattern
			}
		}
		try
		{
			// The ISO form needs a zone designator, e.g. 2009-08-01T13:35:00Z.
			return gmtCalendar(Instant.parse(trimmed).toEpochMilli());
		}
		catch (RuntimeException e)
		{
			throw new EvaluationException("Cannot read '" + text + "' as a date/time");
		}
	}

	static Calendar gmtCalendar(long millis)
	{
		// The calendar uses GMT so that fields read from it match the GMT parsing above.
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		cal.setTimeInMillis(millis);
		return cal;
	}

	private static Double parseDouble(String text) throws EvaluationException
	{
		try
		{
			return Double.valueOf(text);
		}
		catch (NumberFormatException e)
		{
			throw new EvaluationException("Cannot convert '" + text + "' to a number");
		}
	}

	private static EvaluationException cannotConvert(Object value, ParseTreeType type)
	{
		String what = (value instanceof RTDMTable) ? "table" : (value instanceof List) ? "array" : value.getClass().getSimpleName();
		return new EvaluationException("Cannot convert a " + what + " value to " + type);
	}
}
