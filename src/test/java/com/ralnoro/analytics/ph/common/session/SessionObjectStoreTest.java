/*
 * Exercises sessions and the repository through one factory that the whole class shares. setUp
 * points the metadata server at a new temporary folder and adds two users. It then starts the
 * factory and creates the development repository "Test", which every test reads and writes.
 * Because the tests share that repository, each one puts items under its own names (PutDb,
 * ActiveFlow, DepFlow) so that run order does not matter. The builders link a flow to its
 * activity, an activity to its resource and a library to its connection, all by name, and the last
 * two tests walk these links.
 */
package com.ralnoro.analytics.ph.common.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.EventTypes;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryItemList;
import com.ralnoro.analytics.ph.common.session.cache.TimeBasedCache;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.analytics.ph.rt.GenericWorkingSet;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartTypeRole;
import com.ralnoro.svcs.cluster.SimpleCache;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Sessions and the object store as the engine and design server use them, through PFSHelper and the
 * session factories, against the metadata-server stand-in in a temporary folder.
 */
public class SessionObjectStoreTest {
    /**
     * Name of the repository that setUp creates and that every factory from newFactory is bound
     * to.
     */
    private static final String REPO = "Test";
    private static File _dir;
    /**
     * Started in setUp and terminated in tearDown, so the sessions test sees a factory that is
     * already running.
     */
    private static RTDMSessionFactoryImpl _factory;

    @BeforeClass
    public static void setUp() throws Exception {
        // The system properties are set before the first MdServer.get() call, so the server and
        // the factory both use this folder and the admin login.
        _dir = Files.createTempDirectory("mdstore").toFile();
        configure(_dir.getPath());
        // Its display name is what the reconnecting test expects from a session opened without
        // credentials.
        MdServer.get().addUser("rtdmadmin", "adminpw", "Decision Admin");
        // The sessions test logs on as "alice" with this password.
        MdServer.get().addUser("DOMAIN\\alice", "secret", null);
        _factory = newFactory();
        _factory.init();
        // Runs after init because it needs the helper's live session to create the repository.
        new RDMRepositoryFactory().createRepository(REPO, RDMRepositoryType.DEV, _factory.getHelper().getSession());
    }

    /**
     * omr_user and omr_password are the login that getSession() uses when no user is given, as the
     * reconnecting test shows by getting the display name of rtdmadmin.
     */
    private static void configure(String dir) {
        System.setProperty(MdServer.DIR_PROPERTY, dir);
        System.setProperty("omr_user", "rtdmadmin");
        System.setProperty("omr_password", "adminpw");
    }

    /**
     * Each call gives a factory with its own helper and cache that is not initialised, so isOK()
     * stays false until init runs. The one-second wait keeps any wait inside the helper short.
     */
    private static RTDMSessionFactoryImpl newFactory() {
        PFSHelper helper = new PFSHelper(new SimpleCache());
        helper.setWaitSeconds(1);
        return new RTDMSessionFactoryImpl(helper, REPO);
    }

    @AfterClass
    public static void tearDown() {
        // Terminates the factory before the properties it was configured from are removed.
        _factory.term();
        for (String key : new String[]{ MdServer.DIR_PROPERTY, "omr_user", "omr_password" })
            System.clearProperty(key);
    }

    private static final ObjectFactory JAXB = new ObjectFactory();

    /**
     * The flow reaches the activity only by name, through one call node to its "run" method. The
     * event is referenced by name as well.
     */
    private static FlowDefinition flow(String name, String event, String activity) {
        FlowDefinition f = ManagedObjectFactory.createFlow(name, event);
        ActivityMethodCallNodeType call = JAXB.createActivityMethodCallNodeType();
        call.setName("call");
        call.setActivityName(activity);
        call.setActivityMethodName("run");
        f.getActivityMethodCallNodes().add(call);
        return f;
    }

