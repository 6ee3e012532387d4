package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryBase;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.analytics.ph.common.validation.PHValidator;
import com.ralnoro.analytics.ph.common.validation.ValidationResultsHolder;
import com.ralnoro.analytics.ph.rt.GenericWorkingSet;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The ActiveListValidItemsWorkingSetLoader is responsible for accessing the
 * active items from the repository and writing them to the supplied working set
 * in <i>valid</i> XML form.  This means that flows that validate
 * successfully against the engine validation rules are added to the cache
 * along with items referenced by those flows.
 */
public class ActiveListValidItemsWorkingSetLoader extends ActiveListWorkingSetLoader {
    private static final Logger _logger = Logger.getLogger(ActiveListValidItemsWorkingSetLoader.class);
    
    /**
     * Constructor.  The constructor accepts the name of an optional Audit Log
     * and/or Performance Monitor resource, which may be used later to 
     * determine the names of resources in the repository to load. 
     *  
     * @param auditLogResourceName name of the resource that points to the Audit Log
     * @param performanceMonitorResourceName name of the resource that points to the Performance Monitor
     */
    public ActiveListValidItemsWorkingSetLoader(String auditLogResourceName,
                                                String performanceMonitorResourceName) {
        super(auditLogResourceName, performanceMonitorResourceName);
    }
    
    /**
     * Returns a list of validated items acquired from the repository.
     *
     * @param returnedItems returns a list of repository items to be used
     *                      in constructing a new cache.
     * @param allActiveItems a repository collection which consists of all active items;
     *                       this might be further filtered for the purposes of the
     *                       specific loader being used
     *
     * @throws RTDMException If an error occurs.
     */
    @Override
    protected void _load(RDMRepositoryItemCollectionInterface returnedItems, 
    		             GenericWorkingSet allActiveItems) throws RTDMException {    	    	
    	// Collects the flows accepted so far, together with their items. Each later flow is
    	// checked against this set, so whether a flow is accepted can depend on the order in which
    	// getByType returns the flows.
    	GenericWorkingSet validRepositoryContents = new GenericWorkingSet("Validated repository contents");

    	// Get a collection of flows
    	Collection<ManagedObjectType> activeFlows = 
    			allActiveItems.getByType(RDMSmartType.FLOW);    	 

    	// For each flow
    	for (ManagedObjectType curFlowMO : activeFlows) {
    		// Resolve references
    		Set<RDMRepositoryItem.ItemID> referencedItems = new HashSet<RDMRepositoryItem.ItemID>();
    		// Fills referencedItems with the IDs of the items this flow refers to, resolved
    		// against all active items. The set removes duplicate IDs.
    		RDMRepositoryBase.getAllChildItemIDs(allActiveItems, referencedItems, curFlowMO);
    		
    		// Store the flow and the referenced items in a new working set
    		GenericWorkingSet curFlowWS = new GenericWorkingSet("Flow " + curFlowMO.getName() 
    				+ " and referenced items");    		
    		curFlowWS.add(curFlowMO);
    		for (RDMRepositoryItem.ItemID curID : referencedItems) {
    			ManagedObjectType curMO = allActiveItems.get(curID.getType(), curID.getName());
    			// A referenced ID with no matching active item is skipped, so it is never added as
    			// null.
    			if (null != curMO)
    				curFlowWS.add(curMO);
    		}
    		
    		// Validate the flow and referenced items.  If the validation is
    		// successful, 'merge' this validated flow's items into the collection
    		// of validated repository contents
    		ValidationResultsHolder validationResults = validateWorkingSet(curFlowWS.toWorkingSet(),
    		                                                               curFlowMO.getName());    		    		    		
    		
    		// Only errors reject a flow; warnings are logged but the flow is still accepted. The
    		// flow is first validated on its own, then again together with everything accepted so
    		// far.
    		if (validationResults.getErrors().isEmpty()) {
    			GenericWorkingSet curCompositeWorkingSet =
    			    new GenericWorkingSet("All valid flows");    			    			
    			// Previously accepted contents come first and this flow's items second, so the
    			// second validation sees both.
    			curCompositeWorkingSet.add(validRepositoryContents);
    			curCompositeWorkingSet.add(curFlowWS);
    			validationResults = validateWorkingSet(curCompositeWorkingSet.toWorkingSet(),
                                                       curFlowMO.getName());
    			if (validationResults.getErrors().isEmpty()) {
    				_logger.trace("No validation errors or warnings found for Flow \"" + 
    						      curFlowMO.getName() + 
    						      "\".");
    				// Only a flow that passes both checks is merged. A rejected flow leaves the
    				// accepted set unchanged, so it never removes a flow accepted earlier.
    				validRepositoryContents.add(curCompositeWorkingSet);    				
    			}    		
    		}
    	}
    	
    	// Return the validated items, then add the library and JDBC connection
    	// resources that are not already present.
    	for(ManagedObjectType mo : validRepositoryContents) {
            // Non-flow items reach returnedItems only when an accepted flow refers to them; the
            // resources added below are the one exception.
            returnedItems.add(mo);
    	}
        // Library and JDBC connection resources are returned even when no accepted flow refers to
        // them, unless a resource with that name is already present. Every RESOURCE item must be a
        // SystemResourceDefinitionType, otherwise the cast throws ClassCastException.
        for(ManagedObjectType mo : allActiveItems.getByType(RDMSmartType.RESOURCE)) {
            SystemResourceDefinitionType resource = (SystemResourceDefinitionType)mo;
            if ( ((resource.getType() == SystemResourceTypes.LIBRARY_RESOURCE) ||
                  (resource.getType() == SystemResourceTypes.JDBC_CONNECTION_RESOURCE)) &&
                  (!returnedItems.contains(RDMSmartType.RESOURCE, resource.getName()))  )
                  returnedItems.add(resource);
        }
    }
    
    /**
     * Validate supplied workingSet
     *
     * @param ws             Generic working set.
     * @param flowName       Name of the flow for context purposes.
     *
     * @return the validation results
     */    
    private ValidationResultsHolder validateWorkingSet(
            WorkingSet ws, String flowName) {
    	ValidationResultsHolder validationResults = PHValidator.validate(ws);
    	// Errors and warnings are logged separately; warnings are logged only when there are no
    	// errors. The caller decides acceptance from the returned results.
    	if (!validationResults.getErrors().isEmpty()) {
            _logger.warn("Validation errors found for Flow \"" + flowName +
            		     "\". This flow and related items will not be added " +
            		     "to cache.");
            _logger.warn(validationResults.toString());
    	} else if (!validationResults.getWarnings().isEmpty()) {
    		_logger.warn("Validation warnings found for Flow \"" + flowName + "\".");
    		_logger.warn(validationResults.toString());
    	}
    	return validationResults;        
    }    
}
