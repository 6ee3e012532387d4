/*
 * Shared Spring MVC exception handlers for the REST controllers, turning thrown exceptions into
 * error entities that carry the decision services root links. Spring chooses the handler whose
 * declared exception type is closest to the thrown one, so the Exception handler receives only
 * what the narrower handlers don't match. Subclasses pass in their own logger, so errors are
 * logged under the controller's category.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.dcsv.exec.DecisionServicesExecution;
import com.ralnoro.dcsv.rest.exceptions.DecisionNotFoundException;
import com.ralnoro.dcsv.rest.exceptions.InternalServerException;
import com.ralnoro.dcsv.rest.util.ResponseEntityFactory;
import com.ralnoro.tap.integration.json.SASDSDataJsonParseException;
import com.ralnoro.tap.integration.json.core.SASDSJsonParseException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonParseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

public abstract class BaseController {
	private final Logger _logger;
	protected final DecisionServicesExecution _decisionServicesExecution;
	
	@Autowired
	public BaseController(Logger logger, DecisionServicesExecution decisionServicesExecution) {
		this._logger = logger;
		this._decisionServicesExecution = decisionServicesExecution;
	}
	
	/**
	 * Fallback: wraps the exception so the response uses InternalServerException's status and
	 * message, while the log records the original exception as the cause.
	 */
	@ExceptionHandler({Exception.class})
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public @ResponseBody ResponseEntity<com.ralnoro.commons.rest.util.Error> handleException(Exception e){
		InternalServerException ex = new InternalServerException(e);
		_logger.error(ex.getLocalizedMessage(), ex.getCause());
		return ResponseEntityFactory.createErrorEntity(ex.getStatus(), ex.getLocalizedMessage(), 0, _decisionServicesExecution.getRootLinks());
	}

	@ExceptionHandler({InternalServerException.class})
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public @ResponseBody ResponseEntity<com.ralnoro.commons.rest.util.Error> handleException(InternalServerException ex){
		_logger.error(ex.getLocalizedMessage(), ex.getCause());
		return ResponseEntityFactory.createErrorEntity(ex.getStatus(), ex.getLocalizedMessage(), 0, _decisionServicesExecution.getRootLinks());
	}

	@ExceptionHandler({DecisionNotFoundException.class})
	@ResponseStatus(HttpStatus.NOT_FOUND)
	public @ResponseBody ResponseEntity<com.ralnoro.commons.rest.util.Error> handleException(DecisionNotFoundException ex){
		// Logs only the message, with no stack trace, unlike the other handlers.
		_logger.error(ex.getLocalizedMessage());
		return ResponseEntityFactory.createErrorEntity(ex.getStatus(), ex.getLocalizedMessage(), 0, _decisionServicesExecution.getRootLinks());
	}

	/**
	 * Adds a details list and an error code when the cause is one of three JSON parse types,
	 * checked in order with the first match returning. The code is the ordinal of the cause's
	 * getCode() value, and plain Jackson parse errors get 0. A null or other cause yields a
	 * BAD_REQUEST entity with no details and code 0.
	 */
	@ExceptionHandler({MalformedDecisionRequestException.class})
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public @ResponseBody ResponseEntity<com.ralnoro.commons.rest.util.Error> handleException(MalformedDecisionRequestException ex){
		_logger.error(ex.getLocalizedMessage(), ex);

		if(ex.getCause() != null){
			List<String> details = new ArrayList<String>();
			if(ex.getCause() instanceof SASDSDataJsonParseException){
				SASDSDataJsonParseException e = (SASDSDataJsonParseException) ex.getCause();
				details.add(e.getLocalizedMessage());
				return ResponseEntityFactory.createErrorEntity(HttpStatus.BAD_REQUEST, ex.getLocalizedMessage(), e.getCode().ordinal(), details, _decisionServicesExecution.getRootLinks());
			}

			if(ex.getCause() instanceof SASDSJsonParseException){
				SASDSJsonParseException e = (SASDSJsonParseException) ex.getCause();
				details.add(e.getLocalizedMessage());
				return ResponseEntityFactory.createErrorEntity(HttpStatus.BAD_REQUEST, ex.getLocalizedMessage(), e.getCode().ordinal(), details, _decisionServicesExecution.getRootLinks());
			}

			if(ex.getCause() instanceof JsonParseException){
				JsonParseException e = (JsonParseException) ex.getCause();
				details.add(e.getLocalizedMessage());
				return ResponseEntityFactory.createErrorEntity(HttpStatus.BAD_REQUEST, ex.getLocalizedMessage(), 0, details, _decisionServicesExecution.getRootLinks());
			}

		}

		return ResponseEntityFactory.createErrorEntity(HttpStatus.BAD_REQUEST, ex.getLocalizedMessage(), 0, _decisionServicesExecution.getRootLinks());
	}

	/**
	 * Reached when Spring cannot convert the request body, for example malformed JSON rejected
	 * before any controller method runs.
	 */
	@ExceptionHandler({HttpMessageNotReadableException.class})
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public @ResponseBody ResponseEntity<com.ralnoro.commons.rest.util.Error> handleException(HttpMessageNotReadableException ex){
		_logger.error(ex.getLocalizedMessage(), ex);
		return ResponseEntityFactory.createErrorEntity(HttpStatus.BAD_REQUEST, ex.getLocalizedMessage(), 0, _decisionServicesExecution.getRootLinks());
	}
}
