/*
 * Gives static access to localized strings through one shared RB instance, built at class load
 * with the "Resources" name. Every static method delegates to that instance's inherited methods.
 * The two-key forms join classKey and subKey with no separator.
 */
package com.ralnoro.rtdm.migrate.util;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

public final class RB extends RBBase
	{
	private static RB rb = new RB();

	public RB()
		{
		super("Resources");
		}
	
	public static String getStringResource(String classKey, String subKey)
		{
		return rb._getStringResource(classKey + subKey);
		}

	public static String getStringResource(String classKey, String subKey, Locale locale)
		{
		return rb._getStringResource(classKey + subKey, locale);
		}

	public static String getStringResource(String key)
		{
		return rb._getStringResource(key);
		}

	public static String getStringResource(String key, Locale locale)
		{
		return rb._getStringResource(key, locale);
		}

	public static ResourceBundle getResources()
		{
		return rb._getResources();
		}
	}
