/*
 * Exercises metadata migration tools in-process and in a child JVM, all working on one store kept
 * in a temporary directory. setUp points the metadata server at that directory, adds the admin
 * user and creates the DEV repository Src with one flow and one JDBC connection resource. Each
 * test then runs a tool and checks the outcome by opening a new connection and reading the
 * repositories back. Every tool call gets the shared connection arguments in front of its own.
 */
package com.ralnoro.rtdm.migrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryItemList;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.services.deployment.CorePlatformServices;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ArtifactMigration (its main, in a second JVM, as it ends with System.exit) and UpdateResource (parse
 * and update_resources, as its main runs them) against the metadata-server stand-in in a temporary
 * folder.
 */
public class MigrationToolsTest {
    /**
     * Host, port, credentials and -nolog; the user and password match the user that setUp adds.
     */
    private static final List<String> CONNECTION = Arrays.asList("-host", "localhost", "-port", "8561", "-user", "admin", "-password", "secret", "-nolog");
    private static File _dir;

    @BeforeClass
    public static void setUp() throws Exception {
        // The child JVM receives this same path through -D, so both processes share one store.
        _dir = Files.createTempDirectory("migratetools").toFile();
        System.setProperty(MdServer.DIR_PROPERTY, _dir.getPath());
        MdServer.get().addUser("admin", "secret", "Administrator");
        // Src holds Flow1, bound to Event1, and Db1, a JDBC resource with user olduser; the tests
        // migrate and rewrite these.
        RDMRepositoryInterface src = new RDMRepositoryFactory().createRepository("Src", RDMRepositoryType.DEV, session());
        src.put(ManagedObjectFactory.createFlow("Flow1", "Event1"));
        ObjectFactory jaxb = new ObjectFactory();
        JDBCConnectionResource db = jaxb.createJDBCConnectionResource();
        db.setName("Db1");
        db.setType(SystemResourceTypes.JDBC_CONNECTION_RESOURCE);
        JDBCConnectionDetailsType details = jaxb.createJDBCConnectionDetailsType();
        details.setUser("olduser");
        details.setServerURL("jdbc:h2:mem:db1");
        db.setDetails(details);
        src.put(db);
    }

    @AfterClass
    public static void tearDown() {
        // Clears only the store location.
        System.clearProperty(MdServer.DIR_PROPERTY);
    }

    private static SessionContextInterface session() throws Exception {
        // Runs on every call to session(), before a new user context and session are made for
        // admin.
        CorePlatformServices.startLocalServices();
        UserContextInterface user = CorePlatformServices.getUserService().newUser("admin", "secret");
        return CorePlatformServices.getSessionService().newSessionContext(user);
    }

    private static String[] args(String... toolArgs) {
        // Connection arguments come first, then the tool's own.
        List<String> l = new ArrayList<String>(CONNECTION);
        l.addAll(Arrays.asList(toolArgs));
        return l.toArray(new String[l.size()]);
    }

    /** Runs ArtifactMigration's main in a second JVM on the same store; the exit code and output. */
    private static Object[] runArtifactMigration(String... toolArgs) throws Exception {
        // Uses the same java binary and class path as this JVM, adds the store directory as a
        // system property, then names ArtifactMigration's class.
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "-D" + MdServer.DIR_PROPERTY + "=" + _dir.getPath(), ArtifactMigration.class.getName()));
        cmd.addAll(Arrays.asList(args(toolArgs)));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so the child cannot stall on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Returns the exit code as an Integer, then the output.
        return new Object[]{ p.waitFor(), out };
    }

    private static List<String> names(RDMRepositoryInterface repo, boolean flows) throws Exception {
        RDMRepositoryItemList items = new RDMRepositoryItemList();
        // flows chooses between getFlows and getResources; either one fills the same item list.
        if (flows)
            repo.getFlows(items);
        else
            repo.getResources(items);
        List<String> l = new ArrayList<String>();
        for (ManagedObjectType mo : items)
            l.add(mo.getName());
        return l;
    }

    @Test
    public void artifactMigrationCopiesIntoANewRepository() throws Exception {
        // Copies Src into Dst, which -create makes, with TEST as its argument.
        Object[] r = runArtifactMigration("-source", "Src", "-target", "Dst", "-create", "TEST");
        // The 0 boxes to an Integer, so assertEquals compares it as an object with the Integer
        // exit code; the output serves as the failure message.
        assertEquals(r[1].toString(), 0, r[0]);
        RDMRepositoryInterface dst = new RDMRepositoryFactory().connect("Dst", session());
        // Dst gets exactly the flow and the resource that Src holds.
        assertEquals(Arrays.asList("Flow1"), names(dst, true));
        assertEquals(Arrays.asList("Db1"), names(dst, false));

        // 6.1 is refused as a source version, with exit code 1 and a message naming it.
        r = runArtifactMigration("-source", "Src", "-version", "6.1");
        assertEquals(1, r[0]);
        assertTrue(r[1].toString(), r[1].toString().contains("Illegal Value for Source Version: 6.1"));
    }

    @Test
    public void sasActivityWithoutResourceRequirementsIsMigrated() throws Exception {
        // A fresh DEV repository, Acts, kept apart from Src.
        RDMRepositoryInterface repo = new RDMRepositoryFactory().createRepository("Acts", RDMRepositoryType.DEV, session());
        ActivityDefinition act = ManagedObjectFactory.createActivity("Act1");
        // The old runtime class name; no resource requirements are set on the activity.
        act.setJavaClassName("com.ralnoro.analytics.ph.rt.act.SASActivity");
        // migrateActivity stores the rewritten activity in repo, as the read-back below shows.
        new SingleItemMigrator(Logger.getLogger(MigrationToolsTest.class)).migrateActivity(repo, act);
        // The class name moves to SASActivity in the sasactivity package.
        assertEquals("com.ralnoro.rtdm.implementation.activity.sasactivity.SASActivity", repo.getActivity("Act1").getJavaClassName());
    }

    @Test
    public void updateResourceRewritesMatchingSettings() throws Exception {
        UpdateResource tool = new UpdateResource();
        // The old user is given as OLDUSER while the stored one is olduser, so the match ignores
        // case.
        tool.parse(args("-repository", "Src", "-resource", "JDBCConnectionResource", "-jdbcuser", "OLDUSER", "newuser"));
        // update_resources returns 0 here, and the change is checked by reading Db1 back through a
        // new connection.
        assertEquals(0, tool.update_resources());
        JDBCConnectionResource db = (JDBCConnectionResource) new RDMRepositoryFactory().connect("Src", session()).getResource("Db1");
        assertEquals("newuser", db.getDetails().getUser());
        // The server URL is left as it was; only the user setting changes.
        assertEquals("jdbc:h2:mem:db1", db.getDetails().getServerURL());

        tool = new UpdateResource();
        // parse accepts an unknown repository; the failure comes only from update_resources.
        tool.parse(args("-repository", "Nowhere", "-resource", "JDBCConnectionResource", "-jdbcuser", "a", "b"));
        try {
            tool.update_resources();
            fail("missing repository");
        } catch (ObjectStoreException e) {
            // The ObjectStoreException names the missing repository.
            assertTrue(e.getMessage(), e.getMessage().contains("Nowhere"));
        }
    }
}