    /**
     * Maps the requirement "db" to the named resource, which is the link from an activity to its
     * resource that the dependency walks follow.
     */
    private static ActivityDefinition activity(String name, String resource) {
        ActivityDefinition a = ManagedObjectFactory.createActivity(name);
        a.setJavaClassName("com.example.Activity");
        ActivityResourceRequirementToSystemResourceMapType map = JAXB.createActivityResourceRequirementToSystemResourceMapType();
        map.setActivityResourceRequirementName("db");
        map.setSystemResourceName(resource);
        a.getActivityResourceRequirementToSystemResourceMappings().add(map);
        return a;
    }

    private static JDBCConnectionResource jdbc(String name) {
        JDBCConnectionResource r = JAXB.createJDBCConnectionResource();
        r.setName(name);
        r.setType(SystemResourceTypes.JDBC_CONNECTION_RESOURCE);
        return r;
    }

    /**
     * The connection is referenced by name only, so a library can point at a connection that does
     * not exist, as BrokenLib does.
     */
    private static JDBCLibraryResource library(String name, String connection) {
        JDBCLibraryResource r = JAXB.createJDBCLibraryResource();
        r.setName(name);
        r.setType(SystemResourceTypes.LIBRARY_RESOURCE);
        r.setJDBCConnectionResourceName(connection);
        r.setLibraryName("LIB");
        return r;
    }

    /**
     * Sorted so that the assertions do not depend on the order in which the working set returns
     * items.
     */
    private static List<String> names(Iterable<ManagedObjectType> items) {
        List<String> l = new ArrayList<String>();
        for (ManagedObjectType mo : items)
            l.add(mo.getName());
        java.util.Collections.sort(l);
        return l;
    }

    @Test
    public void sessionsAreLookedUpCachedAndReleased() {
        // Caching wraps reconnecting, which wraps the shared factory, so a lookup reaches _factory
        // only when the cache misses.
        RTDMCachingSessionFactory caching = new RTDMCachingSessionFactory(new RTDMReconnectingSessionFactory(_factory), new TimeBasedCache(60000));
        RTDMSession owned = caching.newSession("alice", "secret", null);
        String key = owned.getSessionKey();
        RTDMSession found = caching.getSession(key);
        assertEquals("alice", found.getUserName());
        // A second lookup with the same key returns the very same cached object, not an equal
        // copy.
        assertSame(found, caching.getSession(key));
        owned.release();
        try {
            // Asked of _factory directly, past the cache, to show that release removed the session
            // from the underlying factory.
            _factory.getSession(key);
            fail("a released session must be gone");
        } catch (SessionNotFoundException e) {
            // gone
        }
    }

    @Test
    public void reconnectingFactoryInitialisesAStoppedFactory() {
        RTDMSessionFactoryImpl stopped = newFactory();
        // Never initialised, so it is not OK yet.
        assertFalse(stopped.isOK());
        // The reconnecting factory initialises the stopped factory on demand. With no credentials
        // the session belongs to rtdmadmin, whose display name is "Decision Admin".
        RTDMSession s = new RTDMReconnectingSessionFactory(stopped).getSession();
        assertEquals("Decision Admin", s.getUserName());
        assertTrue(stopped.isOK());
        // Terminated here because tearDown only terminates the shared factory.
        stopped.term();
    }

    @Test
    public void itemsArePutReadListedAndDeleted() {
        RDMRepositoryInterface repo = _factory.getSession().getRepository();
        assertTrue(repo.put(jdbc("PutDb")));
        // A second put with a name that is already stored returns false.
        assertFalse(repo.put(jdbc("PutDb")));
        assertTrue(repo.put(ManagedObjectFactory.createEvent("PutEvent", EventTypes.REQUESTREPLY)));
        // Lookup ignores case: "putdb" finds the item stored as "PutDb".
        assertEquals("PutDb", repo.getResource("putdb").getName());
        assertNotNull(repo.getResource("PutDb").getModified());
        RDMRepositoryItemList byRole = new RDMRepositoryItemList();
        // Filters by type and role together, here JDBC connections among the resources.
        repo.get(byRole, RDMSmartType.RESOURCE, RDMSmartTypeRole.Resource_JDBCConnection);
        assertTrue(byRole.contains(RDMSmartType.RESOURCE, "PutDb"));
        RDMRepositoryItemList events = new RDMRepositoryItemList();
        repo.getEvents(events);
        assertTrue(events.contains(RDMSmartType.EVENT, "PutEvent"));
        repo.delete(RDMSmartType.EVENT, "PutEvent");
        assertNull(repo.getEvent("PutEvent"));
        try {
            // Deleting the same item again throws ObjectStoreException instead of passing
            // silently.
            repo.delete(RDMSmartType.EVENT, "PutEvent");
            fail("deleting a missing item must fail");
        } catch (ObjectStoreException e) {
            // not found
        }
    }

