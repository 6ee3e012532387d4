/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;
/** A user's connection to a repository. */
public interface RepositoryInterface extends java.rmi.Remote
	{
	}
