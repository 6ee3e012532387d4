package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A named runtime value of one DataTypes type, scalar or array. Values are held as Long (INT),
 * Double (FLOAT), Boolean (BOOLEAN), String (STRING), Calendar (DATETIME) and RTDMTable (TABLE);
 * an array holds a List of those, which may contain nulls. A null value is a missing value.
 */
public class Variable implements ConstVariableInterface, Serializable {
	private static final long serialVersionUID = 1L;

	private final String _name;
	private final DataTypes _type;
	private final boolean _isArray;
	private Object _value;

	/** A missing variable. */
	public Variable(String name, DataTypes type, boolean isArray) {
		if (name == null || type == null)
			throw new RTDMException("A variable needs a name and a type");
		_name = name;
		_type = type;
		_isArray = isArray;
	}

	/** A variable set from value, converted to the type (see {@link #setValueFromTypedObject}). */
	public Variable(String name, DataTypes type, boolean isArray, Object value) {
		this(name, type, isArray);
		setValueFromTypedObject(value);
	}

	/** A copy with its own copy of the value (lists, tables and calendars are copied too). */
	public Variable(Variable other) {
		this(other.getName(), other);
	}

	/** A copy under another name, with its own copy of the value. */
	public Variable(String newName, Variable other) {
		this(newName, other._type, other._isArray);
		_value = deepCopy(other._value);
	}

	public String getName() {
		return _name;
	}

	public DataTypes getType() {
		return _type;
	}

	public boolean isArray() {
		return _isArray;
	}

	public Object getValue() {
		return _value;
	}

	public boolean isMissing() {
		return _value == null;
	}

	/**
	 * Sets the value. A value already of this variable's kind (for an array, a List whose elements
	 * all are) is kept as the very object given; any other value is converted as by
	 * {@link #setValueFromTypedObject}.
	 */
	public void setValue(Object value) {
		if (isOfType(value))
			_value = value;
		else
			setValueFromTypedObject(value);
	}

	/**
	 * Sets the value converted from any typed object: numbers, booleans, numeric strings and
	 * datetimes convert among INT, FLOAT and BOOLEAN as the expression language's toInt/toFloat/
	 * toBoolean do (a fraction is dropped, a datetime counts as its milliseconds), anything scalar
	 * converts to STRING, Date and XMLGregorianCalendar to DATETIME. An array takes any Collection,
	 * and gets a new List of converted elements. Throws RTDMException for a value that cannot be
	 * converted.
	 */
	public void setValueFromTypedObject(Object value) {
		_value = convert(_type, _isArray, value, _name);
	}

	/** True if value can be stored as it is: null, or of the type's Java class. */
	private boolean isOfType(Object value) {
		if (value == null)
			return true;
		if (!_isArray)
			return isScalarOfType(_type, value);
		if (!(value instanceof List))
			return false;
		for (Object element : (List<?>) value) {
			if (element != null && !isScalarOfType(_type, element))
				return false;
		}
		return true;
	}

	static boolean isScalarOfType(DataTypes type, Object value) {
		switch (type) {
			case INT :
				return value instanceof Long;
			case FLOAT :
				return value instanceof Double;
			case BOOLEAN :
				return value instanceof Boolean;
			case STRING :
				return value instanceof String;
			case DATETIME :
				return value instanceof Calendar;
			case TABLE :
				return value instanceof RTDMTable;
			default :
				return false;
		}
	}

	/**
	 * Converts a value to a type, as {@link #setValueFromTypedObject} describes; what names the
	 * target in error messages.
	 */
	static Object convert(DataTypes type, boolean isArray, Object value, String what) {
		if (value == null)
			return null;
		if (!isArray) {
			if (value instanceof Collection)
				throw new RTDMException("Cannot assign an array to " + type.value() + " '" + what + "'");
			return convertScalar(type, value, what);
		}
		if (!(value instanceof Collection))
			throw new RTDMException("Cannot assign a single " + typeName(value) + " to " + type.value() + " array '" + what + "'");
		List<Object> retVal = new ArrayList<Object>(((Collection<?>) value).size());
		for (Object element : (Collection<?>) value) {
			retVal.add(convertScalar(type, element, what));
		}
		return retVal;
	}

