/*
 * Serves a design client's requests against one repository, with one session and one user fixed at
 * construction. Event, flow, global variable, activity, activity method and system resource
 * operations go straight to the repository; every save goes through _put, which turns an
 * optimistic lock conflict into false. Flow and expression validation uses PHValidator, and
 * expression checks first build a function table of the code activity methods the text calls.
 * Tests and method lookups borrow a TestExecutor for one call and release it in finally. DS2
 * publish and drop, decision logic publishing and simulations all share the credential lookup and
 * OMI repository built from the constructor's arguments.
 */
package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.CaseInsensitiveMap;
import com.ralnoro.analytics.ph.common.CaseInsensitiveSet;
import com.ralnoro.analytics.ph.common.exp.FunctionTable;
import com.ralnoro.analytics.ph.common.exp.RTDMCompiler;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.ActivitySummaryType;
import com.ralnoro.analytics.ph.common.jaxb.BatchJobStateType;
import com.ralnoro.analytics.ph.common.jaxb.DS2GenerationResultType;
import com.ralnoro.analytics.ph.common.jaxb.DataStepPackage;
import com.ralnoro.analytics.ph.common.jaxb.DecisionLogicTargets;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.HTTPConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParserErrorType;
import com.ralnoro.analytics.ph.common.jaxb.SASOperationResultType;
import com.ralnoro.analytics.ph.common.jaxb.SimulationDescriptionType;
import com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.analytics.ph.common.jaxb.ValidationResultType;
import com.ralnoro.analytics.ph.common.jaxb.VariableDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreOptimisticLockException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;
import com.ralnoro.analytics.ph.common.session.CredentialLookup;
import com.ralnoro.analytics.ph.common.util.SASDSTimer;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.analytics.ph.common.validation.PHValidator;
import com.ralnoro.analytics.ph.common.validation.ValidationResult;
import com.ralnoro.analytics.ph.common.validation.ValidationResultsHolder;
import com.ralnoro.analytics.ph.common.validation.WorkingSetValidatingVisitor;
import com.ralnoro.rtdm.batch.BatchStatus;
import com.ralnoro.rtdm.implementation.InlineActivityWorkingSetFactory;
import com.ralnoro.rtdm.implementation.InlineFlowWorkingSetFactory;
import com.ralnoro.rtdm.implementation.TestExecutor;
import com.ralnoro.rtdm.implementation.TestExecutorFactory;
import com.ralnoro.rtdm.implementation.WorkingSetFactory;
import com.ralnoro.rtdm.implementation.activity.ActivityFactory;
import com.ralnoro.rtdm.implementation.activity.sasactivity.DS2Activity;
import com.ralnoro.rtdm.implementation.activity.sasactivity.SASActivityGenerator;
import com.ralnoro.rtdm.implementation.decisionlogic.DecisionLogicBuilder;
import com.ralnoro.rtdm.implementation.decisionlogic.DecisionLogicPublisher;
import com.ralnoro.rtdm.implementation.ds2.DS2PackageGenerator;
import com.ralnoro.rtdm.implementation.ds2.DS2Publisher;
import com.ralnoro.rtdm.implementation.ds2.ExecutionResults;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartTypeRole;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.tap.controller.monitor.SystemStatistics;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implementation of DesignServerInternal
 */
public class DesignServerInternalImpl implements DesignServerInternal 
{

	private static final Logger _logger = Logger.getLogger(DesignServerInternalImpl.class);
	/**
	 * Separate profiling logger; the test method times its run only when this logger has trace
	 * enabled.
	 */
	private static final Logger _profileLogger = Logger.getLogger("com.ralnoro.rtdm.designserver.PROFILE");

	private final DesignServerInternalFactory _factory;
	private final SessionContextInterface _session;
	private final UserContextInterface _user;
	private final String _repositoryName;
	private final RDMRepositoryInterface _repository;
	/**
	 * Used for method summaries and metadata server access, for each DS2Publisher, for the
	 * decision logic builder and for the credential lookup.
	 */
	private final OMIRepositoryInterface _omiRepository;
	private final TestExecutorFactory _testExecutorFactory;
	private final SimulationServer _simulationServer;
	/**
	 * Handed to each DS2Publisher and to the decision logic publisher.
	 */
	private final String _workspaceServerName;
	
	/**
	 * Working directory passed to the data step to DS2 translation.
	 */
	private final String _modelWorkingDir;
	
