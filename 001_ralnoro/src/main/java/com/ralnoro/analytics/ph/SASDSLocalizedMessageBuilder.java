package com.ralnoro.analytics.ph;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Builds localized messages from the "Resources" bundle of a class's package, the bundle the
 * package's other lookups read.
 */
public class SASDSLocalizedMessageBuilder {
	private final String _baseName;
	private final ClassLoader _loader;

	public SASDSLocalizedMessageBuilder(Class<?> owner) {
		_baseName = owner.getPackage().getName() + ".Resources";
		_loader = owner.getClassLoader();
	}

	/**
	 * The message of key in locale with args filled in; a missing bundle or key gives the key
	 * followed by the args.
	 */
	public String getLocalizedMessage(Locale locale, String key, Object[] args) {
		String pattern;
		try {
			pattern = ResourceBundle.getBundle(_baseName, locale, _loader).getString(key);
		} catch (MissingResourceException e) {
			StringBuilder sb = new StringBuilder(key);
			if (args != null)
				for (Object arg : args)
					sb.append(' ').append(arg);
			return sb.toString();
		}
		MessageFormat format = new MessageFormat(pattern, locale);
		return format.format(args == null ? new Object[0] : args);
	}
}
