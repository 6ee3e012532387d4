/*
 * Prints timestamped, level-tagged messages to standard output. One process-wide level, changed by
 * setLogLevel, applies to every caller, and messages below that level are dropped.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.common.util.TimeUtilities;

import java.text.MessageFormat;

/**
 * Simple console logger with a settable level.
 */
public class ConsoleLog {
	public enum Level {
		DEBUG, INFO, WARN, ERROR 
	}
	private static Level _currentLevel = Level.DEBUG;
	public static void setLogLevel(Level level) {
		_currentLevel = level;
	}
	
	public static void debug(String msg)
	{
		logImpl(Level.DEBUG, msg, null);
	}
	public static void debug(String msg, Object arg1)
	{
		// The message is formatted with MessageFormat only when debug output is on, so {0} in msg
		// is replaced by arg1.
		if (isDebugEnabled())
			debug(MessageFormat.format(msg, arg1));
	}
	public static void info(String msg) {
		logImpl(Level.INFO, msg, null);
	}
	public static void warn(String msg) {
		logImpl(Level.WARN, msg, null);
	}
	public static void error(String msg) {
		logImpl(Level.ERROR, msg, null);
	}
	public static void error(String msg, Throwable t){
		logImpl(Level.ERROR, msg, t);
	}
	public static boolean isDebugEnabled() {
		return _currentLevel == Level.DEBUG;
	}
	protected static void logImpl(Level level, String msg, Throwable t) {
		// Levels compare by declaration order: with WARN set, WARN and ERROR print while DEBUG and
		// INFO are dropped. A throwable's stack trace follows its line.
		if (_currentLevel.compareTo(level) <= 0) {
			switch(level) {
			case DEBUG: System.out.println("SASRDM/DEBUG: " + TimeUtilities.getCurrentTimeAsString() + " " + msg); break;
			case INFO: System.out.println("SASRDM/INFO: " + TimeUtilities.getCurrentTimeAsString() + " " + msg); break;
			case WARN: System.out.println("SASRDM/WARN: " + TimeUtilities.getCurrentTimeAsString() + " " + msg); break;
			case ERROR: System.out.println("SASRDM/ERROR: " + TimeUtilities.getCurrentTimeAsString() + " " + msg); break;
			}
			if (t != null) {
				t.printStackTrace();
			}
		}
	}
	
}
