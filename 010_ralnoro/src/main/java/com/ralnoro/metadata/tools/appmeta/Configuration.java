package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.PromptGroup;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.PropertySet;
import com.ralnoro.storage.editableproperties.MultiLocaleProperties;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;
import com.ralnoro.storage.editableproperties.UnexpectedLocalizationException;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class representing the Configuration object within a
 * ConfigurableObject.
 *
 */
final class Configuration extends MetadataBase implements MultiLocaleProperties {

	private ConfigurableObject _parent = null;
	private List <ConfigurationProperty> _properties = null;

	private ConfigurationPrompts _prompts = null;
	private ConfigurationPrompts _preferences = null;

	/* Creates a Configuration object for the given ConfigurableObject
	 * Note that this is a create method, but it does not set the JOMA
	 * PropertySet object.
	 */
	private Configuration (ApplicationMetadataUtility context) {

		super(context);
		_properties = new ArrayList <ConfigurationProperty>();
	}

	/* Basic create method to set the parent ConfigurableObject.
	 */
	static Configuration create(ConfigurableObject parent) {
		
		Configuration configuration = new Configuration(parent.getContext());
		configuration._parent = parent;
		// mergeToMetadata looks for a property set with this name. If the two ever differ, each
		// new Configuration creates another set instead of finding the existing one.
		configuration._name = "Application Configuration";
		return configuration;
	}

	ConfigurableObject getParent () {
		return _parent;
	}
	
