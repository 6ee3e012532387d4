package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.jaxb.WSConnection;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.messagequeue.MessageQueueConnectionType;
import com.ralnoro.metadata.logical.server.OtherServerConnectionType;
import com.ralnoro.metadata.promotion.ConnectionPointInterface;
import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.ImportOperationInterface;
import com.ralnoro.metadata.promotion.MetadataPromotionException;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.FilterComponent;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.Application;
import com.ralnoro.services.information.metadata.OMRServer;
import com.ralnoro.services.information.metadata.TCPIPConnectionInterface;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Transportable import support for resource metadata types.
 */

class ResourceImportListener extends BaseImportListener
{

    /**
     * Setup the listener.
     * 
     * @param type The associated resource transportable metadata extension.
     */
    public ResourceImportListener(TransportableTypeInterface type)
    {
        // The resource transportable type is passed up to BaseImportListener, which this listener
        // extends.
        super(type);
    }

    /**
     * Initialize with the import operation.
     * 
     * @param operation the import operation.
     */
    public void initialize(ImportOperationInterface operation)
    {
    	super.initialize(operation);
    }

    /**
     * Add any on connection point logic.
     * 
     * @param operation the import operation.
     * @param objects a list of ImportItemInterface objects.
     */
    public int analyzeObjectsToImport(ImportOperationInterface operation,
            List objects) throws MetadataPromotionException

    {
        // Base analysis runs first. If its result has the 8 bit set, the per-resource pass is
        // skipped and that code is returned unchanged.
        int rc = super.analyzeObjectsToImport(operation, objects);
        if ((rc & 8) != 0)
            return rc;

        // Loop over all resources.
        Iterator i = objects.iterator();
        while (i.hasNext())
        {
        	ImportItemInterface curImportItem = (ImportItemInterface) i.next();
        	// Matching is by substring of the public type, so any type name that contains the
        	// resource smart type name is treated as a resource.
        	if (curImportItem.getTypeInterface().getPublicType().indexOf(RDMSmartType.RESOURCE.toString()) >= 0)
            {
                // Results are OR-ed, so one failing resource sets 8 for the whole pass while the
                // remaining items are still analysed.
                rc |= analyzeImportResource(operation, curImportItem);
                if (isPrePath(curImportItem)) {
                    // Deactivate the message queue connection points on a pre-req path.
                    List cps = curImportItem.getConnectionPoints();
                    if (cps != null) {
                    	for (int j = 0; j < cps.size(); j++) {
                    		ConnectionPointInterface connection = (ConnectionPointInterface)cps.get(j);
                    		if (connection.getAssociatedObjects().size() > 0) {  //Only where object being promoted associated.
                    			// Only these two public types are deactivated. Other connection
                    			// point types on a pre-req path stay active.
                    			if (connection.getPublicType().equals("MessageQueue") ||
                    				connection.getPublicType().equals("MQM.Websphere")) {
                    				connection.setActive(false);
                    			}
                    		}
                    	}
                    }
                }
            }
        }
        return rc;
	}

    /**
     * Analyze the resource before insertion.  If it references the Customer Intelligence Common 5.5
     * application, its application connection points are mapped to the 5.5 application found on the
     * target server, or to the 5.4 one if 5.5 is not there.
     *
     * @param operation the import operation.
     * @param importResource the resource being imported.
     */
	private int analyzeImportResource(ImportOperationInterface operation, ImportItemInterface importResource)
	{
		int rc = 0;

		try {
			List cps = importResource.getConnectionPoints();
			// This is set only by an Application connection point named exactly for 5.5. A 5.4
			// name alone never triggers remapping.
			boolean isCI = false;
			// Determine if there is a Customer Intelligence 5.5 connection.
			if (cps != null) {
				for (int j = 0; j < cps.size(); j++) {
					ConnectionPointInterface connection = (ConnectionPointInterface)cps.get(j);
					if (connection.getPublicType().equals("Application") && connection.getName().equals("Customer Intelligence Common 5.5")) {
						isCI = true;
						break;
					}
				}
			}
			
			if (isCI) {
				ServerInterface server = operation.getServer();

				// Search the target server for a SoftwareComponent with the 5.5 name.
				Filter filter = new Filter();

				FilterComponent fc1 = new FilterComponent("Name", 0, "Customer Intelligence Common 5.5");
				fc1.setAggregation(0);
				new FilterComponent("Name", 0, "Connection URI");
				filter.setFilterComponent(fc1);
				filter.setType("SoftwareComponent");
				List list = server.search(filter);			

				if (list != null && list.size() > 0)
				{
                    // When several components match, the first is used. Every Application
                    // connection point on the item gets its repository key, not only the one that
                    // matched by name.
                    Application ciApp = (Application)list.get(0);
		       		List<ConnectionPointInterface> connectionPoints = importResource.getConnectionPoints();
		       		for (ConnectionPointInterface curConnectionPoint : connectionPoints) {
		       			if (curConnectionPoint.getPublicType().equals("Application")) {
		       				curConnectionPoint.setTargetID(ciApp.getReposKey());
		       			}
		       		}
				} else {  //Try CI 5.4 if 5.5 is not found.
					// The fallback reuses the same filter with its component replaced. If neither
					// application is found, the connection points keep their targets and 0 is
					// returned.
					fc1 = new FilterComponent("Name", 0, "Customer Intelligence Common 5.4");
					fc1.setAggregation(0);
					filter.setFilterComponent(fc1);
					filter.setType("SoftwareComponent");
					list = server.search(filter);			
					if (list != null && list.size() > 0)
					{
	                    Application ciApp = (Application)list.get(0);
			       		List<ConnectionPointInterface> connectionPoints = importResource.getConnectionPoints();
			       		for (ConnectionPointInterface curConnectionPoint : connectionPoints) {
			       			if (curConnectionPoint.getPublicType().equals("Application")) {
			       				curConnectionPoint.setTargetID(ciApp.getReposKey());
			       			}
			       		}
					}				
				}
			}
		}
        catch(Exception e)
        {
            // Failures are logged and reported as 8 instead of thrown, so the caller goes on to
            // the next item.
            logError(e);
            rc = 8;
        }
		return rc;
	}

