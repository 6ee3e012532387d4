package com.ralnoro.analytics.ph;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked exception of the engine, design server and object store. Besides its message and
 * cause it carries context strings (where the failure happened: activity, node, flow, event ...)
 * that each level adds as the exception passes through it.
 */
public class RTDMException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final List<String> _context = new ArrayList<String>();

	public RTDMException(String message) {
		super(message);
	}

	public RTDMException(String message, String context) {
		super(message);
		addContext(context);
	}

	public RTDMException(String message, Throwable cause) {
		super(message, cause);
	}

	public RTDMException(String message, Throwable cause, String context) {
		super(message, cause);
		addContext(context);
	}

	public RTDMException(Throwable cause) {
		super(cause);
	}

	public RTDMException(Throwable cause, String context) {
		super(cause);
		addContext(context);
	}

	/** Adds one context line; null is ignored. */
	public synchronized void addContext(String context) {
		if (context != null)
			_context.add(context);
	}

	/** The context lines in the order they were added, one per line. */
	public synchronized String getContextString() {
		StringBuilder sb = new StringBuilder();
		for (String context : _context) {
			if (sb.length() > 0)
				sb.append(System.lineSeparator());
			sb.append(context);
		}
		return sb.toString();
	}
}
