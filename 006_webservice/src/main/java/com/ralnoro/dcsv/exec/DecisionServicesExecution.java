/*
 * Serves REST decision resources from the engine. Four ResourceManager views cover versions 2 and
 * 1, each as a summary and as a full definition. They share one EventManager base, which reads a
 * single event from the EngineManager's active events and a filtered list from the flows in the
 * cache; the views differ only in the DTO built from each event. Every resource carries links
 * built from the current request's base path through RequestInfo. Executing a decision fills in a
 * missing event name from the decision id and sends the event through EventSoap, either with a
 * reply or one way.
 */
package com.ralnoro.dcsv.exec;

import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.commons.rest.links.Links;
import com.ralnoro.commons.rest.util.ResourceCollection;
import com.ralnoro.dcsv.rest.dto.DecisionDefinition;
import com.ralnoro.dcsv.rest.dto.DecisionDefinitionSummary;
import com.ralnoro.dcsv.rest.dto.v1.DecisionDefinitionSummaryV1;
import com.ralnoro.dcsv.rest.dto.v1.DecisionDefinitionV1;
import com.ralnoro.dcsv.rest.exceptions.InternalServerException;
import com.ralnoro.dcsv.rest.exceptions.RESTException;
import com.ralnoro.dcsv.rest.util.RequestInfo;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;
import com.ralnoro.rtdm.implementation.EngineManager;
import com.ralnoro.rtdm.implementation.cache.CacheFactory;
import com.ralnoro.rtdm.implementation.engine.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.springframework.web.util.UriUtils;

/**
 * The REST back end: the decisions are the engine's active events (the flows in its cache, loaded
 * from the repository), and executing one sends the event through the engine web service, so REST
 * and SOAP share one path and one licence check.
 */
public class DecisionServicesExecution {
	/**
	 * The inner managers read these fields directly, which is why EventManager is a non-static
	 * inner class.
	 */
	private final EventSoap _eventSoap;
	private final EngineManager _engineManager;
	private final CacheFactory _cacheFactory;

	/**
	 * Each manager overrides only toResource; lookup, filtering, sorting and links come from
	 * EventManager.
	 */
	private final ResourceManager<DecisionDefinitionSummary> _summaryManager = new EventManager<DecisionDefinitionSummary>() {
		protected DecisionDefinitionSummary toResource(EventDefinition event) {
			return new DecisionDefinitionSummary(event, getDecisionLinks(event.getName()));
		}
	};
	private final ResourceManager<DecisionDefinition> _definitionManager = new EventManager<DecisionDefinition>() {
		protected DecisionDefinition toResource(EventDefinition event) {
			return new DecisionDefinition(event, getDecisionLinks(event.getName()));
		}
	};
	private final ResourceManager<DecisionDefinitionSummaryV1> _summaryV1Manager = new EventManager<DecisionDefinitionSummaryV1>() {
		protected DecisionDefinitionSummaryV1 toResource(EventDefinition event) {
			return new DecisionDefinitionSummaryV1(event, getDecisionLinks(event.getName()));
		}
	};
	private final ResourceManager<DecisionDefinitionV1> _definitionV1Manager = new EventManager<DecisionDefinitionV1>() {
		protected DecisionDefinitionV1 toResource(EventDefinition event) {
			return new DecisionDefinitionV1(event, getDecisionLinks(event.getName()));
		}
	};

	public DecisionServicesExecution(EventSoap eventSoap, EngineManager engineManager, CacheFactory cacheFactory) {
		_eventSoap = eventSoap;
		_engineManager = engineManager;
		_cacheFactory = cacheFactory;
	}

	/** What a client can do first: list the decisions, execute one, submit one as a job. */
	public Links getRootLinks() {
		String base = RequestInfo.getBasePath();
		return new Links()
				.add("GET", "decisionDefinitions", base + "/decisionDefinitions", "application/vnd.sas.collection")
				.add("POST", "createDecision", base + "/decisions/{decisionId}", "application/vnd.sas.decision.request")
				.add("POST", "submitJob", base + "/jobs?decisionId={decisionId}", "application/vnd.sas.decision.request");
	}

