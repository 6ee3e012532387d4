/*
 * Checks and applies an import of repository items into the target folder tree. initialize must
 * run before the other two methods, since it sets the logger they use, the repository factory and
 * the shared repository name. analyzeObjectsToImport then enforces the import capability,
 * validates each target path and target folder, and disables some previous-version items.
 * updateObjects migrates previous-version items through a repository connection and rebuilds
 * associations for the rest. Both passes decide whether an item is previous-version through
 * isPrePath, which reads the item's source path.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryFactoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.promotion.AbstractImportListener;
import com.ralnoro.metadata.promotion.ConnectionPointInterface;
import com.ralnoro.metadata.promotion.DefaultImportItem;
import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.ImportOperationInterface;
import com.ralnoro.metadata.promotion.ImportUtil;
import com.ralnoro.metadata.promotion.Log;
import com.ralnoro.metadata.promotion.MetadataPromotionException;
import com.ralnoro.metadata.promotion.PromotionUtil;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.rtdm.migrate.util.SingleItemMigrator;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.workspace.Workspace;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class BaseImportListener extends AbstractImportListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Segments of the current base folder path; a valid target path is these segments plus exactly
	 * one more.
	 */
	static final String[] _basePath;
	/**
	 * Fixed previous-version folder path. Only two entries are read: the last, which is accepted
	 * in place of any base segment, and the second-to-last, which marks a source path as
	 * previous-version.
	 */
	static final String[] _prePath;
	protected Log _log;

	static
	{
		_basePath = RDMDirectory.getBasePathParts();
		_prePath = new String[] { "System", "Applications", "SAS Real-Time Decision Manager", "Real-Time Decision Manager 5.4" };
	}

	public BaseImportListener(TransportableTypeInterface type)
	{
		super(type);
	}
	
	/**
	 * Created fresh in each initialize call.
	 */
	protected RDMRepositoryFactoryInterface m_repositoryFactory;

    @Override
	public void initialize(ImportOperationInterface operation)
    {
    	super.initialize(operation);
		_log = operation.getLogger();
        m_repositoryFactory = new RDMRepositoryFactory();

        // Each folder entry is cast to DefaultImportItem, so any other element type fails with
        // ClassCastException; a null or empty list leaves the shared name unchanged.
        List folders = operation.getFoldersImporting();
        if (folders != null && folders.size() > 0)
        {
            for ( int i = 0; i < folders.size(); i++ )
            {
                 DefaultImportItem folder = (DefaultImportItem)folders.get(i);
                 String name = folder.getName();
                 // The previous-version folder is renamed. Each other folder whose name does not
                 // start with "Decision Services" overwrites the shared repository name, so the
                 // last such folder wins. updateObjects reads this name when it opens the
                 // migration repository.
                 if(name.equals("Real-Time Decision Manager 5.4"))
                	 folder.rename("Decision Services 5.5");
                 else if (name.startsWith("Decision Services") == false)
                     RDMBaseObjectFactory._repName = name;
            }
        }
    }
    
    /**
     * Migration repository connection, reopened for each previous-version item in updateObjects;
     * it keeps the last one opened.
     */
    protected RDMRepositoryInterface _repository;


	public int analyzeObjectsToImport(ImportOperationInterface importInterface, List objects) throws MetadataPromotionException
	{ 

		
		//Capability check.
		boolean canImport = false;
		// Batch imports skip the capability check. Any exception from the workspace lookup is
		// printed and leaves canImport false, so it ends in the exception below rather than
		// allowing the import.
		try {
				if(importInterface.isBatchProcess())
				{
					canImport = true;
				} else
				{
					canImport = Workspace.getWorkspace().getUserContext().hasCapability("Decision Services 5.5", "DSVCManageImportExport");
			
				}
		} catch (Exception e) {

			e.printStackTrace();

		}
		if (!canImport) 
		{
			throw new MetadataPromotionException(RBUtil.formatMessage("RIL.NoCapabilityToImport.txt"));
		}

		List<ImportItemInterface> importItems = objects;
		boolean preExists = false;
		boolean mdsWarning = false;
		Vector mdsObjects = new Vector();
		
		for(ImportItemInterface curImportItem : importItems)	
		{
			// The first invalid target path aborts the whole analysis. The message shows the path
			// joined with leading slashes, so segments a, b, c give /a/b/c.
			if (!isPathValid(curImportItem)) 
            {
                    StringBuffer displayPath = new StringBuffer();
                    for (String curPath : curImportItem.getTargetPath()) 
                    {
                            displayPath.append("/" + curPath);
                    }
                    throw new MetadataPromotionException(RBUtil.formatMessage("RIL.ImportFolderInvalid.fmt.txt", new Object[] { curImportItem.getName(), displayPath }));
            }


			//For objects from a previous version, MDS and MQ related items are excluded from an
			//interactive import by setting their import state to zero; they are collected for a warning
			if (isPrePath(curImportItem)) 
		    {
				preExists = true;
				// Install runs keep every previous-version item; only other runs filter activities
				// and resources.
				if (importInterface.isInstallProcess() == false)
				{
					String type = curImportItem.getTypeInterface().getPublicType();
					if(type.indexOf( RDMSmartType.ACTIVITY.toString() ) >= 0)
					{
						//This query is done to gather any associated MDS script steps 
						//and gather any associated custom actions
						String xmlText = "<Template><Transformation><Notes><TextStore Name=\"\" StoredText=\"\"/></Notes></Transformation></Template>";

						// Each association value is matched by its string form, case-sensitively,
						// against "MDS", "mds" and a fixed class name. The first match disables
						// the item and stops the scan of that item's associations.
						Map assoc = ImportUtil.getAssociationsForObject(importInterface, curImportItem.getID(), xmlText);

						if (assoc != null) {

							Set<String> s = assoc.keySet();
							Object[] sk =  s.toArray();

							//if found an MDS script, remove the activity from the import list and warn the user
							for(int i = 0; i < sk.length; i++)
							{
								Object o = assoc.get(sk[i]);

								if(o.toString().indexOf("MDS")!= -1 || o.toString().indexOf("mds")!= -1){
									curImportItem.setImportState(0);//Disable import
									mdsWarning = true;	
									mdsObjects.add(curImportItem.getName());
									break;
								}
								if(o.toString().indexOf("com.ralnoro.analytics.ph.rt.act.generalio.GeneralIOExec")!= -1){
									curImportItem.setImportState(0);//Disable import
									mdsWarning = true;
									mdsObjects.add(curImportItem.getName());
									break;
								}
							}
						}
				    } else if(type.indexOf(RDMSmartType.RESOURCE.toString()) >= 0){
						// A resource is disabled when any of its connection points has one of two
						// message-queue public types; the first match ends the scan.
						List cps = curImportItem.getConnectionPoints();
						for(int i = 0; i < cps.size(); i++){
							ConnectionPointInterface cp = (ConnectionPointInterface)cps.get(i);
							if(cp.getPublicType().equals("MessageQueue") || cp.getPublicType().equals("MQM.Websphere")){
								curImportItem.setImportState(0); //Disable Import
								mdsWarning = true;
								mdsObjects.add(curImportItem.getName());
								break;
							}
						}	
					}
				}
		    }
			
			// The target folder is checked inside the loop, so an empty object list returns 0
			// without this check. When the import does not target exactly one folder, a root
			// target path ("/") returns 0 at once, skipping the remaining items and the
			// previous-version warnings; any other path throws.
			Tree[] curTree = importInterface.getFolderImportingInto();
			if(curTree.length != 1) {
				String targetFolderPath = importInterface.getTargetFolderPath();
				if(targetFolderPath.equals("/") == false)
				{
					throw new RDMAssertionException(RBUtil.formatMessage("RIL.ImportFailedMultiple.txt"));
				} else
					return 0;
			}		
			try
			{
				// The single target folder must have one of four fixed names or be recognised by
				// RDMDirectory as a repository folder. A RemoteException from the name lookup is
				// rethrown wrapped.
				if (!curTree[0].getName().equals("Decision Services 5.5") 
						&& ! curTree[0].getName().equals("SAS Decision Services")
						&& ! curTree[0].getName().equals("System") 
						&& ! curTree[0].getName().equals("Applications")
						&& ! RDMDirectory.isRDMRepositoryFolder(curTree[0]))
				{
					throw new MetadataPromotionException(RBUtil.formatMessage("RIL.ImportFolderInvalid.fmt.txt", new Object[] { curImportItem.getName(), curTree[0].getName() }));
				}
			} catch (RemoteException e){
                throw new MetadataPromotionException(e);
			}
		}
		
		// Warnings are logged only after every item has passed the checks. With disabled items A,
		// B and C the removal warning ends with "A, B, C", since the separator is skipped after
		// the last name.
		if (preExists) {
			_log.warn(RBUtil.formatMessage("RIL.ImportPrevVersion.txt"));
			if(mdsWarning){
				_log.warn(RBUtil.formatMessage("RIL.MDSWarning.txt"));
				
				String message = RBUtil.formatMessage("RIL.RemovalWarning.txt");
				for(int i=0; i < mdsObjects.size(); i++){
					if(i < mdsObjects.size() - 1)
						message += (String)mdsObjects.get(i)+ ", ";
					else
						message += (String)mdsObjects.get(i);
				}
		
				_log.warn(message);
			}
			
			// Once the loop completes, 4 is returned whenever any previous-version item was seen,
			// even if none was disabled; otherwise 0.
			return 4;
		}
		return 0;

	}

	private boolean isPathValid(ImportItemInterface importItem) throws MetadataPromotionException
    {    	
        String[] targetPath = importItem.getTargetPath();
        // Each of the first _basePath.length segments must equal the base segment at the same
        // index or the last _prePath entry. With a base path ["a","b"], the target ["a","b","x"]
        // passes and ["a","b"] fails on length. ["a","c","x"] fails unless "c" is that
        // previous-version name.
        if (targetPath.length != _basePath.length + 1) {
        	
        	return false;       	
        }
        
        for (int ndx = 0; ndx < _basePath.length; ndx++)
        {
        	  if (!targetPath[ndx].equals(_basePath[ndx]) && !targetPath[ndx].equals(_prePath[_prePath.length-1] ))      		
                return false;
        }
        return true;
    }
    
	/**
	 * Checks the source path. Any segment equal to the second-to-last pre-path entry marks the item
	 * as previous-version.
	 */
	protected boolean isPrePath(ImportItemInterface importItem) throws MetadataPromotionException
	{
		String[] sourcePath = importItem.getSourcePath();
		// An empty source path is never previous-version; the match is exact, case-sensitive and
		// allowed at any position.
		for (int ndx = 0; ndx < sourcePath.length; ndx++)
		{
			if (sourcePath[ndx].equals(_prePath[_prePath.length-2])) {
				return true;
			}
		}
		return false;
	}
	
	
   public int updateObjects( ImportOperationInterface operation, List objects ) throws MetadataPromotionException
   {
	  // Both failure types from getServer are rethrown as IllegalArgumentException, ending the
	  // update before any item is touched.
	  ServerInterface serverInterface = null;
	  try
	  {
		 serverInterface = operation.getServer();
	  } 
	  catch (ServiceException e)
	  {
	      throw new IllegalArgumentException( "ImportOperationInterface.getServer() failed" , e);
	  } catch (RemoteException e) {
		  throw new IllegalArgumentException( "ImportOperationInterface.getServer() failed" , e);		
	  }
        int rc = 0;
        List<ImportItemInterface> importItems = objects;
		for(ImportItemInterface curImportItem : importItems)	
		{
			// Previous-version items are migrated only outside install runs. During an install
			// they are neither migrated nor given the association update below.
			if (!operation.isInstallProcess())
            {
                if (isPrePath(curImportItem)) //Repository object found from previous version, so roll it forward
                {
                	SingleItemMigrator migrator = new SingleItemMigrator(operation.getLogger().getLog4JLogger());
                    // When initialize found no folder to take the shared name from, a null or
                    // empty name falls back to the last segment of the item's target path.
                    if (RDMBaseObjectFactory._repName == null || RDMBaseObjectFactory._repName.length() == 0)
                    {
                        String [] path = curImportItem.getTargetPath();
                        _repository = migrator.getMigrationRepositoryConnection(Workspace.getWorkspace().getSessionContext(), 
                                                                                 path[path.length-1]);
                    }
                    else
                        _repository = migrator.getMigrationRepositoryConnection(Workspace.getWorkspace().getSessionContext(),
                                                                                            RDMBaseObjectFactory._repName);                       

                    // The public type is matched by substring in this order, so the first matching
                    // type wins. Activities and resources missing from the repository are skipped,
                    // while events, flows and variables are passed to the migrator as looked up.
                    if (curImportItem.getTypeInterface().getPublicType().indexOf(RDMSmartType.ACTIVITY.toString()) >= 0)
                    {
                    	//Skip activities that are not present in the repository
                    	if(_repository.getActivity(curImportItem.getName()) != null )
                    		migrator.migrateActivity(_repository, _repository.getActivity(curImportItem.getName()));
                    }
                    else if (curImportItem.getTypeInterface().getPublicType().indexOf(RDMSmartType.EVENT.toString()) >= 0)
                        migrator.migrateEvent(_repository, _repository.getEvent(curImportItem.getName()));
                    else if (curImportItem.getTypeInterface().getPublicType().indexOf(RDMSmartType.FLOW.toString()) >= 0)
                        migrator.migrateFlow(_repository, _repository.getFlow(curImportItem.getName()));
                    else if (curImportItem.getTypeInterface().getPublicType().indexOf(RDMSmartType.VARIABLE.toString()) >= 0)
                        migrator.migrateVariable(_repository, _repository.getVariable(curImportItem.getName()));
                    else if (curImportItem.getTypeInterface().getPublicType().indexOf(RDMSmartType.RESOURCE.toString()) >= 0)
                    {
                    	SystemResourceDefinitionType item = _repository.getResource(curImportItem.getName());
                    	if(item != null)
                    		migrator.migrateResource(_repository, item);                         
                    }
                }
            }
			
			// isPrePath is evaluated again here, so previous-version items stop after migration
			// and only the others reach updateAssociations.
			if (isPrePath(curImportItem)) 
				continue;
			else {
				updateAssociations(operation, curImportItem);
			}
		}
	      
        // Always 0: failures either throw or, inside updateAssociations, are only logged.
        return 0;
    }

	@SuppressWarnings({  "unchecked" })
	private void updateAssociations( ImportOperationInterface operation, ImportItemInterface curImportItem)
	{
		// Any exception, including a cast failure or a failed update, goes to logError and is not
		// rethrown, so updateObjects continues with the next item.
		try
		{    	
			String targetID = curImportItem.getTargetID(); 
			// The target object is loaded by its target ID as a Transformation; flows are saved as
			// inactive.
			RDMSmartObject soItem = (RDMSmartObject)PromotionUtil.getSmartObject(operation.getServer(), targetID, "Transformation");
			
			if(soItem.getType().equals(RDMSmartType.FLOW.toString()))
				soItem.setIsActive(false);
			
			Transformation trItem = (Transformation)soItem.getRepositoryEntity();
			// Both transformation link lists of the entity are emptied first. The child and parent
			// associations are then reapplied from the object's own item sets, and update() runs
			// last to save the result.
			trItem.getSourceTransformations().clear();
        	trItem.getTransformationSources().clear();
        	
    		Set<RDMRepositoryItem.ItemID> childItems = soItem.getChildItems();
    		soItem.setChildAssociations(childItems);

    			Set<RDMRepositoryItem.ItemID> parentItems = soItem.getParentItems();

    			soItem.fixParentAssociations(parentItems);
			soItem.update();

   		} catch (Exception ex){
	  		 logError(ex);
		 }
    }


	protected void logError(Exception t)
	{
		// Uses the logger set by initialize, so initialize must have run first.
		_log.error(" error occurred ", t);
	}

}