	/**
	 * Built once in the constructor and reused by every decision logic publish on this instance.
	 */
	private final DecisionLogicPublisher _decisionLogicPublisher;
	
	/**
	 * Given to every working set factory and simulation, and applied to each JDBC resource before
	 * DS2 publish or drop.
	 */
	private final CredentialLookup _lookup;
	// Adaptor for when the repository interface returns a Collection of ManagedObjectTypes, but you want those to all be user types.
	private static class RepositoryItemsSingleTypeAdaptor<T> implements RDMRepositoryItemCollectionInterface
	{
		/**
		 * Items are kept in the order the repository hands them over.
		 */
		private List<T> _items;	
		public RepositoryItemsSingleTypeAdaptor()
		{ _items = new ArrayList<T>(); }
		
		/**
		 * The cast is unchecked because of erasure, so an item of another type is stored anyway
		 * and fails only when a caller reads it as T.
		 */
		@Override @SuppressWarnings("unchecked")
		public boolean add(ManagedObjectType data)
		{ _items.add((T) data);
			return true;
		}

		/**
		 * Answers false for every type and name; the adaptor keeps no index to check against.
		 */
		@Override
		public boolean contains(RDMSmartType type, String name)
		{ return false;
		}
		
		/**
		 * Returns the backing list itself, so the caller gets the same list the repository filled.
		 */
		public List<T> getItems()
		{ return _items;
		}	
	}
	
	/**
	 * Shared factory for the result objects built by publish, drop, DS2 generation and simulation
	 * status; validate makes its own local factory.
	 */
	private final ObjectFactory _objectFactory = new ObjectFactory();
	
	public DesignServerInternalImpl(DesignServerInternalFactory factory, SessionContextInterface session, UserContextInterface user, String repositoryName, RDMRepositoryInterface repository, OMIRepositoryInterface omiRepository,
			TestExecutorFactory testExecutorFactory, SimulationServer simulationServer, String workspaceServerName, String modelWorkingDir)
	{
		this._factory = factory;
		this._session = session;
		this._user = user;
		this._repositoryName = repositoryName;
		this._repository = repository;
		this._omiRepository = omiRepository;
		// Must follow the _user and _omiRepository assignments, because it reads those fields;
		// moved above them it would receive nulls.
		this._lookup = new CredentialLookup(_user, _omiRepository);
		this._testExecutorFactory = testExecutorFactory;
		this._simulationServer = simulationServer;
		this._workspaceServerName = workspaceServerName;
		_modelWorkingDir = modelWorkingDir;
		// Built from the constructor arguments rather than the fields, so its position in the
		// constructor does not matter.
		this._decisionLogicPublisher = new DecisionLogicPublisher(repository, omiRepository, session, workspaceServerName);
	}
	
	//--- General repository item CRUD methods
	
	/**
	 * Put an object in the repository and return a value indicating success or failure.
	 * If the put fails because of an optimistic lock exception then return false,
	 * all other exceptions are NOT trapped.
	 * @param obj the object being put.
	 * @return true or false
	 */
	private boolean _put(ManagedObjectType obj)
	{
		try
		{
			_repository.put(obj);
			return true;
		}
		catch(ObjectStoreOptimisticLockException e)
		{
			// The conflict is logged at warn while the caller only sees false, for example when a
			// flow is saved after another session changed the stored copy.
			_logger.warn(e.getMessage());
			return false;
		}
	}
	
