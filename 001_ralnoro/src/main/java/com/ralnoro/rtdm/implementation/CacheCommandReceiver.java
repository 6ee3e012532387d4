package com.ralnoro.rtdm.implementation;

/**
 * Runs cache commands of one kind, each command at most once: a command whose number is not past
 * the last one run is skipped.
 */
public abstract class CacheCommandReceiver<T extends CacheCommand> {
    private long _lastSequence = 0;

    /**
     * Runs the command if it is newer than the last command run here; null is ignored.
     *
     * @return true if the command was run
     */
    public synchronized boolean executeCommand(T command) {
        if (command == null || command.getSequence() <= _lastSequence)
            return false;
        _lastSequence = command.getSequence();
        _executeCommand(command);
        return true;
    }

    /**
     * Marks the command as run without running it, for a receiver created after it was issued.
     */
    public synchronized void skipCommand(T command) {
        if (command != null && command.getSequence() > _lastSequence)
            _lastSequence = command.getSequence();
    }

    protected abstract void _executeCommand(T command);
}
