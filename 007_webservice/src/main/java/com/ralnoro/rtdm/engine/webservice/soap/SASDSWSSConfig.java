/*
 * Collects WS-Security settings for a Wss4jSecurityInterceptor as strings and ints through
 * setters. Once the container calls afterPropertiesSet, it copies onto the interceptor only the
 * settings that carry a value, then lets the interceptor initialize itself. Blank strings and zero
 * times leave the interceptor's own defaults in place. Every string property except
 * securementEncryptionSymAlgorithm must be set before afterPropertiesSet runs, because each is
 * trimmed there and a null one throws NullPointerException.
 */
package com.ralnoro.rtdm.engine.webservice.soap;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.ws.soap.security.wss4j2.Wss4jSecurityInterceptor;

/**
 * Helper class just to get the security interceptor parameters and initialize them
 */
public class SASDSWSSConfig implements InitializingBean {

	/**
	 * Configured in place and never replaced, so the settings take effect wherever this same
	 * interceptor instance is used.
	 */
	private final Wss4jSecurityInterceptor interceptor;
	
    private String validationActor;
    private String securementActor;
    
	/**
	 * Kept as text and converted with Boolean.parseBoolean, as are the timestamp and
	 * signature-confirmation flags below; only "true" in any letter case yields true, so "yes" or
	 * "1" set the flag to false rather than leaving it unset.
	 */
	private String securementMustUnderstand;
    
	private String timestampPrecisionInMilliseconds;
    private String timestampStrict;
    
    /**
     * Injected through an int setter, so a non-numeric configured value fails during property
     * injection, before afterPropertiesSet is reached.
     */
    private int securementTimeToLiveInSeconds;
    private int validationTimeToLiveInSeconds;
    
    private String enableSignatureConfirmation;
    
    private String  securementUsername;
	private String  securementSignatureUser;
	private String  securementPassword;
	private String  securementSignatureKeyIdentifier;
	private String  securementSignatureAlgorithm;
	private String  securementSignatureParts;
	
	private String  securementEncryptionUser;
    private String  securementEncryptionEmbeddedKeyName;
    private String  securementEncryptionKeyIdentifier;
    private String  securementEncryptionKeyTransportAlgorithm;
    private String  securementEncryptionParts;
    private String  securementEncryptionSymAlgorithm;
	
	public SASDSWSSConfig(final Wss4jSecurityInterceptor interceptor)
	{
		this.interceptor = interceptor;
	}

	public void setValidationActor(final String validationActor) {
		this.validationActor = validationActor;
	}

	public void setSecurementActor(final String securementActor) {
		this.securementActor = securementActor;
	}

	public void setSecurementMustUnderstand(final String securementMustUnderstand) {
		this.securementMustUnderstand = securementMustUnderstand;
	}

	public void setTimestampPrecisionInMilliseconds(final String timestampPrecisionInMilliseconds) {
		this.timestampPrecisionInMilliseconds = timestampPrecisionInMilliseconds;
	}

	public void setTimestampStrict(final String timestampStrict) {
		this.timestampStrict = timestampStrict;
	}

	public void setSecurementTimeToLiveInSeconds(final int securementTimeToLiveInSeconds) {
		this.securementTimeToLiveInSeconds = securementTimeToLiveInSeconds;
	}

	public void setValidationTimeToLiveInSeconds(final int validationTimeToLiveInSeconds) {
		this.validationTimeToLiveInSeconds = validationTimeToLiveInSeconds;
	}

	public void setEnableSignatureConfirmation(final String enableSignatureConfirmation) {
		this.enableSignatureConfirmation = enableSignatureConfirmation;
	}

	public void setSecurementUsername(final String securementUsername) {
		this.securementUsername = securementUsername;
	}

	public void setSecurementSignatureUser(final String securementSignatureUser) {
		this.securementSignatureUser = securementSignatureUser;
	}

	public void setSecurementPassword(final String securementPassword) {
		this.securementPassword = securementPassword;
	}

	public void setSecurementSignatureKeyIdentifier(final String securementSignatureKeyIdentifier) {
		this.securementSignatureKeyIdentifier = securementSignatureKeyIdentifier;
	}

	public void setSecurementSignatureAlgorithm(final String securementSignatureAlgorithm) {
		this.securementSignatureAlgorithm = securementSignatureAlgorithm;
	}

	public void setSecurementSignatureParts(final String securementSignatureParts) {
		this.securementSignatureParts = securementSignatureParts;
	}

	public void setSecurementEncryptionUser(final String securementEncryptionUser) {
		this.securementEncryptionUser = securementEncryptionUser;
	}

	public void setSecurementEncryptionEmbeddedKeyName(final String securementEncryptionEmbeddedKeyName) {
		this.securementEncryptionEmbeddedKeyName = securementEncryptionEmbeddedKeyName;
	}

	public void setSecurementEncryptionKeyIdentifier(final String securementEncryptionKeyIdentifier) {
		this.securementEncryptionKeyIdentifier = securementEncryptionKeyIdentifier;
	}

