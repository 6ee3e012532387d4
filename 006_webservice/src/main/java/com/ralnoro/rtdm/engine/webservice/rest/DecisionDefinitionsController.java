/*
 * Serves read-only decision definition resources under /decisionDefinitions, delegating every
 * lookup to managers obtained from DecisionServicesExecution. The collection endpoint lists
 * summaries with optional paging and filters. The single-item path /{decisionId} is mapped by four
 * methods that Spring tells apart by the Accept media type, selecting summary or full definition
 * and version 1 or the newer form. Manager failures are wrapped in InternalServerException and a
 * null lookup result becomes DecisionNotFoundException, both answered by BaseController's
 * handlers.
 */
package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.commons.rest.util.ResourceCollection;
import com.ralnoro.dcsv.exec.DecisionServicesExecution;
import com.ralnoro.dcsv.rest.dto.DecisionDefinition;
import com.ralnoro.dcsv.rest.dto.DecisionDefinitionSummary;
import com.ralnoro.dcsv.rest.dto.v1.DecisionDefinitionSummaryV1;
import com.ralnoro.dcsv.rest.dto.v1.DecisionDefinitionV1;
import com.ralnoro.dcsv.rest.exceptions.DecisionNotFoundException;
import com.ralnoro.dcsv.rest.exceptions.InternalServerException;
import com.ralnoro.dcsv.rest.exceptions.RESTException;
import com.ralnoro.dcsv.rest.util.ResponseEntityFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@RequestMapping("/decisionDefinitions")
@Controller
public class DecisionDefinitionsController extends BaseController {
	/**
	 * Static because the constructor passes it to super(), where an instance field could not yet
	 * be referenced.
	 */
	private final static Logger _logger = Logger.getLogger(DecisionDefinitionsController.class);
	
	@Autowired
	public DecisionDefinitionsController(DecisionServicesExecution decisionServicesExecution) {
		super(_logger, decisionServicesExecution);
	}
	
	/**
	 * All four query parameters are optional and reach getTs as null when absent; this method adds
	 * no defaults or range checks for start and limit.
	 */
	@RequestMapping(method = RequestMethod.GET, produces = {"application/vnd.sas.collection+json", "application/vnd.sas.collection+xml", "application/json", "application/xml"})
	@ResponseStatus(HttpStatus.OK)
	public @ResponseBody ResponseEntity<ResourceCollection<DecisionDefinitionSummary>> getDecisionDefinitionSummaries(
			@RequestParam(value = "start", required=false) Long start,
        	@RequestParam(value = "limit", required=false) Long limit,
        	@RequestParam(value = "name", required=false) String name,
        	@RequestParam(value = "label", required=false) String label
	) throws RESTException{
	    
	    // The guard skips building the concatenated message when trace is off; label is not
	    // included in the message.
	    if (_logger.isTraceEnabled()) {
	      _logger.trace("Retrieving collection /decisionDefinitions with start:" + start +
	                    " limit:" + limit + " name:" + name);
	    }

	    try {
	      ResourceCollection<DecisionDefinitionSummary> retVal = _decisionServicesExecution.
	                                                               getDecisionDefinitionSummaryManager().
	                                                               getTs(start, limit, name, label);
	      
	      if (_logger.isTraceEnabled()) {
	        _logger.trace("Retrieved collection " + retVal);
	      }
	    
	      return ResponseEntityFactory.createApplicationEntity(retVal, 
	                                                           "vnd.sas.collection", 
	                                                           2);
	    } catch (Exception e) {
	      // Any failure, unchecked ones included, is rewrapped so BaseController's
	      // InternalServerException handler logs and answers it.
	      throw new InternalServerException(e);
	    }
	}
	
	/**
	 * Answers unversioned, version=2 and plain application/json or xml requests for this path.
	 * Plain JSON and XML appear only in this summary mapping, so a client asking just for JSON
	 * gets the summary, not the full definition.
	 */
	@RequestMapping(value = "/{decisionId}", method = RequestMethod.GET, produces = {"application/vnd.sas.decision.definition.summary+json;version=2", "application/vnd.sas.decision.definition.summary+xml;version=2", "application/vnd.sas.decision.definition.summary+json", "application/vnd.sas.decision.definition.summary+xml", "application/json", "application/xml"})
	@ResponseStatus(HttpStatus.OK)
	public @ResponseBody ResponseEntity<DecisionDefinitionSummary> getDecisionDefinitionSummary(
			@PathVariable("decisionId") String decisionId) throws RESTException {

	    if (_logger.isTraceEnabled()) {
	      _logger.trace("Retrieving item /decisionDefinitions/" + decisionId);
	    }

	    DecisionDefinitionSummary retVal = null;
	    try {
	      retVal = _decisionServicesExecution.getDecisionDefinitionSummaryManager().
	                                          getT(decisionId);
	      if (_logger.isTraceEnabled()) {
	        _logger.trace("Retrieved item " + retVal);
	      }
	    } catch (Exception e) {
	      throw new InternalServerException(e);
	    }
	    
	    // Checked after the try so the catch-all cannot rewrap the not-found exception;
	    // BaseController's DecisionNotFoundException handler answers it.
	    if (retVal == null) {
	      throw new DecisionNotFoundException(decisionId);
	    }
	    
	    return ResponseEntityFactory.createApplicationEntity(retVal, "vnd.sas.decision.definition.summary");
	}

