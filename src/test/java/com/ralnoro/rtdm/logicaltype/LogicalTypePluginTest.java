/*
 * Drives the console plug-in's logical types, export, import and WSDL code without a window,
 * against a metadata server kept in a temporary directory. setUp runs once: it adds a user, logs
 * on, fills the repository and fetches five type interfaces. The array positions of those
 * interfaces (flow, event, activity, resource, variable) serve as the indexes that items and the
 * tests use. items and root read objects back through MdServer, so every test sees what
 * ConsoleExample stored. The import test adds copies to a second repository, which items filters
 * out.
 */
package com.ralnoro.rtdm.logicaltype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.metadata.logical.DateParser;
import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.SimpleLogicalObject;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.promotion.ExportItemInterface;
import com.ralnoro.metadata.promotion.ExportOperation;
import com.ralnoro.metadata.promotion.ImportOperation;
import com.ralnoro.metadata.promotion.MetadataPromotionException;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.workspace.ConsoleExample;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The console plug-in's jobs that need no screen: its logical types, as the host loads them from the
 * plug-in's descriptor, list a repository's items; the host's export packs them through their export
 * listeners and its import reads the package into another repository through their import
 * listeners; the event's WSDL export fills the template. The host's part is ConsoleExample's,
 * without the window.
 */
public class LogicalTypePluginTest {
    /**
     * Indexed 0 FLOW, 1 EVENT, 2 ACTIVITY, 3 RESOURCE, 4 VARIABLE, in the order setUp fills them.
     */
    private static TypeInterface[] _types;
    /**
     * The logged-on session; its user context supplies the auth server for export and import.
     */
    private static SessionContextInterface _session;

    @BeforeClass
    public static void setUp() throws Exception {
        // Set first, so AWT code reached later runs without a display.
        System.setProperty("java.awt.headless", "true");
        // Points the metadata server at a fresh temporary directory, so each run starts from a new
        // store.
        System.setProperty(MdServer.DIR_PROPERTY, Files.createTempDirectory("console").toString());
        ConsoleExample.addUser();
        _session = ConsoleExample.logOn(ConsoleExample.USER, ConsoleExample.PASSWORD);
        ConsoleExample.fillRepository(_session);
        Factory factory = ConsoleExample.connect(null, _session);
        _types = new TypeInterface[5];
        String[] types = { "FLOW", "EVENT", "ACTIVITY", "RESOURCE", "VARIABLE" };
        // The order of these names fixes the indexes that items() and the tests rely on.
        for (int i = 0; i < types.length; i++)
            _types[i] = factory.getTypeInterface(types[i]);
    }

    @AfterClass
    public static void tearDown() {
        // Clears the store location and the omr_user and omr_password properties, so later test
        // classes in the same JVM do not inherit them.
        for (String key : new String[]{ MdServer.DIR_PROPERTY, "omr_user", "omr_password" })
            System.clearProperty(key);
    }

    private static List<LogicalObjectInterface> items(int type) throws Exception {
        List<LogicalObjectInterface> l = new ArrayList<LogicalObjectInterface>();
        // Keeps only objects whose stored root's first tree is named ConsoleExample.REPOSITORY;
        // without this check, items imported into the target repository would be counted too and
        // the size checks would fail.
        for (LogicalObjectInterface lo : _types[type].getObjectFactory().getAllObjects(MdServer.get().getReposId()))
            if (((Tree) ((Transformation) root(lo)).getTrees().get(0)).getName().equals(ConsoleExample.REPOSITORY))
                l.add(lo);
        return l;
    }

    private static Root root(LogicalObjectInterface lo) {
        // Loads the stored root afresh from the server by the object's ID on each call.
        return new MdStore(MdServer.get()).load(lo.getID());
    }

