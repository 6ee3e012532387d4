/*
 * Gives every repository implementation a common front end over three storage hooks: reading by
 * selection criteria, deleting by type and name, and storing an object. Each public read is
 * reduced to a selection criteria object and routed through the one criteria-based get, which runs
 * the optional access check and then the read hook. Any failure in a hook leaves as an
 * RTDMException carrying context about the call. Separate static helpers derive the items an
 * object references by reading definition metadata and parsing expressions for activity calls.
 * getLibraryResourcesAndChildren uses these helpers to decide which library resources and
 * dependents join a result.
 */
package com.ralnoro.analytics.ph.common.objectstore.impl;

import com.ralnoro.analytics.ph.RDMAssertionException;
import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.ResourceKey;
import com.ralnoro.analytics.ph.common.CaseInsensitiveSet;
import com.ralnoro.analytics.ph.common.MetadataUtils;
import com.ralnoro.analytics.ph.common.exp.ParseTree;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeEntryType;
import com.ralnoro.analytics.ph.common.jaxb.AssignmentNodeType;
import com.ralnoro.analytics.ph.common.jaxb.CodeNodeType;
import com.ralnoro.analytics.ph.common.jaxb.EventDefinition;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ForwardingNodeType;
import com.ralnoro.analytics.ph.common.jaxb.GlobalVariableDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.jaxb.SubFlowCallNodeType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.jaxb.TransitionType;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositorySelectionCriteria;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositorySelectionCriteria.ActiveObjects;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositorySelectionCriteria.RelatedObjects;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.analytics.ph.rt.GenericWorkingSet;
import com.ralnoro.rtdm.implementation.activity.ActivityFactory;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem.ItemID;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartTypeRole;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Abstract base class for all implementations providing services for Repository Interface.
 *
 */
public abstract class RDMRepositoryBase implements RDMRepositoryInterface {

    // Logger
    protected final static Logger _logger = Logger.getLogger(RDMRepositoryBase.class);


    // Operations checked by validateOperationAllowed. Enforcement varies from Implementation to Implementation.
    protected enum Operation {
        READ, WRITE, ADMINISTER
    }


    /**
     * In this base class every operation passes. The read entry points call it first so that a
     * subclass override can reject a read before any lookup starts.
     */
    protected void validateOperationAllowed(Operation op) {
        // Do nothing
    }

    /**
     * Rejects a null type, a null name or a zero-length name with ObjectStoreException. A name
     * made only of spaces passes.
     */
    protected void validateTypeAndName(RDMSmartType type, String name) {
        if ((null == type) || (null == name) || (name.length() == 0))
            throw new ObjectStoreException(ResourceKey.ObjectStoreItemTypeOrNameError);
    }

    @Override
    public final void get(RDMRepositoryItemCollectionInterface returnData, RDMRepositorySelectionCriteria selectionCriteria) {
        // The check sits outside the try, so a rejection thrown by an override propagates as
        // thrown, without the repository context that the catch block appends.
        validateOperationAllowed(Operation.READ);
        try {
            // All other overloads and convenience getters eventually land here, so this is the
            // single place where read failures are wrapped.
            _get(returnData, selectionCriteria);
        }
        catch (Throwable t) {
            // An existing RTDMException is reused rather than wrapped, so context lines added by
            // deeper layers stay on the same exception and the two lines below are appended after
            // them.
            RTDMException ex = null;
            if (t instanceof RTDMException) {
                ex = (RTDMException) t;
            }
            else {
                ex = new RTDMException(t);
            }

            // Add the selection criteria as context.
            ex.addContext("RTDM Repository get()");
            ex.addContext(selectionCriteria.toString());
            throw ex;
        }
    }

    /**
     * Subclass hook: must add every item matching the criteria to returnData. Any Throwable it
     * throws reaches the caller as an RTDMException with the criteria text attached.
     */
    protected abstract void _get(RDMRepositoryItemCollectionInterface returnData, RDMRepositorySelectionCriteria selectionCriteria);

