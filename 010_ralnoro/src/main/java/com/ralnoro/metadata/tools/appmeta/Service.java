package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.DeployedComponent;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.PropertySet;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.storage.editableproperties.LocalizableProperties;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;
import com.ralnoro.storage.editableproperties.UnexpectedLocalizationException;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.sql.Types;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class to represent an service
 */
class Service  extends ConfigurableObject implements LocalizableProperties
{
	private String  _classIdentifier;
	private boolean _isSecured		= false;
    /**
     * -1 means unset. Major and minor are written to metadata or XML only when they are 0 or more.
     */
    private int     _major          = -1;
    private int     _minor          = -1;
    private String  _serviceType;
    /**
     * Used only when writing XML for a service that has no ServiceType property.
     */
    private final String DEFAULT_SERVICE_TYPE = "Java";
    private String  _softwareVersion;
    /**
     * "Delete" and "Create" are handled specially. Any other value, or none, updates the service.
     */
    private String  _action;
    
    private Services _parent	= null;

    /**
     * Constructor
     */
    private Service(Services parent)
    {
    	super(parent.getApplication().getContext());

    	_parent = parent;
    }
    
    /**
     * Factory method
     */
    static Service create(Services parent)
    {
        return new Service(parent);
    }
    
    /**
     * Method to create the service object based on XML
     */
    void loadFromXML(Element xml) throws AppMetaException
    {
        if (xml.hasAttribute("Name")) //$NON-NLS-1$
        	_name = xml.getAttribute("Name"); //$NON-NLS-1$
        
        if (xml.hasAttribute("ClassIdentifier")) //$NON-NLS-1$
        	_classIdentifier = xml.getAttribute("ClassIdentifier"); //$NON-NLS-1$
        
        if (xml.hasAttribute("_Action")) //$NON-NLS-1$
            _action = xml.getAttribute("_Action"); //$NON-NLS-1$
        
        if (xml.hasAttribute("Desc")) //$NON-NLS-1$
        	_desc				= xml.getAttribute("Desc"); //$NON-NLS-1$
  
		// Set whether this is secured
		_isSecured = Boolean.parseBoolean(xml.getAttribute("IsSecured")); //$NON-NLS-1$

        // Set the version information
        if (xml.hasAttribute("Major")) //$NON-NLS-1$
        {
            String s = xml.getAttribute("Major"); //$NON-NLS-1$
            // An empty value leaves -1. A non-numeric value throws NumberFormatException.
            if (s.length() > 0)
                _major		= Integer.parseInt(s);
        }
        if (xml.hasAttribute("Minor")) //$NON-NLS-1$
        {
            String s = xml.getAttribute("Minor"); //$NON-NLS-1$
            if (s.length() > 0)
                _minor		= Integer.parseInt(s);
        }
        if (xml.hasAttribute("ServiceType")) //$NON-NLS-1$
            _serviceType		= xml.getAttribute("ServiceType"); //$NON-NLS-1$
        if (xml.hasAttribute("SoftwareVersion")) //$NON-NLS-1$
            _softwareVersion	= xml.getAttribute("SoftwareVersion"); //$NON-NLS-1$

        // Process the child nodes
        NodeList nodes = xml.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i ++)
        {
            Node node = nodes.item(i);
			
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                Element element = (Element)node;
                String name = element.getTagName();
				
                // If several Configuration elements are present, the last one wins.
                if (name.equals("Configuration")) //$NON-NLS-1$
                {
                    _configuration = Configuration.create(this);
                    _configuration.loadFromXML(element);
                }
            }
        }
        
        // Add any keyword metadata
        loadKeywordsFromXML(xml);
    }

    /**
     * Method to create or update the metadata for the service
     */
    void mergeToMetadata() throws MdException
    {
    	try
    	{
    		/**
    		 * This is the software component object
    		 */
    		SoftwareComponent softwareComponent = (SoftwareComponent)_parent.getApplication().getJomaObject();
    		
    		/**
    		 * Try to match up the name and class identifier
    		 */
    		for (Iterator<?> iter = softwareComponent.getDeployedComponents().iterator(); iter.hasNext(); )
    		{
    			// A match needs both the name and the class identifier to be equal. The first
    			// match wins.
    			Root member = (Root)iter.next();
    			
    			/**
    			 * This is how we consider it's a "match", name and identifier both match
    			 */
    			if (member.getName().equals(_name) && (member instanceof DeployedComponent) && ((DeployedComponent)member).getClassIdentifier().equals(_classIdentifier))
    			{
    				_jomaObject = member;
    				break;
    			}
    		}
    		
            // Handle Delete
            //
            if ("Delete".equals(_action))
            {
                if (_jomaObject != null)
                {
                    // Delete anything contained in the object
                    deleteContainedObjects();

                    // Delete the object
                    _jomaObject.delete();
                }

                return;
            }
    		
            /**
             * Object to hold the service
             */
            DeployedComponent service = (DeployedComponent)_jomaObject;
            
    		/**
    		 * The object store
    		 */
    		MdObjectStore       mdObjectStore   = (MdObjectStore)softwareComponent.getObjectStore();

    		// New objects use the leading 8 characters of the component id as their repository id,
    		// placing them in the component's repository.
    		String              mdRepId         = softwareComponent.getId().substring(0, 8);
			
    		/**
    		 * It's new so load up the object
    		 */
    		if (_jomaObject == null)
    		{
                //** Create the Service component
    			service = (DeployedComponent)mdObjectStore.getFactory().createComplexMetadataObject(mdObjectStore, _name, "DeployedComponent", mdRepId);

    			/**
    			 * Assign this to the proper tree
    			 */
    			service.getTrees().add(_parent.getServicesTree(true));
        	}
            else
            {
                // Handle Create
                //
                if ("Create".equals(_action))
                {
                    // TODO: final message:
                    // This software component has already been deployed to a service prior to processing this XML input.
                    // Therefore, the input XML will be ignored. 
                    return;
                }
                else
                {
                    // Remove references to anything contained in the object that are no longer required
                    deleteContainedObjects();
                }
            }
            
			/**
			 * Set the basic metadata
			 */
			service.setDesc(_desc);
			service.setClassIdentifier(_classIdentifier);
            if (_major >= 0)
                service.setMajor(_major);
            if (_minor >= 0)
                service.setMinor(_minor);
            service.setSoftwareVersion(_softwareVersion);
            
            //Make sure app externalizes this service
            service.setDescriptiveComponent((SoftwareComponent)_parent.getApplication().getJomaObject());

            // Set here so a newly created service is recorded on this object.
            _jomaObject = service;

            //** Create any additional Properties as needed, and add them to the Service Component associations
            
            Property isSecuredProperty = (Property)mdObjectStore.getFactory().createComplexMetadataObject(mdObjectStore, "IsSecured", "Property", mdRepId); //$NON-NLS-1$
            isSecuredProperty.setPropertyName("IsSecured"); //$NON-NLS-1$
            isSecuredProperty.setSQLType(Types.VARCHAR);
            isSecuredProperty.setDefaultValue(String.valueOf(_isSecured));
            isSecuredProperty.setAssociatedObject(service);
            
            if (_serviceType != null)
            {
                // The object name "Service Type" differs from the PropertyName "ServiceType".
                // loadFromMetadata matches on PropertyName.
                Property serviceTypeProperty = (Property)mdObjectStore.getFactory().createComplexMetadataObject(mdObjectStore, "Service Type", "Property", mdRepId); //$NON-NLS-1$
                serviceTypeProperty.setPropertyName("ServiceType"); //$NON-NLS-1$
                serviceTypeProperty.setSQLType(Types.VARCHAR);
                serviceTypeProperty.setDefaultValue(_serviceType);
                serviceTypeProperty.setAssociatedObject(service);
            }
    	}
    	catch (RemoteException e)
    	{
    		throw new UndeclaredThrowableException(e);
    	}
		
		// Set the configuration
		if (_configuration != null)
			_configuration.mergeToMetadata();
		
		// Set any keyword metdata
		mergeKeywordMetadata();
    }
    
    /**
     * Method to load a service from metadata
     * @throws MdException 
     */
    void loadFromMetadata(DeployedComponent component, Element parent) throws MdException
    {
    	_jomaObject = component;
    	
    	// Add it to the parent
    	Element service = parent.getOwnerDocument().createElement("Service"); //$NON-NLS-1$
    	// The element is appended before any metadata is read, so a remote failure leaves an empty
    	// Service element in the document.
    	parent.appendChild(service);
        
    	try
    	{
            // Scan the properties
            _name 				= component.getName();
            _classIdentifier 	= component.getClassIdentifier();
            _desc 				= component.getDesc();
            _major 				= component.getMajor(); 
            _minor 				= component.getMinor();
            _softwareVersion 	= component.getSoftwareVersion();
            
            // Get the management data
            for (Iterator<?> iter = component.getProperties().iterator(); iter.hasNext(); )
            {
                Property property = (Property)iter.next();
                
				// Set internal managment information
				if ("IsSecured".equals(property.getPropertyName()))
					_isSecured = Boolean.parseBoolean(property.getDefaultValue());
				else if ("ServiceType".equals(property.getPropertyName()))
					_serviceType = property.getDefaultValue();
            }
            
            // Add all the basic attributes
            if (_name != null)
                service.setAttribute("Name", _name); //$NON-NLS-1$
            if (_desc != null)
            	service.setAttribute("Desc", _desc); //$NON-NLS-1$
            if (_classIdentifier != null)
            	service.setAttribute("ClassIdentifier", _classIdentifier); //$NON-NLS-1$
            // Written only when true. loadFromXML treats a missing attribute as false.
            if (_isSecured)
                service.setAttribute("IsSecured", "true"); //$NON-NLS-1$ //$NON-NLS-2$
            if (_major >= 0)
                service.setAttribute("Major", Integer.toString(_major)); //$NON-NLS-1$
            if (_minor >= 0)
                service.setAttribute("Minor", Integer.toString(_minor)); //$NON-NLS-1$
            // ServiceType is always written. A service without the property exports as "Java", so
            // merging that XML back creates a ServiceType property with "Java".
            if (_serviceType != null)
                service.setAttribute("ServiceType", _serviceType); //$NON-NLS-1$
            else
            	service.setAttribute("ServiceType", DEFAULT_SERVICE_TYPE); //$NON-NLS-1$
            if (_softwareVersion != null)
                service.setAttribute("SoftwareVersion", _softwareVersion); //$NON-NLS-1$
            
            // Get the custom properties
            for (Iterator<?> iter = _jomaObject.getPropertySets().iterator(); iter.hasNext(); )
            {
                PropertySet set = (PropertySet)iter.next();
                
                // Add this as configuration properties
                if (set.getName().equals("Application Configuration")) //$NON-NLS-1$
                {
                    _configuration = Configuration.create(this);
                    _configuration.loadFromMetadata(set, service);

                    // We only expect one "Application Configuration" property set so stop here
                    break;
                }
            }
    	}
    	catch (RemoteException e)
    	{
    		throw new UndeclaredThrowableException(e);
    	}
        
    } // loadFromMetadata
    
    //
    // Implementation of LocalizableProperties interface
 	//
 	private final String CONFIG_KEY = "Config"; //$NON-NLS-1$
 	
 	public PropertyList getLocalizableProperties() throws UnexpectedLocalizationException
 	{
 		PropertyList result = new PropertyList();
 		
 		// Desc is always added, even when it is null.
 		result.addProperty ("Desc", _desc);
 		
 		if (_configuration != null)
 		{
 			result.addProperty (CONFIG_KEY, _configuration.getLocalizableProperties());
 		}		
 		
 		return result;
 	}

 	public void setLocalizableProperties (PropertyMap localizedProps) throws UnexpectedLocalizationException
 	{
 		if (localizedProps.containsProperty("Desc"))
 		{
 			_desc = localizedProps.getProperty ("Desc");
 		}

 		// Localized configuration values are ignored when the service has no configuration.
 		if ((_configuration != null) && (localizedProps.containsNestedProperty(CONFIG_KEY)))
 		{
 			_configuration.setLocalizableProperties (localizedProps.getNestedProperties(CONFIG_KEY));
 		} 		
 	}
}
