package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;

/**
 * What a client needs to know of a cached flow: the event it serves and that event's definition.
 */
public interface FlowExecutionInterface {
	String getEventName();

	EventDefinition getEventMetadata();
}
