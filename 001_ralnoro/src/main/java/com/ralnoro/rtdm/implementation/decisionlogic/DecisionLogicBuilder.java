package com.ralnoro.rtdm.implementation.decisionlogic;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;

/**
 * Finds decision-logic objects in the folders of the metadata server's model repository.
 */
public class DecisionLogicBuilder {
    /** The public type decision-logic objects carry. */
    public static final String PUBLIC_TYPE = "DecisionLogic";

    private final ServerInterface m_server;

    public DecisionLogicBuilder(ServerInterface server) {
        m_server = server;
    }

    /** True when the folder holds a decision-logic object of that name. */
    public boolean checkForDecisionLogicObject(String name, String folderPath) {
        FolderInterface folder = getFolder(folderPath);
        return folder != null && find(folder, name) != null;
    }

    /** The folder at the path, or null when there is none. */
    FolderInterface getFolder(String folderPath) {
        try {
            MetadataInterface o = m_server.getObjectByPath(PathUrl.newPathUrlFromAbsolutePath(m_server, folderPath));
            return o instanceof FolderInterface ? (FolderInterface) o : null;
        } catch (Exception e) {
            throw new RTDMException("Cannot read folder " + folderPath + " in the metadata server.", e);
        }
    }

    /** The decision-logic object of that name in the folder, or null. */
    static Root find(FolderInterface folder, String name) {
        try {
            for (Object o : folder.getItems()) {
                Root r = (Root) ((MetadataInterface) o).getRepositoryEntity();
                if (r.getName().equals(name) && PUBLIC_TYPE.equals(r.getPublicType()))
                    return r;
            }
            return null;
        } catch (Exception e) {
            throw new RTDMException("Cannot list the folder's items in the metadata server.", e);
        }
    }
}
