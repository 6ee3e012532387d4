/*
 * Creates and converts the JAXB managed-object definitions used for RDM. Each create method gets a
 * bare object from one shared JAXB ObjectFactory, then initObject stamps its name and GMT
 * timestamps before the type-specific parts are filled in. managedObjectToSmartType maps an
 * existing definition to its RDMSmartType, and copyJaxbObject deep-copies any serializable object
 * graph.
 */
package com.ralnoro.analytics.ph.common.util;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventTypes;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ManagedObjectFactory {
	/**
	 * Shared by every static create method and built once, when the class loads.
	 */
	protected final static ObjectFactory m_jaxbObjFactory = new ObjectFactory();
	
	/**
	 * A brute force deep copy via in-memory serialization - 
	 * DO NOT USE THIS LIGHTLY !
	 * @param inObj
	 * @return the copy
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Object copyJaxbObject(Object inObj) throws IOException, ClassNotFoundException {
		Object outObj = null;
	    ByteArrayOutputStream out = null;
	    try {
	      ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
	      ObjectOutputStream objectOS = new ObjectOutputStream(byteOS);
	      // Serializes the whole graph reachable from inObj. If any object in it is not
	      // serializable, this throws NotSerializableException, an IOException, so large or mixed
	      // objects are costly or fail.
	      objectOS.writeObject(inObj);
	      ByteArrayInputStream byteIS = new ByteArrayInputStream(byteOS.toByteArray());
	      ObjectInputStream objectIS = new ObjectInputStream(byteIS);
	      // The object read back is a new graph with no references shared with inObj; callers must
	      // cast the result.
	      outObj = objectIS.readObject();
	    }
	    finally {
			if (out != null) {
			  try { out.close(); } catch (IOException ignore) {}
			}
	    }
	    return outObj;
	}
	
	/**
	 * Convert a ManagedObject from the JAXB class structure to an RDM smart type for
	 * RDM use
	 * @param obj
	 * @return the matching smart type
	 */
	public static RDMSmartType managedObjectToSmartType(ManagedObjectType obj) {
		if (null == obj) throw new NullPointerException();
		
		// Checks run in this order and return on the first match; any ManagedObjectType that is
		// none of these five kinds is rejected with IllegalArgumentException.
		if      (obj instanceof ActivityDefinition)			return RDMSmartType.ACTIVITY;
		else if (obj instanceof EventDefinition)			return RDMSmartType.EVENT;
		else if (obj instanceof FlowDefinition)				return RDMSmartType.FLOW;
		else if (obj instanceof SystemResourceDefinitionType) return RDMSmartType.RESOURCE;
		else if (obj instanceof GlobalVariableDefinition)	return RDMSmartType.VARIABLE;
		else throw new IllegalArgumentException();
	}
	
	public static ActivityDefinition createActivity(String name) {
		ActivityDefinition activity = m_jaxbObjFactory.createActivityDefinition();
		initObject(activity, name);
		return activity;
	}

	public static EventDefinition createEvent(String name, EventTypes eventType) {
		EventDefinition event = m_jaxbObjFactory.createEventDefinition();
		initObject(event, name);
		event.setType(eventType);
		// Every event gets an empty request message; only REQUESTREPLY events also get an empty
		// reply message, so for other types the reply stays unset.
		event.setRequestMessage( m_jaxbObjFactory.createMessageType() );
		if (eventType == EventTypes.REQUESTREPLY) event.setReplyMessage( m_jaxbObjFactory.createMessageType() );
		return event;
	}
	
	public static FlowDefinition createFlow(String name, String eventName) {
		FlowDefinition flow = m_jaxbObjFactory.createFlowDefinition();
		initObject(flow, name);
		
		flow.setEventName(eventName);
		
		// create a start node
		flow.setStartNode(m_jaxbObjFactory.createForwardingNodeType());
		// The start node gets a fixed key string as its name, not a name derived from the flow.
		flow.getStartNode().setName("LRObjectFactory.defaultStartNodeName.fmt.txt");
		
		FlowDefinition.UIData uiData = m_jaxbObjFactory.createFlowDefinitionUIData();
		// Every new flow starts with a UI data version of -1.
		uiData.setUiDataVersion(-1L);
		flow.setUIData(uiData);

		return flow;
	}
	
	public static GlobalVariableDefinition createGlobalVariable(String name, DataTypes dtype) {
		GlobalVariableDefinition gv = m_jaxbObjFactory.createGlobalVariableDefinition();
		initObject(gv, name);
		gv.setType(dtype);
		return gv;
	}
	
	/**
	 * The display name starts out equal to the name; callers that need a different label must set
	 * it afterwards.
	 */
	private static void initObject(ManagedObjectType obj, String name) {
		obj.setName(name);
		obj.setDisplayName(name);
		// Created and modified come from two separate clock reads, so they can differ slightly.
		// Both are GMT calendars converted through TimeUtilities, which casts each to
		// GregorianCalendar.
		obj.setCreated(TimeUtilities.CalendarToXMLGregorianCalendar(TimeUtilities.getCurrentTime()));
		obj.setModified(TimeUtilities.CalendarToXMLGregorianCalendar(TimeUtilities.getCurrentTime()));
	}
}
