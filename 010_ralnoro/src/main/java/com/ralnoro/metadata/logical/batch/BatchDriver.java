package com.ralnoro.metadata.logical.batch;

import com.ralnoro.codepolicy.SASScopeExtension;
import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.FactoryConfiguration;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.SecurityContext;
import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdFactoryImpl;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.deployment.CorePlatformServices;
import com.ralnoro.services.deployment.MetadataSourceFactory;
import com.ralnoro.services.deployment.MetadataSourceInterface;
import com.ralnoro.services.deployment.PlatformServicesConfiguration;
import com.ralnoro.services.information.InformationServiceInterface;
import com.ralnoro.services.information.MetadataServerInterface;
import com.ralnoro.services.information.OMIServer;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.security.ConnectionProfile;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.services.user.UserInitializationException;
import com.ralnoro.services.user.UserServiceInterface;
import com.ralnoro.text.Message;
import com.ralnoro.workspace.Workspace;
import com.ralnoro.workspace.WorkspaceFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * A base class for building batch programs that need to connect to the SAS
 * Metadata Server.
 *
 */
@SASScopeExtension("sas")
public abstract class BatchDriver
{
   /**
    * Type dictionary keys containing this character are qualified sub-type names. addSubTypes
    * skips them as parents, and getSubTypes collects only them.
    */
   private static final char SUBTYPE_SEPARATOR = '.';
   
   /**
    * {@link #getReturnCode()}'s code when the program completes successfully.
    */
   public static final int SUCCESS = 0;

   /**
    * {@link #getReturnCode()}'s code when the program completes with at least
    * one warning.
    */
   public static final int WARNING = 4;

   /**
    * {@link #getReturnCode()}'s code when the program completes with at least
    * one error.
    */
   public static final int ERROR = 8;

   /**
    * The utility command-line options. This value must be set to a non-null
    * value before {@link #parse(String[])} is called.
    */
   protected BatchDriverOptions _options;
   
   /**
    * The command-line object that is used to store all user input. This value is
    * null until {@link #parse(String[])} has been called.  Derived classes may
    * use {@link CommandLine#hasOption(String)} and
    * {@link CommandLine#getOptionValue(String)} to query command-line options.
    */
   protected CommandLine _commandLine;
   
   /**
    * This value is set to <code>true</code> if the help option (-? or --help) is
    * specified on the command line, or if no arguments are given.
    */
   protected boolean _help = false;

   /**
    * The {@link BatchDriver} object that invoked this object. This value is
    * null if this object was not invoked by another {@link BatchDriver} object.
    */
   protected BatchDriver _parent = null;

   /**
    * The session that is used to access the Metadata Server. This value is null
    * until {@link #initialize()} is called. If this object was initialized by a
    * parent {@link BatchDriver} object, this value is a reference to {@link
    * #_parent}._session.
    */
   protected SessionContextInterface _session;

   /**
    * An interface of the SAS Metadata Server. This value is null until
    * {@link #initialize()} is called. If this object was initialized by a
    * parent {@link BatchDriver} object, this value is a reference to
    * {@link #_parent}._server.
    */
   protected ServerInterface _server;

   /**
    * The identity and authentication credentials of the user who
    * is logged on to a SAS Metadata Server.  This value is null until
    * {@link #initialize()} is called. If this object was initialized by a
    * parent {@link BatchDriver} object, this value is a reference to {@link
    * #_parent}._user.
    */
   protected UserContextInterface _user;

   /**
    * The object that is used to communicate with a SAS Metadata Repository.
    * This value is null until {@link #initialize()} is called. If this object
    * was initialized by a parent {@link BatchDriver} object, this value is a
    * reference to {@link #_parent}._factory.
    */
   protected MdFactory _factory;

   /**
    * This value is set to <code>true</code> if this object started its own
    * SAS Platform Services deployment.
    */
   protected boolean _privateServicesDeployment;

   /**
    * This value is set to <code>true</code> if the Remote Services server is
    * used to obtain identity to SAS Platform Services.
    */
   protected boolean _remoteServicesDeployment = false;

   /**
    * A list of the metadata object types that the user may choose to use as
    * filters. This value is set by calling {@link #setSupportedTypes(List)}.
    */
   protected List<String> _supportedTypes;

   /**
    * The name of the utility that is built using this object. This value
    * defaults to the simple name of this object's class.
    */
   protected String _utilityName = this.getClass().getSimpleName();
   
   /**
    * The context name for log messages at this object's context level (that is,
    * messages that do not originate from a derived class or the methods of this
    * class).
    *
    * <p>This value is initialized to the name of the package that
    * contains this object's class. It may be changed by calling {@link
    * #setLogContextName(String)}.
    */
   protected String _logContextName = this.getClass().getPackage().getName();

   /**
    * A LOG4J log that is used to record all of the messages that are written to
    * the console. This is the log for this object's context level, and messages
    * that originate from this object's overloaded methods should be logged
    * through this object. This value is null until {@link #initialize()} is
    * called.
    */
   protected Logger _logger;
   
   /**
    * A prefix for the log file name. By default, the log file name is derived
    * from the value of {@link #_utilityName}.
    */
   protected String _logFilePrefix;
   
   /**
    * The name of the log file. This value is set if logging to a file has been
    * initialized.
    */
   protected String _logFileName;
   
   /**
    * The value of the command-line option that specifies the log destination.
    * This value may be a specific file or a directory. If this value is null,
    * a log file is created in the default log directory.
    *
    * <p>This value is not used for derived classes that are sub-utilities of
    * this object.
    */
   protected String _logFileOption; 

   /**
    * This value is set to <code>true</code> if logging to a file is disabled.
    * This value is set to <code>true</code> if the -nolog option is specified.
    * This value may also be set to true if the output log
    * directory cannot be created.  Log messages are recorded to the console, if
    * it is available, even if this value is set to <code>true</code>.
    *
    * <p>This value is not used for derived classes that are sub-utilities of
    * this object.
    */
   protected boolean _logFileDisabled = false;

   /**
    * This value is set to <code>true</code> if the -debug option is specified on
    * the utility's command line.  The value affects the 'level' attribute of
    * the LOG4J log that is used to record all of the messages that are written
    * to the console.  If this value is <code>true</code>, more detailed
    * messages are written to the log. Also, a timestamp is added to each
    * message line.
    *
    * <p>This value is not used for derived classes that are sub-utilities of
    * this object.
    */
   protected boolean _debug = false;
   
   /**
    * This value is set to <code>true</code> if a timestamp is
    * added to each message line.
    *
    * <p>This value is not used for derived classes that are sub-utilities of
    * this object.
    */
   protected boolean _logTimestamps = false;

   /**
    * A LOG4J appender, an output destination to which log messages can be
    * written.  There are message-specific loggers for this object's code, which
    * may add this appender in order to write messages to an output file.  This
    * value is null if {@link #_logFileDisabled} is set to <code>true</code>.
    */
   protected Appender _logFileAppender = null;
   
   /**
    * A list of loggers within this object's context that have been set
    * up to write messages to the configured log file. 
    */
   protected List<Logger> _loggersWithLogFileAppender = null;

