/*
 * Stand-in for the console's metadata helpers (outside platform code that cannot be had).
 */
package com.ralnoro.workspace.metadata;

import com.ralnoro.metadata.remote.Root;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.Workspace;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class WsMetadataUtil {
    /** Asks for a folder path; returns the folder's metadata object, or null when none is chosen or found. */
    public static Root promptForFolder(String startPath, boolean allowNone) {
        if (GraphicsEnvironment.isHeadless())
            return null;
        String path = JOptionPane.showInputDialog(MessageUtil.getMainWindow(), "Folder path:", startPath);
        if (path == null || path.trim().length() == 0)
            return null;
        try {
            ServerInterface server = Workspace.getWorkspace().getConnectionManager().getMetadataServer();
            MetadataInterface folder = server.getObjectByPath(PathUrl.newPathUrlFromAbsolutePath(server, path.trim()));
            return folder == null ? null : (Root) folder.getRepositoryEntity();
        } catch (Exception e) {
            MessageUtil.displayMessage(e.getMessage(), JOptionPane.ERROR_MESSAGE);
            return null;
        }
    }
}