    @Test
    public void activeFlowsComeWithTheirReferencedItems() {
        RDMRepositoryInterface repo = _factory.getSession().getRepository();
        // The flow is put before its activity and resource, so the references are resolved when
        // items are read, not when they are put.
        repo.put(flow("ActiveFlow", "ActiveEvent", "ActiveActivity"));
        repo.put(activity("ActiveActivity", "ActiveDb"));
        repo.put(jdbc("ActiveDb"));
        repo.put(ManagedObjectFactory.createEvent("ActiveEvent", EventTypes.REQUESTREPLY));
        // Shares the event and the resource with the active flow but is never activated, so it and
        // its activity must stay out of the active set.
        repo.put(flow("IdleFlow", "ActiveEvent", "IdleActivity"));
        repo.put(activity("IdleActivity", "ActiveDb"));
        repo.put(library("GoodLib", "ActiveDb"));
        repo.put(library("BrokenLib", "MissingDb"));
        // A new flow starts inactive.
        assertFalse(repo.isFlowActive("ActiveFlow"));
        repo.setFlowActive("ActiveFlow", true);
        assertTrue(repo.isFlowActive("ActiveFlow"));
        GenericWorkingSet active = new GenericWorkingSet("active");
        // Collects each active flow with the items it references. GoodLib comes along because its
        // connection ActiveDb is included, and BrokenLib stays out because MissingDb does not
        // exist.
        repo.getActiveItems(active);
        assertTrue(active.contains(RDMSmartType.FLOW, "ActiveFlow"));
        assertTrue(active.contains(RDMSmartType.ACTIVITY, "ActiveActivity"));
        assertTrue(active.contains(RDMSmartType.RESOURCE, "ActiveDb"));
        assertTrue(active.contains(RDMSmartType.EVENT, "ActiveEvent"));
        assertFalse(active.contains(RDMSmartType.FLOW, "IdleFlow"));
        assertFalse(active.contains(RDMSmartType.ACTIVITY, "IdleActivity"));
        assertTrue(active.contains(RDMSmartType.RESOURCE, "GoodLib"));
        assertFalse(active.contains(RDMSmartType.RESOURCE, "BrokenLib"));
        // Activation also stamps the flow with an activation value.
        assertNotNull(((FlowDefinition) active.get(RDMSmartType.FLOW, "ActiveFlow")).getActivated());
    }

    @Test
    public void dependenciesAreFollowedBothWays() {
        RDMRepositoryInterface repo = _factory.getSession().getRepository();
        repo.put(flow("DepFlow", "DepEvent", "DepActivity"));
        repo.put(activity("DepActivity", "DepDb"));
        repo.put(jdbc("DepDb"));
        GenericWorkingSet children = new GenericWorkingSet("children");
        // Walks down from the flow. DepEvent was never put, so only the activity, the resource and
        // the flow itself come back.
        repo.getItemAndReferencedItems(children, RDMSmartType.FLOW, "DepFlow");
        assertEquals(java.util.Arrays.asList("DepActivity", "DepDb", "DepFlow"), names(children));
        GenericWorkingSet parents = new GenericWorkingSet("parents");
        // Walks up from the resource to the activity and the flow that use it, which gives the
        // same three names.
        repo.getItemAndParentItems(parents, RDMSmartType.RESOURCE, "DepDb");
        assertEquals(java.util.Arrays.asList("DepActivity", "DepDb", "DepFlow"), names(parents));
    }
}