   /**
    * The return code of this utility, which is set to {@link #SUCCESS}
    * when a utility completes its task successfully.
    */
   protected int _rc = SUCCESS;
   
   /**
    * A reference to the security context object that will be used to process
    * security within a batch program.
    *
    * @deprecated user-written code should not call methods of this object
    * directly
    */
   @Deprecated
   protected SecurityContext _securityContext = new SecurityContext();

   /**
    * This value is set to <code>false</code> if the logical types will be
    * initialized by external code.
    */
   private boolean _initializeLogicalTypes = true;

   /**
    * This value is set to <code>true</code> if a timestamp is appended to the
    * log file name.
    *
    * <p>This value is not used for derived classes that are sub-utilities of
    * this object.
    */
   private boolean _logFileTimestamp = true;
   
   /**
    * This value is set to <code>true</code> if new log entries should be
    * appended to an existing log file.  The default value is <code>true</code>.
    */
   private boolean _appendToLogFile = true;

   /**
    * An output destination to which log messages can be written. The LOG4J
    * loggers within this object's context are set up to write messages to
    * this appender, in addition to the log file if one is configured.
    */
   private ConsoleAppender _consoleAppender;
   
   /**
    * A list of loggers within this object's context that have been set
    * up to write messages to the console. 
    */
   private List<Logger> _loggersWithConsoleAppender;
   
   /**
    * The name of the connection profile that is used to obtain the connection
    * material that is used during the login to SAS Platform Services.
    */
   private String _profile = null;

   /**
    * The host name or IP address of the SAS Metadata Server.
    */
   private String _host = null;

   /**
    * The port number of the SAS Metadata Server.
    */
   private String _port = null;

   /**
    * The userid used for the login.
    */
   private String _userid = null;

   /**
    * The password for {@link #_userid}.
    */
   private String _password = null;

   /**
    * The authentication domain name.
    */
   private String _domain = null;

   /**
    * The connection profile for the current connection.
    */
   private ConnectionProfile _connectionProfile = null;


   /**
    * Sets the name of the context that is used for this utility's
    * loggers and messages. The value that is specified in this method is used
    * for this object's log context, not for sub-utility contexts.
    * @param contextName the name of the context for this object's
    * loggers and messages.
    */
   protected void setLogContextName(String contextName)
   {
      _logContextName = contextName;
   }  
   
   /**
    * Sets a file name prefix for the log file. For example, if the prefix is
    * "myTool", the file name will be derived from of that prefix.
    *
    * <p>If {@link #setLogFile(String)} is called with a specific output log file, 
    * this method should <i>not</i> be called at all.
    *
    * @param filePrefix the prefix of the log file name.
    * @throws IllegalStateException if the log has already been created.
    */
   protected void setLogFilePrefix(String filePrefix)
   {
      // _logFileName is set when makeLogFileAppender picks a name. After that the appender already
      // exists, so a new prefix would have no effect.
      if (_logFileName != null)
         throw new IllegalStateException("Log options may not be set after the log has been created.");

      _logFilePrefix = filePrefix;
   }
   
   /**
    * Sets the property that controls whether a timestamp is added to the log
    * file name, before the file extension.
    *
    * <p>If {@link #setLogFile(String)} is called with a specific output log file, 
    * this method should <i>not</i> be called at all.
    *
    * @param logFileTimestamp <code>true</code> if a timestamp should be appended
    * to the log file name.
    * @throws IllegalStateException if the log has already been created.
    */
   protected void setLogFileTimestamp(boolean logFileTimestamp)
   {
      if (_logFileName != null)
         throw new IllegalStateException("Log options may not be set after the log has been created.");
      
      _logFileTimestamp = logFileTimestamp;
   }
   
   /**
    * Sets the output log file or directory for messages received from
    * the utility.
    *
    * @param logFileOrDirectory the output log filename, or the directory in
    * which a log filename will be generated. If this value is null, logging to
    * a file is disabled.
    * @throws IllegalStateException if the log has already been created.
    *
    * @see #setLogFilePrefix(String)
    * @see #setLogFileTimestamp(boolean)
    */
   public void setLogFile(String logFileOrDirectory)
   {
      if (_logFileName != null)
         throw new IllegalStateException("Log options may not be set after the log has been created.");

      _logFileOption = logFileOrDirectory;
      // Passing null disables file logging; any other value enables it.
      _logFileDisabled = (_logFileOption == null);
   }
   
   /**
    * Sets whether new log entries will be appended to an existing log file.
    * @param append <code>true</code> if new entries should be appended.
    */
   protected void setAppendToLogFile(boolean append)
   {
      _appendToLogFile = append;
   }

   /**
    * Sets the connection to the SAS Metadata Server by creating a new
    * connection profile for the given host and port.
    *
    * @param host the name of the host on which the SAS Metadata Server resides.
    * @param port the port number used to connect to the SAS Metadata Server.
    */
   public void setConnection(String host, String port)
   {
      // This replaces any earlier profile, so setCredential and setDomain must be called after it.
      _connectionProfile = ConnectionProfile.newProfile(host, port);
   }

   /**
    * Use an existing session to communicate with the SAS Metadata Repository.
    * @param session the session context that will be used to connect to the
    *  SAS Metadata Server.
    * @throws ServiceException if an error occurs during the creation of the
    * object that allows a client program to communicate with the SAS Metadata
    * Repository.
    */
   public void setConnection(SessionContextInterface session)
      throws ServiceException, RemoteException
   {
      _session = session;
      _user = session.getUserContext();
      _server = _user.getAuthServer();

      if (_server instanceof OMIServer)
      {
         // The factory is taken only from an OMIServer. With any other server, _factory keeps its
         // previous value.
         _factory = ((OMIServer)_server).getMdFactory();
      }
   }

   /**
    * Sets the connection profile that is used to obtain the connection
    * material that is used during the login to SAS Platform Services.
    *
    * @param profile the resource name or file name of the connection profile.
    *
    * @throws FileNotFoundException If the profile name matches no resource or
    * file that can be loaded from.
    * @throws IOException if an I/O error occurs.
    */
   public void setConnectionProfile(String profile)
      throws IOException
   {
      _connectionProfile = ConnectionProfile.loadProfile(profile);
   }

   /**
    * Sets an authentication credential (user name and password) for a
    * login to SAS Platform Services.
    *
    * <p>Only call this method for a connection that is made using a profile.
    *
    * <p>Note that, if this method is called when a profile has not been
    * initialized, an {@link IllegalStateException} will be thrown.
    *
    * @param user the user name of the credential.
    * @param password the password of the credential.
    * @throws IllegalStateException if a profile has not been initialized.
    */
   public void setCredential(String user, String password)
   {
      // A profile must exist first, from setConnection(host, port) or setConnectionProfile,
      // because the credential is stored in it.
      if (_connectionProfile != null)
      {
         _connectionProfile.setProperty("userid", user);
         _connectionProfile.setProperty("password", password);
      }
      else
      {
         throw new IllegalStateException("Connection profile has not been initialized.");
      }
   }
   
