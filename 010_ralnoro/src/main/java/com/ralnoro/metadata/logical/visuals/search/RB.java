package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.util.RBBase;

/**
 * Resource Bundle of the search panel and its filters.
 */
public final class RB extends RBBase {
	private static RB rb = new RB();

	public RB() {
		super("Resources");
	}

	public static String getStringResource(String key) {
		return rb._getStringResource(key);
	}
}
