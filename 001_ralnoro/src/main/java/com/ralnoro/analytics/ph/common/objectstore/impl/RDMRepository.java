/*
 * Stores managed-object definitions as XML text in smart objects under the connection's root
 * directory. A write marshals the JAXB object and passes the XML, together with its description,
 * role and child item IDs, to a smart object. A read turns selection criteria into a FilterBase,
 * browses the root directory and unmarshals each item back into a JAXB object. It then stamps
 * created and modified times from the store, and for flows the activated time. Store failures are
 * wrapped in ObjectStoreException, or in ObjectStoreItemNotFoundException for a missing item.
 */
package com.ralnoro.analytics.ph.common.objectstore.impl;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.ResourceKey;
import com.ralnoro.analytics.ph.common.RTDMJaxbContext;
import com.ralnoro.analytics.ph.common.RTDMMarshaller;
import com.ralnoro.analytics.ph.common.RTDMUnmarshaller;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ManagedObjectType;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreException;
import com.ralnoro.analytics.ph.common.objectstore.api.ObjectStoreItemNotFoundException;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryItemCollectionInterface;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositorySelectionCriteria;
import com.ralnoro.analytics.ph.common.util.ManagedObjectFactory;
import com.ralnoro.analytics.ph.common.util.TimeUtilities;
import com.ralnoro.analytics.ph.rt.GenericWorkingSet;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObjectInterface;
import com.ralnoro.rtdm.smartobj.serializable.FilterActiveFlow;
import com.ralnoro.rtdm.smartobj.serializable.FilterAllTypes;
import com.ralnoro.rtdm.smartobj.serializable.FilterBase;
import com.ralnoro.rtdm.smartobj.serializable.FilterType;
import com.ralnoro.rtdm.smartobj.serializable.FilterTypeAndName;
import com.ralnoro.rtdm.smartobj.serializable.FilterTypeAndRole;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartTypeRole;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RDMRepository extends RDMRepositoryBase {
    /**
     * Static and shared by all instances; each instance takes its marshaller and unmarshaller from
     * it once, at construction.
     */
    private static final RTDMJaxbContext _jaxbContext = new RTDMJaxbContext();

    private final RDMRepositoryConnection m_connection;
    private final RDMRepositoryType m_type;
    private final RTDMMarshaller _marshaller;
    private final RTDMUnmarshaller _unmarshaller;

    
    protected RDMRepository(RDMRepositoryConnection con) {
        this.m_connection = con;
        // The type is read from the root directory once, so the connection must already be usable
        // when the constructor runs, and getType never touches it again.
        this.m_type = _getType();
        _marshaller = _jaxbContext.getMarshaller();
        _unmarshaller = _jaxbContext.getUnmarshaller();
    }

    
    public RDMRepositoryConnection getConnection() {
        return m_connection;
    }

    
    @Override
    public RDMRepositoryProperties getProperties() {
        validateOperationAllowed(RDMRepositoryBase.Operation.READ);
        // The creation date is fetched from the root directory on every call, while the type is
        // the cached value.
        RDMDirectory rootDir = m_connection.get_rtdmRootDir();
        Date createDate = rootDir.getCreateDate();
        return new RDMRepositoryProperties(m_type, createDate);
    }

    
    private RDMRepositoryType _getType() {
        RDMDirectory rootDir = m_connection.get_rtdmRootDir();
        return rootDir.getRDMRepositoryType();
    }

    
    @Override
    public RDMRepositoryType getType() {
        return m_type;
    }

    
    @Override
    protected void validateOperationAllowed(RDMRepositoryBase.Operation op) {
        
        
    }

    
    @Override
    protected void _delete(RDMSmartType type, String name) {
        validateOperationAllowed(RDMRepositoryBase.Operation.WRITE);
        // A missing item raises ObjectStoreItemNotFoundException, and any Throwable from the store
        // delete is wrapped with the delete-error key.
        RDMSmartObjectInterface ent = findSmartObject(type, name);
        if (null != ent) {
            try {
                ent.delete();
            } catch (Throwable t) {
                throw new ObjectStoreException(ResourceKey.ObjectStoreDeleteError, t);
            }
        } else {
            throw new ObjectStoreItemNotFoundException(type, name);
        }
    }

    
    @Override
    public void deleteAll() {
        validateOperationAllowed(RDMRepositoryBase.Operation.WRITE);
        RDMDirectory rootDir = m_connection.get_rtdmRootDir();
        List<RDMSmartObjectInterface> items = rootDir.listSmartObjects(new FilterAllTypes(FilterBase.GET_NONE));
        Iterator<RDMSmartObjectInterface> it = items.iterator();
        while (it.hasNext()) {
            RDMSmartObjectInterface so = it.next();
            // Each failure is logged and the loop goes on, so one item that cannot be deleted does
            // not stop the rest.
            try {
                so.delete();
            } catch (Throwable t) {
                logDeleteWarning(so, t);
            }
        }
    }

    
    /**
     * If reading the name or type throws, this falls back to a generic message that still carries
     * the original Throwable, so describing the item adds no second failure.
     */
    private void logDeleteWarning(RDMSmartObjectInterface so, Throwable t) {
        try {
            _logger.warn("Error deleting SAS Decision Services item \"" + so.getName()
                    + "\", type " + so.getType(), t);
        } catch (Throwable t1) {
            _logger.warn("Error deleting SAS Decision Services item.  Unable to retrieve type or name.", t);
        }
    }

    
    
    
    @Override
    public void get(RDMRepositoryItemCollectionInterface returnData, RDMSmartType type, RDMSmartTypeRole role) {
        validateOperationAllowed(RDMRepositoryBase.Operation.READ);
        RDMRepositorySelectionCriteria criteria =
                new RDMRepositorySelectionCriteria(type, role, RDMRepositorySelectionCriteria.RelatedObjects.OBJECT_ONLY,
                        RDMRepositorySelectionCriteria.ActiveObjects.ALL_ITEMS);
        get(returnData, criteria);
    }

    
    /**
     * Rules, in order: a name gives a type-and-name filter, with role and active options ignored.
     * Otherwise ALL_ITEMS gives a type filter, or a type-and-role filter when a role is set.
     * Otherwise FLOW with ACTIVE_ITEMS gives an active-flow filter. Anything else throws
     * IllegalArgumentException. Example: FLOW with no name and ACTIVE_ITEMS gives
     * FilterActiveFlow, and any role is dropped.
     */
    private static FilterBase SelectionCriteriaToOMRFilter(RDMRepositorySelectionCriteria criteria) {
        // Notes are always requested. OBJECT_AND_CHILDREN adds referenced items,
        // OBJECT_AND_PARENTS adds parent items, and OBJECT_ONLY adds nothing.
        long templateMask = FilterBase.GET_NOTES;
        if (criteria.getRelatedObjOptions() == RDMRepositorySelectionCriteria.RelatedObjects.OBJECT_AND_CHILDREN) {
            templateMask |= FilterBase.GET_REFERENCED_ITEMS;
        } else if (criteria.getRelatedObjOptions() == RDMRepositorySelectionCriteria.RelatedObjects.OBJECT_AND_PARENTS) {
            templateMask |= FilterBase.GET_PARENT_ITEMS;
        }
        if (criteria.getName() != null) {
            return new FilterTypeAndName(criteria.getType(), criteria.getName(), templateMask);
        } else if (criteria.getActiveOptions() == RDMRepositorySelectionCriteria.ActiveObjects.ALL_ITEMS) {
            if (null == criteria.getRole()) {
                return new FilterType(criteria.getType(), templateMask);
            } else {
                return new FilterTypeAndRole(criteria.getType(), criteria.getRole(), templateMask);
            }
        } else if (criteria.getType() == RDMSmartType.FLOW
                && criteria.getActiveOptions() == RDMRepositorySelectionCriteria.ActiveObjects.ACTIVE_ITEMS) {
            return new FilterActiveFlow(templateMask);
        } else {
            throw new IllegalArgumentException("RDMRepository.get(): invalid arguments");
        }
    }

    
    @Override
    protected void _get(RDMRepositoryItemCollectionInterface returnData, RDMRepositorySelectionCriteria criteria) {
        validateOperationAllowed(RDMRepositoryBase.Operation.READ);
        // Criteria that map to no filter throw here, before the directory is touched.
        FilterBase omrFilter = SelectionCriteriaToOMRFilter(criteria);
        RDMDirectory rootDir = m_connection.get_rtdmRootDir();
        List<RDMRepositoryItem> xmlList;
        xmlList = rootDir.browseItems(omrFilter);
        itemsToJaxbObjects(xmlList, returnData);
    }

    
    @Override
    protected void _getCandidateLibraryResourcesAndChildren(GenericWorkingSet resourcesAndChildren) {
        // Gathers JDBC library resources with their referenced children; the working set is passed
        // as the item collection for get.
        RDMRepositorySelectionCriteria criteria =
                new RDMRepositorySelectionCriteria(RDMSmartType.RESOURCE, RDMSmartTypeRole.Resource_JDBCLibrary,
                        RDMRepositorySelectionCriteria.RelatedObjects.OBJECT_AND_CHILDREN,
                        RDMRepositorySelectionCriteria.ActiveObjects.ALL_ITEMS);
        get(resourcesAndChildren, criteria);
    }

    
    @Override
    protected boolean _put(ManagedObjectType obj) {
        // Returns true only when no smart object with this type and name existed and a new one was
        // created and filled.
        validateOperationAllowed(RDMRepositoryBase.Operation.WRITE);
        boolean isNew = false;
        // Together with isNew, this lets the finally block tell a created but unfilled object
        // apart from a finished one.
        boolean newObjectComplete = false;
        String name = null;
        RDMSmartType type = null;
        RDMSmartObjectInterface smartObj = null;
        try {
            type = ManagedObjectFactory.managedObjectToSmartType(obj);
            name = obj.getName();
            smartObj = findSmartObject(type, name);
            if (null == smartObj) {
                isNew = true;
                smartObj = createSmartObject(type, name);
            }
            String userName = m_connection.get_omrRepository().getOMRServices().getUserName();
            // This changes the caller's object, and because it runs before marshalling the stored
            // XML includes the user name.
            obj.setLastModifiedBy(userName);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            _marshaller.marshal(obj, os);
            os.close();
            RDMRepositoryItem itemAttributes =
                    new RDMRepositoryItem(isNew, obj.getDescription(), os.toString("UTF8"), getRole(obj));
            // Child IDs go into the item's own list before put, so references are stored along
            // with the XML.
            getDirectChildItemIDs(itemAttributes.getChildItems(), obj);
            smartObj.put(itemAttributes);
            newObjectComplete = true;
        } catch (IOException e) {
            throw new ObjectStoreException(ResourceKey.ObjectStorePutError, e);
        } finally {
            // Rollback: if creation succeeded but a later step threw, the skeleton object is
            // deleted. A delete failure is only logged, so the original exception still
            // propagates.
            if (isNew && !newObjectComplete) {
                // remove the partially created object
                try {
                    smartObj.delete();
                } catch (Throwable t) {
                    _logger.warn("Error deleting skeletal SAS Decision Services smart object \"" + name
                            + "\", type " + type);
                }
            }
        }

        return isNew;
    }

    
    public void getActiveFlows(RDMRepositoryItemCollectionInterface returnData) {
        validateOperationAllowed(RDMRepositoryBase.Operation.READ);
        RDMDirectory rootDir = m_connection.get_rtdmRootDir();
        // Uses the directory's active-flow browse directly instead of a FilterBase, then converts
        // the items the same way _get does.
        List<RDMRepositoryItem> itemList = rootDir.browseActiveFlowItems(false);
        itemsToJaxbObjects(itemList, returnData);
    }

    
    @Override
    public void setFlowActive(String name, boolean isActive) {
        validateOperationAllowed(RDMRepositoryBase.Operation.ADMINISTER);

        // A missing flow raises item-not-found; a store failure is wrapped with the name and the
        // requested flag as message arguments.
        RDMSmartObjectInterface ent = findSmartObject(RDMSmartType.FLOW, name);
        if (null != ent) {
            try {
                ent.setIsActive(isActive);
            } catch (Throwable t) {
                throw new ObjectStoreException(ResourceKey.ObjectStoreSetFlowActiveError, new Object[]{name,
                        Boolean.valueOf(isActive)}, t);
            }
        } else {
            throw new ObjectStoreItemNotFoundException(RDMSmartType.FLOW, name);
        }
    }

    
    @Override
    public boolean isFlowActive(String name) {
        validateOperationAllowed(RDMRepositoryBase.Operation.READ);

        // A missing flow raises item-not-found rather than returning false.
        RDMSmartObjectInterface ent = findSmartObject(RDMSmartType.FLOW, name);
        if (null != ent) {
            try {
                return ent.getIsActive();
            } catch (Throwable t) {
                throw new ObjectStoreException(ResourceKey.ObjectStoreIsFlowActiveError, new Object[]{name}, t);
            }
        } else {
            throw new ObjectStoreItemNotFoundException(RDMSmartType.FLOW, name);
        }
    }

    
    @Override
    public void close() {
        m_connection.close();
    }

    
    private RDMSmartObjectInterface createSmartObject(RDMSmartType type, String name) {
        RDMDirectory rootDir = m_connection.get_rtdmRootDir();
        return rootDir.createSmartObject(type, name);
    }

    
    private RDMSmartObjectInterface findSmartObject(RDMSmartType type, String name) {
        // Every lookup by type and name runs this check first, so _delete, _put, setFlowActive and
        // isFlowActive all share it.
        validateTypeAndName(type, name);
        RDMDirectory rootDir = m_connection.get_rtdmRootDir();
        return rootDir.findSmartObject(type, name);
    }

    
    /**
     * An item whose type and name are already in returnData is skipped, so the first occurrence
     * wins and repeated calls do not duplicate. Created and modified times come from the store's
     * metadata, not from the XML. A failure on one item is logged and that item dropped, so one
     * unreadable entry does not abort the listing.
     */
    private void itemsToJaxbObjects(List<RDMRepositoryItem> itemList, RDMRepositoryItemCollectionInterface returnData) {
        for (RDMRepositoryItem curItem : itemList) {
            try {
                ManagedObjectType mo = bytesToJaxbObject(curItem.getXMLText());
                if (!returnData.contains(ManagedObjectFactory.managedObjectToSmartType(mo), mo.getName())) {
                    mo.setCreated(TimeUtilities.DateToXMLGregorianCalendar(curItem.getCreationDate()));
                    mo.setModified(TimeUtilities.DateToXMLGregorianCalendar(curItem.getModifiedDate()));
                    if (mo instanceof FlowDefinition) {
                        FlowDefinition flow = (FlowDefinition) mo;
                        // An active flow's activation time is its modified date; an inactive flow
                        // gets null.
                        if (curItem.getIsActive()) {
                            // getCurrentTime only supplies a Calendar instance, whose time is
                            // replaced by the modified date on the next line.
                            Calendar cal = TimeUtilities.getCurrentTime();
                            cal.setTime(curItem.getModifiedDate());
                            flow.setActivated(TimeUtilities.CalendarToXMLGregorianCalendar(cal));
                        } else {
                            flow.setActivated(null);
                        }
                    }
                    returnData.add(mo);
                }
            } catch (Throwable t) {
                _logger.warn(t);
            }
        }
    }

    
    protected ManagedObjectType bytesToJaxbObject(String xml) throws UnsupportedEncodingException {
        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(xml.getBytes("UTF8"));
            return (ManagedObjectType) _unmarshaller.unmarshal(inStream);
        } catch (RTDMException e) {
            // The XML that failed to parse is added as context before the exception is rethrown.
            e.addContext("Unable to parse: " + xml);
            throw e;
        }
    }

}
