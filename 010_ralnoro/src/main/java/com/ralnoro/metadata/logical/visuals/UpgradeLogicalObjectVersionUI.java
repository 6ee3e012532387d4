/*
 * Runs the upgrade of a set of logical objects and shows the user the outcome.
 * executeLogicalVersionUpgrade attaches a temporary log4j appender that captures log text in a
 * StringWriter, gets a service logger, and installs a ProcessStatus as the global status. It then
 * runs UpgradeObjectsThread through OpRequestUI. The runnable reads that global status, opens a
 * child transaction per object, fetches the object and calls upgradeFromPreviousVersion, recording
 * info or errors. After execute returns, the status is logged and a dialog shows the captured
 * text. The finally block clears the global status and removes the appender, so the status is only
 * available while execute runs.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.UtilMisc;
import com.ralnoro.metadata.logical.UtilPlatformServices;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.discovery.DiscoveryService;
import com.ralnoro.services.discovery.ServiceNotAvailableException;
import com.ralnoro.services.discovery.ServiceTemplate;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.logging.CustomPatternLayout;
import com.ralnoro.services.logging.LoggerInterface;
import com.ralnoro.services.logging.LoggingServiceInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.services.util.ProcessStatus;
import com.ralnoro.services.util.UpgradeInterface;
import com.ralnoro.workspace.MessageUtil;
import com.ralnoro.workspace.OpRequestUI;
import com.ralnoro.workspace.Workspace;

import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.WriterAppender;

/**
 * This class presents the user with the specific UI for allowing the user to take an
 * object build against an older version of the metadata layer and upgrade it to use
 * the latest format.
 *
 */
public class UpgradeLogicalObjectVersionUI
{
	public void executeLogicalVersionUpgrade(LogicalObjectInterface [] upgradeObjects)
	{
		// Nothing to upgrade: no appender is added and no dialog is shown.
		if (upgradeObjects == null || upgradeObjects.length == 0) 
		    return;

		// The same package name keys both the log4j logger and the service logger fetched below.
		String loggingContext = getClass().getPackage().getName();
		
		Logger appLogger = Logger.getLogger(loggingContext);
        // INFO level lets info entries through, not just warnings and errors.
        appLogger.setLevel(Level.INFO);
        StringWriter sw = new StringWriter();
        // Each captured line is the level padded to five characters, then " - " and the message,
        // for example "INFO  - text".
        WriterAppender wa = new WriterAppender( new CustomPatternLayout( "%-5p - %m%n" ), sw);
        appLogger.addAppender(wa);
        
        LoggerInterface logger = getLogger(loggingContext);

        // The try/finally has not been entered yet, so the appender must be removed here or it
        // would stay on the shared package logger.
        if (logger == null)
        {
            Workspace.getDefaultLogger().error("Error loading logger for Upgrade of objects, failing.");
            appLogger.removeAppender(wa);

            return;
            
        }

        ProcessStatus globalStatus = new ProcessStatus(logger,RB.getStringResource("UpgradeLogicalObjectVersion.title.txt"));
        // The runnable takes no status argument; it finds this instance through getGlobalStatus,
        // so this must happen before execute.
        ProcessStatus.setGlobalStatus(globalStatus);

        try
        {
    		UpgradeObjectsThread upgradeObjectsThread = new UpgradeObjectsThread(upgradeObjects);

    		OpRequestUI opRequestUI = new OpRequestUI(Workspace.getWorkspace());
    		opRequestUI.setTitle(RB.getStringResource( "UpgradeLogicalObjectVersion.title.txt" ));
    		opRequestUI.setMessage( RB.getStringResource( "UpgradeLogicalObjectVersion.processing.txt" ) );
    		
    		opRequestUI.execute(upgradeObjectsThread);

            // Called before the StringWriter is read, so anything it writes to the package logger
            // appears in the details text.
            globalStatus.logStatus();

           //  Now determine whether or not we display any messages to the user.
            String sMessage = null;
            int eType = JOptionPane.INFORMATION_MESSAGE;
            String sDetails = null;
            
            // No errors and no warnings give the success text with an information icon. Otherwise
            // the error text is used, with an error icon if any error exists, else a warning icon.
            // Both cases show the captured log.
            if (!globalStatus.hasErrors() && !globalStatus.hasWarnings())
            {
                sMessage = RB.getStringResource("UpgradeLogicalObjectVersion.Success.txt");
                sDetails = sw.toString();
            }
            else
            {
                sMessage = RB.getStringResource("UpgradeLogicalObjectVersion.Errors.txt");
                if (globalStatus.hasErrors())
                {
                    eType = JOptionPane.ERROR_MESSAGE;
                }
                else
                    eType = JOptionPane.WARNING_MESSAGE;
                sDetails = sw.toString();
            }

            MessageUtil.displayDetailsMessage(sMessage,eType,sDetails);
        }
        finally
        {
            // Runs even if execute or the dialog throws. Otherwise later runs would leave extra
            // appenders writing into old writers.
            ProcessStatus.clearGlobalStatus();
            appLogger.removeAppender(wa);
        }
	}
    /**
     * Private helper function for getting a logger instance.
     */
    private LoggerInterface getLogger(String context)
    {
        LoggingServiceInterface logService = null;
        LoggerInterface returnValue = null;
        
        try
        {
            // Looks the logging service up by interface type alone. Every caught failure below
            // leaves the result null.
            logService = (LoggingServiceInterface)(DiscoveryService.defaultInstance().findService(new ServiceTemplate( new Class[] { LoggingServiceInterface.class }, null )));
    
            if (logService != null)
                returnValue = logService.getLogger( context );
        }
        catch (RemoteException re)
        {
            Workspace.handleRemoteException(re);
        }
        catch (ServiceNotAvailableException seae)
        {
            if (returnValue == null)
                Workspace.getDefaultLogger().error("Error getting logger for context: " + context);
        }
        catch (ServiceException se)
        {
            //
            // Other Service Exceptions
            Workspace.handleServiceException(se);
        }

        // Null tells the caller to abort the upgrade.
        return returnValue;
    }

