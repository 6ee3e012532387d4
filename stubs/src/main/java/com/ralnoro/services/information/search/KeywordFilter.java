/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

import java.util.List;

/** Objects with one of the keywords. */
@SuppressWarnings("serial")
public class KeywordFilter implements SearchFilter {
    private final List<String> m_keywords;

    public KeywordFilter(List<String> keywords) {
        m_keywords = keywords;
    }

    public List<String> getKeywords() {
        return m_keywords;
    }
}