   /**
    * Sets the value of the -debug option.
    * @param debug <code>true</code> if the -debug option is specified.
    */
   public void setDebug(boolean debug)
   {
      // Debug also turns on message timestamps. This only changes the log pattern if it is called
      // before the loggers are initialized.
      _debug = debug;      
      _logTimestamps = debug;
      
      // Only the top-level utility's logger level is changed here.
      if (_logger != null && _parent == null)
      {
        if (debug)
        {
           _logger.setLevel(Level.DEBUG);
        }
        else
        {
           _logger.setLevel(Level.INFO);
        }
      }
   }
   
   /**
    * Sets the domain that is used by the connection profile to obtain the
    * connection material that is used during the login to SAS Platform
    * Services.
    *
    * <p>Only call this method for a connection that is made using a connection
    * profile.
    *
    * <p>Note that, if this method is called when a connection profile has not
    * been initialized, an {@link IllegalStateException} will be thrown.
    *
    * @param domain the domain for the connection profile.
    * 
    * @throws IllegalStateException if a connection profile has not been
    * initialized.
    */
   public void setDomain(String domain)
   {
      if (_connectionProfile != null)
      {
         _connectionProfile.setProperty("authenticationdomain", domain);
      }
      else
      {
         throw new IllegalStateException("Connection profile has not been initialized.");
      }
   }

   /**
    * This method is invoked during the {@link #initialize()} processing. If it
    * returns <code>true</code>, the logical type dictionary is initialized
    * during {@link #connect()}. If it returns <code>false</code>, it is assumed
    * that the logical type dictionary is initialized by external code.
    *
    * @return <code>true</code> if the logical type dictionary should be
    * initialized during the {@link #connect()} operation.
    *
    * @see #setInitializeLogicalTypes(boolean)
    */
   protected boolean getInitializeLogicalTypes()
   {
      return _initializeLogicalTypes;
   }
   
   /**
    * Sets the property that indicates if the logical type dictionary should be
    * initialized during the {@link #connect()} operation. The default value of
    * this property is <code>true</code>
    *
    * <p>Note that this method must be called prior to calling {@link
    * #connect()}.
    *
    * @param initializeLogicalTypes <code>true</code> if the logical type
    * dictionary should be initialized during the {@link #connect()} operation.
    */
   protected void setInitializeLogicalTypes(boolean initializeLogicalTypes)
   {
      _initializeLogicalTypes = initializeLogicalTypes;
   }

   /**
    * Indicates that the service connection objects (such as session context),
    * which are used to access the Metadata Server, should be obtained from
    * another BatchDriver object. This allows a sub-utility to use an active
    * parent connection rather than make another concurrent connection. If this
    * property is set, this object will not attempt to automatically initialize
    * the services connections, the OMI factory, and loggers.
    *
    * @param parent the {@link BatchDriver} object that contains the service
    * connection objects, OMI factory, and loggers to be used by this
    * object.
    */
   public void setParent(BatchDriver parent)
   {
      _parent = parent;
   }
   
   /**
    * Sets a list of the metadata object types that can be chosen for use as
    * filters.
    *
    * @param supportedTypes a list of the metadata object types that can be
    * chosen for use as filters.
    */
   public void setSupportedTypes(List<String> supportedTypes)
   {
      _supportedTypes = supportedTypes;
   }

   /**
    * Parses the utility's command-line options.
    * @param args the string array to parse.
    * @throws ParseException if there are any problems encountered while parsing
    * the command line.
    * @throws MissingOptionException if a required connection option is missing.
    */
   protected void parse(String[] args) throws ParseException, MissingOptionException
   {
      if (_options == null)
         throw new IllegalStateException("Implementation error: BatchDriver options are uninitialized");
      
      // Help is detected before parsing, so "-?" or "--help" as the first argument works without
      // the required connection options. Null or empty args also mean help.
      if (args == null || args.length == 0 || args[0].equalsIgnoreCase("-?") || args[0].equalsIgnoreCase("--help"))
      {
         _help = true;
         return;
      }

      // create the command line parser
      CommandLineParser parser = new GnuParser();

      // parse the command line arguments
      _commandLine = parser.parse(_options, args);

      // This catches a help option given after other arguments, once parsing has succeeded.
      if (_commandLine.hasOption("?"))
      {
         _help = true;
         return;
      }
      
      // A profile takes precedence over host and port, and user and password are optional with it.
      // Otherwise host, port, user and password are all required, and the missing one is reported
      // in that order.
      if (_commandLine.hasOption("profile"))
      {
         _profile = _commandLine.getOptionValue("profile");
         _userid = _commandLine.getOptionValue("user");
         _password = _commandLine.getOptionValue("password");
      }
      else if (_commandLine.hasOption("host"))
      {
        if (_commandLine.hasOption("port"))
        {
           if (_commandLine.hasOption("user") && _commandLine.hasOption("password"))
           {
              _host = _commandLine.getOptionValue("host");
              _port = _commandLine.getOptionValue("port");
              _userid = _commandLine.getOptionValue("user");
              _password = _commandLine.getOptionValue("password");
           }
           else
           {
              // One message covers a missing user, a missing password, or both.
              throw new MissingOptionException(
                                RB.getStringResource("BatchDriver.MissingUserOption.txt"));
           }
        }
        else
        {
           throw new MissingOptionException(
                             RB.getStringResource("BatchDriver.MissingPortOption.txt"));
        }
      }
      else
      {
        throw new MissingOptionException(
                          RB.getStringResource("BatchDriver.MissingHostOption.txt"));
      }
      
      // Domain is an optional connection parameter
      _domain = _commandLine.getOptionValue("domain");      
      
      // examine the log options
      if (_commandLine.hasOption("log"))
      {
         // When both -log and -nolog are given, -log wins.
         setLogFile(_commandLine.getOptionValue("log"));
      }
      else if (_commandLine.hasOption("nolog"))
      {
         setLogFile(null);
      }
      
      // examine the debug option
      _debug = _commandLine.hasOption("debug");
      // Timestamps are only ever turned on here. A value set earlier by setDebug(true) is kept
      // even when -debug is absent.
      if (_debug) _logTimestamps = true;
   }

   /**
    * Gets the logger that is used to record all of the messages that are
    * written to the console.  This is the log for this object's context level,
    * and messages that originate from this object's overloaded methods should
    * be logged through this object.
    *
    * <p>This value is null if {@link #initialize()} has not been called.
    *
    * @return the logger that is used by this object.
    */
   public Logger getLogger()
   {
      return _logger;
   }

   /**
    * Gets the name of the log file that this utility is creating.
    *
    * <p>Be aware that null is returned if no log file is in use.
    *
    * @return the name of the log file that this utility is creating.
    */
   public String getLogFileName()
   {
      return _logFileName;
   }

   /**
    * Gets the return code of this utility, which is set to {@link #SUCCESS}
    * when a utility completes its task successfully.
    *
    * <p>If this utility is called by a calling program, it can check the return
    * code to determine if it executed properly.
    *
    * @return the return code of this utility.
    */
   public int getReturnCode()
   {
      return _rc;
   }

   /**
    * Gets a list of the metadata object types that can be chosen for use as
    * filters.
    *
    * @return a list of the metadata object types that can be chosen for use as
    * filters.
    *
    * @see #setSupportedTypes(List)
    */
   public List<String> getSupportedTypes()
   {
      return _supportedTypes;
   }

