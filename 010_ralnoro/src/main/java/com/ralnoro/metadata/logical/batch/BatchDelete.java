package com.ralnoro.metadata.logical.batch;

import com.ralnoro.codepolicy.SASScope;
import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.FolderInterface;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.OperationUserInteractionInterface;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.util.UncaughtRuntimeExceptionHandler;
import com.ralnoro.text.Message;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.ParseException;

/**
 * Deletes metadata objects named by path, or by paths read from a product's configuration
 * properties. The return code is built by OR: 4 for each object skipped, 8 for a failed delete or
 * when there is nothing to delete.
 */
@SASScope
public class BatchDelete extends BatchDriver {
   // Constants...
   public static final String OPTION_DELETE_CONTENTS = "deleteContents";

   // Driver state variables...
   private boolean _deleteContents = false;
   private String[] _objects = null;
   private String _productID = null;
   private String _productKey = null;

   /**
    * Every constructor chains here, so the utility name and the logging defaults are always set.
    */
   public BatchDelete() {
      _utilityName = "DeleteObjects";
      _logTimestamps = false;
      _logFileDisabled = true;
   }

   public BatchDelete(String host, String port, String user, String password) {
      this();
      setConnection(host, port);
      setCredential(user, password);
   }

   public BatchDelete(SessionContextInterface sessionCtx) throws ServiceException, RemoteException {
      this();
      setConnection(sessionCtx);
   }

   /**
    * Delete the metadata object, using the parent driver's connection and logging context.
    * 
    * @param parent The parent driver, providing the connection information and logging context.
    * @param object The object to delete. May be an audit-trail path that includes an {id} suffix,
    *           to delete a specific object version.
    * @param deleteContents When true, a non-empty folder is deleted together with its contents.
    * @return The return code of the delete.
    * @throws Exception For any error.
    */
   public static int deleteObject(BatchDriver parent, String object, boolean deleteContents)
         throws Exception {
      // This driver uses the parent's connection and logging context. The return code is read
      // before terminate, so a RemoteException from terminate is thrown unchecked and the code is
      // not returned.
      BatchDelete del = new BatchDelete();
      del.setParent(parent);
      del.setObjects(object);
      del.setDeleteContents(deleteContents);

      int rc = del.delete();
      try {
         del.terminate();
      } catch (RemoteException e) {
         throw new UndeclaredThrowableException(e);
      }
      return rc;
   }

   /**
    * Optionally perform a "deep" folder delete, that deletes all of the contents of the folder.
    * 
    * @param deleteContents When true will delete all contents if the object is a folder.
    */
   public void setDeleteContents(boolean deleteContents) {
      _deleteContents = deleteContents;
   }

   /**
    * The metadata object to delete. May be an audit-trail object including the {id} suffix.
    * 
    * @param object The path URL to an metadata object to delete.
    */
   public void setObjects(String object) {
      // Replaces any earlier list with a one-element array.
      _objects = new String[1];
      _objects[0] = object;
   }

   /**
    * The metadata objects to delete. May be audit-trail objects including the {id} suffix.
    * 
    * @param objects The path URLs to metadata objects to delete.
    */
   public void setObjects(String[] objects) {
      // The caller's array is kept as given, so later changes to it affect the paths deleted.
      _objects = objects;
   }

   /**
    * Specify a product ID for which to delete metadata as defined by the configuration properties
    * of the product.
    * 
    * @param prodID
    */
   public void setConfigurationProductID(String prodID) {
      _productID = prodID;
   }

   /**
    * Specify a product key to narrow the deletion to configuration properties with the given prefix
    * value.
    * 
    * @param prodKey
    */
   public void setConfigurationProductKey(String prodKey) {
      _productKey = prodKey;
   }

   @Override
   public void initialize() throws ServiceException, LogicalTypeException, RemoteException {
      // The base initialization runs first, and the workspace is set up on top of it.
      super.initialize();
      super.initializeWorkspace();
   }

