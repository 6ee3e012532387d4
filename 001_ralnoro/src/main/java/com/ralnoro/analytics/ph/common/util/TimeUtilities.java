package com.ralnoro.analytics.ph.common.util;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Utility class with methods for dealing with parsing, and creating date-time
 * Strings. 
 */
public class TimeUtilities {

	/**
	 * A custom GMT id with zero offset, so these formatters never apply daylight saving.
	 */
	public final static TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT+00:00"); //$NON-NLS-1$

	/**
	 * Note the colon before the milliseconds, and the zone rendered as text such as GMT, not as a
	 * numeric offset.
	 */
	public final static String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss:SSSz"; //$NON-NLS-1$
	public final static String DATE_FORMAT = "yyyy-MM-dd";
	public final static String SAS_DATE_TIME_FORMAT = "ddMMMyyyy:HH:mm:ss"; //$NON-NLS-1$
	private final static String XML_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"; //$NON-NLS-1$
	private final static String DEBUG_DATE_TIME_FORMAT = "ddMMMyyyy:HH:mm:ss:SSS"; //$NON-NLS-1$

	/**
	 * SimpleDateFormat keeps parse and format state, so the methods using this shared instance are
	 * synchronized on the class.
	 */
	private static final SimpleDateFormat m_sdf_date_time =
			new SimpleDateFormat(DATE_TIME_FORMAT);
	// Note the calender for this instance is initialized at the creation time
	// and needs to be explicitly set to the required timezone. DateFormat is NOT
	// re-entrant so care taken to ALWAYS synchronize the code which sets & uses
	// the calendar instance
	private static final SimpleDateFormat m_sdf_date =
			new SimpleDateFormat(DATE_FORMAT);

	private static final SimpleDateFormat m_sdf_xml_date_time =
			new SimpleDateFormat(XML_DATE_TIME_FORMAT);

	// Format for debug output of a calendar
	private static final SimpleDateFormat m_sdf_debug_datetime =
			new SimpleDateFormat(DEBUG_DATE_TIME_FORMAT);

	private static final SimpleDateFormat m_sdf_sas_date_time =
			new SimpleDateFormat(SAS_DATE_TIME_FORMAT); //$NON-NLS-1$

	// A calendar set to GMT
	private final static Calendar m_GMTCalendar = TimeUtilities.getCurrentTime();

    // JAXB datatypeFactory  
    private static DatatypeFactory m_jaxbDatatypeFactory;

	static {
		// The XML and debug formatters are left in the default zone here; they get their zone on
		// each call.
		m_sdf_date_time.setTimeZone(GMT_TIME_ZONE);
		m_sdf_date.setTimeZone(GMT_TIME_ZONE);
		m_sdf_sas_date_time.setTimeZone(GMT_TIME_ZONE);

	    try {
	    	// If no factory can be created it stays null, and the XMLGregorianCalendar conversions
	    	// then throw NullPointerException on non-null input.
	    	m_jaxbDatatypeFactory = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			// Leave the factory as null
			m_jaxbDatatypeFactory = null;
		}

	}

	////////////////////////////////////////////////////////////////////////
	// Calendar timezone routines
	////////////////////////////////////////////////////////////////////////

	/**
	 * Retrieve the current time as a GMT Calendar object for working with
	 * the year, month, and day values
	 * @return the current time
	 */
	public static Calendar getCurrentTime() {
		return getCurrentTime(GMT_TIME_ZONE);
	}
	
	public static Calendar getCurrentTime(TimeZone tz) {
		return Calendar.getInstance(tz);
	}
	
	/**
	 * The result is in GMT and holds the given milliseconds since the epoch.
	 */
	public static Calendar getTime(long milliseconds) {
		Calendar calendar = TimeUtilities.getCurrentTime(TimeUtilities.GMT_TIME_ZONE);
		calendar.setTimeInMillis(milliseconds);
		return calendar;
	}
	
