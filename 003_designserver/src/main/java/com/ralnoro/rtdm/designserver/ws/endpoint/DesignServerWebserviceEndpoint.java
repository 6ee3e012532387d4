/*
 * Exposes the design-server operations as Spring Web Services SOAP handlers, one per operation,
 * each selected by its request payload's root element name and namespace or by its WS-Addressing
 * action. Every handler follows the same path: read fields from the unmarshalled JAXB request,
 * call the matching method of the injected DesignServerWebservice with those values in a fixed
 * positional order, then build the response through a fresh ObjectFactory and attach the result.
 * The injected service reference is the only state the handlers share; everything else lives in
 * local variables for one call. The setter has to run before the first request arrives, because no
 * handler checks that reference for null. FaultMessagesHolder exceptions are neither caught nor
 * translated here and pass straight out to the dispatching framework.
 */
package com.ralnoro.rtdm.designserver.ws.endpoint;

import com.ralnoro.rtdm.designserver.jaxb.ActivityDefinition;
import com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType;
import com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType;
import com.ralnoro.rtdm.designserver.jaxb.CheckForDecisionLogicObject;
import com.ralnoro.rtdm.designserver.jaxb.CheckForDecisionLogicObjectResponse;
import com.ralnoro.rtdm.designserver.jaxb.DS2GenerationResultType;
import com.ralnoro.rtdm.designserver.jaxb.DataStepPackage;
import com.ralnoro.rtdm.designserver.jaxb.DecisionLogicTargets;
import com.ralnoro.rtdm.designserver.jaxb.DropActivity;
import com.ralnoro.rtdm.designserver.jaxb.DropActivityResponse;
import com.ralnoro.rtdm.designserver.jaxb.Echo;
import com.ralnoro.rtdm.designserver.jaxb.EchoResponse;
import com.ralnoro.rtdm.designserver.jaxb.EventDefinition;
import com.ralnoro.rtdm.designserver.jaxb.FlowDefinition;
import com.ralnoro.rtdm.designserver.jaxb.FlowSummaryType;
import com.ralnoro.rtdm.designserver.jaxb.GenerateActivityFromDS2;
import com.ralnoro.rtdm.designserver.jaxb.GenerateActivityFromDS2Response;
import com.ralnoro.rtdm.designserver.jaxb.GenerateActivityFromDataStep;
import com.ralnoro.rtdm.designserver.jaxb.GenerateActivityFromDataStepResponse;
import com.ralnoro.rtdm.designserver.jaxb.GenerateDS2PackagesFromFlows;
import com.ralnoro.rtdm.designserver.jaxb.GenerateDS2PackagesFromFlowsResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetActivity;
import com.ralnoro.rtdm.designserver.jaxb.GetActivityMethod;
import com.ralnoro.rtdm.designserver.jaxb.GetActivityMethodResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetActivityMethodSummaries;
import com.ralnoro.rtdm.designserver.jaxb.GetActivityMethodSummariesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetActivityResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetActivitySummaries;
import com.ralnoro.rtdm.designserver.jaxb.GetActivitySummariesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetEvent;
import com.ralnoro.rtdm.designserver.jaxb.GetEventResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetEvents;
import com.ralnoro.rtdm.designserver.jaxb.GetEventsResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetFlow;
import com.ralnoro.rtdm.designserver.jaxb.GetFlowResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetFlowSummaries;
import com.ralnoro.rtdm.designserver.jaxb.GetFlowSummariesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetGlobalVariable;
import com.ralnoro.rtdm.designserver.jaxb.GetGlobalVariableResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetGlobalVariables;
import com.ralnoro.rtdm.designserver.jaxb.GetGlobalVariablesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetHTTPConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.GetHTTPConnectionResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetHTTPConnectionResources;
import com.ralnoro.rtdm.designserver.jaxb.GetHTTPConnectionResourcesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetJDBCConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.GetJDBCConnectionResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetJDBCConnectionResources;
import com.ralnoro.rtdm.designserver.jaxb.GetJDBCConnectionResourcesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetJDBCLibraryResource;
import com.ralnoro.rtdm.designserver.jaxb.GetJDBCLibraryResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetJDBCLibraryResources;
import com.ralnoro.rtdm.designserver.jaxb.GetJDBCLibraryResourcesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetRepositoryNames;
import com.ralnoro.rtdm.designserver.jaxb.GetRepositoryNamesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetSimulationStatus;
import com.ralnoro.rtdm.designserver.jaxb.GetSimulationStatusResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetWSConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.GetWSConnectionResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.GetWSConnectionResources;
import com.ralnoro.rtdm.designserver.jaxb.GetWSConnectionResourcesResponse;
import com.ralnoro.rtdm.designserver.jaxb.GlobalValue;
import com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition;
import com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource;
import com.ralnoro.rtdm.designserver.jaxb.ObjectFactory;
import com.ralnoro.rtdm.designserver.jaxb.ParserErrorType;
import com.ralnoro.rtdm.designserver.jaxb.PublishActivity;
import com.ralnoro.rtdm.designserver.jaxb.PublishActivityResponse;
import com.ralnoro.rtdm.designserver.jaxb.PublishDecisionLogicObject;
import com.ralnoro.rtdm.designserver.jaxb.PublishDecisionLogicObjectResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutActivity;
import com.ralnoro.rtdm.designserver.jaxb.PutActivityMethod;
import com.ralnoro.rtdm.designserver.jaxb.PutActivityMethodResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutActivityResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutEvent;
import com.ralnoro.rtdm.designserver.jaxb.PutEventResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutFlow;
import com.ralnoro.rtdm.designserver.jaxb.PutFlowResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutGlobalVariable;
import com.ralnoro.rtdm.designserver.jaxb.PutGlobalVariableResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutHTTPConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.PutHTTPConnectionResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutJDBCConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.PutJDBCConnectionResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutJDBCLibraryResource;
import com.ralnoro.rtdm.designserver.jaxb.PutJDBCLibraryResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.PutWSConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.PutWSConnectionResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.RemoveActivity;
import com.ralnoro.rtdm.designserver.jaxb.RemoveActivityMethod;
import com.ralnoro.rtdm.designserver.jaxb.RemoveActivityMethodResponse;
import com.ralnoro.rtdm.designserver.jaxb.RemoveActivityResponse;
import com.ralnoro.rtdm.designserver.jaxb.RemoveEvent;
import com.ralnoro.rtdm.designserver.jaxb.RemoveEventResponse;
import com.ralnoro.rtdm.designserver.jaxb.RemoveFlow;
import com.ralnoro.rtdm.designserver.jaxb.RemoveFlowResponse;
import com.ralnoro.rtdm.designserver.jaxb.RemoveGlobalVariable;
import com.ralnoro.rtdm.designserver.jaxb.RemoveGlobalVariableResponse;
import com.ralnoro.rtdm.designserver.jaxb.RemoveSystemResource;
import com.ralnoro.rtdm.designserver.jaxb.RemoveSystemResourceResponse;
import com.ralnoro.rtdm.designserver.jaxb.SASOperationResultType;
import com.ralnoro.rtdm.designserver.jaxb.SimulationDescriptionType;
import com.ralnoro.rtdm.designserver.jaxb.SimulationStatusType;
import com.ralnoro.rtdm.designserver.jaxb.SubmitSimulation;
import com.ralnoro.rtdm.designserver.jaxb.SubmitSimulationResponse;
import com.ralnoro.rtdm.designserver.jaxb.Test;
import com.ralnoro.rtdm.designserver.jaxb.TestInput;
import com.ralnoro.rtdm.designserver.jaxb.TestOutput;
import com.ralnoro.rtdm.designserver.jaxb.TestResponse;
import com.ralnoro.rtdm.designserver.jaxb.Validate;
import com.ralnoro.rtdm.designserver.jaxb.ValidateAssignmentStatement;
import com.ralnoro.rtdm.designserver.jaxb.ValidateExpressionResponseType;
import com.ralnoro.rtdm.designserver.jaxb.ValidateExpressionType;
import com.ralnoro.rtdm.designserver.jaxb.ValidateResponse;
import com.ralnoro.rtdm.designserver.jaxb.ValidationResultType;
import com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType;
import com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource;
import com.ralnoro.rtdm.designserver.ws.DesignServerWebservice;
import com.ralnoro.rtdm.designserver.ws.FaultMessagesHolder;
import com.ralnoro.svcs.commons.webservice.impl.annotation.EndpointNotSecure;