	/**
	 * Create a function table, with all User Defined Functions referred by the code contained in "expression"
	 * @param expression Code to be parsed.
	 * @param repository Repository to retrieve user defined functions from.
	 * @return A FunctionTable object, with all User Defined Functions known and accessible.
	 */
	private static FunctionTable createUDFunctionTable(String expression, RDMRepositoryInterface repository)
	{	FunctionTable fnTable = new FunctionTable();
	
		// We load code activities on a just-in-time basis. 
		// This are the activities we've loaded so far
		CaseInsensitiveMap<ActivityDefinition> loadedActivities = new CaseInsensitiveMap<ActivityDefinition>();
		// These are the activities we've examined.  (And these would include all code activities that are implicated in expression)
		CaseInsensitiveSet activitiesExamined = new CaseInsensitiveSet();
		
		// All of the user-defined functions referred to by expression 
		CaseInsensitiveSet udfRefs = new CaseInsensitiveSet();
		
		// Determine all user-defined function references by expression 
		RTDMCompiler.getUserDefinedFunctionCalls(expression, udfRefs, _logger);
		
		// Example: an expression calling Scoring.calc and scoring.adjust looks up Scoring in the
		// repository once, through the case-insensitive sets, and wires both methods into the
		// table.
		for (String curRef: udfRefs)
		{	// curRef is of the form <Activity name> "." <method activity name> 
			// Splits on the first dot, so a reference A.B.C gives activity A and method B.C.
			String actName = curRef.substring(0, curRef.indexOf("."));
			// Recording the name even when the lookup fails or the activity is not code keeps each
			// name to at most one repository fetch per call.
			if ( !activitiesExamined.contains(actName) )
			{   // Go ahead and attempt to wire this activity
				activitiesExamined.add(actName);
				ActivityDefinition trialAct = repository.getActivity(actName);
				// Only code-type activities are kept; a missing or non-code activity leaves its
				// calls with no entry in the function table.
				if ( null != trialAct && ActivityFactory.Type.getType(trialAct)==ActivityFactory.Type.Code)
					loadedActivities.put(actName, trialAct);
			}
			// Is this activity, in fact, a code activity?
			ActivityDefinition curAct = loadedActivities.get(actName);
			// Null here means the activity was not found or is not a code activity, so its
			// reference is skipped.
			if ( null != curAct )
			{	// Examine all methods in this activity.
				// NOTE - perhaps in the future we should only do this loop if we haven't wired the activity into the function table.
				String methodName = curRef.substring(curRef.indexOf(".")+1);
				List<ActivityMethodDefinitionType> actMethods = curAct.getMethods();
				for ( ActivityMethodDefinitionType curMethod: actMethods )
				{ // We've found the method we're looking for => wire it into the function table
					// Method names match case-insensitively, and every method with a matching name
					// is read into the table.
					if ( methodName.equalsIgnoreCase(curMethod.getName()) )
						WorkingSetValidatingVisitor.readCodeActivityMethod(fnTable, curAct.getName(), curMethod);
				}
			}
		}
			
		// Functions the expression does not call are never loaded, so the table holds only the
		// referenced methods.
		return fnTable;		
	}

	@Override
	public List<EventDefinition> getEvents() throws RTDMException
	{	final List<EventDefinition> retVal = new ArrayList<EventDefinition>();
		// The collector appends each item the repository passes in, cast to the event type; the
		// list is returned once the repository call has fed it.
		RDMRepositoryItemCollectionInterface collector = new RDMRepositoryItemCollectionInterface()
		{ // Fill in the return value.
			public boolean add(ManagedObjectType data)
			{ return retVal.add((EventDefinition)data);
			}
			public boolean contains(RDMSmartType type, String name)
			{ return false;
			}
		};
		_repository.getEvents(collector);
		return retVal;
	}

	@Override
	public EventDefinition getEvent(String name) throws RTDMException
	{ return _repository.getEvent(name);
	}

	@Override
	public boolean putEvent(EventDefinition event) throws RTDMException
	{ return _put(event);
	}

	@Override
	public boolean removeEvent(String name) throws RTDMException 
	{ _repository.delete(RDMSmartType.EVENT, name);
		return true;
	}

	@Override
	public List<FlowSummaryType> getFlowSummaries() throws RTDMException
	{	final List<FlowSummaryType> retVal = new ArrayList<FlowSummaryType>();
		// Same collector pattern as events, casting each item to a flow summary.
		RDMRepositoryItemCollectionInterface collector = new RDMRepositoryItemCollectionInterface()
		{ // Fill in the return value.
			public boolean add(ManagedObjectType data)
			{ return retVal.add((FlowSummaryType)data);
			}
			public boolean contains(RDMSmartType type, String name)
			{ return false;
			}
		};
		_repository.getFlowSummaries(collector);
		return retVal;
	}

	@Override
	public FlowDefinition getFlow(String name) throws RTDMException
	{ 	return _repository.getFlow(name);
	}

	@Override
	public boolean putFlow(FlowDefinition flow) throws RTDMException
	{ return _put(flow);
	}

	@Override
	public boolean removeFlow(String name) throws RTDMException
	{ _repository.delete(RDMSmartType.FLOW, name);
		return true;
	}

	@Override
	public List<GlobalVariableDefinition> getGlobalVariables() throws RTDMException
	{	final List<GlobalVariableDefinition> retVal = new ArrayList<GlobalVariableDefinition>();
		// Same collector pattern, casting each item to a global variable definition.
		RDMRepositoryItemCollectionInterface collector = new RDMRepositoryItemCollectionInterface()
		{ // Fill in the return value.
			public boolean add(ManagedObjectType data)
			{ return retVal.add((GlobalVariableDefinition)data);
			}
			public boolean contains(RDMSmartType type, String name)
			{ return false;
			}
		};
		_repository.getVariables(collector);
		return retVal;
	}