   /**
    * Initializes the environment for a utility.
    *
    * @throws ServiceException if the services or the connection cannot be
    * initialized.
    * @throws LogicalTypeException if an error occurs while initializing the
    * Factory with types.
    */
   public void initialize()
      throws ServiceException, LogicalTypeException, RemoteException
   {
      // The parent must have run initialize() first, otherwise nulls are copied. _logger is the
      // parent's object. _privateServicesDeployment stays false, so this object never shuts down
      // the parent's services.
      if (_parent != null)
      {
         // Obtain references to the parent utility's objects.
         _session = _parent._session;
         _server = _parent._server;
         _factory = _parent._factory;
         _user = _parent._user;
         _logger = _parent._logger;
      }
      else if (_session == null)
      {
        // Start the services and loggers.
        initializeNoConnection();

        // Connect to the metadata server.
        connect();
      }
      else
      {
        initializeLoggers(false);
        initializeLogicalTypes();
      }
   }
   
   /**
    * Initializes the loggers and, if no factory is available yet, starts the
    * SAS Platform Services without a metadata connection.
    *
    * @throws ServiceException if the services cannot be initialized.
    */
   protected void initializeNoConnection()
      throws ServiceException
   {
      // Stand-alone logging is used only when no factory exists yet. With an existing factory, no
      // services are started and no private deployment is recorded.
      initializeLoggers(_factory == null);

      if (_factory != null)
         return;
      
      // This is set before the services start, so terminate shuts them down even if a later step
      // in this method fails.
      _privateServicesDeployment = true;
      
      // Build the connection profile from the named profile or from the
      // host and port options, then apply the credential and domain.
      if (_connectionProfile == null)
      {
         if (_profile != null)
         {
            try
            {
               setConnectionProfile(_profile);
            }
            catch (FileNotFoundException e)
            {
               throw new ServiceException(e, Message.format(RB.getResources(),
                                          "BatchDriver.ProfileNotFound.fmt.txt",
                                          _profile));
            }
            catch (IOException e)
            {
               throw new ServiceException(e, Message.format(RB.getResources(),
                                          "BatchDriver.ProfileLoadError.fmt.txt",
                                          _profile));
            }
            // With a named profile, the user and domain from the command line only override the
            // profile's values when they were given.
            if (_userid != null)
            {
              setCredential(_userid, _password);
            }
            if (_domain != null)
            {
              setDomain(_domain);
            }
         }
         else
         {
            // On this path parse has already required user and password along with host and port,
            // so the credential is always applied.
            setConnection(_host, _port);
            setCredential(_userid, _password);
            // Domain is null by default
            if (_domain != null)
            {
              setDomain(_domain);
            }
          }
      }
      
      // Set the environment from the connection profile.
      CorePlatformServices.setEnvironment(_connectionProfile.getEnvironment());

      // Establish the level of service that will be deployed.
      if (_remoteServicesDeployment)
      {
         // The Remote Services metadata source is built from the profile's host, port, user and
         // password. Any changes to the profile must therefore be made before this point.
         Properties prop = new Properties();
         prop.setProperty("omr_host",
                          _connectionProfile.getProperty("host"));
         prop.setProperty("omr_port",
                          _connectionProfile.getProperty("port"));
         prop.setProperty("omr_user",
                          _connectionProfile.getProperty("userid"));
         prop.setProperty("omr_password",
                          _connectionProfile.getProperty("password"));
         prop.setProperty("software_component",
                          "Remote Services");
         prop.setProperty("deployment_group_1",
                          "Core");


         // If remote services will be used for services with a
         // remote deployment, set the services configuration.
         CorePlatformServices.setServicesConfiguration(
                                                       new PlatformServicesConfiguration(
                                                                                         null,
                                                                                         new MetadataSourceInterface[]
                                                                                         {
                                                                                            MetadataSourceFactory.newMetadataSource(prop)
                                                                                         }));
         CorePlatformServices.startServices();
      }

      // Otherwise, start the local services in isolated mode.
      else
      {
         CorePlatformServices.startLocalServices();
         try
         {
            InformationServiceInterface infoService = CorePlatformServices.getInformationService();
            if (infoService != null)
            {
               infoService.setIsolated();
            }
            UserServiceInterface userService = CorePlatformServices.getUserService();
            
            // Group logins are allowed.
            if (userService != null)
            {
               userService.setGroupLoginEnabled(true);
            }
            
         }
         catch (RemoteException e)
         {
            throw new ServiceException(e, "Error in BatchDriver.initializeNoConnection().");
         }
      }
   }
   
   /**
    * Initializes the workspace if one has not been initialized yet.
    *
    * @throws ServiceException
    */
   protected void initializeWorkspace() 
      throws ServiceException
   {
      // Initialize a workspace if one hasn't been initialized
      if (Workspace.getWorkspace() == null)
      {
         try
         {
            // Initialize with -debug if the batch tool has the -debug
            // option specified.
            if (_debug)
            {
               // This must run before the Workspace is constructed so the debug setting applies to
               // it.
               Workspace.processCommandLineArguments(new String[] { "-debug" });
            }

            // Create Workspace
            Workspace wksp = new Workspace(_session);

            // This needs a connected _factory, so it must be called after initialize or connect.
            CMetadata foundationRepos = _factory.getOMIUtil().getFoundationRepository();
            if (foundationRepos != null)
            {
               wksp.setDefaultRepository(foundationRepos);
            }

            // If the workspace does not have an application defaults file,
            // give it a new one.
            if (wksp.getAppDefaultsFile() == null)
            {
               wksp.setAppDefaultsFile(new WorkspaceFile());
            }
         }
         catch (MdException e)
         {
            throw new ServiceException(e);
         }
         catch (RemoteException e)
         {
            throw new ServiceException(e, "Error in BatchDriver.initializeWorkspace().");
         }
      }
   }
   
   /**
    * Establishes a connection with a SAS Metadata Repository directly, without
    * using SAS Platform Services.  User authentication is not performed by
    * this method.
    *
    * <p>Programs that communicate with the repository directly should call
    * {@link #disconnect()} before exiting.
    *
    * @throws ServiceException if an error occurs while connecting to the SAS
    * Metadata Repository.
    */
   protected void connectWithoutServices()
      throws ServiceException
   {
      // A second call, or a call after a factory came from a session, makes no new connection.
      if (_factory != null)
         return;
      
      try
      {
         // Debug and logging start off, with all output sent to System.out. They are switched back
         // on only for -debug.
         _factory = new MdFactoryImpl(false);
         _factory.setDebug(false);

         // Request messages being written to the error stream by the OMA
         // be written to the console instead.
         _factory.getUtil().setOutputStream(System.out);

         // Disable logging and direct log output to the console.
         _factory.setLoggingEnabled(false);
         _factory.getUtil().setLogStream(System.out);

         // In debug mode, turn debug messages and logging back on.
         if (_debug)
         {
            _factory.setDebug(true);
            _factory.setLoggingEnabled(true);
         }

         String host = _connectionProfile.getProperty("host");
         String port = _connectionProfile.getProperty("port");
         
         try
         {
            // A connection failure gets a message naming the host and port. MdException from the
            // factory setup above is reported by the outer handler with its own message.
            _factory.makeOMRConnection(host, port,
                     _connectionProfile.getProperty("userid"), _connectionProfile.getProperty("password"));
         }
         catch (MdException e)
         {
            throw new ServiceException(e, Message.format(RB.getResources(),
                "BatchDriver.MetaConnectionFailed.fmt.txt", host, port));
         }
      }
      catch (MdException e)
      {
         throw new ServiceException(e, RB.getStringResource("BatchDriver.UpgradeInitializationError.txt"));
      }
      catch (RemoteException e)
      {
         throw new ServiceException(e, "Error in BatchDriver.connectWithoutServices().");
      }
   }
   
