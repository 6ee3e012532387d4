package com.ralnoro.rtdm.engine.webservice.testclient.proxy;

import com.ralnoro.analytics.ph.common.jaxb.EchoMessageType;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.rtdm.engine.webservice.ws.FaultHolder;

import javax.xml.bind.JAXBElement;

import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.ws.WebServiceMessageFactory;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.soap.addressing.client.ActionCallback;

/**
 * Client proxy for the EventSoap web service.
 */
public class EventSoapProxy implements EventSoap
{

	// WebServiceTemplate for marshalling and unmarshalling XML objects
	private final WebServiceTemplate _template;

	// Object factory for creating XML message objects
	private final ObjectFactory _objectFactory = new ObjectFactory();

	// WSA Action callback for Echo
	private final ActionCallback _echoCallback;
	private static String _actionEcho = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Echo";

	// WSA Action callback for Event
	private final ActionCallback _eventCallback;
	private static String _actionEvent = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/Event";

	// WSA Action callback for EventOneWay
	private final ActionCallback _eventOneWayCallback;
	private static String _actionEventOneWay = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1/wsdl/EventSoap/EventOneWay";

	// JAXB marshaller and unmarshaller for object/xml conversion
	private final Jaxb2Marshaller _marshaller = new Jaxb2Marshaller();

	/**
	 * Constructs the proxy object with the specified URI and message factory.
	 * 
	 * @param uri The URI to which requests will be delivered.
	 * @param messageFactory The message factory with which new messages will be created.
	 */
	public EventSoapProxy(String uri, WebServiceMessageFactory messageFactory)
	{
		// The marshaller is attached inside the try block below. Until then, the template cannot
		// send payloads.
		_template = new WebServiceTemplate(messageFactory);
		
		try
		{
			// Configure the object/xml marshaller/unmarshaller
			_marshaller.setContextPath("com.ralnoro.analytics.ph.common.jaxb");
			// Builds the JAXB context from the context path, so it must run after setContextPath
			// and before the template uses the marshaller. A failure here ends up in the catch
			// below.
			_marshaller.afterPropertiesSet();
			
			// Configure the web service template
			_template.setDefaultUri(uri);
			_template.setMarshaller(_marshaller);
			// The same marshaller handles requests and responses, so both directions share one
			// JAXB context path.
			_template.setUnmarshaller(_marshaller);
	
			// Create the WSA Action callbacks
			_echoCallback = new ActionCallback(_actionEcho);
			_eventCallback = new ActionCallback(_actionEvent);
			_eventOneWayCallback = new ActionCallback(_actionEventOneWay);
		}
		catch (Exception ex)
		{
			// The callbacks are final fields assigned inside the try block. Rethrowing means the
			// constructor never completes with them unassigned, and any configuration failure
			// reaches the caller unchecked.
			throw new RuntimeException("Cannot configure EventSoapProxy", ex);
		}
	}


	/**
	 * Constructs the proxy object with the specified URI.
	 * 
	 * @param uri The URI to which requests will be delivered.
	 */
	public EventSoapProxy(String uri)
	{
		// Overload resolution picks the private template constructor, so the template's default
		// message factory is used. setMessageFactory can replace it later.
		this(uri, new WebServiceTemplate());
	}

	/**
	 * Sets the WebServiceMessageFactory to be used for new messages. 
	 * 
	 * @param messageFactory The message factory to use to create new messages.
	 */
	public void setMessageFactory(WebServiceMessageFactory messageFactory)
	{
		// Applies only to messages created after this call. The callbacks and marshaller are
		// unchanged.
		_template.setMessageFactory(messageFactory);
	}

	/**
	 * Constructs the proxy object with the specified URI and web service template.
	 * 
	 * @param uri The URI to which requests will be delivered.
	 * @param template The WebServiceTemplate with which new messages will be created.
	 */
	private EventSoapProxy(String uri, WebServiceTemplate template)
	{
		// This repeats the configuration in the public constructor. Keep both in step, or the two
		// ways of building the proxy will behave differently.
		_template = template;
		
		try
		{
			// Configure the object/xml marshaller/unmarshaller
			_marshaller.setContextPath("com.ralnoro.analytics.ph.common.jaxb");
			_marshaller.afterPropertiesSet();
			
			// Configure the web service template
			_template.setDefaultUri(uri);
			_template.setMarshaller(_marshaller);
			_template.setUnmarshaller(_marshaller);
	
			// Create the WSA Action callbacks
			_echoCallback = new ActionCallback(_actionEcho);
			_eventCallback = new ActionCallback(_actionEvent);
			_eventOneWayCallback = new ActionCallback(_actionEventOneWay);
		}
		catch (Exception ex)
		{
			throw new RuntimeException("Cannot configure EventSoapProxy", ex);
		}
	}

	/**
	 * Sends an echo message and returns the echoed response.
	 * 
	 * @param request The input message of this operation.
	 * @return The output message of this operation.
	 */
	public EchoMessageType Echo(EchoMessageType request) throws FaultHolder 
	{
		// Create the XML message to send
		JAXBElement<EchoMessageType> message = _objectFactory.createEchoMessage(request);

		// Marshal the message and send it to the sender uri
		JAXBElement<EchoMessageType> responseElement = (JAXBElement<EchoMessageType>) _template.marshalSendAndReceive(message, _echoCallback);
		// The reply root must hold an EchoMessageType, or reading its value fails. If the reply has
		// no payload, responseElement is null and this line throws NullPointerException.
		return responseElement.getValue();
	}

	/**
	 * Sends an event and returns the event response.
	 * 
	 * @param request The input message of this operation.
	 * @return The output message of this operation.
	 */
	public EventResponseType Event(EventType request) throws FaultHolder 
	{
		// Create the XML message to send
		JAXBElement<EventType> message = _objectFactory.createEvent(request);

		// Marshal the message and send it to the sender uri
		JAXBElement<EventResponseType> responseElement = (JAXBElement<EventResponseType>) _template.marshalSendAndReceive(message, _eventCallback);
		// Same rule: the reply element must carry an EventResponseType.
		return responseElement.getValue();
	}

	/**
	 * Sends an event without using any response.
	 * 
	 * @param request The input message of this operation.
	 */
	public void EventOneWay(EventType request) 
	{
		// Create the XML message to send
		JAXBElement<EventType> message = _objectFactory.createEventOneWay(request);

		// Marshal the message and send it to the sender uri
		_template.marshalSendAndReceive(message, _eventOneWayCallback);
	}

}
