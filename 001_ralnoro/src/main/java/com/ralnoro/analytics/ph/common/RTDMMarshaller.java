package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.RTDMException;

import java.io.OutputStream;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Writes metadata model objects as UTF-8 XML; failures come as RTDMException.
 */
public class RTDMMarshaller {
	private final Marshaller _marshaller;

	RTDMMarshaller(Marshaller marshaller) throws JAXBException {
		_marshaller = marshaller;
		_marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
	}

	/** Writes obj, which must be a root element of the model (such as FlowDefinition), to os. */
	public synchronized void marshal(Object obj, OutputStream os) {
		try {
			_marshaller.marshal(obj, os);
		} catch (JAXBException e) {
			throw new RTDMException("Unable to write " + obj.getClass().getSimpleName() + " as XML", e);
		}
	}
}