	private Links getDecisionLinks(String decisionId) {
		String base = RequestInfo.getBasePath();
		// The two path links get the id encoded as a path segment, while the submitJob link gets
		// it encoded as a query parameter. The two parts of a URI escape characters differently,
		// so an id containing a slash still stays one path segment.
		String id = UriUtils.encodePathSegment(decisionId, "UTF-8");
		return new Links()
				.add("GET", "self", base + "/decisionDefinitions/" + id, "application/vnd.sas.decision.definition")
				.add("POST", "createDecision", base + "/decisions/" + id, "application/vnd.sas.decision.request")
				.add("POST", "submitJob", base + "/jobs?decisionId=" + UriUtils.encodeQueryParam(decisionId, "UTF-8"), "application/vnd.sas.decision.request");
	}

	public ResourceManager<DecisionDefinitionSummary> getDecisionDefinitionSummaryManager() {
		return _summaryManager;
	}

	public ResourceManager<DecisionDefinition> getDecisionDefinitionManager() {
		return _definitionManager;
	}

	public ResourceManager<DecisionDefinitionSummaryV1> getDecisionDefinitionSummaryV1Manager() {
		return _summaryV1Manager;
	}

	public ResourceManager<DecisionDefinitionV1> getDecisionDefinitionV1Manager() {
		return _definitionV1Manager;
	}

	/** Runs the decision and returns its reply; the engine's own errors pass unchecked. */
	public EventResponseType createDecision(String decisionId, EventType event) throws RESTException {
		// A name already set in the request body wins; the decision id from the URL is used only
		// when the body names no event.
		if (event.getName() == null)
			event.setName(decisionId);
		try {
			return _eventSoap.Event(event);
		} catch (FaultHolder e) {
			// A SOAP fault becomes a 500 response whose text carries the fault's message.
			throw new InternalServerException(e);
		}
	}

	/** Queues the decision; its outcome is only logged. */
	public void submitJob(String decisionId, EventType event) throws RESTException {
		if (event.getName() == null)
			event.setName(decisionId);
		// Returns at once with no reply and no fault to convert, so this path raises no
		// InternalServerException of its own.
		_eventSoap.EventOneWay(event);
	}

	/** The engine's active events, as resources of one kind. */
	private abstract class EventManager<T> implements ResourceManager<T> {
		protected abstract T toResource(EventDefinition event);

		@Override
		public T getT(String id) {
			// A single lookup goes to the engine manager's active events rather than to the cache
			// that list reads use. A null event gives a null resource, as the ResourceManager
			// contract requires.
			EventDefinition event = _engineManager.getActiveEvent(id);
			return event == null ? null : toResource(event);
		}

		@Override
		public ResourceCollection<T> getTs(Long start, Long limit, String name, String label) {
			// Keyed by event name, so the list comes out sorted by name. Two flows with the same
			// event name give a single entry: the one later in cache order.
			TreeMap<String, EventDefinition> events = new TreeMap<String, EventDefinition>();
			for (Flow flow : _cacheFactory.getCache().getFlows()) {
				EventDefinition event = flow.getEventMetadata();
				// Both filters must match. For example, name "loan" keeps "AutoLoan" and
				// "LoanCheck" but drops "Mortgage".
				if (matches(event.getName(), name) && matches(event.getDisplayName(), label))
					events.put(event.getName(), event);
			}
			List<T> all = new ArrayList<T>();
			for (EventDefinition event : events.values())
				all.add(toResource(event));
			// The paging values are only passed on: a null start or a null limit reaches
			// ResourceCollection as 0, together with the whole filtered list.
			return new ResourceCollection<T>("decisionDefinitions", all, start == null ? 0 : start, limit == null ? 0 : limit,
					new Links().add("GET", "self", RequestInfo.getBasePath() + "/decisionDefinitions", "application/vnd.sas.collection"));
		}

		/** A filter matches a value that contains it, ignoring case. */
		private boolean matches(String value, String filter) {
			// A null filter matches anything, while a null value fails any non-null filter. For
			// example, "Loan" matches "autoloan" once both are lowercased.
			return filter == null || (value != null && value.toLowerCase().contains(filter.toLowerCase()));
		}
	}
}
