/*
 * Stand-in for the platform's serializing map (outside code that cannot be had).
 * A map view over a backing map (a cache region) that stores each value as its Java
 * serialization, so a reader never shares the writer's object.
 */
package com.ralnoro.tap.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SerializingValueMap<K, V> extends AbstractMap<K, V> {
    private final Map<Object, Object> m_backing;

    public SerializingValueMap(Map<Object, Object> backing) {
        m_backing = backing;
    }

    @Override
    public V put(K key, V value) {
        return read(m_backing.put(key, write(value)));
    }

    @Override
    public V get(Object key) {
        return read(m_backing.get(key));
    }

    @Override
    public V remove(Object key) {
        return read(m_backing.remove(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return m_backing.containsKey(key);
    }

    @Override
    public int size() {
        return m_backing.size();
    }

    @Override
    public void clear() {
        m_backing.clear();
    }

    /** A copy: changing it leaves the backing map alone. */
    @Override
    @SuppressWarnings("unchecked")
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> entries = new LinkedHashSet<Map.Entry<K, V>>();
        for (Map.Entry<Object, Object> e : m_backing.entrySet())
            entries.add(new SimpleEntry<K, V>((K) e.getKey(), read(e.getValue())));
        return entries;
    }

    private static byte[] write(Object value) {
        if (value == null)
            return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot serialize " + value, e);
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private V read(Object stored) {
        if (stored == null)
            return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) stored))) {
            return (V) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read a stored value", e);
        }
    }
}
