/*
 * Stand-in for the platform's XML persistence library (outside code that cannot be had): the
 * settings of one read of a prompt definition.
 */
package com.ralnoro.util.xmlpersist;

public class PromptsReadingContext {
    private final Object m_owner;

    public PromptsReadingContext(Object owner) {
        m_owner = owner;
    }

    public Object getOwner() {
        return m_owner;
    }
}
