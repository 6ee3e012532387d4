package com.ralnoro.metadata.logical;

import com.ralnoro.text.Message;
import com.ralnoro.util.DatePeriod;
import com.ralnoro.util.DateTypes;
import com.ralnoro.util.ValueItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to encapsulate date parsing functionality throughout the
 * metadata plugin. The locale used to support multiple date formats will be the
 * default locale of the JVM.
 * 
 * The parseDate method can be used to parse a string to a Date and it also
 * supports relative dates, such as "Yesterday", "Today", "One Year Ago", "One
 * Month Ago", "One Week Ago", "N Days Ago".
 * 
 * Getters are available for ValueItem lists of callouts and relative dates, as
 * well as a list of DateFormats supported.
 */
public class DateParser {

	/**
	 * Short date format to be used throughout the plugin.
	 */
	public static final DateFormat DATE_FORMAT_SHORT = DateFormat
			.getDateInstance(DateFormat.SHORT);

	/**
	 * The locale used throughout date parsing. Uses the default JVM locale.
	 */
	private static Locale _locale = Locale.getDefault();

	/**
	 * The key to be used for hiding internal valueItems (do not show up in
	 * auto-completion).
	 */
	private static final String HIDDEN = "HIDDEN";


        /* NLS BEGIN ============================================== */
	public static final String DATE_TODAY = RB
			.getStringResource("DateParser.Today.txt");
	/**
	 * Every NLS label is read from the resource bundle once, at class initialisation.
	 * getRelativeDate matches typed text against these labels ignoring case.
	 */
	public static final String DATE_YESTERDAY = RB
			.getStringResource("DateParser.Yesterday.txt");
	public static final String DATE_ONE_YEAR_AGO = RB
			.getStringResource("DateParser.CurrentDayLastYear.txt");
	public static final String DATE_ONE_MONTH_AGO = RB
			.getStringResource("DateParser.CurrentDayLastMonth.txt");
	public static final String DATE_ONE_WEEK_AGO = RB
			.getStringResource("DateParser.CurrentDayLastWeek.txt");

	/**
	 * Example the user must type x days ago.
	 */
	public static final String DATE_N_DAYS_AGO = RB
			.getStringResource("DateParser.NDaysAgo.txt");

	/**
	 * used to show in the auto complete pop-up - first day of the range is this
	 * date the the remaining days are calculated to the current date
	 */
	public static final String DAYS_AGO = RB
			.getStringResource("DateParser.DaysAgo.txt");

	/**
	 * Group 1 is the token before a single space and the DAYS_AGO label. For example, "10"
	 * followed by the label yields "10". Letters and dots are allowed, so tokens like "1.5" reach
	 * parseInt and fail there.
	 */
	private static final Pattern DAYS_AGO_PATTERN = Pattern
			.compile("([0-9a-zA-Z.]+) " + DAYS_AGO);

	/**
	 * Used for the callout for a period starting from this year, day,month to
	 * the current day (e.g. Year to Date)
	 */
	public static final String RANGE_YEAR_TO_DATE = RB
			.getStringResource("DatePeriod.YearToDate.txt");
	public static final String RANGE_MONTH_TO_DATE = RB
			.getStringResource("DatePeriod.MonthToDate.txt");
	public static final String RANGE_WEEK_TO_DATE = RB
			.getStringResource("DatePeriod.WeekToDate.txt");

	/**
	 * Used for callout for a whole period (e.g. last week, last month, last
	 * year)
	 */
	public static final String RANGE_LAST_YEAR = RB
			.getStringResource("DatePeriod.LastYear.txt");
	public static final String RANGE_LAST_MONTH = RB
			.getStringResource("DatePeriod.LastMonth.txt");
	public static final String RANGE_LAST_WEEK = RB
			.getStringResource("DatePeriod.LastWeek.txt");

	/**
	 * A days ago without the ability to select the number of days
	 */
	public static final String RANGE_PREVIOUS_DAYS_AGO = RB
			.getStringResource("DatePeriod.PreviousNDays.txt");
	

	/**
	 * All three lists are built once in the constructor. The getters return these same lists, not
	 * copies.
	 */
	private List<ValueItem> _relativeDatesList;
	private List<ValueItem> _rangeOptionsList;
	private List<DateFormat> _formatsList;

	// holds the instance of this singleton
	private static DateParser _instance;

	/**
	 * Private constructor for singleton
	 */
	private DateParser() {

		// initialize the list with range options for DatePeriods
		createRangeOptions();

		// initialize the list with the relative dates
		_relativeDatesList = createRelativeDateOptions();

		// initialize valid absolute DateFormats available for parsing
		createAbsoluteDateFormats();

	}

