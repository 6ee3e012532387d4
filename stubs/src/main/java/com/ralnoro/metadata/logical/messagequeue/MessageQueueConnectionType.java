/*
 * Stand-in for the console's message-queue connection type (outside platform code that cannot be had);
 * only named as a connection type.
 */
package com.ralnoro.metadata.logical.messagequeue;

public class MessageQueueConnectionType
	{
	}
