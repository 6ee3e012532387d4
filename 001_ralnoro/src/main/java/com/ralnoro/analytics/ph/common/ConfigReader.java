/*
 * Loads configuration property files from the classpath, grouped by category, and serves raw and
 * typed values from them. The constructor maps each Category to a fixed file name, then eagerly
 * loads and logs the categories the caller requires. Any other category is loaded lazily by
 * getProperties on first access, and every loaded Properties object is cached in
 * _categoryToPropertiesMap. getProperty lets a JVM system property of the same name win over the
 * file value, and getRequiredProperty turns a missing value into a MissingResourceException; the
 * typed getters are built on these two. getCachePropertiesAsStream picks a cache-configuration
 * stream according to the configured cache module.
 */
package com.ralnoro.analytics.ph.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ConfigReader {
	public static final String PROPNAME_ENGINE_FLOW_TIMEOUT_MSECS = "sas.rdm.flow.timeout.miliseconds.value";
	public static final String PROPNAME_ENGINE_FLOW_USETIMEOUT = "sas.rdm.flow.execution.use.timeout";
	public static final String PROPNAME_ENGINE_FLOW_USETHREADS = "sas.rdm.flow.execution.use.threads";
	public static final String PROPNAME_ENGINE_FLOW_THREAD_POOL_SIZE = "sas.rdm.flow.execution.thread.pool.size";
	public static final String PROPNAME_ENGINE_PROPFILE = "sas.analytics.ph.rt.prop.path";	
	
	public static final String PROPNAME_PERFORMANCE_MONITOR_SYSTEM_RESOURCE = "sas.rdm.performance.monitor.system.resource";
	public static final String PROPNAME_AUDIT_LOG_SYSTEM_RESOURCE = "sas.rdm.audit.log.system.resource";
	public static final String PROPNAME_AUDIT_LOG_IS_CRITICAL = "sas.rdm.audit.log.is.critical";
	
	public static final String PROPNAME_XML_SERVLET_URL = "sas.rdm.servlet.xml.url";
	public static final String PROPNAME_WEBSERVICE_URL = "sas.rdm.webservice.address";
	public static final String PROPVAL_CACHE_MODULE_BASIC = "BasicCache";
	public static final String PROPVAL_CACHE_MODULE_JBOSS = "JbossCache";
    public static final String PROPVAL_CACHE_MODULE_WEBSPHERE = "WebsphereCache";
    public static final String PROPNAME_ENGINE_CACHE_MODULE = "sas.rdm.cache.module";
	public static final String PROPNAME_JBOSS_CACHE_PROPFILE = "sas.rdm.jboss.cache.property.file.name";
	public static final String PROPNAME_WS_CACHE_JNDI = "websphere.cache.name";
	
	
	public static final String PROPNAME_LICENSE_CHECK_INTERVAL = "sas.rdm.license.check.interval.in.seconds";
	public static final String PROPNAME_LICENSE_CHECK_ERROR_GRACE_PERIOD = "sas.rdm.license.check.error.grace.period.in.seconds";
	public static final String PROPNAME_LICENSE_CHECK_VALID_RECHECK_INTERVAL = "sas.rdm.license.check.valid.recheck.interval.in.seconds";
	 
	public static final String PROPNAME_MULTICAST_ADDRESS = "multicast.address";

	public static final String PROPNAME_MULTICAST_PORT = "multicast.port";
	
	public static final String PROPNAME_MULTICAST_AUTHENTICATION_TOKEN = "MULTICAST_AUTHENTICATION_TOKEN";
	public static final String PROPNAME_RTDM_REPOSITORY_FOLDER = "rtdm.repository.folder.name";
	public static final String PROPNAME_ENV_PROPFILE = "sas.rtdm.env.property.file.name";
	
	
	/**
	 * Each constant is mapped to one classpath file name in the constructor; that mapping is the
	 * only link between a category and its file.
	 */
	public enum Category {Log4J, EngineServer,Environment,JBOSSCache,DesignServer}

	/** this class's Logger */
	private static final Logger _logger = Logger.getLogger(ConfigReader.class);

	/**
	 * Filled once in the constructor; a lookup for a category with no entry yields a null file
	 * name.
	 */
	private final Map<Category, String> _categoryToFileNameMap = new HashMap<Category, String>();
	/**
	 * Filled eagerly by cacheProperties and lazily by getProperties. A later addRequiredCategories
	 * call for the same category reloads the file and replaces the cached entry.
	 */
	private Map<Category, Properties> _categoryToPropertiesMap = new HashMap<Category, Properties>();
	

	/**
	 * The file names must be registered before addRequiredCategories runs, because cacheProperties
	 * looks them up in _categoryToFileNameMap.
	 */
	public ConfigReader(final List<Category> requiredCategories) throws MissingResourceException {
		_categoryToFileNameMap.put(Category.Log4J, "log4j.properties");
		_categoryToFileNameMap.put(Category.EngineServer, "rdm_config.properties");
		_categoryToFileNameMap.put(Category.Environment, "environment.properties");
		_categoryToFileNameMap.put(Category.JBOSSCache, "cache-service.xml");
		_categoryToFileNameMap.put(Category.DesignServer, "rdmdesign_config.properties");
		addRequiredCategories(requiredCategories);
	}
	
	
	/**
	 * Each category is reloaded from its file, replacing any cached copy, and its contents are
	 * then logged. A missing or unreadable file throws MissingResourceException and stops the
	 * loop, so the categories after it in the list stay unloaded.
	 */
	public void addRequiredCategories(final List<Category> requiredCategories) throws MissingResourceException{
		String fileName;
		for (Category curCat : requiredCategories) {
			fileName = _categoryToFileNameMap.get(curCat);
			_logger.info("Loading configuration file  : " + fileName);
			cacheProperties(curCat);
			printProperties(fileName, getProperties(curCat));
		}
	}
	
	/**
	 * Loads the file only when the category is not cached yet. If load throws IOException, the
	 * failure is only logged and the empty or partial Properties is still cached, so the load is
	 * never retried. A file that is absent from the classpath makes getFileAsStream throw before
	 * anything is cached.
	 */
	public synchronized Properties getProperties(final Category category){
		Properties retVal = _categoryToPropertiesMap.get(category);
		if (null == retVal){
			retVal = new Properties();
			String fileName = _categoryToFileNameMap.get(category);
			InputStream strm = getFileAsStream(fileName);
			 try{
			    	retVal.load(strm);
			    }
			    catch(IOException e){
				   _logger.info("Unable to load configuration file : " + fileName);
				}
			    finally{
				   try { strm.close(); } catch(IOException e) { _logger.debug("Unable to close configuration file : " + fileName); }
				}
			_categoryToPropertiesMap.put(category, retVal);
		}
		return retVal;
	}
	/**
	* Retrieve string valued property from file.
	*
	* @param propName 
	*
	* @return the property value, or null if it is not set
	*/
	public String getProperty(final Category category, final String propName) {
		/* if property exists in the system properties, use it */
		final String systemPropertyOverride = System.getProperty(propName);
		// A -D option such as -Dsas.rdm.cache.module=BasicCache overrides the file value,
		// whichever category is asked for.
		if(systemPropertyOverride != null){
			return systemPropertyOverride;
		}
		   Properties properties = getProperties(category);   
	       // Properties.get ignores any defaults, so a key that is absent from the file returns
	       // null.
	       return (String) properties.get(propName);
	}	
	public String getRequiredProperty(final Category category, final String propName) throws MissingResourceException{
		String retVal = getProperty(category, propName);
		if ( null == retVal ){
			String fileName = _categoryToFileNameMap.get(category);
			// The exception carries the file name as its class-name field and the property name as
			// its key. For example, a missing sas.rdm.cache.module under EngineServer reports
			// rdm_config.properties.
			throw (new MissingResourceException(propName, fileName, propName));
		}
		else{
			return retVal;
		}
	}
	
	/**
	 * The comparison is exact and case-sensitive against the same literal as
	 * PROPVAL_CACHE_MODULE_JBOSS, so "jbosscache" gives false. isWS and isBasic follow the same
	 * pattern.
	 */
	public static boolean isJboss(String name){
		if(name == null){
		  return false;
		}
		else{
		  return name.equals("JbossCache");
		}
	}
	public static boolean isWS(String name){
		 if(name == null){
		    return false;
		 }
		 else{
		    return name.equals("WebsphereCache");
		 }
		}
	public static boolean isBasic(String name){
			 if(name == null){
			    return false;
			 }
			 else{
			    return name.equals("BasicCache");
			 }
	}		
	public void logStatus(String msg) {
		
			_logger.info(msg);
	
	}	
	// the property files are loaded from the classpath
	private InputStream getFileAsStream(String fileName) throws MissingResourceException{
	    // The class loader resolves the name relative to the classpath root, and a resource that
	    // is not found gives null.
	    InputStream propsStr = ConfigReader.class.getClassLoader().getResourceAsStream(fileName);
		if (propsStr == null) {
			// The class-name field is null and the key is the file name.
			throw new MissingResourceException("Property file unavailable: ", null, fileName);
		}
	
	
	   debugConfig(fileName, "Using property file ");
	   return propsStr;
	}
	/**
	 * Unlike getProperties, an IOException during load is rethrown as MissingResourceException, so
	 * a required file that cannot be read stops the caller instead of being cached empty.
	 */
	private void cacheProperties(final Category category) throws MissingResourceException{
		Properties retVal = new Properties();;
		String fileName = _categoryToFileNameMap.get(category);
		InputStream strm = getFileAsStream(fileName);	   
	   try {
	    	retVal.load(strm);
	    } catch(IOException e) {
		   _logger.info("Unable to load configuration file : " + fileName);
		   throw new MissingResourceException(fileName, null, e.getMessage());
	    } finally {
		   try { strm.close(); } catch(IOException e) { _logger.debug("Unable to close configuration file : " + fileName); }
	    }
		_categoryToPropertiesMap.put(category, retVal);
	}

	
	private void debugConfig(String fileName, String msg) {
		_logger.debug(msg + " '" + fileName + "'");
	}
	
	public boolean getAuditLogIsCritical(){

		// Boolean(String) is true only for "true" in any letter case; "yes" or "1" gives false. A
		// missing property throws rather than defaulting to false.
		return new Boolean(getRequiredProperty(Category.EngineServer,PROPNAME_AUDIT_LOG_IS_CRITICAL)).booleanValue();
	}
	
	public String getAuditLogSystemResourceName(){
		return getRequiredProperty(Category.EngineServer, PROPNAME_AUDIT_LOG_SYSTEM_RESOURCE);
	}

	public String getPerformanceMonitorSystemResourceName(){
		return getRequiredProperty(Category.EngineServer, PROPNAME_PERFORMANCE_MONITOR_SYSTEM_RESOURCE);
	}
	
	public long getEngineThreadPoolSize(){
		
		// The value is trimmed before parsing, so " 10 " gives 10, while a non-numeric value
		// throws NumberFormatException.
		return Long.valueOf(getRequiredProperty(Category.EngineServer,PROPNAME_ENGINE_FLOW_THREAD_POOL_SIZE).trim()).longValue();
	}
	public boolean getEngineUseThreads(){
		
		return new Boolean(getRequiredProperty(Category.EngineServer,PROPNAME_ENGINE_FLOW_USETHREADS)).booleanValue();
	}
	public boolean getEngineUseTimeoutOption(){
		
		return new Boolean(getRequiredProperty(Category.EngineServer,PROPNAME_ENGINE_FLOW_USETIMEOUT)).booleanValue();
	}
	public long getEngineTimeoutValue(){
		
		return Long.valueOf(getRequiredProperty(Category.EngineServer,PROPNAME_ENGINE_FLOW_TIMEOUT_MSECS).trim()).longValue();
	}
	public String getMultiCastAddress(){
		
		return getRequiredProperty(Category.Environment,PROPNAME_MULTICAST_ADDRESS);
	}
	public String getMultiCastPort(){
		
		return getRequiredProperty(Category.Environment,PROPNAME_MULTICAST_PORT);
	}
	public String getMulticastAuthenticationToken(){
		
		// This setting is optional: it returns null when neither a system property nor the
		// Environment file sets it.
		return getProperty(Category.Environment, PROPNAME_MULTICAST_AUTHENTICATION_TOKEN);
	}
	
	public String getRTDMRepository() {
		return getRequiredProperty(Category.EngineServer, PROPNAME_RTDM_REPOSITORY_FOLDER);
	}
	
	public String getServletURL() {
		return getRequiredProperty(Category.EngineServer, PROPNAME_XML_SERVLET_URL);
	}

	public String getWebserviceURL() {
		return getRequiredProperty(Category.EngineServer, PROPNAME_WEBSERVICE_URL);
	}

	public String getCacheType() {
		return getRequiredProperty(Category.EngineServer, PROPNAME_ENGINE_CACHE_MODULE);
	}
	
	public Long getLicenseCheckIntervalInSeconds() {
		final String strVal = getProperty(Category.EngineServer, PROPNAME_LICENSE_CHECK_INTERVAL);
		// Unlike the engine getters, the value is not trimmed, so "60 " throws
		// NumberFormatException. An unset value gives null, never a default number.
		return (null != strVal) ? Long.valueOf(strVal) : null;
	}
	
	public Long getLicenseCheckErrorGracePeriodInSeconds() {
		final String strVal = getProperty(Category.EngineServer, PROPNAME_LICENSE_CHECK_ERROR_GRACE_PERIOD);
		return (null != strVal) ? Long.valueOf(strVal) : null;
		
	}
	
	public Long getLicenseCheckValidRecheckIntervalInSeconds() {
		final String strVal = getProperty(Category.EngineServer, PROPNAME_LICENSE_CHECK_VALID_RECHECK_INTERVAL);
		return (null != strVal) ? Long.valueOf(strVal) : null;
		
	}
	
	/**
	 * Builds exactly two entries: the module name fixed to WebsphereCache, and the JNDI name
	 * copied from the EngineServer file, where that name is required.
	 */
	public Properties getWSCacheProperties() {
		Properties props = new Properties();
		props.setProperty(PROPNAME_ENGINE_CACHE_MODULE, PROPVAL_CACHE_MODULE_WEBSPHERE);
	    props.setProperty(PROPNAME_WS_CACHE_JNDI, getRequiredProperty(Category.EngineServer,PROPNAME_WS_CACHE_JNDI));
	    return props;
	}
	
	public InputStream getCachePropertiesAsStream() {
		// getCacheType throws if the module is not configured. Otherwise the match is exact:
		// "JbossCache" and "WebsphereCache" get their own streams, and anything else, including
		// "BasicCache" or a misspelling, falls through to the basic stream.
		String module = getCacheType();
		if (module.equals(PROPVAL_CACHE_MODULE_JBOSS)) 
			return getJbossCachePropertiesAsStream();
		if(module.equals(PROPVAL_CACHE_MODULE_WEBSPHERE))
			return getWSCachePropertiesAsStream();
	
		//default basic "basic"
		
		return getOtherCachePropertiesAsStream();
	}
	public void printProperties(String fileName, Properties p){
		   // Each key and value is logged at debug level; the casts assume that every key and
		   // value in p is a String.
		   Enumeration keys = p.keys();
		   _logger.debug("CONFIGURATION FILE :"+fileName);
		   while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			String value = (String)p.get(key);
			_logger.debug(key + ": " + value);
		   }
		 }
	private InputStream getWSCachePropertiesAsStream() { 
		   InputStream is = null; 
		   Properties props = getWSCacheProperties();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		  	try { 
		  		// Serialises the properties in .properties text format into memory, so callers
		  		// receive them as a stream. An IOException is rethrown as
		  		// MissingResourceException, keyed by the module name.
		  		props.store(out,null);
		  		is = new ByteArrayInputStream(out.toByteArray());
		  		
		  	}
		  	catch (IOException e){
			 throw new MissingResourceException(e.getMessage(),null,props.getProperty(PROPNAME_ENGINE_CACHE_MODULE));
		  	}
		  	return is;
		} 
		 
	
	private InputStream getJbossCachePropertiesAsStream() {
		   // Returns null when cache-service.xml is not on the classpath, unlike getFileAsStream,
		   // which throws in that case.
		   return ConfigReader.class.getClassLoader().getResourceAsStream(_categoryToFileNameMap.get(Category.JBOSSCache));
	}
	
	private InputStream getOtherCachePropertiesAsStream() { 
		Properties props = new Properties();
		// An empty Properties prints as "{}", so the stream holds only those two characters,
		// encoded in the platform default charset.
		return new ByteArrayInputStream(props.toString().getBytes());
	}
	
}
