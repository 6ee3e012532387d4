/*
 * Turns the JSON body of a decision request into an EventType, using the decision id found in the
 * request URI to choose the active event definition that shapes the parse. Spring calls supports
 * and then readInternal, which finds the id in the URI, URL-decodes it, asks the EngineManager for
 * the active EventDefinition and passes that definition and the body stream to the JsonMarshaller.
 * Parse and I/O failures are rethrown as MalformedDecisionRequestException carrying the id. The
 * converter only reads, because writeInternal always throws.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.rtdm.implementation.EngineManager;
import com.ralnoro.tap.integration.json.JsonMarshaller;
import com.ralnoro.tap.integration.json.SASDSDataJsonParseException;
import com.ralnoro.tap.integration.json.core.SASDSJsonParseException;

import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonParseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.util.UriUtils;

public class DecisionInputJSONHttpMessageConverter extends AbstractHttpMessageConverter<EventType> {
	private static final Logger _logger = Logger.getLogger(DecisionInputJSONHttpMessageConverter.class);
	private final JsonMarshaller _marshaller = new JsonMarshaller();
	private final AntPathMatcher _matcher = new AntPathMatcher();
	private final EngineManager _engineManager;

	
	@Autowired
	public DecisionInputJSONHttpMessageConverter(EngineManager engineManager) {
        // Registers the two content types this converter answers for; they are the same types
        // listed in the consumes attributes of DecisionsController and JobsController.
        super(new MediaType("application", "vnd.sas.decision.request+json"), MediaType.APPLICATION_JSON);
        _engineManager = engineManager;
    }

	@Override
	protected EventType readInternal(Class<? extends EventType> clazz, HttpInputMessage inputMessage) throws HttpMessageNotReadableException {
		// The decision id has to be taken from the request URI, so only servlet requests, which
		// expose that URI, are accepted.
		if (!(inputMessage instanceof ServletServerHttpRequest))
			throw new HttpMessageNotReadableException("This method is only valid for servlets");
		
		ServletServerHttpRequest request = (ServletServerHttpRequest)inputMessage;
		String decisionId = null;
		String path = request.getURI().getPath();
		String query = request.getURI().getQuery();
		_logger.trace("Path: " + path + " Query: " + query);
		
		// The decision id comes either from the path (.../decisions/{id}) or from the query string
		if (_matcher.match("/**/decisions/{decisionId}", path)) {
			// Example: the path /engine/rest/decisions/my%20event matches the pattern and gives
			// decisionId "my%20event", still encoded.
			Map<String, String> variables = _matcher.extractUriTemplateVariables("/**/decisions/{decisionId}", path);
			decisionId = variables.get("decisionId");
		} else if (_matcher.match("decisionId={decisionId}", query)) {
			Map<String, String> variables = _matcher.extractUriTemplateVariables("decisionId={decisionId}", query);
			decisionId = variables.get("decisionId");
		}
			
		// The request is refused before any engine lookup if neither the path nor the query held
		// an id, or if the id found is empty.
		if (decisionId == null || decisionId.length() == 0) 
			throw new HttpMessageNotReadableException("decisionId not supplied in " + request.getURI());
		
		if (_logger.isTraceEnabled())
			_logger.trace("Converting event for " + decisionId);
		
		try {
			// Decoding happens after extraction, so "my%20event" becomes "my event", which is the
			// form looked up in the engine.
			decisionId = UriUtils.decode(decisionId, "UTF-8");
			EventDefinition eventDef = _engineManager.getActiveEvent(decisionId);
			if (eventDef == null) {
				if (_logger.isTraceEnabled()) {
					_logger.trace("Event " + decisionId + " not found in engine");
				}
				// No active event has this id: the reply is a not-found, and the body is left unread.
				throw new com.ralnoro.dcsv.rest.exceptions.DecisionNotFoundException(decisionId);
			}
			// The body stream is read only here, after the id has been resolved, and the event
			// definition tells the marshaller how to read the body.
			return _marshaller.read(eventDef, inputMessage.getBody());
		} catch (SASDSDataJsonParseException e) {
			throw new MalformedDecisionRequestException(decisionId, e);
		} catch (SASDSJsonParseException e) {
			throw new MalformedDecisionRequestException(decisionId, e);
		} catch (JsonParseException e) {
			throw new MalformedDecisionRequestException(decisionId, e);
		} catch (IOException e) {
			throw new MalformedDecisionRequestException(decisionId, e);
		}
	}

	@Override
    protected boolean supports(Class<?> clazz) {
		if (EventType.class.isAssignableFrom(clazz)) 
			return true;
		return false;
    }
	
	@Override
	protected void writeInternal(EventType eventType, HttpOutputMessage outputMessage) throws IOException,
			HttpMessageNotWritableException {
		throw new HttpMessageNotWritableException("Not implemented: Writing Event.");
	}

}
