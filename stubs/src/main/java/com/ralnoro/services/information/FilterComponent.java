/*
 * Stand-in for the platform's search-filter condition (outside code that cannot be had). Operator 0 is
 * "equals", 1 "contains" (ignoring case).
 */
package com.ralnoro.services.information;

@SuppressWarnings("serial")
public class FilterComponent implements java.io.Serializable {
    public static final int EQUALS = 0;
    public static final int CONTAINS = 1;

    private final String m_attribute;
    private final int m_operator;
    private final String m_value;

    public FilterComponent(String attribute, int operator, String value) {
        m_attribute = attribute;
        m_operator = operator;
        m_value = value;
    }

    /** How several components combine; one component is used at a time here. */
    public void setAggregation(int aggregation) {
    }

    /** Whether the attribute value meets the condition. */
    public boolean matches(String value) {
        if (value == null)
            return false;
        return m_operator == CONTAINS ? value.toLowerCase().contains(m_value.toLowerCase()) : value.equals(m_value);
    }

    public String getAttribute() {
        return m_attribute;
    }
}
