package com.ralnoro.rtdm.logicaltype;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Implementation of various <code>Format</code> classes to provide consistent
 * date/time, currency formatting. Attempt to follow naming convention used in
 * <code>NumberFormat</code> and <code>DateFormat</code>
 * </p>
 * 
 * @see java.text.NumberFormat
 * @see java.text.SimpleDateFormat
 */
public class TextFormatter {

    /**
     * Formats a date using <code>java.text.Format</code>
     * classes into a <code>String</code>.
     * 
     * @param value
     *            the date to format
     * @return formatted date as string
     */
    public static String formatDate(
        Date value ) {
        String rval = "";
        if (value != null) {
            // A new formatter is built on every call because DateFormat instances are not
            // thread-safe. A null date gives an empty string.
            DateFormat format = getDateFormat();
            rval = format.format(value);
        }
        return rval;
    }

    /**
     * Formats a time using <code>java.text.Format</code>
     * classes into a <code>String</code>.
     * 
     * @param date
     *            the date to format
     * @return formatted time as string
     */
    public static String formatTime(
        Date date ) {
        String rval = "";
        if (date != null) {
            DateFormat format = getTimeFormat();
            rval = format.format(date);
        }
        return rval;
    }

    /**
     * Parses a date using <code>java.text.Format</code>
     * classes into a <code>java.util.Date</code>.
     * 
     * @param value
     *            the date to parse
     * @return parsed date
     */
    public static Date parseDate(
        String value ) throws ParseException {
        // getDateFormat leaves the default lenient parsing, so out-of-range fields roll over here,
        // unlike parseTime.
        DateFormat format = getDateFormat();
        return format.parse(value);
    }

    /**
     * Parses a time using <code>java.text.Format</code>
     * classes into a <code>java.util.Date</code>.
     * 
     * @param value
     *            the time to parse
     * @return parsed time
     */
    public static Date parseTime(
        String value ) throws ParseException {
        // Parsing is strict, so for example "25:00" is rejected rather than rolled into the next
        // day.
        DateFormat format = getTimeFormat();
        return format.parse(value);
    }

    /**
     * Formats an XML Calendar Date Value with Time.
     * 
     * @param value
     *            the date and time to format
     * @return formatted date as string
     */
    public static String formatTimestamp(
        XMLGregorianCalendar value ){
      // Unlike the Date overload, a null value is dereferenced here instead of giving an empty
      // string. The Calendar overload behaves the same way.
      return  formatTimestamp(value.toGregorianCalendar());
    }
    
    /**
     * Formats a Calendar Date Value with Time.
     * 
     * @param value
     *            the date and time to format
     * @return formatted date as string
     */
    public static String formatTimestamp(
        Calendar value ){
      return  formatTimestamp(value.getTime());
    }
    
    /**
     * Formats a Date Value with Time.
     * 
     * @param value
     *            the date and time to format
     * @return formatted date as string
     */
    public static String formatTimestamp(
        Date value ){
        String rval = "";
        if (value != null) {
            // Uses the same short date and time style as getDateTimeFormat, in the default locale.
            DateFormat format = DateFormat.getDateTimeInstance(
                DateFormat.SHORT,
                DateFormat.SHORT);
            rval = format.format(value);
        }
        return rval;
    }

    /*
     * -------------------------------------------------------------------------
     * Date functions
     * -------------------------------------------------------------------------
     */

    /**
     * Creates a new date/time formatter with preference for current locale's
     * short date format.
     * 
     * @return new date/time format
     */
    public static DateFormat getDateFormat() {
        return DateFormat.getDateInstance(DateFormat.SHORT);
    }

    public static DateFormat getDateTimeFormat() {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT,
            DateFormat.SHORT);
    }

    /**
     * Creates a new time formatter with preference for current locale, default
     * format is to use short format
     * 
     * @return new date/time format
     */
    public static DateFormat getTimeFormat() {
        DateFormat f = DateFormat.getTimeInstance(DateFormat.SHORT);
        f.setLenient(false); //Use strict parsing for time/date
        return f;
    }

    /*
     * -------------------------------------------------------------------------
     * Currency Functions
     * -------------------------------------------------------------------------
     */

    /**
     * Creates a new currency formatter with preference for current locale.
     * 
     * @return new currency formatter
     */
    public static NumberFormat getCurrencyFormat() {
        return NumberFormat.getCurrencyInstance();
    }

    public static String formatCurrency(
        long value ) {
        // Output follows the default locale; for example, 1234 in a US locale gives "$1,234.00".
        return getCurrencyFormat().format(value);
    }

    public static String formatCurrency(
        double value ) {
        return getCurrencyFormat().format(value);
    }

    /*
     * -------------------------------------------------------------------------
     * Number Functions
     * -------------------------------------------------------------------------
     */

    /**
     * Creates a new number formatter with preference for current locale.
     * 
     * @return new number format
     */
    public static NumberFormat getNumberFormat() {
        return NumberFormat.getNumberInstance();
    }

    public static String formatNumber(
        double value ) {
        return getNumberFormat().format(value);
    }

    public static String formatNumber(
        long value ) {
        return getNumberFormat().format(value);
    }

    public static String formatNumber(
        int value ) {
        return getNumberFormat().format(value);
    }
    
    public static String formatNumber(
        Number value ) {
        return getNumberFormat().format(value);
    }

    /**
     * Parses a number (or precision) using <code>java.text.Format</code>
     * classes into a <code>Number</code>.
     * 
     * @throws ParseException if the text cannot be parsed
     */
    public static Number parseNumber(
        String number )
        throws ParseException {
        // Only the leading number is parsed and trailing text is ignored, so "12abc" gives 12.
        // Text with no leading number throws ParseException. Grouping follows the locale, so in a
        // US locale "1,234.5" gives 1234.5.
        return getNumberFormat().parse(number);
    }

    public static Double parseDouble(
        String number )
        throws ParseException {
        return new Double(parseNumber(number).doubleValue());
    }

    public static Integer parseInteger(
        String number )
        throws ParseException {
        // Fractions are truncated and large values wrap. "3.9" gives 3, and "3000000000" gives
        // -1294967296.
        return new Integer(parseNumber(number).intValue());
    }

    public static Long parseLong(
        String number )
        throws ParseException {
        // Text beyond the long range parses as a Double, which longValue clamps to Long.MAX_VALUE
        // or Long.MIN_VALUE.
        return new Long(parseNumber(number).longValue());
    }
    
    /*
     * -------------------------------------------------------------------------
     * Miscellaneous Types handling
     * -------------------------------------------------------------------------
     */
    public static String formatValue(
        Object value ) {
        String rval;
        // Numbers are checked first. Dates are formatted as date only, so the time is dropped, and
        // null gives an empty string.
        if( value instanceof Number )
            rval = formatNumber((Number) value);
        else if( value instanceof Date )
            rval = formatDate( (Date) value );
        else
            rval = (value != null) ? value.toString() : "";
        return rval;
    }

}