	/**
	 * singleton - if none exist, creates an instance.
	 * 
	 * @return the only DateParser singleton instance
	 */
	public static synchronized DateParser getInstance() {
		// Lazy creation inside a synchronized static method, so only one instance is ever built.
		if (_instance == null) {
			_instance = new DateParser();
		}

		return _instance;

	}

	/**
	 * Method to format the Date given a DateFormat.
	 * 
	 * @param date
	 *            - the Date to format
	 * @param df
	 *            - the DateFormat to format this data with
	 * @return the new value of the Date String based off of the DateFormat
	 *         passed
	 */
	public static String formatDate(Date date, DateFormat df) {
		return df.format(date);
	}

	/**
	 * used for callouts. Returns a list of range options that can be used. They
	 * are represented as ValueItems for labels. The callouts that are selected
	 * can be parsed using getRelativeDate and returns a DatePeriod.
	 * 
	 * @return the list of range date options to choose from these will be used
	 *         as callouts.
	 */
	public List<ValueItem> getRangeOptions() {
		return _rangeOptionsList;
	}

	/**
	 * Used for From Relative date options
	 * 
	 * @return a new list of relative date options
	 */
	public List<ValueItem> getRelativeFromDateOptions() {
		// Each call builds a new list with new DatePeriod instances, so the From and To lists
		// never share objects with each other or with _relativeDatesList.
		return createRelativeDateOptions();
	}

	/**
	 * Used for To relative date options
	 * 
	 * @return a new list of relative date options
	 */
	public List<ValueItem> getRelativeToDateOptions() {
		return createRelativeDateOptions();
	}

	/**
	 * used for callouts. Returns a list of relative options that can be used.
	 * They are represented as ValueItems for auto-completion. The items can be
	 * selected and parsed using getRelativeDate and returns a DatePeriod.
	 * 
	 * @return the list of relative date options to choose from these will be
	 *         used as callouts.
	 */
	public List<ValueItem> getRelativeDateOptions() {
		return _relativeDatesList;
	}

	/**
	 * Returns a list of DateFormats that can be used for parsing, comparing, or
	 * displaying.
	 * 
	 * @return the list of valid DateFormats to display, compare, or parse
	 *         against.
	 */
	public List<DateFormat> getDateFormats() {
		return _formatsList;
	}

	/**
	 * Method that is used for parsing a Date based on the absoluteDateFormats.
	 * If no valid format is found, an IllegalArgumentException is thrown.
	 * 
	 * @param date
	 *            - The Date to parse.
	 */
	public Date parseDate(String date) throws IllegalArgumentException {

		// Null or empty input returns null. Whitespace-only input is trimmed to empty, matches
		// nothing, and throws IllegalArgumentException.
		if ((date != null) && (date.length() != 0)) {

			// cleanup date string
			date = date.trim();

			// get relative date - relative dates and DatePeriods
			Date relativeDate = getRelativeDate(date);

			// Relative labels and the N days ago form take precedence over the absolute formats.
			if (relativeDate != null) {
				return relativeDate;
			} else {

				// Formats are tried in list order and the first successful parse wins.
				// DateFormat.parse(String) may stop before the end of the text, so order decides
				// which pattern claims an input.
				for (DateFormat format : _formatsList) {
					try {
						Date d = format.parse(date);
						if (d == null) {
							continue;
						} else {
							return (d);
						}
					} catch (ParseException e) {
						// continue with next format if parse fails
					}
				}

			}

			// We never found matching format, so append values to pattern and
			// thrown an error.
			String msg = Message.format(RB.getResources(),
					"DateParser.InvalidDateFormat.fmt.txt", date);
			// The message carries the trimmed input.
			throw new IllegalArgumentException(msg);
		}
		return null;

	}

	/**
	 * Returns a list of possible absolute date format patterns for display
	 * purposes. This list of patterns does not contain relative date patterns.
	 * 
	 * @return an array of Strings representing the list of valid date format
	 *         patterns.
	 */
	public String[] getAbsoluteDatePatterns() {
		List<String> patterns = new ArrayList<String>();
		for (DateFormat format : _formatsList) {
			// The cast requires every entry of _formatsList to be a SimpleDateFormat.
			patterns.add(((SimpleDateFormat) format).toPattern());
		}
		return patterns.toArray(new String[patterns.size()]);
	}

	/**
	 * Method used to return list of patterns used for auto-completion.
	 * 
	 * @return an array of patterns (callouts, ranges, etc for auto-completing)
	 */
	public String[] getRelativeDatePatterns() {
		List<String> patterns = new ArrayList<String>();

		// add relative dates
		addRelativeDates(patterns, _relativeDatesList);

		// add ranges
		addRelativeDates(patterns, _rangeOptionsList);

		return patterns.toArray(new String[patterns.size()]);
	}