	@Override
	public GlobalVariableDefinition getGlobalVariable(String name) throws RTDMException
	{ return _repository.getVariable(name);
	}

	@Override
	public boolean putGlobalVariable(GlobalVariableDefinition globalVariable) throws RTDMException
	{ return _put(globalVariable);
	}

	@Override
	public boolean removeGlobalVariable(String name) throws RTDMException
	{ _repository.delete(RDMSmartType.VARIABLE, name);
		return true;
	}

	@Override
	public List<ActivitySummaryType> getActivitySummaries() throws RTDMException
	{	final List<ActivitySummaryType> retVal = new ArrayList<ActivitySummaryType>();
		// Same collector pattern, casting each item to an activity summary.
		RDMRepositoryItemCollectionInterface collector = new RDMRepositoryItemCollectionInterface()
		{ // Fill in the return value.
			public boolean add(ManagedObjectType data)
			{ return retVal.add((ActivitySummaryType)data);
			}
			public boolean contains(RDMSmartType type, String name)
			{ return false;
			}
		};
		_repository.getActivities(collector);
		return retVal;
	}

	@Override
	public ActivityDefinition getActivity(String name) throws RTDMException
	{ 	return _repository.getActivity(name);
	}

	@Override
	public boolean putActivity(ActivityDefinition activity) throws RTDMException
	{ return _put(activity);
	}

	@Override
	public boolean removeActivity(String name) throws RTDMException
	{ _repository.delete(RDMSmartType.ACTIVITY, name);
		return true;
	}

	@Override
	public List<ActivityMethodSummaryType> getActivityMethodSummaries(String activityName) throws RTDMException
	{
		try
		{
			ActivityDefinition activity = _repository.getActivity(activityName);
			// A missing activity yields an empty list rather than an error.
			if (activity==null)
				return new ArrayList<ActivityMethodSummaryType>();
			// The working set holds this one activity, so the executor sees only it and what the
			// repository supplies.
			WorkingSetFactory wsf = new InlineActivityWorkingSetFactory(_repository, _lookup, activity);
			TestExecutor executor = _testExecutorFactory.getExecutor(wsf);
			try 
			{
				return executor.getMethodSummaries(_omiRepository, activityName);
			} 
			finally 
			{
				// Releasing in finally returns the executor even when the summary lookup throws.
				executor.release();
			}
		}
		// Just echo any RTDM exceptions
		catch ( RTDMException e )
		{ throw e;
		}
		// But any other exceptions lead to "could not retrieve..."
		catch (Exception e) 
		{
			// RTDMExceptions pass through unchanged, while any other exception is wrapped with the
			// activity name in the message.
			throw new RTDMException("Could not retrieve method summaries of activity: " + activityName, e);
		}
	}

	@Override
	public ActivityMethodDefinitionType getActivityMethod(String activityName, String methodName) throws RTDMException
	{
		try
		{
			ActivityDefinition activity = _repository.getActivity(activityName);
			// A missing activity yields null; other failures follow the same wrap-or-rethrow rule
			// as the summaries.
			if (activity==null)
				return null;
			WorkingSetFactory wsf = new InlineActivityWorkingSetFactory(_repository, _lookup, activity);
			TestExecutor executor = _testExecutorFactory.getExecutor(wsf);
			try 
			{ return executor.getMethodDetails(_omiRepository, activityName, methodName);
			}
			finally 
			{ executor.release();
			}
		}
		// Just echo any RTDM exceptions
		catch ( RTDMException e )
		{ throw e;
		}
		// But any other exceptions lead to "could not retrieve..."
		catch (Exception e) 
		{
			throw new RTDMException("Could not retrieve method: " + methodName + " of activity: " + activityName, e);
		}
	}

	@Override
	public boolean putActivityMethod(String activityName, ActivityMethodDefinitionType method) throws RTDMException
	{
		ActivityDefinition activity = _repository.getActivity(activityName);
		if (activity==null)
			return false;
		
		// activities with dynamic metadata are not edited here
		if (activity.getDynamicMetadata() != null) 
			return false;

		// The method is appended; an existing method with the same name stays in the list beside
		// it.
		activity.getMethods().add(method);
		return _put(activity);
	}