    @Override
    public final void delete(RDMSmartType type, String name) {
        try {
            // Unlike the reads, no validateOperationAllowed call precedes this hook.
            _delete(type, name);
        }
        catch (Throwable t) {
            // Same wrapping rule as in get: an RTDMException keeps its identity and only gains
            // context, and anything else is wrapped once.
            RTDMException ex = null;
            if (t instanceof RTDMException) {
                ex = (RTDMException) t;
            }
            else {
                ex = new RTDMException(t);
            }

            // Add type and name info as context
            ex.addContext("RTDM Repository delete()");
            ex.addContext("Type = " + type + ", name = '" + name + "'");
            throw ex;
        }
    }

    /**
     * Subclass hook for removal; failures are reported with the type and name passed in.
     */
    protected abstract void _delete(RDMSmartType type, String name);

    @Override
    public final boolean put(ManagedObjectType obj) {
        try {
            // The boolean returned by the hook is passed through unchanged.
            return (_put(obj));
        }
        catch (Throwable t) {
            RTDMException ex = null;
            if (t instanceof RTDMException) {
                ex = (RTDMException) t;
            }
            else {
                ex = new RTDMException(t);
            }

            // The smart type is derived from the object itself, because put receives no separate
            // type argument to report in the context line.
            RDMSmartType type = ManagedObjectFactory.managedObjectToSmartType(obj);
            ex.addContext("SAS Decision Services Repository put()");
            ex.addContext("Type = " + type + ", name = '" + obj.getName() + "'");
            throw ex;
        }
    }

    /**
     * Subclass hook for storing an object; its boolean result is what put returns.
     */
    protected abstract boolean _put(ManagedObjectType obj);

    @Override
    public final void get(RDMRepositoryItemCollectionInterface returnData, List<RDMRepositorySelectionCriteria> selectionCriteria) {

        validateOperationAllowed(Operation.READ);

        throw new RDMAssertionException("get(RDMRepositoryItemCollectionInterface, List<RDMRepositorySelectionCriteria>) is not implemented");
    }

    @Override
    public final ManagedObjectType get(RDMSmartType type, String name) {
        validateOperationAllowed(Operation.READ);

        // OBJECT_ONLY keeps related items out of the result, so a match on type and name should
        // yield at most one item.
        RDMRepositorySelectionCriteria criteria = new RDMRepositorySelectionCriteria(type, name, RelatedObjects.OBJECT_ONLY);
        RDMRepositoryItemList returnData = new RDMRepositoryItemList();
        get(returnData, criteria);
        // More than one result means the store holds duplicates for one type and name, which is
        // treated as an internal assertion failure rather than picking one.
        if (returnData.size() > 1)
            throw new RDMAssertionException("get() single object returned more than 1 object.");

        // An empty result gives null, so each typed getter below returns null for an unknown name
        // instead of throwing.
        return (returnData.size() == 0 ? null : returnData.get(0));
    }

    @Override
    public final ActivityDefinition getActivity(String name) {
        // The cast relies on the store holding an ActivityDefinition under the ACTIVITY type. The
        // other typed getters pair type and class in the same way.
        return ((ActivityDefinition) get(RDMSmartType.ACTIVITY, name));
    }

    @Override
    public final EventDefinition getEvent(String name) {
        return ((EventDefinition) get(RDMSmartType.EVENT, name));
    }

    @Override
    public final FlowDefinition getFlow(String name) {
        return ((FlowDefinition) get(RDMSmartType.FLOW, name));
    }

    @Override
    public final SystemResourceDefinitionType getResource(String name) {
        return ((SystemResourceDefinitionType) get(RDMSmartType.RESOURCE, name));
    }

    @Override
    public final GlobalVariableDefinition getVariable(String name) {
        return ((GlobalVariableDefinition) get(RDMSmartType.VARIABLE, name));
    }

    @Override
    public final void get(RDMRepositoryItemCollectionInterface returnData, RDMSmartType type) {
        validateOperationAllowed(Operation.READ);
        // ALL_ITEMS selects every object of the type, active or not, without related objects.
        RDMRepositorySelectionCriteria criteria = new RDMRepositorySelectionCriteria(type, RelatedObjects.OBJECT_ONLY,
                ActiveObjects.ALL_ITEMS);
        get(returnData, criteria);
    }

