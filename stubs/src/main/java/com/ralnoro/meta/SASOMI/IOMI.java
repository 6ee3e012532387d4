/*
 * Stand-in for the metadata server protocol handle (outside code that cannot be had). The handle
 * names the store folder of the server it reaches.
 */
package com.ralnoro.meta.SASOMI;

public interface IOMI {
    java.io.File getStoreDirectory();
}
