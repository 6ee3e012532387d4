/*
 * Handles POST /decisions/{decisionId}: it runs the named decision on the request and returns the
 * result with status 201. DecisionInputJSONHttpMessageConverter turns the body into an EventType,
 * taking the id again from the same path. DecisionOutputJSONHttpMessageConverter writes the
 * returned EventResponseType.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.dcsv.exec.DecisionServicesExecution;
import com.ralnoro.dcsv.rest.exceptions.RESTException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping("/decisions")
public class DecisionsController extends BaseController {
	private static final Logger _logger = Logger.getLogger(DecisionsController.class);
	
	@Autowired
	public DecisionsController(DecisionServicesExecution decisionServicesExecution) {
		// The field _decisionServicesExecution used below is not declared here, so it is inherited
		// from BaseController.
		super(_logger, decisionServicesExecution);
	}

	@RequestMapping(value = "/{decisionId}", consumes = {"application/vnd.sas.decision.request+json", "application/json"}, method = RequestMethod.POST, 
			produces = {"application/vnd.sas.decision+json", "application/json"})
	@ResponseStatus(HttpStatus.CREATED)
	@ResponseBody
	public EventResponseType execute(@PathVariable("decisionId") String decisionId, @RequestBody EventType decisionRequest) throws RESTException {
		// The decision id reaches this method twice, once in the path variable and once through
		// the body parse. createDecision receives the path variable's value.
		return _decisionServicesExecution.createDecision(decisionId, decisionRequest);
	}
}
