/*
 * Builds a web-service client handle from a resource's stored connection settings. acquire rejects
 * a missing WSDL URI, decrypts the stored auth and proxy passwords, and passes them with the other
 * settings to a new WSClient. release does nothing.
 */
package com.ralnoro.rtdm.implementation.resource;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;
import com.ralnoro.analytics.ph.common.util.RDMCipher;
import com.ralnoro.util.SasPasswordEncodingException;

import org.apache.log4j.Logger;

public class WebserviceConnectionResource
  extends Resource {

  private static final long    serialVersionUID = -7356251117645709293L;
  private static final Logger _logger           = Logger.getLogger(WebserviceConnectionResource.class);

  public WebserviceConnectionResource(WSConnectionResource metadata) {
    super(metadata);
  }

  @Override
  public ResourceHandle acquire()
    throws RTDMException {

    WSConnectionResource metadata = (WSConnectionResource) getMetadata();
    
    String wsdlURI = metadata.getWSConnection().getWsdlURI();
    // Both null and empty are rejected before any decryption, and the message names the resource.
    if (wsdlURI == null || wsdlURI.length() == 0){
    	throw new RTDMException("URI for WSDL for Webservice resource " + metadata.getName() + " may not be null or empty");
    }
    String authPassword = metadata.getWSConnection().getAuthPassword();
    String proxyPassword = metadata.getWSConnection().getProxyPassword();
    try {
    	// Only non-null passwords are decrypted; a null one reaches the client unchanged.
    	if( null != authPassword ){
    		authPassword = RDMCipher.decrypt(authPassword);
    	} 	
    	if( null != proxyPassword ) {
    		proxyPassword = RDMCipher.decrypt(proxyPassword);
    	} 	
	} catch (SasPasswordEncodingException e) {
		throw new RTDMException(e);
	}
    	

    // The decrypted passwords are passed in; every other setting is read again from the metadata.
    return new WSClient(this, metadata.getName(),
        				metadata.getWSConnection().getWsdlURI(),
        				metadata.getWSConnection().getEndpointAddress(),
    					metadata.getWSConnection().getClientProvider(), 
    					metadata.getWSConnection().getTimeout(), 
    					metadata.getWSConnection().getAuthUser(), 
    					authPassword,
    					metadata.getWSConnection().getAuthDomain(),
    					metadata.getWSConnection().isAuthPreemptive(), 
    					metadata.getWSConnection().getProxyHost(),
    					metadata.getWSConnection().getProxyPort(),
    					metadata.getWSConnection().getProxyUser(),
    					proxyPassword);
  } 

  @Override
  public void release(ResourceHandle rh)
    throws RTDMException {
  }
}
