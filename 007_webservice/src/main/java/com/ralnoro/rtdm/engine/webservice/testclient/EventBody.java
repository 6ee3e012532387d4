package com.ralnoro.rtdm.engine.webservice.testclient;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.Body;
import com.ralnoro.analytics.ph.common.jaxb.DataType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An event body corresponds well to an XML body, which has a possible
 * array of data type objects in it. Those have a name and a value. The body
 * knows about the list of parameters and is responsible for keeping track of
 * them and their values as the caller making calls to this test application
 * make or receive updates.
 * 
 * BTW - not the XMLBody. There is no point in having "bodyness" at this level.
 * We are supporting the two top levels of the data model only here, and top
 * level is really header + body. So by the time we get here we just have a 
 * straight body.
 *
 */
public class EventBody {
	private static final ObjectFactory _factory = new ObjectFactory();	
	/**
	 * Keyed by parameter name. If two definitions share a name, the later one wins.
	 */
	private final Map<String, EventData> _eventData  = new HashMap<String , EventData>();
		
	public EventBody(List<ParameterDefinitionType> parameters) {
		for (ParameterDefinitionType parameter : parameters) {
			EventData value = new EventData(parameter);
			_eventData.put(parameter.getName(), value);
		}
	}
	
	/**
	 * Items come out in HashMap iteration order, not in the order of the parameter definitions.
	 */
	protected Body toXml() {
		Body retVal = _factory.createBody();
		for (EventData value : _eventData.values()) {
			retVal.getData().add(value.toXml());
		}
		return retVal;
	}
	
	/**
	 * Every item in the body must match a known parameter, or an RTDMException is thrown.
	 * Parameters absent from the body keep their previous value.
	 */
	protected void fromXml(Body body) {
		for (DataType dataType : body.getData()) {
			EventData eventData = _eventData.get(dataType.getName());
			if (eventData == null) throw new RTDMException("No event parameter called " + dataType.getName());
			eventData.fromXML(dataType);
		}
	}
	
	/**
	 * An unknown name throws RTDMException instead of returning null.
	 */
	protected EventData getEventData(String name) {
		EventData retVal = _eventData.get(name);
		if (retVal == null) throw new RTDMException("No event parameter called " + name);
		return retVal;
	}
	
	public String getValue(String name) {
		return getEventData(name).getValue();
	}
	
	public void setValue(String name, String value) {
		getEventData(name).setValue(value);
	}
}
