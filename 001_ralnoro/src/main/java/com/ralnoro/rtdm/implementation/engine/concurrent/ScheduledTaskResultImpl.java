/*
 * Pairs a SchedulableNode with the child context it ran with, so the node's results can be copied
 * into a flow context later through the ScheduledTaskResult interface. The node's name and text
 * identify the result.
 */
package com.ralnoro.rtdm.implementation.engine.concurrent;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.rtdm.implementation.engine.ChildContext;
import com.ralnoro.rtdm.implementation.engine.FlowExecutionContext;
import com.ralnoro.rtdm.implementation.engine.SchedulableNode;

/**
 * Keeps the node and the child context it ran with, so the node can reap its results later.
 */
public class ScheduledTaskResultImpl<T extends ChildContext> implements ScheduledTaskResult {
    private final SchedulableNode<T> _node;
    private final T _childContext;

    public ScheduledTaskResultImpl(SchedulableNode<T> node, T childContext) {
        _node = node;
        _childContext = childContext;
    }

    @Override
    public void reapResult(FlowExecutionContext context) throws RTDMException {
        // The flow context passed in here, not one stored when this object was created, receives
        // the results.
        _node.reapResults(context, _childContext);
    }

    @Override
    public String getNodeName() {
        return _node.getName();
    }

    @Override
    public String toString() {
        return _node.toString();
    }
}
