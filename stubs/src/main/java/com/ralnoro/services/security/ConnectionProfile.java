/*
 * Stand-in for the platform's connection profile (outside code that cannot be had): the keys host,
 * port, userid, password, authenticationdomain (and environment) in a properties file or resource.
 */
package com.ralnoro.services.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConnectionProfile {
    private final Properties m_props = new Properties();

    public static ConnectionProfile newProfile(String host, String port) {
        ConnectionProfile p = new ConnectionProfile();
        if (host != null)
            p.setProperty("host", host);
        if (port != null)
            p.setProperty("port", port);
        return p;
    }

    /** Reads a profile from a file, or else from a class-path resource of that name. */
    public static ConnectionProfile loadProfile(String profileName) throws IOException {
        ConnectionProfile p = new ConnectionProfile();
        File f = new File(profileName);
        try (InputStream in = f.isFile() ? new FileInputStream(f) : ConnectionProfile.class.getClassLoader().getResourceAsStream(profileName)) {
            if (in == null)
                throw new FileNotFoundException(profileName);
            p.m_props.load(in);
        }
        return p;
    }

    public String getProperty(String key) {
        return m_props.getProperty(key);
    }

    public void setProperty(String key, String value) {
        if (value == null)
            m_props.remove(key);
        else
            m_props.setProperty(key, value);
    }

    public String getDomain() {
        return m_props.getProperty("authenticationdomain", "DefaultAuth");
    }

    public String getEnvironment() {
        return m_props.getProperty("environment");
    }
}
