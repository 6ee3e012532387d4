/*
 * Turns one event's TestOutput into the user log text: a UserLog element with host name and
 * address attributes around the marshalled TestOutput. The JAXB context is made once per builder,
 * while each build uses its own marshaller.
 */
package com.ralnoro.rtdm.implementation.userlog;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.TestOutput;
import com.ralnoro.rtdm.implementation.HostInfo;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

/**
 * Writes a user log message: the traced result of one event (its response, trace and faults) as
 * XML, in a UserLog element naming the host that ran it.
 */
public class MessageBuilder {
    public static final String NAMESPACE = "http://www.ralnoro.com/xml/schema/sas-svcs/rtdm-1.1";

    private final JAXBContext _context;

    public MessageBuilder() {
        try {
            // Constructor failure is thrown as RTDMException without a throws clause, so
            // RTDMException is unchecked.
            _context = JAXBContext.newInstance(TestOutput.class);
        } catch (JAXBException e) {
            throw new RTDMException("Could not set up the user log message builder", e);
        }
    }

    public String build(HostInfo hostInfo, TestOutput testOutput) throws RTDMException {
        try {
            StringWriter out = new StringWriter();
            out.append("<UserLog host=\"").append(escape(hostInfo.getHostName()))
                    .append("\" address=\"").append(escape(hostInfo.getHostAddress())).append("\">");
            Marshaller m = _context.createMarshaller();
            // Fragment mode leaves out the XML declaration, which would be invalid inside the
            // UserLog element written before it.
            m.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            // The JAXBElement wrapper names the output element TestOutput in NAMESPACE.
            m.marshal(new JAXBElement<TestOutput>(new QName(NAMESPACE, "TestOutput"), TestOutput.class, testOutput), out);
            out.append("</UserLog>");
            return out.toString();
        } catch (JAXBException e) {
            throw new RTDMException("Could not write the user log message", e);
        }
    }

    /**
     * Only for attribute values in double quotes, so the quote is escaped; the ampersand goes
     * first to avoid escaping twice.
     */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