   /**
    * Establishes a connection to the SAS Metadata Server.  The user must be
    * authenticated if security is installed on the Metadata Server.
    *
    * <p>The {@link #disconnect()} method must be called to disconnect from the
    * repository before exiting.
    *
    * @throws ServiceException if an error occurs obtaining or creating services
    * in any part of this task.
    */
   protected void connect()
      throws ServiceException, LogicalTypeException
   {
      try
      {
        // A session means the connection was already made, for example by setConnection(session)
        // or an earlier connect. Only the logical types still need setting up.
        if (_session != null)
        {
           // We have a session object, so the Metadata Server connection attempt
           // already has been made.
           initializeLogicalTypes();
           return;
        }

         // Checks that the user service can be found.
         UserServiceInterface userService = CorePlatformServices.getUserService();
         if (userService == null)
         {
            throw new ServiceException(RB.getStringResource("BatchDriver.InitError.NoUser.txt"));
         }
         
         // Attempts to authenticate the user, catching the exception in case the
         // authentication fails (a null user context will not produce usable
         // results).
         _user = null;
         try
         {
            String userName = _connectionProfile.getProperty("userid");
            // A null or empty userid logs in without a name or password. The profile's domain is
            // not used in that case.
            if (userName == null || userName.length() == 0)
            {
               _user = userService.newUser(null, null);
            }
            else
            {
               String domain;
               if (_remoteServicesDeployment)
               {
                  // Remote Services logins use the DefaultAuth domain.
                  domain = "DefaultAuth";
               }
               else
               {
                  // Use the domain from the connection profile.
                  domain = _connectionProfile.getDomain();
               }
               _user = userService.newUser(_connectionProfile.getProperty("userid"), 
                                           _connectionProfile.getProperty("password"),
                                           domain);
            }
         }
         catch (UserInitializationException e)
         {
            // A failed initialization can still return a usable user context, and that context is
            // kept. The individual causes are printed only with -debug. A null context is rejected
            // just below.
            _user = e.getUser();
            if (_debug)
            {
               Exception[] exceptions = e.getExceptions();
               for (int i = 0; i < exceptions.length; i++)
               {
                  Exception exception = exceptions[i];
                  exception.printStackTrace(System.out);
               }
            }
         }
         
         // If the user object isn't usable, then the service cannot continue.
         if (_user == null)
         {
            throw new ServiceException(RB.getStringResource("BatchDriver.InitError.NoUser.txt"));
         }

         // Obtain a session object, which is used in place of the metadata connection.
         _session = CorePlatformServices.getSessionService().newSessionContext(_user);

         // Obtain a SAS Metadata Server connection.
         _server = _user.getAuthServer();

         if (_server == null)
         {
            throw new ServiceException(
                                RB.getStringResource("BatchDriver.InitError.NoServer.txt"));
         }

         // For any other server type _factory keeps its earlier value, which may be null.
         if (_server instanceof OMIServer)
         {
            _factory = ((OMIServer)_server).getMdFactory();
            if (_factory == null)
            {
               throw new ServiceException(
                                   RB.getStringResource("BatchDriver.InitError.NoFactory.txt"));
            }
         }

         this.initializeLogicalTypes();
      }
      catch (RemoteException e)
      {
         throw new ServiceException(e);
      }
   }
   
   /**
    * Disconnects from the SAS Metadata Server and from the SAS Platform
    * Services.
    *
    * @throws ServiceException if an error occurs while logging off from the
    * SAS Platform Services.
    */
   protected void disconnect()
      throws ServiceException
   {
      // Only a deployment started by this object is torn down. A session takes precedence over a
      // direct factory connection, and a factory made with connectWithoutServices is closed only
      // when no session exists.
      if (_privateServicesDeployment)
      {
         try
         {
            if (_session != null)
            {
               try
               {
                  UserServiceInterface userService = CorePlatformServices.getUserService();
                  if (userService != null)
                  {
                     // The user context is removed from the user service before its session is
                     // destroyed.
                     userService.removeUser(_session.getUserContext());
                  }
                  _session.destroy();
               }
               finally
               {
                        // The reference is cleared even when removal or destroy throws, so a
                        // second call does not retry the teardown.
                        _session = null;
               }
            }
            else if (_factory != null)
            {
               try
               {
                  _factory.closeOMRConnection();
                  _factory.dispose();
               }
               finally
               {
                  _factory = null;
               }
            }
         }
         catch (RemoteException e)
         {
            throw new ServiceException(e, "Error in BatchDriver.disconnect().");
         }
      }
   }
   
   /**
    * Initializes the loggers to be used by this utility.
    *
    * @param standAloneMode <code>true</code> when a connection to the SAS
    * Metadata Server is not available.
    */
   private void initializeLoggers(boolean standAloneMode)
   {
      // If initializeLoggers() has already been called, return.
      if (_logger != null)
      {
         // Because of this early return, the pattern, levels and file appender are fixed by the
         // first call. Later changes to _debug or the log file options do not alter them.
         return;
      }

      // With timestamps on, the pattern is the time prefix, one space, then the normal or debug
      // pattern. Without timestamps it is just the normal or debug pattern.
      String pattern = "";
      if (_logTimestamps)
      {
         pattern = RB.getStringResource("BatchDriver.LogPatternTimePrefix.txt") + " ";
      }
      
      if (_debug)
      {
         // Use the more detailed debug pattern.
         pattern += RB.getStringResource("BatchDriver.LogPatternDebug.txt");
      }
      else
      {
         pattern += RB.getStringResource("BatchDriver.LogPattern.txt");
      }

      Layout layout = new PatternLayout(pattern);

      // In stand-alone mode, silence the root logger and give it a console
      // appender.
      if (standAloneMode)
      {
        // In stand-alone mode the root logger is turned off. Only the contexts configured below,
        // which do not forward to the root, produce output.
        Logger root = Logger.getRootLogger();
        root.setLevel(Level.OFF);
        Appender rootConsole = new ConsoleAppender(layout);
        rootConsole.setName("A1");
        root.addAppender(rootConsole); 
      }

      // Establish the console appender used by this utility's loggers.
      _consoleAppender = new ConsoleAppender(layout);
      _consoleAppender.setName("SASConsoleAppender");
      
      // Initialize a file appender if there is a file name to use.
      makeLogFileAppender(layout);
      
      // Set up the list of "known" logging contexts.
      List<DefaultLoggingContext> contexts = getDefaultLoggingContexts();
      if (contexts != null)
      {
         for (DefaultLoggingContext context : contexts)
         {
            String name = context.getContextName();
            // With the default list, "com.ralnoro" runs at WARN normally and DEBUG with -debug.
            // "com.ralnoro.deployment" and "com.ralnoro.iom" stay at WARN in both modes.
            Level level = (_debug) ? context.getDebugLevel() : context.getDefaultLevel();
            setLoggerAttributes(name, level, _consoleAppender, _logFileAppender);
         }
      }


      if (_logContextName != null)
      {
         _logger = setLoggerAttributes(_logContextName,
                                       (_debug) ? Level.DEBUG : Level.INFO,
                                       _consoleAppender, _logFileAppender);
      }
   }
   
