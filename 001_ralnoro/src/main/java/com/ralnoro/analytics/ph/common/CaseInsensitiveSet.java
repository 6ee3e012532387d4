package com.ralnoro.analytics.ph.common;

import java.util.TreeSet;

/**
 * A set of names that match whatever their case; iteration is in case-insensitive order and gives
 * each name as first added.
 */
public class CaseInsensitiveSet extends TreeSet<String> {
	private static final long serialVersionUID = 1L;

	public CaseInsensitiveSet() {
		super(String.CASE_INSENSITIVE_ORDER);
	}
}
