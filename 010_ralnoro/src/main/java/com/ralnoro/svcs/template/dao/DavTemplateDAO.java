package com.ralnoro.svcs.template.dao;

import com.ralnoro.svcs.dav.client.ContentDTO;
import com.ralnoro.svcs.dav.client.DAVContentException;
import com.ralnoro.svcs.dav.client.DAVContentServiceInterface;
import com.ralnoro.svcs.dav.client.MissingContentException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * <p>
 * This data access object obtains a resource based on the intended locale of a
 * caller. The locale can include language and country components and these are
 * matched with a directory in DAV. To support i18n and fallback, the following
 * search pattern should be used. Language 'en' will be used here as an example.
 * </p>
 * 
 * <p>
 * A few assumptions are made:
 * <ul>
 * <li>'en' is the system default language in the context of DAV</li>
 * <li>a template directory <strong>must</strong> contain a 'en' template
 * <strong>(directory name)</strong></li>
 * <li>the helper class or caller identifies the path to the template directory</li>
 * </ul>
 * 
 * <p>
 * Searching will occur against the following paths if the person's locale is
 * <code>en-US</code>
 * </p>
 * <ol>
 * <li>path/en_US/template-name.filetype</li>
 * <li>path/en/template-name.filetype</li>
 * <li>path/en/template-name.filetype</li>
 * </ol>
 * If a template is not found during the search, a
 * <code>MissingContentException</code> is raised and the template is returned
 * as null. The final step makes a best effort to determine the <b>default</b>
 * such that the assumption is 'en' is the target default.
 * 
 */

@Repository
public class DavTemplateDAO implements TemplateDAOInterface
{
	private Logger logger = Logger.getLogger(this.getClass());

	/** The path separator for localizing resources. */
	final static String L10N_SEPARATOR = "_";

	/** Extension separator */
	final static String EXT_SEPARATOR = ".";

	/** Used to lookup DAV templates. */
	private DAVContentServiceInterface dav;

	/**
	 * Setter used by Spring to inject the unrestricted DAV content service.
	 * 
	 * @param dcsi DAVContentServiceInterface
	 */
	@Autowired
	public void setDavContentService(
			@Qualifier("unrestricted") DAVContentServiceInterface dcsi)
	{
		dav = dcsi;
	}

	/**
	 * Gets the template from DAV given the path, template name, file extension,
	 * and locale.
	 * 
	 * @param dirPath Template path.
	 * @param templateName Template name.
	 * @param fileExtension Template file extension.
	 * @param locale Used to determine which language and country to run
	 *            through.
	 * @return The template contents, or null if it could not be obtained or
	 *         is blank.
	 */
	@Override
	public String getTemplate(String dirPath, String templateName,
			String fileExtension, Locale locale)
	{
		String template = null;

		try {
			// The resource found by the locale search is fetched and decoded. A blank result comes
			// back as null, the same as a failure.
			ContentDTO resource = getLocalizedResource(dirPath, templateName,
					fileExtension, locale);
			ContentDTO davTemplate = dav.getItem(resource);
			template = convertInputStreamToString(davTemplate.getInputStream());
		} catch (IOException ioe) {
			logger.error("Unable to read template '" + templateName
					+ "' from DAV: " + ioe.getMessage(), ioe);
		} catch (DAVContentException dce) {
			logger.error("Unable to obtain template '" + templateName
					+ "' from DAV: " + dce.getMessage());
		}

		return template;
	}

	/**
	 * Returns the fully qualified name for a localizable resource.
	 * 
	 * @param filePath File path.
	 * @param fileName File name.
	 * @param fileType File type.
	 * @param locale Locale instance.
	 * @return ContentDTO with the filepath and name.
	 * @throws DAVContentException Thrown when the resource cannot be obtained.
	 */
	private ContentDTO getLocalizedResource(String filePath, String fileName,
			String fileType, Locale locale) throws DAVContentException
	{
		// A null locale throws NullPointerException here, and getTemplate does not catch it.
		String lang = locale.getLanguage();
		String country = locale.getCountry();

		ContentDTO resource = new ContentDTO();
		StringBuffer sb = new StringBuffer();
		sb.append(filePath);

		// Exactly one "/" is placed between the path and the locale folder. For example, both
		// "a/b" and "a/b/" give rootpath "a/b/".
		if (!filePath.endsWith("/"))
			sb.append("/");

		String rootpath = sb.toString();
		String templateName = fileName + EXT_SEPARATOR + fileType;
		String davpath;

		if (logger.isDebugEnabled())
			logger.debug("Searching for template using the DAV path '"
					+ rootpath + "'...");

		// LEVEL-4 - try language and country
		if ((null != lang && !"".equals(lang))
				&& (null != country && !"".equals(country)))
		{
			davpath = rootpath + lang + L10N_SEPARATOR + country;
			resource.setPath(davpath);
			resource.setFileName(templateName);

			if (dav.contentExists(resource))
				return resource;
		}

		// LEVEL-3 - try just language
		if (null != lang && !"".equals(lang))
		{
			// A fresh DTO is used for each level so nothing set by an earlier probe carries over.
			resource = new ContentDTO();
			davpath = rootpath + lang;
			resource.setPath(davpath);
			resource.setFileName(templateName);

			if (dav.contentExists(resource))
				return resource;
		}

		// LEVEL-2 - use assumed default en
		resource = new ContentDTO();
		// "en" is always the last fallback, whatever the requested language. If it is missing
		// here, MissingContentException is thrown.
		davpath = rootpath + "en";
		resource.setPath(davpath);
		resource.setFileName(templateName);

		if (dav.contentExists(resource))
			return resource;
		else
			throw new MissingContentException("No default template for "
					+ "'" + templateName + "' in '" + davpath + "'.");
	}

	/**
	 * Converts the content of an input stream into a String.
	 * 
	 * @param inputStream Input stream object.
	 * @return String representation, or null if it is blank.
	 * @throws IOException
	 */
	private String convertInputStreamToString(InputStream inputStream)
			throws IOException
	{
		final int DEFAULT_BUFFER_LENGTH = 1024;

		StringBuffer sb = new StringBuffer();

		// The content is decoded as UTF-8 regardless of the locale.
		BufferedReader bufferedReader =
				new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
		char[] chrBuf = new char[DEFAULT_BUFFER_LENGTH];

		int chrs;

		// read returns -1 at end of stream. With a positive length it does not return 0, so "> 0"
		// ends the loop only at the end.
		try {
			while ((chrs = bufferedReader.read(chrBuf, 0, DEFAULT_BUFFER_LENGTH)) > 0)
			{
				sb.append(chrBuf, 0, chrs);
			}
		} finally {
			bufferedReader.close();
		}
		String s = sb.toString();
		// Content that is empty or only whitespace is returned as null.
		if (s != null && s.trim().length() == 0)
			s = null;
		return s;
	}

}