   /**
    * Closes the console and file appenders by removing them as output
    * destinations to all loggers for this utility.
    */
   private void terminateLoggers()
   {
      if (_logFileAppender != null)
      {
         if (_loggersWithLogFileAppender != null)
         {
            for (Logger logger : _loggersWithLogFileAppender)
            {
               logger.removeAppender(_logFileAppender);
            }
            _logFileAppender.close();
         }
      }
      
      if (_consoleAppender != null)
      {
         if (_loggersWithConsoleAppender != null)
         {
            Iterator<Logger> iter = _loggersWithConsoleAppender.iterator();
            while (iter.hasNext())
            {
               Logger logger = iter.next();
               logger.removeAppender(_consoleAppender);
            }
            _consoleAppender.close();
         }
      }
      _logger = null;
   }
   
   /**
    * Initializes the loggers that use file output.
    * @param layout the message layout to be used.
    */
   protected void makeLogFileAppender(Layout layout)
   {
      _logFileAppender = null;
      
      // Initialize a file appender if there is a file name to use.
      if (_logFileDisabled)
         return;
      
      try
      {
         String logDirectory = null;
         // This is reset so the name is non-null only once a name has actually been chosen. The
         // setters that reject changes after the log exists test exactly this field.
         _logFileName = null;
         
         // Set up the log file name.
         if (_logFileOption == null)
         {
            // Use the default log directory; disable file logging if it
            // cannot be created.
            logDirectory = getDefaultLogDirectory(null, null);
            // If the default directory cannot be created, file logging is switched off for the
            // rest of the run. Console logging continues.
            if (logDirectory == null)
            {
               _logFileDisabled = true;
               return;
            }
         }
         else
         {
            File testLogFile = new File(_logFileOption);
            // Only an existing directory is treated as a directory. Any other value, including a
            // path that does not exist yet, is used as the log file name as given, and no prefix
            // or timestamp is applied.
            if (testLogFile.isDirectory())
            {
               logDirectory = _logFileOption;
            }
            else
            {
               _logFileName = _logFileOption;
            }
         }
 
         if (_logFileName == null)
         {          
             // Adjust the log prefix if it has not been set by a derived class.
            if (_logFilePrefix == null) _logFilePrefix = _utilityName;
             
            // The optional timestamp goes before the extension.
            String fileSep = System.getProperty("file.separator");
            // This avoids a doubled separator when the directory already ends with one. For
            // example, "/logs/" with prefix "MyTool" and no timestamp gives "/logs/MyTool.log",
            // not "/logs//MyTool.log".
            if (logDirectory.endsWith(fileSep))
               fileSep = "";
            String suffix;
            if (_logFileTimestamp)
            {
               // The suffix is an underscore, a two-digit year, then month, day, hour, minute and
               // second, then ".log". Runs started within the same second produce the same name.
               // With append on, they write into one file.
               SimpleDateFormat sdf = new SimpleDateFormat("_yyMMddHHmmss'.log'");
               suffix = sdf.format(new Date());
            }
            else
            {
               suffix = ".log";
            }
            _logFileName = logDirectory + fileSep + _logFilePrefix + suffix;
         }

         // Append to or overwrite an existing file.
         _logFileAppender = 
            new FileAppender(layout, _logFileName, _appendToLogFile);
      }
      catch (IOException  e)
      {
         String msg = Message.format(RB.getResources(),
                       "BatchDriver.LogOpenFailed.fmt.txt", _logFileName);
         _logFileName = null;
         // When called from initializeLoggers on the first pass, _logger is still null because it
         // is assigned after this method returns. So that failure is reported on System.err.
         if (_logger != null)
         {
            _logger.error(msg, e);
         }
         else
         {
            System.err.println(msg);
         }
      }
   }
   
   
   /**
    * Creates a directory in which to put log files for an application. The
    * directory depth depends on what optional arguments are passed.
    *
    * <p>The directory structure is
    * <br>appData/SAS/application/version/Logs, where the application and
    * version levels are included only if they are not null.
    *
    * @param application the name of the base directory
    * @param version the name of the version directory
    *
    * @return the name of the default directory in which log files can be stored,
    * or <code>null</code> if a suitable directory cannot be created or found.
    */
   public static String getDefaultLogDirectory(String application, String version)
   {
      // Set the default log file name to something in the expected path.
      String appData = Workspace.getAppDataPath();

      // The directory is <app_data>\SAS\application\version\Logs.
      String separator = System.getProperty("file.separator");
      // For example, with application "MyApp" and version "1.0" this builds
      // appData/SAS/MyApp/1.0/Logs. With both null it builds appData/SAS/Logs.
      StringBuffer dirPath = new StringBuffer();
      dirPath.append(appData).append(separator).append("SAS");
      if (application != null)
      {
        dirPath.append(separator).append(application);
      }
      if (version != null)
      {
        dirPath.append(separator).append(version);
      }
      dirPath.append(separator).append("Logs");                                                          
      
      // Ensure that the log directory exists. If there is a failure,
      // display a message and leave the path unset.
      File dirFile = new File(dirPath.toString());
      // A path that already exists is returned whether or not it is a directory.
      if (dirFile != null && !dirFile.exists())
      {
         if (!dirFile.mkdirs())
         {
            // The directory could not be created, so return null.
            System.err.println(Message.format(RB.getResources(),
                                              "BatchDriver.UnableToCreateLogDir.fmt.txt",
                                              dirPath.toString()));
            dirPath = null;
         }
      }
      return (dirPath != null) ? dirPath.toString() : null;
   }
   
   /**
    * Returns a list of default log configuration entries to be included
    * in the console and file logs.  The contexts are intended to be used to
    * obtain a greater level of detail about particular log messages for the
    * services framework.
    * @return a list of default log configuration entries to be included
    * in the console and file logs.  The contexts are intended to be used to
    * obtain a greater level of detail about particular log messages for the
    * services framework.
    */
   protected List<DefaultLoggingContext> getDefaultLoggingContexts()
   {
      // A new list is built on each call. Overrides can extend or replace it, and null skips the
      // framework contexts.
      List<DefaultLoggingContext> loggingContexts = new ArrayList<DefaultLoggingContext>();
         
      loggingContexts.add(new DefaultLoggingContext("com.ralnoro",
                                                   Level.WARN, Level.DEBUG));

      loggingContexts.add(new DefaultLoggingContext("com.ralnoro.services",
                                                   Level.WARN, Level.DEBUG));

      loggingContexts.add(new DefaultLoggingContext("com.ralnoro.services.deployment",
                                                   Level.WARN, Level.WARN));

      loggingContexts.add(new DefaultLoggingContext("com.ralnoro.iom",
                                                   Level.WARN, Level.WARN));
      return loggingContexts;
   }
   
