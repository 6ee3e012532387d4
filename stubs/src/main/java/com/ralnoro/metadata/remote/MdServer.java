/*
 * Stand-in for the metadata server (outside code that cannot be had). One server per store folder:
 * the objects live in memory and in the folder named by the system property "metadata.store.dir"
 * (default: <java.io.tmpdir>/metadata-store), so separate runs and processes see the same store.
 * Every write takes a file lock, rereads the folder when another process changed it, applies the
 * changes and saves. Users are Person objects with a Login whose password is kept as a salted hash;
 * addUser creates them, authenticate checks a log-on.
 *
 * Command line: java com.ralnoro.metadata.remote.MdServer adduser <userid> <password> [display name]
 */
package com.ralnoro.metadata.remote;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public final class MdServer {
    public static final String DIR_PROPERTY = "metadata.store.dir";
    /** Attribute of a Login holding the salted password hash. */
    public static final String PASSWORD_ATTR = "Password";
    private static final String DATE_FORMAT = "ddMMMyyyy:HH:mm:ss";
    private static final Map<File, MdServer> SERVERS = new HashMap<File, MdServer>();

    private static final class State implements Serializable {
        private static final long serialVersionUID = 1L;
        String reposId;
        long nextId = 1000001;
        final Map<String, MdObjectData> objects = new LinkedHashMap<String, MdObjectData>();
    }

    private final File m_dir;
    private final File m_file;
    private final File m_lockFile;
    private State m_state = new State();
    /** The saved file's identity when last read or written (a save replaces the file). */
    private Object m_stamp = "";
    private long m_nextId;
    private long m_lastId;

    private MdServer(File dir) {
        m_dir = dir;
        m_file = new File(dir, "metadata.ser");
        m_lockFile = new File(dir, "metadata.lock");
    }

    /** The server for the folder the system property names now. */
    public static MdServer get() {
        String dir = System.getProperty(DIR_PROPERTY);
        File f = dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "metadata-store");
        synchronized (SERVERS) {
            try {
                f = f.getCanonicalFile();
            } catch (IOException e) {
                f = f.getAbsoluteFile();
            }
            MdServer s = SERVERS.get(f);
            if (s == null) {
                s = new MdServer(f);
                SERVERS.put(f, s);
            }
            return s;
        }
    }

    public File getDirectory() {
        return m_dir;
    }

    public static String formatDate(Date d) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(d);
    }

    public static Date parseDate(String s) {
        try {
            return s == null ? null : new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(s);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(s, e);
        }
    }

    // ---- reading and writing the store

    private void refresh() {
        Object stamp = stamp();
        if (stamp.equals(m_stamp))
            return;
        if (stamp.equals(""))
            m_state = new State();
        else {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(m_file))) {
                m_state = (State) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read the metadata store " + m_file, e);
            }
        }
        m_stamp = stamp;
    }

    private void save() throws IOException {
        File tmp = new File(m_dir, "metadata.ser.tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(m_state);
        }
        Files.move(tmp.toPath(), m_file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        m_stamp = stamp();
    }

    private Object stamp() {
        try {
            BasicFileAttributes a = Files.readAttributes(m_file.toPath(), BasicFileAttributes.class);
            return a.fileKey() + "/" + a.lastModifiedTime().toMillis() + "/" + a.size();
        } catch (IOException e) {
            return "";
        }
    }

    private synchronized <T> T read(Function<State, T> f) {
        refresh();
        return f.apply(m_state);
    }

    private synchronized <T> T write(Function<State, T> f) {
        m_dir.mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(m_lockFile, "rw"); FileLock lock = raf.getChannel().lock()) {
            refresh();
            if (m_state.reposId == null)
                m_state.reposId = newReposId();
            T result = f.apply(m_state);
            save();
            return result;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the metadata store " + m_file, e);
        }
    }

    private static String newReposId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom r = new SecureRandom();
        StringBuilder sb = new StringBuilder("A5");
        for (int i = 0; i < 6; i++)
            sb.append(chars.charAt(r.nextInt(chars.length())));
        return sb.toString();
    }

    // ---- the server's operations

    /** The 8-character id of the foundation repository. */
    public String getReposId() {
        String id = read(s -> s.reposId);
        return id != null ? id : write(s -> s.reposId);
    }

    /** A new object id, "RRRRRRRR.Bnnnnnnn"; ids are reserved from the store in blocks. */
    public synchronized String allocateId() {
        if (m_nextId >= m_lastId) {
            m_nextId = write(s -> {
                long first = s.nextId;
                s.nextId += 64;
                return first;
            });
            m_lastId = m_nextId + 64;
        }
        return getReposId() + ".B" + (m_nextId++);
    }

    /** A copy of the object, or null. */
    public MdObjectData snapshot(String id) {
        return read(s -> {
            MdObjectData d = s.objects.get(id);
            return d == null ? null : d.copy();
        });
    }

    /** Copies of every object of the type ("*" for any) that the condition accepts. */
    public List<MdObjectData> query(String type, Predicate<MdObjectData> condition) {
        return read(s -> {
            List<MdObjectData> r = new ArrayList<MdObjectData>();
            for (MdObjectData d : s.objects.values())
                if (("*".equals(type) || d.type.equals(type)) && (condition == null || condition.test(d)))
                    r.add(d.copy());
            return r;
        });
    }

    /** Applies a client store's changes in one write, stamping the objects it touched. */
    public void commit(List<MdGraph.Op> ops) {
        if (ops.isEmpty())
            return;
        write(s -> {
            String now = formatDate(new Date());
            MdGraph g = graph(s);
            for (MdGraph.Op op : ops) {
                g.apply(op);
                MdObjectData d = s.objects.get(op.id);
                if (d != null) {
                    if (op.kind == 'C')
                        d.attrs.put("MetadataCreated", now);
                    d.attrs.put("MetadataUpdated", now);
                }
            }
            return null;
        });
    }

    private static MdGraph graph(State s) {
        return new MdGraph() {
            protected MdObjectData find(String id) {
                return s.objects.get(id);
            }

            protected void created(MdObjectData data) {
                s.objects.put(data.id, data);
            }

            protected void removed(String id) {
                s.objects.remove(id);
            }

            protected Iterable<MdObjectData> all() {
                return s.objects.values();
            }
        };
    }

    // ---- users

    /**
     * Creates the person and login of a user, or sets the password of an existing one. The user id
     * may carry a domain ("DOMAIN\\user" or "user@domain").
     */
    public void addUser(String userId, String password, String displayName) {
        MdStore store = new MdStore(this);
        MdObjectData existing = findLogin(userId);
        Root login;
        if (existing != null)
            login = store.load(existing.id);
        else {
            Root person = store.create("Person", plainUser(userId));
            store.setAttr(person, "DisplayName", displayName != null ? displayName : plainUser(userId));
            login = store.create("Login", userId);
            store.setAttr(login, "UserID", userId);
            store.link(login, "AssociatedIdentity", person);
        }
        store.setAttr(login, PASSWORD_ATTR, hash(password, null));
        store.commitAll();
    }

    /** The Person object id of a user whose password matches, or null. */
    public String authenticate(String userId, String password) {
        if (userId == null || password == null)
            return null;
        MdObjectData login = findLogin(userId);
        if (login == null)
            return null;
        String stored = login.text(PASSWORD_ATTR);
        if (stored == null || !stored.equals(hash(password, stored)))
            return null;
        return login.single("AssociatedIdentity");
    }

    private MdObjectData findLogin(String userId) {
        String plain = plainUser(userId);
        List<MdObjectData> l = query("Login", d -> {
            String u = d.text("UserID");
            return u != null && d.text("AuthDomain") == null && (u.equalsIgnoreCase(userId) || plainUser(u).equalsIgnoreCase(plain));
        });
        return l.isEmpty() ? null : l.get(0);
    }

    /** The user name without a domain. */
    public static String plainUser(String userId) {
        int i = userId.indexOf('\\');
        if (i >= 0)
            return userId.substring(i + 1);
        i = userId.indexOf('@');
        return i >= 0 ? userId.substring(0, i) : userId;
    }

    private static String hash(String password, String saltFrom) {
        String salt;
        if (saltFrom != null && saltFrom.indexOf(':') > 0)
            salt = saltFrom.substring(0, saltFrom.indexOf(':'));
        else {
            byte[] b = new byte[8];
            new SecureRandom().nextBytes(b);
            salt = hex(b);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return salt + ":" + hex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public static void main(String[] args) {
        if (args.length >= 3 && "adduser".equals(args[0])) {
            get().addUser(args[1], args[2], args.length > 3 ? args[3] : null);
            System.out.println("User " + args[1] + " saved in " + get().getDirectory());
        } else
            System.err.println("usage: MdServer adduser <userid> <password> [display name]  (store: -D" + DIR_PROPERTY + "=<folder>)");
    }
}
