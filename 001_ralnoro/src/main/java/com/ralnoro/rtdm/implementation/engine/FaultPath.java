package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.MetadataUtils;
import com.ralnoro.analytics.ph.common.jaxb.FaultPathDefinitionType;

/**
 * A Fault path is like a Flow, and includes and retains all its information,
 * but a fault path is not addressable directly as it is bound with a specific
 * flow. Thus, one can execute a fault path, but looking up its name in the
 * cache will not return a FaultPath.
 */
public class FaultPath extends Path {

  private static final long serialVersionUID = -7101490154904220006L;
  private final Node _startNode;
  
  protected FaultPath(FlowInitializationContext ic, FaultPathDefinitionType metadata) {
    super(ic, metadata.getName(), MetadataUtils.getDestinationNodes(metadata));
    // The start node must be one of this path's own destination nodes; a name that does not
    // resolve fails construction.
    _startNode = getNode(metadata.getStartNodeName());
    if (_startNode == null)
      throw new RDMAssertionException("Start node " + metadata.getStartNodeName() + " for fault path: " + getName());
  }

  @Override
  protected Node getStartNode() {
    return _startNode;
  }
  
  @Override
  protected FaultPath getFaultPathFromException(Exception e) {
    // No nested fault paths
    return null;
  }
  
  @Override
  public void execute(FlowExecutionContext context) throws RTDMException {
    // The context is marked faulted before the path's nodes run, and is not cleared here.
    context.setFaulted(true);
    super.execute(context);
  }
  
  @Override
  public String toString() {
    return "FaultPath: " + getName() + ", Startnode: " + _startNode;
  }
}
