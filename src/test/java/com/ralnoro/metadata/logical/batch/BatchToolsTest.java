/*
 * Runs the ChangeLoginDomain and BatchDelete tools as their mains do, first parse and then execute
 * or delete, against a metadata store in a temporary folder. setUp adds logins in three styles,
 * backslash domain, @domain and none, so that the renaming can be traced per style. Every tool
 * call gets the same connection arguments in front of its own. The BatchDelete tests are skipped
 * without a display, and the plug-in test fills a repository through the console workspace before
 * deleting from it.
 */
package com.ralnoro.metadata.logical.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.rtdm.smartobj.impl.SASDSVersion;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.deployment.CorePlatformServices;
import com.ralnoro.services.information.InformationService;
import com.ralnoro.services.information.MetadataServer;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.workspace.ConsoleExample;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.ParseException;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The batch tools ChangeLoginDomain and BatchDelete as their mains run them (parse, then execute or
 * delete), against the metadata-server stand-in in a temporary folder.
 */
public class BatchToolsTest {
    /**
     * Connection options that go in front of every tool call. "-nolog" keeps the tools from
     * logging.
     */
    private static final String[] CONNECTION = { "-host", "localhost", "-port", "8561", "-user", "admin", "-password", "secret", "-nolog" };
    private static File _dir;

    @BeforeClass
    public static void setUp() throws Exception {
        _dir = Files.createTempDirectory("batchtools").toFile();
        System.setProperty(MdServer.DIR_PROPERTY, _dir.getPath());
        MdServer.get().addUser("admin", "secret", "Administrator");
        MdServer.get().addUser("CORP\\jdoe", "pw", "John");
        MdServer.get().addUser("asmith@corp", "pw", "Ann");
        MdServer.get().addUser("bob@other", "pw", "Bob");
    }

    @AfterClass
    public static void tearDown() {
        System.clearProperty(MdServer.DIR_PROPERTY);
    }

    /**
     * Connection options come first and the tool's own options and arguments follow.
     */
    private static String[] args(String... toolArgs) {
        List<String> l = new ArrayList<String>();
        Collections.addAll(l, CONNECTION);
        Collections.addAll(l, toolArgs);
        return l.toArray(new String[l.size()]);
    }

    /**
     * Sorted UserID of every Login, so the expected lists below are in alphabetical order.
     */
    private static List<String> userIds() {
        List<String> l = new ArrayList<String>();
        for (MdObjectData d : MdServer.get().query("Login", null))
            l.add(d.text("UserID"));
        Collections.sort(l);
        return l;
    }

    /**
     * Parses and then executes, the same two steps the tool's main takes.
     */
    private static int changeLoginDomain(String... toolArgs) throws Exception {
        ChangeLoginDomain tool = new ChangeLoginDomain();
        tool.parse(args(toolArgs));
        return tool.execute();
    }

    @Test
    public void changeLoginDomainKeepsEachStyle() throws Exception {
        // With -noexecute the run succeeds but leaves CORP\jdoe as it was.
        assertEquals(BatchDriver.SUCCESS, changeLoginDomain("-noexecute", "corp", "NEWCO"));
        assertTrue(userIds().contains("CORP\\jdoe"));
        assertEquals(BatchDriver.SUCCESS, changeLoginDomain("corp", "NEWCO"));
        // corp matches CORP regardless of case, and each login keeps its style: CORP\jdoe becomes
        // NEWCO\jdoe and asmith@corp becomes asmith@NEWCO, while admin and bob@other are
        // untouched.
        assertEquals("[NEWCO\\jdoe, admin, asmith@NEWCO, bob@other]", userIds().toString());
        // An empty new domain strips the domain in both styles, so NEWCO\jdoe becomes jdoe and
        // asmith@NEWCO becomes asmith. After sorting, jdoe comes last.
        assertEquals(BatchDriver.SUCCESS, changeLoginDomain("newco", ""));
        assertEquals("[admin, asmith, bob@other, jdoe]", userIds().toString());
    }

    @Test
    public void changeLoginDomainRejectsBadCommandLines() throws Exception {
        try {
            // -list takes no domain arguments, so parsing fails with the resource text.
            changeLoginDomain("-list", "corp");
            fail("arguments with -list");
        } catch (ParseException e) {
            assertEquals(RB.getStringResource("ChangeLoginDomain.NoArgumentsWithList.txt"), e.getMessage());
        }
        try {
            // Same arguments but no -port, which parse rejects with MissingOptionException.
            new ChangeLoginDomain().parse(new String[]{ "-host", "localhost", "-user", "admin", "-password", "secret", "a", "b" });
            fail("no port");
        } catch (MissingOptionException e) {
            assertEquals(RB.getStringResource("BatchDriver.MissingPortOption.txt"), e.getMessage());
        }
        ChangeLoginDomain tool = new ChangeLoginDomain();
        // A wrong password still parses. It only fails at execute, which throws and leaves the
        // return code at ERROR.
        tool.parse(new String[]{ "-host", "localhost", "-port", "8561", "-user", "admin", "-password", "wrong", "-nolog", "-list" });
        try {
            tool.execute();
            fail("wrong password");
        } catch (ServiceException e) {
            assertEquals(BatchDriver.ERROR, tool.getReturnCode());
        }
    }