	/**
	 * This method will load the state of the object from the 'configuration'
	 * content of the application metadata document.  This content will look
	 * like this:
	 * <pre>
	 *      <Configuration>
	 *      	<Property Name="">...</Property>
	 *          <PromptGroup>...</PromptGroup>
	 *          <Prompts>...</Prompts> ?
	 *          <Preferences>...</Preferences> ?
	 *      </Configuration>
	 * </pre>
	 * @param xml Element for "Configuration" tag.
	 */
	void loadFromXML(Element xml) throws AppMetaException {
		
		// Desc becomes the empty string when the attribute is absent.
		_desc = xml.getAttribute("Desc");

		/* load child elements */
		NodeList nodeList = xml.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i=i+1) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element elem = (Element)node;
				String elemName = elem.getTagName();
				// Other tag names are ignored. Each Property element adds one entry, repeated
				// names included.
				if (elemName.equals("Property")) {
					ConfigurationProperty property = ConfigurationProperty.create(this);
					property.loadFromXML(elem);
					_properties.add(property);
				}
				else if (elemName.equals("PromptGroup")) {
					// PromptGroup and Prompts both fill the configuration prompts, and whichever
					// comes last in the document replaces the earlier one.
					_prompts = ConfigurationPrompts.create(this);
					_prompts.loadFromXML(elem);
				}
				else if (elemName.equals("Prompts")) {
					_prompts = ConfigurationPrompts.create(this);
					_prompts.loadFromXML(elem);
				}
				else if (elemName.equals("Preferences")) {
					_preferences = ConfigurationPrompts.create(this);
					_preferences.loadFromXML(elem);
				}
			}
		}
	}

	/**
	 * This method will load the state of the object from the PropertySet
	 * associated with this Configuration.  The properties of the PropertySet
	 * will become the ConfigurationProperty instances, and the parent's
	 * configuration and preference PromptGroups become the prompts.
	 * @param metadata The metadata object that represents this Configuration.
	 * @param context The xml parent that contains the data for this Configuration.
	 */
	void loadFromMetadata(PropertySet metadata, Element context)
		throws MdException
	{
		/* keep track of the metadata */
		_jomaObject = metadata;

		/* set up our part of the document, creating our init element */
		Element element = context.getOwnerDocument().createElement("Configuration");
		// The element is appended first so the children loaded below can add their elements under
		// it. It is removed again below if nothing was added.
		context.appendChild(element);
		
		try {
			/* load properties */
			AssociationList propertyList = metadata.getSetProperties();
			for (Object propertyObject : propertyList) {
				Property property = (Property)propertyObject;

				ConfigurationProperty configProperty = ConfigurationProperty.create(this);
				configProperty.loadFromMetadata(property, element);
				_properties.add(configProperty);
			}

			/* load prompts */
			AssociationList promptList = _parent.getJomaObject().getPrompts();
			for (Object promptObject : promptList) {
				if (promptObject instanceof PromptGroup) {
					PromptGroup pg = (PromptGroup)promptObject;
					// Groups are matched by exact name. Other names are skipped, and a later match
					// replaces an earlier one.
					if (pg.getName().equals("Application Configuration")) {
						/* link to a prompt */
						_prompts = ConfigurationPrompts.create(this);
						_prompts.loadFromMetadata(pg, element);
					}
					else if (pg.getName().equals("Application Preferences")) {
						_preferences = ConfigurationPrompts.create(this);
						_preferences.loadFromMetadata(pg, element);
					}
				}

			}

		} 
		catch(RemoteException re) {
			throw new UndeclaredThrowableException(re);
		} 

		/* if no prompts or properties were loaded, then delete the configuration entry */
		if (element.getFirstChild() == null) {
			context.removeChild(element);
		}
	}
		
	/**
	 * This method will merge the state of the object into the metadata
	 * associated with this Configuration.
	 */

	void mergeToMetadata()
		throws MdException
	{
		try {
			PropertySet metadata = null;
			
			/* see if this ConfigurableObject already has a Configuration property set.
			 * If it doesn't, create one.
			 */
			AssociationList metadataList = _parent.getJomaObject().getPropertySets();
			for (Object metadataObject : metadataList) {
				metadata = (PropertySet)metadataObject;
				if (metadata.getName().equals("Application Configuration")) {
					_jomaObject = metadata;
					break;
				}
				metadata = null;
			}
			if (_jomaObject == null) {
				/* need to create the property set */
				MdObjectStore repos = (MdObjectStore)_parent.getJomaObject().getObjectStore();
				metadata = (PropertySet)repos.getFactory().createComplexMetadataObject(
					repos, _name, "PropertySet",
					_parent.getJomaObject().getId().substring(0,8));
				metadata.setPropertySetName(_name);
				metadata.setDesc(_desc);
				metadata.setOwningObject(_parent.getJomaObject());
				_jomaObject = metadata;
			}
		}
		catch(RemoteException re) {
			throw new UndeclaredThrowableException(re);
		}

		/* merge changes for this Configuration */
		for (final ConfigurationProperty configurationProperty : _properties) {
			configurationProperty.mergeToMetadata();
		}
		
		// Prompts or preferences that were never loaded are not merged, so their stored groups
		// stay as they are.
		if (_prompts != null) {
			_prompts.mergeToMetadata();
		}
		
		if (_preferences != null) {
			_preferences.mergeToMetadata();
		}
		
	}

	/* Implementation of MultiLocaleProperties interface */
	final private String PROPERTIES_KEY = "Properties";
	final private String PROMPTS_KEY = "Prompts";
	final private String PREFERENCES_KEY = "Preferences";
	
	/**
	 * Properties maps each property name to that property's values and is always present, even
	 * when empty. Prompts and Preferences appear only when loaded.
	 */
	public PropertyList getLocalizableProperties()
			throws UnexpectedLocalizationException
	{
	    PropertyList localizableProps = new PropertyList();
		PropertyList propertyProps = new PropertyList();
		for (ConfigurationProperty property: _properties) {
			propertyProps.addProperty(property.getName(), property.getLocalizableProperties());
		}
		localizableProps.addProperty(PROPERTIES_KEY, propertyProps);

		if (_prompts != null) {
			localizableProps.addProperty(PROMPTS_KEY, _prompts.getLocalizableProperties());
		}

		if (_preferences != null) {
			localizableProps.addProperty(PREFERENCES_KEY, _preferences.getLocalizableProperties());
		}

		return localizableProps;
	}

	public void setLocalizableProperties(com.ralnoro.storage.editableproperties.PropertyMap values)
			throws UnexpectedLocalizationException
	{
	    // Missing keys, and properties with no entry, are skipped and keep their current values.
	    if (values.containsNestedProperty(PROPERTIES_KEY)) {
    		PropertyMap propertyValues = values.getNestedProperties(PROPERTIES_KEY);
    		for (ConfigurationProperty property : _properties) {
    			String propertyKey = property.getName();
    			if (propertyValues.containsNestedProperty(propertyKey)) {
    				PropertyMap localeValues = propertyValues.getNestedProperties(propertyKey);
    				property.setLocalizableProperties(localeValues);
    			}
    		}
	    }

	    if (_prompts != null && values.containsNestedProperty(PROMPTS_KEY)) {
	    	_prompts.setLocalizableProperties(values.getNestedProperties(PROMPTS_KEY));
	    }
	    
	    if (_preferences != null && values.containsNestedProperty(PREFERENCES_KEY)) {
	    	_preferences.setLocalizableProperties(values.getNestedProperties(PREFERENCES_KEY));
	    }
	}

    /**
     * Only the prompts hold a localization session. Preferences are parsed and written back on
     * each call.
     */
    public void beginLocalization() throws UnexpectedLocalizationException 
    {
		/* this signals that we should start a session of localization */
		if (_prompts != null) {
			_prompts.beginLocalization();
		}
    }

    public void endLocalization() throws UnexpectedLocalizationException
    {
		/* this signals that we should end a session of localization */
		if (_prompts != null) {
			_prompts.endLocalization();
		}
    }
	
    public Collection<Locale> getLocales() 
	throws UnexpectedLocalizationException
    {		
    	// Locales come from the prompts only, and are null when no prompts were loaded.
    	if (_prompts != null) {
    	   return _prompts.getLocales();
    	} else {
    		return null;
    	}
    }
	
    /**
     * The per-locale view covers prompts and preferences only, not the plain properties.
     */
    public PropertyList getLocalizableProperties(Locale locale)
			throws UnexpectedLocalizationException
	{
    	PropertyList localizableProps = new PropertyList();
		if (_prompts != null) {
			localizableProps.addProperty(PROMPTS_KEY, _prompts.getLocalizableProperties(locale));
		}
		if (_preferences != null) {
			localizableProps.addProperty(PREFERENCES_KEY, _preferences.getLocalizableProperties(locale));
		}
		return localizableProps;
	}
    
	 public void setLocalizableProperties(Locale locale, PropertyMap values)
     throws UnexpectedLocalizationException
     {
		if (_prompts != null && values.containsNestedProperty(PROMPTS_KEY)) {
			_prompts.setLocalizableProperties(locale, values.getNestedProperties(PROMPTS_KEY));
		}
		if (_preferences != null && values.containsNestedProperty(PREFERENCES_KEY)) {
			_preferences.setLocalizableProperties(locale, values.getNestedProperties(PREFERENCES_KEY));
		}
     }
}
