/*
 * Acts as the JAXB registry for the bound classes of this package: a JAXBContext given this class,
 * or built from the package name, reads the @XmlElementDecl methods to learn which global elements
 * map to which Java types. The no-argument create methods each return a new instance of one bound
 * type, including static nested types such as SimulationStatusType.ActivityMap, so callers can
 * build object trees without calling constructors directly. The element methods wrap a value in a
 * JAXBElement whose QName comes from the static constants, and that QName decides the tag written
 * on output, which matters where several elements share one value type. The only state is those
 * immutable QName constants, built once when the class loads, so the methods need no call order
 * and one instance can serve any number of callers. Eight string elements read their text through
 * NormalizedStringAdapter, which turns tabs, carriage returns and line feeds into spaces.
 */
package com.ralnoro.rtdm.designserver.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _ActivityName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ActivityName");
    /**
     * Static and final, so the QName is built once at class initialisation and reused by every
     * SimulationDescription wrapper this factory creates. QName is immutable, so sharing one
     * instance across all calls and threads needs no copying.
     */
    private static final QName _SimulationDescription_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SimulationDescription");
    private static final QName _ValidateTransitionExpressionResponse_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateTransitionExpressionResponse");
    private static final QName _Fault_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Fault");
    private static final QName _DS2Code_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "DS2Code");
    private static final QName _FlowName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "FlowName");
    /**
     * The local part here is just Name. QName equality compares namespace URI and local part and
     * ignores the prefix, so only the namespace keeps this element apart from a Name element in
     * any other namespace.
     */
    private static final QName _Name_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Name");
    private static final QName _ValidateCodeNodeStatementResponse_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateCodeNodeStatementResponse");
    private static final QName _FaultMessages_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "FaultMessages");
    private static final QName _EventResponse_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "EventResponse");
    private static final QName _FaultMessage_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "FaultMessage");
    private static final QName _FlowSummary_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "FlowSummary");
    private static final QName _ActivityMethodDefinition_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ActivityMethodDefinition");
    /**
     * EventOneWay and Event, a few constants down, carry the same value type, EventType. This
     * QName alone decides which of the two tags an EventType value is written under.
     */
    private static final QName _EventOneWay_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "EventOneWay");
    /**
     * Overwrite and Result both wrap java.lang.Boolean, so the choice between these two QNames,
     * not the value, separates the two elements.
     */
    private static final QName _Overwrite_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Overwrite");
    private static final QName _DS2GenerationResult_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "DS2GenerationResult");
    private static final QName _Simulation_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Simulation");
    private static final QName _Event_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Event");
    private static final QName _SubFlowName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SubFlowName");
    private static final QName _ProcessVariable_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ProcessVariable");
    private static final QName _Result_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Result");
    private static final QName _SimulationStatus_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SimulationStatus");
    private static final QName _ActivityMethodSummary_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ActivityMethodSummary");
    private static final QName _ParserError_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ParserError");
    private static final QName _Expression_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Expression");
    /**
     * SimulationId is the only element here whose value is a java.lang.Long, so its text must
     * parse as a signed 64-bit integer.
     */
    private static final QName _SimulationId_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SimulationId");
    private static final QName _MethodName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "MethodName");
    private static final QName _ValidateAssignmentStatementResponse_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateAssignmentStatementResponse");
    private static final QName _ActivitySummary_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ActivitySummary");
    private static final QName _ValidateCodeNodeStatement_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateCodeNodeStatement");
    private static final QName _HandledFault_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "HandledFault");
    private static final QName _Data_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "Data");
    private static final QName _TopFlowName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "TopFlowName");
    private static final QName _ValidationResult_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidationResult");
    private static final QName _ValidateTransitionExpression_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ValidateTransitionExpression");
    private static final QName _ProcessVariableName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ProcessVariableName");
    private static final QName _SMRFolder_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SMRFolder");
    private static final QName _ResourceName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "ResourceName");
    private static final QName _RepositoryName_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "RepositoryName");
    private static final QName _DecisionLogicTarget_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "DecisionLogicTarget");
    private static final QName _SASOperationResult_QNAME = new QName("http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", "SASOperationResult");

    /**
     * Like every no-argument factory in the class, this returns a new object on each call, with
     * nothing cached or pooled. The caller owns the result and can mutate it without affecting
     * objects handed to other callers.
     */
    public GetJDBCLibraryResourceResponse createGetJDBCLibraryResourceResponse() {
        return new GetJDBCLibraryResourceResponse();
    }

    /**
     * SimulationStatusType.ActivityMap is created with new and no enclosing instance, which Java
     * allows only for a static nested class. The EventCount and NodeCount factories below follow
     * the same rule.
     */
    public SimulationStatusType.ActivityMap createSimulationStatusTypeActivityMap() {
        return new SimulationStatusType.ActivityMap();
    }

    /**
     * No import brings in a date type and DateTime is not in java.lang, so the unqualified name
     * resolves to a DateTime class of this package, not a java.time or javax.xml.datatype class.
     */
    public DateTime createDateTime() {
        return new DateTime();
    }

    /**
     * Factories for nested types join the outer and inner names, so TableArray.Val gets
     * createTableArrayVal. IntArray, BooleanArray, FloatArray, DateTimeArray and StringArray each
     * have a matching Val factory further down.
     */
    public TableArray createTableArray() {
        return new TableArray();
    }

    public TableArray.Val createTableArrayVal() {
        return new TableArray.Val();
    }

    public GetActivity createGetActivity() {
        return new GetActivity();
    }

    public EV2PVMapType createEV2PVMapType() {
        return new EV2PVMapType();
    }

    public PutHTTPConnectionResourceResponse createPutHTTPConnectionResourceResponse() {
        return new PutHTTPConnectionResourceResponse();
    }

    public ActivityMethodDefinitionType createActivityMethodDefinitionType() {
        return new ActivityMethodDefinitionType();
    }

    public GetRepositoryNames createGetRepositoryNames() {
        return new GetRepositoryNames();
    }

    public TestOutput createTestOutput() {
        return new TestOutput();
    }

    public SimulationStatusType.EventCount createSimulationStatusTypeEventCount() {
        return new SimulationStatusType.EventCount();
    }

    /**
     * ConcurrentWaitNodeType has four nested factories here: FirstN, Required, AtLeastN and
     * AutoMerge. They are spread through the class rather than grouped, so search by the outer
     * name to find them all. The outer type has its own factory as well.
     */
    public ConcurrentWaitNodeType.FirstN createConcurrentWaitNodeTypeFirstN() {
        return new ConcurrentWaitNodeType.FirstN();
    }

    public GetActivityMethodResponse createGetActivityMethodResponse() {
        return new GetActivityMethodResponse();
    }

    public GetEvents createGetEvents() {
        return new GetEvents();
    }

    public GetActivityMethodSummaries createGetActivityMethodSummaries() {
        return new GetActivityMethodSummaries();
    }

    public GetGlobalVariablesResponse createGetGlobalVariablesResponse() {
        return new GetGlobalVariablesResponse();
    }

    public Echo createEcho() {
        return new Echo();
    }

    public GetEvent createGetEvent() {
        return new GetEvent();
    }

    /**
     * Required is one of the ConcurrentWaitNodeType nested classes. Like FirstN it is instantiated
     * without an outer object, so it must stay a static nested class for this line to compile.
     */
    public ConcurrentWaitNodeType.Required createConcurrentWaitNodeTypeRequired() {
        return new ConcurrentWaitNodeType.Required();
    }

    public PutGlobalVariableResponse createPutGlobalVariableResponse() {
        return new PutGlobalVariableResponse();
    }

    public PublishDecisionLogicObject createPublishDecisionLogicObject() {
        return new PublishDecisionLogicObject();
    }

    public GenerateActivityFromDS2Response createGenerateActivityFromDS2Response() {
        return new GenerateActivityFromDS2Response();
    }

    public RemoveActivity createRemoveActivity() {
        return new RemoveActivity();
    }

    public GetGlobalVariables createGetGlobalVariables() {
        return new GetGlobalVariables();
    }

    /**
     * HeaderType has a nested SimulationDate, built by createHeaderTypeSimulationDate near the end
     * of the no-argument factories. Creating a HeaderType here returns only the outer object.
     */
    public HeaderType createHeaderType() {
        return new HeaderType();
    }

    public DS2GenerationResultType createDS2GenerationResultType() {
        return new DS2GenerationResultType();
    }

    public RemoveActivityResponse createRemoveActivityResponse() {
        return new RemoveActivityResponse();
    }

    public GetActivityMethodSummariesResponse createGetActivityMethodSummariesResponse() {
        return new GetActivityMethodSummariesResponse();
    }

    public SubmitSimulationResponse createSubmitSimulationResponse() {
        return new SubmitSimulationResponse();
    }

    /**
     * HTTPConnectionResource and HTTPConnection, just below, are two distinct classes with
     * separate factories. Make sure changes to one binding are not assumed to reach the other.
     */
    public HTTPConnectionResource createHTTPConnectionResource() {
        return new HTTPConnectionResource();
    }

    public HTTPConnection createHTTPConnection() {
        return new HTTPConnection();
    }

    public ED2FPMapType createED2FPMapType() {
        return new ED2FPMapType();
    }

    public CheckForDecisionLogicObject createCheckForDecisionLogicObject() {
        return new CheckForDecisionLogicObject();
    }

    public TableType createTableType() {
        return new TableType();
    }

    public StringArray createStringArray() {
        return new StringArray();
    }

    public ValidateExpressionResponseType createValidateExpressionResponseType() {
        return new ValidateExpressionResponseType();
    }

    public DropActivity createDropActivity() {
        return new DropActivity();
    }

    public RemoveFlowResponse createRemoveFlowResponse() {
        return new RemoveFlowResponse();
    }

    /**
     * NodeCount is the third static nested class of SimulationStatusType with its own factory,
     * alongside ActivityMap and EventCount.
     */
    public SimulationStatusType.NodeCount createSimulationStatusTypeNodeCount() {
        return new SimulationStatusType.NodeCount();
    }

    public GetJDBCLibraryResources createGetJDBCLibraryResources() {
        return new GetJDBCLibraryResources();
    }

    public ManagedObjectType createManagedObjectType() {
        return new ManagedObjectType();
    }

    public GetJDBCConnectionResourceResponse createGetJDBCConnectionResourceResponse() {
        return new GetJDBCConnectionResourceResponse();
    }

    public GetFlowSummaries createGetFlowSummaries() {
        return new GetFlowSummaries();
    }

    public ActivityMethodBodyType createActivityMethodBodyType() {
        return new ActivityMethodBodyType();
    }

    /**
     * java.lang.Boolean has no public no-argument constructor, so the unqualified Boolean here can
     * only be a Boolean class of this package, which shadows java.lang. The element methods such
     * as createOverwrite write java.lang.Boolean in full for that reason.
     */
    public Boolean createBoolean() {
        return new Boolean();
    }

    public GetJDBCConnectionResource createGetJDBCConnectionResource() {
        return new GetJDBCConnectionResource();
    }

    public SimulationStatusType createSimulationStatusType() {
        return new SimulationStatusType();
    }

    /**
     * The outer ConcurrentWaitNodeType has a factory of its own. Its nested FirstN, Required,
     * AtLeastN and AutoMerge objects come from their own methods.
     */
    public ConcurrentWaitNodeType createConcurrentWaitNodeType() {
        return new ConcurrentWaitNodeType();
    }

    public GetWSConnectionResourcesResponse createGetWSConnectionResourcesResponse() {
        return new GetWSConnectionResourcesResponse();
    }

    public WSConnection createWSConnection() {
        return new WSConnection();
    }

    public PutActivityMethodResponse createPutActivityMethodResponse() {
        return new PutActivityMethodResponse();
    }

    public RemoveSystemResourceResponse createRemoveSystemResourceResponse() {
        return new RemoveSystemResourceResponse();
    }

    public ValidationResultType createValidationResultType() {
        return new ValidationResultType();
    }

    public EventResponseType createEventResponseType() {
        return new EventResponseType();
    }

    public GetHTTPConnectionResourcesResponse createGetHTTPConnectionResourcesResponse() {
        return new GetHTTPConnectionResourcesResponse();
    }

    public Body createBody() {
        return new Body();
    }

    public AssignmentNodeType createAssignmentNodeType() {
        return new AssignmentNodeType();
    }

    public Table createTable() {
        return new Table();
    }

    public GetWSConnectionResources createGetWSConnectionResources() {
        return new GetWSConnectionResources();
    }

    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    public GetGlobalVariableResponse createGetGlobalVariableResponse() {
        return new GetGlobalVariableResponse();
    }

    public PutActivity createPutActivity() {
        return new PutActivity();
    }

    /**
     * IntArray.Val follows the same joined-name pattern as TableArray.Val. Its outer IntArray is
     * built by createIntArray a little further down.
     */
    public IntArray.Val createIntArrayVal() {
        return new IntArray.Val();
    }

    public DataType createDataType() {
        return new DataType();
    }

    public HeaderResponseType createHeaderResponseType() {
        return new HeaderResponseType();
    }

    public ParserErrorType createParserErrorType() {
        return new ParserErrorType();
    }

    public CodeNodeType createCodeNodeType() {
        return new CodeNodeType();
    }

    public ActivityResourceRequirementType createActivityResourceRequirementType() {
        return new ActivityResourceRequirementType();
    }

    public PutWSConnectionResource createPutWSConnectionResource() {
        return new PutWSConnectionResource();
    }

    public PublishActivity createPublishActivity() {
        return new PublishActivity();
    }

    public GetFlow createGetFlow() {
        return new GetFlow();
    }

    public RemoveGlobalVariableResponse createRemoveGlobalVariableResponse() {
        return new RemoveGlobalVariableResponse();
    }

    public PublishDecisionLogicObjectResponse createPublishDecisionLogicObjectResponse() {
        return new PublishDecisionLogicObjectResponse();
    }

    public GetActivitySummaries createGetActivitySummaries() {
        return new GetActivitySummaries();
    }

    public SubmitSimulation createSubmitSimulation() {
        return new SubmitSimulation();
    }

    public GetFlowResponse createGetFlowResponse() {
        return new GetFlowResponse();
    }

    /**
     * FaultException is built here with a no-argument constructor like any other bound type. The
     * Fault element method near the end wraps an instance as element content so it can be
     * marshalled as XML.
     */
    public FaultException createFaultException() {
        return new FaultException();
    }

    public BooleanArray.Val createBooleanArrayVal() {
        return new BooleanArray.Val();
    }

    public IntArray createIntArray() {
        return new IntArray();
    }

    public ActivityMethodSummaryType createActivityMethodSummaryType() {
        return new ActivityMethodSummaryType();
    }

    public RemoveActivityMethodResponse createRemoveActivityMethodResponse() {
        return new RemoveActivityMethodResponse();
    }

    /**
     * FlowDefinition is a top-level bound class. It is built the same way as the nested-type
     * factories, with a fresh object returned on every call.
     */
    public FlowDefinition createFlowDefinition() {
        return new FlowDefinition();
    }

    public PV2EVMapType createPV2EVMapType() {
        return new PV2EVMapType();
    }

    /**
     * DateTimeArray.Val is the nested value holder of DateTimeArray, whose factory appears further
     * down. The two are created separately.
     */
    public DateTimeArray.Val createDateTimeArrayVal() {
        return new DateTimeArray.Val();
    }

    public Validate createValidate() {
        return new Validate();
    }

    public PV2AVMapType createPV2AVMapType() {
        return new PV2AVMapType();
    }

    public VariableDefinitionType createVariableDefinitionType() {
        return new VariableDefinitionType();
    }

    public GlobalValue createGlobalValue() {
        return new GlobalValue();
    }

    public JDBCConnectionJNDIType createJDBCConnectionJNDIType() {
        return new JDBCConnectionJNDIType();
    }

    public GetGlobalVariable createGetGlobalVariable() {
        return new GetGlobalVariable();
    }

    public WSConnectionResource createWSConnectionResource() {
        return new WSConnectionResource();
    }

    public RemoveFlow createRemoveFlow() {
        return new RemoveFlow();
    }

    public GetSimulationStatusResponse createGetSimulationStatusResponse() {
        return new GetSimulationStatusResponse();
    }

    public PutActivityResponse createPutActivityResponse() {
        return new PutActivityResponse();
    }

    public GV2PVMapType createGV2PVMapType() {
        return new GV2PVMapType();
    }

    public ForwardingNodeType createForwardingNodeType() {
        return new ForwardingNodeType();
    }

    public GetWSConnectionResourceResponse createGetWSConnectionResourceResponse() {
        return new GetWSConnectionResourceResponse();
    }

    public BooleanArray createBooleanArray() {
        return new BooleanArray();
    }

    public GetHTTPConnectionResource createGetHTTPConnectionResource() {
        return new GetHTTPConnectionResource();
    }

    public TraceItem createTraceItem() {
        return new TraceItem();
    }

    public GenerateActivityFromDS2 createGenerateActivityFromDS2() {
        return new GenerateActivityFromDS2();
    }

    public ValidateAssignmentStatement createValidateAssignmentStatement() {
        return new ValidateAssignmentStatement();
    }

    public TestInput createTestInput() {
        return new TestInput();
    }

    public RemoveEventResponse createRemoveEventResponse() {
        return new RemoveEventResponse();
    }

    public JDBCConnectionResource createJDBCConnectionResource() {
        return new JDBCConnectionResource();
    }

    public Test createTest() {
        return new Test();
    }

    public TableRowType createTableRowType() {
        return new TableRowType();
    }

    public PutFlow createPutFlow() {
        return new PutFlow();
    }

    public DataStepVariable createDataStepVariable() {
        return new DataStepVariable();
    }

    public FaultPathDefinitionType createFaultPathDefinitionType() {
        return new FaultPathDefinitionType();
    }

    public EventDefinition createEventDefinition() {
        return new EventDefinition();
    }

    public EchoResponse createEchoResponse() {
        return new EchoResponse();
    }

    public GlobalVariableDefinition createGlobalVariableDefinition() {
        return new GlobalVariableDefinition();
    }

    public GetJDBCConnectionResources createGetJDBCConnectionResources() {
        return new GetJDBCConnectionResources();
    }

    public PutJDBCLibraryResource createPutJDBCLibraryResource() {
        return new PutJDBCLibraryResource();
    }

    public PutGlobalVariable createPutGlobalVariable() {
        return new PutGlobalVariable();
    }

    public EventType createEventType() {
        return new EventType();
    }

    public CheckForDecisionLogicObjectResponse createCheckForDecisionLogicObjectResponse() {
        return new CheckForDecisionLogicObjectResponse();
    }

    /**
     * Int is not a Java keyword or a java.lang class, so this is a plain package type. Its
     * capitalised name sits beside the package's Boolean, Float and String types.
     */
    public Int createInt() {
        return new Int();
    }

    public FaultMessagesType createFaultMessagesType() {
        return new FaultMessagesType();
    }

    public PutWSConnectionResourceResponse createPutWSConnectionResourceResponse() {
        return new PutWSConnectionResourceResponse();
    }

    public PutFlowResponse createPutFlowResponse() {
        return new PutFlowResponse();
    }

    public TestResponse createTestResponse() {
        return new TestResponse();
    }

    public NamedObjectType createNamedObjectType() {
        return new NamedObjectType();
    }

    public GetActivitySummariesResponse createGetActivitySummariesResponse() {
        return new GetActivitySummariesResponse();
    }

    public PutJDBCConnectionResource createPutJDBCConnectionResource() {
        return new PutJDBCConnectionResource();
    }

    public GetActivityResponse createGetActivityResponse() {
        return new GetActivityResponse();
    }

    public SubFlowCallNodeType createSubFlowCallNodeType() {
        return new SubFlowCallNodeType();
    }

    public SimulationType createSimulationType() {
        return new SimulationType();
    }

    /**
     * java.lang.Float has no no-argument constructor, so this unqualified Float must be a class of
     * this package that shadows java.lang.Float inside it.
     */
    public Float createFloat() {
        return new Float();
    }

    public TransitionType createTransitionType() {
        return new TransitionType();
    }

    public PutJDBCLibraryResourceResponse createPutJDBCLibraryResourceResponse() {
        return new PutJDBCLibraryResourceResponse();
    }

    public RemoveSystemResource createRemoveSystemResource() {
        return new RemoveSystemResource();
    }

    public PutHTTPConnectionResource createPutHTTPConnectionResource() {
        return new PutHTTPConnectionResource();
    }

    public FloatArray.Val createFloatArrayVal() {
        return new FloatArray.Val();
    }

    public SimulationDescriptionType createSimulationDescriptionType() {
        return new SimulationDescriptionType();
    }

    public PublishActivityResponse createPublishActivityResponse() {
        return new PublishActivityResponse();
    }

    public PutActivityMethod createPutActivityMethod() {
        return new PutActivityMethod();
    }

    public GetHTTPConnectionResourceResponse createGetHTTPConnectionResourceResponse() {
        return new GetHTTPConnectionResourceResponse();
    }

    public DateTimeArray createDateTimeArray() {
        return new DateTimeArray();
    }

    public DropActivityResponse createDropActivityResponse() {
        return new DropActivityResponse();
    }

    public GetJDBCLibraryResourcesResponse createGetJDBCLibraryResourcesResponse() {
        return new GetJDBCLibraryResourcesResponse();
    }

    public RemoveEvent createRemoveEvent() {
        return new RemoveEvent();
    }

    /**
     * AtLeastN is the third ConcurrentWaitNodeType nested factory, placed far from FirstN and
     * Required, which sit near the top.
     */
    public ConcurrentWaitNodeType.AtLeastN createConcurrentWaitNodeTypeAtLeastN() {
        return new ConcurrentWaitNodeType.AtLeastN();
    }

    public GetEventsResponse createGetEventsResponse() {
        return new GetEventsResponse();
    }

    public GetJDBCConnectionResourcesResponse createGetJDBCConnectionResourcesResponse() {
        return new GetJDBCConnectionResourcesResponse();
    }

    public AR2SRMapType createAR2SRMapType() {
        return new AR2SRMapType();
    }

    public MessageType createMessageType() {
        return new MessageType();
    }

    public ActivityDefinition createActivityDefinition() {
        return new ActivityDefinition();
    }

    public GetWSConnectionResource createGetWSConnectionResource() {
        return new GetWSConnectionResource();
    }

    /**
     * AutoMerge is the last of the four ConcurrentWaitNodeType nested factories in the class.
     */
    public ConcurrentWaitNodeType.AutoMerge createConcurrentWaitNodeTypeAutoMerge() {
        return new ConcurrentWaitNodeType.AutoMerge();
    }

    public GetEventResponse createGetEventResponse() {
        return new GetEventResponse();
    }

    public ActivitySummaryType createActivitySummaryType() {
        return new ActivitySummaryType();
    }

    public GetSimulationStatus createGetSimulationStatus() {
        return new GetSimulationStatus();
    }

    public PoolingControlsType createPoolingControlsType() {
        return new PoolingControlsType();
    }

    public AssignmentNodeEntryType createAssignmentNodeEntryType() {
        return new AssignmentNodeEntryType();
    }

    public JDBCLibraryResource createJDBCLibraryResource() {
        return new JDBCLibraryResource();
    }

    public ValidateExpressionType createValidateExpressionType() {
        return new ValidateExpressionType();
    }

    public FlowSummaryType createFlowSummaryType() {
        return new FlowSummaryType();
    }

    public GetHTTPConnectionResources createGetHTTPConnectionResources() {
        return new GetHTTPConnectionResources();
    }

    /**
     * StringArray.Val is created through the joined-name factory. StringArray itself has its own
     * factory earlier in the class.
     */
    public StringArray.Val createStringArrayVal() {
        return new StringArray.Val();
    }

    public SchedulableNodeType createSchedulableNodeType() {
        return new SchedulableNodeType();
    }

    public ParameterDefinitionType createParameterDefinitionType() {
        return new ParameterDefinitionType();
    }

    public TableDataType createTableDataType() {
        return new TableDataType();
    }

    public GetJDBCLibraryResource createGetJDBCLibraryResource() {
        return new GetJDBCLibraryResource();
    }

    public GetFlowSummariesResponse createGetFlowSummariesResponse() {
        return new GetFlowSummariesResponse();
    }

    public GetActivityMethod createGetActivityMethod() {
        return new GetActivityMethod();
    }

    public GenerateActivityFromDataStepResponse createGenerateActivityFromDataStepResponse() {
        return new GenerateActivityFromDataStepResponse();
    }

    public GetRepositoryNamesResponse createGetRepositoryNamesResponse() {
        return new GetRepositoryNamesResponse();
    }

    public PutJDBCConnectionResourceResponse createPutJDBCConnectionResourceResponse() {
        return new PutJDBCConnectionResourceResponse();
    }

    /**
     * SimulationDate is nested inside HeaderType and instantiated without a HeaderType object, so
     * it is a static nested class.
     */
    public HeaderType.SimulationDate createHeaderTypeSimulationDate() {
        return new HeaderType.SimulationDate();
    }

    public TableColumnType createTableColumnType() {
        return new TableColumnType();
    }

    public PutEvent createPutEvent() {
        return new PutEvent();
    }

    public ReplyNodeType createReplyNodeType() {
        return new ReplyNodeType();
    }

    public JDBCConnectionDetailsType createJDBCConnectionDetailsType() {
        return new JDBCConnectionDetailsType();
    }

    /**
     * There are two levels of nesting here: Output sits inside DataStepMethod, which sits inside
     * DataStepPackage. Every level must be static for new without enclosing instances to compile,
     * and the factory name joins all three names.
     */
    public DataStepPackage.DataStepMethod.Output createDataStepPackageDataStepMethodOutput() {
        return new DataStepPackage.DataStepMethod.Output();
    }

    public HandledFaultDetails createHandledFaultDetails() {
        return new HandledFaultDetails();
    }

    /**
     * A type declared in this package takes precedence over java.lang.String, so this unqualified
     * String resolves in package scope first. The element methods below avoid any ambiguity by
     * writing java.lang.String in full.
     */
    public String createString() {
        return new String();
    }

    public LibraryTableType createLibraryTableType() {
        return new LibraryTableType();
    }

    public GenerateActivityFromDataStep createGenerateActivityFromDataStep() {
        return new GenerateActivityFromDataStep();
    }

    public GenerateDS2PackagesFromFlows createGenerateDS2PackagesFromFlows() {
        return new GenerateDS2PackagesFromFlows();
    }

    public FloatArray createFloatArray() {
        return new FloatArray();
    }

    public DynamicActivityMetadataType createDynamicActivityMetadataType() {
        return new DynamicActivityMetadataType();
    }

    /**
     * Input is the sibling of Output inside DataStepMethod. Each has its own factory, so building
     * one does not call the other.
     */
    public DataStepPackage.DataStepMethod.Input createDataStepPackageDataStepMethodInput() {
        return new DataStepPackage.DataStepMethod.Input();
    }

    public RemoveGlobalVariable createRemoveGlobalVariable() {
        return new RemoveGlobalVariable();
    }

    public GenerateDS2PackagesFromFlowsResponse createGenerateDS2PackagesFromFlowsResponse() {
        return new GenerateDS2PackagesFromFlowsResponse();
    }

    /**
     * DataStepPackage is the outermost of the three DataStepPackage levels. Its nested
     * DataStepMethod, Input and Output have the factories around this one.
     */
    public DataStepPackage createDataStepPackage() {
        return new DataStepPackage();
    }

    public NamedObjectMapType createNamedObjectMapType() {
        return new NamedObjectMapType();
    }

    public RemoveActivityMethod createRemoveActivityMethod() {
        return new RemoveActivityMethod();
    }

    /**
     * DataStepMethod is the middle level. It is created without a DataStepPackage object, which
     * requires it to be a static nested class.
     */
    public DataStepPackage.DataStepMethod createDataStepPackageDataStepMethod() {
        return new DataStepPackage.DataStepMethod();
    }

    public ValidateResponse createValidateResponse() {
        return new ValidateResponse();
    }

    public ActivityMethodCallNodeType createActivityMethodCallNodeType() {
        return new ActivityMethodCallNodeType();
    }

    public PutEventResponse createPutEventResponse() {
        return new PutEventResponse();
    }

    /**
     * This is the last no-argument factory. Its type is the value of the final element declaration
     * at the end of the class, so a caller can build it here and then wrap it there.
     */
    public SASOperationResultType createSASOperationResultType() {
        return new SASOperationResultType();
    }

    /**
     * The NormalizedStringAdapter on this declaration applies to the element text. On reading,
     * each tab, carriage return or line feed becomes one space: "Main", a line feed, then "Flow"
     * reads as "Main Flow". Marshalling writes the string unchanged, and runs of spaces are not
     * collapsed.
     */
    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ActivityName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<java.lang.String> createActivityName(java.lang.String value) {
        // The third constructor argument, the scope, is null, which JAXBElement turns into its
        // global scope. Every element method in the class passes null there, matching top-level
        // element declarations.
        return new JAXBElement<java.lang.String>(_ActivityName_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SimulationDescription")
    public JAXBElement<SimulationDescriptionType> createSimulationDescription(SimulationDescriptionType value) {
        // A null value is accepted. The resulting JAXBElement then reports isNil() as true, so the
        // element is treated as nil rather than left out.
        return new JAXBElement<SimulationDescriptionType>(_SimulationDescription_QNAME, SimulationDescriptionType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateTransitionExpressionResponse")
    public JAXBElement<ValidateExpressionResponseType> createValidateTransitionExpressionResponse(ValidateExpressionResponseType value) {
        // ValidateTransitionExpressionResponse, ValidateCodeNodeStatementResponse and
        // ValidateAssignmentStatementResponse all wrap ValidateExpressionResponseType. A bare
        // value of that type cannot say which response it is, so the caller picks the tag by
        // choosing one of these three methods.
        return new JAXBElement<ValidateExpressionResponseType>(_ValidateTransitionExpressionResponse_QNAME, ValidateExpressionResponseType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Fault")
    public JAXBElement<FaultException> createFault(FaultException value) {
        // The declared type passed here is FaultException.class. If the value's runtime class is a
        // subclass, it differs from the declared one, and JAXB records the difference with
        // xsi:type on output.
        return new JAXBElement<FaultException>(_Fault_QNAME, FaultException.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "DS2Code")
    public JAXBElement<java.lang.String> createDS2Code(java.lang.String value) {
        // DS2Code has no NormalizedStringAdapter, so tabs and line breaks in its text survive a
        // read unchanged. The same holds for FaultMessage, Expression, SMRFolder and
        // RepositoryName.
        return new JAXBElement<java.lang.String>(_DS2Code_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "FlowName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<java.lang.String> createFlowName(java.lang.String value) {
        // This shares the adapter with ActivityName, and normalising does not trim. A flow name
        // read as "Main" followed by a line feed therefore comes back as "Main" with a trailing
        // space.
        return new JAXBElement<java.lang.String>(_FlowName_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Name")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<java.lang.String> createName(java.lang.String value) {
        // Each call returns a new JAXBElement, even for equal arguments. JAXBElement does not
        // override equals, so two results for the same name compare unequal.
        return new JAXBElement<java.lang.String>(_Name_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateCodeNodeStatementResponse")
    public JAXBElement<ValidateExpressionResponseType> createValidateCodeNodeStatementResponse(ValidateExpressionResponseType value) {
        // ValidateCodeNodeStatement, at the end of the class, wraps ValidateExpressionType, while
        // this method wraps ValidateExpressionResponseType. The typed parameters stop the two
        // value types from being swapped at compile time.
        return new JAXBElement<ValidateExpressionResponseType>(_ValidateCodeNodeStatementResponse_QNAME, ValidateExpressionResponseType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "FaultMessages")
    public JAXBElement<FaultMessagesType> createFaultMessages(FaultMessagesType value) {
        // FaultMessages wraps FaultMessagesType, while FaultMessage, two methods down, wraps a
        // plain java.lang.String. The names differ only by the final s.
        return new JAXBElement<FaultMessagesType>(_FaultMessages_QNAME, FaultMessagesType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "EventResponse")
    public JAXBElement<EventResponseType> createEventResponse(EventResponseType value) {
        return new JAXBElement<EventResponseType>(_EventResponse_QNAME, EventResponseType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "FaultMessage")
    public JAXBElement<java.lang.String> createFaultMessage(java.lang.String value) {
        // The text is kept exactly as given. An empty string is a valid, non-nil value, while null
        // marks the element as nil.
        return new JAXBElement<java.lang.String>(_FaultMessage_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "FlowSummary")
    public JAXBElement<FlowSummaryType> createFlowSummary(FlowSummaryType value) {
        return new JAXBElement<FlowSummaryType>(_FlowSummary_QNAME, FlowSummaryType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ActivityMethodDefinition")
    public JAXBElement<ActivityMethodDefinitionType> createActivityMethodDefinition(ActivityMethodDefinitionType value) {
        return new JAXBElement<ActivityMethodDefinitionType>(_ActivityMethodDefinition_QNAME, ActivityMethodDefinitionType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "EventOneWay")
    public JAXBElement<EventType> createEventOneWay(EventType value) {
        // If the same EventType object is passed to createEventOneWay and createEvent, the two
        // wrappers share it, because JAXBElement keeps the reference rather than a copy. Changing
        // the object later changes what both marshal.
        return new JAXBElement<EventType>(_EventOneWay_QNAME, EventType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Overwrite")
    public JAXBElement<java.lang.Boolean> createOverwrite(java.lang.Boolean value) {
        // java.lang.Boolean gives three states here: TRUE, FALSE, and null, which makes the
        // element nil. Result, further down, takes the same type, so only the QName tells the two
        // apart.
        return new JAXBElement<java.lang.Boolean>(_Overwrite_QNAME, java.lang.Boolean.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "DS2GenerationResult")
    public JAXBElement<DS2GenerationResultType> createDS2GenerationResult(DS2GenerationResultType value) {
        return new JAXBElement<DS2GenerationResultType>(_DS2GenerationResult_QNAME, DS2GenerationResultType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Simulation")
    public JAXBElement<SimulationType> createSimulation(SimulationType value) {
        return new JAXBElement<SimulationType>(_Simulation_QNAME, SimulationType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Event")
    public JAXBElement<EventType> createEvent(EventType value) {
        // Event shares EventType with EventOneWay. Marshalling an EventType through this method
        // writes the Event tag, and through createEventOneWay writes the EventOneWay tag.
        return new JAXBElement<EventType>(_Event_QNAME, EventType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SubFlowName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<java.lang.String> createSubFlowName(java.lang.String value) {
        // SubFlowName is read through NormalizedStringAdapter like FlowName and TopFlowName, so a
        // tab inside it becomes a single space on reading.
        return new JAXBElement<java.lang.String>(_SubFlowName_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ProcessVariable")
    public JAXBElement<VariableDefinitionType> createProcessVariable(VariableDefinitionType value) {
        // ProcessVariable wraps a VariableDefinitionType object, while ProcessVariableName,
        // further down, wraps a normalised java.lang.String. Two elements with close names
        // therefore carry different value types.
        return new JAXBElement<VariableDefinitionType>(_ProcessVariable_QNAME, VariableDefinitionType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Result")
    public JAXBElement<java.lang.Boolean> createResult(java.lang.Boolean value) {
        // Result wraps the same java.lang.Boolean as Overwrite. A null argument yields a nil
        // element, not false.
        return new JAXBElement<java.lang.Boolean>(_Result_QNAME, java.lang.Boolean.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SimulationStatus")
    public JAXBElement<SimulationStatusType> createSimulationStatus(SimulationStatusType value) {
        // SimulationStatusType's nested ActivityMap, EventCount and NodeCount come from their own
        // factories above. This method only wraps the outer object.
        return new JAXBElement<SimulationStatusType>(_SimulationStatus_QNAME, SimulationStatusType.class, null, value);
    }

    /**
     * The declared type of this element is ActivityMethodSummaryType, so only that type, or a
     * subclass of it, compiles as the value.
     */
    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ActivityMethodSummary")
    public JAXBElement<ActivityMethodSummaryType> createActivityMethodSummary(ActivityMethodSummaryType value) {
        // ActivitySummary, further down, takes ActivitySummaryType, a separate class, so a summary
        // of one kind cannot be passed to the other method.
        return new JAXBElement<ActivityMethodSummaryType>(_ActivityMethodSummary_QNAME, ActivityMethodSummaryType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ParserError")
    public JAXBElement<ParserErrorType> createParserError(ParserErrorType value) {
        return new JAXBElement<ParserErrorType>(_ParserError_QNAME, ParserErrorType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Expression")
    public JAXBElement<java.lang.String> createExpression(java.lang.String value) {
        // An expression is carried with its whitespace intact, since no adapter is declared. A
        // multi-line expression reads back with its line feeds.
        return new JAXBElement<java.lang.String>(_Expression_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SimulationId")
    public JAXBElement<java.lang.Long> createSimulationId(java.lang.Long value) {
        // null yields a nil SimulationId, not zero, so callers reading it back must check for null
        // before unboxing to long.
        return new JAXBElement<java.lang.Long>(_SimulationId_QNAME, java.lang.Long.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "MethodName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<java.lang.String> createMethodName(java.lang.String value) {
        // MethodName is normalised on reading like the other name elements. "get" followed by a
        // tab and "X" reads as "get X".
        return new JAXBElement<java.lang.String>(_MethodName_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateAssignmentStatementResponse")
    public JAXBElement<ValidateExpressionResponseType> createValidateAssignmentStatementResponse(ValidateExpressionResponseType value) {
        // This is the third element over ValidateExpressionResponseType. The choice between the
        // three methods is the only thing that sets the response tag.
        return new JAXBElement<ValidateExpressionResponseType>(_ValidateAssignmentStatementResponse_QNAME, ValidateExpressionResponseType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ActivitySummary")
    public JAXBElement<ActivitySummaryType> createActivitySummary(ActivitySummaryType value) {
        return new JAXBElement<ActivitySummaryType>(_ActivitySummary_QNAME, ActivitySummaryType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateCodeNodeStatement")
    public JAXBElement<ValidateExpressionType> createValidateCodeNodeStatement(ValidateExpressionType value) {
        // ValidateCodeNodeStatement and ValidateTransitionExpression both wrap
        // ValidateExpressionType. As with the responses, the method called decides which tag is
        // written.
        return new JAXBElement<ValidateExpressionType>(_ValidateCodeNodeStatement_QNAME, ValidateExpressionType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "HandledFault")
    public JAXBElement<HandledFaultDetails> createHandledFault(HandledFaultDetails value) {
        // HandledFault wraps HandledFaultDetails, a different class from the FaultException
        // carried by the Fault element.
        return new JAXBElement<HandledFaultDetails>(_HandledFault_QNAME, HandledFaultDetails.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "Data")
    public JAXBElement<DataType> createData(DataType value) {
        return new JAXBElement<DataType>(_Data_QNAME, DataType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "TopFlowName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<java.lang.String> createTopFlowName(java.lang.String value) {
        // TopFlowName uses the same adapter as FlowName and SubFlowName, so line breaks inside any
        // of the three flow-name elements read back as spaces.
        return new JAXBElement<java.lang.String>(_TopFlowName_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidationResult")
    public JAXBElement<ValidationResultType> createValidationResult(ValidationResultType value) {
        return new JAXBElement<ValidationResultType>(_ValidationResult_QNAME, ValidationResultType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ValidateTransitionExpression")
    public JAXBElement<ValidateExpressionType> createValidateTransitionExpression(ValidateExpressionType value) {
        // This is the second element over ValidateExpressionType. It pairs with
        // ValidateTransitionExpressionResponse in name only, since each wrapper is built
        // independently.
        return new JAXBElement<ValidateExpressionType>(_ValidateTransitionExpression_QNAME, ValidateExpressionType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ProcessVariableName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<java.lang.String> createProcessVariableName(java.lang.String value) {
        // ProcessVariableName is normalised on reading, unlike ProcessVariable, which wraps a
        // structured type.
        return new JAXBElement<java.lang.String>(_ProcessVariableName_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SMRFolder")
    public JAXBElement<java.lang.String> createSMRFolder(java.lang.String value) {
        // No adapter is declared, so a folder value with embedded tabs or line feeds reads back
        // exactly as sent.
        return new JAXBElement<java.lang.String>(_SMRFolder_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "ResourceName")
    @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
    public JAXBElement<java.lang.String> createResourceName(java.lang.String value) {
        // ResourceName is the last of the eight adapter-bearing string elements. Its tabs and line
        // feeds become spaces on reading.
        return new JAXBElement<java.lang.String>(_ResourceName_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "RepositoryName")
    public JAXBElement<java.lang.String> createRepositoryName(java.lang.String value) {
        // Unlike ResourceName just above, RepositoryName carries no adapter, so a line feed inside
        // it is kept on reading.
        return new JAXBElement<java.lang.String>(_RepositoryName_QNAME, java.lang.String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "DecisionLogicTarget")
    public JAXBElement<DecisionLogicTargets> createDecisionLogicTarget(DecisionLogicTargets value) {
        // The value type is the plural DecisionLogicTargets, while the element name is the
        // singular DecisionLogicTarget. The QName constant keeps the singular form.
        return new JAXBElement<DecisionLogicTargets>(_DecisionLogicTarget_QNAME, DecisionLogicTargets.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdmdesign-5.3", name = "SASOperationResult")
    public JAXBElement<SASOperationResultType> createSASOperationResult(SASOperationResultType value) {
        // This is the final element declaration. It wraps the type whose factory is the last
        // no-argument method above, passing a null scope like every other element method.
        return new JAXBElement<SASOperationResultType>(_SASOperationResult_QNAME, SASOperationResultType.class, null, value);
    }

}
