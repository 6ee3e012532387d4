package com.ralnoro.metadata.logical.batch;

import com.ralnoro.codepolicy.SASScope;
import com.ralnoro.metadata.remote.Identity;
import com.ralnoro.metadata.remote.IdentityGroup;
import com.ralnoro.metadata.remote.Login;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Person;
import com.ralnoro.services.util.UncaughtRuntimeExceptionHandler;
import com.ralnoro.text.Message;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.ParseException;

/**
 * {@link BatchDriver} implementation for updating the domain of all User Logins and to list
 * existing domains.
 */
@SASScope
public class ChangeLoginDomain extends BatchDriver {
   // Options unique to this batch utility
   public static final String OPTION_NOEXECUTE = "noexecute";
   /**
    * The option names must match those registered in Options and read in parse.
    */
   public static final String OPTION_LIST = "list";
   public static final String OPTION_VERBOSE = "verbose";

   // Driver state variables...
   protected boolean _noExecute = false;
   protected boolean _verbose = false;
   protected boolean _listDomains = false;
   protected String _fromDomain = null;
   protected String _toDomain = null;

   // Supported patterns of domain\USER or USER@domain.
   // 1. the backslash style should not match domain that further contains backslashes.
   // 2. the at sign style takes the domain after the last at sign.
   private static final String BACKSLASHSTYLE_PATTERN = "^([^\\\\]+)\\\\(.*)$";
   /**
    * The backslash pattern splits at the first backslash: "CORP\a\b" gives domain "CORP" and user
    * "a\b". The at-sign pattern splits at the last at sign: "j@x@corp" gives user "j@x" and domain
    * "corp".
    */
   private static final String ATSIGNSTYLE_PATTERN = "^(.*)@([^@]+)$";

   /**
    * Log files are named with this prefix, without timestamps.
    */
   public ChangeLoginDomain() {
      _logFilePrefix = "ChangeLoginDomain";
      _logContextName = "com.ralnoro.metadata.logical.batch";
      _logTimestamps = false;
   }

   public void setListDomains(boolean listDomains) {
      _listDomains = listDomains;
   }

   public void setNoExecute(boolean noexecute) {
      _noExecute = noexecute;
   }

   public void setVerbose(boolean verbose) {
      _verbose = verbose;
   }

   /**
    * Run the batch job and return on completion.
    * 
    * @return int A return code indicating whether the job completed successfully or errors
    *         occurred; 8 is set when an exception occurred.
    * @throws Exception For any error during the batch process.
    */
   public int execute() throws Exception {
      try {
         // Don't initialize metadata not needed by this utility...
         setInitializeLogicalTypes(false);
         // Must follow setInitializeLogicalTypes(false) so that logical types are not loaded.
         initialize();

         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.Start.fmt.log", new Date()));
         logConnectionInfo();

         if (_listDomains) {
            listDomains();
         } else {
            changeDomain();
         }
      }

      catch (Exception e) {
         // Any exception adds 8 to the return code before it is rethrown. Terminate runs in either
         // case.
         _rc |= ERROR;
         throw e;
      }

      finally {
         // We're done!
         terminate();
      }

      return (_rc);
   }

   /**
    * List the domains of existing logins...
    * 
    * @throws MdException from metadata
    * @throws RemoteException from metadata
    */
   private void listDomains() throws MdException, RemoteException {
      int loginCount = 0;
      MdObjectStore store = _factory.createObjectStore();
      Set<String> domains = new HashSet<String>();

      // Optimize reading of logins. If the login is a person or identity
      // group, the template will bring in the object, otherwise the template
      // subloads for those association.
      String templateString = 
         "<Templates>"
         + "<Login UserID=''>"
         + "<AssociatedIdentity/>"
         + "</Login>"
         + "<IdentityGroup Name=''/>"
         + "<Person Name=''/>"
         + "</Templates>"
         ;
      
      int options = 8452;
      String objectStoreURI = ""; // this means get the default object store...
      String objectType = "Login";
      List<?> logins = _factory.getOMIUtil().getMetadataObjectsSubset(
            store, objectStoreURI, objectType,
            options, templateString
            );

      Pattern backslashPattern = Pattern.compile(BACKSLASHSTYLE_PATTERN);
      Pattern atSignPattern = Pattern.compile(ATSIGNSTYLE_PATTERN);

      for (Iterator<?> iter = logins.iterator(); iter.hasNext();) {
         Login login = (Login) iter.next();
         String userID = login.getUserID();
         String domain = null;
         // there are two supported patterns domain\USERID and USERID@domain
         Matcher matcher = backslashPattern.matcher(userID);
         // The backslash style is tried first, so "CORP\j@x" yields domain "CORP", not "x".
         if (matcher.matches()) {
            domain = matcher.group(1);
         } else {
            matcher = atSignPattern.matcher(userID);
            if (!matcher.matches()) {
               // login without a domain is ignored
               continue;
            }
            domain = matcher.group(2);
         }
         // Logins without a recognized domain are neither counted nor logged.
         loginCount++;
         if (_verbose) {
            logLogin(login);
         }
         // Domains are collected in lower case, so "CORP" and "corp" are listed once. The count is
         // of logins, not of distinct domains.
         domains.add(domain.toLowerCase());
      }

      if (loginCount == 0) {
         _logger.info(RB.getStringResource("ChangeLoginDomain.NoMatchingDomains.txt"));
      } else {
         // The domains are logged in HashSet order, which is unspecified.
         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.FoundLoginsAndDomains.fmt.txt", new Integer(loginCount), new Integer(domains.size())));
         for (String domain : domains) {
            _logger.info("  " + domain);
         }
      }
   }

