package com.ralnoro.rtdm.implementation.ds2;

/**
 * The outcome of running code on a server: whether it failed, and the log it wrote.
 */
public class ExecutionResults {
    private final boolean m_error;
    private final String m_log;

    public ExecutionResults(boolean error, String log) {
        m_error = error;
        m_log = log;
    }

    public boolean error() {
        return m_error;
    }

    public String getLog() {
        return m_log;
    }
}
