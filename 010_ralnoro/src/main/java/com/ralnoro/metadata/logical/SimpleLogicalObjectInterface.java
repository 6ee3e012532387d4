package com.ralnoro.metadata.logical;

import javax.swing.Icon;

/** The identity of a logical object: name, id, icon and type. */
public interface SimpleLogicalObjectInterface {
	String getName();

	String getID();

	Icon getIcon();

	TypeInterface getTypeInterface();
}
