/*
 * Stand-in for the platform services deployment (outside code that cannot be had).
 */
package com.ralnoro.services.deployment;

public class PlatformServicesConfiguration {
    private final String m_name;
    private final MetadataSourceInterface[] m_sources;

    public PlatformServicesConfiguration(String name, MetadataSourceInterface[] sources) {
        m_name = name;
        m_sources = sources == null ? new MetadataSourceInterface[0] : sources.clone();
    }

    public String getName() {
        return m_name;
    }

    public MetadataSourceInterface[] getSources() {
        return m_sources.clone();
    }
}