	/**
     * Post process the import.
     * 
     * @param operation the import operation.
     * @param objects a list of ImportedItemInterface objects to process.
     */
    public int updateObjects(ImportOperationInterface operation, List objects) throws MetadataPromotionException
    {
        ServerInterface serverInterface = null;

        try{
            // A failure to get the server becomes an unchecked exception here, before the base
            // update runs.
            serverInterface=operation.getServer();
        }catch(ServiceException e){
            throw new IllegalArgumentException(
                      "ImportOperationInterface.getServer() failed", e);
        }catch(RemoteException e){
            throw new IllegalArgumentException(
                      "ImportOperationInterface.getServer() failed", e);
        }

        // A repository name recorded by ResourceObjectFactory.getActions makes one connection
        // serve every item. Otherwise a connection is opened per resource item below.
        if(RDMBaseObjectFactory._repName != null && RDMBaseObjectFactory._repName.length() > 0) {
        	m_repository = m_repositoryFactory.connect(RDMBaseObjectFactory._repName, serverInterface);
        }

        int rc = super.updateObjects(operation, objects);
		
        // Loop over all resources and update them.
        Iterator i = objects.iterator();
        while (i.hasNext())
        {
        	ImportItemInterface curImportItem = (ImportItemInterface) i.next();
        	if (curImportItem.getTypeInterface().getPublicType().indexOf(RDMSmartType.RESOURCE.toString()) >= 0)
            {
        		if (RDMBaseObjectFactory._repName == null || RDMBaseObjectFactory._repName.length() == 0) {
        			// The target path must be non-empty; its last element is taken as the
        			// repository name.
        			String[] path = curImportItem.getTargetPath();
           			m_repository = m_repositoryFactory.connect(path[path.length - 1], serverInterface);        			
        		}
        		
        		if (!isPrePath(curImportItem)) {  //Items on a pre-req path are not updated.
        			rc |= updateResourceObject(operation, curImportItem);
        		}
            }
        }
        if ((rc & 8) != 0)
            return rc;

        return rc;
	}
	
	/**
	 * Update resource items on import.  For web service connection resources, the WSDL URI is
	 * pointed at the connection of the mapped application.
	 * 
	 * @param operation the import operation.
	 * @param importResource the resource being imported.
     * @return the return code for this logic. 
	 */
	private int updateResourceObject(ImportOperationInterface operation, ImportItemInterface importResource)
	{
		int rc = 0;
    	
		// Batch imports skip the WSDL rewrite and report success.
		if (operation.isBatchProcess()) {
			return rc;
		}

		try {
			// The resource is looked up by item name in the repository connected in updateObjects,
			// so m_repository must already be set.
			SystemResourceDefinitionType rdmResource = m_repository.getResource(importResource.getName());
    		List<ConnectionPointInterface> connectionPoints = importResource.getConnectionPoints();

			if (rdmResource.getType() == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE) {
				WSConnectionResource conn = (WSConnectionResource)rdmResource;
				WSConnection ws = conn.getWSConnection();
				// Each Application connection point with a target rewrites the URI, so if there
				// are several, the last one processed wins.
				for (ConnectionPointInterface curConnectionPoint : connectionPoints) {
					if (curConnectionPoint.getPublicType().equals("Application")) {
						ServerInterface server = operation.getServer();
						if (curConnectionPoint.getTargetID() != null) {
							Application ciApp = (Application)server.fetch(curConnectionPoint.getTargetID(), true);
							List dlist = ciApp.getDeployedComponents();
							if (dlist != null && dlist.size() > 0) {
								// Only the first deployed component and its first source
								// connection are used.
								OMRServer dcomponent = (OMRServer)dlist.get(0);
								List connections = dcomponent.getSourceConnections();
								if (connections != null && connections.size() > 0) {
									TCPIPConnectionInterface connection = (TCPIPConnectionInterface)connections.get(0);
									String host = connection.getHost();
									int port = connection.getPort();
									String protocol = connection.getCommunicationProtocol();
									String service = connection.getService();
									String text = ws.getWsdlURI();
									int index = text.lastIndexOf("/");
									String iname = text.substring(index + 1);
									ws.setWsdlURI(protocol + "://" + host + ":" + port + service + "/services/" + iname);
								} 
							}
						}
					}
				}
				// Every web service connection resource is written back, even when no connection
				// point changed it.
				m_repository.put(conn);
			}
		
		} catch (Exception e)
		{
            logError(e);
            rc = 8;
		}
		return rc;
	}
	
    /** The connections that can be remapped. */
    protected static final Class[] CONNECTION_TYPES = {
            OtherServerConnectionType.class, 
            MessageQueueConnectionType.class };
     
    /** ResourceImportListener maintains a RDMRepositoryInterface*/
    private RDMRepositoryInterface m_repository;
      
	/**
	 * Get the list of connection points that can be remapped.
	 * 
	 * @return the list of types.
	 */
	public Class[] getConnectionTypes() {
		return CONNECTION_TYPES;
	}

    public static final String RESOURCE_KEY = "###RESOURCE###";
    
    static final String RESOURCE_METADATA_TYPE = "Transformation";
}