	@Override
	public boolean removeActivityMethod(String activityName, String methodName) throws RTDMException
	{
		ActivityDefinition activity = _repository.getActivity(activityName);
		if (activity==null)
			return false;

		// activities with dynamic metadata are not edited here
		if (activity.getDynamicMetadata() != null) 
			return false;

		// Names match case-sensitively, unlike the function table lookup; only the first match is
		// removed and saved, and with no match nothing is saved and false is returned.
		for (int i=0; i<activity.getMethods().size(); i++)
		{
			ActivityMethodDefinitionType method = activity.getMethods().get(i);
			if (method.getName().equals(methodName))
			{
				activity.getMethods().remove(i);
				return _put(activity);
			}
		}
		return false;
	}

	@Override
	public List<HTTPConnectionResource> getHTTPConnectionResources() throws RTDMException
	{
		// Filters by the resource type and the HTTP connection role; the adaptor's list is
		// returned as is.
		RepositoryItemsSingleTypeAdaptor itemList = new RepositoryItemsSingleTypeAdaptor<HTTPConnectionResource>();
		_repository.get(itemList, RDMSmartType.RESOURCE, RDMSmartTypeRole.Resource_HTTPConnection);
		return itemList.getItems();		
	}

	@Override
	public List<JDBCConnectionResource> getJDBCConnectionResources() throws RTDMException
	{
		RepositoryItemsSingleTypeAdaptor itemList = new RepositoryItemsSingleTypeAdaptor<JDBCConnectionResource>();
		_repository.get(itemList, RDMSmartType.RESOURCE, RDMSmartTypeRole.Resource_JDBCConnection);
		return itemList.getItems();
	}

	@Override
	public List<JDBCLibraryResource> getJDBCLibraryResources() throws RTDMException
	{
		RepositoryItemsSingleTypeAdaptor itemList = new RepositoryItemsSingleTypeAdaptor<JDBCLibraryResource>();
		_repository.get(itemList, RDMSmartType.RESOURCE, RDMSmartTypeRole.Resource_JDBCLibrary);
		return itemList.getItems();
	}

	@Override
	public List<WSConnectionResource> getWSConnectionResources() throws RTDMException
	{
		RepositoryItemsSingleTypeAdaptor itemList = new RepositoryItemsSingleTypeAdaptor<WSConnectionResource>();
		_repository.get(itemList, RDMSmartType.RESOURCE, RDMSmartTypeRole.Resource_WebserviceConnection);
		return itemList.getItems();
	}

	@Override
	public HTTPConnectionResource getHTTPConnectionResource(String name) throws RTDMException
	{ 
		// The name is looked up across every resource kind, so null comes back both when it is
		// missing and when it names another kind, such as a JDBC connection.
		SystemResourceDefinitionType resource = _repository.getResource(name);
		if (resource instanceof HTTPConnectionResource)
			return (HTTPConnectionResource)resource;
		return null;
	}

	@Override
	public JDBCConnectionResource getJDBCConnectionResource(String name) throws RTDMException
	{ 
		SystemResourceDefinitionType resource = _repository.getResource(name);
		if (resource instanceof JDBCConnectionResource)
			return (JDBCConnectionResource)resource;
		return null;
	}

	@Override
	public JDBCLibraryResource getJDBCLibraryResource(String name) throws RTDMException
	{ 
		SystemResourceDefinitionType resource = _repository.getResource(name);
		if (resource instanceof JDBCLibraryResource)
			return (JDBCLibraryResource)resource;
		return null;
	}
	
	@Override
	public WSConnectionResource getWSConnectionResource(String name) throws RTDMException
	{ 
		SystemResourceDefinitionType resource = _repository.getResource(name);
		if (resource instanceof WSConnectionResource)
			return (WSConnectionResource)resource;
		return null;
	}

	@Override
	public boolean putHTTPConnectionResource(HTTPConnectionResource resource) throws RTDMException
	{ return _put(resource);
	}

	@Override
	public boolean putJDBCConnectionResource(JDBCConnectionResource resource) throws RTDMException
	{ return _put(resource);
	}

	@Override
	public boolean putJDBCLibraryResource(JDBCLibraryResource resource) throws RTDMException
	{ return _put(resource);
	}

	@Override
	public boolean putWSConnectionResource(WSConnectionResource resource) throws RTDMException
	{ return _put(resource);
	}