	/**
	 * Creates a String containing the current time offset to GMT
	 * @return the formatted time
	 */
	public static String getCurrentTimeAsString() {
		return formatTime(getCurrentTime());
	}
	
	/**
	 * get formatted time zone compatible date-time string from Date object
	 * @param date
	 * @return XML compatible date-time string  yyyy-MM-ddTHH:mm:ssZ
	 */
	public static String formatXMLTimeGMT(Date date) {
		// The default-zone calendar does not matter here, since the GMT overload renders in GMT;
		// only the instant is used.
		Calendar c = Calendar.getInstance();
		c.setTime(date);	
		return TimeUtilities.formatXMLTimeGMT(c);
	}
	/**
	 * Creates a String containing the current time offset to GMT
	 * @return the formatted time
	 */
	public static String getCurrentTimeAsString(TimeZone tz) {
		return formatTime(getCurrentTime(tz));
	}
	
	/**
	 * Creates a String containing the current time offset to GMT from the passed
	 * in calendar.
	 * @param calendar
	 * @return the formatted time
	 */
	public static String getTimeAsString(Calendar calendar) {
		return formatTime(calendar);
	}
	
	/**
	 * Creates a String containing the current time in the SAS DATETIME format
	 * @param calendar
	 * @return the SAS datetime literal
	 */
	public synchronized static String getTimeAsSASDateTimeString(Calendar calendar) {
		// Always rendered in GMT whatever the calendar's zone, quoted and suffixed with dt to form
		// a SAS datetime literal.
		return "'"+m_sdf_sas_date_time.format(calendar.getTime())+"'dt";
	}
	
	/**
	 * Creates a Calendar in GMT from a String.
	 * @param time
	 * @return the calendar
	 * @throws ParseException
	 */
	public static Calendar getTimeFromString(String time) throws ParseException {
		return getTimeFromString(time, GMT_TIME_ZONE);
	}
	
	/**
	 * getTimeFromString converts a String to a calendar in the passed in time zone.
	 * The full date-time format is tried first, then the date-only format.
	 * DateFormat is not synchronized, so neither may this method run concurrently.
	 * @throws ParseException
	 */
	public synchronized static Calendar getTimeFromString(String time, TimeZone tz) throws ParseException {
		// tz only sets the zone used to read fields later. The parsed instant comes from the
		// string's own zone, or from GMT midnight for a date-only string.
		Calendar cal = getCurrentTime(tz);
		try {
			// The full format must be tried first. parse(String) ignores trailing text, so the
			// date-only pattern would accept a full string and silently drop its time.
			cal.setTime(m_sdf_date_time.parse(time));
		} catch (ParseException e) {
			// In case the string does not contain a time, parse it as a date only,
			// fall through otherwise.
			cal.setTime(m_sdf_date.parse(time));
		} finally {
			m_sdf_date_time.setTimeZone(GMT_TIME_ZONE);
		}
		return cal;
	}
	
	////////////////////////////////////////////////////////////////////////
	// Date utilities
	////////////////////////////////////////////////////////////////////////
	
	public static boolean isLeapYear(int year) {
		// As coded, a year is a leap year if divisible by 4, except centuries, except multiples of
		// 400, except multiples of 4000. For example, 1900 is false, 2000 is true and 4000 is
		// false.
		boolean hasLeapDay = false;
		if (year % 4 == 0) {
			hasLeapDay = true;
			// On centurial years 4 is not a factor
			if (year % 100 == 0) {
				// 400 is a factor except on multiples of 4000
				if (year % 4000 == 0) {
					hasLeapDay = false;
				} else if (year % 400 == 0) {
					hasLeapDay = true;
				} else {
					hasLeapDay = false;
				}
			}
		}
		return hasLeapDay;
	}

