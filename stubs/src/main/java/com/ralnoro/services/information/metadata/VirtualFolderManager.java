/*
 * Stand-in for the platform's virtual-folder registry (outside code that cannot be had). The metadata-server
 * stand-in defines no virtual folders, so no public type is kept in one.
 */
package com.ralnoro.services.information.metadata;

public class VirtualFolderManager {
    public static boolean isContainedByVirtualFolder(String publicType) {
        return false;
    }
}
