/*
 * Stand-in for the platform's editable-properties library (outside code that cannot be had): named
 * sections of properties, saved as "[section]" headers followed by key=value lines.
 */
package com.ralnoro.storage.editableproperties;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedPropertyList {
    private final Map<String, PropertyList> m_sections = new LinkedHashMap<String, PropertyList>();

    /** A section; "" is the header before the first named section; null adds nothing. */
    public void addSection(String name, PropertyList properties) {
        if (properties != null)
            m_sections.put(name, properties);
    }

    public void save(Writer writer) {
        PrintWriter out = new PrintWriter(writer);
        for (Map.Entry<String, PropertyList> e : m_sections.entrySet()) {
            if (e.getKey().length() > 0)
                out.println("[" + e.getKey() + "]");
            e.getValue().write(out, "");
            out.println();
        }
        out.flush();
    }
}