import java.util.List;

import javax.xml.bind.JAXBElement;

import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.soap.addressing.server.annotation.Action;

/**
 * Carries the EndpointNotSecure marker; the routing of requests to handlers comes entirely from
 * the PayloadRoot and Action annotations on each method, not from any registration inside this
 * class.
 */
@EndpointNotSecure
public class DesignServerWebserviceEndpoint {
	/**
	 * The single collaborator that does the real work for every operation; each handler
	 * dereferences it without a check, so a request that arrives while it is still null ends in a
	 * NullPointerException.
	 */
	private DesignServerWebservice designServerWebservice;

	/**
	 * Injection point for whatever wires this endpoint, and it must be called during setup; it
	 * accepts null without complaint, and since the field is not final a later call replaces the
	 * service used by subsequent requests.
	 */
	public void setDesignServerWebservice(DesignServerWebservice designServerWebservice) {
		this.designServerWebservice = designServerWebservice;
	}

	/**
	 * Round trip: the expression string from the request goes to the service's echo method, and
	 * whatever string comes back, null included, is set on the response with no transformation in
	 * between.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/echo")
	@PayloadRoot(localPart = "Echo", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public EchoResponse echo(Echo objElem) throws FaultMessagesHolder {
		// The alias adds no behaviour; in the two handlers that receive a JAXBElement, getValue is
		// called at this point instead to reach the request object.
		Echo obj = objElem;
		String expression = obj.getExpression();
		String ret = designServerWebservice.echo(expression);
		// A new ObjectFactory is created per call here and in every other handler, so no factory
		// instance is shared between requests; it only constructs the response object, and the
		// result is attached by the setter that follows.
		EchoResponse retArg = new ObjectFactory().createEchoResponse();
		retArg.setExpression(ret);
		return retArg;
	}

	/**
	 * The request element has no fields that this handler reads; the payload only has to match the
	 * GetRepositoryNames root element for dispatch to reach this method.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getRepositoryNames")
	@PayloadRoot(localPart = "GetRepositoryNames", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetRepositoryNamesResponse getRepositoryNames(GetRepositoryNames objElem) throws FaultMessagesHolder {
		// The returned names are appended to the response's list; List.addAll throws
		// NullPointerException for a null argument, so the service has to return an empty list
		// rather than null when it has no repositories.
		List<String> ret = designServerWebservice.getRepositoryNames();
		GetRepositoryNamesResponse retArg = new ObjectFactory().createGetRepositoryNamesResponse();
		retArg.getRepositoryName().addAll(ret);
		return retArg;
	}

	/**
	 * Lists activity summaries for one repository; the repository name is the only input and is
	 * forwarded exactly as read, with no check in this handler.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getActivitySummaries")
	@PayloadRoot(localPart = "GetActivitySummaries", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetActivitySummariesResponse getActivitySummaries(GetActivitySummaries objElem) throws FaultMessagesHolder {
		GetActivitySummaries obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<ActivitySummaryType> ret = designServerWebservice.getActivitySummaries(repositoryName);
		GetActivitySummariesResponse retArg = new ObjectFactory().createGetActivitySummariesResponse();
		// The service result is appended in order to the response's list, the same append pattern
		// every list-returning handler in this class uses.
		retArg.getActivitySummaries().addAll(ret);
		return retArg;
	}

	/**
	 * Looks up one activity definition; the two String keys go to the service as repositoryName
	 * first and name second, the same order every named lookup and removal in this class uses.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getActivity")
	@PayloadRoot(localPart = "GetActivity", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetActivityResponse getActivity(GetActivity objElem) throws FaultMessagesHolder {
		GetActivity obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		// Whatever the service returns, including null, is attached unchanged; this handler does
		// not turn a missing activity into a fault of its own.
		ActivityDefinition ret = designServerWebservice.getActivity(repositoryName, name);
		GetActivityResponse retArg = new ObjectFactory().createGetActivityResponse();
		retArg.setActivityDefinition(ret);
		return retArg;
	}

	/**
	 * Stores a complete activity definition in the named repository; the service's boolean outcome
	 * is the only thing reported back, so a false reaches the client as an ordinary response
	 * rather than as a fault.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putActivity")
	@PayloadRoot(localPart = "PutActivity", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutActivityResponse putActivity(PutActivity objElem) throws FaultMessagesHolder {
		PutActivity obj = objElem;
		String repositoryName = obj.getRepositoryName();
		ActivityDefinition activityDefinition = obj.getActivityDefinition();
		// The result is held in a primitive boolean, so the response's result field is set to true
		// or false on every call that returns normally.
		boolean ret = designServerWebservice.putActivity(repositoryName, activityDefinition);
		PutActivityResponse retArg = new ObjectFactory().createPutActivityResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Deletes an activity by repository and name and returns the service's boolean; dropActivity
	 * further down calls a different service method and answers with an operation-result object
	 * instead.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/removeActivity")
	@PayloadRoot(localPart = "RemoveActivity", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public RemoveActivityResponse removeActivity(RemoveActivity objElem) throws FaultMessagesHolder {
		RemoveActivity obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		boolean ret = designServerWebservice.removeActivity(repositoryName, name);
		RemoveActivityResponse retArg = new ObjectFactory().createRemoveActivityResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Activity methods are addressed within an activity, so this handler and the three other
	 * method handlers pass repositoryName followed by activityName, with a method name or a
	 * definition as the third argument where the operation needs one.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getActivityMethodSummaries")
	@PayloadRoot(localPart = "GetActivityMethodSummaries", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetActivityMethodSummariesResponse getActivityMethodSummaries(GetActivityMethodSummaries objElem) throws FaultMessagesHolder {
		GetActivityMethodSummaries obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String activityName = obj.getActivityName();
		// A null or empty activity name is not rejected here; the reply depends wholly on the
		// service, and a null list from it would make the following addAll throw.
		List<ActivityMethodSummaryType> ret = designServerWebservice.getActivityMethodSummaries(repositoryName, activityName);
		GetActivityMethodSummariesResponse retArg = new ObjectFactory().createGetActivityMethodSummariesResponse();
		retArg.getActivityMethodSummaries().addAll(ret);
		return retArg;
	}

	/**
	 * Resolves one method through the three-part key of repository, activity and method name; all
	 * three are String, so reordering them would still compile and would silently send the wrong
	 * values to the service.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getActivityMethod")
	@PayloadRoot(localPart = "GetActivityMethod", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetActivityMethodResponse getActivityMethod(GetActivityMethod objElem) throws FaultMessagesHolder {
		GetActivityMethod obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String activityName = obj.getActivityName();
		String methodName = obj.getMethodName();
		// The definition returned by the service is the same ActivityMethodDefinitionType that
		// putActivityMethod accepts, so a fetched method can be edited and sent back without
		// conversion.
		ActivityMethodDefinitionType ret = designServerWebservice.getActivityMethod(repositoryName, activityName, methodName);
		GetActivityMethodResponse retArg = new ObjectFactory().createGetActivityMethodResponse();
		retArg.setActivityMethodDefinition(ret);
		return retArg;
	}

	/**
	 * The owning activity's name travels beside the method definition as a separate request field,
	 * and the endpoint passes both through without checking that they agree with each other.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putActivityMethod")
	@PayloadRoot(localPart = "PutActivityMethod", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutActivityMethodResponse putActivityMethod(PutActivityMethod objElem) throws FaultMessagesHolder {
		PutActivityMethod obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String activityName = obj.getActivityName();
		ActivityMethodDefinitionType activityMethodDefinition = obj.getActivityMethodDefinition();
		boolean ret = designServerWebservice.putActivityMethod(repositoryName, activityName, activityMethodDefinition);
		PutActivityMethodResponse retArg = new ObjectFactory().createPutActivityMethodResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Deletes one method of one activity; this handler raises no fault of its own, so the boolean
	 * reply carries the service's outcome back to the client.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/removeActivityMethod")
	@PayloadRoot(localPart = "RemoveActivityMethod", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public RemoveActivityMethodResponse removeActivityMethod(RemoveActivityMethod objElem) throws FaultMessagesHolder {
		RemoveActivityMethod obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String activityName = obj.getActivityName();
		String methodName = obj.getMethodName();
		boolean ret = designServerWebservice.removeActivityMethod(repositoryName, activityName, methodName);
		RemoveActivityMethodResponse retArg = new ObjectFactory().createRemoveActivityMethodResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Returns full event definitions rather than summaries; there is no separate event summary
	 * handler here, so the list elements are the same EventDefinition type that getEvent returns
	 * and putEvent accepts.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getEvents")
	@PayloadRoot(localPart = "GetEvents", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetEventsResponse getEvents(GetEvents objElem) throws FaultMessagesHolder {
		GetEvents obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<EventDefinition> ret = designServerWebservice.getEvents(repositoryName);
		GetEventsResponse retArg = new ObjectFactory().createGetEventsResponse();
		retArg.getEvents().addAll(ret);
		return retArg;
	}

	/**
	 * Fetches one event by repository and name and attaches the definition object exactly as the
	 * service returned it.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getEvent")
	@PayloadRoot(localPart = "GetEvent", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetEventResponse getEvent(GetEvent objElem) throws FaultMessagesHolder {
		GetEvent obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		EventDefinition ret = designServerWebservice.getEvent(repositoryName, name);
		GetEventResponse retArg = new ObjectFactory().createGetEventResponse();
		retArg.setEventDefinition(ret);
		return retArg;
	}

	/**
	 * Stores an event definition taken from the request and reports the service's boolean; the
	 * definition object is not inspected or altered on the way through.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putEvent")
	@PayloadRoot(localPart = "PutEvent", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutEventResponse putEvent(PutEvent objElem) throws FaultMessagesHolder {
		PutEvent obj = objElem;
		String repositoryName = obj.getRepositoryName();
		EventDefinition eventDefinition = obj.getEventDefinition();
		boolean ret = designServerWebservice.putEvent(repositoryName, eventDefinition);
		PutEventResponse retArg = new ObjectFactory().createPutEventResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Removes an event by name within the repository, with the same boolean reply contract as the
	 * other remove handlers.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/removeEvent")
	@PayloadRoot(localPart = "RemoveEvent", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public RemoveEventResponse removeEvent(RemoveEvent objElem) throws FaultMessagesHolder {
		RemoveEvent obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		boolean ret = designServerWebservice.removeEvent(repositoryName, name);
		RemoveEventResponse retArg = new ObjectFactory().createRemoveEventResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Lists flow summaries for one repository; getFlow is the counterpart that returns a full
	 * FlowDefinition for a single flow name.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getFlowSummaries")
	@PayloadRoot(localPart = "GetFlowSummaries", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetFlowSummariesResponse getFlowSummaries(GetFlowSummaries objElem) throws FaultMessagesHolder {
		GetFlowSummaries obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<FlowSummaryType> ret = designServerWebservice.getFlowSummaries(repositoryName);
		GetFlowSummariesResponse retArg = new ObjectFactory().createGetFlowSummariesResponse();
		retArg.getFlowSummaries().addAll(ret);
		return retArg;
	}

	/**
	 * Loads one flow definition; FlowDefinition is also the element type of the lists that
	 * validate, test and submitSimulation take, so a loaded flow can be passed to those calls
	 * unchanged.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getFlow")
	@PayloadRoot(localPart = "GetFlow", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetFlowResponse getFlow(GetFlow objElem) throws FaultMessagesHolder {
		GetFlow obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		FlowDefinition ret = designServerWebservice.getFlow(repositoryName, name);
		GetFlowResponse retArg = new ObjectFactory().createGetFlowResponse();
		retArg.setFlowDefinition(ret);
		return retArg;
	}

	/**
	 * Saves a flow definition and replies with the service's boolean; by contrast,
	 * generateDS2PackagesFromFlows and publishDecisionLogicObject send only flow names to the
	 * service, not definitions.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putFlow")
	@PayloadRoot(localPart = "PutFlow", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutFlowResponse putFlow(PutFlow objElem) throws FaultMessagesHolder {
		PutFlow obj = objElem;
		String repositoryName = obj.getRepositoryName();
		FlowDefinition flowDefinition = obj.getFlowDefinition();
		boolean ret = designServerWebservice.putFlow(repositoryName, flowDefinition);
		PutFlowResponse retArg = new ObjectFactory().createPutFlowResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Deletes a flow by repository and name; the name string is forwarded exactly as received,
	 * with no trimming or case change in this handler.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/removeFlow")
	@PayloadRoot(localPart = "RemoveFlow", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public RemoveFlowResponse removeFlow(RemoveFlow objElem) throws FaultMessagesHolder {
		RemoveFlow obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		boolean ret = designServerWebservice.removeFlow(repositoryName, name);
		RemoveFlowResponse retArg = new ObjectFactory().createRemoveFlowResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Returns the global variable definitions the service reports for the repository, appended to
	 * the response list in the order the service supplied them.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getGlobalVariables")
	@PayloadRoot(localPart = "GetGlobalVariables", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetGlobalVariablesResponse getGlobalVariables(GetGlobalVariables objElem) throws FaultMessagesHolder {
		GetGlobalVariables obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<GlobalVariableDefinition> ret = designServerWebservice.getGlobalVariables(repositoryName);
		GetGlobalVariablesResponse retArg = new ObjectFactory().createGetGlobalVariablesResponse();
		retArg.getGlobalVariables().addAll(ret);
		return retArg;
	}

	/**
	 * Single-variable lookup keyed by repository and name; the definition type matches both the
	 * list elements of getGlobalVariables and the payload that putGlobalVariable accepts.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getGlobalVariable")
	@PayloadRoot(localPart = "GetGlobalVariable", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetGlobalVariableResponse getGlobalVariable(GetGlobalVariable objElem) throws FaultMessagesHolder {
		GetGlobalVariable obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		GlobalVariableDefinition ret = designServerWebservice.getGlobalVariable(repositoryName, name);
		GetGlobalVariableResponse retArg = new ObjectFactory().createGetGlobalVariableResponse();
		retArg.setGlobalVariableDefinition(ret);
		return retArg;
	}

	/**
	 * Stores a global variable definition; submitSimulation takes GlobalValue objects, a different
	 * type, in its own request, so the values it forwards are separate from the definitions stored
	 * through this handler.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putGlobalVariable")
	@PayloadRoot(localPart = "PutGlobalVariable", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutGlobalVariableResponse putGlobalVariable(PutGlobalVariable objElem) throws FaultMessagesHolder {
		PutGlobalVariable obj = objElem;
		String repositoryName = obj.getRepositoryName();
		GlobalVariableDefinition globalVariableDefinition = obj.getGlobalVariableDefinition();
		boolean ret = designServerWebservice.putGlobalVariable(repositoryName, globalVariableDefinition);
		PutGlobalVariableResponse retArg = new ObjectFactory().createPutGlobalVariableResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Deletes a global variable by name and reports the service's boolean outcome in the result
	 * field.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/removeGlobalVariable")
	@PayloadRoot(localPart = "RemoveGlobalVariable", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public RemoveGlobalVariableResponse removeGlobalVariable(RemoveGlobalVariable objElem) throws FaultMessagesHolder {
		RemoveGlobalVariable obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		boolean ret = designServerWebservice.removeGlobalVariable(repositoryName, name);
		RemoveGlobalVariableResponse retArg = new ObjectFactory().createRemoveGlobalVariableResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * The four resource-list handlers share one shape: repository name in, a typed list out,
	 * appended into a response list whose getter differs by kind (getHttpConnectionResources,
	 * getJdbcConnectionResources, getJdbcLibraryResources, getWsConnectionResources).
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getHTTPConnectionResources")
	@PayloadRoot(localPart = "GetHTTPConnectionResources", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetHTTPConnectionResourcesResponse getHTTPConnectionResources(GetHTTPConnectionResources objElem) throws FaultMessagesHolder {
		GetHTTPConnectionResources obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<HTTPConnectionResource> ret = designServerWebservice.getHTTPConnectionResources(repositoryName);
		GetHTTPConnectionResourcesResponse retArg = new ObjectFactory().createGetHTTPConnectionResourcesResponse();
		// The response getter is spelled getHttpConnectionResources, unlike the HTTP
		// capitalisation of the request and service names; it is the name the response class
		// exposes and has to be used as it stands.
		retArg.getHttpConnectionResources().addAll(ret);
		return retArg;
	}

	/**
	 * Same pattern for JDBC connection resources: the repository name goes to the service and each
	 * returned resource is appended to the response list.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getJDBCConnectionResources")
	@PayloadRoot(localPart = "GetJDBCConnectionResources", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetJDBCConnectionResourcesResponse getJDBCConnectionResources(GetJDBCConnectionResources objElem) throws FaultMessagesHolder {
		GetJDBCConnectionResources obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<JDBCConnectionResource> ret = designServerWebservice.getJDBCConnectionResources(repositoryName);
		GetJDBCConnectionResourcesResponse retArg = new ObjectFactory().createGetJDBCConnectionResourcesResponse();
		retArg.getJdbcConnectionResources().addAll(ret);
		return retArg;
	}

	/**
	 * JDBC library resources are a kind separate from JDBC connection resources, each with its own
	 * list, get and put handlers; neither has a kind-specific remove handler, only
	 * removeSystemResource.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getJDBCLibraryResources")
	@PayloadRoot(localPart = "GetJDBCLibraryResources", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetJDBCLibraryResourcesResponse getJDBCLibraryResources(GetJDBCLibraryResources objElem) throws FaultMessagesHolder {
		GetJDBCLibraryResources obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<JDBCLibraryResource> ret = designServerWebservice.getJDBCLibraryResources(repositoryName);
		GetJDBCLibraryResourcesResponse retArg = new ObjectFactory().createGetJDBCLibraryResourcesResponse();
		retArg.getJdbcLibraryResources().addAll(ret);
		return retArg;
	}

	/**
	 * Lists web-service connection resources for the repository using the same
	 * append-into-response approach as the other three resource-list handlers.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getWSConnectionResources")
	@PayloadRoot(localPart = "GetWSConnectionResources", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetWSConnectionResourcesResponse getWSConnectionResources(GetWSConnectionResources objElem) throws FaultMessagesHolder {
		GetWSConnectionResources obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<WSConnectionResource> ret = designServerWebservice.getWSConnectionResources(repositoryName);
		GetWSConnectionResourcesResponse retArg = new ObjectFactory().createGetWSConnectionResourcesResponse();
		retArg.getWsConnectionResources().addAll(ret);
		return retArg;
	}

	/**
	 * Single-resource lookups mirror the list handlers: repository and name in, one typed resource
	 * out, set with a kind-specific setter; a null from the service is set unchanged.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getHTTPConnectionResource")
	@PayloadRoot(localPart = "GetHTTPConnectionResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetHTTPConnectionResourceResponse getHTTPConnectionResource(GetHTTPConnectionResource objElem) throws FaultMessagesHolder {
		GetHTTPConnectionResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		HTTPConnectionResource ret = designServerWebservice.getHTTPConnectionResource(repositoryName, name);
		GetHTTPConnectionResourceResponse retArg = new ObjectFactory().createGetHTTPConnectionResourceResponse();
		retArg.setHTTPConnectionResource(ret);
		return retArg;
	}

	/**
	 * Fetches one JDBC connection resource; the result is attached with setJDBCConnectionResource,
	 * whose capitalisation differs from the list getter used in getJDBCConnectionResources.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getJDBCConnectionResource")
	@PayloadRoot(localPart = "GetJDBCConnectionResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetJDBCConnectionResourceResponse getJDBCConnectionResource(GetJDBCConnectionResource objElem) throws FaultMessagesHolder {
		GetJDBCConnectionResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		JDBCConnectionResource ret = designServerWebservice.getJDBCConnectionResource(repositoryName, name);
		GetJDBCConnectionResourceResponse retArg = new ObjectFactory().createGetJDBCConnectionResourceResponse();
		retArg.setJDBCConnectionResource(ret);
		return retArg;
	}

	/**
	 * Fetches one JDBC library resource by repository and name and attaches it to the response
	 * without any change.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getJDBCLibraryResource")
	@PayloadRoot(localPart = "GetJDBCLibraryResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetJDBCLibraryResourceResponse getJDBCLibraryResource(GetJDBCLibraryResource objElem) throws FaultMessagesHolder {
		GetJDBCLibraryResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		JDBCLibraryResource ret = designServerWebservice.getJDBCLibraryResource(repositoryName, name);
		GetJDBCLibraryResourceResponse retArg = new ObjectFactory().createGetJDBCLibraryResourceResponse();
		retArg.setJDBCLibraryResource(ret);
		return retArg;
	}

	/**
	 * Fetches one web-service connection resource by repository and name and attaches it to the
	 * response without any change.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getWSConnectionResource")
	@PayloadRoot(localPart = "GetWSConnectionResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetWSConnectionResourceResponse getWSConnectionResource(GetWSConnectionResource objElem) throws FaultMessagesHolder {
		GetWSConnectionResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		WSConnectionResource ret = designServerWebservice.getWSConnectionResource(repositoryName, name);
		GetWSConnectionResourceResponse retArg = new ObjectFactory().createGetWSConnectionResourceResponse();
		retArg.setWSConnectionResource(ret);
		return retArg;
	}

	/**
	 * Stores an HTTP connection resource read from the request and returns the service's boolean;
	 * the four resource put handlers differ only in the resource type and the accessor names they
	 * use.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putHTTPConnectionResource")
	@PayloadRoot(localPart = "PutHTTPConnectionResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutHTTPConnectionResourceResponse putHTTPConnectionResource(PutHTTPConnectionResource objElem) throws FaultMessagesHolder {
		PutHTTPConnectionResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		HTTPConnectionResource httpConnectionResource = obj.getHTTPConnectionResource();
		boolean ret = designServerWebservice.putHTTPConnectionResource(repositoryName, httpConnectionResource);
		PutHTTPConnectionResourceResponse retArg = new ObjectFactory().createPutHTTPConnectionResourceResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Stores a JDBC connection resource and returns the service's boolean in the result field.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putJDBCConnectionResource")
	@PayloadRoot(localPart = "PutJDBCConnectionResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutJDBCConnectionResourceResponse putJDBCConnectionResource(PutJDBCConnectionResource objElem) throws FaultMessagesHolder {
		PutJDBCConnectionResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		JDBCConnectionResource jdbcConnectionResource = obj.getJDBCConnectionResource();
		boolean ret = designServerWebservice.putJDBCConnectionResource(repositoryName, jdbcConnectionResource);
		PutJDBCConnectionResourceResponse retArg = new ObjectFactory().createPutJDBCConnectionResourceResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Stores a JDBC library resource and returns the service's boolean in the result field.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putJDBCLibraryResource")
	@PayloadRoot(localPart = "PutJDBCLibraryResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutJDBCLibraryResourceResponse putJDBCLibraryResource(PutJDBCLibraryResource objElem) throws FaultMessagesHolder {
		PutJDBCLibraryResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		JDBCLibraryResource jdbcLibraryResource = obj.getJDBCLibraryResource();
		boolean ret = designServerWebservice.putJDBCLibraryResource(repositoryName, jdbcLibraryResource);
		PutJDBCLibraryResourceResponse retArg = new ObjectFactory().createPutJDBCLibraryResourceResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Stores a web-service connection resource and returns the service's boolean in the result
	 * field.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/putWSConnectionResource")
	@PayloadRoot(localPart = "PutWSConnectionResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PutWSConnectionResourceResponse putWSConnectionResource(PutWSConnectionResource objElem) throws FaultMessagesHolder {
		PutWSConnectionResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		WSConnectionResource wsConnectionResource = obj.getWSConnectionResource();
		boolean ret = designServerWebservice.putWSConnectionResource(repositoryName, wsConnectionResource);
		PutWSConnectionResourceResponse retArg = new ObjectFactory().createPutWSConnectionResourceResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * One removal handler covers system resources: it takes only repository and name, with no
	 * resource kind, while get and put exist separately for the four resource kinds, so which
	 * resource a name matches is decided entirely by the service.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/removeSystemResource")
	@PayloadRoot(localPart = "RemoveSystemResource", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public RemoveSystemResourceResponse removeSystemResource(RemoveSystemResource objElem) throws FaultMessagesHolder {
		RemoveSystemResource obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		boolean ret = designServerWebservice.removeSystemResource(repositoryName, name);
		RemoveSystemResourceResponse retArg = new ObjectFactory().createRemoveSystemResourceResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * Validates a batch of flow definitions in one call; the request's list goes to the service
	 * whole, and the number and order of results in the reply are whatever the service returns,
	 * not one per flow by construction here.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/validate")
	@PayloadRoot(localPart = "Validate", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public ValidateResponse validate(Validate objElem) throws FaultMessagesHolder {
		Validate obj = objElem;
		String repositoryName = obj.getRepositoryName();
		// The variable has a singular name but holds the request's whole list of flow definitions.
		List<FlowDefinition> flowDefinition = obj.getFlowDefinitions();
		List<ValidationResultType> ret = designServerWebservice.validate(repositoryName, flowDefinition);
		ValidateResponse retArg = new ObjectFactory().createValidateResponse();
		retArg.getValidationResults().addAll(ret);
		return retArg;
	}

	/**
	 * Unlike most handlers, this one receives and returns JAXBElement wrappers:
	 * ValidateExpressionType is also the request type of validateCodeNodeStatement, so the root
	 * element name, not the Java class, tells the two operations apart during dispatch.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/validateTransitionExpression")
	@PayloadRoot(localPart = "ValidateTransitionExpression", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public JAXBElement<ValidateExpressionResponseType> validateTransitionExpression(JAXBElement<ValidateExpressionType> objElem) throws FaultMessagesHolder {
		ValidateExpressionType obj = objElem.getValue();
		String repositoryName = obj.getRepositoryName();
		String expression = obj.getExpression();
		List<VariableDefinitionType> processVariable = obj.getProcessVariables();
		// Repository, expression text and the request's process-variable definitions go to the
		// service in that order; the returned parser errors become the whole response content, so
		// an empty list is the reply when the service reports no errors.
		List<ParserErrorType> ret = designServerWebservice.validateTransitionExpression(repositoryName, expression, processVariable);
		ValidateExpressionResponseType retArg = new ObjectFactory().createValidateExpressionResponseType();
		retArg.getParserErrors().addAll(ret);
		// The response type is shared as well, so the operation-specific factory method fixes the
		// outgoing element name; using the assignment or code-node factory method here would
		// answer with another operation's response element.
		return new ObjectFactory().createValidateTransitionExpressionResponse(retArg);
	}

	/**
	 * Its request is a dedicated class that adds the assigned process variable's name to the
	 * fields the other two validators read, so no unwrapping is needed on input; only the response
	 * uses the shared wrapped type.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/validateAssignmentStatement")
	@PayloadRoot(localPart = "ValidateAssignmentStatement", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public JAXBElement<ValidateExpressionResponseType> validateAssignmentStatement(ValidateAssignmentStatement objElem) throws FaultMessagesHolder {
		ValidateAssignmentStatement obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String expression = obj.getExpression();
		List<VariableDefinitionType> processVariable = obj.getProcessVariables();
		String processVariableName = obj.getProcessVariableName();
		// Three of the four arguments are String (repository, expression, variable name), so
		// keeping them in this exact order matters; a swap would compile and hand the wrong text
		// to the service.
		List<ParserErrorType> ret = designServerWebservice.validateAssignmentStatement(repositoryName, expression, processVariable, processVariableName);
		ValidateExpressionResponseType retArg = new ObjectFactory().createValidateExpressionResponseType();
		retArg.getParserErrors().addAll(ret);
		// Wrapped with the assignment-specific factory method so that the reply carries this
		// operation's own element name.
		return new ObjectFactory().createValidateAssignmentStatementResponse(retArg);
	}

	/**
	 * Same input and output shapes as validateTransitionExpression, differing only in the service
	 * method called and the response element created; dispatch tells the two apart only by the
	 * request's root element name.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/validateCodeNodeStatement")
	@PayloadRoot(localPart = "ValidateCodeNodeStatement", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public JAXBElement<ValidateExpressionResponseType> validateCodeNodeStatement(JAXBElement<ValidateExpressionType> objElem) throws FaultMessagesHolder {
		ValidateExpressionType obj = objElem.getValue();
		String repositoryName = obj.getRepositoryName();
		String expression = obj.getExpression();
		List<VariableDefinitionType> processVariable = obj.getProcessVariables();
		List<ParserErrorType> ret = designServerWebservice.validateCodeNodeStatement(repositoryName, expression, processVariable);
		ValidateExpressionResponseType retArg = new ObjectFactory().createValidateExpressionResponseType();
		retArg.getParserErrors().addAll(ret);
		return new ObjectFactory().createValidateCodeNodeStatementResponse(retArg);
	}

	/**
	 * Forwards the request's flow definitions and its test inputs as two separate lists to the
	 * service's test method; the test outputs it returns are appended to the response in the
	 * service's order.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/test")
	@PayloadRoot(localPart = "Test", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public TestResponse test(Test objElem) throws FaultMessagesHolder {
		Test obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<FlowDefinition> flowDefinition = obj.getFlows();
		List<TestInput> testInput = obj.getTestInput();
		// The pairing between inputs and outputs is not checked here; the endpoint neither matches
		// counts nor reorders anything between the two lists.
		List<TestOutput> ret = designServerWebservice.test(repositoryName, flowDefinition, testInput);
		TestResponse retArg = new ObjectFactory().createTestResponse();
		retArg.getTestOutput().addAll(ret);
		return retArg;
	}

	/**
	 * Publishes an activity whose full definition travels in the request itself, and answers with
	 * the service's operation-result object in place of the boolean that putActivity returns.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/publishActivity")
	@PayloadRoot(localPart = "PublishActivity", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PublishActivityResponse publishActivity(PublishActivity objElem) throws FaultMessagesHolder {
		PublishActivity obj = objElem;
		String repositoryName = obj.getRepositoryName();
		ActivityDefinition activityDefinition = obj.getActivityDefinition();
		SASOperationResultType ret = designServerWebservice.publishActivity(repositoryName, activityDefinition);
		PublishActivityResponse retArg = new ObjectFactory().createPublishActivityResponse();
		retArg.setSASOperationResult(ret);
		return retArg;
	}

	/**
	 * Only the repository and activity name are sent; the service's operation-result object is set
	 * on the response, matching the reply type of publishActivity.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/dropActivity")
	@PayloadRoot(localPart = "DropActivity", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public DropActivityResponse dropActivity(DropActivity objElem) throws FaultMessagesHolder {
		DropActivity obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String activityName = obj.getActivityName();
		SASOperationResultType ret = designServerWebservice.dropActivity(repositoryName, activityName);
		DropActivityResponse retArg = new ObjectFactory().createDropActivityResponse();
		retArg.setSASOperationResult(ret);
		return retArg;
	}

	/**
	 * Passes the code string from the request to the service and returns the resulting
	 * ActivityDefinition; this handler stores nothing itself, and the returned type is the one
	 * that putActivity and publishActivity accept.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/generateActivityFromDS2")
	@PayloadRoot(localPart = "GenerateActivityFromDS2", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GenerateActivityFromDS2Response generateActivityFromDS2(GenerateActivityFromDS2 objElem) throws FaultMessagesHolder {
		GenerateActivityFromDS2 obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String ds2Code = obj.getDS2Code();
		ActivityDefinition ret = designServerWebservice.generateActivityFromDS2(repositoryName, ds2Code);
		GenerateActivityFromDS2Response retArg = new ObjectFactory().createGenerateActivityFromDS2Response();
		retArg.setActivityDefinition(ret);
		return retArg;
	}

	/**
	 * Same result type as generateActivityFromDS2, but the input is a DataStepPackage object taken
	 * from the request rather than a plain string.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/generateActivityFromDataStep")
	@PayloadRoot(localPart = "GenerateActivityFromDataStep", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GenerateActivityFromDataStepResponse generateActivityFromDataStep(GenerateActivityFromDataStep objElem) throws FaultMessagesHolder {
		GenerateActivityFromDataStep obj = objElem;
		String repositoryName = obj.getRepositoryName();
		DataStepPackage dataStepPackage = obj.getDataStepPackage();
		ActivityDefinition ret = designServerWebservice.generateActivityFromDataStep(repositoryName, dataStepPackage);
		GenerateActivityFromDataStepResponse retArg = new ObjectFactory().createGenerateActivityFromDataStepResponse();
		retArg.setActivityDefinition(ret);
		return retArg;
	}

	/**
	 * Flows are named here, not sent: the list of flow names goes to the service with the
	 * repository, and one generation-result object comes back for the whole list rather than one
	 * per flow.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/generateDS2PackagesFromFlows")
	@PayloadRoot(localPart = "GenerateDS2PackagesFromFlows", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GenerateDS2PackagesFromFlowsResponse generateDS2PackagesFromFlows(GenerateDS2PackagesFromFlows objElem) throws FaultMessagesHolder {
		GenerateDS2PackagesFromFlows obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<String> flowName = obj.getFlowName();
		DS2GenerationResultType ret = designServerWebservice.generateDS2PackagesFromFlows(repositoryName, flowName);
		GenerateDS2PackagesFromFlowsResponse retArg = new ObjectFactory().createGenerateDS2PackagesFromFlowsResponse();
		retArg.setDS2GenerationResult(ret);
		return retArg;
	}

	/**
	 * The widest call in this endpoint, with seven arguments passed positionally: repository,
	 * object name, top flow name, folder, sub-flow names, targets and overwrite flag; four are
	 * String, so a reordering among them would compile and route values to the wrong parameters.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/publishDecisionLogicObject")
	@PayloadRoot(localPart = "PublishDecisionLogicObject", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public PublishDecisionLogicObjectResponse publishDecisionLogicObject(PublishDecisionLogicObject objElem) throws FaultMessagesHolder {
		PublishDecisionLogicObject obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		String topFlowName = obj.getTopFlowName();
		String smrFolder = obj.getSMRFolder();
		List<String> subFlowName = obj.getSubFlowName();
		List<DecisionLogicTargets> decisionLogicTarget = obj.getDecisionLogicTarget();
		// The flag is held in a primitive boolean, so the service receives only true or false for
		// overwrite.
		boolean overwrite = obj.isOverwrite();
		SASOperationResultType ret = designServerWebservice.publishDecisionLogicObject(repositoryName, name, topFlowName, smrFolder, subFlowName, decisionLogicTarget, overwrite);
		PublishDecisionLogicObjectResponse retArg = new ObjectFactory().createPublishDecisionLogicObjectResponse();
		retArg.setSASOperationResult(ret);
		return retArg;
	}

	/**
	 * Sends the same repository, name and folder values that publishDecisionLogicObject takes,
	 * without any flows or targets, and returns the service's boolean in the result field.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/checkForDecisionLogicObject")
	@PayloadRoot(localPart = "CheckForDecisionLogicObject", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public CheckForDecisionLogicObjectResponse checkForDecisionLogicObject(CheckForDecisionLogicObject objElem) throws FaultMessagesHolder {
		CheckForDecisionLogicObject obj = objElem;
		String repositoryName = obj.getRepositoryName();
		String name = obj.getName();
		String smrFolder = obj.getSMRFolder();
		boolean ret = designServerWebservice.checkForDecisionLogicObject(repositoryName, name, smrFolder);
		CheckForDecisionLogicObjectResponse retArg = new ObjectFactory().createCheckForDecisionLogicObjectResponse();
		retArg.setResult(ret);
		return retArg;
	}

	/**
	 * First of the two simulation calls: flows, global values and a simulation description go to
	 * the service, and the long identifier it returns is the value a client passes back in
	 * getSimulationStatus.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/submitSimulation")
	@PayloadRoot(localPart = "SubmitSimulation", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public SubmitSimulationResponse submitSimulation(SubmitSimulation objElem) throws FaultMessagesHolder {
		SubmitSimulation obj = objElem;
		String repositoryName = obj.getRepositoryName();
		List<FlowDefinition> flowDefinition = obj.getFlows();
		List<GlobalValue> globalValue = obj.getGlobals();
		SimulationDescriptionType simulationDescription = obj.getSimulationDescription();
		// The identifier is a primitive long, so every reply from a call that returns normally
		// carries a numeric simulation id.
		long ret = designServerWebservice.submitSimulation(repositoryName, flowDefinition, globalValue, simulationDescription);
		SubmitSimulationResponse retArg = new ObjectFactory().createSubmitSimulationResponse();
		retArg.setSimulationId(ret);
		return retArg;
	}

	/**
	 * The status lookup key is the pair of repository name and the id that submitSimulation
	 * returned; the endpoint forwards both unchanged and attaches whatever status object the
	 * service produces.
	 */
	@Action("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3/wsdl/DesignServerWebservice/getSimulationStatus")
	@PayloadRoot(localPart = "GetSimulationStatus", namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3")
	public GetSimulationStatusResponse getSimulationStatus(GetSimulationStatus objElem) throws FaultMessagesHolder {
		GetSimulationStatus obj = objElem;
		String repositoryName = obj.getRepositoryName();
		long simulationId = obj.getSimulationId();
		SimulationStatusType ret = designServerWebservice.getSimulationStatus(repositoryName, simulationId);
		GetSimulationStatusResponse retArg = new ObjectFactory().createGetSimulationStatusResponse();
		retArg.setSimulationStatus(ret);
		return retArg;
	}
}
