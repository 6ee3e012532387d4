/*
 * Stand-in for the platform's local metadata model (outside code that cannot be had).
 */
package com.ralnoro.metadata;

public interface MdObjectStore {
    void dispose();
}
