/*
 * A command-line tool that logs a user on and then either uploads a local file into DAV storage or
 * downloads a DAV item to a local file. main parses flag/value pairs, loads a Spring context from
 * the classpath, injects the authentication and DAV services through the setters, and calls
 * authenticate before putFile or getFile. Both file methods build a ContentDTO with typed id 1,
 * type "template" and docType "file". They take the DAV path from the file argument when none is
 * given and append the locale language as a subfolder. The setters must run before any other
 * method, because the service fields are used without null checks.
 */
package com.ralnoro.svcs.dav.tools;

import com.ralnoro.svcs.authentication.client.AuthenticationServiceInterface;
import com.ralnoro.svcs.authentication.client.SecurityContext;
import com.ralnoro.svcs.authentication.client.SecurityContextHolder;
import com.ralnoro.svcs.dav.client.ContentDTO;
import com.ralnoro.svcs.dav.client.ContentID;
import com.ralnoro.svcs.dav.client.DAVContentException;
import com.ralnoro.svcs.dav.client.DAVContentServiceInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 
 * Command line tool to do content operation
 * It provides functionalities of uploading/getting remote files into 
 * DAV storage.
 * 
 */
@Deprecated
public class DAVContentOperator {

    /**
     * The local DAV service interface to use
     */
    private DAVContentServiceInterface davService;
    /**
     * Authentication service
     */
    private AuthenticationServiceInterface authService;

    /**
     * 
     * Separator used in DAV paths.
     * 
     */
    public static final String DAV_SEP = "/";

    /**
     * 
     * Set DAV Service
     * 
     * @param svc
     * 
     */
    public void setDAVService(DAVContentServiceInterface svc) {
        this.davService = svc;
    }

    /**
     * 
     * Set Authentication Service
     * 
     * @param svc
     * 
     */
    public void setAuthenticationService(AuthenticationServiceInterface svc) {
        this.authService = svc;
    }

