/*
 * Stand-in for the platform services (outside code that cannot be had): collects the results of a
 * multi-object operation and logs them.
 */
package com.ralnoro.services.util;

import com.ralnoro.services.logging.LoggerInterface;

import java.util.ArrayList;
import java.util.List;

public class ProcessStatus {
    private static ProcessStatus s_global;

    private final LoggerInterface m_logger;
    private final String m_title;
    private final List<String> m_infos = new ArrayList<String>();
    private final List<String> m_errors = new ArrayList<String>();

    public ProcessStatus(LoggerInterface logger, String title) {
        m_logger = logger;
        m_title = title;
    }

    public static synchronized ProcessStatus getGlobalStatus() {
        return s_global;
    }

    public static synchronized void setGlobalStatus(ProcessStatus status) {
        s_global = status;
    }

    public static synchronized void clearGlobalStatus() {
        s_global = null;
    }

    public synchronized void addErrorException(String item, Exception e) {
        m_errors.add(item + ": " + e.getMessage());
    }

    public synchronized void addInfo(String message) {
        m_infos.add(message);
    }

    public synchronized boolean hasErrors() {
        return !m_errors.isEmpty();
    }

    public boolean hasWarnings() {
        return false;
    }

    public synchronized void logStatus() {
        if (m_logger == null)
            return;
        m_logger.info(m_title);
        for (String s : m_infos)
            m_logger.info(s);
        for (String s : m_errors)
            m_logger.error(s);
    }
}
