/*
 * Converts between the XML message objects and the engine's process variables. Responses and test
 * outputs start with a header whose correlation id is the event's identity, plus an empty body.
 * Subflow events copy the parent's header and are filled by copyValues. copyValues finds each
 * mapped data item by exact name and converts it with fromData or toData. These map the typed
 * slots (int, float, boolean, string, date-time, table, and arrays of them) to Long, Double,
 * Boolean, String, Calendar, RTDMTable or a List of these. Fault objects collect the messages of
 * an exception's cause chain.
 */
package com.ralnoro.rtdm.implementation.event;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.RTDMTable;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.jaxb.Body;
import com.ralnoro.analytics.ph.common.jaxb.BooleanArray;
import com.ralnoro.analytics.ph.common.jaxb.DataType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.DateTime;
import com.ralnoro.analytics.ph.common.jaxb.DateTimeArray;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.FaultException;
import com.ralnoro.analytics.ph.common.jaxb.FloatArray;
import com.ralnoro.analytics.ph.common.jaxb.HandledFaultDetails;
import com.ralnoro.analytics.ph.common.jaxb.HeaderResponseType;
import com.ralnoro.analytics.ph.common.jaxb.HeaderType;
import com.ralnoro.analytics.ph.common.jaxb.Int;
import com.ralnoro.analytics.ph.common.jaxb.IntArray;
import com.ralnoro.analytics.ph.common.jaxb.NamedObjectMapType;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ProcessVariableToEventVariableMapType;
import com.ralnoro.analytics.ph.common.jaxb.StringArray;
import com.ralnoro.analytics.ph.common.jaxb.Table;
import com.ralnoro.analytics.ph.common.jaxb.TableArray;
import com.ralnoro.analytics.ph.common.jaxb.TableColumnType;
import com.ralnoro.analytics.ph.common.jaxb.TableDataType;
import com.ralnoro.analytics.ph.common.jaxb.TableRowType;
import com.ralnoro.analytics.ph.common.jaxb.TableType;
import com.ralnoro.analytics.ph.common.jaxb.TestInput;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.analytics.ph.common.util.TimeUtilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Builds events, responses and test outputs, and moves values between the typed data items of an
 * event or response and the process variables.
 */
public class XMLContext {
    /**
     * The class has no fields, and each method works only on its arguments and TimeUtilities.
     */
    public XMLContext() {
    }

    /** An empty response for the event, named after it. */
    public EventResponseType createEventResponse(EventType event) {
        return initResponse(new EventResponseType(), event);
    }

    public TestOutput createTestOutput(TestInput testInput) {
        // The cast holds because initResponse returns the very object it was given, here a new
        // TestOutput.
        return (TestOutput) initResponse(new TestOutput(), testInput);
    }

    private static EventResponseType initResponse(EventResponseType response, EventType event) {
        response.setName(event.getName());
        HeaderResponseType header = new HeaderResponseType();
        // An event without a header still gets a response header, just with no correlation id.
        if (event.getHeader() != null)
            header.setCorrelationId(event.getHeader().getIdentity());
        response.setHeader(header);
        // A fresh Body gives populateEventResponseMetadata and copyValues a body whose data list
        // they can add to.
        response.setBody(new Body());
        return response;
    }

    /**
     * Adds to the response one item per variable of the event's reply message, with no value yet.
     */
    public void populateEventResponseMetadata(EventResponseType response, EventDefinition eventDefinition) {
        // With no definition or no reply message, the response is left as it is.
        if (eventDefinition == null || eventDefinition.getReplyMessage() == null)
            return;
        List<DataType> data = response.getBody().getData();
        for (ParameterDefinitionType var : eventDefinition.getReplyMessage().getVariables()) {
            // Items already present under the same name are kept, so values copied earlier are not
            // overwritten and a repeat call adds no duplicates.
            if (find(data, var.getName()) == null)
                data.add(toData(var.getName(), var.getType(), var.isArray(), null));
        }
    }

