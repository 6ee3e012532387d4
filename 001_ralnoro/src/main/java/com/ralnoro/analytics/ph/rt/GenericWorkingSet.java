package com.ralnoro.analytics.ph.rt;

import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;
import com.ralnoro.analytics.ph.common.util.InMemoryWorkingSet;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem.ItemID;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Items of any kind in the order they were added, one per kind and name (ignoring case); the first
 * item added under a name is kept.
 */
public class GenericWorkingSet implements RDMRepositoryItemCollectionInterface, Iterable<ManagedObjectType> {
    private final String _name;
    private final Map<ItemID, ManagedObjectType> _items = new LinkedHashMap<ItemID, ManagedObjectType>();

    public GenericWorkingSet(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    @Override
    public boolean add(ManagedObjectType obj) {
        ItemID id = new ItemID(obj.getName(), ManagedObjectFactory.managedObjectToSmartType(obj));
        if (_items.containsKey(id))
            return false;
        _items.put(id, obj);
        return true;
    }

    /** Adds the other set's items that this one does not hold. */
    public void add(GenericWorkingSet other) {
        for (ManagedObjectType mo : other)
            add(mo);
    }

    @Override
    public boolean contains(RDMSmartType type, String name) {
        return _items.containsKey(new ItemID(name, type));
    }

    /** The item of that kind and name, or null. */
    public ManagedObjectType get(RDMSmartType type, String name) {
        return _items.get(new ItemID(name, type));
    }

    public Collection<ManagedObjectType> getByType(RDMSmartType type) {
        Collection<ManagedObjectType> l = new ArrayList<ManagedObjectType>();
        for (Map.Entry<ItemID, ManagedObjectType> e : _items.entrySet())
            if (e.getKey().getType() == type)
                l.add(e.getValue());
        return l;
    }

    public int size() {
        return _items.size();
    }

    @Override
    public Iterator<ManagedObjectType> iterator() {
        return new ArrayList<ManagedObjectType>(_items.values()).iterator();
    }

    /** The same items as a working set the engine reads. */
    public WorkingSet toWorkingSet() {
        WorkingSet ws = new InMemoryWorkingSet(_name);
        for (ManagedObjectType mo : _items.values())
            ws.add(mo);
        return ws;
    }

    @Override
    public String toString() {
        return "GenericWorkingSet " + _name + _items.keySet();
    }
}
