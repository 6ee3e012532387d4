/*
 * Exposes the Resources bundle through static methods that all delegate to one shared instance.
 */
package com.ralnoro.rtdm.designserver.implementation;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Provides access to the localized string resources of the "Resources" bundle.
 */
public final class RB extends RBBase
{
	private static RB rb = new RB();

	public RB()
	{
		super("Resources");
	}
	
	public static String getStringResource(String classKey, String subKey)
    {
        // The two parts are joined with no separator, so "A" and ".b" look up "A.b".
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
