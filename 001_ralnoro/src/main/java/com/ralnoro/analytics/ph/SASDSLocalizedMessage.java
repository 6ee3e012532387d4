package com.ralnoro.analytics.ph;

import java.util.Locale;

/**
 * An exception whose message can be given in a chosen locale, and in US English for logs.
 */
public interface SASDSLocalizedMessage {
	String getUSMessage();

	String getLocalizedMessage(Locale locale);

	String getLocalizedMessage();
}
