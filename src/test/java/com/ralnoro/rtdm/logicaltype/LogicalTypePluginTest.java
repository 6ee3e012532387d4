package com.ralnoro.rtdm.logicaltype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.SimpleLogicalObject;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.promotion.ConnectionManagerInterface;
import com.ralnoro.metadata.promotion.ConnectionPointInterface;
import com.ralnoro.metadata.promotion.ContentHandlerInterface;
import com.ralnoro.metadata.promotion.DefaultExportItem;
import com.ralnoro.metadata.promotion.ExportOperationInterface;
import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.ImportOperationInterface;
import com.ralnoro.metadata.promotion.Log;
import com.ralnoro.metadata.promotion.Log4JLog;
import com.ralnoro.metadata.promotion.MetadataPromotionException;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The console plug-in's jobs that need no screen: its logical types list a repository's items, its
 * export listener packs them, its import listener checks and finishes an import, and the event's
 * WSDL export fills the template. The host's part is ConsoleExample's, without the window.
 */
public class LogicalTypePluginTest
{
    private static TypeInterface[] _types;
    private static SessionContextInterface _session;

    @BeforeClass
    public static void setUp() throws Exception
    {
        System.setProperty("java.awt.headless", "true");
        System.setProperty(MdServer.DIR_PROPERTY, Files.createTempDirectory("console").toString());
        ConsoleExample.addUser();
        ConsoleExample.installSmartObjects();
        _session = ConsoleExample.logOn();
        ConsoleExample.fillRepository(_session);
        Factory factory = ConsoleExample.connect(null, _session);
        _types = ConsoleExample.installTypes(factory);
    }

    @AfterClass
    public static void tearDown()
    {
        for (String key : new String[] { MdServer.DIR_PROPERTY, "omr_user", "omr_password" })
            System.clearProperty(key);
    }

    private static List<LogicalObjectInterface> items(int type) throws Exception
    {
        return new ArrayList<LogicalObjectInterface>(_types[type].getObjectFactory().getAllObjects(MdServer.get().getReposId()));
    }

    private static Root root(LogicalObjectInterface lo)
    {
        return new MdStore(MdServer.get()).load(lo.getID());
    }

