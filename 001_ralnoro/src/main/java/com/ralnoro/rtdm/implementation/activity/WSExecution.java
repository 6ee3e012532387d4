/*
 * Runs a web service activity at flow execution time. execute resolves the client with getClient,
 * which WSDesign uses too, and flattens the input variables into an ordered list of name and text
 * pairs. It then calls the operation named by the activity method and copies matching response
 * elements back into the output variables. The response elements are converted with the event's
 * client time zone. Values go out as text through toText and come back through
 * FlowInitializationContext.toValue, so both directions must agree on formats such as XML
 * date-time.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.analytics.ph.common.Variable;
import com.ralnoro.analytics.ph.common.VariableList;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityResourceRequirementType;
import com.ralnoro.analytics.ph.common.util.TimeUtilities;
import com.ralnoro.rtdm.implementation.RTDMObjectFactory;
import com.ralnoro.rtdm.implementation.engine.FlowInitializationContext;
import com.ralnoro.rtdm.implementation.resource.WSClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Calls the web service operation named by the activity method, through the web service
 * connection resource the activity's resource requirement is mapped to. Each input parameter is
 * sent as an element of its name (an array as repeated elements); each output parameter is read
 * from the response elements of its name.
 */
public class WSExecution extends ActivityBase implements ExecutableActivity
{
    private static final long serialVersionUID = 1L;

    public WSExecution(ActivityDefinition metadata)
    {
        super(metadata);
    }

    /** The client of the resource the activity's (first) requirement is mapped to. */
    static WSClient getClient(Activity activity, RTDMObjectFactory factory) throws RTDMException
    {
        List<ActivityResourceRequirementType> requirements = activity.getResourceRequirements();
        if (requirements.isEmpty())
            throw new RTDMException("Web service activity " + activity.getName() + " has no resource requirement");
        ResourceHandle rh = factory.resourceAcquireViaMapping(requirements.get(0).getName(), activity.getResourceMappings());
        if (!(rh instanceof WSClient))
            throw new RTDMException("Web service activity " + activity.getName() + " is not mapped to a web service connection resource");
        return (WSClient) rh;
    }

    @Override
    public void execute(ActivityExecutionContext context) throws RTDMException
    {
        WSClient client = getClient(this, context.getRTDMObjectFactory());
        List<String[]> parameters = new ArrayList<String[]>();
        VariableList in = context.getInputParameters();
        // Pairs are added in the order the input keys are iterated, and that order is the order
        // the elements are sent in.
        for (Iterator<String> it = in.keyIterator(); it.hasNext();)
        {
            Variable v = in.getReference(it.next());
            if (v.isArray())
            {
                // A null array sends no elements at all. A null scalar still sends its name, with
                // null text.
                if (v.getValue() != null)
                    for (Object o : (List<?>) v.getValue())
                        parameters.add(new String[]
                        { v.getName(), toText(o) });
            }
            else
                parameters.add(new String[]
                { v.getName(), toText(v.getValue()) });
        }
        Element response = client.call(context.getActivityMethodName(), parameters);
        String tz = context.getEventInfo().getClientTimeZoneId();
        VariableList out = context.getOutputParameters();
        for (Iterator<String> it = out.keyIterator(); it.hasNext();)
        {
            Variable v = out.getReference(it.next());
            // The wildcard namespace matches response elements by local name alone, wherever they
            // sit in the response tree.
            NodeList found = response.getElementsByTagNameNS("*", v.getName());
            if (v.isArray())
            {
                List<Object> values = new ArrayList<Object>();
                for (int i = 0; i < found.getLength(); i++)
                    values.add(FlowInitializationContext.toValue(v.getType(), found.item(i).getTextContent(), tz));
                v.setValue(values);
            }
            else if (found.getLength() > 0)
                v.setValue(FlowInitializationContext.toValue(v.getType(), found.item(0).getTextContent(), tz));
        }
    }

    /**
     * Calendars are sent in XML Schema date-time form so the service can parse them. Any other
     * value is sent through toString, for example Integer 5 as "5".
     */
    private static String toText(Object value)
    {
        if (value == null)
            return null;
        if (value instanceof Calendar)
            return TimeUtilities.CalendarToXMLGregorianCalendar((Calendar) value).toXMLFormat();
        return value.toString();
    }
}
