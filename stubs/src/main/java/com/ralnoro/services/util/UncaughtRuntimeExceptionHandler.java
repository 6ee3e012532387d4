/*
 * Stand-in for the platform services (outside code that cannot be had): reports an uncaught
 * exception and, when asked, ends the program with the exit code.
 */
package com.ralnoro.services.util;

public class UncaughtRuntimeExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final boolean m_exit;
    private final int m_exitCode;

    public UncaughtRuntimeExceptionHandler(boolean exitOnError, int exitCode) {
        m_exit = exitOnError;
        m_exitCode = exitCode;
    }

    public void uncaughtException(Thread t, Throwable e) {
        System.err.println("Uncaught exception in thread " + t.getName() + ":");
        e.printStackTrace();
        if (m_exit)
            System.exit(m_exitCode);
    }
}
