/*
 * Stand-in for the management console's main window (outside platform code that cannot be had).
 * Only the members this project calls. The window that is created last is the console's workspace.
 */
package com.ralnoro.workspace;

import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class Workspace extends JFrame {
    private static Workspace s_workspace;
    private static String s_appDataPath = System.getProperty("workspace.appdata",
            System.getProperty("user.home") + File.separator + ".workspace");

    private final transient SessionContextInterface m_session;
    private transient WorkspaceFile m_defaults;
    private transient CMetadata m_defaultRepository;

    /** A console window for the session; it becomes the workspace that {@link #getWorkspace()} returns. */
    public Workspace(SessionContextInterface session) {
        super("Management Console");
        m_session = session;
        s_workspace = this;
    }

    public static Workspace getWorkspace() {
        return s_workspace;
    }

    /** Takes "-appdata <folder>" from the arguments; other arguments are the tool's own. */
    public static void processCommandLineArguments(String[] args) {
        for (int i = 0; args != null && i + 1 < args.length; i++) {
            if ("-appdata".equalsIgnoreCase(args[i]))
                s_appDataPath = args[i + 1];
        }
    }

    public static String getAppDataPath() {
        return s_appDataPath;
    }

    public static Logger getDefaultLogger() {
        return Logger.getLogger(Workspace.class);
    }

    public static void handleRemoteException(RemoteException e) {
        report(e);
    }

    public static void handleServiceException(ServiceException e) {
        report(e);
    }

    private static void report(Exception e) {
        getDefaultLogger().error(e.getMessage(), e);
        if (!GraphicsEnvironment.isHeadless() && s_workspace != null)
            JOptionPane.showMessageDialog(s_workspace, String.valueOf(e.getMessage()), "Error", JOptionPane.ERROR_MESSAGE);
    }

    public SessionContextInterface getSessionContext() {
        return m_session;
    }

    public UserContextInterface getUserContext() {
        try {
            return m_session == null ? null : m_session.getUserContext();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The connections of the console: the metadata server is the one the user logged on to. */
    public ConnectionManager getConnectionManager() {
        return new ConnectionManager() {
            public ServerInterface getMetadataServer() throws ServiceException, RemoteException {
                return getUserContext().getAuthServer();
            }
        };
    }

    public WorkspaceFile getAppDefaultsFile() {
        return m_defaults;
    }

    public void setAppDefaultsFile(WorkspaceFile file) {
        m_defaults = file;
    }

    public void setDefaultRepository(CMetadata repository) {
        m_defaultRepository = repository;
    }

    /** No help system here: the topic is logged and named in a message. */
    public void showHelp(String product, String topic, java.awt.Component parent, HelpClassLoader loader) {
        getDefaultLogger().info("Help: " + product + "/" + topic);
        if (!GraphicsEnvironment.isHeadless())
            JOptionPane.showMessageDialog(parent, "Help topic " + product + "/" + topic + " (no help system installed).");
    }
}
