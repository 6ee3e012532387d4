package com.ralnoro.metadata.logical;

import javax.swing.Icon;

/**
 * A logical type: one public type of the metadata server's type dictionary, with the factory that
 * makes its logical objects.
 */
public interface TypeInterface {
	/** Icon kinds for {@link #getIcon(int)}. */
	int ICON_DEFAULT = 1, ICON_NEW = 2, ICON_UPDATE = 3;

	String getDisplayType();

	Icon getIcon(int typeIcon);

	String getMetadataType();

	ObjectFactoryInterface getObjectFactory();

	String getPublicType();
}
