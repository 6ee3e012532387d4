/*
 * Stand-in for the platform's search model (outside code that cannot be had): objects changed within a period.
 */
package com.ralnoro.services.information.search;

import java.util.Date;

@SuppressWarnings("serial")
public class DateFilter implements SearchFilter {
    private final boolean m_modified;
    private final Date m_from;
    private final Date m_to;

    /** On the date of the last change (modified) or of creation; either end may be null (open). */
    public DateFilter(boolean modified, Date from, Date to) {
        m_modified = modified;
        m_from = from;
        m_to = to;
    }

    public boolean isModified() {
        return m_modified;
    }

    public boolean contains(Date when) {
        return (m_from == null || !when.before(m_from)) && (m_to == null || !when.after(m_to));
    }
}
