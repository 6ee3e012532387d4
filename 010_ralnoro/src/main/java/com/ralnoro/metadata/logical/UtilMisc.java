package com.ralnoro.metadata.logical;

import com.ralnoro.text.Message;

/** Message helpers of the logical type layer. */
public final class UtilMisc {
	private UtilMisc() {
	}

	/** The pattern (MessageFormat syntax) formatted with the arguments. */
	public static String getMessage(String pattern, Object... args) {
		return Message.format(pattern, args);
	}

	/** The most telling text of an exception: its own message, else its cause's, else its class. */
	public static String getExceptionMessageText(Exception e) {
		for (Throwable t = e; t != null; t = t.getCause())
			if (t.getMessage() != null && t.getMessage().length() > 0)
				return t.getMessage();
		return e.getClass().getName();
	}
}