   /**
    * Change the domain of the logins from the source domain to the target domain, or remove it.
    * 
    * @throws MdException from metadata
    * @throws RemoteException from metadata
    */
   private void changeDomain() throws MdException, RemoteException {
      int loginCount = 0;
      // A null or empty target domain strips the domain and leaves only the user name.
      boolean noToDomain = (_toDomain == null || _toDomain.length() == 0);
      if (noToDomain) {
         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.RemovingDomain.fmt.log", _fromDomain));
      } else {
         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.UpdatingDomain.fmt.log", _fromDomain, _toDomain));
      }

      MdObjectStore store = _factory.createObjectStore();

      // Optimize reading of logins. If the login is a person or identity
      // group, the template will bring in the object, otherwise the template
      // subloads for those association.
      // Use a "XMLSelect" because we're only going to modify items with matching
      // domain of the user id.
      String xmlSelect = "<XMLSelect search=\"*[@UserID?'" + encodeXMLAttribute(_fromDomain) + "']\"/>";
      // The source domain is escaped because it is placed inside a single-quoted attribute. Each
      // selected login is still parsed and compared below, so this select only narrows what is
      // read.
      String templateString = xmlSelect
         + "<Templates>"
         + "<Login UserID=''>"
         + "<AssociatedIdentity/>"
         + "</Login>"
         + "<IdentityGroup Name=''/>"
         + "<Person Name=''/>"
         + "</Templates>"
         ;
      
      int options = 8580;
      String objectStoreURI = ""; // this means get the default object store...
      String objectType = "Login";
      List<?> logins = _factory.getOMIUtil().getMetadataObjectsSubset(
            store, objectStoreURI, objectType,
            options, templateString
            );

      Pattern backslashPattern = Pattern.compile(BACKSLASHSTYLE_PATTERN);
      Pattern atSignPattern = Pattern.compile(ATSIGNSTYLE_PATTERN);

      for (Iterator<?> iter = logins.iterator(); iter.hasNext();) {
         Login login = (Login) iter.next();
         String userID = login.getUserID();
         String domain = null;
         String userName = null;
         // there are two supported patterns domain\USERID and USERID@domain
         boolean backslashDomainStyle = false;
         Matcher matcher = backslashPattern.matcher(userID);
         if (matcher.matches()) {
            domain = matcher.group(1);
            userName = matcher.group(2);
            backslashDomainStyle = true;
         } else {
            matcher = atSignPattern.matcher(userID);
            if (!matcher.matches()) {
               // login without a domain is ignored
               continue;
            }
            domain = matcher.group(2);
            userName = matcher.group(1);
         }
         // The domain is compared ignoring case. The user name part is never compared.
         if (!domain.equalsIgnoreCase(_fromDomain)) {
            continue; // different domain
         }
         loginCount++;
         if (_verbose) {
            logLogin(login);
         }
         // The original style is kept. "CORP\jdoe" becomes "NEWCO\jdoe", "jdoe@corp" becomes
         // "jdoe@newco", and an empty target gives "jdoe".
         String newUserID;
         if (noToDomain) {
            newUserID = userName;
         } else if (backslashDomainStyle) {
            newUserID = _toDomain + "\\" + userName;
         } else {
            newUserID = userName + "@" + _toDomain;
         }
         // With noexecute, logins are only counted and logged. No user ID is changed and nothing
         // is committed.
         if (!_noExecute) {
            login.setUserID(newUserID);
         }
      }

      if (loginCount == 0) {
         _logger.info(RB.getStringResource("ChangeLoginDomain.NoMatchingDomains.txt"));
      } else if (_noExecute) {
         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.FoundLogins.fmt.txt", new Integer(loginCount)));
      } else {
         // Changes are held in the store and written once, after the loop. Nothing is written when
         // no login matched.
         store.updatedMetadataAll(); // commit changes to repository
         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.UpdatedLogins.fmt.txt", new Integer(loginCount)));
      }
   }

   /**
    * @param login The login to log, with its associated identity if any.
    * 
    * @throws MdException from metadata
    * @throws RemoteException from metadata
    */
   private void logLogin(Login login) throws MdException, RemoteException {
      // A login with no identity, or with an identity of another type, is logged without a name.
      Identity identity = login.getAssociatedIdentity();
      if (identity instanceof Person) {
         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.FoundUserLogin.fmt.txt", login.getUserID(), login.getId(), identity.getName()));
      } else if (identity instanceof IdentityGroup) {
         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.FoundGroupLogin.fmt.txt", login.getUserID(), login.getId(), identity.getName()));
      } else {
         _logger.info(Message.format(RB.getResources(), "ChangeLoginDomain.FoundLogin.fmt.txt", login.getUserID(), login.getId()));
      }
   }

