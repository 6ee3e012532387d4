/*
 * Signals that a decision request body could not be parsed, and keeps the decision id so the
 * message can name it. Because it is an HttpMessageNotReadableException, Spring treats it as an
 * unreadable request body. Each of the three message methods builds its text from the same format
 * key with the id as the only argument; they differ only in locale.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.analytics.ph.SASDSLocalizedMessage;
import com.ralnoro.analytics.ph.SASDSLocalizedMessageBuilder;

import java.util.Locale;

import org.springframework.http.converter.HttpMessageNotReadableException;

public class MalformedDecisionRequestException extends HttpMessageNotReadableException implements SASDSLocalizedMessage {
	private static final long serialVersionUID = -3925029793228706901L;
	private final SASDSLocalizedMessageBuilder _builder = new SASDSLocalizedMessageBuilder(MalformedDecisionRequestException.class);
	private final String _decisionId;

	public MalformedDecisionRequestException(String decisionId) {
		// The raw id becomes the plain exception message, while the localized forms come from the
		// builder.
		super(decisionId);
		_decisionId = decisionId;
	}

	public MalformedDecisionRequestException(String decisionId, Throwable cause) {
		super(decisionId, cause);
		_decisionId = decisionId;
	}

	@Override
	public String getUSMessage() {
		return getLocalizedMessage(Locale.US);
	}

	@Override
	public String getLocalizedMessage(Locale locale) {
		return _builder.getLocalizedMessage(locale, "malformedDecisionRequest.fmt.txt", new Object[]{_decisionId});
	}

	@Override
	public String getLocalizedMessage() {
		return getLocalizedMessage(Locale.getDefault());
	}
}