	/**
	 * If the date is a period with the relative date flag on. It returns the
	 * relative data label.
	 * 
	 * @param date
	 *            the current date Objects
	 * @return the relative date label or null if it's not a relative date period
	 */
	public String getRelativeDateLabel(Date date) {
		String dateLabel = null;
		// Matching is by identity, so only the exact DatePeriod instances held in
		// _relativeDatesList get a label. Instances from getRelativeFromDateOptions or
		// getRelativeToDateOptions always give null.
		if (date instanceof DatePeriod && ((DatePeriod) date).isRelativeDate()) {
			for (ValueItem item : _relativeDatesList) {
				Object value = item.getValue();
				if (value == date) {
					dateLabel = item.getLabel();
					break;
				}
			}
		}
		return dateLabel;
	}

	/**
	 * Adds a relative dates from a list to the string patterns.
	 * 
	 * @param patterns
	 * @param dateList
	 */
	private void addRelativeDates(final List<String> patterns,
			final List<ValueItem> dateList) {
		for (ValueItem item : dateList) {

			// Compared by identity with Boolean.TRUE. Only items carrying that attribute value are
			// left out of auto-completion.
			if (item.getAttribute(HIDDEN) == Boolean.TRUE) {
				continue;
			}

			patterns.add(item.getLabel());
		}

	}

	/**
	 * Method used for parsing relative dates when parsing Dates. If none are
	 * found, returns null.
	 * 
	 * @param date
	 *            - the text to parse
	 * @return the relative date, or null if none matches
	 */
	private Date getRelativeDate(String date) {

		// RELATIVE DATES (YESTERDAY, TODAY, ONE YEAR AGO,, etc.)
		for (ValueItem item : _relativeDatesList) {

			String label = item.getLabel();

			// Returns the shared stored instance, which lets getRelativeDateLabel map the result
			// back to its label. Typing the N days ago label itself returns its unset placeholder
			// period.
			if (date.equalsIgnoreCase(label)) {
				return (Date) item.getValue();
			}

		}

		// DATE RANGES (FIRST OPTIONS FOR LIST)
		for (ValueItem item : _rangeOptionsList) {

			String label = item.getLabel();

			if (date.equalsIgnoreCase(label)) {

				Object value = item.getValue();

				// Range values are {start, end} arrays, and only the start period at index 0 is
				// returned as the parsed date.
				if ((value != null) && (value instanceof Object[])) {
					Object[] v = (Object[]) value;

					return (Date) v[0];
				}

			}
		}

		// DAYS AGO
		Date nDaysAgo = getNDaysAgoDate(date);
		if (nDaysAgo != null) {
			return nDaysAgo;
		}

		return null;

	}

	/**
	 * Returns a DatePeriod corresponding to the string value passed in.
	 * 
	 * @param date
	 *            - the x days ago from the string to parse
	 * @return the DatePeriod that is x number of days ago to the current day if
	 *         it were able to be parsed correctly. Otherwise returns null
	 * @throws IllegalArgumentException
	 */
	private Date getNDaysAgoDate(String date) throws IllegalArgumentException {

		Matcher m = DAYS_AGO_PATTERN.matcher(date);
		// find, not matches, so extra text before the number is tolerated. A token that is not a
		// plain integer throws, and parseDate then never tries the absolute formats.
		if (m.find()) {

			String daysAgo = m.group(1); // group 1
			try {
				int days = Integer.parseInt(daysAgo);
				if (days < 0) {
					throw new IllegalArgumentException(
							RB.getStringResource("DateParser.ParseFailed.NDaysAgo.txt"));
				}

				DatePeriod dp = new DatePeriod(DateTypes.DATE, _locale);
				// Stored as a negative offset: 10 days ago becomes setNDays(-10).
				dp.setNDays(0 - days);
				return dp; // DatePeriod

			} catch (NumberFormatException e) {
				throw new IllegalArgumentException(
						RB.getStringResource("DateParser.ParseFailed.NDaysAgo.txt"));
			}
		}
		return null;
	}

