/*
 * Export listener for resource logical types that, after the base connection analysis, adds
 * connection points for exported web service connection resources. It picks the export items whose
 * public type contains the resource smart type name, connects to the repository named by the last
 * element of each item's source path, and loads the resource definition by name. For web service
 * connections whose WSDL URI contains a fixed services path, it searches the export server for a
 * software component by name, trying a second name when the first finds nothing, links the
 * resource to that component's path URL, then links it to a TCPIP connection found by name. Any
 * exception ends the whole loop, is logged and adds one to the returned count.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceTypes;
import com.ralnoro.analytics.ph.common.jaxb.WSConnection;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryFactory;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.messagequeue.MessageQueueConnectionType;
import com.ralnoro.metadata.logical.server.OtherServerConnectionType;
import com.ralnoro.metadata.promotion.ConnectionManagerInterface;
import com.ralnoro.metadata.promotion.ConnectionPointInterface;
import com.ralnoro.metadata.promotion.ConnectionPointUtil;
import com.ralnoro.metadata.promotion.ExportItemInterface;
import com.ralnoro.metadata.promotion.ExportOperationInterface;
import com.ralnoro.metadata.promotion.Log;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.services.information.Filter;
import com.ralnoro.services.information.FilterComponent;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.Application;
import com.ralnoro.services.information.metadata.TCPIPConnectionInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.workspace.Workspace;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ResourceExportListener extends BaseExportListener {
	public static final String RESOURCE_KEY = "###RESOURCE###";

	
    /**
     * Metadata type for the resource objects.
     */
    static final String RESOURCE_METADATA_TYPE = "Transformation";
	
    /**
     * Metadata type for the message queue objects.
     */
    static final String QM_METADATA_TYPE = "ServerComponent";
    
	/**
	 * Shared array returned as is by getConnectionTypes, so callers must not modify it.
	 */
	protected static final Class[] CONNECTION_TYPES = {
	OtherServerConnectionType.class, 
	MessageQueueConnectionType.class 
	};
	
	/**
	 * Constructor
	 * @param type
	 */
    public ResourceExportListener(TransportableTypeInterface type) {
        super(type);
    }
    
    
    /**
     * Items are created as ResourceExportItem, which analyzeConnections relies on when it casts
     * resource items and reads their source path.
     */
    public ExportItemInterface createExportItem(String name, String id, TransportableTypeInterface type) { 
        return new ResourceExportItem(name, id, type); 
    } 
    
    /**
     * Adds connection points from exported web service resources to the
     * Customer Intelligence Common application and its connection URI.
     */
    public int analyzeConnections(ExportOperationInterface exportOperation, List exportObjects) throws MdException, RemoteException  {
        // The base class result is the starting count; this method only adds to it.
        int returnValue = super.analyzeConnections(exportOperation, exportObjects);
        
		// collect the resource items of the export list
		List resources = new ArrayList(exportObjects.size());
        Iterator iter = exportObjects.iterator();
        while (iter.hasNext()) {
            ExportItemInterface exportItem = (ExportItemInterface) iter.next();
            // Matching is by substring of the public type, so any type whose public type contains
            // the resource name is included.
            if (exportItem.getTypeInterface().getPublicType().indexOf(RDMSmartType.RESOURCE.toString()) >= 0) {
				resources.add(exportItem);
			}
        }
        
        Log logger = exportOperation.getLogger();
       
        try {
            ConnectionManagerInterface connMgr = exportOperation.getConnectionManager();
	
            // iterate over the resources in the export list
            Iterator iter1 = resources.iterator();
				while (iter1.hasNext()) { 
					ResourceExportItem resource = (ResourceExportItem)iter1.next();
					// The last element of the source path names the repository to connect to for
					// this resource.
					String[] path = resource.getSourcePath(); // get source path for the resource object
					SessionContextInterface context = Workspace.getWorkspace().getSessionContext();
					RDMRepositoryInterface rep =
					new RDMRepositoryFactory().connect(path[path.length-1], context);
					//get SystemResourceDefinitionType
					SystemResourceDefinitionType res = rep.getResource(resource.getName());

					// Only web service connection resources are examined; other resource types add
					// no connection points.
					if(res.getType() == SystemResourceTypes.WEBSERVICE_CONNECTION_RESOURCE ) {
						WSConnectionResource conn = (WSConnectionResource)res;
						WSConnection ws = conn.getWSConnection();
						// The WSDL URI is matched by substring, anywhere within it.
						if( ws.getWsdlURI().indexOf("/ccs/services") != -1 ) {
							ServerInterface server = exportOperation.getServer();
							
							Filter filter = new Filter();
							// Only fc1 goes on the filter now; fc2 is kept for the TCPIP
							// connection lookup that follows the component search.
							FilterComponent fc1 = new FilterComponent("Name", 0, "Customer Intelligence Common 5.5");
							FilterComponent fc2 = new FilterComponent("Name", 0, "Connection URI");
							fc1.setAggregation(0);
							filter.setFilterComponent(fc1);
				            filter.setType("SoftwareComponent");
				            
							List list = server.search(filter);
				        	// Only the first match is used; when the first name finds nothing, the
				        	// filter's component is replaced with a second name and the search
				        	// repeated.
				        	if(list!=null && list.size()>0){ // use the first search result
				        	    Application ciApp = (Application)list.get(0);
				        	    //create resource connection point from resource to CC app
				        	    ConnectionPointUtil.createExportConnectionPoint(exportOperation, resource, ciApp.getPathUrl()); 
				        	} else {
				        		// If neither search finds a component, no connection point to an
				        		// application is made, but the TCPIP lookup below still runs.
				        		fc1 = new FilterComponent("Name", 0, "Customer Intelligence Common 5.4");
				        		fc1.setAggregation(0);
								filter.setFilterComponent(fc1);
				                filter.setType("SoftwareComponent");
					            
								List list2 = server.search(filter);
					        	if(list2!=null && list2.size()>0){ // use the first search result
					        	    Application ciApp = (Application)list2.get(0);
					        	    //create resource connection point from resource to CC app
					        	    ConnectionPointUtil.createExportConnectionPoint(exportOperation, resource, ciApp.getPathUrl()); 
					        	}
				        	}
				        	
				        	// The same filter is reused, with its component and type switched to
				        	// look up a TCPIP connection by name.
				        	filter.setFilterComponent(fc2);
				            filter.setType("TCPIPConnection");
				            
							List list1 = server.search(filter);
				        	if(list1!=null && list1.size()>0){ // use the first search result
				        	    TCPIPConnectionInterface tcpip = (TCPIPConnectionInterface)list1.get(0);
				        	    //create resource connection point to connection URI TCPIP connection
				                ConnectionPointInterface ipcpt = connMgr.createConnection("TCPIPConnection", tcpip.getReposId(), tcpip.getName());
				                // set the type of the connection.
				                ipcpt.setPublicType("TCPIPConnection");
				                // set the resource as associated object.
				                ipcpt.addAssociatedObject(resource);
				        	}
						}
					}
        		}
        } catch (Exception e) {
            // The try encloses the whole loop, so one failure adds exactly one to the count and
            // the remaining resources are not processed.
            logger.error(e.getMessage());
            returnValue++;
        }

        return  returnValue;
    }
    
	
	/**
	 * Returns the connection types.
	 */
	public Class[] getConnectionTypes() {
		return CONNECTION_TYPES;
	}
	

}
