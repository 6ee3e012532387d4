/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

import com.ralnoro.services.information.ServerInterface;

import java.util.List;

/** Objects of one of the public types. */
@SuppressWarnings("serial")
public class PublicTypeFilter implements SearchFilter {
    private final List<String> m_types;

    public PublicTypeFilter(List<String> publicTypes) {
        m_types = publicTypes;
    }

    public List<String> getTypes() {
        return m_types;
    }

    /** The server whose type dictionary the types come from. */
    public void setServer(ServerInterface server) {
    }
}
