/*
 * Stand-in for the console's cancellable operation (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

public interface OpRequestUICancellableRunnable extends Runnable {
    void cancel();

    boolean isOperationCancelled();
}
