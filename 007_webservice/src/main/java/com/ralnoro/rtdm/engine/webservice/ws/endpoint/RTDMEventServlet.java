package com.ralnoro.rtdm.engine.webservice.ws.endpoint;

import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;
import com.ralnoro.analytics.ph.common.jaxb.EventType;
import com.ralnoro.rtdm.engine.webservice.ws.EventSoap;
import com.ralnoro.tap.client.domain.EventData;
import com.ralnoro.tap.client.domain.EventResponseData;
import com.ralnoro.tap.integration.JaxbXlator;
import com.ralnoro.tap.marshaller.Marshaller;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.io.OutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.FrameworkServlet;

/**
 * <P>
 * A Spring FrameworkServlet for RTDM. It unmarshals the posted event data with
 * the configured marshaller, translates it to JAXB, evaluates it using the RTDM
 * web service implementation, and then marshals the result back to the client
 * output stream.
 * </P>
 */
public class RTDMEventServlet extends FrameworkServlet
{
	/** Serial version ID */
	private static final long serialVersionUID = 7809062563504212502L;

	/** Log4j framework */
	private static final Logger _logger = LogManager.getLogger(RTDMEventServlet.class);

	/** The RTDM marshaller bean name */
	private String _marshallerBeanName = "rtdmMarshaller";

	/** The rtdm marshaller to use */
	private Marshaller _marshaller;

	/** The EventSoap bean name */
	private String _eventSoapBeanName = "rtdmEngineWebservice";

	/** The EventSoap bean */
	private EventSoap _eventSoap;

	/** JAXB translator */
	private final JaxbXlator _jaxbXlator = new JaxbXlator();

	/**
	 * Looks up the marshaller and EventSoap beans.
	 */
	@Override
	protected void initFrameworkServlet() throws ServletException 
	{	
		// Lookups by name and type run once at init. A missing bean or wrong type makes servlet
		// initialization fail. These beans, and _jaxbXlator, are shared by all requests this
		// servlet handles.
		_marshaller = getWebApplicationContext().getBean(_marshallerBeanName, Marshaller.class);
		_eventSoap = getWebApplicationContext().getBean(_eventSoapBeanName, EventSoap.class);
	}

	/**
	 * Implements the abstract servlet doService method.
	 * 
	 * @see org.springframework.web.servlet.FrameworkServlet#doService(jakarta.servlet.http.HttpServletRequest,
	 *      jakarta.servlet.http.HttpServletResponse)
	 */
	protected void doService(HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		// Check if it is a POST
		if ("POST".equals(request.getMethod())) 
		{
			// Any failure from unmarshalling through writing becomes a 500 response below.
			// Non-POST requests get 405 with no body.
			try 
			{
				// Read the request event data using the configured marshaller
				EventData eventData = _marshaller.unmarshalEventData(request.getInputStream());
				
				// Convert the event data to JAXB using the RTDM translator
				EventType eventType = _jaxbXlator.toJAXB(eventData);
				
				// Process the request using the configured EventSoap web service bean
				EventResponseType responseType = _eventSoap.Event(eventType);
				
				// The request should generate an HTTP status code of OK
				response.setStatus(HttpServletResponse.SC_OK);

				// Convert the JAXB result to event response data using the RTDM translator
				EventResponseData responseData = _jaxbXlator.fromJAXB(responseType);

				// Write the event response data to the response stream using the configured marshaller
				OutputStream out = response.getOutputStream();
				// The status is set to OK before any bytes are written, since headers cannot
				// change once output starts.
				_marshaller.marshalEventResponseData(out, responseData);
				out.flush();
				// Closing the stream completes the response body.
				out.close();
			} 
			catch (Exception e) 
			{
				_logger.error("Error in RTDMEventServlet.", e);				
				// The exception message is sent to the client as the error text, and it may be
				// null.
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			}
		} 
		else 
		{
			// Send a method not allowed response code
			response.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
		}
	}
}
