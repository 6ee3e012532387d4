package com.ralnoro.rtdm.engine.webservice.rest;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Access to the string resources of this package.
 */
public final class RB extends RBBase {
	
	/**
	 * One shared instance backs all the static lookups.
	 */
	private static RB rb = new RB();
	
	public RB() {
		super("Resources");
	}
	
	/** get the string resource for the given class */
	static public String getStringResource(String classKey, String subKey) {
		// The two keys are joined without a separator. For example, "decisionNotFound" and
		// ".fmt.txt" look up "decisionNotFound.fmt.txt".
		return rb._getStringResource(classKey + subKey);
	}
	
	/** get the string resource for the given class */
	static public String getStringResource(String classKey, String subKey, Locale locale) {
		return rb._getStringResource(classKey + subKey, locale);
	}

	/** get the string resource for the given key */
	static public String getStringResource(String key) {
		return rb._getStringResource(key);
	}

	/** get the string resource for the given key */
	static public String getStringResource(String key, Locale locale) {
		return rb._getStringResource(key, locale);
	}

	/**
	 * @return the resource bundle of this package.
	 */
	static public ResourceBundle getResources() {
		return rb._getResources();
	}
}
