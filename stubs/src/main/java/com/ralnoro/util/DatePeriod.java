/*
 * Stand-in for the platform's relative date (outside code that cannot be had): a date given as an
 * offset from today (years, quarters, months, weeks, days, hours, minutes), or the start of the
 * current year, month or week. Its time is worked out when it is made or changed.
 */
package com.ralnoro.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePeriod extends Date {
    private static final long serialVersionUID = 1L;

    private final int m_type;
    private final Locale m_locale;
    private final int[] m_offsets = new int[7];
    private int m_unit;
    private int m_count;

    /** Today. */
    public DatePeriod(int type, Locale locale) {
        m_type = type;
        m_locale = locale;
        compute();
    }

    /** The start of the current unit (DateTypes.YEAR, MONTH or WEEK), count - 1 units back. */
    public DatePeriod(int type, int unit, int count, Locale locale) {
        m_type = type;
        m_locale = locale;
        m_unit = unit;
        m_count = count;
        compute();
    }

    /** Today moved by the offsets. */
    public DatePeriod(int type, int years, int quarters, int months, int weeks, int days, int hours, int minutes, Locale locale) {
        m_type = type;
        m_locale = locale;
        int[] o = { years, quarters, months, weeks, days, hours, minutes };
        System.arraycopy(o, 0, m_offsets, 0, o.length);
        compute();
    }

    public int getType() {
        return m_type;
    }

    public boolean isRelativeDate() {
        return true;
    }

    /** Today moved by n days. */
    public void setNDays(int n) {
        m_unit = 0;
        java.util.Arrays.fill(m_offsets, 0);
        m_offsets[4] = n;
        compute();
    }

    private void compute() {
        Calendar c = Calendar.getInstance(m_locale == null ? Locale.getDefault() : m_locale);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (m_unit == DateTypes.YEAR) {
            c.set(Calendar.DAY_OF_YEAR, 1);
            c.add(Calendar.YEAR, 1 - m_count);
        } else if (m_unit == DateTypes.MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, 1 - m_count);
        } else if (m_unit == DateTypes.WEEK) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            c.add(Calendar.WEEK_OF_YEAR, 1 - m_count);
        }
        c.add(Calendar.YEAR, m_offsets[0]);
        c.add(Calendar.MONTH, 3 * m_offsets[1] + m_offsets[2]);
        c.add(Calendar.WEEK_OF_YEAR, m_offsets[3]);
        c.add(Calendar.DAY_OF_MONTH, m_offsets[4]);
        c.add(Calendar.HOUR_OF_DAY, m_offsets[5]);
        c.add(Calendar.MINUTE, m_offsets[6]);
        setTime(c.getTimeInMillis());
    }
}