   /**
    * Delete the configured objects and terminate the driver. Errors are logged.
    * 
    * @return The accumulated return code.
    */
   public int delete() {
      // At least one source of paths is required. When both are null, nothing is initialized or
      // terminated and 8 is returned directly.
      if ((_objects == null) && (_productID == null)) {
         _logger.error(RB.getStringResource("BatchDelete.NoObjectsToDelete.log"));
         return (ERROR);
      }

      try {
         initialize();
         logStart();
         logConnectionInfo();
         Factory logicalObjectFactory = Factory.getInstance();

         // If a product has been specified, add metadata paths from configuration properties...
         if (_productID != null) {
            // Paths found in the configuration replace any objects set earlier. When none are
            // found, the earlier objects stay.
            _rc |= readConfigurationProperties();
         }

         // Sort the paths for proper relational deletes...
         List<PathUrl> sorted = sortObjectPaths(_server, _objects);

         // Now process each path...
         for (PathUrl path : sorted) {
            // Paths come deepest first and with objects ahead of folders, so contents are deleted
            // before the folders holding them.
            String objectPath = path.getAbsolutePath();
            LogicalObjectInterface logicalObject = logicalObjectFactory.getObjectByPath(path);
            // Each of these checks only adds 4 and moves on, so one bad path does not stop the
            // rest.
            if (logicalObject == null) {
               _logger.warn(Message.format(RB.getResources(), "BatchDelete.ObjectDoesNotExist.fmt.log", objectPath));
               _rc |= WARNING;
            } else if (!logicalObject.isDeleteAllowed()) {
               _logger.warn(Message.format(RB.getResources(), "BatchDelete.DeleteNotAllowed.fmt.log", objectPath));
               _rc |= WARNING;
            } else if (!_deleteContents && (logicalObject instanceof FolderInterface) && !((FolderInterface) logicalObject).isEmpty()) {
               // A non-empty folder is deleted only when deleteContents is set.
               _logger.warn(Message.format(RB.getResources(), "BatchDelete.FolderNotEmpty.fmt.log", objectPath));
               _rc |= WARNING;
            } else {
               // UnpromptedOperation never prompts and answers every message with YES, so any
               // confirmation asked during the delete is accepted.
               if (logicalObject.delete(new UnpromptedOperation())) {
                  _logger.info(Message.format(RB.getResources(), "BatchDelete.DeleteSucceeded.fmt.log", objectPath));
               } else {
                  _logger.error(Message.format(RB.getResources(), "BatchDelete.DeleteFailed.fmt.log", objectPath));
                  _rc |= ERROR;
               }
            }
         }
      }
      catch (Exception e) {
         // Exceptions are logged rather than thrown. Terminate runs on every path, and the code
         // accumulated so far is returned.
         logException(e);
      } finally {
         try {
            terminate();
         } catch (Exception e) {
            logException(e);
         }
      }
      return (_rc);
   }

   /**
    * Parse the configuration properties for the given product or product key and add the paths to
    * the object list.
    * 
    * @throws Exception For any error during initialization.
    */
   private int readConfigurationProperties() throws Exception {
      // Only a non-empty result replaces the object list. The loader's return code is passed back
      // to be ORed into the driver's code.
      List<String> objectPaths = new ArrayList<String>();
      ConfigPropertiesInstaller props = new ConfigPropertiesInstaller(_productID, _factory, _logger);
      int rc = props.loadConfigurationProperties(objectPaths, _productKey);
      if (objectPaths.size() > 0) {
         String[] paths = objectPaths.toArray(new String[objectPaths.size()]);
         setObjects(paths);
      }
      return (rc);
   }