	/**
	 * Same path as the summary; chosen only when Accept names the decision.definition media type,
	 * either unversioned or with version=2.
	 */
	@RequestMapping(value = "/{decisionId}", method = RequestMethod.GET, produces = {"application/vnd.sas.decision.definition+json;version=2", "application/vnd.sas.decision.definition+xml;version=2", "application/vnd.sas.decision.definition+json", "application/vnd.sas.decision.definition+xml"})
	@ResponseStatus(HttpStatus.OK)
	public @ResponseBody ResponseEntity<DecisionDefinition> getDecisionDefinition(
			@PathVariable("decisionId") String decisionId) throws RESTException {

	    if (_logger.isTraceEnabled()) {
	      _logger.trace("Retrieving item /decisionDefinitions/" + decisionId);
	    }

	    DecisionDefinition retVal = null;
	    try {
	      retVal = _decisionServicesExecution.getDecisionDefinitionManager().getT(decisionId);
	      if (_logger.isTraceEnabled()) {
	        _logger.trace("Retrieved item " + retVal);
	      }
	    } catch (Exception e) {
	      throw new InternalServerException(e);
	    }
	    
	    if (retVal == null) {
	      throw new DecisionNotFoundException(decisionId);
	    }
	    
	    return ResponseEntityFactory.createApplicationEntity(retVal, "vnd.sas.decision.definition");
	}
	
	/**
	 * Selected only by an explicit version=1 parameter; reads from a separate V1 manager but
	 * replies with the same media type name as the newer summary.
	 */
	@RequestMapping(value = "/{decisionId}", method = RequestMethod.GET, produces = {"application/vnd.sas.decision.definition.summary+json;version=1", "application/vnd.sas.decision.definition.summary+xml;version=1"})
	@ResponseStatus(HttpStatus.OK)
	public @ResponseBody ResponseEntity<DecisionDefinitionSummaryV1> getDecisionDefinitionSummaryV1(
			@PathVariable("decisionId") String decisionId) throws RESTException {
		if (_logger.isTraceEnabled()) {
			_logger.trace("Retrieving item /decisionDefinitions/" + decisionId);
		}

		DecisionDefinitionSummaryV1 retVal = null;
		try {
			retVal = _decisionServicesExecution
					.getDecisionDefinitionSummaryV1Manager().getT(decisionId);
			if (_logger.isTraceEnabled()) {
				_logger.trace("Retrieved item " + retVal);
			}
		} catch (Exception e) {
			throw new InternalServerException(e);
		}

		if (retVal == null)
			throw new DecisionNotFoundException(decisionId);
		
		return ResponseEntityFactory.createApplicationEntity(retVal, "vnd.sas.decision.definition.summary");
	}

	/**
	 * Like the V1 summary, needs version=1 in Accept and otherwise follows the same not-found and
	 * error handling as the newer definition method.
	 */
	@RequestMapping(value = "/{decisionId}", method = RequestMethod.GET, produces = {"application/vnd.sas.decision.definition+json;version=1", "application/vnd.sas.decision.definition+xml;version=1"})
	@ResponseStatus(HttpStatus.OK)
	public @ResponseBody ResponseEntity<DecisionDefinitionV1> getDecisionDefinitionV1(
			@PathVariable("decisionId") String decisionId) throws RESTException {
		if (_logger.isTraceEnabled()) {
			_logger.trace("Retrieving item /decisionDefinitions/" + decisionId);
		}

		DecisionDefinitionV1 retVal = null;
		try {
			retVal = _decisionServicesExecution
					.getDecisionDefinitionV1Manager().getT(decisionId);
			if (_logger.isTraceEnabled()) {
				_logger.trace("Retrieved item " + retVal);
			}
		} catch (Exception e) {
			throw new InternalServerException(e);
		}
		
		if (retVal == null)
			throw new DecisionNotFoundException(decisionId);
		
		return ResponseEntityFactory.createApplicationEntity(retVal, "vnd.sas.decision.definition");
	}
}
