/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;
public interface MetadataServerInterface extends ServerInterface
	{
	}