	/**
	 * Deletes by name under the resource type, whatever kind the resource is.
	 */
	@Override
	public boolean removeSystemResource(String name) throws RTDMException
	{ _repository.delete(RDMSmartType.RESOURCE, name);
		return true;
	}
	//--- Validate
	@Override
	public List<ValidationResultType> validate(List<FlowDefinition> flows) throws RTDMException
	{
		// The working set is built from the passed flows together with the repository, so unsaved
		// flow edits can be validated.
		WorkingSetFactory wsf = new InlineFlowWorkingSetFactory(_repository, _lookup, flows);
		WorkingSet ws = wsf.getWorkingSet();
		ValidationResultsHolder results = PHValidator.validate(ws);
		
		List<ValidationResultType> retVal = new ArrayList<ValidationResultType>();
		ObjectFactory of = new ObjectFactory();
		// Only errors become results, and each carries just the localized message as its default
		// message.
		for (ValidationResult result: results.getErrors())
		{
			ValidationResultType vr = of.createValidationResultType();
			vr.setDefaultMessage(result.getLocalizedMessage());
			
			// The guard skips building the message string when trace is off.
			if (_logger.isTraceEnabled()) 
				_logger.trace("Validate: adding result " + result.getMessage());
			
			retVal.add(vr);
		}
		return retVal;
	}
	
	//--- Validate transitions, assignments and user-defined functions
	@Override
	public List<ParserErrorType> validateTransitionExpression(String expression, List<VariableDefinitionType> processVariables) throws RTDMException
	{	FunctionTable fnTable = createUDFunctionTable(expression, _repository);
		return PHValidator.validateTransitionExpression(Locale.getDefault(), expression, processVariables, fnTable);
	}

	@Override
	public List<ParserErrorType> validateAssignmentStatement(String expression,	List<VariableDefinitionType> processVariables, String processVariableName) throws RTDMException
	{	FunctionTable fnTable = createUDFunctionTable(expression, _repository);
		// The variable name comes before the expression here, the reverse of this method's
		// parameter order.
		return PHValidator.validateAssignmentStatement(Locale.getDefault(), processVariableName, expression, processVariables, fnTable);
	}

	@Override
	public List<ParserErrorType> validateCodeNodeStatement(String expression, List<VariableDefinitionType> processVariables) throws RTDMException
	{	FunctionTable fnTable = createUDFunctionTable(expression, _repository);
		return PHValidator.validateCodeNodeStatement(Locale.getDefault(), expression, processVariables, fnTable);
	}
	
	//--- Testing
	@Override
	public List<TestOutput> test(List<FlowDefinition> flows, List<TestInput> testInputs) throws RTDMException
	{
		WorkingSetFactory wsf = new InlineFlowWorkingSetFactory(_repository, _lookup, flows);
		TestExecutor executor = _testExecutorFactory.getExecutor(wsf);
		SASDSTimer timer = null;
		
		try
		{
			// The timer exists only when profiling trace is on at this moment.
			if (_profileLogger.isTraceEnabled())
				timer = SASDSTimer.getTimerWithMem(_profileLogger, "Execute tests");
			return executor.execute(testInputs);
		}
		finally
		{
			// The executor is released before the timer finishes, even when the tests throw.
			executor.release();
			if (_profileLogger.isTraceEnabled())
			{ if ( timer != null )
					timer.finish();
				timer = null;
			}
		}
	}
	
	//--- SAS Code Generation
	@Override
	public SASOperationResultType publishActivity(ActivityDefinition activity)
	{
		SASOperationResultType retVal = _objectFactory.createSASOperationResultType();	
		DS2Publisher publisher = new DS2Publisher(_omiRepository, _session, _workspaceServerName);
		//Preconditions
		ActivityFactory.Type.assertTypeEqual(activity, ActivityFactory.Type.SAS);
		
		// Uses only the first resource mapping; an activity with no mappings makes get(0) throw.
		String resourceName = activity.getActivityResourceRequirementToSystemResourceMappings().get(0).getSystemResourceName();
		// A resource of another kind under this name would fail the cast before the null check.
		JDBCConnectionResource connResource = (JDBCConnectionResource)_repository.getResource(resourceName);
		if (connResource == null) 
			throw new RTDMException("Error: Failed to publish DS2 code for activity \"" + activity.getName() + "\". Required resource \"" + resourceName + "\" is missing.");
		
		// The resource passes through the credential lookup before it is handed to the publisher.
		_lookup.updateCredential(connResource);
		ExecutionResults results = publisher.publishSASActivityCode(new DS2Activity(activity), connResource);
		
		// Success is the inverse of the error flag, and the log is returned either way.
		retVal.setSuccess(!results.error());
		retVal.setLog(results.getLog());		
		return retVal;
	}
	
