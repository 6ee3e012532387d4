/*
 * Declares three service operations over shared JAXB types: one event call returning nothing, one
 * returning an EventResponseType, and an echo of the message type.
 */
package com.ralnoro.rtdm.engine.webservice.ws;

import com.ralnoro.analytics.ph.common.jaxb.EchoMessageType;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;

/**
 * Service endpoint interface for submitting events and echo requests.
 */
public interface EventSoap {

    /**
     * Unlike the other two operations, declares no checked fault.
     */
    public void EventOneWay(EventType event);

    public EventResponseType Event(
        EventType event
    ) throws FaultHolder;

    public EchoMessageType Echo(
        EchoMessageType echoMessage
    ) throws FaultHolder;
}
