package com.ralnoro.rtdm.smartobj.impl;

/**
 * The product's name and version as the metadata server knows them: the application folder under
 * /System/Applications, and the product named in capability checks.
 */
public final class SASDSVersion
	{
	public static final String PRODUCT_NAME = "Decision Engine";
	public static final String VERSION = "5.5";

	private SASDSVersion()
		{
		}
	}
