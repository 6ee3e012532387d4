/*
 * Stand-in for the management console's export (outside platform code that cannot be had): packs the chosen
 * objects into a package, a folder or a zip file (a name ending in ".zip"). The host writes each object's
 * metadata (its attributes and the objects it owns) to <id>/metadata.properties; the object's type's export
 * listener adds its content through the content handler, as <id>/<content name>.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.information.ServerInterface;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ExportOperation implements ExportOperationInterface {
    /** The associations whose objects belong to their owner and travel with it. */
    static final String[] OWNED = { "Notes", "Extensions", "Timestamps", "Properties" };
    static final String METADATA = "metadata.properties";

    private final ServerInterface server;
    private final Path root;
    private final MdStore store = new MdStore(MdServer.get());

    private ExportOperation(ServerInterface server, Path root) {
        this.server = server;
        this.root = root;
    }

    /** Exports the objects into the package and returns the listeners' return codes, or-ed. */
    public static int export(ServerInterface server, List<LogicalObjectInterface> objects, File pkg) throws Exception {
        try (FileSystem zip = open(pkg, true)) {
            ExportOperation op = new ExportOperation(server, zip == null ? Files.createDirectories(pkg.toPath()) : zip.getPath("/"));
            Map<TransportableTypeInterface, List<ExportItemInterface>> byType = new LinkedHashMap<>();
            for (LogicalObjectInterface lo : objects) {
                TransportableTypeInterface type = (TransportableTypeInterface) lo.getTypeInterface();
                DefaultExportItem item = (DefaultExportItem) listener(type).createExportItem(lo.getName(), lo.getID(), type);
                item.setExportOperation(op);
                item.setSourcePath(op.writeMetadata(lo.getID()));
                byType.computeIfAbsent(type, t -> new ArrayList<>()).add(item);
            }
            int rc = 0;
            for (Map.Entry<TransportableTypeInterface, List<ExportItemInterface>> e : byType.entrySet()) {
                AbstractExportListener listener = listener(e.getKey());
                rc |= listener.analyzeConnections(op, e.getValue());
                rc |= listener.exportContent(op, e.getValue());
                listener.deleteTemporaryContentFiles();
            }
            return rc;
        }
    }

    private static AbstractExportListener listener(TransportableTypeInterface type) {
        return (AbstractExportListener) type.getExportListener();
    }

    /** The zip file system of a package named "*.zip", or null for a folder. */
    static FileSystem open(File pkg, boolean create) throws IOException {
        if (!pkg.getName().toLowerCase().endsWith(".zip"))
            return null;
        return FileSystems.newFileSystem(pkg.toPath(), Collections.singletonMap("create", String.valueOf(create)));
    }

    /** The folder path of a folder, one segment per folder from the top. */
    static String[] path(Tree folder) throws Exception {
        List<String> path = new ArrayList<>();
        for (Tree t = folder; t != null; t = t.getParentTree())
            path.add(0, t.getName());
        return path.toArray(new String[0]);
    }

    /** Writes the object's metadata and returns its folder path. */
    private String[] writeMetadata(String id) throws Exception {
        Root object = store.load(id);
        String[] path = path((Tree) object.getTrees().get(0));
        Properties p = new Properties();
        p.setProperty("path", String.join("/", path));
        put(p, "", MdStore.data(object));
        int n = 0;
        for (String assoc : OWNED)
            for (String owned : MdStore.data(object).assoc(assoc)) {
                p.setProperty("owned." + n + ".assoc", assoc);
                put(p, "owned." + n++ + ".", store.getServer().snapshot(owned));
            }
        Files.createDirectories(root.resolve(id));
        try (OutputStream out = Files.newOutputStream(root.resolve(id).resolve(METADATA))) {
            p.store(out, null);
        }
        return path;
    }

    private static void put(Properties p, String prefix, MdObjectData d) {
        p.setProperty(prefix + "type", d.type);
        for (Map.Entry<String, Object> a : d.attrs.entrySet())
            if (a.getValue() != null)
                p.setProperty(prefix + "attr." + a.getKey(), a.getValue().toString());
    }

    public Log getLogger() {
        return new Log4JLog(ExportOperation.class);
    }

    /** Writes each content entry to <id>/<name> in the package. */
    public ContentHandlerInterface getContentHandler() {
        return (id, name, in) -> Files.copy(in, Files.createDirectories(root.resolve(id)).resolve(name));
    }

    /** The host offers no remapping of connections. */
    public ConnectionManagerInterface getConnectionManager() {
        return null;
    }

    public ServerInterface getServer() {
        return server;
    }
}