    /** BatchDelete opens the console workspace (a window), so it needs a display, for example xvfb-run. */
    @Test
    public void batchDeleteRemovesObjectsAndFolders() throws Exception {
        // Skipped, not failed, when no display is available.
        Assume.assumeFalse("BatchDelete needs a display", GraphicsEnvironment.isHeadless());
        CorePlatformServices.startLocalServices();
        UserContextInterface user = CorePlatformServices.getUserService().newUser("admin", "secret");
        // Builds the folders /Shared/Reports as admin.
        FolderInterface a = new MetadataServer(user, InformationService.foundation()).getRootFolder().makeSubfolder("Shared");
        FolderInterface b = a.makeSubfolder("Reports");
        MdStore store = new MdStore(MdServer.get());
        Root report = store.create("Transformation", "Sales");
        store.setAttr(report, "PublicType", "Report");
        // Links the report into the Reports folder through its Trees association, which places it
        // at /Shared/Reports/Sales.
        store.link(report, "Trees", store.load(((Tree) b.getRepositoryEntity()).getId()));
        store.commitAll();
        String folderId = ((Tree) a.getRepositoryEntity()).getId();

        BatchDelete del = new BatchDelete();
        // One path exists and one does not. The missing one makes the result a warning, but the
        // existing report is still removed.
        del.parse(args("/Shared/Reports/Sales(Report)", "/Shared/Nothing(Report)"));
        assertEquals(BatchDriver.WARNING, del.delete());
        assertNull(MdServer.get().snapshot(report.getId()));

        del = new BatchDelete();
        del.parse(args("/Shared"));
        // /Shared still holds the Reports subfolder, so without -deleteContents the folder stays
        // and the result is a warning.
        assertEquals(BatchDriver.WARNING, del.delete());
        assertNotNull(MdServer.get().snapshot(folderId));

        del = new BatchDelete();
        del.parse(args("-deleteContents", "/Shared"));
        // -deleteContents removes the folder together with its subfolder Reports.
        assertEquals(BatchDriver.SUCCESS, del.delete());
        assertNull(MdServer.get().snapshot(folderId));
        assertTrue(MdServer.get().query("Tree", d -> "Reports".equals(d.text("Name"))).isEmpty());
    }

    /**
     * The plug-in's delete rule, through the logical objects that the host loads from the plug-in's
     * descriptor: an unused item needs DSVCDeleteUnUsedArtifacts, an item an active flow uses stays.
     */
    @Test
    public void batchDeleteKeepsThePluginsDeleteRule() throws Exception {
        Assume.assumeFalse("BatchDelete needs a display", GraphicsEnvironment.isHeadless());
        try {
            // The finally block clears omr_user and omr_password whether or not filling succeeds,
            // so later tests do not see them.
            ConsoleExample.fillRepository(ConsoleExample.logOn("admin", "secret"));
        } finally {
            System.clearProperty("omr_user");
            System.clearProperty("omr_password");
        }
        // Paths inside the repository are the base path plus the repository name, each followed by
        // a slash.
        String repository = RDMDirectory.getBasePath() + "/" + ConsoleExample.REPOSITORY + "/";
        BatchDelete del = new BatchDelete();
        del.parse(args(repository + "Threshold(VARIABLE)"));
        // Without the capability, the unused Threshold is refused and stays.
        assertEquals(BatchDriver.WARNING, del.delete());
        assertEquals(1, items("Threshold").size());

        MdStore store = new MdStore(MdServer.get());
        // Grants the DSVCDeleteUnUsedArtifacts capability, prefixed by the product name, to the
        // object that authenticate returns for admin.
        store.setAttr(store.load(MdServer.get().authenticate("admin", "secret")), "Capabilities", SASDSVersion.PRODUCT_NAME + ":DSVCDeleteUnUsedArtifacts");
        store.commitAll();
        del = new BatchDelete();
        del.parse(args(repository + "OrderEvent(EVENT)", repository + "Threshold(VARIABLE)"));
        // Still a warning, because OrderEvent is kept while Threshold is now deleted.
        assertEquals(BatchDriver.WARNING, del.delete());
        assertEquals(1, items("OrderEvent").size());
        assertTrue(items("Threshold").isEmpty());
    }

    /**
     * Transformation objects with this exact name.
     */
    private static List<MdObjectData> items(String name) {
        return MdServer.get().query("Transformation", d -> name.equals(d.text("Name")));
    }
}
