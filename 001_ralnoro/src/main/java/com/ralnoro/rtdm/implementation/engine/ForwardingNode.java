package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ErrorDefinitionToFaultPathMapType;
import com.ralnoro.analytics.ph.common.jaxb.FaultPathDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ForwardingNodeType;
import com.ralnoro.analytics.ph.common.jaxb.TransitionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node that goes on through its transitions, in order, to the target of the first one that
 * holds, and that maps the errors it raises to fault paths.
 */
public abstract class ForwardingNode extends Node {
	private static final long serialVersionUID = 1L;

	private final List<Transition> _transitions = new ArrayList<Transition>();
	/** Error name to fault path name, in metadata order. */
	private final Map<String, String> _errorToFaultPath = new LinkedHashMap<String, String>();
	/** Fault paths defined on this node. */
	private final Map<String, FaultPath> _faultPaths = new HashMap<String, FaultPath>();

	protected ForwardingNode(FlowInitializationContext ic, Path parent, ForwardingNodeType metadata) {
		super(ic, parent, metadata);
		for (TransitionType t : metadata.getTransitions())
			_transitions.add(new Transition(ic, t));
		for (ErrorDefinitionToFaultPathMapType map : metadata.getErrorToFaultPathMappings())
			_errorToFaultPath.put(map.getErrorName(), map.getFaultPathName());
		for (FaultPathDefinitionType fp : metadata.getFaultPaths())
			_faultPaths.put(fp.getName(), new FaultPath(ic, fp));
	}

	@Override
	protected Node getNextNode(FlowExecutionContext context) throws RTDMException {
		for (Transition transition : _transitions) {
			if (context.getExecutor().execute(context, transition)) {
				Node next = getParent().getNode(transition.getDestinationNodeName());
				if (next == null)
					throw new RDMAssertionException("Unknown destination node " + transition.getDestinationNodeName() + " in " + transition);
				return next;
			}
		}
		return null;
	}

	/** A fault path defined on this node, or null. */
	protected FaultPath getOwnFaultPath(String name) {
		return _faultPaths.get(name);
	}

	/**
	 * The fault path mapped to the first error name that matches the exception (its class or a
	 * superclass, or those of a cause, by simple name), else the one mapped to AnyException. The
	 * name is looked up among this node's fault paths, then the flow's.
	 */
	@Override
	protected FaultPath getFaultPathFromException(Exception e) {
		String faultPathName = null;
		for (Map.Entry<String, String> entry : _errorToFaultPath.entrySet()) {
			if (matches(entry.getKey(), e)) {
				faultPathName = entry.getValue();
				break;
			}
		}
		if (faultPathName == null)
			faultPathName = _errorToFaultPath.get(ANY_EXCEPTION);
		if (faultPathName == null)
			return null;
		FaultPath retVal = getOwnFaultPath(faultPathName);
		if (retVal == null && getParent() instanceof Flow)
			retVal = ((ForwardingNode) ((Flow) getParent()).getStartNode()).getOwnFaultPath(faultPathName);
		return retVal;
	}

	private static boolean matches(String errorName, Throwable t) {
		for (; t != null; t = t.getCause()) {
			for (Class<?> c = t.getClass(); c != null; c = c.getSuperclass()) {
				if (c.getSimpleName().equalsIgnoreCase(errorName))
					return true;
			}
		}
		return false;
	}
}
