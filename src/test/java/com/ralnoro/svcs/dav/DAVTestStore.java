/*
 * Gives each test a store of its own under a new temporary folder. Before each test it saves the
 * listed system properties, then points the metadata store and the DAV root into that folder and
 * sets the user and password properties. It then registers the user and builds the template
 * folders through a MetadataServer. After each test it puts the saved properties back and deletes
 * the whole folder. Subclasses place and check files through dir and davRoot.
 */
package com.ralnoro.svcs.dav;

import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.services.information.InformationService;
import com.ralnoro.services.information.MetadataServer;
import com.ralnoro.services.user.UserService;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;

/**
 * A fresh metadata-server store and DAV folder for each test: users "davadmin" (the secured user
 * and the installer), and the metadata folders /Templates and /Templates/en.
 */
public abstract class DAVTestStore {
    /**
     * The system properties createStore overrides and removeStore restores, so one test's settings
     * do not reach the next.
     */
    private static final String[] PROPERTIES = { "metadata.store.dir", "dav.root.dir", "omr_user", "omr_password", "dav.user", "dav.password" };

    protected File dir;
    protected File davRoot;
    /**
     * JUnit 4 makes a new instance for each test, so this holds only the values from before the
     * current test. A property that was unset stays absent here, which tells removeStore to clear
     * it.
     */
    private final Properties saved = new Properties();

    @Before
    public void createStore() throws Exception {
        for (String p : PROPERTIES)
            if (System.getProperty(p) != null)
                saved.setProperty(p, System.getProperty(p));
        dir = Files.createTempDirectory("dav-test").toFile();
        davRoot = new File(dir, "dav");
        System.setProperty("metadata.store.dir", new File(dir, "metadata").getPath());
        System.setProperty("dav.root.dir", davRoot.getPath());
        System.setProperty("omr_user", "davadmin");
        System.setProperty("omr_password", "secret1");
        System.setProperty("dav.user", "davadmin");
        System.setProperty("dav.password", "secret1");
        MdServer.get().addUser("davadmin", "secret1", null);
        MetadataServer server = new MetadataServer(new UserService().newUser("davadmin", "secret1"), InformationService.foundation());
        // makeSubfolder is called on the folder the previous call returned, so en is made inside
        // Templates.
        server.getRootFolder().makeSubfolder("Templates").makeSubfolder("en");
    }

    @After
    public void removeStore() throws Exception {
        // A property that was unset before the test is cleared rather than left at its test value.
        for (String p : PROPERTIES)
            if (saved.getProperty(p) != null)
                System.setProperty(p, saved.getProperty(p));
            else
                System.clearProperty(p);
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(dir.toPath())) {
            // Reverse path order puts children before parents, so dav/Templates/en is removed
            // before dav/Templates. File.delete fails on a non-empty folder and only returns
            // false, with no exception.
            s.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
