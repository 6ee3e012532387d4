package com.ralnoro.rtdm.implementation;

import java.io.Serializable;

/**
 * A command put into the cache for every engine sharing it. Each command is numbered one past the
 * command it replaces, so a receiver can tell which commands it has not run yet.
 */
public abstract class CacheCommand implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long _sequence;

    protected CacheCommand(CacheCommand previous) {
        _sequence = previous == null ? 1 : previous._sequence + 1;
    }

    public long getSequence() {
        return _sequence;
    }
}