   /**
    * Sort the path URLs in folder relational order so that managed folders will be deleted with
    * their contents in the proper order and objects are deleted before the objects that reference
    * them. That is, sort the metadata objects in decreasing order from deepest path to top-most
    * folders, with objects ahead of the folders they reside in.
    * 
    * @param server The ServerInterface provides the PathUrl factory for the object paths.
    * @param paths The source paths to sort.
    * @return The sorted paths.
    * @throws ServiceException For any error creating the sort path.
    * @throws RemoteException For any error creating the sort path.
    */
   public List<PathUrl> sortObjectPaths(ServerInterface server, String[] paths) throws ServiceException, RemoteException {
      List<PathUrl> objectPaths = new ArrayList<PathUrl>();
      if (paths != null) {
         for (int i = 0, n = paths.length; i < n; ++i) {
            String objectPath = paths[i];
            // Null and empty entries are skipped without any warning.
            if (objectPath != null && objectPath.length() > 0) {
               // A trailing slash is added unless the path already ends in "/" or ")". For
               // example, "/Shared Data/Reports" becomes "/Shared Data/Reports/".
               if (!objectPath.endsWith("/") && !objectPath.endsWith(")")) {
                  objectPath = objectPath + "/";
               }
               PathUrl path = PathUrl.newPathUrlFromAbsolutePath(server, objectPath);
               // If the type is not explicit, assume a Folder...
               if (path.getType() == null) {
                  path.setType("Folder");
               }
               objectPaths.add(path);
            }
         }
      }

      // A list of zero or one paths is returned as built.
      if (objectPaths.size() > 1) {
         Collections.sort(objectPaths, new PathSorter());
      }

      return (objectPaths);
   }

   protected class Options extends BatchDriverOptions {
      private static final long serialVersionUID = 1L;

      public Options() {
         // The option is a flag that takes no argument.
         Option option = new Option(OPTION_DELETE_CONTENTS, RB.getStringResource("BatchDelete.Options.DeleteContents.Desc.txt"));
         addOption(option);

         // Advanced: Use Configuration Manager style properties file format...
         addOption(ConfigPropertiesInstaller.getProductIDOption());
         addOption(ConfigPropertiesInstaller.getProductKeyOption());
      }
   }

   @Override
   protected void parse(String[] args) throws ParseException, MissingOptionException {
      // The driver's options must be set before the base parser runs, or the base parser would not
      // know them.
      _options = new Options();
      super.parse(args);
      // With help requested, the driver-specific options are not read.
      if (_help) {
         return;
      }

      // Parse command-line options unique to this driver...
      if (_commandLine.hasOption("configProductID")) {
         _productID = _commandLine.getOptionValue("configProductID");
      }
      if (_commandLine.hasOption("configProductKey")) {
         _productKey = _commandLine.getOptionValue("configProductKey");
      }

      // If product ID was not explicitly specified, assume the remaining args
      // are the folders with object to delete...
      if (_productID == null) {
         // deleteContents is read only when no product ID is given.
         setDeleteContents(_commandLine.hasOption(OPTION_DELETE_CONTENTS));
         String[] remainingArgs = _commandLine.getArgs();
         if (remainingArgs.length == 0) {
            // With no product ID and no paths, help is shown instead of deleting.
            _help = true;
            return;
         }
         if (remainingArgs != null && remainingArgs.length > 0) {
            setObjects(remainingArgs);
         }
      }
   }

   public static void main(String[] args) {
      Thread.setDefaultUncaughtExceptionHandler(new UncaughtRuntimeExceptionHandler(true, ERROR));

      BatchDelete del = new BatchDelete();
      try {
         del.parse(args);
         if (del._help) {
            HelpFormatter help = new HelpFormatter();
            // These options are left out of the printed help.
            String[] exclusions = new String[] {"debug", "nolog", "configProductID", "configProductKey"};
            org.apache.commons.cli.Options helpOptions = getHelpOptions(del._options, exclusions);
            help.printHelp(/* width= */80, getUsage(help), RB.getStringResource("BatchDelete.Options.txt"), helpOptions, /* header= */null);
            return;
         }
         del.delete();
      } catch (Exception e) {
         del.logException(e);
      }

      // The help branch returns before this point, so System.exit is not called on that branch.
      del.logCompletion();
      System.exit(del.getReturnCode());
   }

   private static String getUsage(HelpFormatter help) {
      StringBuffer usage = new StringBuffer();
      usage.append(RB.getStringResource("BatchDelete.HelpUsage.txt"));
      return (usage.toString());
   }