    /**
     * 
     * Get files from remote DAV storage
     * 
     * @param securityDTO
     * @param file - file name
     * @param davPath - dav path
     * 		    if null or empty, file is uploaded into the same dav dir as it is in client
     * @param destPath - dest path of downloaded file
     * 		    if null or empty, file is located under the current dir
     * @param locale
     * 
     */
    public void getFile(SecurityContext securityDTO, String file,
	    String davPath, String destPath, Locale locale)
	    throws DAVContentException {
	if (file == null || file.length() == 0)
	    throw new DAVContentException("No file name specified");
	if (securityDTO == null)
	    throw new DAVContentException("Null security DTO.");
	ContentDTO dto = new ContentDTO();
	dto.setTypedId(new ContentID(new Integer(1)));
	String fileName = file;
	// With no DAV path, the file argument is split at its last slash. For example,
	// "tpl/mail/a.txt" gives davPath "tpl/mail" and fileName "a.txt". A name without any slash is
	// rejected.
	if (davPath == null || davPath.trim().length() == 0) {
	    int index = -1;
	    if (((index = file.lastIndexOf("/")) < 0))
		throw new DAVContentException(
			"No dav path is specified for file upload");
	    // The name starts one character past the slash, because ("/").length() is 1.
	    fileName = file.substring(index + ("/").length());
	    davPath = file.substring(0, index);
	}
	if (locale != null) {
	    // The language is appended even when davPath was given explicitly. For example, "tpl/mail"
	    // with Locale("fr") becomes "tpl/mail/fr".
	    davPath = davPath + "/" + locale.getLanguage();
	}
	if (destPath == null || destPath.trim().length() == 0) {
	    destPath = "";
	}
	// The local target is destPath plus a slash plus the bare file name. With the "." default from
	// main this gives "./a.txt".
	File dest = new File(destPath + "/" + fileName);
	dto.setPath(davPath);
	dto.setType("template");
	dto.setDocType("file");
	dto.setFileName(fileName);
	// The context goes into the holder only after every argument check has passed, just before the
	// DAV call. The DTO itself carries no credentials.
	SecurityContextHolder.setSecurityContext(securityDTO);
	// The item's contents are written to dest, replacing a file there.
	try {
	    Files.copy(this.davService.getItem(dto).getInputStream(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
	} catch (IOException e) {
	    // Failures from getItem's stream or from the local write both surface as a
	    // DAVContentException naming the destination file.
	    throw new DAVContentException("Unable to write file " + dest + ".", e);
	}
    }

    /**
     * 
     * Put files to remote DAV storage
     * 
     * @param securityDTO
     * @param file - file name
     * @param davPath - dav path
     * 			if null or empty, file is uploaded into the same dav dir as it is in client
     * @param locale
     * 
     */
    public void putFile(SecurityContext securityDTO, String file,
	    String davPath, Locale locale) throws DAVContentException {
	if (file == null || file.length() == 0)
	    throw new DAVContentException("No file name specified");
	if (securityDTO == null)
	    throw new DAVContentException("Null security DTO.");
	ContentDTO dto = new ContentDTO();
	dto.setTypedId(new ContentID(new Integer(1)));
	if (davPath == null || davPath.trim().length() == 0) {
	    int index = -1;
	    if (((index = file.lastIndexOf("/")) < 0))
		throw new DAVContentException(
			"No dav path is specified for file upload");
	    // Only the directory part is kept here. The uploaded name comes from the local File at
	    // setFileName below.
	    davPath = file.substring(0, index);
	}
	if (locale != null) {
	    davPath = davPath + "/" + locale.getLanguage();
	}
	// This existence check runs after path derivation, so a missing DAV path is reported before a
	// missing local file.
	File fileObj = new File(file);
	if (!fileObj.exists())
	    throw new DAVContentException("File " + file + " doesn't exist!");
	dto.setPath(davPath);
	dto.setType("template");
	dto.setDocType("file");
	try {
	    // The open stream is handed to the DTO and is not closed in this method.
	    dto.setContentsAsInputStream(new FileInputStream(fileObj));
	} catch (FileNotFoundException e) {
	    throw new DAVContentException("Unable to find file to load.", e);
	}
	dto.setFileName(fileObj.getName());
	SecurityContextHolder.setSecurityContext(securityDTO);
	// The upload goes through the service's create with the DTO built above.
	this.davService.create(dto);
    }

    /**
     * authenticate and return the security DTO
     * @param userid
     * @param password
     * 
     */
    public SecurityContext authenticate(String userid, String password) {
	try {
	    // Any logon failure is rethrown as a RuntimeException carrying only the message, so the
	    // cause is dropped. In main this escapes the DAVContentException handler.
	    return this.authService.logon(userid, password);
	} catch (Exception e) {
	    throw new RuntimeException(e.getMessage());
	}
    }

    /**
     * 
     * Upload a file to or download a file from remote DAV storage
     * 
     */
    public static void main(String args[]) {
        // Running with no arguments prints usage and exits with -1.
        if (args.length == 0) {
            System.out
                    .println("Usage: java com.ralnoro.svcs.dav.tools.DAVContentOperator"
                            + " -u username"
                            + " -p password"
                            + " -d domain"
                            + " -action upload|download"
                            + " -f 'file'"
                            + " [-davpath davpath]"
                            + " [-dest local_dest]"
                            + " [-locale lang]" + " [-h securityhost:port]");
            System.exit(-1);
        }

        // params
        String userName = null;
        String password = null;
        String davPath = null;
        // Downloads go to the current working directory unless -dest is given.
        String destPath = ".";
        String locale = null;
        String action = null;
        String file = null;

        // Each flag takes the next argument as its value and i is not advanced, so that value is
        // also tested as a flag on the next pass. A repeated flag keeps the last value. A flag in
        // last position exits with its own negative code, for example -2 for -f.
        for (int i = 0; i < args.length; i++) {
            if ("-f".equalsIgnoreCase(args[i])) {
                if (i >= args.length - 1) {
                    System.err.println("No file specified");
                    System.exit(-2);
                }
                file = args[i + 1];
            }
            if ("-u".equalsIgnoreCase(args[i])) {
                if (i >= args.length - 1) {
                    System.err.println("No user name specified");
                    System.exit(-3);
                }
                userName = args[i + 1];
            }
            if ("-p".equalsIgnoreCase(args[i])) {
                if (i >= args.length - 1) {
                    System.err.println("No password specified");
                    System.exit(-4);
                }
                password = args[i + 1];
            }
            if ("-davpath".equalsIgnoreCase(args[i])) {
                if (i >= args.length - 1) {
                    System.err.println("No DAV path specified");
                    System.exit(-6);
                }
                davPath = args[i + 1];
            }
            if ("-dest".equalsIgnoreCase(args[i])) {
                if (i >= args.length - 1) {
                    System.err
                            .println("No destination specified for getting file");
                    System.exit(-7);
                }
                destPath = args[i + 1];
            }
            if ("-locale".equalsIgnoreCase(args[i])) {
                if (i >= args.length - 1) {
                    System.err.println("No locale specified");
                    System.exit(-8);
                }
                locale = args[i + 1];
            }
            if ("-action".equalsIgnoreCase(args[i])) {
                if (i >= args.length - 1) {
                    System.err.println("No action specified");
                    System.exit(-10);
                }
                action = args[i + 1];
            }
        }
        // action is required
        if (null == action) {
            // A missing action and an invalid action both exit with -10, the same code used when
            // -action has no value.
            System.out.println("option -action upload|download is required");
            System.exit(-10);
        }
        else if (!"upload".equalsIgnoreCase(action)
                && !"download".equalsIgnoreCase(action)) {
            System.out
                    .println("valid values for option -action is upload or download");
            System.exit(-10);
        }

        DAVContentOperator dco = new DAVContentOperator();
        // The XML must define beans named "authenticationService" and "davContentService" whose
        // types match these casts.
        ApplicationContext context = new ClassPathXmlApplicationContext("com/ralnoro/svcs/dav/dav-services.xml");
        dco.setAuthenticationService((AuthenticationServiceInterface) context.getBean("authenticationService"));
        dco.setDAVService((DAVContentServiceInterface) context.getBean("davContentService"));
        try {
            // If -u or -p was omitted, null is passed straight to logon.
            SecurityContext sdto = dco.authenticate(userName, password);
            Locale loc = null;
            if (null != locale) {
                // The argument is used as a language only. For example, "en_US" yields a Locale
                // whose language is the whole string, and that string becomes the folder suffix.
                loc = new Locale(locale);
            }
            if ("upload".equalsIgnoreCase(action)) {
                dco.putFile(sdto, file, davPath, loc);
            }
            else {
                dco.getFile(sdto, file, davPath, destPath, loc);
            }
        }
        catch (DAVContentException sce) {
            // DAV errors are printed, and execution still falls through to exit status 0.
            sce.printStackTrace();
        }

        System.exit(0);
    }
}