    /**
     * An event (a TestInput, so it can also be traced) for a subflow: named newEventName, with the
     * parent's header and one item per mapping, taken from the process variable the mapping's
     * caller names.
     */
    public EventType createEvent(EventType parent, String newEventName, List<ProcessVariableToEventVariableMapType> requestMappings, VariableList processVariables) {
        // A TestInput is built even for calls that are not tests, and TraceFlowExecutionContext
        // casts the result back to TestInput.
        TestInput event = new TestInput();
        event.setName(newEventName);
        HeaderType header = new HeaderType();
        // The identity, client time zone and simulation date carry over to the child event. A
        // parent without a header gives the child an empty one.
        if (parent.getHeader() != null) {
            header.setIdentity(parent.getHeader().getIdentity());
            header.setClientTimeZoneID(parent.getHeader().getClientTimeZoneID());
            header.setSimulationDate(parent.getHeader().getSimulationDate());
        }
        event.setHeader(header);
        event.setBody(new Body());
        // The flags say that the caller names the process variable and that values go from
        // variables into data items. isSourceRequired is read only in the other direction.
        copyValues(processVariables, event.getBody().getData(), requestMappings, false, false, false);
        return event;
    }

    /**
     * Copies values between process variables and data items, one per mapping.
     *
     * @param processVariables the process variables
     * @param data the data items of an event or response
     * @param mappings caller/callee name pairs
     * @param isCalleeProcessVariable true if the callee names the process variable (and the caller the data item)
     * @param toProcessVariables true to copy data items into process variables, false the other way
     * @param isSourceRequired true to fail on a mapped data item that is absent; otherwise the variable keeps its value
     */
    public void copyValues(VariableList processVariables, List<DataType> data, List<? extends NamedObjectMapType> mappings,
            boolean isCalleeProcessVariable, boolean toProcessVariables, boolean isSourceRequired) throws RTDMException {
        for (NamedObjectMapType mapping : mappings) {
            // Example: with isCalleeProcessVariable false, the mapping caller="score",
            // callee="outScore" pairs process variable score with data item outScore.
            String pvName = isCalleeProcessVariable ? mapping.getCallee() : mapping.getCaller();
            String dataName = isCalleeProcessVariable ? mapping.getCaller() : mapping.getCallee();
            // A mapping that names an unknown process variable fails in both directions, before
            // any data item is looked at.
            Variable pv = processVariables.findReference(pvName);
            if (pv == null)
                throw new RDMAssertionException("Cannot find variable referenced by mapping: " + pvName);
            // The lookup is by exact, case-sensitive name. If two items share a name, the first
            // one is used.
            DataType item = find(data, dataName);
            if (toProcessVariables) {
                if (item == null) {
                    // An absent item either fails the whole copy or is skipped, and a skipped
                    // variable keeps its earlier value.
                    if (isSourceRequired)
                        throw new RTDMException("Missing value for: " + dataName);
                    continue;
                }
                // fromData returns null for an item whose set slot holds no value, so the variable
                // can be set to null here.
                pv.setValueFromTypedObject(fromData(item));
            } else {
                // The new item takes the variable's declared type and array flag, not the runtime
                // class of its value.
                DataType newItem = toData(dataName, pv.getType(), pv.isArray(), pv.getValue());
                // An existing item of that name is replaced at its position, so the item order is
                // kept and no second item with the name is added.
                if (item == null)
                    data.add(newItem);
                else
                    data.set(data.indexOf(item), newItem);
            }
        }
    }

    public XMLGregorianCalendar getCurrentTime() {
        // The same clock is used by TraceFlowExecutionContext for trace start and end times.
        return TimeUtilities.CalendarToXMLGregorianCalendar(TimeUtilities.getCurrentTime());
    }

    /** The messages of the fault and its causes, with the context an RTDMException carries. */
    public FaultException createFaultException(Throwable t) {
        FaultException retVal = new FaultException();
        addMessages(retVal, t);
        return retVal;
    }

    public HandledFaultDetails createHandledFaultDetail(String faultPathName, Throwable t) {
        HandledFaultDetails retVal = new HandledFaultDetails();
        retVal.setFaultPathName(faultPathName);
        addMessages(retVal, t);
        return retVal;
    }

    private static void addMessages(FaultException fault, Throwable t) {
        // Walks the cause chain outward and adds one message per throwable, using the class name
        // when the message is null. Example: an IllegalStateException "x" caused by a
        // NullPointerException with no message gives ["x", "java.lang.NullPointerException"].
        for (Throwable cur = t; cur != null; cur = cur.getCause()) {
            fault.getExceptionMessages().add(cur.getMessage() != null ? cur.getMessage() : cur.getClass().getName());
            // A throwable that reports itself as its own cause ends the walk after its single
            // entry.
            if (cur.getCause() == cur)
                break;
        }
        // Only the outermost throwable's context string is added, after all the messages, and only
        // when it is non-empty.
        if (t instanceof RTDMException) {
            String context = ((RTDMException) t).getContextString();
            if (context != null && context.length() > 0)
                fault.getExceptionMessages().add(context);
        }
    }

