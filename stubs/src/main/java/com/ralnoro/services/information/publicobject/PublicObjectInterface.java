/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information.publicobject;

public interface PublicObjectInterface extends java.rmi.Remote
	{
	}
