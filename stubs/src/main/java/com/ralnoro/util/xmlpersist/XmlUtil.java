/*
 * Stand-in for the platform's XML persistence library (outside code that cannot be had).
 */
package com.ralnoro.util.xmlpersist;

import java.io.StringWriter;
import java.util.prefs.BackingStoreException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class XmlUtil {
    /** The object's XML, indented, without an XML declaration. */
    public static String promptModelToPrettyString(PersistenceInterface model) throws ParserConfigurationException, BackingStoreException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(model.toDocument()), new StreamResult(w));
            return w.toString();
        } catch (TransformerException e) {
            throw new BackingStoreException(e);
        }
    }
}
