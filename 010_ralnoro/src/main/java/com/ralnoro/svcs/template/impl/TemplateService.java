package com.ralnoro.svcs.template.impl;

import com.ralnoro.framework.annotation.services.Publishable;
import com.ralnoro.svcs.template.client.TemplateServiceInterface;
import com.ralnoro.svcs.template.dao.TemplateDAOInterface;
import com.ralnoro.util.SimpleTemplate;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.antlr.stringtemplate.StringTemplate;
import org.apache.log4j.Logger;
import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedResource;
import org.springframework.stereotype.Service;

/**
 * Template service that uses the ANTLR Stringtemplate library to merge a dynamically formed
 * Map of data with a set of "template" rules.
 * 
 * The Stringtemplate library is used for templates with a .st extension.
 * For all other file extensions, it is expected that the template is formatted using the 
 * printf-style syntax. 
 */

@Service
@Publishable
@ManagedResource
public class TemplateService implements TemplateServiceInterface{
	
	private Logger logger;
	private TemplateDAOInterface dao;
	private Map<String, String> templateCache;

	
	private static final String ST_TEMPLATE_EXT = "st";
	private static final String HTML_TEMPLATE_EXT = "html";
	private static final String TXT_TEMPLATE_EXT = "txt";
	private static final String SMS_TEMPLATE_EXT = "sms";
	private static final String SUBJ_TEMPLATE_EXT = "subj";
	
	private static final String SAS_TEMPLATE_HTML = "_SAS_TEMPLATE_HTML"; 
	private static final String SAS_TEMPLATE_TXT = "_SAS_TEMPLATE_TXT";
	private static final String SAS_TEMPLATE_SMS = "_SAS_TEMPLATE_SMS";
	private static final String SAS_TEMPLATE_SUBJ = "_SAS_TEMPLATE_SUBJECT";
		
	// can't use templates with these key names
	private static final String[] STRING_TEMPLATE_RESERVED_WORDS = new String[] {
		"default","first","group","if","implements","interface",
		"last","length","optional","rest","strip","super","trunc",
		"else","endif","elseif"
	};
	
	public TemplateService()
	{
		this.logger = Logger.getLogger(this.getClass());
		this.templateCache = new ConcurrentHashMap<String,String>();
	}

	/**
	 * Must be set before getTemplate is called, since every cache miss queries the DAO.
	 */
	public void setTemplateDao(TemplateDAOInterface tdi)
	{
		this.dao = tdi;
	}
	
	@ManagedOperation
	public void clear()
	{
		this.templateCache.clear();
	}
	
	/**
	 * {@inheritDoc }
	 */
	public String getTemplate(String path, String name, String extension, Locale locale) {
		
		name = validateTemplateName(name);
		extension = validateExtension(extension);
		
		if (locale == null)
		{
			locale = Locale.getDefault();
		}
		
		//	check the cache. Stringtemplates are stored under the key
		//	path+name+"st"+locale.
		String template = null;
		// The lock makes the cache check and the DAO load one step, so concurrent callers for the
		// same key don't each query the DAO.
		synchronized (this)
		{
			// For path "mail/", name "welcome.v2" and locale en_US this gives
			// "mail/welcome_v2sten_US". Stringtemplates are always cached under this key, whatever
			// extension was requested.
			String key = path + name + validateExtension(ST_TEMPLATE_EXT) + locale;
			template  = this.templateCache.get(key);
			// An empty cached string counts as a miss, so the template is loaded again.
			if (null == template || template.length() == 0)
			{
				//	ask the DAO for the template (template request)
				//	try to find a Stringtemplate (.st extension) first.
				template = this.dao.getTemplate(path, name, validateExtension(ST_TEMPLATE_EXT), locale);
				
				// A Stringtemplate found here stays under the "st" key. Otherwise the key switches
				// to the requested extension before the fallback lookup.
				if (template == null || template.length() == 0)
				{
					//	try to load a non-Stringtemplate based template
					key = path + name + extension + locale;
					template = this.templateCache.get(key);
					if (template == null || template.length() == 0)
					{
						//	ask the DAO for the template (substitution request)
						template = this.dao.getTemplate(path, name, extension, locale);
					}
				}
				
				//	store the template (if non-null) in the cache under the key
				//	path+name+extension+locale
				if (template != null)
				{
					this.templateCache.put(key, template);
				}
			}
		}
		
		return template;

	}
	
