/*
 * Reply side of an event call, holding the definition's reply variables, filled from the response
 * body when one is given.
 */
package com.ralnoro.rtdm.engine.webservice.testclient;

import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventResponseType;

public class SoapResponse extends EventBody {
	private boolean _succeeded  = true;
	private String _errorMessage;
	
	public SoapResponse(EventDefinition eventDefinition, EventResponseType eventResponse) {
		super(eventDefinition.getReplyMessage().getVariables());
		// A null response, as built on a fault, leaves every value null; succeeded stays true
		// until set otherwise.
		if (eventResponse != null) super.fromXml(eventResponse.getBody());
	}
	
	public boolean isSucceeded() {
		return _succeeded;
	}
	
	public void setSucceeded(boolean succeeded) {
		_succeeded = succeeded;
	}
	
	public String getErrorMessage() {
		return _errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		_errorMessage = errorMessage;
	}
}
