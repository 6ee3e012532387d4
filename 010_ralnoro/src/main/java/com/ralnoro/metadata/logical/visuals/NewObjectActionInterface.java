package com.ralnoro.metadata.logical.visuals;

/**
 * An action that creates a new object, listed under the console's New menu.
 */
public interface NewObjectActionInterface {
	String getActionLabel();
}
