package com.ralnoro.rtdm.logicaltype;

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
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.logical.visuals.search.DefaultSearchPanel;
import com.ralnoro.metadata.logical.visuals.search.SearchEventListener;
import com.ralnoro.metadata.remote.MdFactoryImpl;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.impl.SASDSVersion;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.services.information.MetadataServer;
import com.ralnoro.services.information.publicobject.PublicObjectInterface;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.svcs.cluster.SimpleCache;
import com.ralnoro.workspace.WAPropertyTab;
import com.ralnoro.workspace.Workspace;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The host's part of the management console, in short: logs on to the metadata server, installs the
 * plug-in (its smart objects and its five logical types), fills a repository with one item of each
 * kind and opens the console window with the repository's items, their property tabs and their
 * menu actions. An optional argument opens one screen at once: "resource" (the system-resource
 * dialog), "newresource", "content" (the flow's XML), "wsdl" (the event's WSDL export) or "search"
 * (the search view).
 * <p>
 * The store folder is the system property metadata.store.dir (default: a new temporary folder).
 */
public class ConsoleExample
{
    static final String USER = "consoleuser";
    static final String PASSWORD = "console";
    static final String REPOSITORY = "Example";
    static final String[] CAPABILITIES = { "DSVCViewContentXML", "DSVCEditResource", "DSVCExportWsdl",
            "DSVCManageImportExport", "DSVCDeleteUnUsedArtifacts" };

    /** The plug-in's logical types, by public type. */
    static TypeInterface[] installTypes(Factory factory) throws Exception
    {
        TypeInterface[] types = {
            FlowTransportable.getInstance(factory, descriptor(factory, RDMSmartType.FLOW)),
            EventTransportable.getInstance(factory, descriptor(factory, RDMSmartType.EVENT)),
            ActivityTransportable.getInstance(factory, descriptor(factory, RDMSmartType.ACTIVITY)),
            ResourceTransportable.getInstance(factory, descriptor(factory, RDMSmartType.RESOURCE)),
            VariableTransportable.getInstance(factory, descriptor(factory, RDMSmartType.VARIABLE)) };
        for (TypeInterface t : types)
            factory.addType(t);
        return types;
    }

    private static TypeDescriptorInterface descriptor(Factory factory, RDMSmartType type)
    {
        return factory.getTypeDescriptorFromTypeDictionary(type.name());
    }

