/*
 * Stand-in for the platform's responsibilities model (outside code that cannot be had): the roles a person can
 * hold for a metadata object, and the people of the metadata server. Role labels are the role names.
 */
package com.ralnoro.services.information.publicobject;

import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class ResponsibilitiesModel {
    private static final String[] ROLES = { "Owner", "Administrator", "Steward" };

    public static String[] getRoleLabels() {
        return ROLES.clone();
    }

    public static String getRoleForLabel(String label) {
        return label;
    }

    public static String getLabelForRole(String role) {
        return role;
    }

    /** The names of the people known to the metadata server, sorted. */
    public static List<String> getUserNames(ServerInterface server) throws ServiceException, RemoteException {
        List<String> names = new ArrayList<String>();
        for (MdObjectData d : MdServer.get().query("Person", null))
            names.add(d.text("Name"));
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }
}
