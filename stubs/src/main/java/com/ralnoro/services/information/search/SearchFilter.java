/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

/** One condition of a search. */
public interface SearchFilter extends java.io.Serializable
	{
	}
