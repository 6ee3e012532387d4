/*
 * Stand-in for the platform's configuration service (outside code that cannot be had).
 * Settings from a Properties object; ${name} in a value is filled from the settings or, failing
 * that, from the system properties.
 */
package com.ralnoro.tap.configuration;

import java.util.Properties;

import org.springframework.util.PropertyPlaceholderHelper;

public class SASDSConfig {
    private static final PropertyPlaceholderHelper s_helper = new PropertyPlaceholderHelper("${", "}", ":", true);
    private final Properties m_settings;

    public SASDSConfig(Properties settings) {
        m_settings = settings;
    }

    /** The setting named key with its placeholders filled, or null when there is none. */
    public String resolveStringValue(String key) {
        String value = m_settings.getProperty(key);
        if (value == null)
            return null;
        return s_helper.replacePlaceholders(value, name -> {
            String v = m_settings.getProperty(name);
            return v != null ? v : System.getProperty(name);
        });
    }
}
