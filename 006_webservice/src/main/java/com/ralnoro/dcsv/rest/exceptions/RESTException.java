package com.ralnoro.dcsv.rest.exceptions;

import com.ralnoro.analytics.ph.SASDSLocalizedMessageBuilder;

import java.util.Locale;

import org.springframework.http.HttpStatus;

/**
 * A REST request that failed with the HTTP status the subclass gives; the message comes from the
 * Resources bundle of this package.
 */
public abstract class RESTException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final SASDSLocalizedMessageBuilder _builder = new SASDSLocalizedMessageBuilder(RESTException.class);
	private final String _key;
	private final Object[] _args;

	protected RESTException(String key, Object[] args, Throwable cause) {
		super(key, cause);
		_key = key;
		_args = args;
	}

	public abstract HttpStatus getStatus();

	@Override
	public String getMessage() {
		return getLocalizedMessage(Locale.US);
	}

	@Override
	public String getLocalizedMessage() {
		return getLocalizedMessage(Locale.getDefault());
	}

	public String getLocalizedMessage(Locale locale) {
		return _builder.getLocalizedMessage(locale, _key, _args);
	}
}
