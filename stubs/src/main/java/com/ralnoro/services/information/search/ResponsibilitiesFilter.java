/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

/** Objects for which the party (a person's name) holds the role; a null role means any role. */
@SuppressWarnings("serial")
public class ResponsibilitiesFilter implements SearchFilter {
    private final String m_party;
    private final String m_role;

    public ResponsibilitiesFilter(String partyName, String role) {
        m_party = partyName;
        m_role = role;
    }

    public String getReponsiblePartyName() {
        return m_party;
    }

    public String getReponsiblePartyRole() {
        return m_role;
    }
}
