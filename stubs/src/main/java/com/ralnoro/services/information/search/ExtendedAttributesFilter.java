/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

import java.util.Map;

/** Objects with all the extended attributes (name to value; an empty value matches any). */
@SuppressWarnings("serial")
public class ExtendedAttributesFilter implements SearchFilter {
    private final Map<String, String> m_attributes;

    public ExtendedAttributesFilter(Map<String, String> attributes) {
        m_attributes = attributes;
    }

    public Map<String, String> getExtendedAttributes() {
        return m_attributes;
    }
}