	/**
	 * {@inheritDoc }
	 */
	public String applyTemplate(String path, String name, String extension,
			Locale locale, Map variables) {
		
		// make sure we have an extension with no leading period
		extension = validateExtension(extension);
		
		//	get the template first
		String template = getTemplate(path, name, extension, locale);
		if (null == template)
			return null;
		
		// Must be built the same way as the "st" key in getTemplate. A match means getTemplate
		// took the Stringtemplate branch; anything else goes to printf-style formatting.
		String key = path + name + validateExtension(ST_TEMPLATE_EXT) + locale;
		if (template.equals(this.templateCache.get(key)))
		{
			//	if we have pulled this template from the cache and the template
			//	matches the cached entry, we can assume it is a stringtemplate.
			StringTemplate strTemplate = new StringTemplate(template);
			
			//	if we are one of the special extensions
			//	(html,txt,sms,subj), set a SAS-related attribute to be true
			//	so that we can conditionalize our template to build
			//	specific content.
			if (extension.equals(HTML_TEMPLATE_EXT))
			{
				// Only one flag is set, chosen by the requested extension. This lets one .st file
				// produce HTML, text, SMS or subject output.
				strTemplate.setAttribute(SAS_TEMPLATE_HTML, "true");
			}
			else if (extension.equals(TXT_TEMPLATE_EXT))
			{
				strTemplate.setAttribute(SAS_TEMPLATE_TXT, "true");
			}
			else if (extension.equals(SMS_TEMPLATE_EXT))
			{
				strTemplate.setAttribute(SAS_TEMPLATE_SMS, "true");
			}
			else if (extension.equals(SUBJ_TEMPLATE_EXT))
			{
				strTemplate.setAttribute(SAS_TEMPLATE_SUBJ, "true");
			}
			
			//	apply the variable mapping to the template here.
			Set<String> keys = variables.keySet();
			Iterator<String> it = keys.iterator();
			while (it.hasNext())
			{
				String k = it.next();
				
				//	we can't use some words in our template processing.
				if (validateKey(k, name))
				{
					Object value = variables.get(k);
					// Keys that match a reserved word in any case are skipped.
					strTemplate.setAttribute(k, value);
				}
			}
			String result = strTemplate.toString();
			
			//	clean up any trailing or leading whitespace
			return result != null ? result.trim() : result;
		}
		
		//	if we are using printf-style formatting, use the SimpleTemplate class.
		SimpleTemplate formatter = new SimpleTemplate(template, variables);
		// Here the variables map goes to SimpleTemplate unfiltered.
		return formatter.format();
		
	}
	
	/**
	 * {@inheritDoc }
	 */
	public String applyTemplate(String fullPathAndName, Map variables) {
				
		return null;
	}
	
	/**
	 * This private function replaces any . separators in a template name
	 * with underscores.
	 * @param name
	 * @return
	 */
	private String validateTemplateName(String name)
	{
		// Name must be non-null. For example, " a.b " becomes "a_b".
		name = name.trim();
		if (name.contains("."))
		{
			name = name.replace('.', '_');
		}
		return name;
	}
	
	/**
	 * Tries to make sure extensions have no leading period
	 * @param ext
	 * @return
	 */
	private String validateExtension(String ext)
	{
		// Ext must be non-null. Only one leading period is removed: ".html" becomes "html".
		if (ext.startsWith("."))
			ext = ext.substring(1);
		
		return ext;
	}
	
	/**
	 * Tests that the key isn't in our reserved words list
	 * @param key
	 * @return
	 */
	private boolean validateKey(String key, String templateName)
	{
		for (String reserved:STRING_TEMPLATE_RESERVED_WORDS)
		{
			// The match ignores case, so "First" and "IF" are rejected too. The value is dropped
			// with a warning, not an error.
			if (key.equalsIgnoreCase(reserved))
			{
				this.logger.warn("Attempt to use reserved word '" + key + "' in template '" + templateName + "'; the value is omitted from resulting templatized string.");
				return false;
			}
		}
		return true;
	}
}
