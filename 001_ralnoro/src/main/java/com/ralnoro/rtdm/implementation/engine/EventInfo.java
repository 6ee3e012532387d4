/*
 * Holds an event's name, plus the identity and client time zone ID from its header, each set once
 * and never changed. The constructor that takes an EventType rejects a missing event, name or
 * header. The string constructor stores its arguments as given.
 */
package com.ralnoro.rtdm.implementation.engine;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.HeaderType;

/**
 * Class used to store Event details
 */
public class EventInfo
{
  private final String _eventName;
  private final String _identity;
  private final String _clientTimeZoneId;
  
  public EventInfo(EventType event)
  {
    if (event == null)
      throw new NullPointerException("EventInfo: event is null");
    _eventName = event.getName();
    if (_eventName == null)
      throw new RTDMException("Malformed Event: event name is missing");
    HeaderType header = event.getHeader();
    if (header == null)
      throw new RTDMException("Malformed Event: Header not found for event " + _eventName);
    // The identity is stored as found; a missing value is not rejected here.
    _identity =  header.getIdentity();
    _clientTimeZoneId = header.getClientTimeZoneID();
    if (header == null)
      throw new RTDMException("Malformed Event: ClientTimeZoneID is null for event " + _eventName);
    
  }
  
  /**
   * None of the arguments is checked here, so any field may end up null.
   */
  public EventInfo(String eventName, String identity, String clientTimeZoneId)
  {
    _eventName = eventName;
    _identity = identity;
    _clientTimeZoneId = clientTimeZoneId;
  }
  
  public String getEventName()
  {
    return _eventName;
  }
  
  public String getIdentity()
  {
    return _identity;
  }
  
  /**
   * AssignmentNode reads this value to build each expression's execution context.
   */
  public String getClientTimeZoneId()
  {
    return _clientTimeZoneId;
  }
  
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Event name: ").append(_eventName);
    sb.append(" ,Identity: ").append(_identity);
    sb.append(" ,ClientTimeZoneId: ").append(_clientTimeZoneId);
    return sb.toString();
  }
  
}
