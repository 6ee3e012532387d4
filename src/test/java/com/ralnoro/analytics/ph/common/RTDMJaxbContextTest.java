package com.ralnoro.analytics.ph.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class RTDMJaxbContextTest
	{
	private static final String NS = " xmlns=\"http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1\"";

	private static final String FLOW = "<FlowDefinition" + NS + " name=\"offers\" eventName=\"getOffer\" timeout=\"500\""
		+ " modified=\"2026-01-02T03:04:05Z\"><Description>Picks an offer</Description>"
		+ "<ProcessVariables name=\"score\" type=\"FLOAT\"><DefaultValues>0.5</DefaultValues></ProcessVariables>"
		+ "<RequestMappings caller=\"customer\" callee=\"customer\"/>"
		+ "<StartNode name=\"Start\"><Transitions name=\"toScore\" destinationNodeName=\"Score\"/></StartNode>"
		+ "<ActivityMethodCallNodes name=\"Score\" activityName=\"scorer\" activityMethodName=\"run\" concurrent=\"true\">"
		+ "<Transitions name=\"toPick\" destinationNodeName=\"Pick\"><Rule>score &gt; 0.2</Rule></Transitions>"
		+ "<InputParameterMappings caller=\"customer\" callee=\"id\"/></ActivityMethodCallNodes>"
		+ "<ReplyNodes name=\"Reply\"><ReplyMappings caller=\"offer\" callee=\"offer\"/></ReplyNodes>"
		+ "<AssignmentNodes name=\"Pick\"><Transitions name=\"toReply\" destinationNodeName=\"Reply\"/>"
		+ "<Assignments processVariableName=\"offer\"><Expr>\"gold\"</Expr></Assignments></AssignmentNodes>"
		+ "</FlowDefinition>";

	private static final String EVENT = "<EventDefinition" + NS + " name=\"getOffer\" type=\"REQUESTREPLY\">"
		+ "<RequestMessage><Variables name=\"customer\" type=\"STRING\" required=\"true\"/></RequestMessage>"
		+ "<ReplyMessage><Variables name=\"offer\" type=\"STRING\" array=\"true\"/></ReplyMessage></EventDefinition>";

	private static final String RESOURCE = "<JDBCConnectionResource" + NS + " name=\"db\" type=\"JDBC_CONNECTION_RESOURCE\">"
		+ "<Properties name=\"DisplayDescription\" value=\"Offer data\"/>"
		+ "<Details><DriverClassName>org.h2.Driver</DriverClassName><ServerURL>jdbc:h2:mem:offers</ServerURL>"
		+ "<User>sa</User><ConnectionPoolControls><MaxActive>8</MaxActive></ConnectionPoolControls></Details>"
		+ "<JDBCConnectionTarget>GENERAL_IO_CONNECTION</JDBCConnectionTarget></JDBCConnectionResource>";

	private final RTDMJaxbContext _context = new RTDMJaxbContext();

	/** Each document reads into its model class and writes back as the same XML. */
	@Test
	public void roundTrip() throws Exception
		{
		FlowDefinition flow = (FlowDefinition) roundTrip(FLOW);
		assertEquals("Pick", flow.getActivityMethodCallNodes().get(0).getTransitions().get(0).getDestinationNodeName());
		assertEquals("getOffer", ((EventDefinition) roundTrip(EVENT)).getName());
		assertEquals("sa", ((JDBCConnectionResource) roundTrip(RESOURCE)).getDetails().getUser());
		}

	@Test(expected = RTDMException.class)
	public void badXmlGivesRTDMException()
		{
		_context.getUnmarshaller().unmarshal(new ByteArrayInputStream("<FlowDefinition".getBytes(StandardCharsets.UTF_8)));
		}

	private Object roundTrip(String xml) throws Exception
		{
		Object obj = _context.getUnmarshaller().unmarshal(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		_context.getMarshaller().marshal(obj, os);
		assertTrue(os.toString("UTF-8"), parse(xml.getBytes(StandardCharsets.UTF_8)).isEqualNode(parse(os.toByteArray())));
		return obj;
		}

	private static Element parse(byte[] xml) throws Exception
		{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
		}
	}
