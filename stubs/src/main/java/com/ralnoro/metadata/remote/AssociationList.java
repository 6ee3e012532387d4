/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.util.List;

/** A live association: changes go to the owning object (and are kept until the store is written). */
@SuppressWarnings("rawtypes")
public interface AssociationList extends List
	{
	}