	/** Converts one non-array value (null stays null) to type. */
	static Object convertScalar(DataTypes type, Object value, String what) {
		if (value == null || isScalarOfType(type, value))
			return value;
		if (value instanceof Collection || value instanceof RTDMTable)
			throw conversionError(type, value, what);
		switch (type) {
			case INT :
				if (value instanceof Double || value instanceof Float)
					return Long.valueOf((long) ((Number) value).doubleValue());
				if (value instanceof Number)
					return Long.valueOf(((Number) value).longValue());
				if (value instanceof Boolean)
					return Long.valueOf(((Boolean) value) ? 1L : 0L);
				if (value instanceof Calendar)
					return Long.valueOf(((Calendar) value).getTimeInMillis());
				if (value instanceof String) {
					String text = ((String) value).trim();
					try {
						return Long.valueOf(text);
					} catch (NumberFormatException e) {
						return Long.valueOf((long) parseDouble(text, type, what));
					}
				}
				break;
			case FLOAT :
				if (value instanceof Number)
					return Double.valueOf(((Number) value).doubleValue());
				if (value instanceof Boolean)
					return Double.valueOf(((Boolean) value) ? 1.0 : 0.0);
				if (value instanceof Calendar)
					return Double.valueOf(((Calendar) value).getTimeInMillis());
				if (value instanceof String)
					return Double.valueOf(parseDouble(((String) value).trim(), type, what));
				break;
			case BOOLEAN :
				if (value instanceof Number)
					return Boolean.valueOf(((Number) value).doubleValue() != 0.0);
				if (value instanceof String)
					return Boolean.valueOf(!"false".equalsIgnoreCase(((String) value).trim()));
				if (value instanceof Calendar)
					return Boolean.TRUE;
				break;
			case STRING :
				if (value instanceof Number || value instanceof Boolean)
					return value.toString();
				if (value instanceof Calendar)
					return display(value);
				if (value instanceof Date)
					return display(toGMTCalendar(((Date) value).getTime()));
				if (value instanceof XMLGregorianCalendar)
					return display(((XMLGregorianCalendar) value).toGregorianCalendar());
				break;
			case DATETIME :
				if (value instanceof Date)
					return toGMTCalendar(((Date) value).getTime());
				if (value instanceof XMLGregorianCalendar)
					return ((XMLGregorianCalendar) value).toGregorianCalendar();
				if (value instanceof Number)
					return toGMTCalendar(((Number) value).longValue());
				break;
			default :
				break;
		}
		throw conversionError(type, value, what);
	}

	private static double parseDouble(String text, DataTypes type, String what) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			throw new RTDMException("Cannot convert '" + text + "' to " + type.value() + " for '" + what + "'", e);
		}
	}

	private static RTDMException conversionError(DataTypes type, Object value, String what) {
		return new RTDMException("Cannot convert a " + typeName(value) + " value to " + type.value() + " for '" + what + "'");
	}

	private static String typeName(Object value) {
		return value instanceof RTDMTable ? "table" : value.getClass().getSimpleName();
	}

	private static Calendar toGMTCalendar(long millis) {
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		cal.setTimeInMillis(millis);
		return cal;
	}

	/** A copy of a value that shares nothing mutable with it: lists, tables and calendars are copied. */
	public static Object deepCopy(Object value) {
		if (value instanceof RTDMTable)
			return new RTDMTable((RTDMTable) value);
		if (value instanceof Calendar)
			return ((Calendar) value).clone();
		if (value instanceof List) {
			List<Object> retVal = new ArrayList<Object>(((List<?>) value).size());
			for (Object element : (List<?>) value) {
				retVal.add(deepCopy(element));
			}
			return retVal;
		}
		return value;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(_name).append(" (").append(_type.value());
		if (_isArray)
			sb.append("[]");
		return sb.append(")=").append(display(_value)).toString();
	}

	/** A value as text for logs, datetimes as ISO instants. */
	static String display(Object value) {
		if (value instanceof Calendar)
			return ((Calendar) value).toInstant().toString();
		if (!(value instanceof List))
			return String.valueOf(value);
		StringBuilder sb = new StringBuilder("[");
		for (Object element : (List<?>) value) {
			if (sb.length() > 1)
				sb.append(", ");
			sb.append(display(element));
		}
		return sb.append("]").toString();
	}
}
