/*
 * Stand-in for the platform's XML persistence library (outside code that cannot be had).
 */
package com.ralnoro.util.xmlpersist;

import org.w3c.dom.Document;

/** An object kept as an XML document. */
public interface PersistenceInterface {
    Document toDocument() throws javax.xml.parsers.ParserConfigurationException;
}
