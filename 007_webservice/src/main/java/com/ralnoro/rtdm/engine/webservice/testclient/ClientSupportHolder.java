package com.ralnoro.rtdm.engine.webservice.testclient;

/**
 * The client support object is heavyweight, so we will hang on to it once
 * we get it. This avoids having to reload all of the event metadata over
 * and over again.
 * 
 *
 */
public class ClientSupportHolder {
	/**
	 * This stays null until setClientSupport is called. The holder never creates one itself.
	 */
	private ClientSupport _clientSupport;

	public void setClientSupport(ClientSupport clientSupport) {
		_clientSupport = clientSupport;
	}

	public ClientSupport getClientSupport() {
		return _clientSupport;
	}
}