    @Override
    public final void getActivities(RDMRepositoryItemCollectionInterface returnData) {
        get(returnData, RDMSmartType.ACTIVITY);
    }

    @Override
    public final void getEvents(RDMRepositoryItemCollectionInterface returnData) {
        get(returnData, RDMSmartType.EVENT);
    }

    @Override
    public final void getFlows(RDMRepositoryItemCollectionInterface returnData) {
        get(returnData, RDMSmartType.FLOW);
    }

    @Override
    public final void getFlowSummaries(RDMRepositoryItemCollectionInterface returnData) {

        /**
         * In the current implementation, Flow summary is the same as Flow definition.
         */
        getFlows(returnData);
    }

    @Override
    public final void getVariables(RDMRepositoryItemCollectionInterface returnData) {
        get(returnData, RDMSmartType.VARIABLE);
    }

    @Override
    public final void getResources(RDMRepositoryItemCollectionInterface returnData) {
        get(returnData, RDMSmartType.RESOURCE);
    }

    @Override
    public final void getActiveItems(RDMRepositoryItemCollectionInterface returnData) {
        validateOperationAllowed(Operation.READ);

        // Active flows are fetched together with everything they reference. Library resources are
        // then appended into the same collection, so dependents already present are not looked up
        // again.
        RDMRepositorySelectionCriteria criteria = new RDMRepositorySelectionCriteria(RDMSmartType.FLOW, RelatedObjects.OBJECT_AND_CHILDREN,
                ActiveObjects.ACTIVE_ITEMS);
        get(returnData, criteria);

        getLibraryResourcesAndChildren(returnData);
    }

    /**
     * Subclass hook: fills the working set with library resource candidates and the objects they
     * may reference, all of which are then resolved against that set alone.
     */
    protected abstract void _getCandidateLibraryResourcesAndChildren(GenericWorkingSet workingSet);

    @Override
    public void getLibraryResourcesAndChildren(RDMRepositoryItemCollectionInterface returnData) {

        // A local working set keeps candidates that are never accepted out of returnData.
        GenericWorkingSet resourcesAndChildren = new GenericWorkingSet("All Resources");
        _getCandidateLibraryResourcesAndChildren(resourcesAndChildren);

        // At time of implementation, does not appear resourcesAndChildren can actually be a Collection
        // of something other than SystemResources. The type checking is just-in-case.
        for (ManagedObjectType curObj : resourcesAndChildren) {

            if (curObj instanceof SystemResourceDefinitionType) {

                SystemResourceDefinitionType curRes = (SystemResourceDefinitionType) curObj;

                // Only library resources act as roots here. Other resources in the set reach
                // returnData only as dependents of a library.
                if (curRes.getType() == SystemResourceTypes.LIBRARY_RESOURCE) {

                    // A library is only added when all of its dependents are present.
                    boolean libraryResourceIsValid = true;
                    Set<ItemID> childItemIDs = new HashSet<ItemID>();
                    // Collects the transitive references of the library, expanding only IDs that
                    // can be found in the same working set.
                    this.getAllChildItemIDs(resourcesAndChildren, childItemIDs, curRes);

                    for (ItemID curItemID : childItemIDs) {

                        // Don't bother checking if the item is already in the list.
                        if (!returnData.contains(curItemID.getType(), curItemID.getName())) {

                            ManagedObjectType childObj = resourcesAndChildren.get(curItemID.getType(), curItemID.getName());

                            // It might be missing; if so, log a warning.
                            if (null != childObj) {
                                // Dependents are added as they are found, before it is known
                                // whether every sibling exists. Those found stay in returnData
                                // even when the library itself is later left out.
                                returnData.add(childObj);
                            }
                            else {
                                _logger.warn("Child object (name \"" + curItemID.getName() + "\", type "
                                        + curItemID.getType() + ")" + " for Library Resource \""
                                        + curObj.getName() + "\" does not exist in Repository");

                                // One missing dependent is enough: the loop keeps running, so
                                // every missing dependent is logged, but the library is skipped.
                                libraryResourceIsValid = false;
                            }
                        }
                    }

                    // Add parent library resource only if all children exist
                    if (libraryResourceIsValid) {
                        // Library resources are matched by name under the RESOURCE type, so a
                        // library already in the result is not added twice.
                        if (!returnData.contains(RDMSmartType.RESOURCE, curRes.getName()))
                            returnData.add(curRes);
                    }
                }
            }
        }
    }

