/*
 * Stand-in for the platform's locale-aware string comparator (outside code that cannot be had).
 */
package com.ralnoro.nls.collator;

import java.util.Comparator;

public interface SASStringComparator extends Comparator<String>
	{
	}
