package com.ralnoro.rtdm.logicaltype;

public class MetadataConstants {

	/**
	 * keys that are stored within the metadata objects
	 */
	public final static String FLOW_KEY = "###RTDMCONTENT###";   

	/**
	 * constants
	 */
	public final static String FLOW_MD_OBJ_TYPE = "Transformation";
	/**
	 * Flows and resources share the same metadata type, so this value alone cannot tell the two
	 * apart.
	 */
	public final static String RESOURCE_MD_OBJ_TYPE = "Transformation";   
	public final static String XML = "xml";
	
	/**
	 * value associated with the default content buffer size
	 */
	public static final int COPYBUFFERSIZE = 4096;
	/**
	 * Prevent inheritance and instantiation of this class
	 */
	private MetadataConstants() {
	}
}
