/*
 * Stand-in for the console's versioned-object manager (outside platform code that cannot be had). This host
 * registers no newer usage versions, so no object can be upgraded.
 */
package com.ralnoro.workspace;

import com.ralnoro.util.UsageVersion;

public class WsAbstractVersionedObjectManager {
    public static boolean isUpgradeable(String publicType, UsageVersion version) {
        return false;
    }
}
