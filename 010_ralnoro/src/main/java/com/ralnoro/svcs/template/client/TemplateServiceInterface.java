/*
 * Declares lookup of templates by folder, name, extension and locale, applying a template with a
 * raw Map of values, and a clear operation.
 */
package com.ralnoro.svcs.template.client;

import java.util.Locale;
import java.util.Map;

public interface TemplateServiceInterface {

	void clear();

	String getTemplate(String folder, String name, String extension, Locale locale);

	@SuppressWarnings("rawtypes")
	String applyTemplate(String folder, String name, String extension, Locale locale, Map map);

}
