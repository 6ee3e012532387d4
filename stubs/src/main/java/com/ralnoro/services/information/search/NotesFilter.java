/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

import java.util.List;

/** Objects with a note containing one of the texts. */
@SuppressWarnings("serial")
public class NotesFilter implements SearchFilter {
    private final List<String> m_notes;

    public NotesFilter(List<String> notes) {
        m_notes = notes;
    }

    public List<String> getNotes() {
        return m_notes;
    }
}
