/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.deployment;
import java.util.Properties;

public class MetadataSourceFactory {
    public static MetadataSourceInterface newMetadataSource(Properties properties) {
        final Properties p = new Properties();
        p.putAll(properties);
        return () -> p;
    }
}
