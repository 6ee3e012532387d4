/*
 * Holds one typed event parameter value and converts it between three forms: the JAXB DataType
 * element sent or received over SOAP, the Java object kept in _value, and the plain text a test
 * page shows or edits. The parameter definition fixes the type (int, boolean, float, datetime or
 * string) and whether it is an array, and every switch dispatches on that pair; any other type
 * raises RTDMException. setValue and fromXML store exactly the Java type that toXml later casts
 * to, which keeps the value consistent with the definition.
 */
package com.ralnoro.rtdm.engine.webservice.testclient;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.BooleanArray;
import com.ralnoro.analytics.ph.common.jaxb.DataType;
import com.ralnoro.analytics.ph.common.jaxb.DateTime;
import com.ralnoro.analytics.ph.common.jaxb.DateTimeArray;
import com.ralnoro.analytics.ph.common.jaxb.FloatArray;
import com.ralnoro.analytics.ph.common.jaxb.Int;
import com.ralnoro.analytics.ph.common.jaxb.IntArray;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.StringArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class EventData {
	private final static ObjectFactory _factory = new ObjectFactory();
	
	/**
	 * Shared parser for datetime text. If the factory cannot be created, the exception escapes the
	 * static block and the class fails to initialise.
	 */
	private static DatatypeFactory _dataTypeFactory;
	static {
		try {
			_dataTypeFactory = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new RDMAssertionException("Internal error: Could not configure JAXB", e);
		}
	}

	private final ParameterDefinitionType _definition;

	/**
	 * Null, or for scalars a Long, Boolean, Double, XMLGregorianCalendar or String, or for arrays
	 * a List of one of these, as chosen by the definition.
	 */
	private Object _value;
	
	public EventData(ParameterDefinitionType definition, Object value) {
		_definition = definition;
		_value = value;
	}
	
	public EventData(ParameterDefinitionType definition) {
		this(definition, null);
	}
	
	public ParameterDefinitionType getParameterDefinition() {
		return _definition;
	}
	
	/**
	 * Builds the wire element named after the parameter and fills only the typed child that
	 * matches the definition; the casts rely on _value holding the type that setValue or fromXML
	 * stored.
	 */
	public DataType toXml() {
		DataType retVal = _factory.createDataType();
		retVal.setName(_definition.getName());
		switch (_definition.getType()) {

			case INT: {
				if (_definition.isArray()) {
					IntArray value = _factory.createIntArray();
					IntArray.Val val = _factory.createIntArrayVal();
					// A null array leaves the Val child unset rather than empty, and fromXML reads
					// that back as null; in the scalar branch a null is passed straight to setVal.
					if (_value != null) {
						val.getItem().addAll((List<Long>)_value);
						value.setVal(val);
					}
					retVal.setIntArray(value);
			    }
				else {
			    	Int value = _factory.createInt();
				    value.setVal((Long)_value);
				    retVal.setInt(value);
				}
				break;
				
			}

			case BOOLEAN: {
				if (_definition.isArray()) {
					BooleanArray value = _factory.createBooleanArray();
					BooleanArray.Val val = _factory.createBooleanArrayVal();
					if (_value != null) {
						val.getItem().addAll((List<Boolean>)_value);
						value.setVal(val);
					}
					retVal.setBooleanArray(value);
				}
				else {
					com.ralnoro.analytics.ph.common.jaxb.Boolean value = _factory.createBoolean(); 
					value.setVal((Boolean)_value); 
	                retVal.setBoolean(value);
				}
				break;
			}

			case FLOAT: {
				if (_definition.isArray()) {
					FloatArray value = _factory.createFloatArray();
					FloatArray.Val val = _factory.createFloatArrayVal();
					if (_value != null) {
						val.getItem().addAll((List<Double>)_value);
						value.setVal(val);
					}
					retVal.setFloatArray(value);
				}
				else {
					com.ralnoro.analytics.ph.common.jaxb.Float value = _factory.createFloat();
					value.setVal((Double)_value);
					retVal.setFloat(value);
				}
				break;
			}

			case DATETIME: {
				if (_definition.isArray()) {
					DateTimeArray value = _factory.createDateTimeArray();
					DateTimeArray.Val val = _factory.createDateTimeArrayVal();
					if (_value != null) {
						val.getItem().addAll((List<XMLGregorianCalendar>)_value);
						value.setVal(val);
					}
				    retVal.setDateTimeArray(value);
				}
				else {
					DateTime value = _factory.createDateTime();
					value.setVal((XMLGregorianCalendar)_value);
					retVal.setDateTime(value);
				}
				break;
			}

			case STRING: {
				if (_definition.isArray()) {
					StringArray value = _factory.createStringArray();
					StringArray.Val val = _factory.createStringArrayVal();
					if (_value != null) {
						val.getItem().addAll((List<String>)_value);
						value.setVal(val);
					}
				    retVal.setStringArray(value);
				}
				else {
	                com.ralnoro.analytics.ph.common.jaxb.String value = _factory.createString();
					value.setVal((String)_value);
					retVal.setString(value);
				}
				break;
			}

			default: throw new RTDMException("Type " + _definition.getType().name() + " not supported by this page.");
		}
		return retVal;
	}
	
	/**
	 * Copies the matching typed child of a received element into _value. A name different from the
	 * definition's, or a missing typed child, raises RTDMException, while an array with no Val
	 * child yields null. Arrays store the item list returned by getItem directly.
	 */
	public void fromXML(DataType dataType)  {
		if (!_definition.getName().equals(dataType.getName())) throw new RTDMException("Incorrect name. Expected: " + _definition.getName() + " received: " + dataType.getName());
		switch (_definition.getType()) {

			case INT: {
				if (_definition.isArray()) {
					IntArray value = dataType.getIntArray();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					IntArray.Val val = dataType.getIntArray().getVal();
					if (val == null) _value = null;
					else _value = val.getItem();
				}
				else {
	                Int value = dataType.getInt();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					_value = value.getVal();
				}
			    break;
			}
				
			case BOOLEAN: {
				if (_definition.isArray()) {
					BooleanArray value = dataType.getBooleanArray();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					BooleanArray.Val val = dataType.getBooleanArray().getVal();
					if (val == null) _value = null;
					else _value = val.getItem();
				}
				else {
	                com.ralnoro.analytics.ph.common.jaxb.Boolean value = dataType.getBoolean();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					_value = value.isVal();
				}
			    break;
			}
			
			case FLOAT:{
				if (_definition.isArray()) {
					FloatArray value = dataType.getFloatArray();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					FloatArray.Val val = dataType.getFloatArray().getVal();
					if (val == null) _value = null;
					else _value = val.getItem();
				}
				else {
	                com.ralnoro.analytics.ph.common.jaxb.Float value = dataType.getFloat();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					_value = value.getVal();
				}
			    break;
			}
			
			case DATETIME: {
				if (_definition.isArray()) {
					DateTimeArray value = dataType.getDateTimeArray();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					DateTimeArray.Val val = dataType.getDateTimeArray().getVal();
					if (val == null) _value = null;
					else _value = val.getItem();
				}
				else {
	                DateTime value = dataType.getDateTime();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					_value = value.getVal();
				}
			    break;
			}
			
			case STRING:  {
				if (_definition.isArray()) {
					StringArray value = dataType.getStringArray();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					StringArray.Val val = dataType.getStringArray().getVal();
					if (val == null) _value = null;
					else _value = val.getItem();
				}
				else {
	                com.ralnoro.analytics.ph.common.jaxb.String value = dataType.getString();
					if (value == null) throw new RTDMException("Missing event parameter " + dataType.getName() + " of type " + _definition.getType());
					_value = value.getVal();
				}
			    break;
			}
			
			default: throw new RTDMException("Type " + _definition.getType().name() + " not supported by this page.");
		}		
	}
		
	/**
	 * Splits on commas and trims each piece, so "1, 2 ,3" becomes "1", "2", "3"; null stays null.
	 */
	private List<String> crackCommaSeparatedString(String value) {
		if (value == null) return null;
		List<String> tmp = new ArrayList<String>();
		for (String item : value.split(",")) {
			tmp.add(item.trim());
		}
		return tmp;
	}
	
	private Long toLong(String value) {
		if (value == null) return null;
		return Long.valueOf(value);
	}

	/**
	 * Accepts the XML Schema spellings INF, -INF and NaN before falling back to Double.valueOf,
	 * matching what nullProofToString(Double) prints.
	 */
	private Double toDouble(String value) {
		if (value == null) return null;
		if (value.equals("INF")) return Double.POSITIVE_INFINITY;
		if (value.equals("-INF")) return Double.NEGATIVE_INFINITY;
		if (value.equals("NaN")) return Double.NaN;
		return Double.valueOf(value);		
	}

	/**
	 * Treats "0" and "1" as false and true. Anything else goes to Boolean.valueOf, which gives
	 * true only for "true" in any letter case, so "yes" becomes false.
	 */
	private Boolean toBoolean(String value) {
		if (value == null) return null;
		if (value.equals("0")) return java.lang.Boolean.FALSE;
		if (value.equals("1")) return java.lang.Boolean.TRUE;
		return Boolean.valueOf(value);		
	}

	private XMLGregorianCalendar toXMLGregorianCalendar(String value) {
		if (value == null) return null;
		return _dataTypeFactory.newXMLGregorianCalendar(value);
	}

	/**
	 * Converts item by item, in order, through the scalar parser, so a single bad item such as "x"
	 * throws NumberFormatException for the whole list.
	 */
	private List<Long> toLongArray(List<String> values) {
		List<Long> tmp = new ArrayList<Long>();
		for (Iterator<String> it = values.iterator(); it.hasNext();) {
			String value = it.next();
			tmp.add(toLong(value));
		}
		return tmp;
	}
	
	private List<Double> toDoubleArray(List<String> values) {
		List<Double> tmp = new ArrayList<Double>();
		for (Iterator<String> it = values.iterator(); it.hasNext();) {
			String value = it.next();
			tmp.add(toDouble(value));
		}
		return tmp;
	}
	
	private List<Boolean> toBooleanArray(List<String> values) {
		List<Boolean> tmp = new ArrayList<Boolean>();
		for (Iterator<String> it = values.iterator(); it.hasNext();) {
			String value = it.next();
			tmp.add(toBoolean(value));
		}
		return tmp;
	}
	
	private List<XMLGregorianCalendar> toXMLGregorianCalendarArray(List<String> values) {
		List<XMLGregorianCalendar> tmp = new ArrayList<XMLGregorianCalendar>();
		for (Iterator<String> it = values.iterator(); it.hasNext();) {
			String value = it.next();
			tmp.add(toXMLGregorianCalendar(value));
		}
		return tmp;
	}
	
	/**
	 * Parses text typed on the page into the type toXml expects, splitting array types on commas
	 * first. For example, an int array given "4, 5" stores a list of the Longs 4 and 5. A null
	 * string stores null for scalars and for string arrays.
	 */
	public void setValue(String stringValue) {
		switch (_definition.getType()) {
		    
			case INT: {
				if (_definition.isArray()) _value = toLongArray(crackCommaSeparatedString(stringValue));
				else _value = toLong(stringValue);
				break;
			}

			case BOOLEAN: {
				if (_definition.isArray()) _value = toBooleanArray(crackCommaSeparatedString(stringValue));
				else _value = toBoolean(stringValue);
				break;
			}

			case FLOAT: {
				if (_definition.isArray()) _value = toDoubleArray(crackCommaSeparatedString(stringValue));
				else _value = toDouble(stringValue);
				break;
			}

			case DATETIME: {
				if (_definition.isArray()) _value = toXMLGregorianCalendarArray(crackCommaSeparatedString(stringValue));
				else _value = toXMLGregorianCalendar(stringValue);
				break;
			}

			case STRING: {
				if (_definition.isArray()) _value = crackCommaSeparatedString(stringValue);
				else _value = stringValue;
				break;
			}

			default: throw new RTDMException("Type " + _definition.getType().name() + " not supported by this page.");
		}
	}
	
	private String nullProofToString(Object obj) {
		return (obj == null ? null : obj.toString());
	}
	
	private String nullProofToString(Double obj) {
		if (obj == null) return null;
		if (obj.isInfinite()) {
			if (obj.doubleValue() == Double.NEGATIVE_INFINITY) return "-INF";
			else return "INF";
		}
		return obj.toString();
	}
	
	/**
	 * Uses the XML lexical form, the same form newXMLGregorianCalendar accepts in setValue.
	 */
	private String nullProofToString(XMLGregorianCalendar cal) {
		return (cal == null ? null : cal.toXMLFormat());
	}
	
	/**
	 * Overloads are resolved by static type, so the casts are what select the calendar and Double
	 * versions; without them every value would go through the Object version. Lists and other
	 * values print with their own toString.
	 */
	@SuppressWarnings("rawtypes")
	public String getValue() {
		if (_value instanceof XMLGregorianCalendar) return nullProofToString((XMLGregorianCalendar)_value);
		if (_value instanceof Double) return nullProofToString((Double)_value);
		return nullProofToString(_value);
	}

	

}
