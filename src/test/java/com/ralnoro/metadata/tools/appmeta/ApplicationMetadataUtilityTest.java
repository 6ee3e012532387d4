/*
 * Runs ApplicationMetadataUtility as its main does, first parse and then execute, importing an
 * application from XML and extracting it again. Each store is a subfolder of one temporary folder,
 * selected by setting the directory property and re-adding admin. Tests that need an empty store
 * switch to their own subfolder, and the @After method switches back to "store" so the next test
 * starts on the main one. The XML files are copied from test resources into the temporary folder,
 * so the tool receives ordinary file paths.
 */
package com.ralnoro.metadata.tools.appmeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.metadata.logical.batch.BatchDriver;
import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.cli.ParseException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ApplicationMetadataUtility as its main runs it (parse, then execute): import an application from
 * XML, extract it again with its localizable texts, against the metadata-server stand-in in a
 * temporary folder.
 */
public class ApplicationMetadataUtilityTest {
    private static final List<String> CONNECTION = Arrays.asList("-host", "localhost", "-port", "8561", "-user", "admin", "-password", "secret", "-nolog");
    private static File _dir;
    private static File _xml;

    @BeforeClass
    public static void setUp() throws Exception {
        _dir = Files.createTempDirectory("appmeta").toFile();
        // The subfolder "store" is the main store that the @After method returns to.
        System.setProperty(MdServer.DIR_PROPERTY, new File(_dir, "store").getPath());
        MdServer.get().addUser("admin", "secret", "Administrator");
        _xml = new File(_dir, "SalesApp.xml");
        // Copies the resource to a real file, because the tool takes a file path.
        try (InputStream in = ApplicationMetadataUtilityTest.class.getResourceAsStream("SalesApp.xml")) {
            Files.copy(in, _xml.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty(MdServer.DIR_PROPERTY);
    }

    /**
     * Switches back after every test, because some tests leave another store current.
     */
    @After
    public void mainStore() {
        store("store");
    }

    /** Makes the store in this folder of the temporary folder the current one, with the user admin. */
    private static void store(String name) {
        // Changing the property makes MdServer.get() use the store in that subfolder. A new store
        // has no users, so admin is added each time.
        System.setProperty(MdServer.DIR_PROPERTY, new File(_dir, name).getPath());
        MdServer.get().addUser("admin", "secret", "Administrator");
    }

    private static int run(String... toolArgs) throws Exception {
        List<String> l = new ArrayList<String>(CONNECTION);
        l.addAll(Arrays.asList(toolArgs));
        ApplicationMetadataUtility tool = new ApplicationMetadataUtility();
        tool.parse(l.toArray(new String[l.size()]));
        return tool.execute();
    }

    /**
     * Fails unless exactly one object of this type has the name, then returns it.
     */
    private static MdObjectData one(String type, String name) {
        List<MdObjectData> l = MdServer.get().query(type, d -> name.equals(d.text("Name")));
        assertEquals(type + " " + name, 1, l.size());
        return l.get(0);
    }

    @Test
    public void importsAndExtractsAnApplication() throws Exception {
        assertEquals(BatchDriver.SUCCESS, run(_xml.getPath()));
        MdObjectData app = one("SoftwareComponent", "Sales App");
        assertEquals("Application", app.text("PublicType"));
        MdObjectData role = one("IdentityGroup", "Sales Manager");
        MdObjectData group = one("IdentityGroup", "Sales Users");
        // The role lists the group among its member identities by id.
        assertTrue(role.assoc("MemberIdentities").contains(group.id));
        // Grants are stored as "Role,<name>,G,Execute,;" entries, one per role.
        assertEquals("Role,Sales Manager,G,Execute,;", one("ApplicationAction", "Administer").text("Authorizations"));
        // Importing the same application a second time fails.
        assertEquals(BatchDriver.ERROR, run(_xml.getPath()));

        File out = new File(_dir, "extract.xml");
        assertEquals(BatchDriver.SUCCESS, run("-extract", "-applicationName", "Sales App", "-locprop", out.getPath()));
        String xml = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("CapabilityId=\"ViewReports\"") && xml.contains("Uri=\"http://localhost/sales\""));
        // With -locprop the texts go to a file named like the output with a .locprop extension,
        // here extract.locprop.
        String texts = new String(Files.readAllBytes(new File(_dir, "extract.locprop").toPath()), StandardCharsets.UTF_8);
        assertTrue(texts, texts.contains("Capability.ViewReports.Desc=May view reports"));
    }

    @Test
    public void extractsRolesWithTheirGrants() throws Exception {
        File roles = new File(_dir, "SalesRoles.xml"), out = new File(_dir, "roles-extract.xml");
        try (InputStream in = ApplicationMetadataUtilityTest.class.getResourceAsStream("SalesRoles.xml")) {
            Files.copy(in, roles.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Round trip: the first store imports SalesRoles.xml and extracts to out, then the second
        // store imports that extract. The same grant checks passing in both stores show that
        // extraction keeps the grants.
        for (String name : new String[]{ "roles", "roles-again" }) {
            store(name);
            assertEquals(BatchDriver.SUCCESS, run(name.equals("roles") ? roles.getPath() : out.getPath()));
            assertEquals("Role,Sales Manager,G,Execute,;", one("ApplicationAction", "Administer").text("Authorizations"));
            assertEquals("Role,Sales Manager,G,Execute,;Role,Sales Clerk,G,Execute,;", one("ApplicationAction", "View reports").text("Authorizations"));
            assertEquals(BatchDriver.SUCCESS, run("-extract", "-applicationName", "Sales App", out.getPath()));
        }
    }

    @Test
    public void noExecuteLeavesTheStoreAlone() throws Exception {
        // A fresh store, so any Products tree could only come from this test.
        store("noexecute");
        assertEquals(BatchDriver.SUCCESS, run("-noexecute", _xml.getPath()));
        // -noexecute succeeds but writes nothing.
        assertTrue(MdServer.get().query("Tree", d -> "Products".equals(d.text("Name"))).isEmpty());
        assertEquals(BatchDriver.SUCCESS, run(_xml.getPath()));
        // A real import nests the Sales tree under Products.
        assertEquals(one("Tree", "Products").id, one("Tree", "Sales").single("ParentTree"));
    }

    @Test
    public void rejectsBadInput() throws Exception {
        try {
            // -locprop and -localize together are refused at parse time, and the message names
            // both.
            run("-locprop", "-localize", _xml.getPath());
            fail("-locprop with -localize");
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("-locprop") && e.getMessage().contains("-localize"));
        }
        File foreign = new File(_dir, "Foreign.xml");
        // A root element in another namespace parses but fails at execute with ERROR.
        Files.write(foreign.toPath(), "<ApplicationMetadata xmlns=\"urn:other\"/>".getBytes(StandardCharsets.UTF_8));
        assertEquals(BatchDriver.ERROR, run(foreign.getPath()));
    }
}
