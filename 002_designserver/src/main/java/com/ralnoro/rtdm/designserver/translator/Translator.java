package com.ralnoro.rtdm.designserver.translator;

import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementToSystemResourceMapType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementType;
import com.ralnoro.analytics.ph.common.jaxb.ActivitySummaryType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeEntryType;
import com.ralnoro.analytics.ph.common.jaxb.BatchTimeZoneOverride;
import com.ralnoro.analytics.ph.common.jaxb.DataStepPackage;
import com.ralnoro.analytics.ph.common.jaxb.DataStepTypes;
import com.ralnoro.analytics.ph.common.jaxb.DataStepVariable;
import com.ralnoro.analytics.ph.common.jaxb.DataType;
import com.ralnoro.analytics.ph.common.jaxb.ErrorDefinitionToFaultPathMapType;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.FaultException;
import com.ralnoro.analytics.ph.common.jaxb.FaultPathDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ForwardingNodeType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalValue;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableToProcessVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.HTTPConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.JDBCLibraryResource;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ParserErrorType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToActivityMethodVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToEventVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.PropertyType;
import com.ralnoro.analytics.ph.common.jaxb.SimulationDescriptionType;
import com.ralnoro.analytics.ph.common.jaxb.TableColumnType;
import com.ralnoro.analytics.ph.common.jaxb.TableDataType;
import com.ralnoro.analytics.ph.common.jaxb.TableRowType;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.analytics.ph.common.jaxb.TransitionType;
import com.ralnoro.analytics.ph.common.jaxb.ValidationResultType;
import com.ralnoro.analytics.ph.common.jaxb.VariableDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;
import com.ralnoro.rtdm.designserver.jaxb.AR2SRMapType;
import com.ralnoro.rtdm.designserver.jaxb.ActivityDefinition;
import com.ralnoro.rtdm.designserver.jaxb.ActivityMethodBodyType;
import com.ralnoro.rtdm.designserver.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.rtdm.designserver.jaxb.AssignmentNodeType;
import com.ralnoro.rtdm.designserver.jaxb.BatchJobStateType;
import com.ralnoro.rtdm.designserver.jaxb.Body;
import com.ralnoro.rtdm.designserver.jaxb.BooleanArray;
import com.ralnoro.rtdm.designserver.jaxb.CacheTypes;
import com.ralnoro.rtdm.designserver.jaxb.CodeNodeType;
import com.ralnoro.rtdm.designserver.jaxb.ConcurrentWaitNodeType;
import com.ralnoro.rtdm.designserver.jaxb.DS2GenerationResultType;
import com.ralnoro.rtdm.designserver.jaxb.DataTypes;
import com.ralnoro.rtdm.designserver.jaxb.DateTime;
import com.ralnoro.rtdm.designserver.jaxb.DateTimeArray;
import com.ralnoro.rtdm.designserver.jaxb.DecisionLogicTargets;
import com.ralnoro.rtdm.designserver.jaxb.DynamicActivityMetadataType;
import com.ralnoro.rtdm.designserver.jaxb.ED2FPMapType;
import com.ralnoro.rtdm.designserver.jaxb.EV2PVMapType;
import com.ralnoro.rtdm.designserver.jaxb.EventResponseType;
import com.ralnoro.rtdm.designserver.jaxb.EventType;
import com.ralnoro.rtdm.designserver.jaxb.EventTypes;
import com.ralnoro.rtdm.designserver.jaxb.FloatArray;
import com.ralnoro.rtdm.designserver.jaxb.FlowSummaryType;
import com.ralnoro.rtdm.designserver.jaxb.GV2PVMapType;
import com.ralnoro.rtdm.designserver.jaxb.HTTPConnection;
import com.ralnoro.rtdm.designserver.jaxb.HandledFaultDetails;
import com.ralnoro.rtdm.designserver.jaxb.HeaderResponseType;
import com.ralnoro.rtdm.designserver.jaxb.HeaderType;
import com.ralnoro.rtdm.designserver.jaxb.HttpVersionTypes;
import com.ralnoro.rtdm.designserver.jaxb.Int;
import com.ralnoro.rtdm.designserver.jaxb.IntArray;
import com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionDetailsType;
import com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionJNDIType;
import com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionTarget;
import com.ralnoro.rtdm.designserver.jaxb.LibraryTableType;
import com.ralnoro.rtdm.designserver.jaxb.ManagedObjectType;
import com.ralnoro.rtdm.designserver.jaxb.MessageType;
import com.ralnoro.rtdm.designserver.jaxb.NamedObjectType;
import com.ralnoro.rtdm.designserver.jaxb.ObjectFactory;
import com.ralnoro.rtdm.designserver.jaxb.PV2AVMapType;
import com.ralnoro.rtdm.designserver.jaxb.PV2EVMapType;
import com.ralnoro.rtdm.designserver.jaxb.PoolingControlsType;
import com.ralnoro.rtdm.designserver.jaxb.ReplyNodeType;
import com.ralnoro.rtdm.designserver.jaxb.SASOperationResultType;
import com.ralnoro.rtdm.designserver.jaxb.SchedulableNodeType;
import com.ralnoro.rtdm.designserver.jaxb.SimulationStatusType;
import com.ralnoro.rtdm.designserver.jaxb.StringArray;
import com.ralnoro.rtdm.designserver.jaxb.SubFlowCallNodeType;
import com.ralnoro.rtdm.designserver.jaxb.SystemResourceDefinitionType;
import com.ralnoro.rtdm.designserver.jaxb.SystemResourceTypes;
import com.ralnoro.rtdm.designserver.jaxb.Table;
import com.ralnoro.rtdm.designserver.jaxb.TableArray;
import com.ralnoro.rtdm.designserver.jaxb.TableType;
import com.ralnoro.rtdm.designserver.jaxb.TestInput;
import com.ralnoro.rtdm.designserver.jaxb.TraceItem;
import com.ralnoro.rtdm.designserver.jaxb.TraceItemType;
import com.ralnoro.rtdm.designserver.jaxb.VariableBaseType;
import com.ralnoro.rtdm.designserver.jaxb.WSConnection;
import com.ralnoro.rtdm.designserver.jaxb.WSProviderTypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Converts between the common JAXB model (internal, com.ralnoro.analytics.ph.common.jaxb) and the
 * design-server JAXB model (external, com.ralnoro.rtdm.designserver.jaxb). int2ext goes from internal
 * to external and ext2int goes back. The two directions are written as mirror images, so a field
 * added to one direction and not the other is lost on a round trip. Single-object converters that
 * open with a null check return null for null input. List converters keep order, duplicates and
 * null elements, but they iterate the list they are given, so that list itself must not be null.
 * Two-argument helpers always take the object being filled first and the source second.
 */
public class Translator {

    /**
     * Factory for the external model. Every int2ext converter that builds an object creates it
     * here, except simulation dates, which use new. It then fills the lists returned by the new
     * object's getters in place instead of replacing them.
     */
    private final ObjectFactory _external = new ObjectFactory();
    /**
     * Factory for the internal model, used the same way by every ext2int converter that builds an
     * object.
     */
    private final com.ralnoro.analytics.ph.common.jaxb.ObjectFactory _internal = new com.ralnoro.analytics.ph.common.jaxb.ObjectFactory();
    /**
     * Used by both calendar converters to re-parse lexical date/time text. It is assigned once in
     * the constructor and never replaced, so every conversion made by one Translator uses the same
     * factory.
     */
    private final DatatypeFactory _dataTypeFactory;

    /**
     * DatatypeFactory.newInstance() throws DatatypeConfigurationException when no implementation
     * can be found, so construction fails up front rather than at the first date/time value. The
     * broad throws clause passes that exception on unchanged.
     */
    public Translator() throws Exception {
        _dataTypeFactory = DatatypeFactory.newInstance();
    }

    /**
     * Date/time values cross to the external model as a copy parsed from toXMLFormat() text. A null
     * calendar gives null. The text keeps whatever offset and fractional seconds the value holds.
     * For example, a time of 10:30:00.5 at offset +02:00 is written as 10:30:00.5+02:00, without
     * conversion to another zone.
     */
    private XMLGregorianCalendar int2ext(XMLGregorianCalendar xc) {
        if( xc == null ) {
            return null;
        }

        return _dataTypeFactory.newXMLGregorianCalendar(xc.toXMLFormat());
    }

    /**
     * Parses the value's lexical text back through the shared DatatypeFactory. Null maps to null. Text
     * that is not a valid XML Schema date/time makes newXMLGregorianCalendar throw
     * IllegalArgumentException, and that exception propagates out of whichever converter called
     * this one.
     */
    private XMLGregorianCalendar ext2int(XMLGregorianCalendar lexicalRepresentation) {
        if( lexicalRepresentation == null ) {
            return null;
        }

        return _dataTypeFactory.newXMLGregorianCalendar(lexicalRepresentation.toXMLFormat());
    }

    // Activity Definition
    public ActivityDefinition int2ext(com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition activity) {
        // Null input gives null before any object is built. Otherwise the new external activity is
        // filled in a fixed order: inherited fields through the matching two-argument helper, then
        // resource requirements, code, data-step package, dynamic metadata, class name, methods,
        // timeout and resource mappings.
        if( activity == null ) {
            return null;
        }
        ActivityDefinition retVal = _external.createActivityDefinition();
        int2ext(retVal, activity);
        // The list converter returns a new list of converted elements, which is appended to the
        // target's own live list rather than set in its place. Anything already in the target list
        // would therefore stay ahead of the new entries.
        retVal.getActivityResourceRequirements().addAll( int2extActivityResourceRequirements(activity.getActivityResourceRequirements()));
        retVal.setCode( activity.getCode() );
        // A null package gives null through its converter. A non-null one needs every data-step
        // method to have input and output blocks, because that converter reads both directly.
        retVal.setDataStepPackage( int2ext(activity.getDataStepPackage()) );
        retVal.setDynamicMetadata( int2ext(activity.getDynamicMetadata()) );
        retVal.setJavaClassName( activity.getJavaClassName() );
        retVal.getMethods().addAll( int2extMethods(activity.getMethods()));
        // The timeout is copied only when the source reports it as set. An activity without a
        // timeout therefore yields a copy whose timeout is also unset, instead of one holding
        // whatever getTimeout() returns for an unset field.
        if( activity.isSetTimeout() ) {
            retVal.setTimeout( activity.getTimeout() );
        }
        retVal.getActivityResourceRequirementToSystemResourceMappings().addAll( int2extAR2SRMappings(activity.getActivityResourceRequirementToSystemResourceMappings()));
        return retVal;
    }

