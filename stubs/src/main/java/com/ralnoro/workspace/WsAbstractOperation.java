/*
 * Stand-in for the console's cancellable operation base (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

public abstract class WsAbstractOperation implements OpRequestUICancellableRunnable {
    private volatile boolean m_cancelled;

    protected WsAbstractOperation(OpRequestUI request) {
    }

    public void cancel() {
        m_cancelled = true;
    }

    public boolean isOperationCancelled() {
        return m_cancelled;
    }

    public abstract void run();
}
