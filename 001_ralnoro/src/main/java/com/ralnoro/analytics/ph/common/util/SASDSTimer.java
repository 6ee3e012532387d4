package com.ralnoro.analytics.ph.common.util;

import org.apache.log4j.Logger;

/**
 * Times one piece of work and, when finished, traces its elapsed time and the change in used heap
 * memory to a profile logger.
 */
public class SASDSTimer {
	private final Logger _logger;
	private final String _name;
	private final long _startNanos;
	private final long _startUsedMem;

	private SASDSTimer(Logger logger, String name) {
		_logger = logger;
		_name = name;
		_startUsedMem = usedMemory();
		_startNanos = System.nanoTime();
	}

	/** Starts a timer that also records used memory. */
	public static SASDSTimer getTimerWithMem(Logger logger, String name) {
		return new SASDSTimer(logger, name);
	}

	/** Traces "name: n ms, used memory +m KB (now k KB)". */
	public void finish() {
		long elapsedMs = (System.nanoTime() - _startNanos) / 1000000L;
		long usedMem = usedMemory();
		_logger.trace(_name + ": " + elapsedMs + " ms, used memory " + ((usedMem - _startUsedMem) >= 0 ? "+" : "")
				+ (usedMem - _startUsedMem) / 1024 + " KB (now " + usedMem / 1024 + " KB)");
	}

	private static long usedMemory() {
		Runtime rt = Runtime.getRuntime();
		return rt.totalMemory() - rt.freeMemory();
	}
}
