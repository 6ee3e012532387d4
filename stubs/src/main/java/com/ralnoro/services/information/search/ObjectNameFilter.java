/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

/** Name (and optionally description) compared with the operator, ignoring case. */
@SuppressWarnings("serial")
public class ObjectNameFilter implements SearchFilter {
    private final String m_name;
    private final boolean m_description;
    private final SearchOperator m_operator;

    public ObjectNameFilter(String name, boolean includeDescription, SearchOperator operator) {
        m_name = name;
        m_description = includeDescription;
        m_operator = operator;
    }

    public String getName() {
        return m_name;
    }

    public boolean isIncludingDescription() {
        return m_description;
    }

    public SearchOperator getSearchOperator() {
        return m_operator;
    }
}
