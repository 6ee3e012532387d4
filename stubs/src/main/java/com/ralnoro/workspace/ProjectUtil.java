/*
 * Stand-in for the console's project-repository helper (outside platform code that cannot be had). The
 * metadata-server stand-in has no project repositories, so there is nothing that can be checked out.
 */
package com.ralnoro.workspace;

import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;

import java.rmi.RemoteException;
import java.util.List;

public class ProjectUtil {
    public static void checkOut(List<CMetadata> objects, Root repository) throws MdException, RemoteException {
        throw new MdException("Check-out needs a project repository; this metadata server has none");
    }
}