    /**
     * Determine the role of an object. Objects without a role get None.
     */
    protected final RDMSmartTypeRole getRole(ManagedObjectType mo) {
        // Only system resources can have a role.
        if (mo instanceof SystemResourceDefinitionType) {
            SystemResourceDefinitionType resource = (SystemResourceDefinitionType) mo;
            // Only these four resource types have a role; a library resource maps to the JDBC
            // library role. Any other resource type, and every non-resource, gets None.
            switch (resource.getType()) {

                case WEBSERVICE_CONNECTION_RESOURCE:
                    return RDMSmartTypeRole.Resource_WebserviceConnection;

                case LIBRARY_RESOURCE:
                    return RDMSmartTypeRole.Resource_JDBCLibrary;

                case JDBC_CONNECTION_RESOURCE:
                    return RDMSmartTypeRole.Resource_JDBCConnection;

                case HTTP_CONNECTION_RESOURCE:
                    return RDMSmartTypeRole.Resource_HTTPConnection;

                default:
                    // Fall through and return None
                    break;
            }
        }

        return RDMSmartTypeRole.None;
    }

    /**
     * Flows are checked directly; other items are looked up among the active items.
     *
     */
    @Override
    public boolean isActive(RDMSmartType type, String name) {

        // Flows are delegated to isFlowActive. Any other type is answered by building the full
        // active set: active flows with their children plus valid library resources. Each call
        // therefore repeats that whole retrieval.
        if (type == RDMSmartType.FLOW)
            return (isFlowActive(name));

        GenericWorkingSet activeItems = new GenericWorkingSet("Active Items");
        this.getActiveItems(activeItems);

        return (activeItems.contains(type, name));
    }

    @Override
    public final void getItemAndReferencedItems(RDMRepositoryItemCollectionInterface returnData, RDMSmartType type, String name) {
        validateOperationAllowed(Operation.READ);

        // OBJECT_AND_CHILDREN asks the read hook for the item plus the items it references.
        RDMRepositorySelectionCriteria criteria = new RDMRepositorySelectionCriteria(type, name,
                RDMRepositorySelectionCriteria.RelatedObjects.OBJECT_AND_CHILDREN);
        get(returnData, criteria);
    }

    @Override
    public final void getItemAndParentItems(RDMRepositoryItemCollectionInterface returnData, RDMSmartType type, String name) {
        validateOperationAllowed(Operation.READ);

        // OBJECT_AND_PARENTS asks for the item plus the items that reference it.
        RDMRepositorySelectionCriteria criteria = new RDMRepositorySelectionCriteria(type, name,
                RDMRepositorySelectionCriteria.RelatedObjects.OBJECT_AND_PARENTS);
        get(returnData, criteria);
    }

    /**
     * Retrieve all child items (and their children) using a WorkingSet that contains parent elements to be scanned for
     * child references.
     */
    public static void getAllChildItemIDs(GenericWorkingSet repositoryWS, Set<ItemID> returnData, ManagedObjectType item) {

        // Depth-first walk in which returnData also serves as the visited set, so shared or
        // circular references are expanded once and the recursion ends. Example: flow F references
        // activity A, and A references resource R. The walk gives {A}, recurses into A, adds R,
        // then recurses into R, which adds nothing new.
        Set<ItemID> directIDs = new HashSet<ItemID>();
        getDirectChildItemIDs(directIDs, item);

        for (ItemID curID : directIDs) {
            if (!returnData.contains(curID)) {
                returnData.add(curID);

                // Only recurse if we know about the item.
                ManagedObjectType curMO = repositoryWS.get(curID.getType(), curID.getName());
                // An ID missing from the working set is still recorded but not expanded, which is
                // how callers can detect dependents that do not exist.
                if (null != curMO)
                    getAllChildItemIDs(repositoryWS, returnData, curMO);
            }
        }
    }

