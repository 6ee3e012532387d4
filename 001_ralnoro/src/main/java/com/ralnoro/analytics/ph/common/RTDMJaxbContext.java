package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.RTDMException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * The JAXB context of the metadata model (package com.ralnoro.analytics.ph.common.jaxb). Making
 * one is costly, so it is meant to be shared; it hands out marshallers and unmarshallers, which
 * are not.
 */
public class RTDMJaxbContext {
	public static final String JAXB_PACKAGE = "com.ralnoro.analytics.ph.common.jaxb";

	private final JAXBContext _context;

	public RTDMJaxbContext() {
		try {
			_context = JAXBContext.newInstance(JAXB_PACKAGE, RTDMJaxbContext.class.getClassLoader());
		} catch (JAXBException e) {
			throw new RTDMException("Unable to create the JAXB context for " + JAXB_PACKAGE, e);
		}
	}

	public RTDMMarshaller getMarshaller() {
		try {
			return new RTDMMarshaller(_context.createMarshaller());
		} catch (JAXBException e) {
			throw new RTDMException(e);
		}
	}

	public RTDMUnmarshaller getUnmarshaller() {
		try {
			return new RTDMUnmarshaller(_context.createUnmarshaller());
		} catch (JAXBException e) {
			throw new RTDMException(e);
		}
	}
}
