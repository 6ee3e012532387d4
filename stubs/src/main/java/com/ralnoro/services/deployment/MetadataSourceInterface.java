/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.deployment;
/** Where the services' deployment is described. */
public interface MetadataSourceInterface {
    java.util.Properties getProperties();
}