    /** The repository items are served to the console as the product's smart objects. */
    static void installSmartObjects()
    {
        for (RDMSmartType type : RDMSmartType.values())
            MetadataServer.registerSmartObjectType(type.name(), (server, root) -> {
                try {
                    return new RDMSmartObject((Transformation) root,
                            GeneralPFSUtilities.getInstance().getOMRServices(server.getFoundationRepository()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
    }

    /** Adds the console user with the plug-in's capabilities. */
    static void addUser()
    {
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

    static SessionContextInterface logOn() throws Exception
    {
        System.setProperty("omr_user", USER);
        System.setProperty("omr_password", PASSWORD);
        PFSHelper helper = new PFSHelper(new SimpleCache());
        helper.init();
        return helper.newSession(USER, PASSWORD, null);
    }

    /** One item of each kind: an event with request and reply data, its flow, an activity, a JDBC resource and a variable. */
    static void fillRepository(SessionContextInterface session)
    {
        RDMRepositoryFactory repositories = new RDMRepositoryFactory();
        if (!repositories.getRepositoryNames(session).contains(REPOSITORY))
            repositories.createRepository(REPOSITORY, RDMRepositoryType.DEV, session);
        RDMRepositoryInterface rep = repositories.connect(REPOSITORY, session);
        EventDefinition event = ManagedObjectFactory.createEvent("OrderEvent", EventTypes.REQUESTREPLY);
        event.getRequestMessage().getVariables().add(parameter("customer", DataTypes.STRING, false));
        event.getRequestMessage().getVariables().add(parameter("amounts", DataTypes.FLOAT, true));
        event.getReplyMessage().getVariables().add(parameter("offer", DataTypes.STRING, false));
        rep.put(event);
        rep.put(ManagedObjectFactory.createFlow("OrderFlow", "OrderEvent"));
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

    static ParameterDefinitionType parameter(String name, DataTypes type, boolean array)
    {
        ParameterDefinitionType p = new ObjectFactory().createParameterDefinitionType();
        p.setName(name);
        p.setType(type);
        p.setArray(array);
        return p;
    }

    /** Connects the logical-type factory to the session, with the console window as its frame. */
    static Factory connect(Workspace workspace, SessionContextInterface session) throws Exception
    {
        FactoryConfiguration config = new FactoryConfiguration();
        config.setFrame(workspace);
        Factory factory = Factory.getInstance();
        factory.initialize(config);
        factory.setConnection(session, new MdFactoryImpl());
        return factory;
    }

    public static void main(String[] args) throws Exception
    {
        if (System.getProperty(MdServer.DIR_PROPERTY) == null)
            System.setProperty(MdServer.DIR_PROPERTY, File.createTempFile("console", "").getPath() + ".store");
        addUser();
        installSmartObjects();
        SessionContextInterface session = logOn();
        fillRepository(session);

        final Workspace workspace = new Workspace(session);
        Factory factory = connect(workspace, session);
        TypeInterface[] types = installTypes(factory);

        // The repository folder's menu remembers the repository for the New resource action.
        Tree folder = (Tree) ((Transformation) firstItem(factory, types[0]).getRoot()).getTrees().get(0);
        types[3].getObjectFactory().getActions(null, folder, null);

        final Item[] all = allItems(factory, types).toArray(new Item[0]);
        SwingUtilities.invokeAndWait(() -> showConsole(workspace, all));
        if (args.length > 0)
            open(args[0], factory, types, folder);
    }

    /** The console window: the repository's items, the selected item's menu actions and property tabs. */
    static void showConsole(Workspace workspace, Item[] all)
    {
        final JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JTabbedPane properties = new JTabbedPane();
        final JList<Item> items = new JList<Item>(all);
        items.addListSelectionListener(e -> show(items.getSelectedValue(), actions, properties));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(items), properties);
        split.setDividerLocation(260);
        workspace.getContentPane().add(actions, BorderLayout.NORTH);
        workspace.getContentPane().add(split, BorderLayout.CENTER);
        workspace.setTitle("Management Console - repository " + REPOSITORY);
        workspace.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        workspace.setSize(900, 560);
        workspace.setVisible(true);
        items.setSelectedIndex(0);
    }

    /** Runs one action of the plug-in, as picking it from the console's menu does. */
    static void open(String screen, Factory factory, TypeInterface[] types, Tree folder) throws Exception
    {
        if ("search".equals(screen))
        {
            SwingUtilities.invokeLater(() -> openSearch((Workspace) factory.getFrame()));
            return;
        }
        Action action;
        if ("newresource".equals(screen))
            action = new NewSystemResourceAction(factory.getFrame(), null, folder, types[3].getObjectFactory(), null);
        else
        {
            int t = "resource".equals(screen) ? 3 : "wsdl".equals(screen) ? 1 : 0;
            Item item = firstItem(factory, types[t]);
            action = item.getActions()[0];
        }
        final Action a = action;
        SwingUtilities.invokeLater(() -> a.actionPerformed(new ActionEvent(factory.getFrame(), 0, screen)));
    }

    /** The console's search view: the search panel, with the names of the objects found below it. */
    static void openSearch(Workspace workspace)
    {
        final DefaultListModel<String> found = new DefaultListModel<String>();
        DefaultSearchPanel panel = new DefaultSearchPanel();
        panel.layoutComponents();
        panel.addSearchListener(new SearchEventListener()
        {
            public void searchStarted()
            {
                found.clear();
            }

            public void searchCompleted(List<PublicObjectInterface> results)
            {
                for (PublicObjectInterface o : results == null ? new java.util.ArrayList<PublicObjectInterface>() : results)
                    found.addElement(o instanceof RDMSmartObject ? ((RDMSmartObject) o).getType() + ": " + ((RDMSmartObject) o).getName() : o.toString());
            }

            public void searchCanceled()
            {
            }
        });
        JDialog dialog = new JDialog(workspace, "Search", false);
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(new JScrollPane(new JList<String>(found)), BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(workspace);
        dialog.setVisible(true);
    }

    /** A logical object of the list, with its metadata object. */
    static final class Item
    {
        final LogicalObjectInterface logical;
        final TypeInterface type;

        Item(LogicalObjectInterface logical, TypeInterface type)
        {
            this.logical = logical;
            this.type = type;
        }

        /** The metadata object, read anew from the server. */
        Root getRoot()
        {
            return new MdStore(MdServer.get()).load(logical.getID());
        }

        Action[] getActions() throws Exception
        {
            return type.getObjectFactory().getActions(logical, getRoot(), null);
        }

        public String toString()
        {
            return type.getDisplayType() + ": " + logical.getName();
        }
    }

    static List<Item> allItems(Factory factory, TypeInterface[] types) throws Exception
    {
        List<Item> list = new java.util.ArrayList<Item>();
        for (TypeInterface type : types)
            for (LogicalObjectInterface lo : type.getObjectFactory().getAllObjects(MdServer.get().getReposId()))
                list.add(new Item(lo, type));
        return list;
    }

    static Item firstItem(Factory factory, TypeInterface type) throws Exception
    {
        return new Item(type.getObjectFactory().getAllObjects(MdServer.get().getReposId()).get(0), type);
    }

    /** Shows the item's actions as buttons and its property tabs. */
    static void show(Item item, JPanel actions, JTabbedPane properties)
    {
        actions.removeAll();
        properties.removeAll();
        try
        {
            Root root = item.getRoot();
            for (Action a : item.type.getObjectFactory().getActions(item.logical, root, null))
                actions.add(new JButton(a));
            for (Object tab : item.type.getObjectFactory().getPropertyTabs(item.logical, root, null))
                properties.addTab(((WAPropertyTab) tab).getName(), (WAPropertyTab) tab);
        }
        catch (Exception e)
        {
            com.ralnoro.metadata.logical.visuals.UtilGui.displayError(e.toString());
        }
        actions.revalidate();
        actions.repaint();
    }
}