   protected class Options extends BatchDriverOptions {
      private static final long serialVersionUID = 1L;

      public Options() {
         Option option = new Option(OPTION_NOEXECUTE, RB.getStringResource("ChangeLoginDomain.Noexecute.Desc.txt"));
         addOption(option);
         option = new Option(OPTION_LIST, RB.getStringResource("ChangeLoginDomain.List.Desc.txt"));
         addOption(option);
         option = new Option(OPTION_VERBOSE, RB.getStringResource("ChangeLoginDomain.Verbose.Desc.txt"));
         addOption(option);
      }
   }

   @Override
   protected void parse(String[] argv) throws ParseException, MissingOptionException {
      _options = new Options();
      super.parse(argv);
      if (_help) {
         return;
      }

      // Parse command-line options unique to this driver...
      _listDomains = _commandLine.hasOption(OPTION_LIST);
      _noExecute = _commandLine.hasOption(OPTION_NOEXECUTE);
      _verbose = _commandLine.hasOption(OPTION_VERBOSE);
      String[] remainingArgs = _commandLine.getArgs();
      // Listing takes no arguments. Otherwise exactly two are required, the source domain and the
      // target domain, and the target may be an empty string to remove the domain.
      if (_listDomains) {
         if (remainingArgs.length > 0) {
            throw new ParseException(RB.getStringResource("ChangeLoginDomain.NoArgumentsWithList.txt"));
         }
      } else {
         if (remainingArgs.length != 2) {
            if (remainingArgs.length > 2) {
               throw new ParseException(RB.getStringResource("ChangeLoginDomain.TooManyArguments.txt"));
            } else {
               throw new ParseException(RB.getStringResource("ChangeLoginDomain.MissingArguments.txt"));
            }
         }
         _fromDomain = remainingArgs[0];
         _toDomain = remainingArgs[1];
      }
   }

   /**
    * Main entry method.
    * 
    * @param argv The command-line arguments.
    */
   public static void main(String[] argv) {
      Thread.setDefaultUncaughtExceptionHandler(new UncaughtRuntimeExceptionHandler(true, ERROR));

      ChangeLoginDomain batch = new ChangeLoginDomain();
      int rc = SUCCESS;
      try {
         batch.parse(argv);
         if (batch._help) {
            HelpFormatter help = new HelpFormatter();
            help.printHelp(/* width= */80, getUsage(help), RB.getStringResource("ChangeLoginDomain.Options.txt"), batch._options, /* header= */null);
            return;
         }

         rc = batch.execute();
         System.out.println(RB.getStringResource("ChangeLoginDomain.Complete.txt"));
      }

      catch (ParseException e) {
         // A syntax error prints its message to stderr and sets 8 without running the job.
         System.err.println(RB.getStringResource("ChangeLoginDomain.InvalidSyntax.log"));
         System.err.println(e.getLocalizedMessage());
         rc = ERROR;
      }

      catch (Exception e) {
         String msg = Message.format(RB.getResources(), "ChangeLoginDomain.Failed.fmt.txt", e.getLocalizedMessage());
         System.err.println(msg);
         rc = ERROR;
      }

      finally {
         if (batch != null) {
            // The driver's accumulated code is ORed in, so the 8 set in execute shows in the exit
            // status even when the exception is caught here.
            rc |= batch.getReturnCode();
            String logFileName = batch.getLogFileName();
            if (logFileName != null) {
               System.out.println(Message.format(RB.getResources(), "ChangeLoginDomain.ViewLog.fmt.txt", logFileName));
            }
         }
      }

      System.exit(rc);
   }

   private static String getUsage(HelpFormatter help) {
      String NEW_LINE = help.getNewLine();
      StringBuffer usage = new StringBuffer();
      usage.append(RB.getStringResource("ChangeLoginDomain.HelpUsage.txt"));
      usage.append(NEW_LINE).append(NEW_LINE);
      usage.append(RB.getStringResource("ChangeLoginDomain.HelpUsage2.txt"));
      return (usage.toString());
   }

   private String encodeXMLAttribute(String attr) {
      StringBuffer encodedAttr = new StringBuffer();
      // Escapes only ', ", < and &, and passes every other character through. For example,
      // "O'Neil&Co" becomes "O&apos;Neil&amp;Co".
      for (int i = 0; i < attr.length(); i++) {
         char c = attr.charAt(i);
         if (c == '\'') {
            encodedAttr.append("&apos;");
         }
         else if (c == '"') {
            encodedAttr.append("&quot;");
         }
         else if (c == '<') {
            encodedAttr.append("&lt;");
         }
         else if (c == '&') {
            encodedAttr.append("&amp;");
         }
         else {
            encodedAttr.append(c);
         }
      }
      return encodedAttr.toString();
   }         

}
