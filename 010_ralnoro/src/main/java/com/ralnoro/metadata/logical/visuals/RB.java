/*
 * Gives the property panels and dialogs their texts through one static instance, made when the
 * class loads, on the bundle named Resources.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.util.RBBase;

import java.util.ResourceBundle;

/**
 * Resource Bundle of the property panels and dialogs.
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
