package com.ralnoro.rtdm.logicaltype;

/**
 *
 * Class that is the central point for the Help Keys in the solution
 *
 */
public final class HelpKeys {

	public static final String HELP_PRODUCT = "rtdmgr";
	
	// help topic ids
	
	public static final String TOPIC_EXPORT_ACTION					= "exportwsdl_dlg";
	public static final String TOPIC_SYSRESOURCE_EDIT_MQ			= "createsysres_sasconnect_dlg";
	public static final String TOPIC_SYSRESOURCE_EDIT				= "createsysres_webserv_dlg";
	public static final String TOPIC_JDBCRESOURCE_EDIT				= "createsysres_jdbc_dlg";
	public static final String TOPIC_LIBRESOURCE_EDIT				= "createsysres_jdbc_lib_dlg";
	
		
	/**
	 * 
	 * Looks up the help topic for the given key; currently always returns null.
	 * 
	 * @param string
	 * @return
	 */
	public static String get(String string) {
				
		// Every key, including the TOPIC_ constants above, gets null here, so callers must handle
		// a missing topic.
		return null;
	}
	
	
}