	@Override
	public SASOperationResultType dropActivity(String activityName)
	{
		SASOperationResultType retVal = _objectFactory.createSASOperationResultType();	
		DS2Publisher publisher = new DS2Publisher(_omiRepository, _session, _workspaceServerName);
		// Unlike publish, the activity is read from the repository by name, so a missing one is
		// reported before the type check.
		ActivityDefinition activity = _repository.getActivity(activityName);
		
		//Preconditions
		if (activity == null) 
			throw new RTDMException("Error: Failed to drop DS2 code for activity \"" + activityName + "\". Activity is missing.");
		ActivityFactory.Type.assertTypeEqual(activity, ActivityFactory.Type.SAS);
		
		String resourceName = activity.getActivityResourceRequirementToSystemResourceMappings().get(0).getSystemResourceName();
		JDBCConnectionResource connResource = (JDBCConnectionResource)_repository.getResource(resourceName);
		if (connResource == null) 
			throw new RTDMException("Error: Failed to drop DS2 code for activity \"" + activity.getName() + "\". Required resource \"" + resourceName + "\" is missing.");
		
		_lookup.updateCredential(connResource);
		// The activity name doubles as the package name to drop.
		ExecutionResults results = publisher.dropPackage(activityName, connResource);
		
		retVal.setSuccess(!results.error());
		retVal.setLog(results.getLog());		
		return retVal;
	}
	
	//--- Activity Generation from Code
	@Override
	public ActivityDefinition generateActivityFromDS2(String dS2Code)
	{
		// Passes null as the first argument, so the activity is built from the DS2 text alone.
		return SASActivityGenerator.generateActivity(null, dS2Code);
	}
	
	@Override
	public ActivityDefinition generateActivityFromDataStep(DataStepPackage dataStepPackage)
	{
		DS2Publisher publisher = new DS2Publisher(_omiRepository, _session, _workspaceServerName);
		// The data step is first translated to DS2 in the model working directory, then handled as
		// in generateActivityFromDS2.
		String ds2Code = publisher.translateDataStepCode(dataStepPackage, _modelWorkingDir);
		ActivityDefinition activity = SASActivityGenerator.generateActivity(null, ds2Code);
		// Attaching the package keeps the data step source with the generated activity.
		activity.setDataStepPackage(dataStepPackage);
		
		return activity;
	}
	
	//--- Generate of Code from RTD Flows
	@Override
	public DS2GenerationResultType generateDS2PackagesFromFlows(List<String> flowNames)
	{
		DS2GenerationResultType retVal = _objectFactory.createDS2GenerationResultType();
		StringWriter logWriter = new StringWriter();
		PrintWriter log = new PrintWriter(logWriter);
		
		// A missing flow name throws here, before any code is generated.
		WorkingSetFactory wsf = createWorkingSetFactory(flowNames);
		
		DS2PackageGenerator cpg = new DS2PackageGenerator();
		String code = cpg.GeneratePackages(wsf, _repository, log);
		// The generator's log goes to info, and the full generated code only to trace.
		_logger.info(logWriter.toString());
		_logger.trace(code);
		retVal.setCode(code);
		
		return retVal;
	}
	

	private WorkingSetFactory createWorkingSetFactory(List<String> flowNames)
	{
		List<FlowDefinition> flows = new ArrayList<FlowDefinition>();
		// Flows are fetched in list order; the first missing name stops the loop with an
		// exception, and a repeated name is fetched and added twice.
		for (String flowName : flowNames) {
			FlowDefinition flow = _repository.getFlow(flowName);
			if (flow != null) {
				flows.add(flow);
			} else {
				throw new RTDMException("Unable to locate flow with name \"" + flowName + "\" in repository.");
			}
		}
		return new InlineFlowWorkingSetFactory(_repository, _lookup, flows);
	}
	
