/*
 * Stand-in for the platform's local metadata model (outside code that cannot be had): the
 * workspace's handle on the metadata server, which names the store folder in use.
 */
package com.ralnoro.metadata;

import com.ralnoro.meta.SASOMI.IOMI;
import com.ralnoro.metadata.remote.MdServer;

import java.io.File;

public class MetadataWorkspace {
    private static final MetadataWorkspace WORKSPACE = new MetadataWorkspace();

    public static MetadataWorkspace getWorkspace() {
        return WORKSPACE;
    }

    public IOMI getCMRHandle() {
        final File dir = MdServer.get().getDirectory();
        return () -> dir;
    }
}