    @Test
    public void typesListTheRepositoryItemsWithTheirPropertyTabs() throws Exception {
        // Expected names by type index; each type must list exactly one item, of the matching
        // logical class.
        String[] expected = { "OrderFlow", "OrderEvent", "ScoreOrder", "OrdersDb", "Threshold" };
        Class<?>[] classes = { FlowLogical.class, EventLogical.class, ActivityLogical.class, ResourceLogical.class, VariableLogical.class };
        for (int i = 0; i < expected.length; i++) {
            List<LogicalObjectInterface> l = items(i);
            assertEquals(1, l.size());
            assertEquals(expected[i], l.get(0).getName());
            assertTrue(classes[i].isInstance(l.get(0)));
        }
        LogicalObjectInterface flow = items(0).get(0);
        List<?> tabs = _types[0].getObjectFactory().getPropertyTabs(flow, root(flow), null);
        // The flow gets two property tabs, the first of them a FlowPropertyTab.
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0) instanceof FlowPropertyTab);
        // Without a console window there is no user to ask for capabilities: no menu actions.
        assertEquals(0, _types[0].getObjectFactory().getActions(flow, root(flow), null).length);
    }

    @Test
    public void exportPacksItemXmlAndFindsDependencies() throws Exception {
        LogicalObjectInterface flow = items(0).get(0);
        File pkg = Files.createTempDirectory("export").toFile();
        // The export must return 0, and the package directory then holds the flow's XML under a
        // folder named by its ID.
        assertEquals(0, ExportOperation.export(_session.getUserContext().getAuthServer(), Collections.singletonList(flow), pkg));
        // Read as UTF-8; the flow's XML must name both the flow and the event it uses.
        String xml = new String(Files.readAllBytes(new File(pkg, flow.getID() + "/###RTDMCONTENT###").toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("OrderFlow") && xml.contains("OrderEvent"));

        // The same export listener the host would use, reached through the flow type.
        BaseExportListener listener = (BaseExportListener) ((TransportableTypeInterface) _types[0]).getExportListener();
        ExportItemInterface item = listener.createExportItem(flow.getName(), flow.getID(), (TransportableTypeInterface) _types[0]);
        // getRelatedObjects(0) must yield exactly one object: the event OrderEvent, whose ID
        // matches the event that items(1) lists.
        List<?> children = ((BaseExportItem) item).getRelatedObjects(0);
        assertEquals(1, children.size());
        assertEquals("OrderEvent", ((SimpleLogicalObject) children.get(0)).getName());
        assertEquals(items(1).get(0).getID(), ((SimpleLogicalObject) children.get(0)).getID());
    }

    @Test
    public void importChecksTheTargetFolderAndDeactivatesImportedFlows() throws Exception {
        RDMRepositoryInterface source = new RDMRepositoryFactory().connect(ConsoleExample.REPOSITORY, _session);
        // The source flow starts out active; the end of the test checks that the import leaves it
        // that way.
        assertTrue(source.isFlowActive("OrderFlow"));
        File pkg = new File(Files.createTempDirectory("export").toFile(), "package.zip");
        ServerInterface server = _session.getUserContext().getAuthServer();
        // Exports the flow and its event together into a zip file.
        ExportOperation.export(server, Arrays.asList(items(0).get(0), items(1).get(0)), pkg);

        // Resolves the target repository's folder by path under RDMDirectory's base path, then
        // loads it from the store as a Tree.
        Tree target = (Tree) new MdStore(MdServer.get()).load(((Tree) server.getObjectByPath(
                PathUrl.newPathUrlFromAbsolutePath(server, RDMDirectory.getBasePath() + "/" + ConsoleExample.TARGET)).getRepositoryEntity()).getId());
        try {
            // Importing into the folder above the target repository must be refused, with a
            // message that names the Order items.
            ImportOperation.importPackage(server, pkg, target.getParentTree(), true);
            fail("a target outside the repositories was accepted");
        } catch (MetadataPromotionException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Order"));
        }

        // Importing into the repository folder itself returns 0.
        assertEquals(0, ImportOperation.importPackage(server, pkg, target, true));
        RDMRepositoryInterface imported = new RDMRepositoryFactory().connect(ConsoleExample.TARGET, _session);
        // The imported flow keeps its link to its event, and the event keeps its two request
        // variables.
        assertEquals("OrderEvent", imported.getFlow("OrderFlow").getEventName());
        assertEquals(2, imported.getEvent("OrderEvent").getRequestMessage().getVariables().size());
        // The imported flow is inactive, while the source flow stays active.
        assertFalse(imported.isFlowActive("OrderFlow"));
        assertTrue(source.isFlowActive("OrderFlow"));
    }

    @Test
    public void eventWsdlIsWrittenFromTheTemplate() throws Exception {
        LogicalObjectInterface event = items(1).get(0);
        // Built with nulls for the other arguments; the test only calls exportWSDL on it.
        ExportEventAction action = new ExportEventAction(null, event, root(event), _types[1].getObjectFactory(), null);
        // The private _eventDef field is set by reflection to the stored OrderEvent definition
        // before exportWSDL runs.
        Field def = ExportEventAction.class.getDeclaredField("_eventDef");
        def.setAccessible(true);
        def.set(action, new RDMRepositoryFactory().connect(ConsoleExample.REPOSITORY, _session).getEvent("OrderEvent"));
        // exportWSDL is private; it takes the output file, the service location URL and a boolean
        // flag.
        Method export = ExportEventAction.class.getDeclaredMethod("exportWSDL", File.class, String.class, boolean.class);
        export.setAccessible(true);
        File wsdl = File.createTempFile("OrderEvent", ".wsdl");
        export.invoke(action, wsdl, "http://localhost:9080/RTDM/Event", true);

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Parsing the result with namespace awareness fails the test if the written file is not
        // well-formed XML.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(wsdl);
        String text = new String(Files.readAllBytes(wsdl.toPath()), StandardCharsets.UTF_8);
        // The root element carries the event's name, and the URL passed in appears as the location
        // attribute.
        assertEquals("OrderEvent", doc.getDocumentElement().getAttribute("name"));
        assertTrue(text.contains("location=\"http://localhost:9080/RTDM/Event\""));
        // The event's variable names appear as enumeration values, and FloatArray is referenced
        // within a choice.
        assertTrue(text.contains("<enumeration value=\"customer\"/>") && text.contains("<enumeration value=\"amounts\"/>"));
        assertTrue(text.contains("<element ref=\"tns:FloatArray\"/>") && text.contains("<choice>"));
        assertTrue(text.contains("type=\"tns:DataItemResponseType\" minOccurs=\"1\" maxOccurs=\"1\""));
        // No '@' may remain anywhere in the written text.
        assertFalse(text.contains("@"));
        // Deleted only when every assertion above has passed.
        wsdl.delete();
    }

    @Test
    public void aSlashDateWithATimeKeepsItsTime() {
        Calendar parsed = Calendar.getInstance();
        // A slash-form date followed by a time; the Calendar it is parsed into, in the default
        // time zone, must keep hour 17.
        parsed.setTime(DateParser.getInstance().parseDate("12/01/2008 17:30:22"));
        assertEquals(17, parsed.get(Calendar.HOUR_OF_DAY));
    }
}
