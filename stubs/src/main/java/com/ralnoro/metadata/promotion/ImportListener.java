/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

/** What a logical type hands the host for importing its objects. */
public interface ImportListener
	{
	}
