/*
 * Writes decision results to the client as JSON. Spring uses this converter for an
 * EventResponseType return value when the response type is application/vnd.sas.decision+json or
 * application/json. writeInternal passes the object and the response stream to a JsonMarshaller.
 * The converter only writes, because readInternal always throws.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.tap.integration.json.JsonMarshaller;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class DecisionOutputJSONHttpMessageConverter extends AbstractHttpMessageConverter<EventResponseType> {
	private static final Logger _logger = Logger.getLogger(DecisionOutputJSONHttpMessageConverter.class);
	private final JsonMarshaller _marshaller = new JsonMarshaller();

	public DecisionOutputJSONHttpMessageConverter() {
        // These are the two types that DecisionsController lists in produces, so its results are
        // serialized here.
        super(new MediaType("application", "vnd.sas.decision+json"), MediaType.APPLICATION_JSON);
    }

	@Override
	protected EventResponseType readInternal(Class<? extends EventResponseType> clazz, HttpInputMessage inputMessage) throws IOException, HttpMessageNotReadableException {
		throw new HttpMessageNotReadableException("Not implemented: Reading EventResponse.");
	}

	@Override
    protected boolean supports(Class<?> clazz) {
		if (EventResponseType.class.isAssignableFrom(clazz)) 
			return true;
		
		return false;
    }

	@Override
	protected void writeInternal(EventResponseType eventResponse, HttpOutputMessage outputMessage) throws IOException, HttpMessageNotWritableException {
		// Serialization goes directly into the body stream that Spring provides for the response.
		_marshaller.write(eventResponse,  outputMessage.getBody());
	}
}