    private static DataType find(List<DataType> data, String name) {
        for (DataType item : data) {
            // Calling equals on name means an item whose name is null never matches.
            if (name.equals(item.getName()))
                return item;
        }
        return null;
    }

    /** The value of a data item: Long, Double, Boolean, String, Calendar, RTDMTable, or a List of them. */
    public static Object fromData(DataType d) {
        // The slots are tested in this fixed order and the first set one wins. A set scalar slot
        // whose value is null gives null.
        if (d.isSetInt())
            return d.getInt().getVal();
        if (d.isSetFloat())
            return d.getFloat().getVal();
        if (d.isSetBoolean())
            return d.getBoolean().isVal();
        if (d.isSetString())
            return d.getString().getVal();
        if (d.isSetDateTime())
            return toCalendar(d.getDateTime().getVal());
        if (d.isSetTable())
            return toTable(d.getTable().getVal());
        // Array elements are copied into a new ArrayList. An array slot set without a val gives
        // null rather than an empty list.
        if (d.isSetIntArray())
            return d.getIntArray().getVal() == null ? null : new ArrayList<Object>(d.getIntArray().getVal().getItem());
        if (d.isSetFloatArray())
            return d.getFloatArray().getVal() == null ? null : new ArrayList<Object>(d.getFloatArray().getVal().getItem());
        if (d.isSetBooleanArray())
            return d.getBooleanArray().getVal() == null ? null : new ArrayList<Object>(d.getBooleanArray().getVal().getItem());
        if (d.isSetStringArray())
            return d.getStringArray().getVal() == null ? null : new ArrayList<Object>(d.getStringArray().getVal().getItem());
        if (d.isSetDateTimeArray()) {
            if (d.getDateTimeArray().getVal() == null)
                return null;
            List<Object> retVal = new ArrayList<Object>();
            // Each date-time element is converted on its own, and null elements stay null.
            for (XMLGregorianCalendar c : d.getDateTimeArray().getVal().getItem())
                retVal.add(toCalendar(c));
            return retVal;
        }
        if (d.isSetTableArray()) {
            if (d.getTableArray().getVal() == null)
                return null;
            List<Object> retVal = new ArrayList<Object>();
            for (TableType t : d.getTableArray().getVal().getItem())
                retVal.add(toTable(t));
            return retVal;
        }
        // An item with none of the slots set yields null.
        return null;
    }

    /** A data item of the given type holding the value (null for missing). */
    @SuppressWarnings("unchecked")
    public static DataType toData(String name, DataTypes type, boolean isArray, Object value) {
        DataType d = new DataType();
        d.setName(name);
        // For arrays the value must be a List or null, or the cast throws ClassCastException.
        List<Object> list = isArray ? (List<Object>) value : null;
        switch (type) {
            case INT :
                if (isArray) {
                    IntArray a = new IntArray();
                    // A null list leaves val unset, which fromData reads back as null, while an
                    // empty list gives an empty val, so both cases survive a round trip.
                    if (list != null) {
                        a.setVal(new IntArray.Val());
                        for (Object o : list)
                            a.getVal().getItem().add(o == null ? null : ((Number) o).longValue());
                    }
                    d.setIntArray(a);
                } else {
                    Int v = new Int();
                    // The scalar value narrows the same way: a Double 3.7 is stored as 3.
                    v.setVal(value == null ? null : ((Number) value).longValue());
                    d.setInt(v);
                }
                break;
            case FLOAT :
                if (isArray) {
                    FloatArray a = new FloatArray();
                    if (list != null) {
                        a.setVal(new FloatArray.Val());
                        for (Object o : list)
                            a.getVal().getItem().add(o == null ? null : ((Number) o).doubleValue());
                    }
                    d.setFloatArray(a);
                } else {
                    com.ralnoro.analytics.ph.common.jaxb.Float v = new com.ralnoro.analytics.ph.common.jaxb.Float();
                    v.setVal(value == null ? null : ((Number) value).doubleValue());
                    d.setFloat(v);
                }
                break;
            case BOOLEAN :
                if (isArray) {
                    BooleanArray a = new BooleanArray();
                    if (list != null) {
                        a.setVal(new BooleanArray.Val());
                        for (Object o : list)
                            a.getVal().getItem().add((Boolean) o);
                    }
                    d.setBooleanArray(a);
                } else {
                    com.ralnoro.analytics.ph.common.jaxb.Boolean v = new com.ralnoro.analytics.ph.common.jaxb.Boolean();
                    v.setVal((Boolean) value);
                    d.setBoolean(v);
                }
                break;
            case STRING :
                if (isArray) {
                    StringArray a = new StringArray();
                    if (list != null) {
                        a.setVal(new StringArray.Val());
                        for (Object o : list)
                            a.getVal().getItem().add((String) o);
                    }
                    d.setStringArray(a);
                } else {
                    com.ralnoro.analytics.ph.common.jaxb.String v = new com.ralnoro.analytics.ph.common.jaxb.String();
                    v.setVal((String) value);
                    d.setString(v);
                }
                break;
            case DATETIME :
                if (isArray) {
                    DateTimeArray a = new DateTimeArray();
                    if (list != null) {
                        a.setVal(new DateTimeArray.Val());
                        for (Object o : list)
                            a.getVal().getItem().add(toXML((Calendar) o));
                    }
                    d.setDateTimeArray(a);
                } else {
                    DateTime v = new DateTime();
                    v.setVal(toXML((Calendar) value));
                    d.setDateTime(v);
                }
                break;
            case TABLE :
                if (isArray) {
                    TableArray a = new TableArray();
                    if (list != null) {
                        a.setVal(new TableArray.Val());
                        for (Object o : list)
                            a.getVal().getItem().add(toTableType((RTDMTable) o));
                    }
                    d.setTableArray(a);
                } else {
                    Table v = new Table();
                    v.setVal(toTableType((RTDMTable) value));
                    d.setTable(v);
                }
                break;
            default :
                // This is reached only by a DataTypes constant that no case above handles.
                throw new RDMAssertionException("Unknown data type: " + type);
        }
        return d;
    }

