/*
 * Handles POST /jobs?decisionId=...: it passes the parsed request to submitJob and answers 202
 * with no body. The path has no decisions segment, so DecisionInputJSONHttpMessageConverter takes
 * the id from the query string when it parses the body.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.dcsv.exec.DecisionServicesExecution;
import com.ralnoro.dcsv.rest.exceptions.RESTException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping("/jobs")
public class JobsController extends BaseController {
	private static final Logger _logger = Logger.getLogger(JobsController.class);
	
	@Autowired
	public JobsController(DecisionServicesExecution decisionServicesExecution) {
		super(_logger, decisionServicesExecution);
	}

	/**
	 * params = "decisionId" makes this mapping match only when that query parameter is present in
	 * the request.
	 */
	@RequestMapping(consumes = {"application/vnd.sas.decision.request+json", "application/json"}, method = RequestMethod.POST, params= "decisionId")
	@ResponseStatus(HttpStatus.ACCEPTED)
	@ResponseBody
	public void execute(@RequestParam(value = "decisionId", required = true) String decisionId, 
			@RequestBody EventType decisionRequest) throws RESTException {
		// submitJob returns nothing here, so the reply carries only the 202 status.
		_decisionServicesExecution.submitJob(decisionId, decisionRequest);
	}

}
