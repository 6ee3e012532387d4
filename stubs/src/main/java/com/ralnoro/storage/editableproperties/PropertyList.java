/*
 * Stand-in for the platform's editable-properties library (outside code that cannot be had): an
 * ordered list of properties (a value or a nested list) and comments, written as key=value lines
 * with nested keys joined by '.'.
 */
package com.ralnoro.storage.editableproperties;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class PropertyList {
    private final List<Object[]> m_entries = new ArrayList<Object[]>();

    public void addProperty(String key, String value) {
        m_entries.add(new Object[]{ key, value == null ? "" : value });
    }

    /** A nested list; null adds nothing. */
    public void addProperty(String key, PropertyList values) {
        if (values != null)
            m_entries.add(new Object[]{ key, values });
    }

    public void addComment(String comment) {
        m_entries.add(new Object[]{ null, comment });
    }

    void write(PrintWriter out, String prefix) {
        for (Object[] e : m_entries) {
            if (e[0] == null)
                out.println("# " + e[1]);
            else if (e[1] instanceof PropertyList)
                ((PropertyList) e[1]).write(out, prefix + e[0] + ".");
            else
                out.println(escape(prefix + e[0], true) + "=" + escape((String) e[1], false));
        }
    }

    static String escape(String s, boolean key) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '\n' || c == '\r' || (key && (c == '=' || c == ':')))
                sb.append('\\').append(c == '\n' ? 'n' : c == '\r' ? 'r' : c);
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