    @Test
    public void typesListTheRepositoryItemsWithTheirPropertyTabs() throws Exception
    {
        String[] expected = { "OrderFlow", "OrderEvent", "ScoreOrder", "OrdersDb", "Threshold" };
        Class<?>[] classes = { FlowLogical.class, EventLogical.class, ActivityLogical.class, ResourceLogical.class, VariableLogical.class };
        for (int i = 0; i < expected.length; i++)
        {
            List<LogicalObjectInterface> l = items(i);
            assertEquals(1, l.size());
            assertEquals(expected[i], l.get(0).getName());
            assertTrue(classes[i].isInstance(l.get(0)));
        }
        LogicalObjectInterface flow = items(0).get(0);
        List<?> tabs = _types[0].getObjectFactory().getPropertyTabs(flow, root(flow), null);
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0) instanceof FlowPropertyTab);
        // Without a console window there is no user to ask for capabilities: no menu actions.
        assertEquals(0, _types[0].getObjectFactory().getActions(flow, root(flow), null).length);
    }

    @Test
    public void exportListenerPacksItemXmlAndFindsDependencies() throws Exception
    {
        LogicalObjectInterface flow = items(0).get(0);
        BaseExportListener listener = (BaseExportListener) ((TransportableTypeInterface) _types[0]).getExportListener();
        final Map<String, String> content = new LinkedHashMap<String, String>();
        ExportOperationInterface export = new ExportOperationInterface()
        {
            public Log getLogger()
            {
                return new Log4JLog(LogicalTypePluginTest.class);
            }

            public ContentHandlerInterface getContentHandler()
            {
                return (id, name, in) -> content.put(id + "/" + name, read(in));
            }

            public ConnectionManagerInterface getConnectionManager()
            {
                return null;
            }

            public ServerInterface getServer()
            {
                return null;
            }
        };
        DefaultExportItem item = (DefaultExportItem) listener.createExportItem(flow.getName(), flow.getID(), (TransportableTypeInterface) _types[0]);
        item.setExportOperation(export);
        assertEquals(0, listener.exportContent(export, Collections.singletonList(item)));
        String xml = content.get(flow.getID() + "/###RTDMCONTENT###");
        assertTrue(xml, xml.contains("OrderFlow") && xml.contains("OrderEvent"));

        List<?> children = ((BaseExportItem) item).getRelatedObjects(0);
        assertEquals(1, children.size());
        assertEquals("OrderEvent", ((SimpleLogicalObject) children.get(0)).getName());
        assertEquals(items(1).get(0).getID(), ((SimpleLogicalObject) children.get(0)).getID());
    }

    private static String read(InputStream in)
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void importListenerChecksTargetFoldersAndDeactivatesImportedFlows() throws Exception
    {
        final LogicalObjectInterface flow = items(0).get(0);
        final Tree folder = (Tree) ((Transformation) root(flow)).getTrees().get(0);
        RDMRepositoryInterface rep = new RDMRepositoryFactory().connect(ConsoleExample.REPOSITORY, _session);
        rep.setFlowActive("OrderFlow", true);
        assertTrue(rep.isFlowActive("OrderFlow"));

        BaseImportListener listener = (BaseImportListener) ((TransportableTypeInterface) _types[0]).getImportListener();
        List<String> target = new ArrayList<String>(Arrays.asList(RDMDirectory.getBasePathParts()));
        target.add(ConsoleExample.REPOSITORY);
        ImportOperationInterface batch = importOperation(folder);
        listener.initialize(batch);
        List<ImportItemInterface> good = Collections.singletonList(importItem(flow, target.toArray(new String[0])));
        assertEquals(0, listener.analyzeObjectsToImport(batch, good));
        try
        {
            listener.analyzeObjectsToImport(batch, Collections.singletonList(importItem(flow, new String[] { "Shared Data", "Example" })));
            fail("a target outside the repositories was accepted");
        }
        catch (MetadataPromotionException expected)
        {
            assertTrue(expected.getMessage().contains("OrderFlow"));
        }

        assertEquals(0, listener.updateObjects(batch, good));
        assertFalse(new RDMRepositoryFactory().connect(ConsoleExample.REPOSITORY, _session).isFlowActive("OrderFlow"));
    }

    private ImportOperationInterface importOperation(final Tree into)
    {
        return new ImportOperationInterface()
        {
            public Log getLogger()
            {
                return new Log4JLog(LogicalTypePluginTest.class);
            }

            public List getFoldersImporting()
            {
                return Collections.emptyList();
            }

            public boolean isBatchProcess()
            {
                return true;
            }

            public boolean isInstallProcess()
            {
                return false;
            }

            public Tree[] getFolderImportingInto()
            {
                return new Tree[] { into };
            }

            public String getTargetFolderPath()
            {
                return RDMDirectory.getBasePath() + "/" + ConsoleExample.REPOSITORY;
            }

            public String getRepositoryName()
            {
                return ConsoleExample.REPOSITORY;
            }

            public ServerInterface getServer() throws com.ralnoro.services.ServiceException, java.rmi.RemoteException
            {
                return _session.getUserContext().getAuthServer();
            }
        };
    }

    private ImportItemInterface importItem(final LogicalObjectInterface lo, final String[] target)
    {
        return new ImportItemInterface()
        {
            public String getName()
            {
                return lo.getName();
            }

            public String getID()
            {
                return lo.getID();
            }

            public String getTargetID()
            {
                return lo.getID();
            }

            public String[] getSourcePath()
            {
                return target;
            }

            public String[] getTargetPath()
            {
                return target;
            }

            public TransportableTypeInterface getTypeInterface()
            {
                return (TransportableTypeInterface) lo.getTypeInterface();
            }

            public void setImportState(int state)
            {
            }

            public List<ConnectionPointInterface> getConnectionPoints()
            {
                return Collections.emptyList();
            }
        };
    }

    @Test
    public void eventWsdlIsWrittenFromTheTemplate() throws Exception
    {
        LogicalObjectInterface event = items(1).get(0);
        ExportEventAction action = new ExportEventAction(null, event, root(event), _types[1].getObjectFactory(), null);
        Field def = ExportEventAction.class.getDeclaredField("_eventDef");
        def.setAccessible(true);
        def.set(action, new RDMRepositoryFactory().connect(ConsoleExample.REPOSITORY, _session).getEvent("OrderEvent"));
        Method export = ExportEventAction.class.getDeclaredMethod("exportWSDL", File.class, String.class, boolean.class);
        export.setAccessible(true);
        File wsdl = File.createTempFile("OrderEvent", ".wsdl");
        export.invoke(action, wsdl, "http://localhost:9080/RTDM/Event", true);

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(wsdl);
        String text = new String(Files.readAllBytes(wsdl.toPath()), StandardCharsets.UTF_8);
        assertEquals("OrderEvent", doc.getDocumentElement().getAttribute("name"));
        assertTrue(text.contains("location=\"http://localhost:9080/RTDM/Event\""));
        assertTrue(text.contains("<enumeration value=\"customer\"/>") && text.contains("<enumeration value=\"amounts\"/>"));
        assertTrue(text.contains("<element ref=\"tns:FloatArray\"/>") && text.contains("<choice>"));
        assertTrue(text.contains("type=\"tns:DataItemResponseType\" minOccurs=\"1\" maxOccurs=\"1\""));
        assertFalse(text.contains("@"));
        wsdl.delete();
    }
}
