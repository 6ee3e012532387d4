/*
 * Stand-in for the platform's labelled value (outside code that cannot be had).
 */
package com.ralnoro.util;

import java.util.HashMap;
import java.util.Map;

public class ValueItem {
    private final String m_label;
    private final Object m_value;
    private final Map<String, Object> m_attributes = new HashMap<String, Object>();

    public ValueItem(String label, Object value) {
        m_label = label;
        m_value = value;
    }

    public String getLabel() {
        return m_label;
    }

    public Object getValue() {
        return m_value;
    }

    public Object getAttribute(String name) {
        return m_attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        m_attributes.put(name, value);
    }

    public String toString() {
        return m_label;
    }
}
