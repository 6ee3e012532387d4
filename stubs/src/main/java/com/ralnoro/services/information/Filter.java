/*
 * Stand-in for the platform's search filter (outside code that cannot be had): the metadata type searched and
 * one condition on an attribute.
 */
package com.ralnoro.services.information;

@SuppressWarnings("serial")
public class Filter implements java.io.Serializable {
    private String m_type;
    private FilterComponent m_component;

    public Filter() {
    }

    public void setType(String type) {
        m_type = type;
    }

    public String getType() {
        return m_type;
    }

    public void setFilterComponent(FilterComponent component) {
        m_component = component;
    }

    public FilterComponent getFilterComponent() {
        return m_component;
    }
}
