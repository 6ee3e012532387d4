package com.ralnoro.rtdm.designserver.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.ralnoro.rtdm.designserver.jaxb package.
 * 
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

	private final static QName _ActivityName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ActivityName");
	private final static QName _SimulationDescription_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SimulationDescription");
	private final static QName _ValidateTransitionExpressionResponse_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateTransitionExpressionResponse");
	private final static QName _Fault_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Fault");
	private final static QName _DS2Code_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "DS2Code");
	private final static QName _FlowName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "FlowName");
	private final static QName _Name_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Name");
	private final static QName _ValidateCodeNodeStatementResponse_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateCodeNodeStatementResponse");
	private final static QName _FaultMessages_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "FaultMessages");
	private final static QName _EventResponse_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "EventResponse");
	private final static QName _FaultMessage_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "FaultMessage");
	private final static QName _FlowSummary_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "FlowSummary");
	private final static QName _ActivityMethodDefinition_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ActivityMethodDefinition");
	private final static QName _EventOneWay_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "EventOneWay");
	private final static QName _Overwrite_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Overwrite");
	private final static QName _DS2GenerationResult_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "DS2GenerationResult");
	private final static QName _Simulation_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Simulation");
	private final static QName _Event_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Event");
	private final static QName _SubFlowName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SubFlowName");
	private final static QName _ProcessVariable_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ProcessVariable");
	private final static QName _Result_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Result");
	private final static QName _SimulationStatus_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SimulationStatus");
	private final static QName _ActivityMethodSummary_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ActivityMethodSummary");
	private final static QName _ParserError_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ParserError");
	private final static QName _Expression_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Expression");
	private final static QName _SimulationId_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SimulationId");
	private final static QName _MethodName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "MethodName");
	private final static QName _ValidateAssignmentStatementResponse_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateAssignmentStatementResponse");
	private final static QName _ActivitySummary_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ActivitySummary");
	private final static QName _ValidateCodeNodeStatement_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateCodeNodeStatement");
	private final static QName _HandledFault_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "HandledFault");
	private final static QName _Data_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Data");
	private final static QName _TopFlowName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "TopFlowName");
	private final static QName _ValidationResult_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidationResult");
	private final static QName _ValidateTransitionExpression_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateTransitionExpression");
	private final static QName _ProcessVariableName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ProcessVariableName");
	private final static QName _SMRFolder_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SMRFolder");
	private final static QName _ResourceName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ResourceName");
	private final static QName _RepositoryName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "RepositoryName");
	private final static QName _DecisionLogicTarget_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "DecisionLogicTarget");
	private final static QName _SASOperationResult_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SASOperationResult");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes
	 * for package: com.ralnoro.rtdm.designserver.jaxb
	 * 
	 */
	public ObjectFactory()
	{
	}

	/**
	 * Every create method returns a new instance on each call and keeps no reference to it. The
	 * factory has no fields beyond the static QName constants, so one ObjectFactory can serve many
	 * callers and threads at once.
	 */
	public RemoveSystemResourceResponse createRemoveSystemResourceResponse()
	{
		return new RemoveSystemResourceResponse();
	}

	public ParameterDefinitionType createParameterDefinitionType()
	{
		return new ParameterDefinitionType();
	}

	public HeaderType createHeaderType()
	{
		return new HeaderType();
	}

	public SubmitSimulation createSubmitSimulation()
	{
		return new SubmitSimulation();
	}

	public Echo createEcho()
	{
		return new Echo();
	}

	public RemoveEvent createRemoveEvent()
	{
		return new RemoveEvent();
	}

	public SimulationStatusType.NodeCount createSimulationStatusTypeNodeCount()
	{
		// NodeCount is created without an enclosing SimulationStatusType instance, so it must be a
		// static nested class. It can be built and filled before any status object exists.
		return new SimulationStatusType.NodeCount();
	}

	public GetJDBCConnectionResourceResponse createGetJDBCConnectionResourceResponse()
	{
		return new GetJDBCConnectionResourceResponse();
	}

	public CheckForDecisionLogicObjectResponse createCheckForDecisionLogicObjectResponse()
	{
		return new CheckForDecisionLogicObjectResponse();
	}

	public AssignmentNodeEntryType createAssignmentNodeEntryType()
	{
		return new AssignmentNodeEntryType();
	}

	public HandledFaultDetails createHandledFaultDetails()
	{
		return new HandledFaultDetails();
	}

	public RemoveActivity createRemoveActivity()
	{
		return new RemoveActivity();
	}

	public CheckForDecisionLogicObject createCheckForDecisionLogicObject()
	{
		return new CheckForDecisionLogicObject();
	}

	public ConcurrentWaitNodeType.AtLeastN createConcurrentWaitNodeTypeAtLeastN()
	{
		// AtLeastN, Required, FirstN and AutoMerge are all created without a
		// ConcurrentWaitNodeType instance, so each is a static nested class that can be built on
		// its own.
		return new ConcurrentWaitNodeType.AtLeastN();
	}

	public ParserErrorType createParserErrorType()
	{
		return new ParserErrorType();
	}

	public ActivitySummaryType createActivitySummaryType()
	{
		return new ActivitySummaryType();
	}

	public AR2SRMapType createAR2SRMapType()
	{
		return new AR2SRMapType();
	}

	public EV2PVMapType createEV2PVMapType()
	{
		return new EV2PVMapType();
	}

	public RemoveFlow createRemoveFlow()
	{
		return new RemoveFlow();
	}

	public PutActivityMethodResponse createPutActivityMethodResponse()
	{
		return new PutActivityMethodResponse();
	}

	public DataStepPackage.DataStepMethod.Output createDataStepPackageDataStepMethodOutput()
	{
		// Both DataStepMethod and Output are reached without any enclosing instance, so each level
		// of this nesting is static. The same holds for Input in
		// createDataStepPackageDataStepMethodInput.
		return new DataStepPackage.DataStepMethod.Output();
	}

	public GenerateDS2PackagesFromFlowsResponse createGenerateDS2PackagesFromFlowsResponse()
	{
		return new GenerateDS2PackagesFromFlowsResponse();
	}

	/**
	 * Val is static nested in FloatArray, so each value can be built apart from its array.
	 * IntArray, StringArray, BooleanArray, DateTimeArray and TableArray follow the same shape.
	 */
	public FloatArray.Val createFloatArrayVal()
	{
		return new FloatArray.Val();
	}

	public SASOperationResultType createSASOperationResultType()
	{
		return new SASOperationResultType();
	}

	public PV2AVMapType createPV2AVMapType()
	{
		return new PV2AVMapType();
	}

	public TableColumnType createTableColumnType()
	{
		return new TableColumnType();
	}

	public TableArray.Val createTableArrayVal()
	{
		return new TableArray.Val();
	}

	public SimulationStatusType.ActivityMap createSimulationStatusTypeActivityMap()
	{
		return new SimulationStatusType.ActivityMap();
	}

	public ValidateExpressionResponseType createValidateExpressionResponseType()
	{
		return new ValidateExpressionResponseType();
	}

	public PublishDecisionLogicObject createPublishDecisionLogicObject()
	{
		return new PublishDecisionLogicObject();
	}

	public PutEventResponse createPutEventResponse()
	{
		return new PutEventResponse();
	}

	public GetJDBCConnectionResources createGetJDBCConnectionResources()
	{
		return new GetJDBCConnectionResources();
	}

	public PropertyType createPropertyType()
	{
		return new PropertyType();
	}

	public GetRepositoryNamesResponse createGetRepositoryNamesResponse()
	{
		return new GetRepositoryNamesResponse();
	}

	public PutWSConnectionResourceResponse createPutWSConnectionResourceResponse()
	{
		return new PutWSConnectionResourceResponse();
	}

	public PutJDBCConnectionResourceResponse createPutJDBCConnectionResourceResponse()
	{
		return new PutJDBCConnectionResourceResponse();
	}

	public GetRepositoryNames createGetRepositoryNames()
	{
		return new GetRepositoryNames();
	}

	public GetJDBCLibraryResource createGetJDBCLibraryResource()
	{
		return new GetJDBCLibraryResource();
	}

	public GlobalValue createGlobalValue()
	{
		return new GlobalValue();
	}

	/**
	 * Create an instance of {@link Float }
	 * 
	 */
	public Float createFloat()
	{
		// java.lang.Float has no no-argument constructor, and neither has java.lang.Boolean. So
		// the Float built here, and the Boolean in createBoolean, can only be classes of this
		// package, and they shadow the java.lang wrappers of the same names. Code in this package
		// that means the plain wrapper has to qualify it, as createOverwrite and createResult do
		// with java.lang.Boolean.
		return new Float();
	}

	public ConcurrentWaitNodeType.Required createConcurrentWaitNodeTypeRequired()
	{
		return new ConcurrentWaitNodeType.Required();
	}

	public HeaderType.SimulationDate createHeaderTypeSimulationDate()
	{
		// SimulationDate is static nested in HeaderType, so it needs no header instance to be
		// created.
		return new HeaderType.SimulationDate();
	}

	public PutEvent createPutEvent()
	{
		return new PutEvent();
	}

	public GetWSConnectionResources createGetWSConnectionResources()
	{
		return new GetWSConnectionResources();
	}

	/**
	 * Create an instance of {@link NamedObjectType }
	 * 
	 */
	public NamedObjectType createNamedObjectType()
	{
		return new NamedObjectType();
	}

	/**
	 * Create an instance of {@link Test }
	 * 
	 */
	public Test createTest()
	{
		return new Test();
	}

	/**
	 * Create an instance of {@link TableRowType }
	 * 
	 */
	public TableRowType createTableRowType()
	{
		return new TableRowType();
	}

	/**
	 * Create an instance of {@link GetActivityMethodSummariesResponse }
	 * 
	 */
	public GetActivityMethodSummariesResponse createGetActivityMethodSummariesResponse()
	{
		return new GetActivityMethodSummariesResponse();
	}

	/**
	 * Create an instance of {@link PutGlobalVariableResponse }
	 * 
	 */
	public PutGlobalVariableResponse createPutGlobalVariableResponse()
	{
		return new PutGlobalVariableResponse();
	}

	/**
	 * Create an instance of {@link EventResponseType }
	 * 
	 */
	public EventResponseType createEventResponseType()
	{
		return new EventResponseType();
	}

	/**
	 * Create an instance of {@link SimulationType }
	 * 
	 */
	public SimulationType createSimulationType()
	{
		return new SimulationType();
	}

	/**
	 * Create an instance of {@link RemoveFlowResponse }
	 * 
	 */
	public RemoveFlowResponse createRemoveFlowResponse()
	{
		return new RemoveFlowResponse();
	}

	/**
	 * Create an instance of {@link GetHTTPConnectionResources }
	 * 
	 */
	public GetHTTPConnectionResources createGetHTTPConnectionResources()
	{
		return new GetHTTPConnectionResources();
	}

	/**
	 * Create an instance of {@link PutFlow }
	 * 
	 */
	public PutFlow createPutFlow()
	{
		return new PutFlow();
	}

	/**
	 * Create an instance of {@link DateTimeArray.Val }
	 * 
	 */
	public DateTimeArray.Val createDateTimeArrayVal()
	{
		return new DateTimeArray.Val();
	}

	/**
	 * Create an instance of {@link GenerateDS2PackagesFromFlows }
	 * 
	 */
	public GenerateDS2PackagesFromFlows createGenerateDS2PackagesFromFlows()
	{
		return new GenerateDS2PackagesFromFlows();
	}

	/**
	 * Create an instance of {@link DataStepPackage.DataStepMethod }
	 * 
	 */
	public DataStepPackage.DataStepMethod createDataStepPackageDataStepMethod()
	{
		return new DataStepPackage.DataStepMethod();
	}

	/**
	 * Create an instance of {@link Boolean }
	 * 
	 */
	public Boolean createBoolean()
	{
		// java.lang.Boolean has no no-argument constructor, so this is the Boolean class of this
		// package, not the wrapper. The element methods that carry a plain flag take
		// java.lang.Boolean, written in full.
		return new Boolean();
	}

	/**
	 * Create an instance of {@link SubmitSimulationResponse }
	 * 
	 */
	public SubmitSimulationResponse createSubmitSimulationResponse()
	{
		return new SubmitSimulationResponse();
	}

	/**
	 * Create an instance of {@link RemoveActivityResponse }
	 * 
	 */
	public RemoveActivityResponse createRemoveActivityResponse()
	{
		return new RemoveActivityResponse();
	}

	/**
	 * Create an instance of {@link PutGlobalVariable }
	 * 
	 */
	public PutGlobalVariable createPutGlobalVariable()
	{
		return new PutGlobalVariable();
	}

	/**
	 * Create an instance of {@link TestInput }
	 * 
	 */
	public TestInput createTestInput()
	{
		return new TestInput();
	}

	/**
	 * Create an instance of {@link ConcurrentWaitNodeType }
	 * 
	 */
	public ConcurrentWaitNodeType createConcurrentWaitNodeType()
	{
		return new ConcurrentWaitNodeType();
	}

	/**
	 * Create an instance of {@link ED2FPMapType }
	 * 
	 */
	public ED2FPMapType createED2FPMapType()
	{
		return new ED2FPMapType();
	}

	/**
	 * Create an instance of {@link DynamicActivityMetadataType }
	 * 
	 */
	public DynamicActivityMetadataType createDynamicActivityMetadataType()
	{
		return new DynamicActivityMetadataType();
	}

	/**
	 * Create an instance of {@link DropActivity }
	 * 
	 */
	public DropActivity createDropActivity()
	{
		return new DropActivity();
	}

	/**
	 * Create an instance of {@link GetGlobalVariablesResponse }
	 * 
	 */
	public GetGlobalVariablesResponse createGetGlobalVariablesResponse()
	{
		return new GetGlobalVariablesResponse();
	}

	/**
	 * Create an instance of {@link RemoveEventResponse }
	 * 
	 */
	public RemoveEventResponse createRemoveEventResponse()
	{
		return new RemoveEventResponse();
	}

	/**
	 * Create an instance of {@link GetHTTPConnectionResourcesResponse }
	 * 
	 */
	public GetHTTPConnectionResourcesResponse createGetHTTPConnectionResourcesResponse()
	{
		return new GetHTTPConnectionResourcesResponse();
	}

	/**
	 * Create an instance of {@link DataType }
	 * 
	 */
	public DataType createDataType()
	{
		return new DataType();
	}

	/**
	 * Create an instance of {@link DataStepVariable }
	 * 
	 */
	public DataStepVariable createDataStepVariable()
	{
		return new DataStepVariable();
	}

	/**
	 * Create an instance of {@link GetEventResponse }
	 * 
	 */
	public GetEventResponse createGetEventResponse()
	{
		return new GetEventResponse();
	}

	/**
	 * Create an instance of {@link RemoveGlobalVariable }
	 * 
	 */
	public RemoveGlobalVariable createRemoveGlobalVariable()
	{
		return new RemoveGlobalVariable();
	}

	/**
	 * Create an instance of {@link GetJDBCConnectionResourcesResponse }
	 * 
	 */
	public GetJDBCConnectionResourcesResponse createGetJDBCConnectionResourcesResponse()
	{
		return new GetJDBCConnectionResourcesResponse();
	}

	/**
	 * Create an instance of {@link GenerateActivityFromDS2 }
	 * 
	 */
	public GenerateActivityFromDS2 createGenerateActivityFromDS2()
	{
		return new GenerateActivityFromDS2();
	}

	/**
	 * Create an instance of {@link DS2GenerationResultType }
	 * 
	 */
	public DS2GenerationResultType createDS2GenerationResultType()
	{
		return new DS2GenerationResultType();
	}

	/**
	 * Create an instance of {@link RemoveSystemResource }
	 * 
	 */
	public RemoveSystemResource createRemoveSystemResource()
	{
		return new RemoveSystemResource();
	}

	/**
	 * Create an instance of {@link Table }
	 * 
	 */
	public Table createTable()
	{
		return new Table();
	}

	/**
	 * Create an instance of {@link CodeNodeType }
	 * 
	 */
	public CodeNodeType createCodeNodeType()
	{
		return new CodeNodeType();
	}

	/**
	 * Create an instance of {@link GetJDBCConnectionResource }
	 * 
	 */
	public GetJDBCConnectionResource createGetJDBCConnectionResource()
	{
		return new GetJDBCConnectionResource();
	}

	/**
	 * Create an instance of {@link GetEventsResponse }
	 * 
	 */
	public GetEventsResponse createGetEventsResponse()
	{
		return new GetEventsResponse();
	}

	/**
	 * Create an instance of {@link GetEvent }
	 * 
	 */
	public GetEvent createGetEvent()
	{
		return new GetEvent();
	}

	/**
	 * Create an instance of {@link BooleanArray }
	 * 
	 */
	public BooleanArray createBooleanArray()
	{
		return new BooleanArray();
	}

	/**
	 * Create an instance of {@link GlobalVariableDefinition }
	 * 
	 */
	public GlobalVariableDefinition createGlobalVariableDefinition()
	{
		return new GlobalVariableDefinition();
	}

	/**
	 * Create an instance of {@link TestOutput }
	 * 
	 */
	public TestOutput createTestOutput()
	{
		return new TestOutput();
	}

	/**
	 * Create an instance of {@link GV2PVMapType }
	 * 
	 */
	public GV2PVMapType createGV2PVMapType()
	{
		return new GV2PVMapType();
	}

	/**
	 * Create an instance of {@link GetFlow }
	 * 
	 */
	public GetFlow createGetFlow()
	{
		return new GetFlow();
	}

	/**
	 * Create an instance of {@link GetFlowSummaries }
	 * 
	 */
	public GetFlowSummaries createGetFlowSummaries()
	{
		return new GetFlowSummaries();
	}

	/**
	 * Create an instance of {@link HTTPConnection }
	 * 
	 */
	public HTTPConnection createHTTPConnection()
	{
		return new HTTPConnection();
	}

	/**
	 * Create an instance of {@link IntArray.Val }
	 * 
	 */
	public IntArray.Val createIntArrayVal()
	{
		return new IntArray.Val();
	}

	/**
	 * Create an instance of {@link ConcurrentWaitNodeType.FirstN }
	 * 
	 */
	public ConcurrentWaitNodeType.FirstN createConcurrentWaitNodeTypeFirstN()
	{
		return new ConcurrentWaitNodeType.FirstN();
	}

	/**
	 * Create an instance of {@link PutWSConnectionResource }
	 * 
	 */
	public PutWSConnectionResource createPutWSConnectionResource()
	{
		return new PutWSConnectionResource();
	}

	/**
	 * Create an instance of {@link GetWSConnectionResourcesResponse }
	 * 
	 */
	public GetWSConnectionResourcesResponse createGetWSConnectionResourcesResponse()
	{
		return new GetWSConnectionResourcesResponse();
	}

	/**
	 * Create an instance of {@link ActivityMethodCallNodeType }
	 * 
	 */
	public ActivityMethodCallNodeType createActivityMethodCallNodeType()
	{
		return new ActivityMethodCallNodeType();
	}

	/**
	 * Create an instance of {@link AssignmentNodeType }
	 * 
	 */
	public AssignmentNodeType createAssignmentNodeType()
	{
		return new AssignmentNodeType();
	}

	/**
	 * Create an instance of {@link Int }
	 * 
	 */
	public Int createInt()
	{
		// Int has no counterpart in java.lang, so it is a class of this package. Code wanting a
		// numeric value still has to read it out of the returned object.
		return new Int();
	}

	/**
	 * Create an instance of {@link GetActivitySummariesResponse }
	 * 
	 */
	public GetActivitySummariesResponse createGetActivitySummariesResponse()
	{
		return new GetActivitySummariesResponse();
	}

	/**
	 * Create an instance of {@link WSConnection }
	 * 
	 */
	public WSConnection createWSConnection()
	{
		return new WSConnection();
	}

	/**
	 * Create an instance of {@link ValidationResultType }
	 * 
	 */
	public ValidationResultType createValidationResultType()
	{
		return new ValidationResultType();
	}

	/**
	 * Create an instance of {@link DataStepPackage }
	 * 
	 */
	public DataStepPackage createDataStepPackage()
	{
		return new DataStepPackage();
	}

	/**
	 * Create an instance of {@link SimulationDescriptionType }
	 * 
	 */
	public SimulationDescriptionType createSimulationDescriptionType()
	{
		return new SimulationDescriptionType();
	}

	/**
	 * Create an instance of {@link PoolingControlsType }
	 * 
	 */
	public PoolingControlsType createPoolingControlsType()
	{
		return new PoolingControlsType();
	}

	/**
	 * Create an instance of {@link GetGlobalVariables }
	 * 
	 */
	public GetGlobalVariables createGetGlobalVariables()
	{
		return new GetGlobalVariables();
	}

	/**
	 * Create an instance of {@link SchedulableNodeType }
	 * 
	 */
	public SchedulableNodeType createSchedulableNodeType()
	{
		return new SchedulableNodeType();
	}

	/**
	 * Create an instance of {@link DateTimeArray }
	 * 
	 */
	public DateTimeArray createDateTimeArray()
	{
		return new DateTimeArray();
	}

	/**
	 * Create an instance of {@link ValidateAssignmentStatement }
	 * 
	 */
	public ValidateAssignmentStatement createValidateAssignmentStatement()
	{
		return new ValidateAssignmentStatement();
	}

	/**
	 * Create an instance of {@link MessageType }
	 * 
	 */
	public MessageType createMessageType()
	{
		return new MessageType();
	}

	/**
	 * Create an instance of {@link StringArray }
	 * 
	 */
	public StringArray createStringArray()
	{
		return new StringArray();
	}

	/**
	 * Create an instance of {@link GetActivity }
	 * 
	 */
	public GetActivity createGetActivity()
	{
		return new GetActivity();
	}

	/**
	 * Create an instance of {@link GetGlobalVariableResponse }
	 * 
	 */
	public GetGlobalVariableResponse createGetGlobalVariableResponse()
	{
		return new GetGlobalVariableResponse();
	}

	/**
	 * Create an instance of {@link DataStepPackage.DataStepMethod.Input }
	 * 
	 */
	public DataStepPackage.DataStepMethod.Input createDataStepPackageDataStepMethodInput()
	{
		return new DataStepPackage.DataStepMethod.Input();
	}

	/**
	 * Create an instance of {@link TableType }
	 * 
	 */
	public TableType createTableType()
	{
		return new TableType();
	}

	/**
	 * Create an instance of {@link PutJDBCLibraryResource }
	 * 
	 */
	public PutJDBCLibraryResource createPutJDBCLibraryResource()
	{
		return new PutJDBCLibraryResource();
	}

	/**
	 * Create an instance of {@link GetJDBCLibraryResourceResponse }
	 * 
	 */
	public GetJDBCLibraryResourceResponse createGetJDBCLibraryResourceResponse()
	{
		return new GetJDBCLibraryResourceResponse();
	}

	/**
	 * Create an instance of {@link PutHTTPConnectionResourceResponse }
	 * 
	 */
	public PutHTTPConnectionResourceResponse createPutHTTPConnectionResourceResponse()
	{
		return new PutHTTPConnectionResourceResponse();
	}

	/**
	 * Create an instance of {@link ValidateResponse }
	 * 
	 */
	public ValidateResponse createValidateResponse()
	{
		return new ValidateResponse();
	}

	/**
	 * Create an instance of {@link ForwardingNodeType }
	 * 
	 */
	public ForwardingNodeType createForwardingNodeType()
	{
		return new ForwardingNodeType();
	}

	/**
	 * Create an instance of {@link GetFlowSummariesResponse }
	 * 
	 */
	public GetFlowSummariesResponse createGetFlowSummariesResponse()
	{
		return new GetFlowSummariesResponse();
	}

	/**
	 * Create an instance of {@link TraceItem }
	 * 
	 */
	public TraceItem createTraceItem()
	{
		return new TraceItem();
	}

	/**
	 * Create an instance of {@link DropActivityResponse }
	 * 
	 */
	public DropActivityResponse createDropActivityResponse()
	{
		return new DropActivityResponse();
	}

	/**
	 * Create an instance of {@link GetWSConnectionResourceResponse }
	 * 
	 */
	public GetWSConnectionResourceResponse createGetWSConnectionResourceResponse()
	{
		return new GetWSConnectionResourceResponse();
	}

	/**
	 * Create an instance of {@link EventDefinition }
	 * 
	 */
	public EventDefinition createEventDefinition()
	{
		return new EventDefinition();
	}

	/**
	 * Create an instance of {@link GetActivityResponse }
	 * 
	 */
	public GetActivityResponse createGetActivityResponse()
	{
		return new GetActivityResponse();
	}

	/**
	 * Create an instance of {@link FaultPathDefinitionType }
	 * 
	 */
	public FaultPathDefinitionType createFaultPathDefinitionType()
	{
		return new FaultPathDefinitionType();
	}

	/**
	 * Create an instance of {@link SimulationStatusType }
	 * 
	 */
	public SimulationStatusType createSimulationStatusType()
	{
		return new SimulationStatusType();
	}

	/**
	 * Create an instance of {@link ManagedObjectType }
	 * 
	 */
	public ManagedObjectType createManagedObjectType()
	{
		return new ManagedObjectType();
	}

	/**
	 * Create an instance of {@link WSConnectionResource }
	 * 
	 */
	public WSConnectionResource createWSConnectionResource()
	{
		return new WSConnectionResource();
	}

	/**
	 * Create an instance of {@link PV2EVMapType }
	 * 
	 */
	public PV2EVMapType createPV2EVMapType()
	{
		return new PV2EVMapType();
	}

	/**
	 * Create an instance of {@link RemoveActivityMethod }
	 * 
	 */
	public RemoveActivityMethod createRemoveActivityMethod()
	{
		return new RemoveActivityMethod();
	}

	/**
	 * Create an instance of {@link SimulationStatusType.EventCount }
	 * 
	 */
	public SimulationStatusType.EventCount createSimulationStatusTypeEventCount()
	{
		return new SimulationStatusType.EventCount();
	}

	/**
	 * Create an instance of {@link RemoveGlobalVariableResponse }
	 * 
	 */
	public RemoveGlobalVariableResponse createRemoveGlobalVariableResponse()
	{
		return new RemoveGlobalVariableResponse();
	}

	/**
	 * Create an instance of {@link ActivityMethodSummaryType }
	 * 
	 */
	public ActivityMethodSummaryType createActivityMethodSummaryType()
	{
		return new ActivityMethodSummaryType();
	}

	/**
	 * Create an instance of {@link GetFlowResponse }
	 * 
	 */
	public GetFlowResponse createGetFlowResponse()
	{
		return new GetFlowResponse();
	}

	/**
	 * Create an instance of {@link FaultException }
	 * 
	 */
	public FaultException createFaultException()
	{
		return new FaultException();
	}

	/**
	 * Create an instance of {@link GetJDBCLibraryResources }
	 * 
	 */
	public GetJDBCLibraryResources createGetJDBCLibraryResources()
	{
		return new GetJDBCLibraryResources();
	}

	/**
	 * Create an instance of {@link ConcurrentWaitNodeType.AutoMerge }
	 * 
	 */
	public ConcurrentWaitNodeType.AutoMerge createConcurrentWaitNodeTypeAutoMerge()
	{
		return new ConcurrentWaitNodeType.AutoMerge();
	}

	/**
	 * Create an instance of {@link PublishActivityResponse }
	 * 
	 */
	public PublishActivityResponse createPublishActivityResponse()
	{
		return new PublishActivityResponse();
	}

	/**
	 * Create an instance of {@link JDBCConnectionDetailsType }
	 * 
	 */
	public JDBCConnectionDetailsType createJDBCConnectionDetailsType()
	{
		return new JDBCConnectionDetailsType();
	}

	/**
	 * Create an instance of {@link HTTPConnectionResource }
	 * 
	 */
	public HTTPConnectionResource createHTTPConnectionResource()
	{
		return new HTTPConnectionResource();
	}

	/**
	 * Create an instance of {@link PutJDBCLibraryResourceResponse }
	 * 
	 */
	public PutJDBCLibraryResourceResponse createPutJDBCLibraryResourceResponse()
	{
		return new PutJDBCLibraryResourceResponse();
	}

	/**
	 * Create an instance of {@link PublishDecisionLogicObjectResponse }
	 * 
	 */
	public PublishDecisionLogicObjectResponse createPublishDecisionLogicObjectResponse()
	{
		return new PublishDecisionLogicObjectResponse();
	}

	/**
	 * Create an instance of {@link SubFlowCallNodeType }
	 * 
	 */
	public SubFlowCallNodeType createSubFlowCallNodeType()
	{
		return new SubFlowCallNodeType();
	}

	/**
	 * Create an instance of {@link GetJDBCLibraryResourcesResponse }
	 * 
	 */
	public GetJDBCLibraryResourcesResponse createGetJDBCLibraryResourcesResponse()
	{
		return new GetJDBCLibraryResourcesResponse();
	}

	/**
	 * Create an instance of {@link ReplyNodeType }
	 * 
	 */
	public ReplyNodeType createReplyNodeType()
	{
		return new ReplyNodeType();
	}

	/**
	 * Create an instance of {@link JDBCLibraryResource }
	 * 
	 */
	public JDBCLibraryResource createJDBCLibraryResource()
	{
		return new JDBCLibraryResource();
	}

	/**
	 * Create an instance of {@link GetHTTPConnectionResource }
	 * 
	 */
	public GetHTTPConnectionResource createGetHTTPConnectionResource()
	{
		return new GetHTTPConnectionResource();
	}

	/**
	 * Create an instance of {@link LibraryTableType }
	 * 
	 */
	public LibraryTableType createLibraryTableType()
	{
		return new LibraryTableType();
	}

	/**
	 * Create an instance of {@link FloatArray }
	 * 
	 */
	public FloatArray createFloatArray()
	{
		return new FloatArray();
	}

	/**
	 * Create an instance of {@link EventType }
	 * 
	 */
	public EventType createEventType()
	{
		return new EventType();
	}

	/**
	 * Create an instance of {@link ActivityDefinition }
	 * 
	 */
	public ActivityDefinition createActivityDefinition()
	{
		return new ActivityDefinition();
	}

	/**
	 * Create an instance of {@link GetActivityMethodSummaries }
	 * 
	 */
	public GetActivityMethodSummaries createGetActivityMethodSummaries()
	{
		return new GetActivityMethodSummaries();
	}

	/**
	 * Create an instance of {@link GetActivityMethodResponse }
	 * 
	 */
	public GetActivityMethodResponse createGetActivityMethodResponse()
	{
		return new GetActivityMethodResponse();
	}

	/**
	 * Create an instance of {@link StringArray.Val }
	 * 
	 */
	public StringArray.Val createStringArrayVal()
	{
		return new StringArray.Val();
	}

	/**
	 * Create an instance of {@link HeaderResponseType }
	 * 
	 */
	public HeaderResponseType createHeaderResponseType()
	{
		return new HeaderResponseType();
	}

	/**
	 * Create an instance of {@link TableArray }
	 * 
	 */
	public TableArray createTableArray()
	{
		return new TableArray();
	}

	/**
	 * Create an instance of {@link IntArray }
	 * 
	 */
	public IntArray createIntArray()
	{
		return new IntArray();
	}

	/**
	 * Create an instance of {@link PutFlowResponse }
	 * 
	 */
	public PutFlowResponse createPutFlowResponse()
	{
		return new PutFlowResponse();
	}

	/**
	 * Create an instance of {@link FlowDefinition }
	 * 
	 */
	public FlowDefinition createFlowDefinition()
	{
		return new FlowDefinition();
	}

	/**
	 * Create an instance of {@link ActivityMethodBodyType }
	 * 
	 */
	public ActivityMethodBodyType createActivityMethodBodyType()
	{
		return new ActivityMethodBodyType();
	}

	/**
	 * Create an instance of {@link PutHTTPConnectionResource }
	 * 
	 */
	public PutHTTPConnectionResource createPutHTTPConnectionResource()
	{
		return new PutHTTPConnectionResource();
	}

	/**
	 * Create an instance of {@link PutJDBCConnectionResource }
	 * 
	 */
	public PutJDBCConnectionResource createPutJDBCConnectionResource()
	{
		return new PutJDBCConnectionResource();
	}

	/**
	 * Create an instance of {@link DateTime }
	 * 
	 */
	public DateTime createDateTime()
	{
		return new DateTime();
	}

	/**
	 * Create an instance of {@link GenerateActivityFromDataStepResponse }
	 * 
	 */
	public GenerateActivityFromDataStepResponse createGenerateActivityFromDataStepResponse()
	{
		return new GenerateActivityFromDataStepResponse();
	}

	/**
	 * Create an instance of {@link TableDataType }
	 * 
	 */
	public TableDataType createTableDataType()
	{
		return new TableDataType();
	}

	/**
	 * Create an instance of {@link PublishActivity }
	 * 
	 */
	public PublishActivity createPublishActivity()
	{
		return new PublishActivity();
	}

	/**
	 * Create an instance of {@link NamedObjectMapType }
	 * 
	 */
	public NamedObjectMapType createNamedObjectMapType()
	{
		return new NamedObjectMapType();
	}

	/**
	 * Create an instance of {@link TestResponse }
	 * 
	 */
	public TestResponse createTestResponse()
	{
		return new TestResponse();
	}

	/**
	 * Create an instance of {@link BooleanArray.Val }
	 * 
	 */
	public BooleanArray.Val createBooleanArrayVal()
	{
		return new BooleanArray.Val();
	}

	/**
	 * Create an instance of {@link GenerateActivityFromDataStep }
	 * 
	 */
	public GenerateActivityFromDataStep createGenerateActivityFromDataStep()
	{
		return new GenerateActivityFromDataStep();
	}

	/**
	 * Create an instance of {@link GetActivitySummaries }
	 * 
	 */
	public GetActivitySummaries createGetActivitySummaries()
	{
		return new GetActivitySummaries();
	}

	/**
	 * Create an instance of {@link FaultMessagesType }
	 * 
	 */
	public FaultMessagesType createFaultMessagesType()
	{
		return new FaultMessagesType();
	}

	/**
	 * Create an instance of {@link ActivityMethodDefinitionType }
	 * 
	 */
	public ActivityMethodDefinitionType createActivityMethodDefinitionType()
	{
		return new ActivityMethodDefinitionType();
	}

	/**
	 * Create an instance of {@link PutActivity }
	 * 
	 */
	public PutActivity createPutActivity()
	{
		return new PutActivity();
	}

	/**
	 * Create an instance of {@link GetActivityMethod }
	 * 
	 */
	public GetActivityMethod createGetActivityMethod()
	{
		return new GetActivityMethod();
	}

	/**
	 * Create an instance of {@link TransitionType }
	 * 
	 */
	public TransitionType createTransitionType()
	{
		return new TransitionType();
	}

	/**
	 * Create an instance of {@link GenerateActivityFromDS2Response }
	 * 
	 */
	public GenerateActivityFromDS2Response createGenerateActivityFromDS2Response()
	{
		return new GenerateActivityFromDS2Response();
	}

	/**
	 * Create an instance of {@link JDBCConnectionResource }
	 * 
	 */
	public JDBCConnectionResource createJDBCConnectionResource()
	{
		return new JDBCConnectionResource();
	}

	/**
	 * Create an instance of {@link VariableDefinitionType }
	 * 
	 */
	public VariableDefinitionType createVariableDefinitionType()
	{
		return new VariableDefinitionType();
	}

	/**
	 * Create an instance of {@link GetSimulationStatus }
	 * 
	 */
	public GetSimulationStatus createGetSimulationStatus()
	{
		return new GetSimulationStatus();
	}

	/**
	 * Create an instance of {@link GetGlobalVariable }
	 * 
	 */
	public GetGlobalVariable createGetGlobalVariable()
	{
		return new GetGlobalVariable();
	}

	/**
	 * Create an instance of {@link JDBCConnectionJNDIType }
	 * 
	 */
	public JDBCConnectionJNDIType createJDBCConnectionJNDIType()
	{
		return new JDBCConnectionJNDIType();
	}

	/**
	 * Create an instance of {@link ActivityResourceRequirementType }
	 * 
	 */
	public ActivityResourceRequirementType createActivityResourceRequirementType()
	{
		return new ActivityResourceRequirementType();
	}

	/**
	 * Create an instance of {@link Validate }
	 * 
	 */
	public Validate createValidate()
	{
		return new Validate();
	}

	/**
	 * Create an instance of {@link Body }
	 * 
	 */
	public Body createBody()
	{
		return new Body();
	}

	/**
	 * Create an instance of {@link GetEvents }
	 * 
	 */
	public GetEvents createGetEvents()
	{
		return new GetEvents();
	}

	/**
	 * Create an instance of {@link GetHTTPConnectionResourceResponse }
	 * 
	 */
	public GetHTTPConnectionResourceResponse createGetHTTPConnectionResourceResponse()
	{
		return new GetHTTPConnectionResourceResponse();
	}

	/**
	 * Create an instance of {@link ValidateExpressionType }
	 * 
	 */
	public ValidateExpressionType createValidateExpressionType()
	{
		return new ValidateExpressionType();
	}

	/**
	 * Create an instance of {@link String }
	 * 
	 */
	public String createString()
	{
		// The element methods below write java.lang.String in full wherever plain text is meant.
		// Keep that qualification when editing them, so they do not pick up the String type named
		// here.
		return new String();
	}

	/**
	 * Create an instance of {@link RemoveActivityMethodResponse }
	 * 
	 */
	public RemoveActivityMethodResponse createRemoveActivityMethodResponse()
	{
		return new RemoveActivityMethodResponse();
	}

	/**
	 * Create an instance of {@link PutActivityResponse }
	 * 
	 */
	public PutActivityResponse createPutActivityResponse()
	{
		return new PutActivityResponse();
	}

	/**
	 * Create an instance of {@link GetSimulationStatusResponse }
	 * 
	 */
	public GetSimulationStatusResponse createGetSimulationStatusResponse()
	{
		return new GetSimulationStatusResponse();
	}

	/**
	 * Create an instance of {@link PutActivityMethod }
	 * 
	 */
	public PutActivityMethod createPutActivityMethod()
	{
		return new PutActivityMethod();
	}

	/**
	 * Create an instance of {@link EchoResponse }
	 * 
	 */
	public EchoResponse createEchoResponse()
	{
		return new EchoResponse();
	}

	/**
	 * Create an instance of {@link FlowSummaryType }
	 * 
	 */
	public FlowSummaryType createFlowSummaryType()
	{
		return new FlowSummaryType();
	}

	/**
	 * Create an instance of {@link GetWSConnectionResource }
	 * 
	 */
	public GetWSConnectionResource createGetWSConnectionResource()
	{
		return new GetWSConnectionResource();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ActivityName")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<java.lang.String> createActivityName(java.lang.String value)
	{
		// NormalizedStringAdapter changes text only on unmarshal. Every tab, carriage return and
		// line feed becomes one space. For example, a name read as "Order\tFlow" arrives as "Order
		// Flow", and its length stays 10. Marshal returns the string exactly as given. So a name
		// set with a line break goes out with the break and comes back with a space, and comparing
		// the sent name with the read one then fails.
		return new JAXBElement<java.lang.String>(_ActivityName_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SimulationDescriptionType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SimulationDescription")
	public JAXBElement<SimulationDescriptionType> createSimulationDescription(SimulationDescriptionType value)
	{
		// The third argument is the scope. Null makes this a global element, recorded by JAXB as
		// JAXBElement.GlobalScope, so it can stand as a document root or be referenced from any
		// type. The value may be null. The element is then nil and marshals with xsi:nil="true",
		// and reading such an element gives back a JAXBElement whose value is null. The same holds
		// for every element method in this class.
		return new JAXBElement<SimulationDescriptionType>(_SimulationDescription_QNAME, SimulationDescriptionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidateExpressionResponseType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateTransitionExpressionResponse")
	public JAXBElement<ValidateExpressionResponseType> createValidateTransitionExpressionResponse(ValidateExpressionResponseType value)
	{
		// ValidateExpressionResponseType backs three element names here:
		// ValidateTransitionExpressionResponse, ValidateCodeNodeStatementResponse and
		// ValidateAssignmentStatementResponse. The Java object carries no element name of its own,
		// so the QName chosen by this method is all that tells the peer which reply it got.
		// Calling the wrong one of the three compiles and marshals cleanly, but it sends a
		// differently named element.
		return new JAXBElement<ValidateExpressionResponseType>(_ValidateTransitionExpressionResponse_QNAME, ValidateExpressionResponseType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FaultException }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Fault")
	public JAXBElement<FaultException> createFault(FaultException value)
	{
		// The Fault element takes a FaultException instance as its value, the class built by
		// createFaultException. This method only wraps the object as element data and does not
		// throw it.
		return new JAXBElement<FaultException>(_Fault_QNAME, FaultException.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "DS2Code")
	public JAXBElement<java.lang.String> createDS2Code(java.lang.String value)
	{
		// Unlike the name elements, this one declares no whitespace adapter. Line breaks and tabs
		// in the code text therefore pass through unmarshalling unchanged. Adding
		// NormalizedStringAdapter here would turn each line break into a space and run the lines
		// together.
		return new JAXBElement<java.lang.String>(_DS2Code_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "FlowName")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<java.lang.String> createFlowName(java.lang.String value)
	{
		// Same adapter as ActivityName, so tabs and line breaks in a flow name become spaces when
		// the element is read.
		return new JAXBElement<java.lang.String>(_FlowName_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Name")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<java.lang.String> createName(java.lang.String value)
	{
		// Name is a bare local name, but it still lives in this schema namespace, so it does not
		// match a Name element from any other namespace. Whitespace is normalized on read, as for
		// ActivityName.
		return new JAXBElement<java.lang.String>(_Name_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidateExpressionResponseType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateCodeNodeStatementResponse")
	public JAXBElement<ValidateExpressionResponseType> createValidateCodeNodeStatementResponse(ValidateExpressionResponseType value)
	{
		// Same value type as ValidateTransitionExpressionResponse and
		// ValidateAssignmentStatementResponse. Only the QName set here marks this as the code node
		// reply.
		return new JAXBElement<ValidateExpressionResponseType>(_ValidateCodeNodeStatementResponse_QNAME, ValidateExpressionResponseType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FaultMessagesType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "FaultMessages")
	public JAXBElement<FaultMessagesType> createFaultMessages(FaultMessagesType value)
	{
		return new JAXBElement<FaultMessagesType>(_FaultMessages_QNAME, FaultMessagesType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EventResponseType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "EventResponse")
	public JAXBElement<EventResponseType> createEventResponse(EventResponseType value)
	{
		return new JAXBElement<EventResponseType>(_EventResponse_QNAME, EventResponseType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "FaultMessage")
	public JAXBElement<java.lang.String> createFaultMessage(java.lang.String value)
	{
		// No adapter is declared, so a message with line breaks reads back exactly as sent, with
		// no spaces put in their place.
		return new JAXBElement<java.lang.String>(_FaultMessage_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FlowSummaryType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "FlowSummary")
	public JAXBElement<FlowSummaryType> createFlowSummary(FlowSummaryType value)
	{
		return new JAXBElement<FlowSummaryType>(_FlowSummary_QNAME, FlowSummaryType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ActivityMethodDefinitionType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ActivityMethodDefinition")
	public JAXBElement<ActivityMethodDefinitionType> createActivityMethodDefinition(ActivityMethodDefinitionType value)
	{
		// The second argument is the declared type. If the value's runtime class is a subclass of
		// it, the marshaller adds an xsi:type attribute naming that subclass. A reader can then
		// resolve it only if the subclass is in its JAXBContext.
		return new JAXBElement<ActivityMethodDefinitionType>(_ActivityMethodDefinition_QNAME, ActivityMethodDefinitionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EventType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "EventOneWay")
	public JAXBElement<EventType> createEventOneWay(EventType value)
	{
		// EventType backs both EventOneWay and Event. The element name is the only difference on
		// the wire, so picking this method rather than createEvent changes which element the
		// receiver gets.
		return new JAXBElement<EventType>(_EventOneWay_QNAME, EventType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.Boolean }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Overwrite")
	public JAXBElement<java.lang.Boolean> createOverwrite(java.lang.Boolean value)
	{
		// java.lang.Boolean is written in full because the unqualified Boolean in this package is
		// another class. A null value gives a nil Overwrite element, which unmarshals back as a
		// null value, not as false.
		return new JAXBElement<java.lang.Boolean>(_Overwrite_QNAME, java.lang.Boolean.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DS2GenerationResultType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "DS2GenerationResult")
	public JAXBElement<DS2GenerationResultType> createDS2GenerationResult(DS2GenerationResultType value)
	{
		return new JAXBElement<DS2GenerationResultType>(_DS2GenerationResult_QNAME, DS2GenerationResultType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SimulationType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Simulation")
	public JAXBElement<SimulationType> createSimulation(SimulationType value)
	{
		return new JAXBElement<SimulationType>(_Simulation_QNAME, SimulationType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EventType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Event")
	public JAXBElement<EventType> createEvent(EventType value)
	{
		// Same EventType as EventOneWay. The QName set here is what names the element Event.
		return new JAXBElement<EventType>(_Event_QNAME, EventType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SubFlowName")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<java.lang.String> createSubFlowName(java.lang.String value)
	{
		// Whitespace is normalized on read, as for FlowName. A sub flow name sent with a line
		// break therefore arrives with a space, and it then differs from a FlowName read without
		// the adapter only if the other side skipped it.
		return new JAXBElement<java.lang.String>(_SubFlowName_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link VariableDefinitionType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ProcessVariable")
	public JAXBElement<VariableDefinitionType> createProcessVariable(VariableDefinitionType value)
	{
		// The element name ProcessVariable is bound to VariableDefinitionType, so objects from
		// createVariableDefinitionType are what go here.
		return new JAXBElement<VariableDefinitionType>(_ProcessVariable_QNAME, VariableDefinitionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.Boolean }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Result")
	public JAXBElement<java.lang.Boolean> createResult(java.lang.Boolean value)
	{
		// As with Overwrite, the boxed java.lang.Boolean allows null. That yields a nil Result,
		// which reads back as null rather than false.
		return new JAXBElement<java.lang.Boolean>(_Result_QNAME, java.lang.Boolean.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SimulationStatusType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SimulationStatus")
	public JAXBElement<SimulationStatusType> createSimulationStatus(SimulationStatusType value)
	{
		return new JAXBElement<SimulationStatusType>(_SimulationStatus_QNAME, SimulationStatusType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ActivityMethodSummaryType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ActivityMethodSummary")
	public JAXBElement<ActivityMethodSummaryType> createActivityMethodSummary(ActivityMethodSummaryType value)
	{
		// This element wraps ActivityMethodSummaryType, the type returned by
		// createActivityMethodSummaryType, not the definition type of ActivityMethodDefinition.
		return new JAXBElement<ActivityMethodSummaryType>(_ActivityMethodSummary_QNAME, ActivityMethodSummaryType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ParserErrorType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ParserError")
	public JAXBElement<ParserErrorType> createParserError(ParserErrorType value)
	{
		return new JAXBElement<ParserErrorType>(_ParserError_QNAME, ParserErrorType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Expression")
	public JAXBElement<java.lang.String> createExpression(java.lang.String value)
	{
		// No adapter is declared, so an expression spread over several lines keeps its line breaks
		// and tabs when read back.
		return new JAXBElement<java.lang.String>(_Expression_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Long }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SimulationId")
	public JAXBElement<Long> createSimulationId(Long value)
	{
		// Long is boxed, so a null id is accepted here. It marshals as an element marked xsi:nil,
		// not as an absent element, so a reader sees the element present with no id in it.
		return new JAXBElement<Long>(_SimulationId_QNAME, Long.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "MethodName")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<java.lang.String> createMethodName(java.lang.String value)
	{
		// Tabs and line breaks in the method name become spaces on unmarshal. Marshalling leaves
		// them as they are.
		return new JAXBElement<java.lang.String>(_MethodName_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidateExpressionResponseType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateAssignmentStatementResponse")
	public JAXBElement<ValidateExpressionResponseType> createValidateAssignmentStatementResponse(ValidateExpressionResponseType value)
	{
		// Same value type as the two other validation replies. Only this QName marks it as the
		// assignment statement reply.
		return new JAXBElement<ValidateExpressionResponseType>(_ValidateAssignmentStatementResponse_QNAME, ValidateExpressionResponseType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ActivitySummaryType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ActivitySummary")
	public JAXBElement<ActivitySummaryType> createActivitySummary(ActivitySummaryType value)
	{
		return new JAXBElement<ActivitySummaryType>(_ActivitySummary_QNAME, ActivitySummaryType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidateExpressionType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateCodeNodeStatement")
	public JAXBElement<ValidateExpressionType> createValidateCodeNodeStatement(ValidateExpressionType value)
	{
		// ValidateExpressionType is shared with ValidateTransitionExpression. Which request the
		// receiver sees depends only on the QName passed here, not on anything inside the value.
		return new JAXBElement<ValidateExpressionType>(_ValidateCodeNodeStatement_QNAME, ValidateExpressionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link HandledFaultDetails }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "HandledFault")
	public JAXBElement<HandledFaultDetails> createHandledFault(HandledFaultDetails value)
	{
		return new JAXBElement<HandledFaultDetails>(_HandledFault_QNAME, HandledFaultDetails.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DataType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Data")
	public JAXBElement<DataType> createData(DataType value)
	{
		return new JAXBElement<DataType>(_Data_QNAME, DataType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "TopFlowName")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<java.lang.String> createTopFlowName(java.lang.String value)
	{
		// Same normalization as FlowName and SubFlowName. A top flow name read back has no tabs or
		// line breaks, even if it was sent with them.
		return new JAXBElement<java.lang.String>(_TopFlowName_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidationResultType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidationResult")
	public JAXBElement<ValidationResultType> createValidationResult(ValidationResultType value)
	{
		return new JAXBElement<ValidationResultType>(_ValidationResult_QNAME, ValidationResultType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidateExpressionType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateTransitionExpression")
	public JAXBElement<ValidateExpressionType> createValidateTransitionExpression(ValidateExpressionType value)
	{
		// Shares ValidateExpressionType with ValidateCodeNodeStatement, so the choice of this
		// method is the only thing that makes the request a transition expression check.
		return new JAXBElement<ValidateExpressionType>(_ValidateTransitionExpression_QNAME, ValidateExpressionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ProcessVariableName")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<java.lang.String> createProcessVariableName(java.lang.String value)
	{
		// Whitespace is normalized on read here, while the ProcessVariable element itself goes
		// through no adapter.
		return new JAXBElement<java.lang.String>(_ProcessVariableName_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SMRFolder")
	public JAXBElement<java.lang.String> createSMRFolder(java.lang.String value)
	{
		// No adapter is declared, so tabs and line breaks in the folder text survive unmarshalling
		// unchanged.
		return new JAXBElement<java.lang.String>(_SMRFolder_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ResourceName")
	@XmlJavaTypeAdapter(NormalizedStringAdapter.class)
	public JAXBElement<java.lang.String> createResourceName(java.lang.String value)
	{
		// Adapter applied on read, so a resource name differs from the same text sent as a
		// RepositoryName whenever it holds tabs or line breaks.
		return new JAXBElement<java.lang.String>(_ResourceName_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link java.lang.String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "RepositoryName")
	public JAXBElement<java.lang.String> createRepositoryName(java.lang.String value)
	{
		// Unlike ResourceName, this element has no adapter. A repository name containing a tab
		// reads back with the tab, while the same text sent as a ResourceName reads back with a
		// space.
		return new JAXBElement<java.lang.String>(_RepositoryName_QNAME, java.lang.String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DecisionLogicTargets }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "DecisionLogicTarget")
	public JAXBElement<DecisionLogicTargets> createDecisionLogicTarget(DecisionLogicTargets value)
	{
		// The element name is the singular DecisionLogicTarget while the value type is
		// DecisionLogicTargets. The QName, not the type name, decides what is written to the XML.
		return new JAXBElement<DecisionLogicTargets>(_DecisionLogicTarget_QNAME, DecisionLogicTargets.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SASOperationResultType }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SASOperationResult")
	public JAXBElement<SASOperationResultType> createSASOperationResult(SASOperationResultType value)
	{
		return new JAXBElement<SASOperationResultType>(_SASOperationResult_QNAME, SASOperationResultType.class, null, value);
	}

}