    // Activity Definition
    public com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition ext2int(ActivityDefinition activity) {
        // Steps match the external conversion one for one, each reading from the external object
        // and writing through the ext2int converter of the same name.
        if( activity == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition retVal = _internal.createActivityDefinition();
        ext2int(retVal, activity);
        retVal.getActivityResourceRequirements().addAll( ext2intActivityResourceRequirements(activity.getActivityResourceRequirements()));
        retVal.setCode( activity.getCode() );
        retVal.setDataStepPackage( ext2int(activity.getDataStepPackage()) );
        retVal.setDynamicMetadata( ext2int(activity.getDynamicMetadata()) );
        retVal.setJavaClassName( activity.getJavaClassName() );
        retVal.getMethods().addAll( ext2intMethods(activity.getMethods()));
        // Same set-only rule for the timeout as in the external direction.
        if( activity.isSetTimeout() ) {
            retVal.setTimeout( activity.getTimeout() );
        }
        retVal.getActivityResourceRequirementToSystemResourceMappings().addAll( ext2intAR2SRMappings(activity.getActivityResourceRequirementToSystemResourceMappings()));
        return retVal;
    }

    /**
     * Builds the external method list one element at a time. A null entry in the source becomes a
     * null entry in the result, because the element converter returns null for null.
     */
    private List<com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType> int2extMethods(List<ActivityMethodDefinitionType> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType> retVal = new ArrayList<>();
        for( ActivityMethodDefinitionType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    /**
     * The result has the same length and order as the argument. For example, [m1, null, m2] yields
     * [c1, null, c2], where c1 and c2 are new internal methods.
     */
    private List<ActivityMethodDefinitionType> ext2intMethods(List<com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType> list) {
        List<ActivityMethodDefinitionType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    // Activity Method Definition
    public com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType int2ext(ActivityMethodDefinitionType next) {
        // Inherited fields are filled first through the matching two-argument helper. The body and
        // both parameter lists follow, and each parameter list is built separately, so inputs and
        // outputs never share element objects.
        if( next == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType retVal = _external.createActivityMethodDefinitionType();
        int2ext(retVal, next);
        // A missing body stays null on the copy, because the body converter returns null for null.
        retVal.setBody( int2ext(next.getBody()) );
        retVal.getInputParameters().addAll( int2extParameters(next.getInputParameters()) );
        retVal.getOutputParameters().addAll( int2extParameters( next.getOutputParameters()) );
        return retVal;
    }

    // Activity Method Definition
    public ActivityMethodDefinitionType ext2int(com.ralnoro.rtdm.designserver.jaxb.ActivityMethodDefinitionType next) {
        // Same sequence as the external version, with each nested converter reversed.
        if( next == null ) {
            return null;
        }
        ActivityMethodDefinitionType retVal = _internal.createActivityMethodDefinitionType();
        ext2int(retVal, next);
        retVal.setBody( ext2int(next.getBody()) );
        retVal.getInputParameters().addAll( ext2intParameters(next.getInputParameters()) );
        retVal.getOutputParameters().addAll( ext2intParameters(next.getOutputParameters()) );
        return retVal;
    }

    /**
     * The expression is the only member a body carries here, so the copy is a new body object that
     * refers to the same expression value.
     */
    public ActivityMethodBodyType int2ext(com.ralnoro.analytics.ph.common.jaxb.ActivityMethodBodyType next) {
        if( next == null ) {
            return null;
        }
        ActivityMethodBodyType retVal = _external.createActivityMethodBodyType();
        retVal.setExpression(next.getExpression());
        return retVal;
    }

    /**
     * Mirror of the external body converter: a new internal body that holds the same expression
     * value.
     */
    public com.ralnoro.analytics.ph.common.jaxb.ActivityMethodBodyType ext2int(ActivityMethodBodyType next) {
        if( next == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.ActivityMethodBodyType retVal = _internal.createActivityMethodBodyType();
        retVal.setExpression(next.getExpression());
        return retVal;
    }

    /**
     * Used both for method input and output parameters and for message variables, so any change to
     * parameter conversion affects activities and events alike.
     */
    private List<com.ralnoro.rtdm.designserver.jaxb.ParameterDefinitionType> int2extParameters(List<ParameterDefinitionType> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.ParameterDefinitionType> retVal = new ArrayList<>();
        for( ParameterDefinitionType o : list ) {
            retVal.add( int2ext(o));
        }
        return retVal;
    }

    /**
     * Internal-direction twin, shared in the same way by method parameters and message variables.
     */
    private List<ParameterDefinitionType> ext2intParameters(List<com.ralnoro.rtdm.designserver.jaxb.ParameterDefinitionType> list) {
        List<ParameterDefinitionType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.ParameterDefinitionType o : list ) {
            retVal.add( ext2int(o));
        }
        return retVal;
    }

    // Parameter Definition
    private com.ralnoro.rtdm.designserver.jaxb.ParameterDefinitionType int2ext(ParameterDefinitionType next) {
        // The matching two-argument helper copies the inherited fields first. Required is then
        // copied only when set, so the copy of a parameter with no explicit required flag has none
        // either.
        if( next == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.ParameterDefinitionType retVal = _external.createParameterDefinitionType();
        int2ext(retVal, next);
        if( next.isSetRequired() ) {
            retVal.setRequired( next.isRequired() );
        }
        return retVal;
    }

    // Parameter Definition
    private ParameterDefinitionType ext2int(com.ralnoro.rtdm.designserver.jaxb.ParameterDefinitionType next) {
        // Reverse of the parameter conversion. Required stays unset unless the external object has
        // it set.
        if( next == null ) {
            return null;
        }
        ParameterDefinitionType retVal = _internal.createParameterDefinitionType();
        ext2int(retVal, next);
        if( next.isSetRequired() ) {
            retVal.setRequired( next.isRequired() );
        }
        return retVal;
    }

    private void int2ext(VariableBaseType external, com.ralnoro.analytics.ph.common.jaxb.VariableBaseType internal) {
        // Casting both arguments selects the named-object overload. Without the casts, Java would
        // resolve this call to this same method and recurse until the stack overflows.
        int2ext( (NamedObjectType)external, (com.ralnoro.analytics.ph.common.jaxb.NamedObjectType)internal );

        // The type is mapped by its value text, and a null type stays null.
        external.setType( int2ext(internal.getType()) );
        // The array flag is copied only when set, so an unset flag stays unset on the copy.
        if( internal.isSetArray() ) {
            external.setArray( internal.isArray() );
        }
        // Default values are appended as they are, without per-element conversion, so the copy and
        // the source share those element objects.
        external.getDefaultValues().addAll( internal.getDefaultValues() );
    }

    private void ext2int(com.ralnoro.analytics.ph.common.jaxb.VariableBaseType internal, VariableBaseType external) {
        // The casts route this call to the named-object helper instead of back into this method,
        // just as in the external direction.
        ext2int( (com.ralnoro.analytics.ph.common.jaxb.NamedObjectType)internal, (NamedObjectType)external );

        internal.setType( ext2int(external.getType()) );
        // The array flag again crosses only when set.
        if( external.isSetArray() ) {
            internal.setArray( external.isArray() );
        }
        internal.getDefaultValues().addAll( external.getDefaultValues() );
    }

    // Data Types
    private DataTypes int2ext(com.ralnoro.analytics.ph.common.jaxb.DataTypes type) {
        // The enumeration is mapped by value text: the result is the external constant whose
        // fromValue accepts the internal constant's value(). Both enums must therefore list the
        // same values for every constant to map.
        if( type == null ) {
            return null;
        }
        return DataTypes.fromValue( type.value() );
    }

    // Data Types
    private com.ralnoro.analytics.ph.common.jaxb.DataTypes ext2int(DataTypes type) {
        // Reverse lookup by value text, with the same requirement that the two enums share every
        // value.
        if( type == null ) {
            return null;
        }
        return com.ralnoro.analytics.ph.common.jaxb.DataTypes.fromValue( type.value() );
    }

    /**
     * Public entry point for summary lists. Each element goes through the private summary
     * converter, which keeps only the named-object fields.
     */
    public List<com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType> int2extActivityMethodSummaries(List<ActivityMethodSummaryType> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType> retVal = new ArrayList<>();
        for( ActivityMethodSummaryType next : list ) {
            retVal.add( int2ext(next) );
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart. Order and null entries are kept.
     */
    public List<ActivityMethodSummaryType> ext2intActivityMethodSummaries(List<com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType> list) {
        List<ActivityMethodSummaryType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType next : list ) {
            retVal.add( ext2int(next) );
        }
        return retVal;
    }

    // Activity Method Summary
    private com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType int2ext(ActivityMethodSummaryType next) {
        // A method summary is built from the named-object fields alone, through the summary fill
        // helper below.
        if( next == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType retVal = _external.createActivityMethodSummaryType();
        int2ext(retVal, next);
        return retVal;
    }

    // Activity Method Summary
    private ActivityMethodSummaryType ext2int(com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType next) {
        // Mirror of the external summary converter.
        if( next == null ) {
            return null;
        }
        ActivityMethodSummaryType retVal = _internal.createActivityMethodSummaryType();
        ext2int(retVal, next);
        return retVal;
    }

    // Activity Method Summary
    private void int2ext(com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType external, ActivityMethodSummaryType internal) {
        // The casts pick the named-object helper. Calling with the uncast arguments would resolve
        // to this method again.
        int2ext( (NamedObjectType)external, (com.ralnoro.analytics.ph.common.jaxb.NamedObjectType)internal );
    }

    // Activity Method Summary
    private void ext2int(ActivityMethodSummaryType internal, com.ralnoro.rtdm.designserver.jaxb.ActivityMethodSummaryType external) {
        // Same routing in reverse: the casts send the call to the named-object helper.
        ext2int( (com.ralnoro.analytics.ph.common.jaxb.NamedObjectType)internal, (NamedObjectType)external );
    }


    // Dynamic Activity Metadata
    private DynamicActivityMetadataType int2ext(com.ralnoro.analytics.ph.common.jaxb.DynamicActivityMetadataType dynamicMetadata) {
        // Only the Java class name crosses. A null metadata object gives null, so the activity
        // copy simply has no metadata.
        if( dynamicMetadata == null ) {
            return null;
        }
        DynamicActivityMetadataType retVal = _external.createDynamicActivityMetadataType();
        retVal.setJavaClassName(dynamicMetadata.getJavaClassName());
        return retVal;
    }

    // Dynamic Activity Metadata
    private com.ralnoro.analytics.ph.common.jaxb.DynamicActivityMetadataType ext2int(DynamicActivityMetadataType dynamicMetadata) {
        // Mirror of the external metadata converter.
        if( dynamicMetadata == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.DynamicActivityMetadataType retVal = _internal.createDynamicActivityMetadataType();
        retVal.setJavaClassName(dynamicMetadata.getJavaClassName());
        return retVal;
    }

    /**
     * Each requirement is converted on its own, and null entries stay null in place.
     */
    private List<com.ralnoro.rtdm.designserver.jaxb.ActivityResourceRequirementType> int2extActivityResourceRequirements(List<ActivityResourceRequirementType> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.ActivityResourceRequirementType> retVal = new ArrayList<>();
        for( ActivityResourceRequirementType next : list ) {
            retVal.add( int2ext(next) );
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart of the requirement list converter.
     */
    private List<ActivityResourceRequirementType> ext2intActivityResourceRequirements(List<com.ralnoro.rtdm.designserver.jaxb.ActivityResourceRequirementType> list) {
        List<ActivityResourceRequirementType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.ActivityResourceRequirementType next : list ) {
            retVal.add( ext2int(next) );
        }
        return retVal;
    }

    // Activity Resource Requirement
    private com.ralnoro.rtdm.designserver.jaxb.ActivityResourceRequirementType int2ext(ActivityResourceRequirementType next) {
        // Inherited fields come first, then the resource type, mapped by its value text.
        if( next == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.ActivityResourceRequirementType retVal = _external.createActivityResourceRequirementType();
        int2ext(retVal, next);
        retVal.setType( int2ext(next.getType()) );
        return retVal;
    }

    // Activity Resource Requirement
    private ActivityResourceRequirementType ext2int(com.ralnoro.rtdm.designserver.jaxb.ActivityResourceRequirementType next) {
        // Reverse of the requirement conversion, in the same order.
        if( next == null ) {
            return null;
        }
        ActivityResourceRequirementType retVal = _internal.createActivityResourceRequirementType();
        ext2int(retVal, next);
        retVal.setType( ext2int(next.getType()) );
        return retVal;
    }

    // System Resource Types
    private SystemResourceTypes int2ext(com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes type) {
        // System resource types map by value text, and null gives null.
        if( type == null ) {
            return null;
        }
        return SystemResourceTypes.fromValue( type.value() );
    }

    // System Resource Types
    private com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes ext2int(SystemResourceTypes type) {
        // Reverse value-text lookup for system resource types.
        if( type == null ) {
            return null;
        }
        return com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes.fromValue( type.value() );
    }

    /**
     * Public list converter for activity summaries. One converted summary is produced per source
     * entry, in order.
     */
    public List<com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType> int2extActivitySummaries(List<ActivitySummaryType> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType> retVal = new ArrayList<>();
        for( ActivitySummaryType next : list ) {
            retVal.add( int2ext(next) );
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart for activity summary lists.
     */
    public List<ActivitySummaryType> ext2intActivitySummaries(List<com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType> list) {
        List<ActivitySummaryType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType next : list ) {
            retVal.add( ext2int(next) );
        }
        return retVal;
    }

    // Activity Summary
    private com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType int2ext(ActivitySummaryType next) {
        // Summaries are managed objects. The fill helper copies name, display name, description,
        // properties, created and modified times and last-modified-by.
        if( next == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType retVal = _external.createActivitySummaryType();
        int2ext(retVal, next);
        return retVal;
    }

    // Activity Summary
    private ActivitySummaryType ext2int(com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType next) {
        // Mirror of the external activity summary converter.
        if( next == null ) {
            return null;
        }
        ActivitySummaryType retVal = _internal.createActivitySummaryType();
        ext2int(retVal, next);
        return retVal;
    }

    // Activity Summary
    private void int2ext(com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType external,  ActivitySummaryType internal) {
        // The casts route to the managed-object helper, which adds the created, modified and
        // last-modified-by fields on top of the named-object ones.
        int2ext( (ManagedObjectType)external, (com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType)internal );
    }

    // Activity Summary
    private void ext2int(ActivitySummaryType internal,  com.ralnoro.rtdm.designserver.jaxb.ActivitySummaryType external) {
        // Same routing in the internal direction.
        ext2int( (com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType)internal, (ManagedObjectType)external );
    }

    // Managed Object
    private void int2ext(ManagedObjectType external, com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType internal) {
        // Named-object fields are copied before the managed-object ones. Both times pass through
        // the calendar converter, so each is a separate parsed copy and a null time stays null.
        int2ext( (NamedObjectType)external, (com.ralnoro.analytics.ph.common.jaxb.NamedObjectType)internal );
        external.setCreated( int2ext(internal.getCreated()) );
        external.setModified( int2ext(internal.getModified()) );
        external.setLastModifiedBy(internal.getLastModifiedBy());
    }

    // Managed Object
    private void ext2int(com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType internal, ManagedObjectType external) {
        // Order matches the external helper: name-level fields, then created, modified and
        // last-modified-by.
        ext2int( (com.ralnoro.analytics.ph.common.jaxb.NamedObjectType)internal, (NamedObjectType)external );
        internal.setCreated( ext2int( external.getCreated() ));
        internal.setModified( ext2int( external.getModified() ));
        internal.setLastModifiedBy(external.getLastModifiedBy());
    }

    // Named Object
    private void int2ext(NamedObjectType external, com.ralnoro.analytics.ph.common.jaxb.NamedObjectType internal) {
        // Root of every fill chain shown here. Name, display name, description and properties are
        // the fields each of those chains ends by copying.
        external.setName( internal.getName() );
        // The display name is copied only when set, so the copy of an object without one reports
        // it as unset.
        if( internal.isSetDisplayName() ) {
            external.setDisplayName( internal.getDisplayName() );
        }
        external.setDescription( internal.getDescription() );
        // Properties are converted one by one into new property objects rather than shared, so
        // changing the copy's property list leaves the source's list untouched.
        external.getProperties().addAll( int2extProperties( internal.getProperties()) );
    }

    // Named Object
    private void ext2int(com.ralnoro.analytics.ph.common.jaxb.NamedObjectType internal, NamedObjectType external) {
        internal.setName( external.getName() );
        // Same set-only rule for the display name in the internal direction.
        if( external.isSetDisplayName() ) {
            internal.setDisplayName( external.getDisplayName() );
        }
        internal.setDescription( external.getDescription() );
        // Properties again become new objects, appended after any the target already holds.
        internal.getProperties().addAll( ext2intProperties(external.getProperties()) );
    }

    /**
     * One new external property per source entry, in order, with null entries kept.
     */
    private List<com.ralnoro.rtdm.designserver.jaxb.PropertyType> int2extProperties(List<PropertyType> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.PropertyType> retVal = new ArrayList<>();
        for( PropertyType next : list ) {
            retVal.add( int2ext(next) );
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart of the property list converter.
     */
    private List<PropertyType> ext2intProperties(List<com.ralnoro.rtdm.designserver.jaxb.PropertyType> list) {
        List<PropertyType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.PropertyType next : list ) {
            retVal.add( ext2int(next) );
        }
        return retVal;
    }

    // Property
    private com.ralnoro.rtdm.designserver.jaxb.PropertyType int2ext(PropertyType next) {
        // A property is just a name and a value, both passed across without conversion.
        if( next == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.PropertyType retVal = _external.createPropertyType();
        retVal.setName(next.getName());
        retVal.setValue(next.getValue());
        return retVal;
    }

    // Property
    private PropertyType ext2int(com.ralnoro.rtdm.designserver.jaxb.PropertyType next) {
        // Mirror of the external property converter.
        if( next == null ) { return null; }
        PropertyType retVal = _internal.createPropertyType();
        retVal.setName(next.getName());
        retVal.setValue(next.getValue());
        return retVal;
    }

    /**
     * Each mapping pairs an activity resource requirement name with a system resource name. The
     * result holds one converted mapping per source entry.
     */
    private List<AR2SRMapType> int2extAR2SRMappings(List<ActivityResourceRequirementToSystemResourceMapType> list) {
        List<AR2SRMapType> retVal = new ArrayList<>();
        for(ActivityResourceRequirementToSystemResourceMapType o : list ) {
            retVal.add( int2ext(o));
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart of the mapping list converter.
     */
    private List<ActivityResourceRequirementToSystemResourceMapType> ext2intAR2SRMappings(List<AR2SRMapType> list) {
        List<ActivityResourceRequirementToSystemResourceMapType> retVal = new ArrayList<>();
        for( AR2SRMapType o : list ) {
            retVal.add( ext2int(o));
        }
        return retVal;
    }

    // AR2SR Map
    private AR2SRMapType int2ext(ActivityResourceRequirementToSystemResourceMapType next) {
        // Only the two names are copied. Nothing here checks that they name an existing
        // requirement or resource.
        if( next == null ) {
            return null;
        }
        AR2SRMapType retVal = _external.createAR2SRMapType();
        retVal.setActivityResourceRequirementName(next.getActivityResourceRequirementName());
        retVal.setSystemResourceName(next.getSystemResourceName());
        return retVal;
    }

    // AR2SR Map
    private ActivityResourceRequirementToSystemResourceMapType ext2int(AR2SRMapType next) {
        // Mirror of the external mapping converter.
        if( next == null ) {
            return null;
        }
        ActivityResourceRequirementToSystemResourceMapType retVal = _internal.createActivityResourceRequirementToSystemResourceMapType();
        retVal.setActivityResourceRequirementName(next.getActivityResourceRequirementName());
        retVal.setSystemResourceName(next.getSystemResourceName());
        return retVal;
    }

    /**
     * Public list converter for event definitions. Order and null entries are kept.
     */
    public List<com.ralnoro.rtdm.designserver.jaxb.EventDefinition> int2extEvents(List<EventDefinition> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.EventDefinition> retVal = new ArrayList<>();
        for( EventDefinition next : list ) {
            retVal.add( int2ext(next) );
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart for event definition lists.
     */
    public List<EventDefinition> ext2intEvents(List<com.ralnoro.rtdm.designserver.jaxb.EventDefinition> list) {
        List<EventDefinition> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.EventDefinition next : list ) {
            retVal.add( ext2int(next) );
        }
        return retVal;
    }

    // Event Definition
    public com.ralnoro.rtdm.designserver.jaxb.EventDefinition int2ext(EventDefinition event) {
        // Inherited fields are filled first, then the event type by value text, then the request
        // and reply messages. Timeout and timeout-enabled are each copied only when set, so one
        // can cross without the other.
        if( event == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.EventDefinition retVal = _external.createEventDefinition();
        int2ext( retVal, event );
        retVal.setType( int2ext(event.getType()));
        retVal.setRequestMessage(int2ext( event.getRequestMessage()));
        retVal.setReplyMessage(int2ext( event.getReplyMessage()));
        if( event.isSetTimeout() ) { retVal.setTimeout( event.getTimeout() ); }
        if( event.isSetTimeoutEnabled() ) { retVal.setTimeoutEnabled( event.isTimeoutEnabled() ); }
        return retVal;
    }

    // Event Definition
    public EventDefinition ext2int(com.ralnoro.rtdm.designserver.jaxb.EventDefinition event) {
        // Same order as the external version, with each nested converter reversed.
        if( event == null ) { return null; }
        EventDefinition retVal = _internal.createEventDefinition();
        ext2int( retVal, event );
        retVal.setType( ext2int(event.getType()));
        retVal.setRequestMessage(ext2int( event.getRequestMessage()));
        retVal.setReplyMessage(ext2int( event.getReplyMessage()));
        if( event.isSetTimeout() ) { retVal.setTimeout( event.getTimeout() ); }
        if( event.isSetTimeoutEnabled() ) { retVal.setTimeoutEnabled( event.isTimeoutEnabled() ); }
        return retVal;
    }

    // Event Types
    private EventTypes int2ext(com.ralnoro.analytics.ph.common.jaxb.EventTypes type) {
        // Event types map by value text, and null gives null.
        if( type == null ) { return null; }
        return EventTypes.fromValue( type.value() );
    }

    // Event Types
    private com.ralnoro.analytics.ph.common.jaxb.EventTypes ext2int(EventTypes type) {
        // Reverse value-text lookup for event types.
        if( type == null ) { return null; }
        return com.ralnoro.analytics.ph.common.jaxb.EventTypes.fromValue( type.value() );
    }

    // Message Type
    private MessageType int2ext(com.ralnoro.analytics.ph.common.jaxb.MessageType message) {
        // A message is a list of variables, converted with the same parameter converter as
        // activity method parameters. A null message gives null.
        if( message == null ) { return null; }
        MessageType retVal = _external.createMessageType();
        retVal.getVariables().addAll( int2extParameters(message.getVariables()) );
        return retVal;
    }

    // Message Type
    private com.ralnoro.analytics.ph.common.jaxb.MessageType ext2int(MessageType message) {
        // Mirror of the external message converter.
        if( message == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.MessageType retVal = _internal.createMessageType();
        retVal.getVariables().addAll( ext2intParameters(message.getVariables()) );
        return retVal;
    }

    /**
     * Public list converter for global variable definitions.
     */
    public List<com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition> int2extGlobalVariables(List<GlobalVariableDefinition> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition> retVal = new ArrayList<>();
        for( GlobalVariableDefinition next : list ) {
            retVal.add( int2ext(next) );
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart for global variable lists.
     */
    public List<GlobalVariableDefinition> ext2intGlobalVariables(List<com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition> list) {
        List<GlobalVariableDefinition> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition next : list ) {
            retVal.add( ext2int(next) );
        }
        return retVal;
    }

    // Global Variable Definition
    public com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition int2ext(GlobalVariableDefinition globalVariable) {
        // Inherited fields are filled through the two-argument helper, then the type by value
        // text, the array flag and the values. Values are appended as they are, not converted.
        if( globalVariable == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition retVal = _external.createGlobalVariableDefinition();
        int2ext( retVal, globalVariable );
        retVal.setType( int2ext(globalVariable.getType()));
        // The array flag crosses only when set, the same rule the variable-base helper applies.
        if( globalVariable.isSetArray() ) { retVal.setArray( globalVariable.isArray() ); }
        retVal.getValues().addAll(globalVariable.getValues());
        return retVal;
    }

    // Global Variable Definition
    public GlobalVariableDefinition ext2int(com.ralnoro.rtdm.designserver.jaxb.GlobalVariableDefinition globalVariable) {
        // Mirror of the external global variable converter, in the same order.
        if( globalVariable == null ) { return null; }
        GlobalVariableDefinition retVal = _internal.createGlobalVariableDefinition();
        ext2int( retVal, globalVariable );
        retVal.setType( ext2int(globalVariable.getType()));
        if( globalVariable.isSetArray() ) { retVal.setArray( globalVariable.isArray() ); }
        retVal.getValues().addAll(globalVariable.getValues());
        return retVal;
    }

    /**
     * Public list converter for flows. Each flow is converted in full, including its nodes.
     */
    public List<com.ralnoro.rtdm.designserver.jaxb.FlowDefinition> int2extFlows(List<FlowDefinition> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.FlowDefinition> retVal = new ArrayList<>();
        for( FlowDefinition next : list ) {
            retVal.add( int2ext(next) );
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart for flow lists.
     */
    public List<FlowDefinition> ext2intFlows(List<com.ralnoro.rtdm.designserver.jaxb.FlowDefinition> list) {
        List<FlowDefinition> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.FlowDefinition next : list ) {
            retVal.add( ext2int(next) );
        }
        return retVal;
    }

    // Flow Definition
    public com.ralnoro.rtdm.designserver.jaxb.FlowDefinition int2ext(FlowDefinition flow) {
        // The external flow is built in a fixed order: inherited fields, event name,
        // global-to-process variable mappings, process variables, request mappings, start node,
        // all six node lists, and then the two timeout fields.
        if( flow == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.FlowDefinition retVal = _external.createFlowDefinition();

        int2ext(retVal, flow);
        retVal.setEventName(flow.getEventName());
        retVal.getGlobalVariableToProcessVariableMappings().addAll(int2extGV2PVMappings(flow.getGlobalVariableToProcessVariableMappings()));
        retVal.getProcessVariables().addAll(int2extProcessVariables(flow.getProcessVariables()));
        // Request mappings use the event-to-process mapping converter, the same one reply nodes
        // use for their reply mappings.
        retVal.getRequestMappings().addAll(int2extRequestReplyMappings(flow.getRequestMappings()));
        // The forwarding-node overload creates a plain forwarding node and copies only the
        // named-object fields, error mappings, fault paths and transitions. Fields that belong to
        // a subtype of the start node are not carried over.
        retVal.setStartNode(int2ext(flow.getStartNode()));

        // The aggregate helper fills the new flow's six node lists in place. Target lists are
        // passed first and source lists last.
        int2ext(retVal.getActivityMethodCallNodes(),
                retVal.getSubFlowCallNodes(),
                retVal.getReplyNodes(),
                retVal.getAssignmentNodes(),
                retVal.getCodeNodes(),
                retVal.getConcurrentWaitNodes(),
                flow.getActivityMethodCallNodes(),
                flow.getSubFlowCallNodes(),
                flow.getReplyNodes(),
                flow.getAssignmentNodes(),
                flow.getCodeNodes(),
                flow.getConcurrentWaitNodes());

        // Timeout and its enabled flag are independent. Each is copied only when set, so a flow
        // can carry one without the other.
        if( flow.isSetTimeout() ) { retVal.setTimeout(flow.getTimeout()); }
        if( flow.isSetTimeoutEnabled() ) { retVal.setTimeoutEnabled(flow.isTimeoutEnabled()); }
        return retVal;
    }

    // Flow Definition
    public FlowDefinition ext2int(com.ralnoro.rtdm.designserver.jaxb.FlowDefinition flow) {
        // Mirror of the external flow conversion, step for step.
        if( flow == null ) { return null; }
        FlowDefinition retVal = _internal.createFlowDefinition();

        ext2int(retVal, flow);
        retVal.setEventName(flow.getEventName());
        retVal.getGlobalVariableToProcessVariableMappings().addAll(ext2intGV2PVMappings(flow.getGlobalVariableToProcessVariableMappings()));
        retVal.getProcessVariables().addAll(ext2intProcessVariables(flow.getProcessVariables()));
        retVal.getRequestMappings().addAll(ext2intRequestReplyMappings(flow.getRequestMappings()));
        // The forwarding-node overload builds the internal start node as a plain forwarding node
        // from the forwarding-node fields alone.
        retVal.setStartNode(ext2int(flow.getStartNode()));

        // Node lists are filled in the same order as in the external direction, and each list
        // keeps its element order.
        ext2int(retVal.getActivityMethodCallNodes(),
                retVal.getSubFlowCallNodes(),
                retVal.getReplyNodes(),
                retVal.getAssignmentNodes(),
                retVal.getCodeNodes(),
                retVal.getConcurrentWaitNodes(),
                flow.getActivityMethodCallNodes(),
                flow.getSubFlowCallNodes(),
                flow.getReplyNodes(),
                flow.getAssignmentNodes(),
                flow.getCodeNodes(),
                flow.getConcurrentWaitNodes());

        // Same independent set-only handling of the two timeout fields.
        if( flow.isSetTimeout() ) { retVal.setTimeout(flow.getTimeout()); }
        if( flow.isSetTimeoutEnabled() ) { retVal.setTimeoutEnabled(flow.isTimeoutEnabled()); }

        return retVal;
    }

    // Flow Summary
    private void int2ext(FlowSummaryType external, com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType internal) {
        // The casts send the fields to the managed-object helper. This helper adds nothing of its
        // own, unlike the single-argument flow summary converter, which also copies the activated
        // value.
        int2ext((ManagedObjectType)external, (com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType)internal);
    }

    // Flow Summary
    private void ext2int(com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType internal, FlowSummaryType external) {
        // Same routing to the managed-object helper in the internal direction.
        ext2int((com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType)internal, (ManagedObjectType)external);
    }

    // Aggregate Object
    private void int2ext(List<ActivityMethodCallNodeType> extActivityMethodCallNodes,
                            List<SubFlowCallNodeType> extSubFlowCallNodes,
                            List<ReplyNodeType> extReplyNodes,
                            List<AssignmentNodeType> extAssignmentNodes,
                            List<CodeNodeType> extCodeNodes,
                            List<ConcurrentWaitNodeType> extConcurrentWaitNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType> intActivityMethodCallNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType> intSubFlowCallNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType> intReplyNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType> intAssignmentNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.CodeNodeType> intCodeNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType> intConcurrentWaitNodes) {
        // Each of the six node kinds is converted by its own list converter and appended to the
        // matching target list. Every parameter has a distinct element type, so the compiler
        // rejects a call that pairs a target list with the wrong source list.
        extActivityMethodCallNodes.addAll( int2extActivityMethodCallNodes(intActivityMethodCallNodes) );
        extSubFlowCallNodes.addAll( int2extSubFlowCallNodes(intSubFlowCallNodes) );
        extReplyNodes.addAll( int2extReplyNodes(intReplyNodes) );
        extAssignmentNodes.addAll( int2extAssignmentNodes(intAssignmentNodes));
        extCodeNodes.addAll( int2extCodeNodes(intCodeNodes));
        extConcurrentWaitNodes.addAll( int2extConcurrentWaitNodes(intConcurrentWaitNodes));
    }

    // Aggregate Object
    private void ext2int(List<com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType> intActivityMethodCallNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType> intSubFlowCallNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType> intReplyNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType> intAssignmentNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.CodeNodeType> intCodeNodes,
                            List<com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType> intConcurrentWaitNodes,
                            List<ActivityMethodCallNodeType> extActivityMethodCallNodes,
                            List<SubFlowCallNodeType> extSubFlowCallNodes,
                            List<ReplyNodeType> extReplyNodes,
                            List<AssignmentNodeType> extAssignmentNodes,
                            List<CodeNodeType> extCodeNodes,
                            List<ConcurrentWaitNodeType> extConcurrentWaitNodes) {
        // In this direction the internal target lists come first in the parameter list, matching
        // the rule that the object being filled precedes the source.
        intActivityMethodCallNodes.addAll(ext2intActivityMethodCallNodes(extActivityMethodCallNodes));
        intSubFlowCallNodes.addAll(ext2intSubFlowCallNodes(extSubFlowCallNodes));
        intReplyNodes.addAll(ext2intReplyNodes(extReplyNodes));
        intAssignmentNodes.addAll(ext2intAssignmentNodes(extAssignmentNodes));
        intCodeNodes.addAll(ext2intCodeNodes(extCodeNodes));
        intConcurrentWaitNodes.addAll(ext2intConcurrentWaitNodes(extConcurrentWaitNodes));
    }

    /**
     * One converted activity method call node per source entry, in order.
     */
    private List<ActivityMethodCallNodeType> int2extActivityMethodCallNodes(List<com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType> list) {
        List<ActivityMethodCallNodeType> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart of the activity method call node list converter.
     */
    private List<com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType> ext2intActivityMethodCallNodes(List<ActivityMethodCallNodeType> list) {
        List<com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType> retVal = new ArrayList<>();
        for( ActivityMethodCallNodeType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Activity Method Call Node Type
    private ActivityMethodCallNodeType int2ext(com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType o) {
        // Inherited node fields are filled first, then the activity and method names, the input
        // and output parameter mappings, and the ignore-exceptions flag, which is copied only when
        // set.
        if( o == null ) { return null; }
        ActivityMethodCallNodeType retVal = _external.createActivityMethodCallNodeType();
        int2ext( retVal, o );
        retVal.setActivityName(o.getActivityName());
        retVal.setActivityMethodName(o.getActivityMethodName());
        // Inputs and outputs use the same mapping converter, but each produces its own list, so no
        // mapping object is shared between them.
        retVal.getInputParameterMappings().addAll( int2extPV2AVMappings(o.getInputParameterMappings()) );
        retVal.getOutputParameterMappings().addAll( int2extPV2AVMappings(o.getOutputParameterMappings()) );
        if( o.isSetIgnoreExceptions() ) { retVal.setIgnoreExceptions( o.isIgnoreExceptions() ); }
        return retVal;
    }

    // Activity Method Call Node Type
    private com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType ext2int(ActivityMethodCallNodeType o) {
        // Mirror of the external activity method call node converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType retVal = _internal.createActivityMethodCallNodeType();
        ext2int( retVal, o );
        retVal.setActivityName(o.getActivityName());
        retVal.setActivityMethodName(o.getActivityMethodName());
        retVal.getInputParameterMappings().addAll( ext2intPV2AVMappings(o.getInputParameterMappings()) );
        retVal.getOutputParameterMappings().addAll( ext2intPV2AVMappings(o.getOutputParameterMappings()) );
        if( o.isSetIgnoreExceptions() ) { retVal.setIgnoreExceptions( o.isIgnoreExceptions() ); }
        return retVal;
    }

    /**
     * One converted mapping per source entry, with order and null entries kept.
     */
    private List<PV2AVMapType> int2extPV2AVMappings(List<ProcessVariableToActivityMethodVariableMapType> list) {
        List<PV2AVMapType> retVal = new ArrayList<>();
        for( ProcessVariableToActivityMethodVariableMapType o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart of the mapping list converter.
     */
    private List<ProcessVariableToActivityMethodVariableMapType> ext2intPV2AVMappings(List<PV2AVMapType> list) {
        List<ProcessVariableToActivityMethodVariableMapType> retVal = new ArrayList<>();
        for( PV2AVMapType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Process Variable to Activity Method Variable Map
    private PV2AVMapType int2ext(ProcessVariableToActivityMethodVariableMapType o) {
        // Caller and callee are copied to the same-named fields with no swap, for input and output
        // mappings alike.
        if( o == null ) { return null; }
        PV2AVMapType retVal = _external.createPV2AVMapType();
        retVal.setCaller(o.getCaller());
        retVal.setCallee(o.getCallee());
        return retVal;
    }

    // Process Variable to Activity Method Variable Map
    private ProcessVariableToActivityMethodVariableMapType ext2int(PV2AVMapType o) {
        // Mirror of the external mapping converter, also without a swap.
        if( o == null ) { return null; }
        ProcessVariableToActivityMethodVariableMapType retVal = _internal.createProcessVariableToActivityMethodVariableMapType();
        retVal.setCaller(o.getCaller());
        retVal.setCallee(o.getCallee());
        return retVal;
    }

    private void int2ext(SchedulableNodeType external, com.ralnoro.analytics.ph.common.jaxb.SchedulableNodeType internal) {
        // Casting to the forwarding-node pair selects that helper, which copies the base fields
        // and the three node lists. Without the cast, this call would resolve back into this
        // method.
        int2ext( (com.ralnoro.rtdm.designserver.jaxb.ForwardingNodeType)external, (ForwardingNodeType)internal );
        // The concurrent flag crosses only when set.
        if( internal.isSetConcurrent() ) {
            external.setConcurrent( internal.isConcurrent() );
        }
    }

    private void ext2int(com.ralnoro.analytics.ph.common.jaxb.SchedulableNodeType internal, SchedulableNodeType external) {
        // Same cast routing in the internal direction.
        ext2int( (ForwardingNodeType)internal, (com.ralnoro.rtdm.designserver.jaxb.ForwardingNodeType)external );
        // Again, the flag is copied only when set.
        if( external.isSetConcurrent() ) {
            internal.setConcurrent( external.isConcurrent() );
        }
    }

    // Forwarding Node
    private void int2ext(com.ralnoro.rtdm.designserver.jaxb.ForwardingNodeType external, ForwardingNodeType internal) {
        // After the base fields, the three node lists are appended. Fault paths hold node lists of
        // their own, so this call recurses through any nesting of fault paths.
        int2ext((NamedObjectType) external, (com.ralnoro.analytics.ph.common.jaxb.NamedObjectType) internal);
        external.getErrorToFaultPathMappings().addAll(int2extED2FPMappings(internal.getErrorToFaultPathMappings()));
        external.getFaultPaths().addAll(int2extFaultPaths(internal.getFaultPaths()));
        external.getTransitions().addAll(int2extTransitions(internal.getTransitions()));
    }

    private void ext2int(ForwardingNodeType internal, com.ralnoro.rtdm.designserver.jaxb.ForwardingNodeType external) {
        // Same cast to the named-object helper, then the same three lists in the same order.
        ext2int((com.ralnoro.analytics.ph.common.jaxb.NamedObjectType) internal, (NamedObjectType) external);
        internal.getErrorToFaultPathMappings().addAll(ext2intED2FPMappings(external.getErrorToFaultPathMappings()));
        internal.getFaultPaths().addAll(ext2intFaultPaths(external.getFaultPaths()));
        internal.getTransitions().addAll(ext2intTransitions(external.getTransitions()));
    }

    // Error Definition to Fault Path Map List
    private List<ED2FPMapType> int2extED2FPMappings(List<ErrorDefinitionToFaultPathMapType> list ) {
        // One converted mapping per source entry, in order.
        List<ED2FPMapType> retVal = new ArrayList<>();
        for( ErrorDefinitionToFaultPathMapType o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    private List<ErrorDefinitionToFaultPathMapType> ext2intED2FPMappings(List<ED2FPMapType> list ) {
        // Internal-direction counterpart of the error mapping list converter.
        List<ErrorDefinitionToFaultPathMapType> retVal = new ArrayList<>();
        for( ED2FPMapType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Error Definition to Fault Path Map
    private ED2FPMapType int2ext(ErrorDefinitionToFaultPathMapType o) {
        // An error mapping is just the error name and the fault path name. A null mapping gives
        // null.
        if( o == null ) { return null; }
        ED2FPMapType retVal = _external.createED2FPMapType();
        retVal.setErrorName(o.getErrorName());
        retVal.setFaultPathName(o.getFaultPathName());
        return retVal;
    }

    // Error Definition to Fault Path Map
    private ErrorDefinitionToFaultPathMapType ext2int(ED2FPMapType o) {
        // Mirror of the external error mapping converter.
        if( o == null ) { return null; }
        ErrorDefinitionToFaultPathMapType retVal = _internal.createErrorDefinitionToFaultPathMapType();
        retVal.setErrorName(o.getErrorName());
        retVal.setFaultPathName(o.getFaultPathName());
        return retVal;
    }

    private List<com.ralnoro.rtdm.designserver.jaxb.FaultPathDefinitionType> int2extFaultPaths(List<FaultPathDefinitionType> list) {
        // One converted fault path per source entry, in order.
        List<com.ralnoro.rtdm.designserver.jaxb.FaultPathDefinitionType> retVal = new ArrayList<>();
        for( FaultPathDefinitionType o : list ) {
            retVal.add( int2ext(o));
        }
        return retVal;
    }

    private List<FaultPathDefinitionType> ext2intFaultPaths(List<com.ralnoro.rtdm.designserver.jaxb.FaultPathDefinitionType> list) {
        // Internal-direction counterpart of the fault path list converter.
        List<FaultPathDefinitionType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.FaultPathDefinitionType o : list ) {
            retVal.add( ext2int(o));
        }
        return retVal;
    }

    // Fault Path Definition Type
    private com.ralnoro.rtdm.designserver.jaxb.FaultPathDefinitionType int2ext(FaultPathDefinitionType o) {
        // A fault path is itself a container of nodes. After its inherited fields, the aggregate
        // helper fills its six node lists, and those nodes may carry fault paths of their own, so
        // conversion recurses as deep as the nesting goes.
        if( o == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.FaultPathDefinitionType retVal = _external.createFaultPathDefinitionType();
        int2ext(retVal, o);
        int2ext(retVal.getActivityMethodCallNodes(),
                retVal.getSubFlowCallNodes(),
                retVal.getReplyNodes(),
                retVal.getAssignmentNodes(),
                retVal.getCodeNodes(),
                retVal.getConcurrentWaitNodes(),
                o.getActivityMethodCallNodes(),
                o.getSubFlowCallNodes(),
                o.getReplyNodes(),
                o.getAssignmentNodes(),
                o.getCodeNodes(),
                o.getConcurrentWaitNodes());
        // The start node is held only by its name, copied last. No node object is looked up or
        // copied for it.
        retVal.setStartNodeName(o.getStartNodeName());
        return retVal;
    }

    // Fault Path Definition Type
    private FaultPathDefinitionType ext2int(com.ralnoro.rtdm.designserver.jaxb.FaultPathDefinitionType o) {
        // Mirror of the external fault path converter, including the recursive node lists.
        if( o == null ) { return null; }
        FaultPathDefinitionType retVal = _internal.createFaultPathDefinitionType();
        ext2int(retVal, o);
        ext2int(retVal.getActivityMethodCallNodes(),
                retVal.getSubFlowCallNodes(),
                retVal.getReplyNodes(),
                retVal.getAssignmentNodes(),
                retVal.getCodeNodes(),
                retVal.getConcurrentWaitNodes(),
                o.getActivityMethodCallNodes(),
                o.getSubFlowCallNodes(),
                o.getReplyNodes(),
                o.getAssignmentNodes(),
                o.getCodeNodes(),
                o.getConcurrentWaitNodes());
        retVal.setStartNodeName(o.getStartNodeName());
        return retVal;
    }

    private List<AssignmentNodeType> int2extAssignmentNodes(List<com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType> list) {
        // One converted assignment node per source entry, in order.
        List<AssignmentNodeType> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    private List<com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType> ext2intAssignmentNodes(List<AssignmentNodeType> list) {
        // Internal-direction counterpart of the assignment node list converter.
        List<com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType> retVal = new ArrayList<>();
        for( AssignmentNodeType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Assignment Node Type
    private AssignmentNodeType int2ext(com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType o) {
        // An assignment node adds only its list of assignment entries to the inherited node
        // fields.
        if( o == null ) { return null; }

        AssignmentNodeType retVal = _external.createAssignmentNodeType();
        int2ext(retVal, o);
        retVal.getAssignments().addAll( int2extAssignments( o.getAssignments()) );

        return retVal;
    }

    // Assignment Node Type
    private com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType ext2int(AssignmentNodeType o) {
        // Mirror of the external assignment node converter.
        if( o == null ) { return null; }

        com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType retVal = _internal.createAssignmentNodeType();
        ext2int(retVal, o);
        retVal.getAssignments().addAll( ext2intAssignments( o.getAssignments()) );

        return retVal;
    }

    private List<com.ralnoro.rtdm.designserver.jaxb.AssignmentNodeEntryType> int2extAssignments(List<AssignmentNodeEntryType> list) {
        // One new entry per source entry, order kept.
        List<com.ralnoro.rtdm.designserver.jaxb.AssignmentNodeEntryType> retVal = new ArrayList<>();
        for( AssignmentNodeEntryType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<AssignmentNodeEntryType> ext2intAssignments(List<com.ralnoro.rtdm.designserver.jaxb.AssignmentNodeEntryType> list) {
        // Internal-direction counterpart of the assignment entry list converter.
        List<AssignmentNodeEntryType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.AssignmentNodeEntryType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Assignment Node Entry Type
    private com.ralnoro.rtdm.designserver.jaxb.AssignmentNodeEntryType int2ext(AssignmentNodeEntryType o) {
        // Each entry pairs a process variable name with an expression. Both are copied unchanged,
        // and the expression is neither parsed nor evaluated.
        if( o == null ) { return null; }

        com.ralnoro.rtdm.designserver.jaxb.AssignmentNodeEntryType retVal = _external.createAssignmentNodeEntryType();
        retVal.setProcessVariableName(o.getProcessVariableName());
        retVal.setExpr(o.getExpr());
        return retVal;
    }

    // Assignment Node Entry Type
    private AssignmentNodeEntryType ext2int(com.ralnoro.rtdm.designserver.jaxb.AssignmentNodeEntryType o) {
        // Mirror of the external entry converter.
        if( o == null ) { return null; }

        AssignmentNodeEntryType retVal = _internal.createAssignmentNodeEntryType();
        retVal.setProcessVariableName(o.getProcessVariableName());
        retVal.setExpr(o.getExpr());
        return retVal;
    }

    private List<CodeNodeType> int2extCodeNodes(List<com.ralnoro.analytics.ph.common.jaxb.CodeNodeType> list) {
        // One converted code node per source entry, in order.
        List<CodeNodeType> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.CodeNodeType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<com.ralnoro.analytics.ph.common.jaxb.CodeNodeType> ext2intCodeNodes(List<CodeNodeType> list) {
        // Internal-direction counterpart of the code node list converter.
        List<com.ralnoro.analytics.ph.common.jaxb.CodeNodeType> retVal = new ArrayList<>();
        for( CodeNodeType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Code Node Type
    private CodeNodeType int2ext(com.ralnoro.analytics.ph.common.jaxb.CodeNodeType o) {
        // A code node adds its expression to the inherited node fields. The expression is copied
        // without parsing.
        if( o == null ) { return null; }
        CodeNodeType retVal = _external.createCodeNodeType();
        int2ext(retVal, o);
        retVal.setExpression(o.getExpression());
        return retVal;
    }

    // Code Node Type
    private com.ralnoro.analytics.ph.common.jaxb.CodeNodeType ext2int(CodeNodeType o) {
        // Mirror of the external code node converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.CodeNodeType retVal = _internal.createCodeNodeType();
        ext2int(retVal, o);
        retVal.setExpression(o.getExpression());
        return retVal;
    }

    private List<ConcurrentWaitNodeType> int2extConcurrentWaitNodes(List<com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType> list) {
        // One converted concurrent wait node per source entry, in order.
        List<ConcurrentWaitNodeType> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType> ext2intConcurrentWaitNodes(List<ConcurrentWaitNodeType> list) {
        // Internal-direction counterpart of the concurrent wait node list converter.
        List<com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType> retVal = new ArrayList<>();
        for( ConcurrentWaitNodeType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Concurrent Wait Node Type
    private ConcurrentWaitNodeType int2ext(com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType o) {
        // Each of the four completion settings (auto-merge, required, first-N, at-least-N) is
        // converted only when set, and max-wait percent likewise. Settings absent from the source
        // therefore stay absent on the copy rather than becoming empty objects.
        if( o == null ) { return null; }
        ConcurrentWaitNodeType retVal = _external.createConcurrentWaitNodeType();
        int2ext(retVal, o);
        if( o.isSetAutoMerge() ) {
            retVal.setAutoMerge(int2ext(o.getAutoMerge()));
        }
        if( o.isSetRequired() ) {
            retVal.setRequired(int2ext(o.getRequired()));
        }
        if( o.isSetFirstN() ) {
            retVal.setFirstN(int2ext(o.getFirstN()));
        }
        if( o.isSetAtLeastN() ) {
            retVal.setAtLeastN(int2ext(o.getAtLeastN()));
        }
        if( o.isSetMaxWaitPercent() ) {
            retVal.setMaxWaitPercent(o.getMaxWaitPercent());
        }
        return retVal;
    }

    // Concurrent Wait Node Type
    private com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType ext2int(ConcurrentWaitNodeType o) {
        // Mirror of the external concurrent wait node converter, with the same set-only checks.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType retVal = _internal.createConcurrentWaitNodeType();
        ext2int(retVal, o);
        if( o.isSetAutoMerge() ) {
            retVal.setAutoMerge(ext2int(o.getAutoMerge()));
        }
        if( o.isSetRequired() ) {
            retVal.setRequired(ext2int(o.getRequired()));
        }
        if( o.isSetFirstN() ) {
            retVal.setFirstN(ext2int(o.getFirstN()));
        }
        if( o.isSetAtLeastN() ) {
            retVal.setAtLeastN(ext2int(o.getAtLeastN()));
        }
        if( o.isSetMaxWaitPercent() ) {
            retVal.setMaxWaitPercent(o.getMaxWaitPercent());
        }
        return retVal;
    }

    // Concurrent Wait Node Type
    private ConcurrentWaitNodeType.AutoMerge int2ext(com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.AutoMerge o) {
        // Merge references are appended as they are, and mergeAll is copied only when set.
        if( o == null ) { return null; }
        ConcurrentWaitNodeType.AutoMerge retVal = _external.createConcurrentWaitNodeTypeAutoMerge();
        retVal.getMergeRef().addAll(o.getMergeRef());
        if( o.isSetMergeAll() ) {
            retVal.setMergeAll(o.isMergeAll());
        }
        return retVal;
    }

    // Concurrent Wait Node Type
    private com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.AutoMerge ext2int(ConcurrentWaitNodeType.AutoMerge o) {
        // Mirror of the external auto-merge converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.AutoMerge retVal = _internal.createConcurrentWaitNodeTypeAutoMerge();
        retVal.getMergeRef().addAll(o.getMergeRef());
        if( o.isSetMergeAll() ) {
            retVal.setMergeAll(o.isMergeAll());
        }
        return retVal;
    }

    // Concurrent Wait Node Type
    private ConcurrentWaitNodeType.Required int2ext(com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.Required o) {
        // Only the node references cross, appended as they are into a new required group.
        if( o == null ) { return null; }
        ConcurrentWaitNodeType.Required retVal = _external.createConcurrentWaitNodeTypeRequired();
        retVal.getNodeRef().addAll(o.getNodeRef());
        return retVal;
    }

    // Concurrent Wait Node Type
    private com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.Required ext2int(ConcurrentWaitNodeType.Required o) {
        // Mirror of the external required-group converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.Required retVal = _internal.createConcurrentWaitNodeTypeRequired();
        retVal.getNodeRef().addAll(o.getNodeRef());
        return retVal;
    }

    // Concurrent Wait Node Type
    private ConcurrentWaitNodeType.FirstN int2ext(com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.FirstN o) {
        // Same shape as the required group: a new object holding the same node references.
        if( o == null ) { return null; }
        ConcurrentWaitNodeType.FirstN retVal = _external.createConcurrentWaitNodeTypeFirstN();
        retVal.getNodeRef().addAll(o.getNodeRef());
        return retVal;
    }

    // Concurrent Wait Node Type
    private com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.FirstN ext2int(ConcurrentWaitNodeType.FirstN o) {
        // Mirror of the external first-N converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.FirstN retVal = _internal.createConcurrentWaitNodeTypeFirstN();
        retVal.getNodeRef().addAll(o.getNodeRef());
        return retVal;
    }

    // Concurrent Wait Node Type
    private ConcurrentWaitNodeType.AtLeastN int2ext(com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.AtLeastN o) {
        // Same shape again: a new object holding the same node references.
        if( o == null ) { return null; }
        ConcurrentWaitNodeType.AtLeastN retVal = _external.createConcurrentWaitNodeTypeAtLeastN();
        retVal.getNodeRef().addAll(o.getNodeRef());
        return retVal;
    }

    // Concurrent Wait Node Type
    private com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.AtLeastN ext2int(ConcurrentWaitNodeType.AtLeastN o) {
        // Mirror of the external at-least-N converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.ConcurrentWaitNodeType.AtLeastN retVal = _internal.createConcurrentWaitNodeTypeAtLeastN();
        retVal.getNodeRef().addAll(o.getNodeRef());
        return retVal;
    }

    private List<ReplyNodeType> int2extReplyNodes(List<com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType> list) {
        // One converted reply node per source entry, in order.
        List<ReplyNodeType> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    private List<com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType> ext2intReplyNodes(List<ReplyNodeType> list) {
        // Internal-direction counterpart of the reply node list converter.
        List<com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType> retVal = new ArrayList<>();
        for( ReplyNodeType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Reply Node Type
    private ReplyNodeType int2ext(com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType o) {
        // A reply node carries its reply mappings, converted with the same mapping converter used
        // for a flow's request mappings.
        if( o == null ) { return null; }
        ReplyNodeType retVal = _external.createReplyNodeType();
        int2ext(retVal, o);
        retVal.getReplyMappings().addAll( int2extRequestReplyMappings(o.getReplyMappings()) );
        return retVal;
    }

    // Reply Node Type
    private com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType ext2int(ReplyNodeType o) {
        // Mirror of the external reply node converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.ReplyNodeType retVal = _internal.createReplyNodeType();
        ext2int(retVal, o);
        retVal.getReplyMappings().addAll( ext2intRequestReplyMappings(o.getReplyMappings()) );
        return retVal;
    }

    /**
     * Serves both flow request mappings and reply-node reply mappings. Order and null entries are
     * kept.
     */
    private List<EV2PVMapType> int2extRequestReplyMappings(List<EventVariableToProcessVariableMapType> list) {
        List<EV2PVMapType> retVal = new ArrayList<>();
        for( EventVariableToProcessVariableMapType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    /**
     * Internal-direction counterpart, shared in the same way.
     */
    private List<EventVariableToProcessVariableMapType> ext2intRequestReplyMappings(List<EV2PVMapType> list) {
        List<EventVariableToProcessVariableMapType> retVal = new ArrayList<>();
        for( EV2PVMapType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Event Variable to Process Variable Map
    private EV2PVMapType int2ext(EventVariableToProcessVariableMapType o) {
        // Caller and callee are copied to the same-named fields without a swap.
        if( o == null ) { return null; }
        EV2PVMapType retVal = _external.createEV2PVMapType();
        retVal.setCaller(o.getCaller());
        retVal.setCallee(o.getCallee());
        return retVal;
    }

    // Event Variable to Process Variable Map
    private EventVariableToProcessVariableMapType ext2int(EV2PVMapType o) {
        // Mirror of the external mapping converter.
        if( o == null ) { return null; }
        EventVariableToProcessVariableMapType retVal = _internal.createEventVariableToProcessVariableMapType();
        retVal.setCaller(o.getCaller());
        retVal.setCallee(o.getCallee());
        return retVal;
    }

    private List<SubFlowCallNodeType> int2extSubFlowCallNodes(List<com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType> list) {
        // One converted sub-flow call node per source entry, in order.
        List<SubFlowCallNodeType> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType> ext2intSubFlowCallNodes(List<SubFlowCallNodeType> list) {
        // Internal-direction counterpart of the sub-flow call node list converter.
        List<com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType> retVal = new ArrayList<>();
        for( SubFlowCallNodeType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Sub-Flow Call Node Type
    private SubFlowCallNodeType int2ext(com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType o) {
        // Adds the event name and two mapping lists to the inherited node fields. Request and
        // reply mappings share one element converter but stay in separate lists.
        if( o == null ) { return null; }
        SubFlowCallNodeType retVal = _external.createSubFlowCallNodeType();
        int2ext( retVal, o );
        retVal.setEventName(o.getEventName());
        retVal.getRequestMappings().addAll( int2extSubFlowCallMappings(o.getRequestMappings()) );
        retVal.getReplyMappings().addAll( int2extSubFlowCallMappings(o.getReplyMappings()) );
        return retVal;
    }

    // Sub-Flow Call Node Type
    private com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType ext2int(SubFlowCallNodeType o) {
        // Mirror of the external sub-flow call node converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType retVal = _internal.createSubFlowCallNodeType();
        ext2int( retVal, o );
        retVal.setEventName(o.getEventName());
        retVal.getRequestMappings().addAll( ext2intSubFlowCallMappings(o.getRequestMappings()) );
        retVal.getReplyMappings().addAll( ext2intSubFlowCallMappings(o.getReplyMappings()) );
        return retVal;
    }

    private List<PV2EVMapType> int2extSubFlowCallMappings(List<ProcessVariableToEventVariableMapType> list) {
        // One converted mapping per source entry, with order and null entries kept.
        List<PV2EVMapType> retVal = new ArrayList<>();
        for( ProcessVariableToEventVariableMapType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<ProcessVariableToEventVariableMapType> ext2intSubFlowCallMappings(List<PV2EVMapType> list) {
        // Internal-direction counterpart of the sub-flow mapping list converter.
        List<ProcessVariableToEventVariableMapType> retVal = new ArrayList<>();
        for( PV2EVMapType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Process Variable to Event Variable Map
    private PV2EVMapType int2ext(ProcessVariableToEventVariableMapType o) {
        // Caller and callee are copied to the same-named fields without a swap.
        if( o == null ) { return null; }
        PV2EVMapType retVal = _external.createPV2EVMapType();
        retVal.setCaller(o.getCaller());
        retVal.setCallee(o.getCallee());
        return retVal;
    }

    // Process Variable to Event Variable Map
    private ProcessVariableToEventVariableMapType ext2int(PV2EVMapType o) {
        // Mirror of the external mapping converter.
        if( o == null ) { return null; }
        ProcessVariableToEventVariableMapType retVal = _internal.createProcessVariableToEventVariableMapType();
        retVal.setCaller(o.getCaller());
        retVal.setCallee(o.getCallee());
        return retVal;
    }

    private List<com.ralnoro.rtdm.designserver.jaxb.TransitionType> int2extTransitions(List<TransitionType> list) {
        // One converted transition per source entry, in order.
        List<com.ralnoro.rtdm.designserver.jaxb.TransitionType> retVal = new ArrayList<>();
        for( TransitionType o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    private List<TransitionType> ext2intTransitions(List<com.ralnoro.rtdm.designserver.jaxb.TransitionType> list) {
        // Internal-direction counterpart of the transition list converter.
        List<TransitionType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.TransitionType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Transition Type
    private com.ralnoro.rtdm.designserver.jaxb.TransitionType int2ext(TransitionType o) {
        // A transition carries its inherited fields, the destination node name and the rule. The
        // destination is held by name, so no node object is looked up or copied.
        if( o == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.TransitionType retVal = _external.createTransitionType();
        int2ext(retVal, o);
        retVal.setDestinationNodeName(o.getDestinationNodeName());
        retVal.setRule(o.getRule());
        return retVal;
    }

    // Transition Type
    private TransitionType ext2int(com.ralnoro.rtdm.designserver.jaxb.TransitionType o) {
        // Mirror of the external transition converter.
        if( o == null ) { return null; }
        TransitionType retVal = _internal.createTransitionType();
        ext2int(retVal, o);
        retVal.setDestinationNodeName(o.getDestinationNodeName());
        retVal.setRule(o.getRule());
        return retVal;
    }

    private List<GV2PVMapType> int2extGV2PVMappings(List<GlobalVariableToProcessVariableMapType> list) {
        // One converted mapping per source entry, in order.
        List<GV2PVMapType> retVal = new ArrayList<>();
        for( GlobalVariableToProcessVariableMapType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<GlobalVariableToProcessVariableMapType> ext2intGV2PVMappings(List<GV2PVMapType> list) {
        // Internal-direction counterpart of the global-to-process mapping list converter.
        List<GlobalVariableToProcessVariableMapType> retVal = new ArrayList<>();
        for( GV2PVMapType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Global Variable to Process Variable Mapping
    private GV2PVMapType int2ext(GlobalVariableToProcessVariableMapType o) {
        // Callee is set before caller here, unlike the other mapping converters. The two setters
        // are independent, so the order has no effect on the result.
        if( o == null ) { return null; }
        GV2PVMapType retVal = _external.createGV2PVMapType();
        retVal.setCallee( o.getCallee() );
        retVal.setCaller( o.getCaller() );
        return retVal;
    }

    // Global Variable to Process Variable Mapping
    private GlobalVariableToProcessVariableMapType ext2int(GV2PVMapType o) {
        // Mirror of the external global-to-process mapping converter.
        if( o == null ) { return null; }
        GlobalVariableToProcessVariableMapType retVal = _internal.createGlobalVariableToProcessVariableMapType();
        retVal.setCallee( o.getCallee() );
        retVal.setCaller( o.getCaller() );
        return retVal;
    }

    /**
     * Process variables are converted one by one into new variable objects.
     */
    private List<com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType> int2extProcessVariables(List<VariableDefinitionType> list) {
        List<com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType> retVal = new ArrayList<>();
        for( VariableDefinitionType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    /**
     * This direction is public while int2extProcessVariables is private. Order and null entries
     * are kept.
     */
    public List<VariableDefinitionType> ext2intProcessVariables(List<com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType> list) {
        List<VariableDefinitionType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Variable Definition Type
    private com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType int2ext(VariableDefinitionType o) {
        // A variable definition adds nothing of its own, so the two-argument helper supplies all
        // its fields.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType retVal = _external.createVariableDefinitionType();
        int2ext(retVal, o);
        return retVal;
    }

    // Variable Definition Type
    private VariableDefinitionType ext2int(com.ralnoro.rtdm.designserver.jaxb.VariableDefinitionType o) {
        // Mirror of the external variable definition converter.
        if( o == null ) {
            return null;
        }
        VariableDefinitionType retVal = _internal.createVariableDefinitionType();
        ext2int(retVal, o);
        return retVal;
    }

    private com.ralnoro.rtdm.designserver.jaxb.ForwardingNodeType int2ext(ForwardingNodeType o) {
        // A new node is built rather than reusing the source, so later changes to the copy's lists
        // do not reach the source node.
        if( o == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.ForwardingNodeType retVal = _external.createForwardingNodeType();
        int2ext(retVal, o);

        return retVal;
    }

    private ForwardingNodeType ext2int(com.ralnoro.rtdm.designserver.jaxb.ForwardingNodeType o) {
        // A null node gives null, so a flow without a start node converts to a flow without one.
        if( o == null ) { return null; }
        ForwardingNodeType retVal = _internal.createForwardingNodeType();
        ext2int(retVal, o);
        return retVal;
    }

    public List<FlowSummaryType> int2extFlowSummaries(List<com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType> list) {
        // One converted flow summary per source entry, in order.
        List<FlowSummaryType> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType next : list ) {
            retVal.add( int2ext(next) );
        }
        return retVal;
    }

    public List<com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType> ext2intFlowSummaries(List<FlowSummaryType> list) {
        // Internal-direction counterpart of the flow summary list converter.
        List<com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType> retVal = new ArrayList<>();
        for( FlowSummaryType next : list ) {
            retVal.add( ext2int(next) );
        }
        return retVal;
    }

    // Flow Summary
    private FlowSummaryType int2ext(com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType o) {
        // Copies the managed-object fields and then the activated value through the converter
        // matching its type. The explicit casts pick the managed-object helper directly.
        if( o == null ) {
            return null;
        }

        FlowSummaryType retVal = _external.createFlowSummaryType();
        int2ext( (ManagedObjectType)retVal, (com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType)o );
        retVal.setActivated( int2ext(o.getActivated()) );
        return retVal;
    }

    // Flow Summary
    private com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType ext2int(FlowSummaryType o) {
        // Mirror of the external flow summary converter.
        if( o == null ) {
            return null;
        }

        com.ralnoro.analytics.ph.common.jaxb.FlowSummaryType retVal = _internal.createFlowSummaryType();
        ext2int( (com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType)retVal, (ManagedObjectType)o );
        retVal.setActivated( ext2int(o.getActivated()) );
        return retVal;
    }

    public List<com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource> int2extWSConnectionResources(List<WSConnectionResource> list) {
        // Public list converter for web-service connection resources. Order and null entries are
        // kept.
        List<com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource> retVal = new ArrayList<>();
        for( WSConnectionResource o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    public List<WSConnectionResource> ext2intWSConnectionResources(List<com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource> list) {
        // Internal-direction counterpart for web-service connection resources.
        List<WSConnectionResource> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    public List<com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource> int2extHTTPConnectionResources(List<HTTPConnectionResource> list) {
        // Public list converter for HTTP connection resources.
        List<com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource> retVal = new ArrayList<>();
        for( HTTPConnectionResource o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    public List<HTTPConnectionResource> ext2intHTTPConnectionResources(List<com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource> list) {
        // Internal-direction counterpart for HTTP connection resources.
        List<HTTPConnectionResource> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    public List<com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource> int2extJDBCConnectionResources(List<JDBCConnectionResource> list) {
        // Public list converter for JDBC connection resources.
        List<com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource> retVal = new ArrayList<>();
        for( JDBCConnectionResource o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }
    public List<JDBCConnectionResource> ext2intJDBCConnectionResources(List<com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource> list) {
        // Internal-direction counterpart for JDBC connection resources.
        List<JDBCConnectionResource> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    public List<com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource> int2extJDBCLibraryResources(List<JDBCLibraryResource> list) {
        // Public list converter for JDBC library resources.
        List<com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource> retVal = new ArrayList<>();
        for( JDBCLibraryResource o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    public List<JDBCLibraryResource> ext2intJDBCLibraryResources(List<com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource> list) {
        // Internal-direction counterpart for JDBC library resources.
        List<JDBCLibraryResource> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    // System Resource Definition
    private void int2ext(SystemResourceDefinitionType external, com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType internal) {
        // The casts send the base fields to the managed-object helper. The resource type then
        // follows through the converter matching its type.
        int2ext((ManagedObjectType) external, (com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType) internal);
        external.setType(int2ext(internal.getType()));
    }

    // System Resource Definition
    private void ext2int(com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType internal, SystemResourceDefinitionType external) {
        // Same routing in the internal direction.
        ext2int((com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType) internal, (ManagedObjectType) external);
        internal.setType(ext2int(external.getType()));
    }

    public com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource int2ext(JDBCLibraryResource resource) {
        // Fills the inherited fields, the JDBC connection resource name and the library name, then
        // converts each library table into a new object in source order.
        if( resource == null ) { return null; }

        com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource retVal = _external.createJDBCLibraryResource();

        int2ext(retVal, resource);
        retVal.setJDBCConnectionResourceName(resource.getJDBCConnectionResourceName());
        retVal.setLibraryName(resource.getLibraryName());

        List<LibraryTableType> tables = retVal.getTables();
        // Every element of the source table list must be non-null, because the table converter
        // reads its getters directly.
        for( com.ralnoro.analytics.ph.common.jaxb.LibraryTableType o : resource.getTables() ) {
            tables.add( int2ext(o) );
        }

        return retVal;
    }

    public JDBCLibraryResource ext2int(com.ralnoro.rtdm.designserver.jaxb.JDBCLibraryResource inObj) {
        // Mirror of the external library resource conversion, in the same order.
        if( inObj == null ) { return null; }

        JDBCLibraryResource retVal = _internal.createJDBCLibraryResource();

        ext2int(retVal, inObj);
        retVal.setJDBCConnectionResourceName(inObj.getJDBCConnectionResourceName());
        retVal.setLibraryName(inObj.getLibraryName());

        List<com.ralnoro.analytics.ph.common.jaxb.LibraryTableType> tables = retVal.getTables();
        // The same non-null requirement holds for each external table element.
        for( LibraryTableType o : inObj.getTables() ) {
            tables.add( ext2int(o) );
        }

        return retVal;
    }

    private LibraryTableType int2ext(com.ralnoro.analytics.ph.common.jaxb.LibraryTableType inObj) {
        // The argument must be non-null, since its getters are called without a guard. Inherited
        // fields are copied first, then the type through its converter and the three query clauses
        // as they are.
        LibraryTableType retVal = _external.createLibraryTableType();

        int2ext(retVal, inObj);
        retVal.setType( int2ext(inObj.getType()));
        retVal.setColumnsClause(inObj.getColumnsClause());
        // Cached is copied without an isSet check, unlike most flags in this class, so the copy
        // always takes the getter's value.
        retVal.setCached(inObj.isCached());
        retVal.setWhereClause(inObj.getWhereClause());
        retVal.setOrderByClause(inObj.getOrderByClause());

        return retVal;
    }

    private com.ralnoro.analytics.ph.common.jaxb.LibraryTableType ext2int(LibraryTableType inObj) {
        // Mirror of the external table converter, with the same non-null requirement on its
        // argument.
        com.ralnoro.analytics.ph.common.jaxb.LibraryTableType retVal = _internal.createLibraryTableType();

        ext2int(retVal, inObj);
        retVal.setType(ext2int(inObj.getType()));
        retVal.setColumnsClause(inObj.getColumnsClause());
        retVal.setCached(inObj.isCached());
        retVal.setWhereClause(inObj.getWhereClause());
        retVal.setOrderByClause(inObj.getOrderByClause());

        return retVal;
    }

    private CacheTypes int2ext(com.ralnoro.analytics.ph.common.jaxb.CacheTypes inObj) {
        // Cache types map by value text, and null gives null.
        if( inObj == null ) { return null; }
        return CacheTypes.fromValue( inObj.value() );
    }

    private com.ralnoro.analytics.ph.common.jaxb.CacheTypes ext2int(CacheTypes inObj) {
        // Reverse value-text lookup for cache types.
        if( inObj == null ) { return null; }
        return com.ralnoro.analytics.ph.common.jaxb.CacheTypes.fromValue( inObj.value() );
    }


    // HTTP Connection Resource
    public com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource int2ext(HTTPConnectionResource resource) {
        // Inherited fields come first, then the HTTP connection, which becomes a new object with
        // its own converted property list.
        if( resource == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource retVal = _external.createHTTPConnectionResource();
        int2ext( retVal, resource );
        retVal.setHTTPConnection( int2ext(resource.getHTTPConnection()) );
        return retVal;
    }

    // HTTP Connection Resource
    public HTTPConnectionResource ext2int(com.ralnoro.rtdm.designserver.jaxb.HTTPConnectionResource resource) {
        // Mirror of the external HTTP resource converter.
        if( resource == null ) { return null; }
        HTTPConnectionResource retVal = _internal.createHTTPConnectionResource();
        ext2int( retVal, resource );
        retVal.setHTTPConnection( ext2int(resource.getHTTPConnection()) );
        return retVal;
    }

    // JDBC Connection Resource
    public com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource int2ext(JDBCConnectionResource resource) {
        // Fills the inherited fields, then the connection target, the JNDI settings and the
        // connection details. Each is converted independently and stays null on the copy when null
        // on the source.
        if( resource == null ) { return null; }
        
        com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource retVal = _external.createJDBCConnectionResource();
        
        int2ext( retVal, resource );
        retVal.setJDBCConnectionTarget( int2ext(resource.getJDBCConnectionTarget()) );
        retVal.setJNDI( int2ext(resource.getJNDI()) );
        retVal.setDetails( int2ext(resource.getDetails()) );
        
        return retVal;
    }
    
    // JDBC Connection Resource
    public JDBCConnectionResource ext2int(com.ralnoro.rtdm.designserver.jaxb.JDBCConnectionResource resource) {
        // Mirror of the external JDBC resource converter, in the same order.
        if( resource == null ) { return null; }
        
        JDBCConnectionResource retVal = _internal.createJDBCConnectionResource();

        ext2int( retVal, resource );
        retVal.setJDBCConnectionTarget( ext2int(resource.getJDBCConnectionTarget()) );
        retVal.setJNDI( ext2int(resource.getJNDI()) );
        retVal.setDetails( ext2int(resource.getDetails()) );

        return retVal;
    }

    // Connection Target
    private JDBCConnectionTarget int2ext(com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionTarget connectionTarget) {
        if( connectionTarget == null ) { return null; }
        // Unlike the other enumerations, the target is found by constant name: the source
        // constant's toString() text goes to valueOf, which throws IllegalArgumentException when
        // the target enum has no constant of exactly that name.
        return JDBCConnectionTarget.valueOf(connectionTarget.toString());
    }

    // Connection Target
    private com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionTarget ext2int(JDBCConnectionTarget connectionTarget) {
        if( connectionTarget == null ) { return null; }
        // Same name-based lookup in the internal direction.
        return com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionTarget.valueOf(connectionTarget.toString());
    }

    // HTTP Connection
    private HTTPConnection int2ext(com.ralnoro.analytics.ph.common.jaxb.HTTPConnection connection) {
        // Copies the URI and converts the connection properties into new property objects.
        if( connection == null ) { return null; }
        HTTPConnection retVal = _external.createHTTPConnection();
        retVal.setURI( connection.getURI() );
        retVal.getConnectionProperties().addAll( int2extProperties(connection.getConnectionProperties()));
        return retVal;
    }

    // HTTP Connection
    private com.ralnoro.analytics.ph.common.jaxb.HTTPConnection ext2int(HTTPConnection connection) {
        // Mirror of the external HTTP connection converter.
        if( connection == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.HTTPConnection retVal = _internal.createHTTPConnection();
        retVal.setURI( connection.getURI() );
        retVal.getConnectionProperties().addAll(ext2intProperties(connection.getConnectionProperties()));
        return retVal;
    }

    // HTTP Version Types
    private HttpVersionTypes int2ext(com.ralnoro.analytics.ph.common.jaxb.HttpVersionTypes httpVersion) {
        if( httpVersion == null ) { return null; }
        // HTTP versions map by value text, and null gives null.
        return HttpVersionTypes.fromValue(httpVersion.value());
    }

    // HTTP Version Types
    private com.ralnoro.analytics.ph.common.jaxb.HttpVersionTypes ext2int(HttpVersionTypes httpVersion) {
        if( httpVersion == null ) { return null; }
        // Reverse value-text lookup for HTTP versions.
        return com.ralnoro.analytics.ph.common.jaxb.HttpVersionTypes.fromValue(httpVersion.value());
    }

    // JDBC Connection Details Type
    private JDBCConnectionDetailsType int2ext(com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType details) {
        // Both pool control sets go through the pooling converter, so each becomes its own new
        // object or null. The remaining fields, the password included, are copied as they are.
        if( details == null ) { return null; }
        JDBCConnectionDetailsType retVal = _external.createJDBCConnectionDetailsType();
        retVal.setConnectionPoolControls( int2ext(details.getConnectionPoolControls()));
        retVal.setConOpts( details.getConOpts() );
        retVal.setDriverClassName( details.getDriverClassName());
        retVal.setPassword( details.getPassword());
        retVal.setServerURL( details.getServerURL());
        retVal.setStatementPoolControls( int2ext(details.getStatementPoolControls()));
        retVal.setUser( details.getUser());
        return retVal;
    }

    // JDBC Connection Details Type
    private com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType ext2int(JDBCConnectionDetailsType details) {
        // Mirror of the external details converter.
        if( details == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionDetailsType retVal = _internal.createJDBCConnectionDetailsType();
        retVal.setConnectionPoolControls( ext2int(details.getConnectionPoolControls()));
        retVal.setConOpts( details.getConOpts() );
        retVal.setDriverClassName( details.getDriverClassName());
        retVal.setPassword( details.getPassword());
        retVal.setServerURL( details.getServerURL());
        retVal.setStatementPoolControls( ext2int(details.getStatementPoolControls()));
        retVal.setUser( details.getUser());
        return retVal;
    }

    // Pooling Controls Type
    private PoolingControlsType int2ext(com.ralnoro.analytics.ph.common.jaxb.PoolingControlsType poolControls) {
        // A null set of controls gives null. Otherwise every pooling setting is copied with no
        // isSet checks, so the copy takes each getter's value as it stands.
        if( poolControls == null) { return null; }
        
        PoolingControlsType retVal = _external.createPoolingControlsType();
        
        retVal.setLifo( poolControls.isLifo());
        retVal.setMaxActive( poolControls.getMaxActive());
        retVal.setMaxIdle( poolControls.getMaxIdle());
        retVal.setMaxTotal( poolControls.getMaxTotal());
        retVal.setMaxWait( poolControls.getMaxWait());
        retVal.setMinEvictableIdleTimeMillis( poolControls.getMinEvictableIdleTimeMillis());
        retVal.setMinIdle( poolControls.getMinIdle());
        retVal.setNumTestsPerEvictionRun( poolControls.getNumTestsPerEvictionRun());
        retVal.setSoftMinEvictableIdleTimeMillis( poolControls.getSoftMinEvictableIdleTimeMillis());
        retVal.setTestOnBorrow( poolControls.isTestOnBorrow());
        retVal.setTestOnReturn( poolControls.isTestOnReturn());
        retVal.setTestWhileIdle( poolControls.isTestWhileIdle());
        retVal.setTimeBetweenEvictionRunsMillis( poolControls.getTimeBetweenEvictionRunsMillis());
        retVal.setWhenExhaustedAction( poolControls.getWhenExhaustedAction());
        
        return retVal;
    }

    // Pooling Controls Type
    private com.ralnoro.analytics.ph.common.jaxb.PoolingControlsType ext2int(PoolingControlsType poolControls) {
        // Mirror of the external pooling converter, setting for setting.
        if( poolControls == null) { return null; }
        
        com.ralnoro.analytics.ph.common.jaxb.PoolingControlsType retVal = _internal.createPoolingControlsType();

        retVal.setLifo( poolControls.isLifo());
        retVal.setMaxActive( poolControls.getMaxActive());
        retVal.setMaxIdle( poolControls.getMaxIdle());
        retVal.setMaxTotal( poolControls.getMaxTotal());
        retVal.setMaxWait( poolControls.getMaxWait());
        retVal.setMinEvictableIdleTimeMillis( poolControls.getMinEvictableIdleTimeMillis());
        retVal.setMinIdle( poolControls.getMinIdle());
        retVal.setNumTestsPerEvictionRun( poolControls.getNumTestsPerEvictionRun());
        retVal.setSoftMinEvictableIdleTimeMillis( poolControls.getSoftMinEvictableIdleTimeMillis());
        retVal.setTestOnBorrow( poolControls.isTestOnBorrow());
        retVal.setTestOnReturn( poolControls.isTestOnReturn());
        retVal.setTestWhileIdle( poolControls.isTestWhileIdle());
        retVal.setTimeBetweenEvictionRunsMillis( poolControls.getTimeBetweenEvictionRunsMillis());
        retVal.setWhenExhaustedAction( poolControls.getWhenExhaustedAction());

        return retVal;
    }

    // JDBC Connection JNDI Type
    private JDBCConnectionJNDIType int2ext(com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionJNDIType jndi) {
        // JNDI settings hold a data source name plus their own connection and statement pool
        // controls, each converted to a new object or null.
        if( jndi == null ) { return null; }
        JDBCConnectionJNDIType retVal = _external.createJDBCConnectionJNDIType();
        retVal.setDSN( jndi.getDSN() );
        retVal.setConnectionPoolControls( int2ext(jndi.getConnectionPoolControls()) );
        retVal.setStatementPoolControls( int2ext(jndi.getStatementPoolControls()) );
        return retVal;
    }

    // JDBC Connection JNDI Type
    private com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionJNDIType ext2int(JDBCConnectionJNDIType jndi) {
        // Mirror of the external JNDI converter.
        if( jndi == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionJNDIType retVal = _internal.createJDBCConnectionJNDIType();
        retVal.setDSN( jndi.getDSN() );
        retVal.setConnectionPoolControls( ext2int(jndi.getConnectionPoolControls()) );
        retVal.setStatementPoolControls( ext2int(jndi.getStatementPoolControls()) );
        return retVal;
    }

    // WS Connection Resource
    public com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource int2ext(WSConnectionResource resource) {
        // Inherited fields come first, then the web-service connection as a new object.
        if( resource == null ) { return null; }
        com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource retVal = _external.createWSConnectionResource();
        int2ext(retVal, resource);
        retVal.setWSConnection(int2ext(resource.getWSConnection()));
        return retVal;
    }
    // WS Connection Resource
    public WSConnectionResource ext2int(com.ralnoro.rtdm.designserver.jaxb.WSConnectionResource resource) {
        // Mirror of the external web-service resource converter.
        if( resource == null ) { return null; }
        WSConnectionResource retVal = _internal.createWSConnectionResource();
        ext2int(retVal, resource);
        retVal.setWSConnection(ext2int(resource.getWSConnection()));
        return retVal;
    }

    // WS Connection
    private WSConnection int2ext(com.ralnoro.analytics.ph.common.jaxb.WSConnection connection) {
        // Authentication, endpoint, proxy and WSDL settings are copied as they are. The
        // preemptive-authentication flag and the timeout cross only when set, and the client
        // provider maps by value text.
        if( connection == null ) { return null; }
        WSConnection retVal = _external.createWSConnection();
        retVal.setAuthDomain(connection.getAuthDomain());
        retVal.setAuthPassword(connection.getAuthPassword());
        if( connection.isSetAuthPreemptive()) {
            retVal.setAuthPreemptive(connection.isAuthPreemptive());
        }
        retVal.setAuthUser(connection.getAuthUser());
        retVal.setClientProvider(int2ext(connection.getClientProvider()));
        retVal.setEndpointAddress(connection.getEndpointAddress());
        retVal.setProxyHost(connection.getProxyHost());
        retVal.setProxyPassword(connection.getProxyPassword());
        retVal.setProxyPort(connection.getProxyPort());
        retVal.setProxyUser(connection.getProxyUser());
        if( connection.isSetTimeout() ) { retVal.setTimeout(connection.getTimeout()); }
        retVal.setWsdlURI(connection.getWsdlURI());
        return retVal;
    }
    // WS Connection
    private com.ralnoro.analytics.ph.common.jaxb.WSConnection ext2int(WSConnection connection) {
        // Mirror of the external web-service connection converter, with the same set-only checks.
        if( connection == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.WSConnection retVal = _internal.createWSConnection();
        retVal.setAuthDomain(connection.getAuthDomain());
        retVal.setAuthPassword(connection.getAuthPassword());
        if( connection.isSetAuthPreemptive()) {
            retVal.setAuthPreemptive(connection.isAuthPreemptive());
        }
        retVal.setAuthUser(connection.getAuthUser());
        retVal.setClientProvider(ext2int(connection.getClientProvider()));
        retVal.setEndpointAddress(connection.getEndpointAddress());
        retVal.setProxyHost(connection.getProxyHost());
        retVal.setProxyPassword(connection.getProxyPassword());
        retVal.setProxyPort(connection.getProxyPort());
        retVal.setProxyUser(connection.getProxyUser());
        if( connection.isSetTimeout() ) { retVal.setTimeout(connection.getTimeout()); }
        retVal.setWsdlURI(connection.getWsdlURI());
        return retVal;
    }

    // WS Provider Types
    private WSProviderTypes int2ext(com.ralnoro.analytics.ph.common.jaxb.WSProviderTypes clientProvider) {
        // Provider types map by value text, and null gives null.
        if( clientProvider == null ) { return null; }
        return WSProviderTypes.fromValue(clientProvider.value());
    }

    // WS Provider Types
    private com.ralnoro.analytics.ph.common.jaxb.WSProviderTypes ext2int(WSProviderTypes clientProvider) {
        // Reverse value-text lookup for provider types.
        if( clientProvider == null ) { return null; }
        return com.ralnoro.analytics.ph.common.jaxb.WSProviderTypes.fromValue(clientProvider.value());
    }

    public List<com.ralnoro.rtdm.designserver.jaxb.ValidationResultType> int2extValidationResults(List<ValidationResultType> list) {
        // Public list converter for validation results. Order and null entries are kept.
        List<com.ralnoro.rtdm.designserver.jaxb.ValidationResultType> retVal = new ArrayList<>();
        for( ValidationResultType o : list) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    public List<ValidationResultType> ext2intValidationResults(List<com.ralnoro.rtdm.designserver.jaxb.ValidationResultType> list) {
        // Internal-direction counterpart for validation result lists.
        List<ValidationResultType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.ValidationResultType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Validation Result Type
    private com.ralnoro.rtdm.designserver.jaxb.ValidationResultType int2ext(ValidationResultType result) {
        // The copy carries only the default message.
        if( result == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.ValidationResultType retVal = _external.createValidationResultType();
        retVal.setDefaultMessage(result.getDefaultMessage());
        return retVal;
    }

    // Validation Result Type
    private ValidationResultType ext2int(com.ralnoro.rtdm.designserver.jaxb.ValidationResultType result) {
        // Mirror of the external validation result converter.
        if( result == null ) {
            return null;
        }
        ValidationResultType retVal = _internal.createValidationResultType();
        retVal.setDefaultMessage(result.getDefaultMessage());
        return retVal;
    }

    public List<com.ralnoro.rtdm.designserver.jaxb.ParserErrorType> int2extParserErrors(List<ParserErrorType> list) {
        // Public list converter for parser errors.
        List<com.ralnoro.rtdm.designserver.jaxb.ParserErrorType> retVal = new ArrayList<>();
        for( ParserErrorType o : list) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    public List<ParserErrorType> ext2intParserErrors(List<com.ralnoro.rtdm.designserver.jaxb.ParserErrorType> list) {
        // Internal-direction counterpart for parser error lists.
        List<ParserErrorType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.ParserErrorType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Parser Error Type
    private com.ralnoro.rtdm.designserver.jaxb.ParserErrorType int2ext(ParserErrorType result) {
        // As with validation results, only the default message crosses.
        if( result == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.ParserErrorType retVal = _external.createParserErrorType();
        retVal.setDefaultMessage(result.getDefaultMessage());
        return retVal;
    }

    // Parser Error Type
    private ParserErrorType ext2int(com.ralnoro.rtdm.designserver.jaxb.ParserErrorType result) {
        // Mirror of the external parser error converter.
        if( result == null ) {
            return null;
        }
        ParserErrorType retVal = _internal.createParserErrorType();
        retVal.setDefaultMessage(result.getDefaultMessage());
        return retVal;
    }

    public List<com.ralnoro.analytics.ph.common.jaxb.TestInput> ext2intTestInputs(List<TestInput> list) {
        // Converts test inputs toward the internal model only. Order and null entries are kept.
        List<com.ralnoro.analytics.ph.common.jaxb.TestInput> retVal = new ArrayList<>();
        for( TestInput o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    // Test Input
    public TestInput int2ext(com.ralnoro.analytics.ph.common.jaxb.TestInput o) {
        // Event-level fields are filled through the matching two-argument helper, then converted
        // global values are appended.
        if( o == null ) {
            return null;
        }
        TestInput retVal = _external.createTestInput();
        int2ext( retVal, o );
        retVal.getGlobalValue().addAll( int2extGlobalValues(o.getGlobalValue()) );
        return retVal;
    }

    // Test Input
    public com.ralnoro.analytics.ph.common.jaxb.TestInput ext2int(TestInput o) {
        // Mirror of the external test input converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.TestInput retVal = _internal.createTestInput();
        ext2int( retVal, o );
        retVal.getGlobalValue().addAll( ext2intGlobalValues(o.getGlobalValue()) );
        return retVal;
    }

    // Event Type
    private void int2ext(EventType external, com.ralnoro.analytics.ph.common.jaxb.EventType internal) {
        // Copies an event's name, header and body. Header and body become new objects, or null
        // when absent.
        external.setName(internal.getName());
        external.setHeader(int2ext( internal.getHeader()) );
        external.setBody( int2ext(internal.getBody()) );
    }

    // Event Type
    private void ext2int(com.ralnoro.analytics.ph.common.jaxb.EventType internal, EventType external) {
        // Mirror of the external event helper.
        internal.setName(external.getName());
        internal.setHeader(ext2int( external.getHeader()) );
        internal.setBody( ext2int(external.getBody()) );
    }

    // Header Type
    private HeaderType int2ext(com.ralnoro.analytics.ph.common.jaxb.HeaderType o) {
        // Identity and client time-zone id are copied as they are. The simulation date is set only
        // when the source has one, so otherwise the copy's field is left as the factory created
        // it.
        if( o == null ) {
            return null;
        }
        HeaderType retVal = _external.createHeaderType();
        retVal.setIdentity( o.getIdentity() );
        retVal.setClientTimeZoneID(o.getClientTimeZoneID());
        HeaderType.SimulationDate simDate = int2ext(o.getSimulationDate());
        if( null != simDate ) {
            retVal.setSimulationDate( simDate );
        }
        return retVal;
    }

    // Header Type
    private HeaderType.SimulationDate int2ext(com.ralnoro.analytics.ph.common.jaxb.HeaderType.SimulationDate o) {
        // Built with new rather than through the factory. Its date passes through the calendar
        // converter, and its time-zone id is copied as it is.
        if( o == null ) {
            return null;
        }
        HeaderType.SimulationDate retVal = new HeaderType.SimulationDate();
        retVal.setDate(int2ext(o.getDate()));
        retVal.setTimeZoneID(o.getTimeZoneID());
        return retVal;
    }

    // Header Type
    private com.ralnoro.analytics.ph.common.jaxb.HeaderType ext2int(HeaderType o) {
        // Mirror of the external header converter, with the same conditional simulation date.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.HeaderType retVal = _internal.createHeaderType();
        retVal.setIdentity( o.getIdentity() );
        retVal.setClientTimeZoneID(o.getClientTimeZoneID());
        com.ralnoro.analytics.ph.common.jaxb.HeaderType.SimulationDate simDate = ext2int(o.getSimulationDate());
        if( null != simDate ) {
            retVal.setSimulationDate( simDate );
        }
        return retVal;
    }

    // Header Type
    private com.ralnoro.analytics.ph.common.jaxb.HeaderType.SimulationDate ext2int(HeaderType.SimulationDate o) {
        // Also built with new. The date is re-parsed from its lexical text.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.HeaderType.SimulationDate retVal = new com.ralnoro.analytics.ph.common.jaxb.HeaderType.SimulationDate();
        retVal.setDate(ext2int(o.getDate()));
        retVal.setTimeZoneID(o.getTimeZoneID());
        return retVal;
    }

    // Body
    private Body int2ext(com.ralnoro.analytics.ph.common.jaxb.Body o) {
        // A body is a list of data items, each converted into a new item.
        if( o == null ) { return null; }
        Body retVal = _external.createBody();
        retVal.getData().addAll( int2extData(o.getData()) );
        return retVal;
    }

    // Body
    private com.ralnoro.analytics.ph.common.jaxb.Body ext2int(Body o) {
        // Mirror of the external body converter.
        if( o == null ) { return null; }
        com.ralnoro.analytics.ph.common.jaxb.Body retVal = _internal.createBody();
        retVal.getData().addAll( ext2intData(o.getData()) );
        return retVal;
    }

    private List<com.ralnoro.rtdm.designserver.jaxb.GlobalValue> int2extGlobalValues(List<GlobalValue> list) {
        // Global values are converted one by one. This direction is private while the reverse is
        // public.
        List<com.ralnoro.rtdm.designserver.jaxb.GlobalValue> retVal = new ArrayList<>();
        for( GlobalValue o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    public List<GlobalValue> ext2intGlobalValues(List<com.ralnoro.rtdm.designserver.jaxb.GlobalValue> list) {
        // Internal-direction counterpart. Order and null entries are kept.
        List<GlobalValue> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.GlobalValue o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Global Value
    private com.ralnoro.rtdm.designserver.jaxb.GlobalValue int2ext(GlobalValue o) {
        // Copies the name and appends the values as they are, without per-element conversion.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.GlobalValue retVal = _external.createGlobalValue();
        retVal.setName( o.getName() );
        retVal.getValue().addAll(o.getValue());
        return retVal;
    }

    // Global Value
    private GlobalValue ext2int(com.ralnoro.rtdm.designserver.jaxb.GlobalValue o) {
        // Mirror of the external global value converter.
        if( o == null ) {
            return null;
        }
        GlobalValue retVal = _internal.createGlobalValue();
        retVal.setName( o.getName() );
        retVal.getValue().addAll(o.getValue());
        return retVal;
    }

    private List<com.ralnoro.rtdm.designserver.jaxb.DataType> int2extData(List<DataType> list) {
        // Also used for a trace item's node input and output, so it serves both event bodies and
        // traces.
        List<com.ralnoro.rtdm.designserver.jaxb.DataType> retVal = new ArrayList<>();
        for( DataType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<DataType> ext2intData(List<com.ralnoro.rtdm.designserver.jaxb.DataType> list) {
        // Internal-direction counterpart, shared in the same way.
        List<DataType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.DataType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // Data Type
    private com.ralnoro.rtdm.designserver.jaxb.DataType int2ext(DataType o) {
        // A data item has twelve value slots, from a single boolean to a table array. Every slot
        // is converted regardless, and empty slots stay null through each converter's null check.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.DataType retVal = _external.createDataType();
        retVal.setName( o.getName() );
        retVal.setBoolean( int2ext(o.getBoolean()) );
        retVal.setBooleanArray( int2ext(o.getBooleanArray()) );
        retVal.setDateTime( int2ext(o.getDateTime()) );
        retVal.setDateTimeArray( int2ext(o.getDateTimeArray()) );
        retVal.setFloat( int2ext(o.getFloat()) );
        retVal.setFloatArray( int2ext(o.getFloatArray()) );
        retVal.setInt( int2ext(o.getInt()) );
        retVal.setIntArray( int2ext(o.getIntArray()) );
        retVal.setString( int2ext(o.getString()) );
        retVal.setStringArray( int2ext(o.getStringArray()) );
        retVal.setTable( int2ext(o.getTable()) );
        retVal.setTableArray( int2ext(o.getTableArray()) );
        return retVal;
    }

    // Data Type
    private DataType ext2int(com.ralnoro.rtdm.designserver.jaxb.DataType o) {
        // Mirror of the external data item converter, slot for slot.
        if( o == null ) {
            return null;
        }
        DataType retVal = _internal.createDataType();
        retVal.setName( o.getName() );
        retVal.setBoolean( ext2int(o.getBoolean()) );
        retVal.setBooleanArray( ext2int(o.getBooleanArray()) );
        retVal.setDateTime( ext2int(o.getDateTime()) );
        retVal.setDateTimeArray( ext2int(o.getDateTimeArray()) );
        retVal.setFloat( ext2int(o.getFloat()) );
        retVal.setFloatArray( ext2int(o.getFloatArray()) );
        retVal.setInt( ext2int(o.getInt()) );
        retVal.setIntArray( ext2int(o.getIntArray()) );
        retVal.setString( ext2int(o.getString()) );
        retVal.setStringArray( ext2int(o.getStringArray()) );
        retVal.setTable( ext2int(o.getTable()) );
        retVal.setTableArray( ext2int(o.getTableArray()) );
        return retVal;
    }

    // Boolean
    private com.ralnoro.rtdm.designserver.jaxb.Boolean int2ext(com.ralnoro.analytics.ph.common.jaxb.Boolean o) {
        // Wraps a single boolean, read with isVal() and copied into a new wrapper.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.Boolean retVal = _external.createBoolean();
        retVal.setVal( o.isVal() );
        return retVal;
    }

    // Boolean
    private com.ralnoro.analytics.ph.common.jaxb.Boolean ext2int(com.ralnoro.rtdm.designserver.jaxb.Boolean o) {
        // Mirror of the external boolean converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.Boolean retVal = _internal.createBoolean();
        retVal.setVal( o.isVal() );
        return retVal;
    }

    // Boolean Array
    private BooleanArray int2ext(com.ralnoro.analytics.ph.common.jaxb.BooleanArray o) {
        // An array wrapper holds one Val object, which holds the item list. Both levels are
        // rebuilt as new objects.
        if( o == null ) {
            return null;
        }
        BooleanArray retVal = _external.createBooleanArray();
        retVal.setVal( int2ext(o.getVal()) );
        return retVal;
    }

    // Boolean Array
    private com.ralnoro.analytics.ph.common.jaxb.BooleanArray ext2int(BooleanArray o) {
        // Mirror of the external boolean array converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.BooleanArray retVal = _internal.createBooleanArray();
        retVal.setVal( ext2int(o.getVal()) );
        return retVal;
    }

    // Boolean Array
    private BooleanArray.Val int2ext(com.ralnoro.analytics.ph.common.jaxb.BooleanArray.Val o) {
        // Items are appended as they are, in order.
        if( o == null ) {
            return null;
        }
        BooleanArray.Val retVal = _external.createBooleanArrayVal();
        retVal.getItem().addAll( o.getItem() );
        return retVal;
    }

    // Boolean Array
    private com.ralnoro.analytics.ph.common.jaxb.BooleanArray.Val ext2int(BooleanArray.Val o) {
        // Mirror of the external boolean item converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.BooleanArray.Val retVal = _internal.createBooleanArrayVal();
        retVal.getItem().addAll( o.getItem() );
        return retVal;
    }

    // DateTime
    private DateTime int2ext(com.ralnoro.analytics.ph.common.jaxb.DateTime o) {
        // The single date/time is re-parsed through the calendar converter, so the source and the
        // copy hold different calendar objects.
        if( o == null ) {
            return null;
        }
        DateTime retVal = _external.createDateTime();
        retVal.setVal( int2ext(o.getVal()) );
        return retVal;
    }

    // DateTime
    private com.ralnoro.analytics.ph.common.jaxb.DateTime ext2int(DateTime o) {
        // The copy holds a newly parsed calendar, independent of the external one.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.DateTime retVal = _internal.createDateTime();
        retVal.setVal( ext2int(o.getVal()) );
        return retVal;
    }

    // DateTime Array
    private DateTimeArray int2ext(com.ralnoro.analytics.ph.common.jaxb.DateTimeArray o) {
        // Rebuilds the wrapper and hands its Val to the item-by-item calendar copy.
        if( o == null ) {
            return null;
        }
        DateTimeArray retVal = _external.createDateTimeArray();
        retVal.setVal( int2ext(o.getVal()) );
        return retVal;
    }

    // DateTime Array
    private com.ralnoro.analytics.ph.common.jaxb.DateTimeArray ext2int(DateTimeArray o) {
        // Mirror of the external date/time array converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.DateTimeArray retVal = _internal.createDateTimeArray();
        retVal.setVal( ext2int(o.getVal()) );
        return retVal;
    }

    // DateTime Array Val
    private DateTimeArray.Val int2ext(com.ralnoro.analytics.ph.common.jaxb.DateTimeArray.Val o) {
        if( o == null ) {
            return null;
        }
        DateTimeArray.Val retVal = _external.createDateTimeArrayVal();
        // Each item is copied through the calendar converter rather than shared with addAll. A null
        // item stays null, and order is kept.
        for( XMLGregorianCalendar xc : o.getItem() ) {
            retVal.getItem().add( int2ext(xc) );
        }
        return retVal;
    }

    // DateTime Array Val
    private com.ralnoro.analytics.ph.common.jaxb.DateTimeArray.Val ext2int(DateTimeArray.Val o) {
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.DateTimeArray.Val retVal = _internal.createDateTimeArrayVal();
        // Each item is parsed from its lexical text in turn. A single malformed item throws
        // IllegalArgumentException, so no Val is returned and the partly filled one is dropped.
        for( XMLGregorianCalendar s : o.getItem() ) {
            retVal.getItem().add( ext2int(s) );
        }
        return retVal;
    }

    // Float
    private com.ralnoro.rtdm.designserver.jaxb.Float int2ext(com.ralnoro.analytics.ph.common.jaxb.Float o) {
        // Copies the single float value into a new wrapper.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.Float retVal = _external.createFloat();
        retVal.setVal( o.getVal() );
        return retVal;
    }

    // Float
    private com.ralnoro.analytics.ph.common.jaxb.Float ext2int(com.ralnoro.rtdm.designserver.jaxb.Float o) {
        // Mirror of the external float converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.Float retVal = _internal.createFloat();
        retVal.setVal( o.getVal() );
        return retVal;
    }

    // Float Array
    private FloatArray int2ext(com.ralnoro.analytics.ph.common.jaxb.FloatArray o) {
        // Rebuilds the wrapper and its Val level.
        if( o == null ) {
            return null;
        }
        FloatArray retVal = _external.createFloatArray();
        retVal.setVal( int2ext(o.getVal()) );
        return retVal;
    }

    // Float Array
    private com.ralnoro.analytics.ph.common.jaxb.FloatArray ext2int(FloatArray o) {
        // Mirror of the external float array converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.FloatArray retVal = _internal.createFloatArray();
        retVal.setVal( ext2int(o.getVal()) );
        return retVal;
    }

    // Float Array
    private FloatArray.Val int2ext(com.ralnoro.analytics.ph.common.jaxb.FloatArray.Val o) {
        // Float items are appended as they are, in order.
        if( o == null ) {
            return null;
        }
        FloatArray.Val retVal = _external.createFloatArrayVal();
        retVal.getItem().addAll( o.getItem() );
        return retVal;
    }

    // Float Array
    private com.ralnoro.analytics.ph.common.jaxb.FloatArray.Val ext2int(FloatArray.Val o) {
        // Mirror of the external float item converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.FloatArray.Val retVal = _internal.createFloatArrayVal();
        retVal.getItem().addAll( o.getItem() );
        return retVal;
    }

    // Int
    private Int int2ext(com.ralnoro.analytics.ph.common.jaxb.Int o) {
        // Copies the single int value into a new wrapper.
        if( o == null ) {
            return null;
        }
        Int retVal = _external.createInt();
        retVal.setVal( o.getVal() );
        return retVal;
    }

    // Int
    private com.ralnoro.analytics.ph.common.jaxb.Int ext2int(Int o) {
        // Mirror of the external int converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.Int retVal = _internal.createInt();
        retVal.setVal( o.getVal() );
        return retVal;
    }

    // Int Array
    private IntArray int2ext(com.ralnoro.analytics.ph.common.jaxb.IntArray o) {
        // Rebuilds the wrapper and its Val level.
        if( o == null ) {
            return null;
        }
        IntArray retVal = _external.createIntArray();
        retVal.setVal( int2ext(o.getVal()) );
        return retVal;
    }

    // Int Array
    private com.ralnoro.analytics.ph.common.jaxb.IntArray ext2int(IntArray o) {
        // Mirror of the external int array converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.IntArray retVal = _internal.createIntArray();
        retVal.setVal( ext2int(o.getVal()) );
        return retVal;
    }

    // Int Array
    private IntArray.Val int2ext(com.ralnoro.analytics.ph.common.jaxb.IntArray.Val o) {
        // Int items are appended as they are, in order.
        if( o == null ) {
            return null;
        }
        IntArray.Val retVal = _external.createIntArrayVal();
        retVal.getItem().addAll( o.getItem() );
        return retVal;
    }

    // Int Array
    private com.ralnoro.analytics.ph.common.jaxb.IntArray.Val ext2int(IntArray.Val o) {
        // Mirror of the external int item converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.IntArray.Val retVal = _internal.createIntArrayVal();
        retVal.getItem().addAll( o.getItem() );
        return retVal;
    }

    // String
    private com.ralnoro.rtdm.designserver.jaxb.String int2ext(com.ralnoro.analytics.ph.common.jaxb.String o) {
        // Copies the single string value into a new wrapper.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.String retVal = _external.createString();
        retVal.setVal( o.getVal() );
        return retVal;
    }

    // String
    private com.ralnoro.analytics.ph.common.jaxb.String ext2int(com.ralnoro.rtdm.designserver.jaxb.String o) {
        // Mirror of the external string converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.String retVal = _internal.createString();
        retVal.setVal( o.getVal() );
        return retVal;
    }

    // StringArray
    private StringArray int2ext(com.ralnoro.analytics.ph.common.jaxb.StringArray o) {
        // Rebuilds the wrapper and its Val level.
        if( o == null ) {
            return null;
        }
        StringArray retVal = _external.createStringArray();
        retVal.setVal( int2ext(o.getVal()) );
        return retVal;
    }

    // StringArray
    private com.ralnoro.analytics.ph.common.jaxb.StringArray ext2int(StringArray o) {
        // Mirror of the external string array converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.StringArray retVal = _internal.createStringArray();
        retVal.setVal( ext2int(o.getVal()) );
        return retVal;
    }

    // StringArray.Val
    private StringArray.Val int2ext(com.ralnoro.analytics.ph.common.jaxb.StringArray.Val o) {
        // String items are appended as they are, in order.
        if( o == null ) {
            return null;
        }
        StringArray.Val retVal = _external.createStringArrayVal();
        retVal.getItem().addAll( o.getItem() );
        return retVal;
    }

    // StringArray.Val
    private com.ralnoro.analytics.ph.common.jaxb.StringArray.Val ext2int(StringArray.Val o) {
        // Mirror of the external string item converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.StringArray.Val retVal = _internal.createStringArrayVal();
        retVal.getItem().addAll( o.getItem() );
        return retVal;
    }

    // Table
    private Table int2ext(com.ralnoro.analytics.ph.common.jaxb.Table o) {
        // A table wrapper holds one table value, converted into a new table with new column and
        // row lists.
        if( o == null ) {
            return null;
        }
        Table retVal = _external.createTable();
        retVal.setVal( int2ext(o.getVal()) );
        return retVal;
    }

    // Table
    private com.ralnoro.analytics.ph.common.jaxb.Table ext2int(Table o) {
        // Mirror of the external table wrapper converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.Table retVal = _internal.createTable();
        retVal.setVal( ext2int(o.getVal()) );
        return retVal;
    }

    // TableType
    private TableType int2ext(com.ralnoro.analytics.ph.common.jaxb.TableType o) {
        // Columns and rows are converted separately. Row cells are not checked against the column
        // count or types.
        if( o == null ) {
            return null;
        }
        TableType retVal = _external.createTableType();
        retVal.getColumn().addAll( int2extColumns(o.getColumn()) );
        retVal.getRow().addAll( int2extRows( o.getRow()) );
        return retVal;
    }

    // TableType
    private com.ralnoro.analytics.ph.common.jaxb.TableType ext2int(TableType o) {
        // Mirror of the external table converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.TableType retVal = _internal.createTableType();
        retVal.getColumn().addAll( ext2intColumns(o.getColumn()) );
        retVal.getRow().addAll( ext2intRows( o.getRow()) );
        return retVal;
    }

    private List<com.ralnoro.rtdm.designserver.jaxb.TableColumnType> int2extColumns(List<TableColumnType> list) {
        // One new column per source column, in order.
        List<com.ralnoro.rtdm.designserver.jaxb.TableColumnType> retVal = new ArrayList<>();
        for( TableColumnType o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    private List<TableColumnType> ext2intColumns(List<com.ralnoro.rtdm.designserver.jaxb.TableColumnType> list) {
        // Internal-direction counterpart of the column list converter.
        List<TableColumnType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.TableColumnType o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    // TableColumnType
    private com.ralnoro.rtdm.designserver.jaxb.TableColumnType int2ext(TableColumnType o) {
        // A column keeps its name and its type, the latter through the converter matching that
        // type.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.TableColumnType retVal = _external.createTableColumnType();
        retVal.setName( o.getName() );
        retVal.setType( int2ext(o.getType()) );
        return retVal;
    }

    // TableColumnType
    private TableColumnType ext2int(com.ralnoro.rtdm.designserver.jaxb.TableColumnType o) {
        // Mirror of the external column converter.
        if( o == null ) {
            return null;
        }
        TableColumnType retVal = _internal.createTableColumnType();
        retVal.setName( o.getName() );
        retVal.setType( ext2int(o.getType()) );
        return retVal;
    }

    private List<com.ralnoro.rtdm.designserver.jaxb.TableRowType> int2extRows(List<TableRowType> list) {
        // One new row per source row, in order.
        List<com.ralnoro.rtdm.designserver.jaxb.TableRowType> retVal = new ArrayList<>();
        for( TableRowType o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    private List<TableRowType> ext2intRows(List<com.ralnoro.rtdm.designserver.jaxb.TableRowType> list) {
        // Internal-direction counterpart of the row list converter.
        List<TableRowType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.TableRowType o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // TableRowType
    private com.ralnoro.rtdm.designserver.jaxb.TableRowType int2ext(TableRowType o) {
        // A row is its list of cells, each converted into a new cell.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.TableRowType retVal = _external.createTableRowType();
        retVal.getCol().addAll( int2extTableDataTypes(o.getCol()) );
        return retVal;
    }

    // TableRowType
    private TableRowType ext2int(com.ralnoro.rtdm.designserver.jaxb.TableRowType o) {
        // Mirror of the external row converter.
        if( o == null ) {
            return null;
        }
        TableRowType retVal = _internal.createTableRowType();
        retVal.getCol().addAll( ext2intTableDataTypes(o.getCol()) );
        return retVal;
    }

    private List<com.ralnoro.rtdm.designserver.jaxb.TableDataType> int2extTableDataTypes(List<TableDataType> list) {
        // One new cell per source cell, with order and null entries kept.
        List<com.ralnoro.rtdm.designserver.jaxb.TableDataType> retVal = new ArrayList<>();
        for( TableDataType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<TableDataType> ext2intTableDataTypes(List<com.ralnoro.rtdm.designserver.jaxb.TableDataType> list) {
        // Internal-direction counterpart of the cell list converter.
        List<TableDataType> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.TableDataType o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    // TableDataType
    private com.ralnoro.rtdm.designserver.jaxb.TableDataType int2ext(TableDataType o) {
        // A table cell has five scalar slots: boolean, date/time, float, int and string. Unlike a
        // data item it holds no arrays or tables, so each cell is a single value.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.TableDataType retVal = _external.createTableDataType();
        retVal.setBoolean(int2ext(o.getBoolean()));
        retVal.setDateTime( int2ext(o.getDateTime()) );
        retVal.setFloat( int2ext(o.getFloat()) );
        retVal.setInt( int2ext(o.getInt()) );
        retVal.setString( int2ext(o.getString()) );
        return retVal;
    }

    // TableDataType
    private TableDataType ext2int(com.ralnoro.rtdm.designserver.jaxb.TableDataType o) {
        // Mirror of the external cell converter, slot for slot.
        if( o == null ) {
            return null;
        }
        TableDataType retVal = _internal.createTableDataType();
        retVal.setBoolean(ext2int(o.getBoolean()));
        retVal.setDateTime( ext2int(o.getDateTime()) );
        retVal.setFloat( ext2int(o.getFloat()) );
        retVal.setInt( ext2int(o.getInt()) );
        retVal.setString( ext2int(o.getString()) );
        return retVal;
    }

    // TableArray
    private TableArray int2ext(com.ralnoro.analytics.ph.common.jaxb.TableArray o) {
        // Rebuilds the wrapper and its Val level, which holds a list of tables.
        if( o == null ) {
            return null;
        }
        TableArray retVal = _external.createTableArray();
        retVal.setVal( int2ext(o.getVal()) );
        return retVal;
    }

    // TableArray
    private com.ralnoro.analytics.ph.common.jaxb.TableArray ext2int(TableArray o) {
        // Mirror of the external table array converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.TableArray retVal = _internal.createTableArray();
        retVal.setVal( ext2int(o.getVal()) );
        return retVal;
    }

    // TableArray.Val
    private TableArray.Val int2ext(com.ralnoro.analytics.ph.common.jaxb.TableArray.Val o) {
        // Each table in the array is converted in full through the table list converter.
        if( o == null ) {
            return null;
        }
        TableArray.Val retVal = _external.createTableArrayVal();
        retVal.getItem().addAll( int2extTableTypes(o.getItem()) );
        return retVal;
    }

    // TableArray.Val
    private com.ralnoro.analytics.ph.common.jaxb.TableArray.Val ext2int(TableArray.Val o) {
        // Mirror of the external table array item converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.TableArray.Val retVal = _internal.createTableArrayVal();
        retVal.getItem().addAll( ext2intTableTypes(o.getItem()) );
        return retVal;
    }

    private List<TableType> int2extTableTypes(List<com.ralnoro.analytics.ph.common.jaxb.TableType> list) {
        // One new table per source table, in order.
        List<TableType> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.TableType o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    private List<com.ralnoro.analytics.ph.common.jaxb.TableType> ext2intTableTypes(List<TableType> list) {
        // Internal-direction counterpart of the table list converter.
        List<com.ralnoro.analytics.ph.common.jaxb.TableType> retVal = new ArrayList<>();
        for( TableType o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    public List<com.ralnoro.rtdm.designserver.jaxb.TestOutput> int2extTestOutputs(List<TestOutput> list) {
        // Public list converter for test outputs. Order and null entries are kept.
        List<com.ralnoro.rtdm.designserver.jaxb.TestOutput> retVal = new ArrayList<>();
        for( TestOutput o : list ) {
            retVal.add( int2ext(o) );
        }
        return retVal;
    }

    public List<TestOutput> ext2intTestOutputs(List<com.ralnoro.rtdm.designserver.jaxb.TestOutput> list) {
        // Internal-direction counterpart for test output lists.
        List<TestOutput> retVal = new ArrayList<>();
        for( com.ralnoro.rtdm.designserver.jaxb.TestOutput o : list ) {
            retVal.add( ext2int(o) );
        }
        return retVal;
    }

    // Test Output
    public com.ralnoro.rtdm.designserver.jaxb.TestOutput int2ext(TestOutput o) {
        // Response-level fields are filled through the matching two-argument helper before the
        // fault, handled faults and trace item are converted.
        if( o == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.TestOutput retVal = _external.createTestOutput();
        int2ext( retVal, o );
        // The single-argument fault converter gives null for a null fault.
        retVal.setFault( int2ext(o.getFault()) );
        // Handled faults become a new list, each element a new object.
        retVal.getHandledFaults().addAll( int2extHandledFaults(o.getHandledFaults()) );
        // The trace item converter recurses through nested trace items, so the whole trace tree is
        // copied.
        retVal.setTraceItem( int2ext(o.getTraceItem()) );
        return retVal;
    }

    // Test Output
    public TestOutput ext2int(com.ralnoro.rtdm.designserver.jaxb.TestOutput o) {
        // Mirror of the external test output converter.
        if( o == null ) {
            return null;
        }
        TestOutput retVal = _internal.createTestOutput();
        ext2int( retVal, o );
        // As in the external direction, a null fault comes back as null.
        retVal.setFault( ext2int(o.getFault()) );
        retVal.getHandledFaults().addAll( ext2intHandledFaults(o.getHandledFaults()) );
        retVal.setTraceItem( ext2int(o.getTraceItem()) );
        return retVal;
    }

    // Event Response Type
    private void int2ext(EventResponseType external, com.ralnoro.analytics.ph.common.jaxb.EventResponseType internal) {
        // Copies the name, the response header and the body. Header and body become new objects,
        // or null when absent.
        external.setName(internal.getName());
        external.setHeader(int2ext(internal.getHeader()));
        external.setBody( int2ext(internal.getBody()) );
    }

    // Event Response Type
    private void ext2int(com.ralnoro.analytics.ph.common.jaxb.EventResponseType internal, EventResponseType external) {
        // Mirror of the external response helper.
        internal.setName(external.getName());
        internal.setHeader(ext2int(external.getHeader()));
        internal.setBody( ext2int(external.getBody()) );
    }

    // Header Response Type
    private HeaderResponseType int2ext(com.ralnoro.analytics.ph.common.jaxb.HeaderResponseType o) {
        // The correlation id is copied as it is. Start and completion times are re-parsed through
        // the calendar converter.
        if( o == null ) {
            return null;
        }
        HeaderResponseType retVal = _external.createHeaderResponseType();
        retVal.setCorrelationId( o.getCorrelationId() );
        retVal.setStartTime( int2ext(o.getStartTime()) );
        retVal.setCompletionTime( int2ext(o.getCompletionTime()) );
        return retVal;
    }

    // Header Response Type
    private com.ralnoro.analytics.ph.common.jaxb.HeaderResponseType ext2int(HeaderResponseType o) {
        // Mirror of the external response header converter.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.HeaderResponseType retVal = _internal.createHeaderResponseType();
        retVal.setCorrelationId( o.getCorrelationId() );
        retVal.setStartTime( ext2int(o.getStartTime()) );
        retVal.setCompletionTime( ext2int(o.getCompletionTime()) );
        return retVal;
    }

    // Trace Item
    private TraceItem int2ext(com.ralnoro.analytics.ph.common.jaxb.TraceItem o) {
        // Copies the node name, the type by value text, both times as parsed copies, the node
        // input and output data, and then the child trace items, which recurse through this same
        // method.
        if( o == null ) {
            return null;
        }
        TraceItem retVal = _external.createTraceItem();
        retVal.setNodeName( o.getNodeName() );
        retVal.setType( int2ext(o.getType()) );
        retVal.setStartTime( int2ext(o.getStartTime()) );
        retVal.setEndTime( int2ext(o.getEndTime()) );
        retVal.getNodeInput().addAll( int2extData(o.getNodeInput()) );
        retVal.getNodeOutput().addAll( int2extData(o.getNodeOutput()) );
        retVal.getTraceItem().addAll( int2extTraceItems(o.getTraceItem()) );
        return retVal;
    }

    // Trace Item
    private com.ralnoro.analytics.ph.common.jaxb.TraceItem ext2int(TraceItem o) {
        // Mirror of the external trace item converter, including the recursion.
        if( o == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.TraceItem retVal = _internal.createTraceItem();
        retVal.setNodeName( o.getNodeName() );
        retVal.setType( ext2int(o.getType()) );
        retVal.setStartTime( ext2int(o.getStartTime()) );
        retVal.setEndTime( ext2int(o.getEndTime()) );
        retVal.getNodeInput().addAll( ext2intData(o.getNodeInput()) );
        retVal.getNodeOutput().addAll( ext2intData(o.getNodeOutput()) );
        retVal.getTraceItem().addAll( ext2intTraceItems(o.getTraceItem()) );
        return retVal;
    }

    // Trace Item Type
    private TraceItemType int2ext(com.ralnoro.analytics.ph.common.jaxb.TraceItemType type) {
        // Trace item types map by value text, and null gives null.
        if( type == null ) { return null; }
        return TraceItemType.fromValue(type.value() );
    }

    // Trace Item Type
    private com.ralnoro.analytics.ph.common.jaxb.TraceItemType ext2int(TraceItemType type) {
        // Reverse value-text lookup for trace item types.
        if( type == null ) { return null; }
        return com.ralnoro.analytics.ph.common.jaxb.TraceItemType.fromValue(type.value() );
    }

    private List<TraceItem> int2extTraceItems(List<com.ralnoro.analytics.ph.common.jaxb.TraceItem> list) {
        // Converts child trace items in order. Recursion goes as deep as the trace tree does.
        List<TraceItem> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.TraceItem o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    private List<com.ralnoro.analytics.ph.common.jaxb.TraceItem> ext2intTraceItems(List<TraceItem> list) {
        // Internal-direction counterpart of the trace item list converter.
        List<com.ralnoro.analytics.ph.common.jaxb.TraceItem> retVal = new ArrayList<>();
        for( TraceItem o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    // FaultException
    private void int2ext(com.ralnoro.rtdm.designserver.jaxb.FaultException external, FaultException internal) {
        // Exception messages are appended as they are. They are the only field this helper copies.
        external.getExceptionMessages().addAll(internal.getExceptionMessages());
    }

    // FaultException
    private void ext2int(FaultException internal, com.ralnoro.rtdm.designserver.jaxb.FaultException external) {
        // Mirror of the external fault helper.
        internal.getExceptionMessages().addAll(external.getExceptionMessages());
    }

    // FaultException
    private com.ralnoro.rtdm.designserver.jaxb.FaultException int2ext(FaultException fault) {
        // A null fault gives null. Otherwise a new fault is filled with the source's exception
        // messages.
        if( fault == null ) {
            return null;
        }
        com.ralnoro.rtdm.designserver.jaxb.FaultException retVal = _external.createFaultException();
        int2ext( retVal, fault );
        return retVal;
    }

    // FaultException
    private FaultException ext2int(com.ralnoro.rtdm.designserver.jaxb.FaultException fault) {
        // Mirror of the external fault converter.
        if( fault == null ) {
            return null;
        }
        FaultException retVal = _internal.createFaultException();
        ext2int( retVal, fault );
        return retVal;
    }

    // HandledFaultDetails
    private HandledFaultDetails int2ext(com.ralnoro.analytics.ph.common.jaxb.HandledFaultDetails fault) {
        if( fault == null ) {
            return null;
        }
        HandledFaultDetails retVal = _external.createHandledFaultDetails();
        // The fault path name is copied first, then the matching two-argument helper fills the
        // inherited fields.
        retVal.setFaultPathName(fault.getFaultPathName());
        int2ext(retVal, fault);
        return retVal;
    }
    // HandledFaultDetails
    private com.ralnoro.analytics.ph.common.jaxb.HandledFaultDetails ext2int(HandledFaultDetails fault) {
        if( fault == null ) {
            return null;
        }
        com.ralnoro.analytics.ph.common.jaxb.HandledFaultDetails retVal = _internal.createHandledFaultDetails();
        // Mirror of the external handled-fault converter, in the same order.
        retVal.setFaultPathName(fault.getFaultPathName());
        ext2int(retVal, fault);
        return retVal;
    }

    public List<HandledFaultDetails> int2extHandledFaults(List<com.ralnoro.analytics.ph.common.jaxb.HandledFaultDetails> list) {
        // Public list converter for handled faults. Order and null entries are kept.
        List<HandledFaultDetails> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.HandledFaultDetails o : list ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    public List<com.ralnoro.analytics.ph.common.jaxb.HandledFaultDetails> ext2intHandledFaults(List<HandledFaultDetails> list) {
        // Internal-direction counterpart for handled fault lists.
        List<com.ralnoro.analytics.ph.common.jaxb.HandledFaultDetails> retVal = new ArrayList<>();
        for( HandledFaultDetails o : list ) {
            retVal.add(ext2int(o));
        }
        return retVal;
    }

    public DataStepPackage ext2int(com.ralnoro.rtdm.designserver.jaxb.DataStepPackage dataStepPackage) {
        // Rebuilds each data-step method with its name, its code, and its input and output blocks.
        // Every method must have non-null input and output, since both are read without a check.
        if(dataStepPackage == null) {
            return null;
        }

        DataStepPackage retVal = _internal.createDataStepPackage();
        retVal.setName(dataStepPackage.getName() );
        List<DataStepPackage.DataStepMethod> dataStepMethods = retVal.getDataStepMethod();
        for(com.ralnoro.rtdm.designserver.jaxb.DataStepPackage.DataStepMethod method : dataStepPackage.getDataStepMethod() ) {
            DataStepPackage.DataStepMethod internalMethod = _internal.createDataStepPackageDataStepMethod();
            internalMethod.setName(method.getName() );
            internalMethod.setDataStepCode(method.getDataStepCode() );
            DataStepPackage.DataStepMethod.Input internalInput = _internal.createDataStepPackageDataStepMethodInput();
            com.ralnoro.rtdm.designserver.jaxb.DataStepPackage.DataStepMethod.Input input = method.getInput();
            // The count is copied as given, not recomputed from the variable list, so a count that
            // differs from the list length crosses unchanged.
            internalInput.setCount(input.getCount() );
            // varList first points at the input block's own list. It is pointed at the output's
            // list below before output variables are added.
            List<DataStepVariable> varList = internalInput.getDataStepVariable();
            for( com.ralnoro.rtdm.designserver.jaxb.DataStepVariable var : input.getDataStepVariable() ) {
                varList.add(ext2int(var) );
            }

            internalMethod.setInput(internalInput);

            DataStepPackage.DataStepMethod.Output internalOutput = _internal.createDataStepPackageDataStepMethodOutput();
            com.ralnoro.rtdm.designserver.jaxb.DataStepPackage.DataStepMethod.Output output = method.getOutput();
            internalOutput.setCount(output.getCount() );
            // Reassigning varList here is what keeps the output variables out of the input list.
            varList = internalOutput.getDataStepVariable();
            for( com.ralnoro.rtdm.designserver.jaxb.DataStepVariable var : output.getDataStepVariable() ) {
                varList.add(ext2int(var) );
            }
            internalMethod.setOutput(internalOutput);
            // Each method is added only once both of its blocks are attached.
            dataStepMethods.add(internalMethod);
        }
        return retVal;
    }

    public com.ralnoro.rtdm.designserver.jaxb.DataStepPackage int2ext(DataStepPackage dataStepPackage) {
        // Same per-method rebuild in the external direction, with the same non-null requirement on
        // input and output.
        if(dataStepPackage == null) {
            return null;
        }

        com.ralnoro.rtdm.designserver.jaxb.DataStepPackage retVal = _external.createDataStepPackage();
        retVal.setName(dataStepPackage.getName() );
        List<com.ralnoro.rtdm.designserver.jaxb.DataStepPackage.DataStepMethod> dataStepMethods = retVal.getDataStepMethod();
        for(DataStepPackage.DataStepMethod method : dataStepPackage.getDataStepMethod() ) {
            com.ralnoro.rtdm.designserver.jaxb.DataStepPackage.DataStepMethod externalMethod = _external.createDataStepPackageDataStepMethod();
            externalMethod.setName(method.getName() );
            externalMethod.setDataStepCode(method.getDataStepCode() );
            com.ralnoro.rtdm.designserver.jaxb.DataStepPackage.DataStepMethod.Input externalInput = _external.createDataStepPackageDataStepMethodInput();
            DataStepPackage.DataStepMethod.Input input = method.getInput();
            // The input count is again copied as given.
            externalInput.setCount(input.getCount() );
            List<com.ralnoro.rtdm.designserver.jaxb.DataStepVariable> varList = externalInput.getDataStepVariable();
            for( DataStepVariable var : input.getDataStepVariable() ) {
                varList.add(int2ext(var) );
            }

            externalMethod.setInput(externalInput);

            com.ralnoro.rtdm.designserver.jaxb.DataStepPackage.DataStepMethod.Output externalOutput = _external.createDataStepPackageDataStepMethodOutput();
            DataStepPackage.DataStepMethod.Output output = method.getOutput();
            externalOutput.setCount(output.getCount() );
            // varList is repointed at the output block's list before output variables are added.
            varList = externalOutput.getDataStepVariable();
            for( DataStepVariable var : output.getDataStepVariable() ) {
                varList.add(int2ext(var) );
            }
            externalMethod.setOutput(externalOutput);
            dataStepMethods.add(externalMethod);
        }
        return retVal;
    }

    private DataStepVariable ext2int(com.ralnoro.rtdm.designserver.jaxb.DataStepVariable var) {
        // Copies index, length and name as they are and maps the type by value text. A null
        // variable gives null.
        if(var == null) {
            return null;
        }

        DataStepVariable internalVar = _internal.createDataStepVariable();
        internalVar.setIndex(var.getIndex() );
        internalVar.setLength(var.getLength() );
        internalVar.setName(var.getName() );
        internalVar.setType(ext2int(var.getType() ) );
        return internalVar;
    }

    private com.ralnoro.rtdm.designserver.jaxb.DataStepVariable int2ext(DataStepVariable var) {
        // Mirror of the internal-direction variable converter.
        if(var == null) {
            return null;
        }

        com.ralnoro.rtdm.designserver.jaxb.DataStepVariable externalVar = _external.createDataStepVariable();
        externalVar.setIndex(var.getIndex() );
        externalVar.setLength(var.getLength() );
        externalVar.setName(var.getName() );
        externalVar.setType(int2ext(var.getType() ) );
        return externalVar;
    }

    private DataStepTypes ext2int(com.ralnoro.rtdm.designserver.jaxb.DataStepTypes type) {
        // Data-step types map by value text. Here the parameter is the external type and the
        // result the internal one.
        if(type == null) {
            return null;
        }

        return DataStepTypes.fromValue(type.value() );
    }

    private com.ralnoro.rtdm.designserver.jaxb.DataStepTypes int2ext(DataStepTypes type) {
        // Reverse value-text lookup for data-step types.
        if(type == null) {
            return null;
        }

        return com.ralnoro.rtdm.designserver.jaxb.DataStepTypes.fromValue(type.value() );
    }

    public SimulationDescriptionType ext2int(com.ralnoro.rtdm.designserver.jaxb.SimulationDescriptionType simulationDescription) {
        // Converts toward the internal model only. Library and table names for input, output and
        // statistics are copied as they are, the two flags are copied without isSet checks, and
        // the time-zone option maps by value text.
        if( simulationDescription == null ) {
            return null;
        }

        SimulationDescriptionType retVal = _internal.createSimulationDescriptionType();

        retVal.setEventName(simulationDescription.getEventName() );
        retVal.setInLibraryName( simulationDescription.getInLibraryName() );
        retVal.setInTableName( simulationDescription.getInTableName() );
        retVal.setOutLibraryName( simulationDescription.getOutLibraryName() );
        retVal.setOutTableName( simulationDescription.getOutTableName() );
        retVal.setStatsLibraryName( simulationDescription.getStatsLibraryName() );
        retVal.setStatsTableName( simulationDescription.getStatsTableName() );
        retVal.setOverwriteOutputTable( simulationDescription.isOverwriteOutputTable() );
        retVal.setMultiThreaded( simulationDescription.isMultiThreaded() );
        retVal.setTimeZoneOptions( ext2int( simulationDescription.getTimeZoneOptions() ) );
        retVal.setTimeZoneColumnOrId( simulationDescription.getTimeZoneColumnOrId() );
        return retVal;
    }

    private BatchTimeZoneOverride ext2int(com.ralnoro.rtdm.designserver.jaxb.BatchTimeZoneOverride timeZoneOptions) {
        // Time-zone overrides map by value text, and null gives null.
        if( timeZoneOptions == null) {
            return null;
        }
        return BatchTimeZoneOverride.fromValue( timeZoneOptions.value() );
    }

    public List<com.ralnoro.analytics.ph.common.jaxb.DecisionLogicTargets> ext2int(List<DecisionLogicTargets> extTargets) {
        // Each target is mapped by passing the external constant's toString() text to the internal
        // fromValue. Every element must be non-null, since toString() is called on each.
        List<com.ralnoro.analytics.ph.common.jaxb.DecisionLogicTargets> retVal = new ArrayList<com.ralnoro.analytics.ph.common.jaxb.DecisionLogicTargets>();
        for(DecisionLogicTargets extTarget : extTargets) {
            retVal.add(com.ralnoro.analytics.ph.common.jaxb.DecisionLogicTargets.fromValue(extTarget.toString()));
        }
        return retVal;
    }

    public SimulationStatusType int2ext(com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType simulationStatus) {
        // Converts toward the external model only. The id and the three transaction counts are
        // copied as they are, the state maps by value text, and event counts, node counts and
        // activity maps become new lists of new objects.
        if( simulationStatus == null ) {
            return null;
        }
        SimulationStatusType retVal = _external.createSimulationStatusType();

        retVal.setId(simulationStatus.getId() );
        retVal.setTotalTransactions(simulationStatus.getTotalTransactions() );
        retVal.setCompletedTransactions(simulationStatus.getCompletedTransactions() );
        retVal.setErrorTransactions(simulationStatus.getErrorTransactions() );
        retVal.setState(int2ext(simulationStatus.getState() ) );
        retVal.getEventCounts().addAll(int2extEventCounts(simulationStatus.getEventCounts() ) );
        retVal.getNodeCounts().addAll(int2extNodeCounts(simulationStatus.getNodeCounts() ) );
        retVal.getActivityMaps().addAll(int2extActivityMaps(simulationStatus.getActivityMaps() ) );

        return retVal;
    }

    private BatchJobStateType int2ext(com.ralnoro.analytics.ph.common.jaxb.BatchJobStateType simulationState) {
        // Job states map by value text, and null gives null.
        if( simulationState == null ) {
            return null;
        }

        return BatchJobStateType.fromValue( simulationState.value() );
    }

    private List<SimulationStatusType.EventCount> int2extEventCounts(List<com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.EventCount> eventCounts) {
        // One new event count per source entry, in order.
        List<SimulationStatusType.EventCount> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.EventCount o : eventCounts ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    // Simulation Status Type Event Count
    private SimulationStatusType.EventCount int2ext(com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.EventCount o) {
        // Copies the event name and its count.
        if( o == null ) {
            return null;
        }
        SimulationStatusType.EventCount retVal = _external.createSimulationStatusTypeEventCount();
        retVal.setName( o.getName() );
        retVal.setCount( o.getCount() );
        return retVal;
    }

    private List<SimulationStatusType.NodeCount> int2extNodeCounts(List<com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.NodeCount> nodeCounts) {
        // One new node count per source entry, in order.
        List<SimulationStatusType.NodeCount> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.NodeCount o : nodeCounts ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    // Simulation Status Type Node Count
    private SimulationStatusType.NodeCount int2ext(com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.NodeCount o) {
        // Copies the node name and its count.
        if( o == null ) {
            return null;
        }
        SimulationStatusType.NodeCount retVal = _external.createSimulationStatusTypeNodeCount();
        retVal.setName( o.getName() );
        retVal.setCount( o.getCount() );
        return retVal;
    }

    private List<SimulationStatusType.ActivityMap> int2extActivityMaps(List<com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.ActivityMap> activityMaps) {
        // One new activity map per source entry, in order.
        List<SimulationStatusType.ActivityMap> retVal = new ArrayList<>();
        for( com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.ActivityMap o : activityMaps ) {
            retVal.add(int2ext(o));
        }
        return retVal;
    }

    // Simulation Status Type Activity Map
    private SimulationStatusType.ActivityMap int2ext(com.ralnoro.analytics.ph.common.jaxb.SimulationStatusType.ActivityMap o) {
        // Copies the map name with the activity and method names it refers to.
        if( o == null ) {
            return null;
        }

        SimulationStatusType.ActivityMap retVal = _external.createSimulationStatusTypeActivityMap();

        retVal.setName( o.getName() );
        retVal.setActivityName( o.getActivityName() );
        retVal.setActivityMethodName( o.getActivityMethodName() );
        return retVal;
    }

    public SASOperationResultType int2ext(com.ralnoro.analytics.ph.common.jaxb.SASOperationResultType o) {
        // Copies the log and the success flag into a new external result. Null gives null.
        if( o == null ) {
            return null;
        }

        SASOperationResultType retVal = _external.createSASOperationResultType();
        retVal.setLog(o.getLog() );
        retVal.setSuccess(o.isSuccess() );
        return retVal;
    }

    public DS2GenerationResultType int2ext(com.ralnoro.analytics.ph.common.jaxb.DS2GenerationResultType o) {
        // Copies only the generated code into a new external result. Null gives null.
        if( o == null ) {
            return null;
        }

        DS2GenerationResultType retVal = _external.createDS2GenerationResultType();
        retVal.setCode(o.getCode() );
        return retVal;

    }
}
