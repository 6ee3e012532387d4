/*
 * Checked exception that carries a JAXB FaultException holding a list of error messages, alongside
 * the usual cause.
 */
package com.ralnoro.rtdm.engine.webservice.ws;

import com.ralnoro.analytics.ph.common.jaxb.FaultException;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;

import java.util.List;

public class FaultHolder
    extends Exception {
	private static final long serialVersionUID = 1L;
	private FaultException faultException;
	
	public FaultHolder() {
		super();
	}

	public FaultHolder(Throwable ex) {
		super(ex);
	}

	public FaultHolder(List<String> exceptionMessage) {
		this(exceptionMessage, null);
	}
	
	/**
	 * Builds a new FaultException through the ObjectFactory and copies the given messages into it;
	 * the cause may be null.
	 */
	public FaultHolder(List<String> exceptionMessage , Throwable ex) {
		super(ex);
		ObjectFactory factory = new ObjectFactory();
		FaultException faultException = factory.createFaultException();
		faultException.getExceptionMessages().addAll(exceptionMessage);
		
		this.faultException = faultException;
	}
    
    /**
     * Null after the no-argument or Throwable-only constructor unless set later.
     */
    public FaultException getFaultException() {
        return faultException;
    }
    
    public void setFaultException(FaultException faultException) {
        this.faultException = faultException;
    }
}
