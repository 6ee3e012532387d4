/*
 * Holds the Service objects of one Application and moves them between XML, metadata and
 * localization. The list is filled either from Service child elements or from the software
 * component's deployed components. mergeToMetadata then pushes each entry to the server in list
 * order. The services tree that new services are attached to is looked up, or created on demand,
 * once and cached in a field. Localizable properties are nested under each service's name.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.DeployedComponent;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdOMIUtil;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.storage.editableproperties.LocalizableProperties;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;
import com.ralnoro.storage.editableproperties.UnexpectedLocalizationException;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class to represent a collection of services
 */
public class Services implements LocalizableProperties
{
	private Application _application  		= null;
	private List<Service> _services 		= null;
	/**
	 * Stays null until getServicesTree finds or creates the tree; after a lookup that finds
	 * nothing with createIfRequired false it is still null, so the next call queries again.
	 */
	private Tree          _servicesTree     = null;
	
	private Services()
	{
		_services = new ArrayList<Service>();
	}
	
	/**
	 * Factory method
	 */
	static Services create(Application application)
	{
		Services services = new Services();
		// Must be set before any Service is created, because the Service constructor reads the
		// context through getApplication().
		services._application = application;
		return services;
	}

	Application getApplication() { return _application; }
	
	/**
	 * Method to create a set of services based on an XML node
	 */
	void loadFromXML(Element xml) throws AppMetaException
	{
		NodeList nodes = xml.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i ++)
		{
			Node node = nodes.item(i);
			
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				Element element = (Element)node;
				String name = element.getTagName();
				
				if (name.equals("Service")) //$NON-NLS-1$
				{
					Service service = Service.create(this);
					service.loadFromXML(element);
					_services.add(service);
				}
			}
		}
	}
	
	/**
	 * Mergo the objects to the metadata server
	 */
	void mergeToMetadata() throws MdException
	{
		// Services merge in load order; an MdException thrown by one stops the remaining services
		// from being merged.
		for (Service service : _services)
			service.mergeToMetadata();
	}
	
	/**
	 * Method to load up services based on metadata
	 * @throws MdException 
	 */
	void loadFromMetadata(SoftwareComponent sc, Element parent) throws MdException
	{
		try
		{
			// Created lazily on the first included component, so a software component whose only
			// deployed component is the registered application gets no Services element at all.
			Element services = null;
			for (Iterator<?> iter = sc.getDeployedComponents().iterator(); iter.hasNext(); )
			{
				DeployedComponent comp = (DeployedComponent)iter.next();
				
				// Do not include the "Registered SAS Application"
				if (! "Registered SAS Application".equals(comp.getName()))
				{
					// Create the services element
					if (services == null)
					{
						services = parent.getOwnerDocument().createElement("Services"); //$NON-NLS-1$
						parent.appendChild(services);
					}
					
					Service service = Service.create(this);
					service.loadFromMetadata(comp, services);
					_services.add(service);
				}
			}
		}
		catch (RemoteException e)
		{
			throw new UndeclaredThrowableException(e);
		}
	}

    /**
     * Method to get the tree that contains the services
     * 
     * @throws MdException 
     */
    Tree getServicesTree(boolean createIfRequired) throws MdException
    {
        // Once a tree is cached, later calls return it without contacting the server, whatever
        // createIfRequired says.
        if (_servicesTree == null)
        {
            try
            {
    			MdObjectStore       mdObjectStore   = (MdObjectStore)_application.getJomaObject().getObjectStore();
                MdOMIUtil           mdOMIUtil       = mdObjectStore.getFactory().getOMIUtil();

                // Queries the foundation repository for Tree objects named "Registered SAS
                // Services".
                List<?> l = mdOMIUtil.getMetadataObjectsSubset(mdObjectStore, mdOMIUtil.getFoundationReposID(), "Tree", 8584, "<XMLSelect search=\"Tree[@Name='Registered SAS Services']\"/>"); //$NON-NLS-1$

                // It does exist so use it
                if (l.size() >= 1)
                    _servicesTree = (Tree)l.get(0);

                // 	Create it
                else if (createIfRequired)
                {
                    // The new tree is created in the repository identified by the foundation
                    // repository ID with its first nine characters removed.
                    _servicesTree = (Tree)mdObjectStore.getFactory().createComplexMetadataObject(mdObjectStore, "Registered SAS Services", "Tree", mdOMIUtil.getFoundationReposID().substring(9)); //$NON-NLS-1$
                    _servicesTree.setDesc("Service definitions"); //$NON-NLS-1$
                }
            }
            catch (RemoteException e)
            {
                throw new UndeclaredThrowableException(e);
            }
        }

        // Can return null when no tree exists and createIfRequired is false.
        return _servicesTree;
    } // getServicesTree
    
    //
 	// Implementation of LocalizableProperties interface
 	//
 	public PropertyList getLocalizableProperties() throws UnexpectedLocalizationException
 	{
 		PropertyList result = new PropertyList();

 		for (Service service : _services)
 		{
 			// Each service's properties are nested under its name, which setLocalizableProperties
 			// uses as the lookup key.
 			result.addProperty (service.getName(), service.getLocalizableProperties());
 		}
 		
 		return result;
 	}

 	public void setLocalizableProperties (PropertyMap localizedProps) throws UnexpectedLocalizationException
 	{
 		for (Service service : _services)
 		{
 			String serviceName = service.getName();
 			// Services whose name has no nested entry in the map keep their current description
 			// and configuration.
 			if (localizedProps.containsNestedProperty(serviceName))
 			{
 				service.setLocalizableProperties (localizedProps.getNestedProperties(serviceName));
 			}
 		} 		
 	}

}
