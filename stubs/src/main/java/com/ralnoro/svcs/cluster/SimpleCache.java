/*
 * Stand-in for the platform's cluster cache (outside code that cannot be had). It serves the
 * environment entry "/sas/properties/environment" from settings: the system properties omr_host,
 * omr_port, omr_user, omr_password, omr_repository and metadata.domain, read over a properties file
 * named by the system property "simplecache.environment" when there is one. Without omr_user and
 * omr_password the entry is missing.
 */
package com.ralnoro.svcs.cluster;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleCache {
    public static final String ENVIRONMENT_ENTRY = "/sas/properties/environment";
    public static final String ENVIRONMENT_FILE_PROPERTY = "simplecache.environment";
    private static final String[] KEYS = { "omr_host", "omr_port", "omr_user", "omr_password", "omr_repository", "metadata.domain" };

    private final Map<String, Object> m_entries = new ConcurrentHashMap<String, Object>();

    public void start() {
        Properties env = new Properties();
        env.setProperty("omr_host", "localhost");
        env.setProperty("omr_port", "8561");
        env.setProperty("omr_repository", "Foundation");
        env.setProperty("metadata.domain", "DefaultAuth");
        String file = System.getProperty(ENVIRONMENT_FILE_PROPERTY);
        if (file != null)
            try (InputStream in = new FileInputStream(file)) {
                env.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        for (String k : KEYS)
            if (System.getProperty(k) != null)
                env.setProperty(k, System.getProperty(k));
        if (env.getProperty("omr_user") != null && env.getProperty("omr_password") != null)
            m_entries.put(ENVIRONMENT_ENTRY, env);
    }

    public Object get(String key) {
        return m_entries.get(key);
    }

    public void put(String key, Object value) {
        m_entries.put(key, value);
    }
}