	/**
	 * Creates a list of valid range options that can be selected and stores
	 * them in the rangeOptionsList ValueItem list.
	 */
	private void createRangeOptions() {
		_rangeOptionsList = new ArrayList<ValueItem>(4);

		// Each range value is a two-element array: start period at index 0, current date at index
		// 1. getRelativeDate depends on this order.
		ValueItem yearDate = new ValueItem(RANGE_YEAR_TO_DATE, new Object[] {
				new DatePeriod(DateTypes.DATE, DateTypes.YEAR, 1, _locale),
				new DatePeriod(DateTypes.DATE, _locale),
		});
		_rangeOptionsList.add(yearDate);

		ValueItem monthDate = new ValueItem(RANGE_MONTH_TO_DATE, new Object[] {
				new DatePeriod(DateTypes.DATE, DateTypes.MONTH, 1, _locale),
				new DatePeriod(DateTypes.DATE, _locale),
		});
		_rangeOptionsList.add(monthDate);

		ValueItem weekDate = new ValueItem(RANGE_WEEK_TO_DATE, new Object[] {
				new DatePeriod(DateTypes.DATE, DateTypes.WEEK, 1, _locale),
				new DatePeriod(DateTypes.DATE, _locale),
		});
		_rangeOptionsList.add(weekDate);

	}

	/**
	 * Creates a list of valid common relative dates that can be selected and
	 * stores them in the relativeDatesList ValueItem list.
	 * 
	 * NOTE - this can be regenerated for fromDates, toDates since they would
	 * have separate instances of valueItems
	 * 
	 */
	private List<ValueItem> createRelativeDateOptions() {
		// Every call creates new ValueItem and DatePeriod objects. That independence is what
		// getRelativeFromDateOptions and getRelativeToDateOptions rely on.
		List<ValueItem> datesList = new ArrayList<ValueItem>(6);

		// relative dates
		ValueItem today = new ValueItem(DATE_TODAY, new DatePeriod(
				DateTypes.DATE, 0, 0, 0, 0, 0, 0, 0, _locale));
		datesList.add(today);

		ValueItem yesterday = new ValueItem(DATE_YESTERDAY, new DatePeriod(
				DateTypes.DATE, 0, 0, 0, 0, -1, 0, 0, _locale));
		datesList.add(yesterday);

		ValueItem lastYear = new ValueItem(DATE_ONE_YEAR_AGO, new DatePeriod(
				DateTypes.DATE, -1, 0, 0, 0, 0, 0, 0, _locale));
		datesList.add(lastYear);

		ValueItem lastMonth = new ValueItem(DATE_ONE_MONTH_AGO,
				new DatePeriod(DateTypes.DATE, 0, 0, -1, 0, 0, 0, 0, _locale));
		datesList.add(lastMonth);

		ValueItem lastWeek = new ValueItem(DATE_ONE_WEEK_AGO, new DatePeriod(
				DateTypes.DATE, 0, 0, 0, -1, 0, 0, 0, _locale));
		datesList.add(lastWeek);

		ValueItem nDaysAgo = new ValueItem(DATE_N_DAYS_AGO, new DatePeriod(
				DateTypes.DATE, _locale));
		// These attributes mark the N days ago item. Its DatePeriod has no day count until
		// getNDaysAgoDate builds a separate one.
		nDaysAgo.setAttribute("RELATIVE_TYPE", "N_AGO");
		nDaysAgo.setAttribute("PERIOD_TYPE", DateTypes.DATE);

		datesList.add(nDaysAgo);

		return datesList;

	}

	/**
	 * Stores the valid DateFormats in the formatsList list. This method should
	 * not generate and potential DateFormats, only the ones that can actually
	 * be parsed.
	 */
	private void createAbsoluteDateFormats() {

		// List order is parse order. DATE_FORMAT_SHORT depends on the JVM locale and comes before
		// every other date-only form. Each pattern with a time precedes its date-only forms,
		// DATE_FORMAT_SHORT included, so a full timestamp is not cut off at the date.
		_formatsList = new ArrayList<DateFormat>(8);

		// dash = 12/01/2008 17:30:22
		_formatsList.add(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss"));

		// DateFormat.SHORT
		_formatsList.add(DATE_FORMAT_SHORT);

		// dash = 05Dec08:17:30:22
		_formatsList.add(new SimpleDateFormat("ddMMMyy:HH:mm:ss"));

		// dash = 05Dec08
		_formatsList.add(new SimpleDateFormat("ddMMMyy"));

		// dash = 05Dec2008:17:30:22
		_formatsList.add(new SimpleDateFormat("ddMMMyyyy:HH:mm:ss"));

		// dash = 05Dec2008
		_formatsList.add(new SimpleDateFormat("ddMMMyyyy"));

		// dash = 12/01/2008
		_formatsList.add(new SimpleDateFormat("MM/dd/yyyy"));

		// dash = 20051109:06:00:01
		_formatsList.add(new SimpleDateFormat("yyyyMMdd:HH:mm:ss"));

		// dash = 20051124
		_formatsList.add(new SimpleDateFormat("yyyyMMdd"));

	}

}
