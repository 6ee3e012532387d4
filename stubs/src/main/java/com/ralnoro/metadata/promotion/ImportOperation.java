/*
 * Stand-in for the management console's import (outside platform code that cannot be had): reads a package
 * that ExportOperation wrote into a target folder. The listeners of the objects' types check the import
 * (initialize, analyzeObjectsToImport), the host writes the objects' metadata into the folder (an object
 * there of the same name and public type is replaced), and the listeners finish it (updateObjects).
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdServer;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.information.ServerInterface;

import java.io.File;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.stream.Stream;

public class ImportOperation implements ImportOperationInterface {
    private final ServerInterface server;
    private final Tree into;
    private final boolean batch;

    private ImportOperation(ServerInterface server, Tree into, boolean batch) {
        this.server = server;
        this.into = into;
        this.batch = batch;
    }

    /**
     * Imports the package's objects into the folder and returns the listeners' return codes, or-ed. A
     * batch import is the host's own (no user is asked for capabilities).
     */
    @SuppressWarnings("unchecked")
    public static int importPackage(ServerInterface server, File pkg, Tree into, boolean batch) throws Exception {
        ImportOperation op = new ImportOperation(server, into, batch);
        String[] target = ExportOperation.path(into);
        Map<TransportableTypeInterface, List<ImportItemInterface>> byType = new LinkedHashMap<>();
        List<Item> items = new ArrayList<>();
        try (FileSystem zip = ExportOperation.open(pkg, false); Stream<Path> ids = Files.list(zip == null ? pkg.toPath() : zip.getPath("/"))) {
            for (Path dir : (Iterable<Path>) ids::iterator) {
                Properties p = new Properties();
                try (InputStream in = Files.newInputStream(dir.resolve(ExportOperation.METADATA))) {
                    p.load(in);
                }
                TransportableTypeInterface type = (TransportableTypeInterface) Factory.getInstance().getTypeInterface(p.getProperty("attr.PublicType"));
                Item item = new Item(p, dir.getFileName().toString().replace("/", ""), target, type);
                items.add(item);
                byType.computeIfAbsent(type, t -> new ArrayList<>()).add(item);
            }
        }
        for (Map.Entry<TransportableTypeInterface, List<ImportItemInterface>> e : byType.entrySet()) {
            listener(e.getKey()).initialize(op);
            listener(e.getKey()).analyzeObjectsToImport(op, e.getValue());
        }
        MdStore store = new MdStore(MdServer.get());
        Root folder = store.load(into.getId());
        for (Item item : items)
            if (item.state != 0)
                item.targetId = write(store, item.metadata, folder);
        store.commitAll();
        int rc = 0;
        for (Map.Entry<TransportableTypeInterface, List<ImportItemInterface>> e : byType.entrySet())
            rc |= listener(e.getKey()).updateObjects(op, e.getValue());
        return rc;
    }

    private static AbstractImportListener listener(TransportableTypeInterface type) {
        return (AbstractImportListener) type.getImportListener();
    }

    /**
     * Creates the object with its attributes and owned objects in the folder, or, when the folder holds an
     * object of the same name and public type, gives that object the package's attributes and owned objects
     * instead; returns its id.
     */
    private static String write(MdStore store, Properties p, Root folder) throws Exception {
        Root object = namesake(store, p, folder);
        if (object == null) {
            object = create(store, p, "");
            store.link(object, "Trees", folder);
        } else {
            MdObjectData d = MdStore.data(object);
            for (String name : new ArrayList<>(d.attrs.keySet()))
                if (p.getProperty("attr." + name) == null)
                    store.setAttr(object, name, null);
            setAttrs(store, object, p, "");
            for (String assoc : ExportOperation.OWNED)
                for (String owned : new ArrayList<>(d.assoc(assoc)))
                    store.delete(store.load(owned));
        }
        for (int n = 0; p.getProperty("owned." + n + ".type") != null; n++)
            store.link(object, p.getProperty("owned." + n + ".assoc"), create(store, p, "owned." + n + "."));
        return object.getId();
    }

    /** The folder's object of the package object's name and public type, or null. */
    private static Root namesake(MdStore store, Properties p, Root folder) {
        for (String id : MdStore.data(folder).assoc("Members")) {
            Root member = store.load(id);
            MdObjectData d = MdStore.data(member);
            if (Objects.equals(d.text("Name"), p.getProperty("attr.Name")) && Objects.equals(d.text("PublicType"), p.getProperty("attr.PublicType")))
                return member;
        }
        return null;
    }

    private static Root create(MdStore store, Properties p, String prefix) {
        Root object = store.create(p.getProperty(prefix + "type"), null);
        setAttrs(store, object, p, prefix);
        return object;
    }

    private static void setAttrs(MdStore store, Root object, Properties p, String prefix) {
        for (String key : p.stringPropertyNames())
            if (key.startsWith(prefix + "attr."))
                store.setAttr(object, key.substring(prefix.length() + 5), p.getProperty(key));
    }

    public Log getLogger() {
        return new Log4JLog(ImportOperation.class);
    }

    /** The package holds objects, no folders. */
    @SuppressWarnings("rawtypes")
    public List getFoldersImporting() {
        return Collections.emptyList();
    }

    public boolean isBatchProcess() {
        return batch;
    }

    public boolean isInstallProcess() {
        return false;
    }

    public Tree[] getFolderImportingInto() {
        return new Tree[] { into };
    }

    public String getTargetFolderPath() {
        try {
            return "/" + String.join("/", ExportOperation.path(into));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getRepositoryName() {
        try {
            return into.getName();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public ServerInterface getServer() {
        return server;
    }

    /** One object of the package. */
    private static final class Item implements ImportItemInterface {
        final Properties metadata;
        final String id;
        final String[] target;
        final TransportableTypeInterface type;
        String targetId;
        int state = 1;

        Item(Properties metadata, String id, String[] target, TransportableTypeInterface type) {
            this.metadata = metadata;
            this.id = id;
            this.target = target;
            this.type = type;
        }

        public String getName() {
            return metadata.getProperty("attr.Name");
        }

        public String getID() {
            return id;
        }

        public String getTargetID() {
            return targetId;
        }

        public String[] getSourcePath() {
            return metadata.getProperty("path").split("/");
        }

        public String[] getTargetPath() {
            return target;
        }

        public TransportableTypeInterface getTypeInterface() {
            return type;
        }

        public void setImportState(int state) {
            this.state = state;
        }

        /** The host keeps no connections. */
        public List<ConnectionPointInterface> getConnectionPoints() {
            return Collections.emptyList();
        }
    }
}
