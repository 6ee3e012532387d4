package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.analytics.ph.rt.GenericWorkingSet;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * The ActiveListWorkingSetLoader is responsible for accessing the active items
 * from the repository and writing them to the supplied working set.
 */
public class ActiveListWorkingSetLoader extends Observable implements WorkingSetLoader {

    private static final Logger _logger = Logger.getLogger(ActiveListWorkingSetLoader.class);
    
    /**
     * Name of the optional Audit Log resource.
     */
    private final String _auditLogResourceName;
    
    /**
     * Name of the optional Performance Monitor resource. 
     */
    private final String _performanceMonitorResourceName;
    
    /**
     * Constructor.  The constructor accepts the name of an optional Audit Log
     * and/or Performance Monitor resource, which may be used later to 
     * determine the names of resources in the repository to load. 
     *  
     * @param auditLogResourceName name of the resource that points to the Audit Log
     * @param performanceMonitorResourceName name of the resource that points to the Performance Monitor
     */

    public ActiveListWorkingSetLoader(String auditLogResourceName,
                                      String performanceMonitorResourceName) {
        _auditLogResourceName = auditLogResourceName;
        _performanceMonitorResourceName = performanceMonitorResourceName;
    }
    
    /** 
     * Returns a list of collected items acquired from the repository.
     * 
     * @param ws              List of items to be used to construct 
     *                        a new cache
     * @param repository      The repository to load from.
     *
     * @throws RTDMException If an error occurs.
     */
    @Override    
    public void load(WorkingSet ws, RDMRepositoryInterface repository) 
    	throws RTDMException {
        
    	// Every repository read goes into this local set first, so ws receives nothing unless all
    	// reads finish without an exception.
    	GenericWorkingSet allActiveItems = 
    			new GenericWorkingSet("Active Repository Items"); 
        
        try {        	        		
            // Active items are loaded before the optional resources, so a resource that is already
            // active is detected as a duplicate and not fetched again.
            repository.getActiveItems(allActiveItems);
            // With isOptional true, a null name, a missing resource or a failed lookup is only
            // logged and reported to observers; it never aborts the load.
            loadOptionalResource(allActiveItems, repository,
                                 "Audit Log", 
            	                 _auditLogResourceName, 
            	                 true);
            
            // The Performance Monitor resource is loaded under the purpose text "User Log", which
            // is the label that appears in its messages.
            loadOptionalResource(allActiveItems, repository, 
            		             "User Log", 
                                 _performanceMonitorResourceName, 
                                 true);                        
        }
        catch(RTDMException e) {
            _logger.warn("Active Items could not be loaded from repository.", e);
            // Observable ignores notifyObservers unless setChanged was called first. Here
            // observers receive the exception object, while optional-resource problems send a
            // String, so observers must handle both types.
            setChanged();
            notifyObservers(e);
            // Rethrowing means _load never runs and ws stays untouched.
            throw e;
        }
                
        // _load runs outside the try, so exceptions it throws are not reported to observers.
        _load(ws, allActiveItems);                
    }

    /**
     * Adds the active items to the returned collection.  Subclasses may
     * override this method to validate or filter the active items before
     * they are added.
     * 
     * @param returnedItems   List of items to be used to construct 
     *                        a new cache
     * @param allActiveItems  All active items loaded from the repository
     * 
     * @throws RTDMException If an error occurs.
     */
    protected void _load(RDMRepositoryItemCollectionInterface returnedItems, 
    		             GenericWorkingSet allActiveItems) 
    			throws RTDMException {
        // The base loader copies every active item without filtering, including any optional
        // resources added above.
        for(ManagedObjectType mo : allActiveItems) {
            returnedItems.add(mo);
        }   
    }
    
