/*
 * Stand-in for the metadata server (outside code that cannot be had): the change operations on a
 * graph of metadata objects. The same operations run on a client store's copies and, on commit, on
 * the server's objects, so both keep associations and their inverses alike.
 */
package com.ralnoro.metadata.remote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MdGraph {
    /** Association name -> its inverse on the associated object ("Type.Name" entries win over "Name"). */
    private static final String[][] INVERSES = {
            { "Trees", "Members" }, { "ParentTree", "SubTrees" }, { "SourceTransformations", "TransformationSources" },
            { "TransformationTargets", "TargetTransformations" }, { "Timestamps", "OwningObject" }, { "Notes", "Objects" },
            { "AssociatedIdentity", "Logins" }, { "IdentityGroups", "MemberIdentities" }, { "Extensions", "OwningObject" },
            { "Properties", "AssociatedObject" }, { "PropertySets", "OwningObject" }, { "SetProperties", "PropertySets" },
            { "Prompts", "PromptEnabledObject" }, { "SoftwareComponents", "SoftwareTrees" },
            { "DeployedComponents", "DescriptiveComponent" }, { "SourceConnections", "Source" },
            { "Columns", "Table" }, { "ImplementedObjects", "Implementors" },
            { "Extension.OwningObject", "Extensions" }, { "PropertySet.OwningObject", "PropertySets" },
            { "Timestamp.OwningObject", "Timestamps" } };
    /** Associations that hold at most one object. */
    private static final Set<String> SINGLE = new HashSet<String>(Arrays.asList("ParentTree", "OwningObject",
            "AssociatedIdentity", "AssociatedObject", "PromptEnabledObject", "DescriptiveComponent", "Source", "Table"));
    /** Associations whose objects belong to the owner and go when it is deleted. */
    private static final Set<String> OWNED = new HashSet<String>(Arrays.asList("Timestamps", "Notes", "Extensions",
            "Properties", "PropertySets", "Prompts", "SubTrees", "Logins", "Columns"));

    /** One change, kept by a client store until it is committed. */
    public static final class Op implements Serializable {
        private static final long serialVersionUID = 1L;
        final char kind; // C create, A attribute, L link, U unlink, D delete
        final String id;
        final String name;
        final Object value;
        final int index;

        Op(char kind, String id, String name, Object value, int index) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.value = value;
            this.index = index;
        }
    }

    /** The object with this id, or null when there is none. */
    protected abstract MdObjectData find(String id);

    protected abstract void created(MdObjectData data);

    protected abstract void removed(String id);

    /** Every object that may refer to others (used to drop references to a deleted object). */
    protected abstract Iterable<MdObjectData> all();

    public static String inverse(String type, String assoc) {
        String qualified = type + "." + assoc;
        for (String[] p : INVERSES)
            if (p[0].equals(qualified))
                return p[1];
        for (String[] p : INVERSES) {
            if (p[0].equals(assoc))
                return p[1];
            if (p[1].equals(assoc) && p[0].indexOf('.') < 0)
                return p[0];
        }
        return null;
    }

    public static boolean isSingle(String assoc) {
        return SINGLE.contains(assoc);
    }

    public void apply(Op op) {
        switch (op.kind) {
            case 'C' :
                if (find(op.id) == null)
                    created(new MdObjectData(op.id, op.name));
                break;
            case 'A' : {
                MdObjectData d = find(op.id);
                if (d != null) {
                    if (op.value == null)
                        d.attrs.remove(op.name);
                    else
                        d.attrs.put(op.name, op.value);
                }
                break;
            }
            case 'L' :
                link(op.id, op.name, (String) op.value, op.index);
                break;
            case 'U' :
                unlink(op.id, op.name, (String) op.value);
                break;
            case 'D' :
                delete(op.id);
                break;
            default :
                throw new IllegalArgumentException("unknown change " + op.kind);
        }
    }

    private void link(String id, String assoc, String target, int index) {
        MdObjectData d = find(id);
        MdObjectData t = find(target);
        if (d == null || t == null)
            return;
        if (isSingle(assoc))
            for (String old : new ArrayList<String>(d.assoc(assoc)))
                unlink(id, assoc, old);
        List<String> l = d.assoc(assoc);
        if (!l.contains(target))
            l.add(index < 0 || index > l.size() ? l.size() : index, target);
        String inv = inverse(d.type, assoc);
        if (inv != null) {
            if (isSingle(inv))
                for (String old : new ArrayList<String>(t.assoc(inv)))
                    if (!old.equals(id))
                        unlink(target, inv, old);
            if (!t.assoc(inv).contains(id))
                t.assoc(inv).add(id);
        }
    }

    private void unlink(String id, String assoc, String target) {
        MdObjectData d = find(id);
        if (d != null)
            d.assoc(assoc).remove(target);
        MdObjectData t = find(target);
        String inv = d == null ? null : inverse(d.type, assoc);
        if (t != null && inv != null)
            t.assoc(inv).remove(id);
    }

    private void delete(String id) {
        MdObjectData d = find(id);
        if (d == null)
            return;
        List<String> owned = new ArrayList<String>();
        for (Map.Entry<String, List<String>> e : d.assocs.entrySet())
            if (OWNED.contains(e.getKey()) || ("Tree".equals(d.type) && "Members".equals(e.getKey())))
                owned.addAll(e.getValue());
        removed(id);
        for (MdObjectData o : all())
            for (List<String> l : o.assocs.values())
                l.remove(id);
        for (String o : owned)
            delete(o);
    }
}
