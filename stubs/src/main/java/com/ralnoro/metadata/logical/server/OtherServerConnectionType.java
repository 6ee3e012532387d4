/*
 * Stand-in for the console's "other server" connection type (outside platform code that cannot be had);
 * only named as a connection type.
 */
package com.ralnoro.metadata.logical.server;

public class OtherServerConnectionType
	{
	}
