/*
 * Stand-in for the platform's translator between client event data and the JAXB event model
 * (outside code that cannot be had). Its static helpers convert one value between a JAXB DataType
 * and plain JSON data; JsonMarshaller uses them too.
 */
package com.ralnoro.tap.integration;

import com.ralnoro.analytics.ph.common.jaxb.Body;
import com.ralnoro.analytics.ph.common.jaxb.DataType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.HeaderResponseType;
import com.ralnoro.analytics.ph.common.jaxb.HeaderType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.TableColumnType;
import com.ralnoro.analytics.ph.common.jaxb.TableDataType;
import com.ralnoro.analytics.ph.common.jaxb.TableRowType;
import com.ralnoro.analytics.ph.common.jaxb.TableType;
import com.ralnoro.tap.client.domain.DataItem;
import com.ralnoro.tap.client.domain.EventData;
import com.ralnoro.tap.client.domain.EventResponseData;
import com.ralnoro.tap.integration.json.SASDSDataJsonParseException;
import com.ralnoro.tap.integration.json.core.SASDSJsonParseException.Code;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class JaxbXlator {
    private static final ObjectFactory s_factory = new ObjectFactory();
    private static final DatatypeFactory s_datatypeFactory;
    static {
        try {
            s_datatypeFactory = DatatypeFactory.newInstance();
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    public JaxbXlator() {
    }

    /** The event as the engine takes it; each item is typed by its own type and array flag. */
    public EventType toJAXB(EventData data) throws SASDSDataJsonParseException {
        EventType event = s_factory.createEventType();
        event.setName(data.getName());
        HeaderType header = s_factory.createHeaderType();
        header.setIdentity(data.getIdentity());
        header.setClientTimeZoneID(data.getClientTimeZoneID());
        event.setHeader(header);
        Body body = s_factory.createBody();
        if (data.getData() != null)
            for (DataItem item : data.getData())
                body.getData().add(toData(item.getName(), typeNamed(item.getName(), item.getType()), item.isArray(), item.getValue()));
        event.setBody(body);
        return event;
    }

    public EventResponseData fromJAXB(EventResponseType response) {
        EventResponseData data = new EventResponseData();
        data.setName(response.getName());
        HeaderResponseType header = response.getHeader();
        if (header != null) {
            data.setCorrelationId(header.getCorrelationId());
            data.setStartTime(header.getStartTime() == null ? null : header.getStartTime().toXMLFormat());
            data.setCompletionTime(header.getCompletionTime() == null ? null : header.getCompletionTime().toXMLFormat());
        }
        if (response.getBody() != null)
            for (DataType d : response.getBody().getData())
                data.getData().add(new DataItem(d.getName(), typeOf(d) == null ? null : typeOf(d).name(), isArray(d), fromData(d)));
        return data;
    }

    private static DataTypes typeNamed(String item, String type) throws SASDSDataJsonParseException {
        try {
            return DataTypes.valueOf(type);
        } catch (RuntimeException e) {
            throw new SASDSDataJsonParseException(Code.UNSUPPORTED_TYPE, "Item " + item + " has no known type: " + type);
        }
    }

    /** The type of the value d holds, or null when it holds none. */
    public static DataTypes typeOf(DataType d) {
        if (d.getInt() != null || d.getIntArray() != null)
            return DataTypes.INT;
        if (d.getFloat() != null || d.getFloatArray() != null)
            return DataTypes.FLOAT;
        if (d.getBoolean() != null || d.getBooleanArray() != null)
            return DataTypes.BOOLEAN;
        if (d.getString() != null || d.getStringArray() != null)
            return DataTypes.STRING;
        if (d.getDateTime() != null || d.getDateTimeArray() != null)
            return DataTypes.DATETIME;
        if (d.getTable() != null || d.getTableArray() != null)
            return DataTypes.TABLE;
        return null;
    }

    public static boolean isArray(DataType d) {
        return d.getIntArray() != null || d.getFloatArray() != null || d.getBooleanArray() != null
                || d.getStringArray() != null || d.getDateTimeArray() != null || d.getTableArray() != null;
    }

    /** The value of d as plain JSON data (date-times as text, infinities as INF, -INF, NaN). */
    public static Object fromData(DataType d) {
        if (d.getInt() != null)
            return d.getInt().getVal();
        if (d.getFloat() != null)
            return plainDouble(d.getFloat().getVal());
        if (d.getBoolean() != null)
            return d.getBoolean().isVal();
        if (d.getString() != null)
            return d.getString().getVal();
        if (d.getDateTime() != null)
            return plainDate(d.getDateTime().getVal());
        if (d.getTable() != null)
            return plainTable(d.getTable().getVal());
        List<Object> list = new ArrayList<Object>();
        if (d.getIntArray() != null && d.getIntArray().getVal() != null)
            list.addAll(d.getIntArray().getVal().getItem());
        else if (d.getFloatArray() != null && d.getFloatArray().getVal() != null)
            for (Double v : d.getFloatArray().getVal().getItem())
                list.add(plainDouble(v));
        else if (d.getBooleanArray() != null && d.getBooleanArray().getVal() != null)
            list.addAll(d.getBooleanArray().getVal().getItem());
        else if (d.getStringArray() != null && d.getStringArray().getVal() != null)
            list.addAll(d.getStringArray().getVal().getItem());
        else if (d.getDateTimeArray() != null && d.getDateTimeArray().getVal() != null)
            for (XMLGregorianCalendar v : d.getDateTimeArray().getVal().getItem())
                list.add(plainDate(v));
        else if (d.getTableArray() != null && d.getTableArray().getVal() != null)
            for (TableType v : d.getTableArray().getVal().getItem())
                list.add(plainTable(v));
        else
            return null;
        return list;
    }

    /** A DataType named name holding value (plain data) as the given type; null holds no value. */
    public static DataType toData(String name, DataTypes type, boolean array, Object value) throws SASDSDataJsonParseException {
        DataType d = s_factory.createDataType();
        d.setName(name);
        if (array) {
            if (value != null && !(value instanceof List))
                throw new SASDSDataJsonParseException(Code.ARRAY_EXPECTED, "Variable " + name + " is an array of " + type);
            List<?> values = (List<?>) value;
            switch (type) {
                case INT :
                    d.setIntArray(s_factory.createIntArray());
                    if (values != null) {
                        d.getIntArray().setVal(s_factory.createIntArrayVal());
                        for (Object v : values)
                            d.getIntArray().getVal().getItem().add(toLong(name, v));
                    }
                    break;
                case FLOAT :
                    d.setFloatArray(s_factory.createFloatArray());
                    if (values != null) {
                        d.getFloatArray().setVal(s_factory.createFloatArrayVal());
                        for (Object v : values)
                            d.getFloatArray().getVal().getItem().add(toDouble(name, v));
                    }
                    break;
                case BOOLEAN :
                    d.setBooleanArray(s_factory.createBooleanArray());
                    if (values != null) {
                        d.getBooleanArray().setVal(s_factory.createBooleanArrayVal());
                        for (Object v : values)
                            d.getBooleanArray().getVal().getItem().add(toBoolean(name, v));
                    }
                    break;
                case STRING :
                    d.setStringArray(s_factory.createStringArray());
                    if (values != null) {
                        d.getStringArray().setVal(s_factory.createStringArrayVal());
                        for (Object v : values)
                            d.getStringArray().getVal().getItem().add(toText(name, v));
                    }
                    break;
                case DATETIME :
                    d.setDateTimeArray(s_factory.createDateTimeArray());
                    if (values != null) {
                        d.getDateTimeArray().setVal(s_factory.createDateTimeArrayVal());
                        for (Object v : values)
                            d.getDateTimeArray().getVal().getItem().add(toDate(name, v));
                    }
                    break;
                case TABLE :
                    d.setTableArray(s_factory.createTableArray());
                    if (values != null) {
                        d.getTableArray().setVal(s_factory.createTableArrayVal());
                        for (Object v : values)
                            d.getTableArray().getVal().getItem().add(toTable(name, v));
                    }
                    break;
            }
            return d;
        }
        if (value instanceof List)
            throw new SASDSDataJsonParseException(Code.SCALAR_EXPECTED, "Variable " + name + " is a single " + type);
        switch (type) {
            case INT :
                d.setInt(s_factory.createInt());
                d.getInt().setVal(toLong(name, value));
                break;
            case FLOAT :
                d.setFloat(s_factory.createFloat());
                d.getFloat().setVal(toDouble(name, value));
                break;
            case BOOLEAN :
                d.setBoolean(s_factory.createBoolean());
                d.getBoolean().setVal(toBoolean(name, value));
                break;
            case STRING :
                d.setString(s_factory.createString());
                d.getString().setVal(toText(name, value));
                break;
            case DATETIME :
                d.setDateTime(s_factory.createDateTime());
                d.getDateTime().setVal(toDate(name, value));
                break;
            case TABLE :
                d.setTable(s_factory.createTable());
                d.getTable().setVal(toTable(name, value));
                break;
        }
        return d;
    }

    private static SASDSDataJsonParseException mismatch(String name, String type, Object value) {
        return new SASDSDataJsonParseException(Code.TYPE_MISMATCH, "Variable " + name + " expects " + type + ", not " + value);
    }

    private static Long toLong(String name, Object v) throws SASDSDataJsonParseException {
        if (v == null)
            return null;
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte)
            return ((Number) v).longValue();
        if (v instanceof BigInteger && ((BigInteger) v).bitLength() < 64)
            return ((BigInteger) v).longValue();
        throw mismatch(name, "INT", v);
    }

    private static Double toDouble(String name, Object v) throws SASDSDataJsonParseException {
        if (v == null)
            return null;
        if (v instanceof Number)
            return ((Number) v).doubleValue();
        if ("INF".equals(v))
            return Double.POSITIVE_INFINITY;
        if ("-INF".equals(v))
            return Double.NEGATIVE_INFINITY;
        if ("NaN".equals(v))
            return Double.NaN;
        throw mismatch(name, "FLOAT", v);
    }

    private static Boolean toBoolean(String name, Object v) throws SASDSDataJsonParseException {
        if (v == null || v instanceof Boolean)
            return (Boolean) v;
        throw mismatch(name, "BOOLEAN", v);
    }

    private static String toText(String name, Object v) throws SASDSDataJsonParseException {
        if (v == null || v instanceof String)
            return (String) v;
        throw mismatch(name, "STRING", v);
    }

    private static XMLGregorianCalendar toDate(String name, Object v) throws SASDSDataJsonParseException {
        if (v == null || v instanceof XMLGregorianCalendar)
            return (XMLGregorianCalendar) v;
        if (!(v instanceof String))
            throw mismatch(name, "DATETIME", v);
        try {
            return s_datatypeFactory.newXMLGregorianCalendar((String) v);
        } catch (IllegalArgumentException e) {
            throw new SASDSDataJsonParseException(Code.BAD_VALUE, "Variable " + name + ": not an xsd:dateTime: " + v);
        }
    }

    /** A table from {"columns":[{"name":..,"type":..}],"rows":[[..],..]}; cells are typed by column. */
    private static TableType toTable(String name, Object v) throws SASDSDataJsonParseException {
        if (v == null)
            return null;
        if (!(v instanceof Map) || !(((Map<?, ?>) v).get("columns") instanceof List))
            throw mismatch(name, "TABLE {\"columns\":[...],\"rows\":[[...]]}", v);
        TableType table = new TableType();
        List<DataTypes> types = new ArrayList<DataTypes>();
        for (Object c : (List<?>) ((Map<?, ?>) v).get("columns")) {
            if (!(c instanceof Map))
                throw mismatch(name, "TABLE column {\"name\",\"type\"}", c);
            TableColumnType column = new TableColumnType();
            column.setName(toText(name, ((Map<?, ?>) c).get("name")));
            column.setType(typeNamed(name, String.valueOf(((Map<?, ?>) c).get("type"))));
            types.add(column.getType());
            table.getColumn().add(column);
        }
        Object rows = ((Map<?, ?>) v).get("rows");
        if (rows != null && !(rows instanceof List))
            throw mismatch(name, "TABLE rows [[...]]", rows);
        if (rows != null)
            for (Object r : (List<?>) rows) {
                if (!(r instanceof List) || ((List<?>) r).size() != types.size())
                    throw new SASDSDataJsonParseException(Code.BAD_VALUE, "Variable " + name + ": a row needs " + types.size() + " cells: " + r);
                TableRowType row = new TableRowType();
                for (int i = 0; i < types.size(); i++) {
                    DataType cell = toData(name, types.get(i), false, ((List<?>) r).get(i));
                    TableDataType col = new TableDataType();
                    col.setInt(cell.getInt());
                    col.setFloat(cell.getFloat());
                    col.setBoolean(cell.getBoolean());
                    col.setString(cell.getString());
                    col.setDateTime(cell.getDateTime());
                    row.getCol().add(col);
                }
                table.getRow().add(row);
            }
        return table;
    }

    private static Object plainDouble(Double v) {
        if (v == null)
            return null;
        if (v.isNaN())
            return "NaN";
        if (v.isInfinite())
            return v > 0 ? "INF" : "-INF";
        return v;
    }

    private static String plainDate(XMLGregorianCalendar v) {
        return v == null ? null : v.toXMLFormat();
    }

    private static Map<String, Object> plainTable(TableType t) {
        if (t == null)
            return null;
        Map<String, Object> table = new LinkedHashMap<String, Object>();
        List<Object> columns = new ArrayList<Object>();
        for (TableColumnType c : t.getColumn()) {
            Map<String, Object> column = new LinkedHashMap<String, Object>();
            column.put("name", c.getName());
            column.put("type", c.getType() == null ? null : c.getType().name());
            columns.add(column);
        }
        List<Object> rows = new ArrayList<Object>();
        for (TableRowType r : t.getRow()) {
            List<Object> row = new ArrayList<Object>();
            for (TableDataType c : r.getCol()) {
                DataType cell = s_factory.createDataType();
                cell.setInt(c.getInt());
                cell.setFloat(c.getFloat());
                cell.setBoolean(c.getBoolean());
                cell.setString(c.getString());
                cell.setDateTime(c.getDateTime());
                row.add(fromData(cell));
            }
            rows.add(row);
        }
        table.put("columns", columns);
        table.put("rows", rows);
        return table;
    }
}
