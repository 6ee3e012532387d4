/*
 * Reads a web service's WSDL at design time and turns it into activity method descriptions. Both
 * public methods get the WSDL from the client that WSExecution.getClient resolves through the
 * activity's resource mapping, then walk the operations of every port type. getMethodSummaries
 * only names the operations. getMethodDetails follows the matching operation's input and output to
 * its message, then to the element of the message's first part, then to that element's
 * simple-typed descendants in the embedded schema. No state is kept between calls, so each call
 * asks the client for the WSDL again.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.jaxb.ParameterDefinitionType;
import com.ralnoro.rtdm.implementation.resource.WSClient;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists a web service's operations as the activity's methods, read from its WSDL (document/literal:
 * the parameters are the simple-typed elements of the operation's request and response elements).
 */
public class WSDesign extends ActivityBase implements DesigntimeActivity
{
    private static final long serialVersionUID = 1L;
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    public WSDesign(ActivityDefinition metadata)
    {
        super(metadata);
    }

    @Override
    public boolean areResourcesRequiredAtDesigntime()
    {
        // The method list comes from the mapped web service connection, so design time cannot work
        // without that resource.
        return true;
    }

    @Override
    public List<ActivityMethodSummaryType> getMethodSummaries(ActivityDesignContext context) throws RTDMException
    {
        Document wsdl = WSExecution.getClient(this, context.getRTDMObjectFactory()).getWsdl();
        List<ActivityMethodSummaryType> retVal = new ArrayList<ActivityMethodSummaryType>();
        // Summary names are the bare operation names, and getMethodDetails later matches on
        // exactly these strings.
        for (Element op : operations(wsdl))
        {
            ActivityMethodSummaryType summary = new ActivityMethodSummaryType();
            summary.setName(op.getAttribute("name"));
            summary.setDisplayName(op.getAttribute("name"));
            retVal.add(summary);
        }
        return retVal;
    }

    @Override
    public ActivityMethodDefinitionType getMethodDetails(ActivityDesignContext context, String methodName) throws RTDMException
    {
        WSClient client = WSExecution.getClient(this, context.getRTDMObjectFactory());
        Document wsdl = client.getWsdl();
        for (Element op : operations(wsdl))
        {
            // The first operation with this name wins. A name that occurs under several port types
            // resolves to the one found first in document order.
            if (!op.getAttribute("name").equals(methodName))
                continue;
            ActivityMethodDefinitionType retVal = new ActivityMethodDefinitionType();
            retVal.setName(methodName);
            retVal.setDisplayName(methodName);
            // A missing input or output gives a null element name, which parameters turns into an
            // empty list rather than an error.
            retVal.getInputParameters().addAll(parameters(wsdl, messageElement(wsdl, op, "input")));
            retVal.getOutputParameters().addAll(parameters(wsdl, messageElement(wsdl, op, "output")));
            return retVal;
        }
        // Null tells the caller that no operation of the WSDL carries this name.
        return null;
    }

    private static List<Element> operations(Document wsdl)
    {
        List<Element> retVal = new ArrayList<Element>();
        // Operations are taken only from port types, the abstract interface. Operations under
        // bindings are not picked up, so each operation is listed once per port type that declares
        // it.
        NodeList portTypes = wsdl.getElementsByTagNameNS(WSClient.WSDL_NS, "portType");
        for (int i = 0; i < portTypes.getLength(); i++)
        {
            NodeList ops = ((Element) portTypes.item(i)).getElementsByTagNameNS(WSClient.WSDL_NS, "operation");
            for (int j = 0; j < ops.getLength(); j++)
                retVal.add((Element) ops.item(j));
        }
        return retVal;
    }

    private static String localName(String qname)
    {
        // Drops a namespace prefix. For "tns:GetQuote" indexOf gives 3 and the result is
        // "GetQuote"; a name with no colon gives -1 + 1 = 0 and is returned whole.
        return qname.substring(qname.indexOf(':') + 1);
    }

