/*
 * Stand-in for the management console's start (outside platform code that cannot be had): the host's part
 * only. It logs on to the metadata server, loads the plug-ins (the logical-type factory reads the type
 * dictionary, which the plug-ins' descriptors fill) and opens the console window: a tree of the metadata
 * folders down to each repository's items, each node's menu with the actions the plug-ins' object factories
 * return for it and the host's own Delete, Export and Import, and the selected item's property tabs.
 *
 * The store folder is the system property metadata.store.dir (default: a new temporary folder).
 */
package com.ralnoro.workspace;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventTypes;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.analytics.ph.common.session.PFSHelper;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.FactoryConfiguration;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.TransportableType2Interface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.logical.visuals.AbstractOperationUserInteraction;
import com.ralnoro.metadata.logical.visuals.search.DefaultSearchPanel;
import com.ralnoro.metadata.logical.visuals.search.SearchEventListener;
import com.ralnoro.metadata.promotion.ExportOperation;
import com.ralnoro.metadata.promotion.ImportOperation;
import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.metadata.remote.MdFactoryImpl;
import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.impl.SASDSVersion;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.publicobject.PublicObjectInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.svcs.cluster.SimpleCache;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ConsoleExample {
    public static final String USER = "consoleuser";
    public static final String PASSWORD = "console";
    public static final String REPOSITORY = "Example";
    public static final String TARGET = "Target";
    static final String[] CAPABILITIES = { "DSVCViewContentXML", "DSVCEditResource", "DSVCExportWsdl",
            "DSVCManageImportExport", "DSVCDeleteUnUsedArtifacts" };
    static final String USAGE = "usage: ConsoleExample [-user <userid> -password <password>]\n"
            + "  logs on as consoleuser (with the plug-in's capabilities) or as the given user of the store";

    /** Adds the console user with the plug-in's capabilities. */
    public static void addUser() {
        MdServer server = MdServer.get();
        server.addUser(USER, PASSWORD, "Console User");
        MdStore store = new MdStore(server);
        Root person = store.load(server.authenticate(USER, PASSWORD));
        StringBuilder caps = new StringBuilder();
        for (String c : CAPABILITIES)
            caps.append(caps.length() == 0 ? "" : ",").append(SASDSVersion.PRODUCT_NAME).append(':').append(c);
        store.setAttr(person, "Capabilities", caps.toString());
        store.commitAll();
    }

    public static SessionContextInterface logOn(String user, String password) throws Exception {
        System.setProperty("omr_user", user);
        System.setProperty("omr_password", password);
        PFSHelper helper = new PFSHelper(new SimpleCache());
        helper.init();
        return helper.newSession(user, password, null);
    }

    /**
     * The sample input, put through the repository API: a repository with an event (request and reply data),
     * its active flow, an activity, a JDBC resource and a variable; and an empty repository to import into.
     */
    public static void fillRepository(SessionContextInterface session) {
        RDMRepositoryFactory repositories = new RDMRepositoryFactory();
        if (!repositories.getRepositoryNames(session).contains(TARGET))
            repositories.createRepository(TARGET, RDMRepositoryType.DEV, session);
        if (repositories.getRepositoryNames(session).contains(REPOSITORY))
            return;
        repositories.createRepository(REPOSITORY, RDMRepositoryType.DEV, session);
        RDMRepositoryInterface rep = repositories.connect(REPOSITORY, session);
        EventDefinition event = ManagedObjectFactory.createEvent("OrderEvent", EventTypes.REQUESTREPLY);
        event.getRequestMessage().getVariables().add(parameter("customer", DataTypes.STRING, false));
        event.getRequestMessage().getVariables().add(parameter("amounts", DataTypes.FLOAT, true));
        event.getReplyMessage().getVariables().add(parameter("offer", DataTypes.STRING, false));
        rep.put(event);
        rep.put(ManagedObjectFactory.createFlow("OrderFlow", "OrderEvent"));
        rep.setFlowActive("OrderFlow", true);
        ActivityDefinition activity = ManagedObjectFactory.createActivity("ScoreOrder");
        activity.setJavaClassName("com.example.ScoreOrder");
        rep.put(activity);
        rep.put(ManagedObjectFactory.createGlobalVariable("Threshold", DataTypes.FLOAT));
        ObjectFactory jaxb = new ObjectFactory();
        JDBCConnectionResource db = jaxb.createJDBCConnectionResource();
        db.setName("OrdersDb");
        db.setType(SystemResourceTypes.JDBC_CONNECTION_RESOURCE);
        JDBCConnectionDetailsType details = jaxb.createJDBCConnectionDetailsType();
        details.setDriverClassName("org.h2.Driver");
        details.setServerURL("jdbc:h2:mem:orders");
        db.setDetails(details);
        rep.put(db);
        rep.close();
    }

    static ParameterDefinitionType parameter(String name, DataTypes type, boolean array) {
        ParameterDefinitionType p = new ObjectFactory().createParameterDefinitionType();
        p.setName(name);
        p.setType(type);
        p.setArray(array);
        return p;
    }

    /** Loads the plug-ins: the logical-type factory, connected to the session, with the window as its frame. */
    public static Factory connect(Workspace workspace, SessionContextInterface session) throws Exception {
        FactoryConfiguration config = new FactoryConfiguration();
        config.setFrame(workspace);
        Factory factory = Factory.getInstance();
        factory.initialize(config);
        factory.setConnection(session, new MdFactoryImpl());
        return factory;
    }

    public static void main(String[] args) throws Exception {
        String user = USER, password = PASSWORD;
        if (args.length == 4 && "-user".equals(args[0]) && "-password".equals(args[2])) {
            user = args[1];
            password = args[3];
        } else if (args.length > 0) {
            System.out.println(USAGE);
            return;
        }
        if (System.getProperty(MdServer.DIR_PROPERTY) == null)
            System.setProperty(MdServer.DIR_PROPERTY, File.createTempFile("console", "").getPath() + ".store");
        if (USER.equals(user))
            addUser();
        SessionContextInterface session = logOn(user, password);
        fillRepository(session);
        Workspace workspace = new Workspace(session);
        Factory factory = connect(workspace, session);
        SwingUtilities.invokeAndWait(() -> new Console(workspace, factory, session).show());
    }

    /** The console window. */
    static final class Console {
        final Workspace workspace;
        final Factory factory;
        final SessionContextInterface session;
        final JTree tree = new JTree(new DefaultMutableTreeNode("Folders"));
        final JTabbedPane properties = new JTabbedPane();

        Console(Workspace workspace, Factory factory, SessionContextInterface session) {
            this.workspace = workspace;
            this.factory = factory;
            this.session = session;
        }

        void show() {
            refresh();
            tree.addTreeSelectionListener(e -> showProperties(node(tree.getSelectionPath())));
            tree.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    popup(e);
                }

                public void mouseReleased(MouseEvent e) {
                    popup(e);
                }
            });
            JToolBar bar = new JToolBar();
            bar.add(new JButton(action("Refresh", this::refresh)));
            bar.add(new JButton(action("Search", this::openSearch)));
            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), properties);
            split.setDividerLocation(360);
            workspace.getContentPane().add(bar, BorderLayout.NORTH);
            workspace.getContentPane().add(split, BorderLayout.CENTER);
            workspace.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            workspace.setSize(1000, 600);
            workspace.setVisible(true);
        }

        /** Reads the folder tree anew and shows it, opened down to the repositories' items. */
        void refresh() {
            DefaultMutableTreeNode top = new DefaultMutableTreeNode("Folders");
            MdStore store = new MdStore(MdServer.get());
            try {
                for (MdObjectData d : MdServer.get().query("Tree", d -> d.single("ParentTree") == null))
                    top.add(folderNode((Tree) store.load(d.id)));
            } catch (Exception e) {
                error(e);
            }
            tree.setModel(new DefaultTreeModel(top, true));
            for (int i = 0; i < tree.getRowCount(); i++)
                tree.expandRow(i);
        }

        DefaultMutableTreeNode folderNode(Tree folder) throws Exception {
            DefaultMutableTreeNode n = new DefaultMutableTreeNode(new Node(factory.getObject(folder), folder), true);
            List<Root> children = new ArrayList<>();
            for (Object sub : folder.getSubTrees())
                children.add((Root) sub);
            for (CMetadata member : folder.getMembers())
                children.add((Root) member);
            children.sort(Comparator.comparing(r -> String.valueOf(MdStore.data(r).text("Name"))));
            for (Root r : children)
                n.add(r instanceof Tree ? folderNode((Tree) r) : new DefaultMutableTreeNode(new Node(factory.getObject(r), r), false));
            return n;
        }

        static Node node(TreePath path) {
            Object o = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            return o instanceof Node ? (Node) o : null;
        }

        /** The node's menu: the plug-ins' actions for it, then the host's Delete, Export and Import. */
        void popup(MouseEvent e) {
            TreePath path = tree.getPathForLocation(e.getX(), e.getY());
            Node node = node(path);
            if (!e.isPopupTrigger() || node == null)
                return;
            tree.setSelectionPath(path);
            JPopupMenu menu = new JPopupMenu();
            try {
                List<Action> actions = new ArrayList<>();
                if (node.root instanceof Tree) {
                    for (TypeInterface t : factory.getTypesSupported())
                        if (t.getObjectFactory() != null)
                            actions.addAll(List.of(t.getObjectFactory().getActions(node.logical, node.root, null)));
                } else {
                    actions.addAll(List.of(node.logical.getTypeInterface().getObjectFactory().getActions(node.logical, node.root, null)));
                }
                for (Action a : actions)
                    menu.add(a);
                menu.addSeparator();
                if (!(node.root instanceof Tree))
                    menu.add(action("Delete", () -> delete(node)));
                menu.add(action("Export...", () -> export((DefaultMutableTreeNode) path.getLastPathComponent())));
                if (node.root instanceof Tree)
                    menu.add(action("Import...", () -> importInto(node)));
            } catch (Exception ex) {
                error(ex);
            }
            menu.show(tree, e.getX(), e.getY());
        }

        /** Deletes an item through its logical object, which decides whether it may go and asks when needed. */
        void delete(Node node) throws Exception {
            if (!node.logical.isDeleteAllowed()) {
                JOptionPane.showMessageDialog(workspace, "You may not delete " + node + ".", "Delete", JOptionPane.WARNING_MESSAGE);
                return;
            }
            if (JOptionPane.showConfirmDialog(workspace, "Delete " + node + "?", "Delete", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                return;
            node.logical.delete(new AbstractOperationUserInteraction() {
                public void updateProgress(String text) {
                    Workspace.getDefaultLogger().info(text);
                }

                public boolean isUserInteractionSupported() {
                    return true;
                }
            });
            refresh();
        }

        /** Exports the item, or the items below the folder, into a package (a folder or a .zip file) the user names. */
        void export(DefaultMutableTreeNode n) throws Exception {
            List<LogicalObjectInterface> items = new ArrayList<>();
            for (Object o : java.util.Collections.list(n.depthFirstEnumeration())) {
                Node node = (Node) ((DefaultMutableTreeNode) o).getUserObject();
                TypeInterface t = node.logical.getTypeInterface();
                if (t instanceof TransportableTypeInterface && !(node.root instanceof Tree)) {
                    if (!node.logical.isExportAllowed() || t instanceof TransportableType2Interface && !((TransportableType2Interface) t).isExportAllowed()) {
                        JOptionPane.showMessageDialog(workspace, "You may not export " + node + ".", "Export", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                    items.add(node.logical);
                }
            }
            File pkg = choosePackage("Export to package", true);
            if (pkg != null) {
                ExportOperation.export(server(), items, pkg);
                JOptionPane.showMessageDialog(workspace, items.size() + " object(s) exported to " + pkg + ".");
            }
        }

        /** Imports a package into the folder. */
        void importInto(Node folder) throws Exception {
            File pkg = choosePackage("Import package", false);
            if (pkg != null) {
                ImportOperation.importPackage(server(), pkg, (Tree) folder.root, false);
                refresh();
            }
        }

        File choosePackage(String title, boolean save) {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle(title + " (a folder or a .zip file)");
            chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            int answer = save ? chooser.showSaveDialog(workspace) : chooser.showOpenDialog(workspace);
            return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
        }

        ServerInterface server() throws Exception {
            return session.getUserContext().getAuthServer();
        }

        /** Shows the item's property tabs. */
        void showProperties(Node node) {
            properties.removeAll();
            try {
                if (node != null && !(node.root instanceof Tree))
                    for (Object tab : node.logical.getTypeInterface().getObjectFactory().getPropertyTabs(node.logical, node.root, null))
                        properties.addTab(((WAPropertyTab) tab).getName(), (WAPropertyTab) tab);
            } catch (Exception e) {
                error(e);
            }
            properties.revalidate();
            properties.repaint();
        }

        /** The console's search view: the search panel, with the names of the objects found below it. */
        void openSearch() {
            final DefaultListModel<String> found = new DefaultListModel<String>();
            DefaultSearchPanel panel = new DefaultSearchPanel();
            panel.layoutComponents();
            panel.addSearchListener(new SearchEventListener() {
                public void searchStarted() {
                    found.clear();
                }

                public void searchCompleted(List<PublicObjectInterface> results) {
                    for (PublicObjectInterface o : results == null ? new ArrayList<PublicObjectInterface>() : results)
                        found.addElement(o instanceof RDMSmartObject ? ((RDMSmartObject) o).getType() + ": " + ((RDMSmartObject) o).getName() : o.toString());
                }

                public void searchCanceled() {
                }
            });
            JDialog dialog = new JDialog(workspace, "Search", false);
            dialog.getContentPane().add(panel, BorderLayout.CENTER);
            dialog.getContentPane().add(new JScrollPane(new JList<String>(found)), BorderLayout.SOUTH);
            dialog.pack();
            dialog.setLocationRelativeTo(workspace);
            dialog.setVisible(true);
        }

        void error(Exception e) {
            Workspace.getDefaultLogger().error(e.getMessage(), e);
            JOptionPane.showMessageDialog(workspace, String.valueOf(e.getMessage()), "Error", JOptionPane.ERROR_MESSAGE);
        }

        /** A menu entry of the host that reports what goes wrong. */
        Action action(String name, Job job) {
            return new AbstractAction(name) {
                private static final long serialVersionUID = 1L;

                public void actionPerformed(ActionEvent e) {
                    try {
                        job.run();
                    } catch (Exception ex) {
                        error(ex);
                    }
                }
            };
        }
    }

    interface Job {
        void run() throws Exception;
    }

    /** A node of the folder tree: a folder or an item, as its logical object, with its metadata object. */
    static final class Node {
        final LogicalObjectInterface logical;
        final Root root;

        Node(LogicalObjectInterface logical, Root root) {
            this.logical = logical;
            this.root = root;
        }

        public String toString() {
            return root instanceof Tree ? logical.getName() : logical.getTypeInterface().getDisplayType() + ": " + logical.getName();
        }
    }
}
