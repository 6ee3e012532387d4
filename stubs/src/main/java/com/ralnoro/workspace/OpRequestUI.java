/*
 * Stand-in for the console's long-operation runner (outside platform code that cannot be had). It runs the
 * operation in the calling thread and returns when it is done; no progress dialog is shown.
 */
package com.ralnoro.workspace;

import java.awt.Window;

import org.apache.log4j.Logger;

public class OpRequestUI {
    private String m_title;
    private String m_message;

    public OpRequestUI(Window owner) {
    }

    public OpRequestUI(Window owner, String description) {
        m_message = description;
    }

    public OpRequestUI(Window owner, String message, String title, String description) {
        m_message = message;
        m_title = title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public void setMessage(String message) {
        m_message = message;
    }

    public void setDelayBeforeProgressCancelDialog(int millis) {
    }

    public void execute(Runnable operation) {
        Logger.getLogger(OpRequestUI.class).debug((m_title == null ? "" : m_title + ": ") + m_message);
        operation.run();
    }

    public void executeWithCancel(OpRequestUICancellableRunnable operation) {
        execute(operation);
    }
}
