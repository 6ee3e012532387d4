package com.ralnoro.analytics.ph.common;

import java.util.TreeMap;

/**
 * A map keyed by names that match whatever their case.
 */
public class CaseInsensitiveMap<V> extends TreeMap<String, V> {
	private static final long serialVersionUID = 1L;

	public CaseInsensitiveMap() {
		super(String.CASE_INSENSITIVE_ORDER);
	}
}