    /**
     * Same walk as the working-set version, except each newly seen ID is resolved with a
     * repository get. That costs one read per ID and goes through that repository's access check.
     */
    public static void getAllChildItemIDs(RDMRepositoryInterface repository, Set<ItemID> returnData, ManagedObjectType item) {

        Set<ItemID> directIDs = new HashSet<ItemID>();
        getDirectChildItemIDs(directIDs, item);

        for (ItemID curID : directIDs) {
            if (!returnData.contains(curID)) {
                returnData.add(curID);

                // Only recurse if we know about the item.
                ManagedObjectType curMO = repository.get(curID.getType(), curID.getName());
                if (null != curMO)
                    getAllChildItemIDs(repository, returnData, curMO);
            }
        }
    }

    /**
     * Dispatches on the runtime class to the matching overload. Any other object, including null
     * (instanceof is false for null), falls through to IllegalArgumentException.
     */
    public final static void getDirectChildItemIDs(Set<ItemID> returnData, ManagedObjectType item) {

        if (item instanceof ActivityDefinition)
            getDirectChildItemIDs(returnData, (ActivityDefinition) item);
        else if (item instanceof EventDefinition)
            getDirectChildItemIDs(returnData, (EventDefinition) item);
        else if (item instanceof FlowDefinition)
            getDirectChildItemIDs(returnData, (FlowDefinition) item);
        else if (item instanceof GlobalVariableDefinition)
            getDirectChildItemIDs(returnData, (GlobalVariableDefinition) item);
        else if (item instanceof SystemResourceDefinitionType)
            getDirectChildItemIDs(returnData, (SystemResourceDefinitionType) item);
        else
            throw new IllegalArgumentException();
    }

    /**
     * A flow's direct children are the activities, events and global variables named in its
     * metadata, plus activities reached only through calls written in its expressions.
     */
    protected final static void getDirectChildItemIDs(Set<ItemID> returnData, FlowDefinition flow) {
        for (String name : MetadataUtils.getAllActivityNames(flow)) {
            returnData.add(new ItemID(name, RDMSmartType.ACTIVITY));
        }
        for (String name : MetadataUtils.getAllEventNames(flow)) {
            returnData.add(new ItemID(name, RDMSmartType.EVENT));
        }
        for (String name : MetadataUtils.getAllGlobalVariableNames(flow)) {
            returnData.add(new ItemID(name, RDMSmartType.VARIABLE));
        }

        // Method calls found in expressions are treated as references to Activities.
        CaseInsensitiveSet callSet = new CaseInsensitiveSet();
        ScanForUserDefinedFunctionReferences(callSet, flow);
        // Call strings are reduced to activity names and merged into the same ID set, so an
        // activity named both ways may be added twice if ItemID equality treats them alike.
        ExpressionsToActivityReferences(returnData, callSet);
    }

    /**
     * An activity's direct children are the system resources it names, plus other activities
     * called from its code.
     */
    protected final static void getDirectChildItemIDs(Set<ItemID> returnData, ActivityDefinition activity) {

        for (String name : MetadataUtils.getAllSystemResourceNames(activity)) {
            returnData.add(new ItemID(name, RDMSmartType.RESOURCE));
        }

        CaseInsensitiveSet callSet = new CaseInsensitiveSet();
        ScanForUserDefinedFunctionReferences(callSet, activity);
        ExpressionsToActivityReferences(returnData, callSet);
    }

    // Events have no child references.
    @SuppressWarnings("unused")
    protected final static void getDirectChildItemIDs(Set<ItemID> returnData, EventDefinition obj) {
    }

    // Global variables have no child references.
    @SuppressWarnings("unused")
    protected final static void getDirectChildItemIDs(Set<ItemID> returnData, GlobalVariableDefinition obj) {
    }

    /**
     * Resources can reference other resources, for example a library naming its connections; each
     * one becomes a RESOURCE child.
     */
    protected final static void getDirectChildItemIDs(Set<ItemID> returnData, SystemResourceDefinitionType obj) {
        for (String name : MetadataUtils.getAllSystemResourceNames(obj)) {
            returnData.add(new ItemID(name, RDMSmartType.RESOURCE));
        }
    }