    /**
     * Loads a resource from the repository.  
     * 
     * @param itemList        List of items to be used to construct 
     *                        a new cache
     * @param repository      The repository to load from.
     * @param resourcePurpose The purpose of the resource.
     * @param resourceName    The name of the resource.
     * @param isOptional      true if resource is optional; else false
     * 
     * @throws RTDMException If an error occurs and the resource is not optional.
     */
    private void loadOptionalResource(RDMRepositoryItemCollectionInterface itemList,
                                      RDMRepositoryInterface repository, 
                                      String resourcePurpose, 
                                      String resourceName, 
                                      boolean isOptional)
        throws RTDMException {
        // A null name is handled before any repository access.
        if(resourceName == null) {
            String msg = resourcePurpose + " resource name is null. " + 
                         resourcePurpose + " resource will not be loaded.";
            handleError(msg, null, isOptional);
            return;
        }

        // Duplicates are matched by name among RESOURCE items. An existing resource is only logged
        // at debug level and is not reported to observers.
        if(isDuplicateResource(itemList, resourcePurpose, resourceName)) {
            return;
        }

        try {
            // A repository item that is not a SystemResourceDefinitionType raises
            // ClassCastException, which the RuntimeException handler below catches.
            SystemResourceDefinitionType resource = 
                (SystemResourceDefinitionType)repository.get(RDMSmartType.RESOURCE, resourceName);
            if(resource == null) {
                String msg = resourcePurpose + " resource: " + resourceName + 
                             " does not exist in repository.";
                handleError(msg, null, isOptional);
                return;
            }
            
            itemList.add(resource);
        }catch(RuntimeException e) {
            // handleError throws RTDMException without declaring it, so RTDMException is unchecked
            // and is caught here as well. For a required resource, the "does not exist" exception
            // thrown above would be wrapped in a second "Could not load" exception.
            String msg = "Could not load " + resourcePurpose + " resource: " + 
                         resourceName + ".";
            handleError(msg, e, isOptional);
        }
    }

    /**
     * Returns <code>true</code> if the specified resource currently exists in 
     * the working set <code>itemList</code>; otherwise <code>false</code> is 
     * returned. 
     * 
     * @param itemList        List of items to be used to construct 
     *                        a new cache
     * @param resourcePurpose The purpose of the resource.
     * @param resourceName    The name of the resource.
     * 
     * @return true if the resource is a duplicate; else false
     */
    private boolean isDuplicateResource(RDMRepositoryItemCollectionInterface itemList, 
                                        String resourcePurpose,
                                        String resourceName) {
        if(itemList.contains(RDMSmartType.RESOURCE, resourceName)) {
            String msg = resourcePurpose + " resource: " + resourceName + 
                         " already loaded from repository.";
            _logger.debug(msg);
            return true;
        }

        return false;
    }
    
    /**
     * Handles the specified error.
     * <ul>
     * <li>If <code>isOptional</code> is <code>false</code>, a RTDMException is 
     * thrown containing error contained in <code>msg</code> and optionally 
     * <code>e</code>.</li>
     * <li>If <code>isOptional</code> is <code>true</code>, the condition is logged
     * and the <code>msg</code> is sent to observers.
     * </li>
     * </ul> 
     * 
     * @param msg        The error message describing the condition.
     * @param e          The exception. This may be <code>null</code>.
     * @param isOptional true if the resource is optional; else false
     * 
     * @throws RTDMException if <code>isOptional</code> is <code>false</code>
     */
    private void handleError(String msg, RuntimeException e, boolean isOptional) {
        if(isOptional) {
        	// An optional failure is logged, with the cause only when one exists, and then the
        	// message text is sent to observers.
        	if (e == null)
        		_logger.warn(msg);
        	else 
        		_logger.warn(msg, e);
            setChanged();            
            notifyObservers(msg);
            return;
        }else{
            // A required failure is thrown, keeping the cause when one was supplied.
            if(e == null) {
                throw new RTDMException(msg);
            }
            throw new RTDMException(msg, e);
        }
    }
}