   /**
    * Sets the fields associated with a log context and records the logger in
    * the lists of loggers that use the console and file appenders.
    * @param name the full context name of the context that needs to be
    * initialized.
    * @param level the level to be used for the logger.
    * @param consoleAppender the appender for console log messages.
    * @param fileAppender the appender for file log messages.
    * @return the logger for the context.
    */
   private Logger setLoggerAttributes(String name, Level level,
                                      ConsoleAppender consoleAppender,
                                      Appender fileAppender)
   {
      // Every logger is recorded in both lists even when an appender is null, so terminateLoggers
      // visits the same loggers for both appenders.
      Logger logger = Logger.getLogger(name);
      if (logger != null)
      {
         logger.setLevel(level);

         // Add an appropriate handler.
         logger.setAdditivity(false);
         if (consoleAppender != null)
         {
            logger.addAppender(consoleAppender);
         }
         if (fileAppender != null)
         {
            logger.addAppender(fileAppender);
         }

         if (_loggersWithLogFileAppender == null)
         {
            _loggersWithLogFileAppender = new ArrayList<Logger>();
         }
         _loggersWithLogFileAppender.add(logger);
         if (_loggersWithConsoleAppender == null)
         {
            _loggersWithConsoleAppender = new ArrayList<Logger>();
         }
         _loggersWithConsoleAppender.add(logger);
      }
      return logger;
   }
   
   /**
    * Sets up the object for processing within logical types.
    * If the logical type dictionary has not been initialized, it is
    * initialized here.
    * @throws LogicalTypeException if an error occurs during the initialization
    * of the logical type factory.
    */
   private void initializeLogicalTypes()
      throws LogicalTypeException, RemoteException, ServiceException
   {
      if (!_initializeLogicalTypes)
      {
         return;
      }

      Factory factory = Factory.getInstance();

      // If the logical types have not been initialized yet, configure the
      // logical types now.
      if (!factory.isInitialized())
      {
         // The configuration is restricted to the supported types, if any
         // have been set.
         FactoryConfiguration config = new FactoryConfiguration();
         // The caller's list is extended in place with Folder, RootFolder and the sub-types, so it
         // must accept add(). A null list leaves the public types unrestricted.
         if (_supportedTypes != null)
         {
            // Always make sure a folder can be selected and that a root folder can be selected.
            if (!_supportedTypes.contains("Folder"))
            {
               _supportedTypes.add("Folder");
            }
            if (!_supportedTypes.contains("RootFolder"))
            {
               _supportedTypes.add("RootFolder");
            }
            addSubTypes();
            config.setSupportedPublicTypes(_supportedTypes);
         }
         config.setLoggingService(CorePlatformServices.getLoggingService());
         factory.initialize(config);
         // The connection is handed to the Factory only after initialize(config). validateSetup
         // later checks the MdFactory that this call provides.
         factory.setConnection(_session, _factory);
      }
   }
   
   /**
    * Every unqualified key of the server's type dictionary is examined, not only the types already
    * in _supportedTypes. So each qualified name that begins with some unqualified key ends up in
    * the list. With no MetadataServerInterface server, nothing is added.
    */
   private void addSubTypes()
      throws ServiceException, RemoteException
   {
      if (_server instanceof MetadataServerInterface)
      {
         Map<String, ?> typesMap = ((MetadataServerInterface)_server).getTypeDictionaryMap();
         Collection<String> keys = typesMap.keySet();
         Iterator<String> iter = keys.iterator();
         while (iter.hasNext())
         {
            String typeName = iter.next();
            // Do not include qualified types.
            if (typeName.indexOf(SUBTYPE_SEPARATOR) < 0)
            {
               List<String> subTypeList = getSubTypes(typesMap, typeName);
               // Add sub-types to supported types list, if the sub-type has not been added yet.
               if (subTypeList != null)
               {
                  Iterator<String> subTypeIter = subTypeList.iterator();
                  while (subTypeIter.hasNext())
                  {
                     String name = subTypeIter.next();
                     if (!_supportedTypes.contains(name))
                     {
                        _supportedTypes.add(name);
                     }
                  }
               }
            }
         }
      }
   }
   
   /**
    * Returns null rather than an empty list when no qualified key starts with typeName, so callers
    * must test for null.
    */
   private List<String> getSubTypes(Map<String, ?> typesMap, String typeName)
   {
      List<String> subTypeList = null;
      Collection<String> allKeys = typesMap.keySet();
      Iterator<String> iter = allKeys.iterator();
      while (iter.hasNext())
      {
         String subTypeName = iter.next();
         // The match is a plain prefix test that does not require the separator right after
         // typeName. With keys "A", "AB" and "AB.c", "AB.c" is collected for both "A" and "AB".
         // The contains check in addSubTypes keeps it from being added twice.
         if (subTypeName.indexOf(SUBTYPE_SEPARATOR) > -1 && subTypeName.startsWith(typeName))
         {
            if (subTypeList == null)
            {
               subTypeList = new ArrayList<String>();
            }
            subTypeList.add(subTypeName);
         }
      }
      return subTypeList;
   }

   /**
    * Verifies that the SAS Platform Services have been activated, that those
    * services have been authenticated, and that a SAS Metadata Server
    * connection has been established.
    *
    * @throws ServiceException if an error occurs during the validation.
    */
   public void validateSetup()
      throws ServiceException
   {
      CorePlatformServices.validateServices();

      // Requires a server interface object even in a stand-alone environment.
      if (_server == null)
      {
         throw new ServiceException(
                             RB.getStringResource("BatchDriver.InitError.NoServer.txt"));
      }
      
      Factory factory = Factory.getInstance();
      // This tests the process-wide Factory. It fails when the logical types were never connected,
      // for example when external initialization was chosen and not done.
      if (factory.getMdFactory() == null)
      {
         throw new ServiceException(
            RB.getStringResource("BatchDriver.InitError.Types.txt"));
      }
   }
   
   /**
    * Terminates the services that have been initialized.
    *
    * @throws ServiceException if an error occurs while disconnecting from SAS
    * Platform Services.
    * @throws RemoteException if a remote error occurs while terminating the
    * SAS Platform Services.
    */
   public void terminate()
      throws ServiceException, RemoteException
   {
      // A sub-utility borrowed the parent's services and logger, so it closes nothing, including
      // loggers.
      if (_parent != null)
      {
         // This object only borrowed the service connection objects from a parent
         // utility.
         return;
      }

      // If there was a private deployment (in other words, if the utility created
      // services as opposed to using services that have already been created by
      // a parent utility), the deployment should be shut down.
      try
      {
         if (_privateServicesDeployment)
         {
           // Disconnect and shut down the services.
            try
            {
               disconnect();
            }
            finally
            {
               // The session or connection is closed before the services it depends on are terminated.
               // The flag reset makes a second terminate skip this block.
               CorePlatformServices.terminateServices();

               // Mark the services as terminated.
               _privateServicesDeployment = false;
            }
         }
      }
      finally
      {
         // Loggers are detached even when the services were not started by this object, and _logger
         // becomes null afterwards.
         terminateLoggers();
      }
   }
   
