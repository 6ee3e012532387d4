/*
 * Expands a WorkingSet in place so that it holds the artifacts its top-level definitions depend
 * on. For each flow, activity, system resource, global variable and event in the set, the
 * repository supplies the IDs of all its child items. Each child the set lacks, judged by type and
 * name, is fetched and added. Library resources and their children are then gathered into a
 * temporary GenericWorkingSet and copied across under the same type-and-name check, so no artifact
 * is added twice.
 */
package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryBase;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.analytics.ph.common.util.WorkingSet;
import com.ralnoro.analytics.ph.rt.GenericWorkingSet;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class InlineArtifactsWorkingSetLoader implements WorkingSetLoader
{


    private static final Logger _logger = Logger.getLogger(InlineArtifactsWorkingSetLoader.class);

    @Override
    public void load(WorkingSet ws, RDMRepositoryInterface repository) throws RTDMException
    {    

    	Collection<FlowDefinition> flows = ws.getFlows();
    	Collection<ActivityDefinition> activities = ws.getActivities();
    	Collection<SystemResourceDefinitionType> resources = ws.getSystemResources();
    	Collection<GlobalVariableDefinition> variables = ws.getGlobalVariables();
    	Collection<EventDefinition> events = ws.getEvents();

    	// load flow children
    	for (FlowDefinition obj : flows) {
    		loadChildItems(obj, ws, repository);
    	}
        
        // load activity children
    	for (ActivityDefinition obj : activities) {
    		loadChildItems(obj, ws, repository);
    	}
    	
    	// load system resource children
    	for (SystemResourceDefinitionType obj : resources) {
    		loadChildItems(obj, ws, repository);
    	}
    	
    	// load global variable children
    	for (GlobalVariableDefinition obj : variables) {
    		loadChildItems(obj, ws, repository);
    	}
    	
    	// load event children
    	for (EventDefinition obj : events) {
    		loadChildItems(obj, ws, repository);
    	}
        
        // add library resources and their children to the WorkingSet
    	GenericWorkingSet libResourcesAndChildren = new GenericWorkingSet("Library resources and children");
    	// The repository fills this temporary set, which serves only as a source to copy from.
    	repository.getLibraryResourcesAndChildren(libResourcesAndChildren);
        for (ManagedObjectType mo : libResourcesAndChildren) {
        	// The managed object's smart type plus its name is the identity ws checks, the same
        	// pair used for child items.
        	if (!ws.contains(ManagedObjectFactory.managedObjectToSmartType(mo), mo.getName())) {
                ws.add(mo);
        	}
        }
    }
    
    /**
     * Collect all non-root child artifacts for the parent object
     * 
     * @param parentObj
     * @param ws
     * @param repository
     */
    private void loadChildItems(ManagedObjectType parentObj, WorkingSet ws, RDMRepositoryInterface repository) {
    	    	
    	// The guard means the smart type lookup and the string building happen only when trace
    	// logging is on.
    	if (_logger.isTraceEnabled()) {
    		RDMSmartType type = ManagedObjectFactory.managedObjectToSmartType(parentObj);
            _logger.trace("Loading artifacts for " + type.toString() + parentObj.getName());    		
    	}

    	// collect the child items of the object
    	Set<RDMRepositoryItem.ItemID> childItems = new HashSet<RDMRepositoryItem.ItemID>();
    	// Collected into a HashSet, so a child reachable by more than one path is looked up only
    	// once per parent.
    	RDMRepositoryBase.getAllChildItemIDs(repository, childItems, parentObj);    	

        // for each child, if not already added to the WS then add to the materialized WS
        ManagedObjectType obj;
        for (RDMRepositoryItem.ItemID curItem : childItems) {
        	// Skips children already present, including those added while an earlier parent was
        	// processed.
        	if (!ws.contains(curItem.getType(), curItem.getName())) {
            	obj = repository.get(curItem.getType(), curItem.getName());
            	// An ID that the repository cannot resolve to an object is skipped without error.
            	if (obj != null)
            		ws.add(obj);
        	}
        }        	
    }

}
