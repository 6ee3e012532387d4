/*
 * Stand-in for the platform's editable-properties library (outside code that cannot be had): a
 * saved SectionedPropertyList read back.
 */
package com.ralnoro.storage.editableproperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedPropertyMap {
    private final Map<String, PropertyMap> m_sections = new LinkedHashMap<String, PropertyMap>();

    public SectionedPropertyMap(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        String section = "";
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String t = line.trim();
            if (t.length() == 0 || t.startsWith("#"))
                continue;
            if (t.startsWith("[") && t.endsWith("]")) {
                m_sections.put(section, new PropertyMap(values));
                section = t.substring(1, t.length() - 1);
                values = new LinkedHashMap<String, String>();
                continue;
            }
            int eq = separator(line);
            if (eq > 0)
                values.put(unescape(line.substring(0, eq).trim()), unescape(line.substring(eq + 1)));
        }
        m_sections.put(section, new PropertyMap(values));
    }

    private static int separator(String line) {
        for (int i = 0; i < line.length(); i++) {
            if (line.charAt(i) == '\\')
                i++;
            else if (line.charAt(i) == '=')
                return i;
        }
        return -1;
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                c = s.charAt(++i);
                sb.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c);
            } else
                sb.append(c);
        }
        return sb.toString();
    }

    public boolean containsSection(String name) {
        return m_sections.containsKey(name);
    }

    public PropertyMap getSection(String name) {
        return m_sections.get(name);
    }
}