   /**
    * An implementation of OperationUserInteractionInterface that defaults the operation not to
    * prompt the user, that intead logs the message and does not attempt to process user prompts.
    */
   private class UnpromptedOperation implements OperationUserInteractionInterface {
      private boolean _operationCancelled;

      public boolean continueOperationWithPrompting() {
         return false;
      }

      public int displayMessage(String title, String messageText, int messageType, int[] choiceSet) {
         // 1 is treated as YES, so every question is accepted.
         return (1); // YES
      }

      public boolean isOperationCancelled() {
         return _operationCancelled;
      }

      /**
       * The call is ignored because this implementation never prompts.
       */
      public void setContinueOperationWithPrompting(boolean value) {
      }

      public void setOperationCancelled(boolean value) {
         _operationCancelled = value;
      }

      public void updateProgress(String messageText) {
         _logger.debug(messageText);
      }

      public boolean isUserInteractionSupported() {
         return (false);
      }
   }

   /**
    * Comparator for sorting PathUrls in reverse relational order. That is, sort the metadata
    * objects from deepest path to top-most folders, with objects ahead of the folders they reside
    * in.
    */
   private class PathSorter implements Comparator<PathUrl> {

      /**
       * Compare two paths URL's.
       * 
       * @param path1 The first PathURL to compare.
       * @param path2 The second PathURL to compare.
       * @return A negative value when path1 is less than path2, zero when path1 equals path2, and
       *         positive where path1 is greater than path2 -- where "greater than" is interpreted as
       *         "is higher in the folder tree" or "is a folder beside a non-folder".
       */
      public int compare(PathUrl path1, PathUrl path2) {
         // Nulls sort ahead of every path.
         if (path1 == path2) {
            return (0);
         } else if (path1 == null) {
            return (-1);
         } else if (path2 == null) {
            return (1);
         }
         return (runCompare(path1, path2));
      }

      private int runCompare(PathUrl path1, PathUrl path2) {
         if (path1 == null)
            return 1;
         if (path2 == null)
            return -1;

         String type1 = path1.getType();
         String type2 = path2.getType();
         // A path with no type sorts ahead of one that has a type.
         if (type1 == null)
            return -1;
         if (type2 == null)
            return 1;

         // A deeper path returns -1 and sorts first. For example, "/A/B/x/" has level 3 and comes
         // before "/A/", which has level 1.
         int level1 = getLevel(path1.getDisplayPath());
         int level2 = getLevel(path2.getDisplayPath());
         if (level1 == level2) {
            // Sort folders after other objects at the same level, same types by name...
            boolean matchingTypes = type1.equalsIgnoreCase(type2);

            // At the same level, a non-folder sorts before a folder. Paths of the same type are
            // ordered by name, ignoring case.
            if (!matchingTypes && "Folder".equalsIgnoreCase(type1)) {
               return (1); // folder1 sorts after object2
            } else if (!matchingTypes && "Folder".equalsIgnoreCase(type2)) {
               return (-1); // folder2 sorts after object1
            } else {
               String name1 = path1.getName();
               String name2 = path2.getName();
               if (name1 != null && name2 != null) {
                  return (name1.compareToIgnoreCase(name2));
               } else {
                  return (1);
               }
            }
         } else if (level1 < level2) {
            return (1); // path1 is higher than path2
         } else {
            return (-1); // path2 is higher than path1
         }
      }

      /**
       * Counts the slashes after removing one trailing slash. Both "/A/B/" and "/A/B" give 2,
       * while "/" and null give 0.
       */
      private int getLevel(String path) {
         int level = 0;
         if (path != null) {
            if (path.endsWith("/")) // trim suffix slash
            {
               path = path.substring(0, path.length() - 1);
               if (path.equalsIgnoreCase("/")) // root path
               {
                  return (level);
               }
            }
            for (int i = 0, n = path.length(); i < n; ++i) {
               char c = path.charAt(i);
               if (c == '/') {
                  ++level;
               }
            }
         }
         return (level);
      }
   }
}