	public void setSecurementEncryptionKeyTransportAlgorithm(final String securementEncryptionKeyTransportAlgorithm) {
		this.securementEncryptionKeyTransportAlgorithm = securementEncryptionKeyTransportAlgorithm;
	}

	public void setSecurementEncryptionParts(final String securementEncryptionParts) {
		this.securementEncryptionParts = securementEncryptionParts;
	}

	public void setSecurementEncryptionSymAlgorithm(final String securementEncryptionSymAlgorithm) {
		this.securementEncryptionSymAlgorithm = securementEncryptionSymAlgorithm;
	}
    
	/**
	 * Runs after the container has injected all properties. Each value is applied independently,
	 * so any subset of settings can be configured.
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		//Only values that are not blank are passed on to the interceptor
		
		if(!"".equals(this.validationActor.trim())) {
			// A value of "   " trims to empty and is skipped, while " actor " counts as non-blank
			// and is passed on with its surrounding spaces kept.
			this.interceptor.setValidationActor(this.validationActor);
		}
		if(!"".equals(this.securementActor.trim())) {
			this.interceptor.setSecurementActor(this.securementActor);
		}
		if(!"".equals(this.securementMustUnderstand.trim())) {
			// The blank check trims but the parse does not, so " true " passes the check and
			// parseBoolean then yields false.
			this.interceptor.setSecurementMustUnderstand(Boolean.parseBoolean(this.securementMustUnderstand));
		}
		
		
		if(!"".equals(this.timestampPrecisionInMilliseconds.trim())) {
			this.interceptor.setTimestampPrecisionInMilliseconds(Boolean.parseBoolean(this.timestampPrecisionInMilliseconds));
		}
		if(!"".equals(this.timestampStrict.trim())) {
			this.interceptor.setTimestampStrict(Boolean.parseBoolean(this.timestampStrict));
		}
		// Zero, the int default when nothing is configured, keeps the interceptor's own
		// time-to-live; any other value, such as 300 or even a negative number, is passed on
		// unchanged.
		if(this.securementTimeToLiveInSeconds!=0)
		{
			this.interceptor.setSecurementTimeToLive(this.securementTimeToLiveInSeconds);
		}
		if(this.validationTimeToLiveInSeconds!=0)
		{
			this.interceptor.setValidationTimeToLive(this.validationTimeToLiveInSeconds);
		}
		if(!"".equals(this.enableSignatureConfirmation.trim())) {
			this.interceptor.setEnableSignatureConfirmation(Boolean.parseBoolean(this.enableSignatureConfirmation));
		}
		
		// Credentials and signature settings are applied one by one, so a username can be set
		// without a password or signature user.
		if(!"".equals(this.securementUsername.trim())) {
			this.interceptor.setSecurementUsername(this.securementUsername);
		}
		if(!"".equals(this.securementSignatureUser.trim())) {
			this.interceptor.setSecurementSignatureUser(this.securementSignatureUser);
		}
		if(!"".equals(this.securementPassword.trim())) {
			this.interceptor.setSecurementPassword(this.securementPassword);
		}
		if(!"".equals(this.securementSignatureKeyIdentifier.trim())) {
			this.interceptor.setSecurementSignatureKeyIdentifier(this.securementSignatureKeyIdentifier);
		}
		if(!"".equals(this.securementSignatureAlgorithm.trim())) {
			this.interceptor.setSecurementSignatureAlgorithm(this.securementSignatureAlgorithm);
		}
		if(!"".equals(this.securementSignatureParts.trim())) {
			this.interceptor.setSecurementSignatureParts(this.securementSignatureParts);
		}
		
		if(!"".equals(this.securementEncryptionUser.trim())) {
			this.interceptor.setSecurementEncryptionUser(this.securementEncryptionUser);
		}
		if(!"".equals(this.securementEncryptionKeyIdentifier.trim())) {
			this.interceptor.setSecurementEncryptionKeyIdentifier(this.securementEncryptionKeyIdentifier);
		}
		if(!"".equals(this.securementEncryptionKeyTransportAlgorithm.trim())) {
			this.interceptor.setSecurementEncryptionKeyTransportAlgorithm(this.securementEncryptionKeyTransportAlgorithm);
		}
		if(!"".equals(this.securementEncryptionParts.trim())) {
			this.interceptor.setSecurementEncryptionParts(this.securementEncryptionParts);
		}
		// The only property checked for null before trimming, so it alone may be left unconfigured
		// without failing initialization.
		if(this.securementEncryptionSymAlgorithm != null && !"".equals(this.securementEncryptionSymAlgorithm.trim())) {
			this.interceptor.setSecurementEncryptionSymAlgorithm(this.securementEncryptionSymAlgorithm);
		}
		
		// Runs last so that the interceptor's own initialization sees every value applied above;
		// any exception it throws propagates out of this method and fails creation of this bean.
		this.interceptor.afterPropertiesSet();
		
	}
    
}
