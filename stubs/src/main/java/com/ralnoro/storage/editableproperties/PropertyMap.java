/*
 * Stand-in for the platform's editable-properties library (outside code that cannot be had): the
 * properties of a section as read back, with nested keys joined by '.'.
 */
package com.ralnoro.storage.editableproperties;

import java.util.LinkedHashMap;
import java.util.Map;

public class PropertyMap {
    private final Map<String, String> m_values;

    public PropertyMap(Map<String, String> values) {
        m_values = new LinkedHashMap<String, String>(values);
    }

    public boolean containsProperty(String key) {
        return m_values.containsKey(key);
    }

    public String getProperty(String key) {
        return m_values.get(key);
    }

    public boolean containsNestedProperty(String key) {
        String prefix = key + ".";
        for (String k : m_values.keySet())
            if (k.startsWith(prefix))
                return true;
        return false;
    }

    /** The properties under the key, or null when there are none. */
    public PropertyMap getNestedProperties(String key) {
        String prefix = key + ".";
        Map<String, String> sub = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> e : m_values.entrySet())
            if (e.getKey().startsWith(prefix))
                sub.put(e.getKey().substring(prefix.length()), e.getValue());
        return sub.isEmpty() ? null : new PropertyMap(sub);
    }
}