	//--- Decision Logic
	@Override
	public SASOperationResultType publishDecisionLogicObject(String name, String topFlowName, String smrFolder, List<String> subFlowName, List<DecisionLogicTargets> decisionLogicTarget, boolean overwrite)
	{
		SASOperationResultType retVal = _objectFactory.createSASOperationResultType();	
		StringWriter logWriter = new StringWriter();
		PrintWriter log = new PrintWriter(logWriter);
		// Appends the top flow to the caller's own list, so the caller sees it afterward, and an
		// unmodifiable list throws here; for example, A and B with top Main become A, B, Main.
		subFlowName.add(topFlowName);
		WorkingSetFactory wsf = createWorkingSetFactory(subFlowName);
		// The same extended list goes to both the working set and the publisher.
		ExecutionResults results =_decisionLogicPublisher.publish(name, smrFolder, topFlowName, subFlowName, wsf, decisionLogicTarget, overwrite, log);
		
		_logger.info(logWriter.toString());
		
		retVal.setSuccess(!results.error());
		retVal.setLog(results.getLog());		
		return retVal;
	}
	
	@Override
	public boolean checkForDecisionLogicObject(String name, String smrFolder) {
		try {
			// A builder is made per call from the metadata server connection; both connection
			// exceptions map to the same message.
			DecisionLogicBuilder builder = new DecisionLogicBuilder(_omiRepository.getServer());
			return builder.checkForDecisionLogicObject(name, smrFolder);
		} catch (ServiceException e) {
			throw new RTDMException("Unable to connect to Metadata Server.", e);
		} catch (RemoteException e) {
			throw new RTDMException("Unable to connect to Metadata Server.", e);
		}
	}
	
	//--- Simulation
	@Override
	public long submitSimulation(List<FlowDefinition> flows, List<GlobalValue> globalValues, SimulationDescriptionType simulationDescription)
	{
		// The returned id is the key getSimulationStatus expects.
		return _simulationServer.submitSimulation(_repository, _lookup, flows, globalValues, simulationDescription);
	}
	
	private SimulationStatusType fromBatchStatus(long jobId, BatchStatus status)
	{
		// An unknown id whose status is null yields null.
		if (status==null)
			return null;
		SimulationStatusType retVal = _objectFactory.createSimulationStatusType();
		retVal.setId(jobId);
		BatchJobStateType state = status.getJobState();
		retVal.setState(state);
		
		// Counts are set only for in-progress, complete and fatal-error jobs; any other state
		// carries just the id and state.
		if (state==BatchJobStateType.IN_PROGRESS || state==BatchJobStateType.COMPLETE || state==BatchJobStateType.FATAL_ERROR)
		{
		
			retVal.setTotalTransactions(status.getTotalCount());
			retVal.setCompletedTransactions(status.getCompletedCount());
			retVal.setErrorTransactions(status.getErrorCount());
			
			// Per-event, per-node and activity breakdowns are filled only once the job is
			// complete.
			if (status.getJobState()==BatchJobStateType.COMPLETE)
			{
				// work our way through the maps
				Map<String, Long> eventCounts = new HashMap<String, Long>();
				// Each map entry becomes one item, in the map's iteration order.
				for (Map.Entry<String, Long> entry: status.getEventCounts().entrySet())
				{
					SimulationStatusType.EventCount e = _objectFactory.createSimulationStatusTypeEventCount();
					e.setName(entry.getKey());
					e.setCount(entry.getValue());
					retVal.getEventCounts().add(e);
				}
				for (Map.Entry<String, Long> entry: status.getNodeCounts().entrySet())
				{
					SimulationStatusType.NodeCount n = _objectFactory.createSimulationStatusTypeNodeCount();
					n.setName(entry.getKey());
					n.setCount(entry.getValue());
					retVal.getNodeCounts().add(n);
				}
				// Each entry maps a key to the activity and method names from the statistics
				// details.
				for (Map.Entry<String, SystemStatistics.ActivityDetails> entry: status.getActivityNameMap().entrySet())
				{
					SimulationStatusType.ActivityMap a = _objectFactory.createSimulationStatusTypeActivityMap();
					a.setName(entry.getKey());
					a.setActivityName(entry.getValue().getActivityName());
					a.setActivityMethodName(entry.getValue().getActivityMethodName());
					retVal.getActivityMaps().add(a);
				}
			}
		}
		return retVal;
	}
	
	@Override
	public SimulationStatusType getSimulationStatus(long simulationId)
	{
		BatchStatus status = _simulationServer.getStatus(simulationId);
		// The status is concatenated into the message even when debug logging is off.
		_logger.debug("Retrieved status for simulation: " + simulationId + " " + status);
		return fromBatchStatus(simulationId, status);
	}
	
	@Override
	public void release()
	{
		// nothing to do here
	}
	
	@Override
	public String toString()
	{
		// Logs show this object as its session's text.
		return _session.toString();
	}
}