   /**
    * Records the start of processing at the information level.
    */
   protected void logStart()
   {
      // _logger must be non-null, so this is only valid after initialize.
      _logger.info(Message.format(RB.getResources(),
                   "BatchDriver.Start.fmt.log", _utilityName, new Date()));
   }

   /**
    * Records the host, port, and user information used in the initial
    * Metadata Server connection at the information level.
    */
   protected void logConnectionInfo()
   {
      if (_connectionProfile != null &&
          _connectionProfile.getProperty("host") != null)
      {
         String user = _connectionProfile.getProperty("userid");
         if (user == null || user.length() == 0)
         {
            // Without a profile userid, the local operating-system user name is reported.
            user = System.getProperty("user.name");
         }

         _logger.info(Message.format(RB.getResources(),
                      "BatchDriver.LogConnectionInfo.fmt.txt",
                      _connectionProfile.getProperty("host"),
                      _connectionProfile.getProperty("port"),
                      user));
      }
   }
   
   /**
    * Records the completion of processing on the console, along with the
    * name of the log file, if one was written.
    */
   protected void logCompletion()
   {
      // The completion status is written to System.out.
      if (_rc == SUCCESS)
      {
         System.out.println(Message.format(RB.getResources(),
                            "BatchDriver.Complete.fmt.txt", _utilityName));
      }
      else if (_rc == WARNING)
      {
         System.out.println(Message.format(RB.getResources(),
                            "BatchDriver.CompleteWarning.fmt.txt", _utilityName));
      }
      else
      {
         System.out.println(Message.format(RB.getResources(),
                            "BatchDriver.CompleteError.fmt.txt", _utilityName));
      }

      if (_logFileName != null)
      {
         System.out.println(Message.format(RB.getResources(),
                            "BatchDriver.LogSaved.fmt.txt", _logFileName));
      }
   }   
   
   /**
    * Logs any error messages during program execution.
    * @param t the <code>Throwable</code> object containing the error message
    * that should be logged.
    */
   protected void logException(Throwable t)
   {
      // Any logged exception sets the final return code to ERROR.
      _rc = ERROR;
      // Syntax errors go only to System.err, never to the log file, whether or not a logger
      // exists.
      if (t instanceof ParseException)
      {
         System.err.println(RB.getStringResource("BatchDriver.InvalidSyntax.log"));
         System.err.println(t.getLocalizedMessage());
         return;
      }

      String msg = Message.format(RB.getResources(), "BatchDriver.Failed.fmt.txt",
                                  _utilityName, t.getLocalizedMessage());
      
      if (_logger != null)
      {
         // A stack trace is shown only if the -debug option is specified.
         _logger.error(msg);
         // Only the direct cause's message is shown, not deeper causes.
         if (t.getCause() != null)
         {
            _logger.error(t.getCause().getLocalizedMessage());
         }
         if (_debug)
         {
            for (StackTraceElement trace : t.getStackTrace())
            {
               _logger.error("  at " + trace.toString());
            }     
         }
      }
      else
      {
        System.err.println(msg);
        if (t.getCause() != null)
        {
           System.err.println("  " + t.getCause().getLocalizedMessage());
        }
        if (_debug)
        {
           t.printStackTrace();
        }
      }
   }

   /**
    * Gets a reduced options set containing the options of a utility, minus
    * the excluded ones.
    *
    * @param allOptions the complete options set of a utility.
    * @param optionsToExclude array of options which should be excluded
    * from the reduced options set.
    *
    * @return a reduced options set containing the options that are not
    * excluded, or <code>allOptions</code> if there is nothing to exclude.
    */
   protected static Options getHelpOptions(Options allOptions, String[] optionsToExclude)
   {
      // When there is nothing to exclude, the same Options instance is returned, not a copy.
      if (allOptions == null ||
          optionsToExclude == null ||
          optionsToExclude.length == 0)
         return allOptions;
           
      Options helpOptions = new Options();
      Iterator<?> iter = allOptions.getOptions().iterator();
      while (iter.hasNext())
      {
         Option opt = (Option)iter.next();
         String name = opt.getOpt();
         boolean include = true;
         for (int i = 0, len = optionsToExclude.length; i < len; i++)
         {
            String optionToExclude = optionsToExclude[i];
            // Options are matched by short name, ignoring case.
            if (name.equalsIgnoreCase(optionToExclude))
            {
               include = false;
               break;
            }
         }
         if (include)
         {
            helpOptions.addOption(opt);
         }
      }
      return helpOptions;
   }
   
   /**
    * This class holds the data for a log context that is known to be important
    * in processing within the services framework.  Each context specifies
    * the logging level to use normally and the level to use when debugging
    * was requested by the user.
    */
   protected static class DefaultLoggingContext
   {
      // The name of the logger context.
      String _contextName;
      
      // The default log level for this context in a production system.
      Level _defaultLevel = Level.WARN;
      
      // The default log level to use if debugging was requested.
      Level _debugLevel = Level.INFO;

      /**
       * Initializes the object with only the context name to use the default
       * level of WARN and the log level of INFO if logging is done in debug
       * mode.
       * @param contextName the name of the context for which log attributes are to
       * be initialized.
       */
      public DefaultLoggingContext(String contextName)
      {
         _contextName = contextName;
      }
      
      /**
       * Initializes the object with the context name and a default log
       * level that will be used when logging is not done in debug mode.
       * @param contextName the name of the context for which log attributes are to
       * be initialized.
       * @param defaultLevel the default log level for this context.
       */
      public DefaultLoggingContext(String contextName, Level defaultLevel)
      {
         this(contextName);
         _defaultLevel = defaultLevel;
      }

      /**
       * Constructs the object with the values that control the default attributes
       * for the indicated context.
       * @param contextName the name of the context for which log attributes are to
       * be initialized.
       * @param defaultLevel the default log level for this context.
       * @param debugLevel the log level for this context when logging is done in
       * debug mode.
       */
      public DefaultLoggingContext(String contextName, Level defaultLevel, Level debugLevel)
      {
         this(contextName, defaultLevel);
         _debugLevel = debugLevel;
      }

      /**
       * Gets the fully qualified logger context name.
       * @return the fully qualified logger context name.
       */
      public String getContextName()
      {
         return _contextName;
      }
      
      /**
       * Gets the log level that should be used when debug output is not
       * requested.
       * @return the log level that should be used when debug output is not
       * requested.
       */
      public Level getDefaultLevel()
      {
         return _defaultLevel;
      }
      
      /**
       * Gets the log level that should be used if debug output is requested.
       * @return the log level that should be used if debug output is requested.
       */
      public Level getDebugLevel()
      {
         return _debugLevel;
      }
      
      /**
       * Gets a string containing a description of the object.
       * <b>For debugging purposes only.</b>
       */
      @Override
      public String toString()
      {
         // Only the default level is shown; the debug level is left out.
         return _contextName + " (" + _defaultLevel.toString() + ")";
      }
   }
}