    /**
     * Runnable handed to OpRequestUI. Objects are handled one at a time, and a failure on one is
     * recorded without stopping the rest.
     */
    private class UpgradeObjectsThread implements Runnable
    {
    	private LogicalObjectInterface [] _upgradeObjects = null;
    	/**
    	 * Collects the objects whose upgrade call returned without an exception.
    	 */
    	private List<LogicalObjectInterface> _upgradedObjects = new ArrayList<>();
    	public UpgradeObjectsThread(LogicalObjectInterface [] upgradeObjects)
    	{
    		_upgradeObjects = upgradeObjects;	
    	}
    	
		public void run()
		{
            ProcessStatus globalStatus = ProcessStatus.getGlobalStatus();

            // With no status there is nowhere to report results, so no object is touched.
            if (globalStatus == null)
            {
            	Workspace.getDefaultLogger().error("Error getting global status for upgrade of objects");
            	return;
            }
            
            // Stays null if there is no user context or the lookup throws. The thrown case is
            // recorded under the key "SERVERINTERFACE".
            ServerInterface server = null;
            try
            {
                UserContextInterface uContext = UtilPlatformServices.getUserContext();
                if (uContext != null)
                    server = uContext.getAuthServer();
            }
            catch (RemoteException re)
            {
                globalStatus.addErrorException("SERVERINTERFACE",re);
            }
            catch (ServiceException se)
            {
                globalStatus.addErrorException("SERVERINTERFACE",se);
            }

            for (int i=0; i<_upgradeObjects.length; i++)
        	{
                LogicalObjectInterface lo = _upgradeObjects[i];

                if (lo == null)
                	continue;

                try
                {
                	String oID = lo.getID();
                	String oType = lo.getTypeInterface().getMetadataType();

                    // Objects without an ID or metadata type, and all objects when there is no
                    // server, are skipped without any status entry.
                    if (oID == null || oID.length() == 0 || oType == null || oType.length() == 0 || server == null)
                        continue;

                    // Each object gets its own child transaction, destroyed in the finally block
                    // even if the fetch or upgrade throws.
                    ServerInterface cTransaction = server.newChild(true);
                    try
                    {

                        // The fetch key is the ID and metadata type joined by '/', for example ID
                        // "A5" and type "Table" give "A5/Table".
                        MetadataInterface smartObject = cTransaction.fetch( oID + '/' + oType, true);
                        if (smartObject instanceof UpgradeInterface)
                        {
                        	UpgradeInterface upgradeObject = (UpgradeInterface)smartObject;
                            upgradeObject.upgradeFromPreviousVersion();

                            // Added only after upgradeFromPreviousVersion returns normally.
                            _upgradedObjects.add(lo);

                            
                            // Formulate and display a success message.
                            String message = UtilMisc.getMessage(RB.getStringResource( "UpgradeLogicalObjectVersion.SuccessfullObjectUpgrade.fmt" ), 
                                    lo.getTypeInterface().getDisplayType(), lo.getName() );
                            globalStatus.addInfo( message );
                            
                        }
                        else
                        {
                            // This is just a sanity test.  
                            // This should have already been tested as the action wouldn't be enabled
                            // on a non-upgradable object.
                            ServiceException se = new ServiceException(RB.getStringResource( "UpgradeLogicalObjectVersion.ErrorCreating.txt" ));
                            globalStatus.addErrorException(lo.getName(), se);
                        }
                    }
                    finally
                    {
                        // Release the child transaction.
                        cTransaction.destroy();
                    }
                }
                catch (RemoteException re)
                {
                    globalStatus.addErrorException(lo.getName(),re);
                }
                catch (ServiceException se)
                {
                    globalStatus.addErrorException(lo.getName(),se);
                }
                catch (IllegalStateException ise)
                {
                    // Catching these per object lets the loop go on to the next one. Other runtime
                    // exceptions leave run.
                    globalStatus.addErrorException(lo.getName(),ise);
                }
                
        	}
		}
    }
}
