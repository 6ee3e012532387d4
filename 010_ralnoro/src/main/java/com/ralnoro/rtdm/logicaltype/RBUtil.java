package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.workspace.WAdminResource;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.apache.log4j.Logger;

/**
 * 
 * Utility methods for message catalogs
 * 
 */
public class RBUtil {
    private static Logger mConsoleLog = Logger.getLogger(RBUtil.class.getName());
    private static final boolean m_isRelease=false;
    
    protected static WAdminResource _util	= new WAdminResource(RBUtil.class);
    
    /**
     * If args are passed in, format message as MessageFormat (using "{" and "}"
     * as described in MessageFormat API doc) else just read string from resource bundle which 
     * is identified by resKey argument passed in.
     * 
     * @param resKey message resource key
     * @param args arguments to include in the message, empty for static text
     * @return String message
     * @throws MissingResourceException - if resource can't be found
     * @throws IllegalArgumentException - thrown by format
     * @throws NullPointerException - if args is null
     */
    public static String formatMessage(
            String resKey,
            Object[] args
            ) throws MissingResourceException, IllegalArgumentException {
        String pattern = null;

        try {
            pattern = RB.getStringResource(resKey);
        }
        catch (MissingResourceException e) {
           throw e;
        }
        try {
            // A null args array throws NullPointerException. With an empty array the pattern is
            // returned untouched, so quotes and braces stay literal. With arguments, MessageFormat
            // applies quoting: "it''s {0}" with {"x"} gives "it's x".
            if (args.length > 0) {
                return MessageFormat.format(pattern,args);
            } else {
                return pattern;
            }
        }
        catch (IllegalArgumentException e) {
            throw e;
        }
    } //formatMessage

    /**
    * Formats and returns given message from identified properties file, but
    * with no arg substitution.
    *
    * @param resKey resource identification key
    * @return String formatted msg
    * @exception MissingResourceException if resKey is not found
    */
   public static String formatMessage(String resKey) {
       // The empty array makes formatMessage return the raw pattern without any MessageFormat
       // processing.
       return formatMessage(resKey, new Object[]{});
   } //formatMessage(String)

	/**
	 *  Prevent instantiation, inheritance, etc.
	 */
    private RBUtil() {}
}
