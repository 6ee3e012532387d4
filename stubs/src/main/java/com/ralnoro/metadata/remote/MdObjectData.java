/*
 * Stand-in for the metadata server (outside code that cannot be had): one stored metadata object,
 * its attributes and its associations (lists of object ids).
 */
package com.ralnoro.metadata.remote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MdObjectData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String type;
    public final Map<String, Object> attrs = new LinkedHashMap<String, Object>();
    public final Map<String, List<String>> assocs = new LinkedHashMap<String, List<String>>();

    public MdObjectData(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public Object attr(String name) {
        return attrs.get(name);
    }

    public String text(String name) {
        Object v = attrs.get(name);
        return v == null ? null : v.toString();
    }

    /** The live id list of an association; created empty on first use. */
    public List<String> assoc(String name) {
        List<String> l = assocs.get(name);
        if (l == null) {
            l = new ArrayList<String>();
            assocs.put(name, l);
        }
        return l;
    }

    public String single(String name) {
        List<String> l = assocs.get(name);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    public MdObjectData copy() {
        MdObjectData c = new MdObjectData(id, type);
        c.attrs.putAll(attrs);
        for (Map.Entry<String, List<String>> e : assocs.entrySet())
            c.assocs.put(e.getKey(), new ArrayList<String>(e.getValue()));
        return c;
    }
}
