package com.ralnoro.svcs.dav.tools;

import com.ralnoro.svcs.authentication.client.SecurityContext;
import com.ralnoro.svcs.authentication.client.SecurityContextHolder;
import com.ralnoro.svcs.dav.client.ContentDTO;
import com.ralnoro.svcs.dav.client.ContentID;
import com.ralnoro.svcs.dav.client.DAVContentServiceInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Command-line tool for installing/uninstalling a set of templates to DAV. 
 * The DAV paths for the templates are specified in a template configuration file;
 * the DAV service and security object are set up by the Spring configuration file.
 */
@Deprecated
public class DAVInstaller
{

	/**
	 * The local DAV service interface to use
	 */
	private DAVContentServiceInterface davService;

	/**
	 * The security DTO for the client
	 */
	private SecurityContext security;

	// The below is to support DAV template folder only hierarchy
	public static final String FOLDER = ".folder";

	public DAVInstaller()
	{
		super();

	}

	/**
	 * Set the DAVContentServiceinterface. Set by Spring.
	 * 
	 * @param service
	 *  
	 */
	public void setDavService(DAVContentServiceInterface service)
	{
		this.davService = service;
	}

	/**
	 * Inject the security DTO.
	 * 
	 * @param security
	 */
	public void setSecurity(SecurityContext security)
	{
		this.security = security;
	}

	/**
	 * 
	 * Install the templates in the given configuration file. The uninstall boolean determines
	 * whether templates are to be deleted or not. If true, the templates in the given template
	 * configuration file are deleted. If false they are written to DAV.
	 * 
	 * @param templateConfigFile
	 * @param uninstall
	 * @throws Exception
	 *  
	 */
	public void install(String templateConfigFile, boolean uninstall) throws Exception
	{

		// boolean flag to support DAV template folder only hierarchy
		boolean isFolderOnly = false;

		// Both preconditions are unchecked exceptions, so they reach main's Throwable handler and
		// exit with 1.
		if (null == templateConfigFile || templateConfigFile.length() == 0)
		{

			throw new RuntimeException("No template configuration file specified");
		}
		if (security == null)
			throw new RuntimeException("Null security object.");

		Properties templateConfig = new Properties();
		FileInputStream configIn = null;

		try
		{
			// Each property key is a local file name and its value is the DAV path. Hashtable key
			// enumeration has no defined order, so entries are processed in no particular order
			// relative to the file.
			configIn = new FileInputStream(templateConfigFile);
			templateConfig.load(configIn);
		} catch (IOException ioe)
		{
			throw new RuntimeException("Error reading template configuration file "
					+ "\"" + templateConfigFile + "\".");
		} finally
		{
			if (null != configIn)
				configIn.close();
		}
		String fileName;
		Enumeration keys = templateConfig.keys();
		ContentDTO dto = null;
		while (keys.hasMoreElements())
		{
			fileName = (String) keys.nextElement();

			// A key starting with ".folder" marks a folder-only entry. Its value is the folder
			// path, and no local file is read for it.
			if (fileName.startsWith(FOLDER))
			{
				isFolderOnly = true;
			}

			String davPath = templateConfig.getProperty(fileName);
			File file = null;
			FileInputStream fis = null;
			try
			{

				// The injected security context is set on the holder again for every entry before
				// the service is called.
				SecurityContextHolder.setSecurityContext(security);

				// work with folder instances
				if (isFolderOnly)
				{
					dto = new ContentDTO();
					dto.setPath(davPath);
					dto.setType("folder");
					dto.setDocType("folder");
				} else
				{
					// For file entries the key is used both as the local path and as the DAV file
					// name.
					file = new File(fileName);
					dto = new ContentDTO();

					dto.setTypedId(new ContentID(new Integer(1)));
					dto.setPath(davPath);
					dto.setType("template");
					dto.setDocType("file");
					// The stream is opened before the uninstall or install decision, so a missing
					// local file throws here in both modes.
					fis = new FileInputStream(file);
					dto.setContentsAsInputStream(fis);
					dto.setFileName(fileName);

				}

				if (uninstall)
				{
					davService.delete(dto);
				} else
				{
					if (isFolderOnly)
					{
						davService.createFolderPath(dto);
					} else if (davPath == null || davPath.trim().length() == 0)
					{
						// A file entry with a blank DAV path is skipped on install. The finally
						// block still closes its stream.
						continue;
					} else
					{
						if (!file.exists())
							throw new RuntimeException("File " + fileName + " doesn't exist!");
						davService.create(dto);
					}
				}
				// The flag is cleared so the next key is judged on its own prefix.
				isFolderOnly = false;
			} finally
			{
				// The stream is closed after every entry, including on continue and on exceptions.
				if (null != fis)
					fis.close();
			}

		}

	}

	/**
	 * Perform commands from the command line.
	 *  
	 */
	public static void main(String args[])
	{
		if (args.length == 0)
		{
			System.out.println("Usage: java com.ralnoro.svcs.dav.tools.DAVInstaller");
			System.out.println("           -t 'template-config-file'");
			System.out.println("           -s 'context-file'");
			System.out.println("           [-uninstall]");

			System.exit(-1);
		}

		// params
		boolean uninstall = false;
		String templateFile = null;
		String contextFile = null;

		for (int i = 0; i < args.length; i++)
		{
			if ("-t".equalsIgnoreCase(args[i]))
			{
				// A -t or -s flag given last exits with -2. The -uninstall flag takes no value.
				if (i >= args.length - 1)
				{
					System.err.println("No template config file specified");
					System.exit(-2);
				}
				templateFile = args[i + 1];
			}
			if ("-s".equalsIgnoreCase(args[i]))
			{
				if (i >= args.length - 1)
				{
					System.err.println("No context config file specified");
					System.exit(-2);
				}
				contextFile = args[i + 1];
			}
			if ("-uninstall".equalsIgnoreCase(args[i]))
			{
				uninstall = true;
			}

		}
		try
		{
			// The Spring context file must define a bean named "davInstaller". Its DAV service and
			// security are injected there, not parsed from the command line.
			ApplicationContext context =
					new FileSystemXmlApplicationContext(contextFile);
			DAVInstaller installer = (DAVInstaller) context.getBean("davInstaller");
            installer.install(templateFile, uninstall);
			
		} catch (Throwable t)
		{
			t.printStackTrace();
			System.exit(1);
		}

		System.exit(0);
	}

}
