/*
 * Operations on one repository of managed objects, where each item is addressed by an RDMSmartType
 * plus a name. Typed getters return one definition by name. The void collection methods add their
 * results into a caller-supplied RDMRepositoryItemCollectionInterface instead of returning a list.
 * Lookups can be narrowed by role, by related-item options or by RDMRepositorySelectionCriteria.
 * Flows also carry an active flag that can be set and queried. Call close when the repository is
 * no longer needed.
 */
package com.ralnoro.analytics.ph.common.objectstore.api;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryProperties;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartTypeRole;

import java.util.List;

public interface RDMRepositoryInterface {

    public RDMRepositoryProperties getProperties();

    public RDMRepositoryType getType();

    public void delete(RDMSmartType type, String name);

    public void deleteAll();

    public ActivityDefinition getActivity(String name);

    public EventDefinition getEvent(String name);

    public FlowDefinition getFlow(String name);

    public SystemResourceDefinitionType getResource(String name);

    public GlobalVariableDefinition getVariable(String name);

    public ManagedObjectType get(RDMSmartType type, String name);

    /**
     * The result goes into returnData, so one collection can gather the output of several calls.
     */
    public void getActivities(RDMRepositoryItemCollectionInterface returnData);

    public void getEvents(RDMRepositoryItemCollectionInterface returnData);

    public void getFlowSummaries(RDMRepositoryItemCollectionInterface returnData);

    public void getFlows(RDMRepositoryItemCollectionInterface returnData);

    public void getVariables(RDMRepositoryItemCollectionInterface returnData);

    public void getResources(RDMRepositoryItemCollectionInterface returnData);

    public void get(RDMRepositoryItemCollectionInterface returnData, RDMSmartType type);

    public void get(RDMRepositoryItemCollectionInterface returnData, RDMSmartType type, RDMSmartTypeRole role);

    public void getActiveItems(RDMRepositoryItemCollectionInterface returnData);

    /**
     * Besides the named item, this adds the items it references; the parent variant below adds its
     * parent items instead.
     */
    public void getItemAndReferencedItems(RDMRepositoryItemCollectionInterface returnData, RDMSmartType type, String name);

    public void getItemAndParentItems(RDMRepositoryItemCollectionInterface returnData, RDMSmartType type, String name);

    public void getLibraryResourcesAndChildren(RDMRepositoryItemCollectionInterface returnData);

    public boolean put(ManagedObjectType obj);   // return true iff new item created in repository

    /**
     * Only flows have this setter; isActive answers the same question for any type.
     */
    public void setFlowActive(String name, boolean isActive);

    public boolean isFlowActive(String name);

    public boolean isActive(RDMSmartType type, String name);

    public void close();
    
    void get(RDMRepositoryItemCollectionInterface returnData, RDMRepositorySelectionCriteria selectionCriteria);

    
    /**
     * The list form applies several criteria into the same returnData in one call.
     */
    void get(RDMRepositoryItemCollectionInterface returnData, List<RDMRepositorySelectionCriteria> selectionCriteria);

}
