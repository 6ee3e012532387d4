/*
 * Exception holding a list of fault messages, which it turns into a new FaultMessagesType on each
 * request.
 */
package com.ralnoro.rtdm.designserver.ws;

import com.ralnoro.rtdm.designserver.jaxb.FaultMessagesType;

import java.util.ArrayList;
import java.util.List;

/**
 * A design-server fault: the messages FaultMessagesResolver writes as the SOAP fault's detail.
 */
public class FaultMessagesHolder extends Exception
{
    private static final long serialVersionUID = 1L;

    private final List<String> _messages;

    public FaultMessagesHolder(List<String> messages)
    {
        // An empty list leaves the exception message null; otherwise the message is the first
        // entry.
        super(messages.isEmpty() ? null : messages.get(0));
        // Copied so that later changes to the caller's list do not alter the fault.
        _messages = new ArrayList<String>(messages);
    }

    public FaultMessagesType getFaultMessagesType()
    {
        FaultMessagesType type = new FaultMessagesType();
        type.getFaultMessage().addAll(_messages);
        return type;
    }
}
