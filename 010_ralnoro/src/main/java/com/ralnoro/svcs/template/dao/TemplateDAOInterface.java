package com.ralnoro.svcs.template.dao;

import java.util.Locale;

/**
 * This data access object obtains a resource based on the intended locale of a
 * caller. The locale can include language and country components and these are
 * matched with a directory, with fallback to a default language.
 * <p>
 * A few assumptions are made:
 * <ul>
 * <li>'en' is the system default language</li>
 * <li>for a given path, a default localized folder <b>must</b> be in place
 * that contains templates for at least the 'en' locale</li>
 * </ul>
 * 
 */

public interface TemplateDAOInterface
{

	/**
	 * Gets a template.
	 * 
	 * @param templatePath Path to the template.
	 * @param templateName Name of the template.
	 * @param templateType Type of the template.
	 * @param locale Locale.
	 * @return Template.
	 */
	public String getTemplate(String templatePath, String templateName,
			String templateType, Locale locale);

}
