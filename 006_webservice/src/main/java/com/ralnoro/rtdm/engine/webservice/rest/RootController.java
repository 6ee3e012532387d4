/*
 * Serves the service root: a GET on "", /rest or /runtime returns the Links obtained from
 * DecisionServicesExecution as JSON or XML. It also maps /testVersion and /testVersionBoth twice
 * each, and the two handlers of each pair declare different versions of the decision definition
 * media types.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.commons.rest.links.Links;
import com.ralnoro.dcsv.exec.DecisionServicesExecution;
import com.ralnoro.dcsv.rest.dto.DecisionDefinition;
import com.ralnoro.dcsv.rest.util.RequestInfo;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * The three prefixes apply to every mapping below, so /testVersion is also reachable as
 * /rest/testVersion and /runtime/testVersion.
 */
@RequestMapping(value={"","/rest", "/runtime"}) 
@Controller
public class RootController extends BaseController {
	private static final Logger _logger = Logger.getLogger(RootController.class);
	
	@Autowired
	public RootController(DecisionServicesExecution decisionServicesExecution) {
		super(_logger, decisionServicesExecution);
	}

	// No path value is given, so this handler answers GET on the three prefixes themselves.
	@RequestMapping(method = RequestMethod.GET, produces = { "application/json", "application/xml" })
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public Links getTopLevelLinks() {
		Links retVal = _decisionServicesExecution.getRootLinks();
		// The trace lines are built only when trace logging is enabled, because building them
		// reads request details and formats the links.
		if (_logger.isTraceEnabled()) {
			_logger.trace("Uri: " + RequestInfo.getUri());
			_logger.trace("Method: " + RequestInfo.getMethod());
			_logger.trace("Returning root links " + retVal);
		}
		return retVal;
	}

	
	// Declares the unversioned and version=2 decision definition JSON types plus application/json;
	// the version=1 type is declared only on testMethod2.
	@RequestMapping(value = "/testVersion", method = RequestMethod.GET, produces = { "application/vnd.sas.decision.definition+json","application/vnd.sas.decision.definition+json;version=2", "application/json" })
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public DecisionDefinition testMethod1() throws Exception {
		_logger.error("testMethod1");
		return null;
	}
	
	// Declares only the version=1 decision definition JSON type for the same path as testMethod1.
	@RequestMapping(value = "/testVersion", method = RequestMethod.GET, produces = { "application/vnd.sas.decision.definition+json;version=1" })
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public DecisionDefinition testMethod2() throws Exception {
		_logger.error("testMethod2");
		return null;
	}
	
	// Follows the same split as /testVersion and adds the matching XML types and application/xml.
	@RequestMapping(value = "/testVersionBoth", method = RequestMethod.GET, produces = { "application/vnd.sas.decision.definition+json","application/vnd.sas.decision.definition+json;version=2", "application/json" , "application/vnd.sas.decision.definition+xml","application/vnd.sas.decision.definition+xml;version=2", "application/xml"})
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public DecisionDefinition testMethod1Both() throws Exception {
		_logger.error("testMethod1Both");
		return null;
	}
	
	// Declares the version=1 types in both JSON and XML for the same path as testMethod1Both.
	@RequestMapping(value = "/testVersionBoth", method = RequestMethod.GET, produces = { "application/vnd.sas.decision.definition+json;version=1", "application/vnd.sas.decision.definition+xml;version=1"})
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public DecisionDefinition testMethod2Both() throws Exception {
		_logger.error("testMethod2Both");
		return null;
	}
	
}