    private static Calendar toCalendar(XMLGregorianCalendar c) {
        // Null passes through in both directions, so a missing date-time stays missing.
        return c == null ? null : TimeUtilities.XMLGregorianCalendarToCalendar(c);
    }

    private static XMLGregorianCalendar toXML(Calendar c) {
        return c == null ? null : TimeUtilities.CalendarToXMLGregorianCalendar(c);
    }

    private static RTDMTable toTable(TableType t) {
        if (t == null)
            return null;
        RTDMTable table = new RTDMTable();
        // Columns are added first, in XML order, so the i-th cell of each row lines up with the
        // i-th column.
        for (TableColumnType col : t.getColumn())
            table.columnAdd(col.getName(), col.getType());
        for (TableRowType row : t.getRow()) {
            List<Object> values = new ArrayList<Object>();
            for (TableDataType cell : row.getCol())
                values.add(fromCell(cell));
            table.rowAdd(values);
        }
        return table;
    }

    private static Object fromCell(TableDataType c) {
        // A cell has only scalar slots, so this mirrors the scalar half of fromData.
        if (c.isSetInt())
            return c.getInt().getVal();
        if (c.isSetFloat())
            return c.getFloat().getVal();
        if (c.isSetBoolean())
            return c.getBoolean().isVal();
        if (c.isSetString())
            return c.getString().getVal();
        if (c.isSetDateTime())
            return toCalendar(c.getDateTime().getVal());
        return null;
    }

    private static TableType toTableType(RTDMTable table) {
        if (table == null)
            return null;
        TableType t = new TableType();
        // Each column's data list is fetched once so the row loop can index it directly, at
        // positions 0 to rowCount minus 1.
        List<List<Object>> columns = new ArrayList<List<Object>>();
        for (RTDMTable.Column col : table.getColumns()) {
            TableColumnType c = new TableColumnType();
            c.setName(col.getName());
            c.setType(col.getType());
            t.getColumn().add(c);
            columns.add(table.columnDataGetReference(col.getName()));
        }
        for (int row = 0; row < table.rowCount(); row++) {
            TableRowType r = new TableRowType();
            for (int col = 0; col < columns.size(); col++) {
                // Each cell is built by toData as a scalar with an empty name and the column's
                // declared type, then its scalar slots are copied onto the cell. For the five
                // scalar types, toData fills only the slot of that type.
                DataType d = toData("", t.getColumn().get(col).getType(), false, columns.get(col).get(row));
                TableDataType cell = new TableDataType();
                cell.setInt(d.getInt());
                cell.setFloat(d.getFloat());
                cell.setBoolean(d.getBoolean());
                cell.setString(d.getString());
                cell.setDateTime(d.getDateTime());
                r.getCol().add(cell);
            }
            t.getRow().add(r);
        }
        return t;
    }
}
