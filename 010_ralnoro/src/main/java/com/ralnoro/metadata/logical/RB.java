/*
 * Gives static access to the bundle named "Resources" through one RB instance created when the
 * class loads.
 */
package com.ralnoro.metadata.logical;

import com.ralnoro.util.RBBase;

import java.util.ResourceBundle;

/**
 * Resource Bundle
 */
public final class RB extends RBBase {
	private static RB rb = new RB();

	public RB() {
		super("Resources");
	}

	public static String getStringResource(String key) {
		return rb._getStringResource(key);
	}

	public static ResourceBundle getResources() {
		return rb._getResources();
	}
}
