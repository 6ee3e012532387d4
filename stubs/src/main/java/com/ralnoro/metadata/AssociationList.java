/*
 * Stand-in for the platform's local metadata model (outside code that cannot be had).
 */
package com.ralnoro.metadata;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface AssociationList extends List
	{
	}