	/**
	 * nLeapDays returns the number of leap days that have elapsed
	 * since January 1, 0000 to the year that is passed in.
	 * @param year
	 * @return the number of leap days
	 */
	public static int nLeapDays(int year) {
		// Counts leap years strictly before year under the same rule. For year 2001: 2000/4 -
		// 2000/100 + 2000/400 - 2000/4000 = 500 - 20 + 5 - 0 = 485.
		int numleap;
		int previousYear = year - 1;
		numleap = previousYear / 100;
		numleap = (previousYear / 4 - numleap) + numleap / 4 - previousYear / 4000;
		return numleap;
	}
	
	/////////////////////////////////////////////////////////////////////////
	// Adapted to work with java.text.DateFormat
	/////////////////////////////////////////////////////////////////////////
	
	/**
	 * Converts the time to a String in DATE_TIME_FORMAT
	 */
	public synchronized static String formatTime(Calendar calendar) {
		// Always rendered in GMT whatever the calendar's own zone, because this formatter's zone
		// is fixed.
		return m_sdf_date_time.format(calendar.getTime());
	}
	
	/**
	 * Converts the time to a String in DATE_TIME_FORMAT
	 */
	public synchronized static String formatTime(Date date) {
		return m_sdf_date_time.format(date);
	}
    
    /**
     * formatXMLTimeLocal formats the calendar as an XML date-time in the
     * calendar's own time zone, followed by its offset as +hh:mm
     * @param calendar
     * @return the formatted time
     */
    public synchronized static String formatXMLTimeLocal(Calendar calendar) {
        StringBuffer result = new StringBuffer();
        
        // Write the basic date/time string
        m_sdf_xml_date_time.setCalendar(calendar);
        // setCalendar binds the shared formatter to the caller's calendar and zone, which is why
        // the method is synchronized.
        result.append(m_sdf_xml_date_time.format(calendar.getTime()));
        
        // Dump the timezone, it's the only way the time will ever be re-interpreted correctly
        final int offsetInMinutes = calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / 60000;        	
        
        final Integer hours = new Integer(offsetInMinutes / 60);
        final Integer mins = new Integer(Math.abs(offsetInMinutes % 60));
        
        final String tzFormat = "{0,number,+00;-00}:{1,number,00}";
        result.append(MessageFormat.format(tzFormat, hours, mins));
        
        return result.toString();
    }
    
    public synchronized static String formatXMLTimeGMT(Calendar calendar) {
        StringBuffer result = new StringBuffer();
        
        // Write the basic date/time string
        m_sdf_xml_date_time.setCalendar(m_GMTCalendar);
        result.append(m_sdf_xml_date_time.format(calendar.getTime())); //$NON-NLS-1$
        
        result.append("Z");      //$NON-NLS-1$
        
        return result.toString();
    }
    
    /**
     * getTimeZone takes a time zone offset in MINUTES from
     * GMT and returns a timezone object
     * @param tzOffset
     * @return the time zone
     */
    public static TimeZone getTimeZone(short tzOffset) {
        // Both parts are taken as absolute values and the sign is added separately. For example,
        // -330 gives 05:30 and then GMT-05:30.
        final String tzFormat = "{0,number,00}:{1,number,00}"; //$NON-NLS-1$
        final Object[] timeParts =
        {
            new Integer(Math.abs(tzOffset / 60)),
            new Integer(Math.abs(tzOffset % 60))
        };
        
        final String strTimeParts = MessageFormat.format(tzFormat, timeParts); 
        
        // Build a timezone string
        final StringBuffer zoneID = new StringBuffer();
        // An id of the form GMT±hh:mm gives a fixed-offset zone; TimeZone.getTimeZone returns GMT
        // for ids it cannot parse.
        zoneID.append("GMT");       //$NON-NLS-1$
        zoneID.append(tzOffset < 0 ? "-" : "+");//$NON-NLS-1$ //$NON-NLS-2$
        zoneID.append(strTimeParts);
        
        // Get the timezone based on the time offset
        return TimeZone.getTimeZone(zoneID.toString());
    }

    ////////////////////////////////////////////////////////////////////////
    // Compare
    ////////////////////////////////////////////////////////////////////////
    