    /** The name of the element of the operation's input or output message. */
    private static String messageElement(Document wsdl, Element op, String direction)
    {
        // Only the first input or output element of the operation is used; with none, there is no
        // message to follow.
        NodeList io = op.getElementsByTagNameNS(WSClient.WSDL_NS, direction);
        if (io.getLength() == 0)
            return null;
        // The message attribute is a qualified name, while message elements carry a bare name, so
        // the prefix is stripped before comparing.
        String message = localName(((Element) io.item(0)).getAttribute("message"));
        NodeList messages = wsdl.getElementsByTagNameNS(WSClient.WSDL_NS, "message");
        for (int i = 0; i < messages.getLength(); i++)
        {
            Element m = (Element) messages.item(i);
            if (m.getAttribute("name").equals(message))
            {
                NodeList parts = m.getElementsByTagNameNS(WSClient.WSDL_NS, "part");
                // Document/literal style is assumed: only the first part counts, and only its
                // element attribute is read. A part with no element attribute gives "" here, which
                // matches no schema element and so yields no parameters.
                return parts.getLength() == 0 ? null : localName(((Element) parts.item(0)).getAttribute("element"));
            }
        }
        return null;
    }

    /** The simple-typed child elements of a schema element, as parameters. */
    private static List<ParameterDefinitionType> parameters(Document wsdl, String elementName)
    {
        List<ParameterDefinitionType> retVal = new ArrayList<ParameterDefinitionType>();
        // A missing operation input or output gives no parameters.
        if (elementName == null)
            return retVal;
        NodeList elements = wsdl.getElementsByTagNameNS(XSD_NS, "element");
        for (int i = 0; i < elements.getLength(); i++)
        {
            Element e = (Element) elements.item(i);
            // The parent check keeps only top-level schema elements, so a nested element that
            // happens to share the request or response name is not taken as the message element.
            if (!e.getAttribute("name").equals(elementName) || !"schema".equals(e.getParentNode().getLocalName()))
                continue;
            // The search takes all descendant elements, not only direct children, so fields of
            // nested structures are flattened into the same parameter list.
            NodeList children = e.getElementsByTagNameNS(XSD_NS, "element");
            for (int j = 0; j < children.getLength(); j++)
            {
                Element c = (Element) children.item(j);
                // An untyped or complex-typed child gives "" or an unmapped name, toDataType
                // returns null, and the child is skipped instead of failing the whole method.
                DataTypes type = toDataType(localName(c.getAttribute("type")));
                if (type == null)
                    continue;
                ParameterDefinitionType p = new ParameterDefinitionType();
                p.setName(c.getAttribute("name"));
                p.setDisplayName(c.getAttribute("name"));
                p.setType(type);
                // Only "unbounded" marks an array. A bounded maxOccurs such as "5" leaves the
                // parameter scalar.
                p.setArray("unbounded".equals(c.getAttribute("maxOccurs")));
                retVal.add(p);
            }
        }
        return retVal;
    }

    /**
     * Maps XSD built-in type local names onto activity parameter types, widening the integer kinds
     * to INT and the fractional ones to FLOAT. Any other name returns null, which the caller
     * treats as a type it does not expose.
     */
    private static DataTypes toDataType(String xsdType)
    {
        if (xsdType.equals("string"))
            return DataTypes.STRING;
        if (xsdType.equals("int") || xsdType.equals("long") || xsdType.equals("integer") || xsdType.equals("short"))
            return DataTypes.INT;
        if (xsdType.equals("double") || xsdType.equals("float") || xsdType.equals("decimal"))
            return DataTypes.FLOAT;
        if (xsdType.equals("boolean"))
            return DataTypes.BOOLEAN;
        if (xsdType.equals("dateTime") || xsdType.equals("date"))
            return DataTypes.DATETIME;
        return null;
    }
}