    /**
     * Given a set of expressions, determine which activities they refer to.
     *
     */
    public static void ExpressionsToActivityReferences(Set<ItemID> returnData, CaseInsensitiveSet callSet) {

        // Case-insensitive, so calls that differ only in case collapse into one activity name.
        CaseInsensitiveSet ActivityNames = new CaseInsensitiveSet();

        for (String curExp : callSet) {
            // Keeps the text before the last dot. For example, "Scoring.run" gives "Scoring", and
            // "a.b.c" gives "a.b". Every entry must contain a dot; otherwise lastIndexOf returns
            // -1 and substring throws StringIndexOutOfBoundsException.
            ActivityNames.add(curExp.substring(0, curExp.lastIndexOf(".")));
        }

        for (String curActName : ActivityNames) {
            returnData.add(new ItemID(curActName, RDMSmartType.ACTIVITY));
        }
    }

    public static void ScanForUserDefinedFunctionReferences(CaseInsensitiveSet callSet, ActivityDefinition item) {

        // Only "SAS Code" activities are scanned for calls to other activities.
        if (item.getJavaClassName().equalsIgnoreCase(ActivityFactory.Type.Code.getExecutableClassName())) {
            for (ActivityMethodDefinitionType curMethod : item.getMethods()) {
                // Each method body is one expression string, and calls found in it accumulate in
                // callSet across all methods.
                ScanForUserDefinedFunctionReferences(callSet, curMethod.getBody().getExpression());
            }
            // Drop the current Activity name from the call set if it was mistakenly included
            callSet.remove(item.getName());
        }
    }

    public static void ScanForUserDefinedFunctionReferences(CaseInsensitiveSet callSet, FlowDefinition item) {

        // The start node contributes only the rules on its transitions.
        ForwardingNodeType startNode = item.getStartNode();
        ScanForUserDefinedFunctionReferences(callSet, startNode);

        for (AssignmentNodeType curNode : item.getAssignmentNodes()) {
            for (AssignmentNodeEntryType curAssignment : curNode.getAssignments()) {
                // Every assignment's right-hand expression can contain calls. The node's own
                // transitions are scanned just after.
                ScanForUserDefinedFunctionReferences(callSet, curAssignment.getExpr());
            }
            ScanForUserDefinedFunctionReferences(callSet, curNode);
        }

        for (CodeNodeType curNode : item.getCodeNodes()) {
            // A code node is scanned twice: once for its expression body and once, through the
            // node overload, for its transition rules.
            ScanForUserDefinedFunctionReferences(callSet, curNode.getExpression());
            ScanForUserDefinedFunctionReferences(callSet, curNode);
        }

        for (ActivityMethodCallNodeType curNode : item.getActivityMethodCallNodes()) {
            // Activity-method and sub-flow call nodes are passed to the ForwardingNodeType
            // overload, so only their transition rules are scanned here. Their targets are found
            // instead through the metadata name lists.
            ScanForUserDefinedFunctionReferences(callSet, curNode);
        }

        for (SubFlowCallNodeType curNode : item.getSubFlowCallNodes()) {
            ScanForUserDefinedFunctionReferences(callSet, curNode);
        }
    }

    /**
     * Transition rules are expressions, so a call inside a branch condition counts as a reference.
     */
    private static void ScanForUserDefinedFunctionReferences(CaseInsensitiveSet callSet, ForwardingNodeType node) {
        for (TransitionType curTransition : node.getTransitions()) {
            ScanForUserDefinedFunctionReferences(callSet, curTransition.getRule());
        }
    }


    private static void ScanForUserDefinedFunctionReferences(CaseInsensitiveSet callSet, String expression) {
        // ParseTree adds each user-defined call it finds to callSet and logs through this class's
        // logger. ExpressionsToActivityReferences later cuts each entry at its last dot.
        ParseTree.getUserDefinedFunctionCalls(expression, callSet, _logger);
    }

}