    public static boolean calendarEqual(Calendar lhs, Object rhsObj)
    {
		// A null or non-Calendar rhs gives false; lhs must not be null.
		if (!(rhsObj instanceof Calendar))
			return false;
		
		Calendar rhs =  (Calendar)rhsObj;

	    // A calendar is considered equal if the millisec time is equal, tz, and 
	    // offsets are equal
    	boolean retVal = lhs.getTimeInMillis() == rhs.getTimeInMillis();
    
    	// Compare timezone stuff
    	retVal = retVal && lhs.getTimeZone().getID().equals(rhs.getTimeZone().getID());
    	// ZONE_OFFSET is the raw offset, excluding daylight saving.
    	retVal = retVal && lhs.get(Calendar.ZONE_OFFSET) == rhs.get(Calendar.ZONE_OFFSET);

    	return retVal;
    }
    
    ////////////////////////////////////////////////////////////////////////
    // JAXB Adapter
    ////////////////////////////////////////////////////////////////////////

    public static GregorianCalendar XMLGregorianCalendarToCalendar(XMLGregorianCalendar value) {
		final GregorianCalendar retVal = value.toGregorianCalendar();
    	
		// Forces the calendar to compute its time from its fields now; the returned value is not
		// needed.
		retVal.getTimeInMillis();
	
		return retVal;
    }

    /**
     * CalendarToXMLGregorianCalendar - used to convert a Calendar into the
     * data format JAXB needs 
     * @param value
     * @return the XML calendar, or null for null input
     */
    public static XMLGregorianCalendar CalendarToXMLGregorianCalendar(Calendar value) {
    	if (value == null) return null;

    	// The cast requires a GregorianCalendar; any other Calendar subclass throws
    	// ClassCastException.
    	return m_jaxbDatatypeFactory.newXMLGregorianCalendar((GregorianCalendar)value);
    }
    
    /**
     * DateToXMLGregorianCalendar - used to convert a Date into the
     * data format JAXB needs, in GMT 
     * @param value
     * @return the XML calendar, or null for null input
     */
    public static XMLGregorianCalendar DateToXMLGregorianCalendar(Date value)
    {
    	if (value == null) return null;
    	// A GMT calendar, so the XML value always carries a zero offset.
    	Calendar cal = Calendar.getInstance(GMT_TIME_ZONE);
    	cal.setTime(value);
    	return m_jaxbDatatypeFactory.newXMLGregorianCalendar((GregorianCalendar)cal);
    }

    
    ////////////////////////////////////////////////////////////////////////
    // Logging helpers
    ////////////////////////////////////////////////////////////////////////

	/**
	 * Appends a debug description of the calendar to the message
	 * @param thisMsg
	 * @param cal
	 */
    public synchronized static void calendarPrint(StringBuffer thisMsg, Calendar cal) {
    	thisMsg.append("Calendar:");
    	if (cal == null) {
    		thisMsg.append(" null");
    		return;
    	}
    	// The debug formatter takes the calendar's zone, so the printed fields match the tz
    	// printed after them.
    	m_sdf_debug_datetime.setTimeZone(cal.getTimeZone());
    	thisMsg.append(" ms = "+cal.getTimeInMillis());
    	thisMsg.append(" (");
    	thisMsg.append(m_sdf_debug_datetime.format(cal.getTime()));
    	thisMsg.append(" tz = " +cal.getTimeZone().getID()+", tzOffset = "+cal.getTimeZone().getOffset(cal.getTimeInMillis()));
    	
    	thisMsg.append(")");
    }


    public static final long SECONDS_IN_MINUTE = 60; 
    public static final long SECONDS_IN_HOUR = SECONDS_IN_MINUTE * 60;
    public static final long SECONDS_IN_DAY = SECONDS_IN_HOUR * 24;
    

    /**
     * Values for checking year
     */
    public static final int MAX_YEAR = 3000;
    public static final int MIN_YEAR = 1700;
}
