package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.RTDMException;

import java.io.InputStream;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * Reads metadata model objects from XML; failures come as RTDMException.
 */
public class RTDMUnmarshaller {
	private final Unmarshaller _unmarshaller;

	RTDMUnmarshaller(Unmarshaller unmarshaller) {
		_unmarshaller = unmarshaller;
	}

	/** The object the XML holds (the value itself where JAXB wraps it in a JAXBElement). */
	public synchronized Object unmarshal(InputStream is) {
		try {
			Object obj = _unmarshaller.unmarshal(is);
			return obj instanceof JAXBElement ? ((JAXBElement<?>) obj).getValue() : obj;
		} catch (JAXBException e) {
			throw new RTDMException("Unable to read the XML", e);
		}
	}
}
