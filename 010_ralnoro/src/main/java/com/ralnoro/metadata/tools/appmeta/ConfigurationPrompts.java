package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.AbstractPrompt;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdOMIUtil;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.PromptGroup;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.prompts.PromptUtil;
import com.ralnoro.storage.editableproperties.MultiLocaleProperties;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;
import com.ralnoro.storage.editableproperties.UnexpectedLocalizationException;
import com.ralnoro.util.xmlpersist.PersistenceInterface;
import com.ralnoro.util.xmlpersist.PromptsReadingContext;
import com.ralnoro.util.xmlpersist.XmlUtil;
import com.ralnoro.util.xmlpersist.impl.PersistenceFactory;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Locale;
import java.util.prefs.BackingStoreException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Class that represents the configuration or preference PromptGroup of a
 * Configuration. It also serves as an export wrapper for the Prompts and
 * Preferences elements within a Configuration.
 *
 */

final class ConfigurationPrompts extends MetadataBase 
	implements MultiLocaleProperties 
{
	private static final String PROPERTY_BUNDLE_ATTR = "PropertyBundle";
	private static final String NAME_ATTR = "Name";
	private static final String DESC_ATTR = "Desc";

	/**
	 * These names must match the ones Configuration uses to pick prompt groups, and the one used
	 * below to choose between Prompts and Preferences.
	 */
	static final String CONFIG_PROMPTS_NAME = "Application Configuration";
	private static final String CONFIG_PROMPTS_DESC = "Prompt definitions for application configuration properties.";
	
	static final String PREF_PROMPTS_NAME = "Application Preferences";
	private static final String PREF_PROMPTS_DESC = "Preference definitions for application configuration properties.";

	/**
	 * This is the PromptGroup definition as an XML string. It is what gets stored and what
	 * localization parses.
	 */
	String _promptDef = null;
	/**
	 * This is non-null only between beginLocalization and endLocalization. During that time it
	 * holds edits not yet written back to _promptDef.
	 */
	MultiLocaleProperties _localizablePrompts = null;
	String _propertyBundle = null;

	Configuration _parent = null;
	
	ConfigurationPrompts(Configuration parent) {
		super(parent.getContext());
		_parent = parent;
	}

	static ConfigurationPrompts create(Configuration parent) {
		return new ConfigurationPrompts(parent);
	}
	
	/**
	 * This method will load the state of the object from the XML
	 * that represents the PromptGroup of the parent Configuration.
	 * @param xml PromptGroup, Prompts or Preferences element from the document.
	 */
	void loadFromXML(Element xml) 
	{
		try {
			Element pgElement = null;
			if (xml.getTagName().equals("PromptGroup")) {
				if (xml.hasAttribute(NAME_ATTR)) {
					_name = xml.getAttribute(NAME_ATTR);
					// Name, Desc and PropertyBundle are removed before the element is embedded, so
					// they are stored separately rather than inside the definition.
					xml.removeAttribute(NAME_ATTR);
				} else {
					// Without a Name, the group is treated as the configuration prompts.
					_name = CONFIG_PROMPTS_NAME;
				}

				if (xml.hasAttribute(DESC_ATTR)) {
					_desc = xml.getAttribute(DESC_ATTR);
					xml.removeAttribute(DESC_ATTR);
				} else {
					_desc = CONFIG_PROMPTS_DESC;
				}

				if (xml.hasAttribute(PROPERTY_BUNDLE_ATTR)) {
					_propertyBundle = xml.getAttribute(PROPERTY_BUNDLE_ATTR);
					xml.removeAttribute(PROPERTY_BUNDLE_ATTR);
				} 
				pgElement = xml;
			}
			else if (xml.getTagName().equals("Prompts")) {
				/* need to find PromptGroup child element */
				NodeList nodes = xml.getChildNodes();
				for (int i = 0; i < nodes.getLength(); i=i+1) {
					Node node = nodes.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						Element pg = (Element)node;
						if (pg.getTagName().equals("PromptGroup")) {
							pgElement = pg;
							break;
						}
					}
				}
				if (pgElement == null) {
					throw new AppMetaException("No PromptGroup found for Prompts element.");
				}
				
				/* use the standard configuration prompts name and desc */
				_name = CONFIG_PROMPTS_NAME;
				if (xml.hasAttribute(DESC_ATTR)) {
					_desc = xml.getAttribute(DESC_ATTR);
				} else {
					_desc = CONFIG_PROMPTS_DESC;
				}
				
				if (xml.hasAttribute(PROPERTY_BUNDLE_ATTR)) {
					_propertyBundle = xml.getAttribute(PROPERTY_BUNDLE_ATTR);
				} 			
			}
			else if (xml.getTagName().equals("Preferences")) {
                /* need to find PromptGroup child element */
			    NodeList nodes = xml.getChildNodes();
			    for (int i = 0; i < nodes.getLength(); i=i+1) {
			        Node node = nodes.item(i);
			        if (node.getNodeType() == Node.ELEMENT_NODE) {
			            Element pg = (Element)node;
			            if (pg.getTagName().equals("PromptGroup")) {
			                pgElement = pg;
			                break;
			            }
			        }
			    }
			    if (pgElement == null) {
			        throw new AppMetaException("No PromptGroup found for Preferences element.");
			    }
			    
			    /* use the standard preference prompts name and desc */
			    _name = PREF_PROMPTS_NAME;
			    if (xml.hasAttribute(DESC_ATTR)) {
			        _desc = xml.getAttribute(DESC_ATTR);
			    } else {
			        _desc = PREF_PROMPTS_DESC;
			    }

			    if (xml.hasAttribute(PROPERTY_BUNDLE_ATTR)) {
			        _propertyBundle = xml.getAttribute(PROPERTY_BUNDLE_ATTR);
			    }
			}
			else {
				// This lands in the catch below, like every other failure here.
				throw new AppMetaException("Unexpected element for Configuration prompt: " + xml.getTagName());
			}
			
			/* save as embedded string */
			_promptDef = _context.getEmbeddedXML(pgElement);
		}
		catch (Exception e) {
			_context.getLogger().warn(RB.getStringResource("ConfigurationPrompts.ParseError.log"));
			_context.getLogger().warn(e.getLocalizedMessage());
			_context.declareWarning();
		}
	}

	/**
	 * This method will load the state of the object from metadata and add
	 * a Prompts or Preferences element for it to the document.
	 * @param pg PromptGroup metadata object containing the prompt info.
	 * @param context The xml parent that contains the data for this Configuration.
	 */
	void loadFromMetadata(PromptGroup pg, Element context)
		throws MdException
	{
		/* we need to build a representation of a promptGroup element */
		
		try {
			_name = pg.getName();
			_desc = pg.getDesc();
			_promptDef = pg.getGroupInfo();
			
			/* see if there is any property bundle information */
			AssociationList extList = pg.getExtensions();
			for (Object extObject : extList) {
				Extension ext = (Extension)extObject;
				
				// Only the first Extension named PropertyBundle is used.
				if (ext.getName().equals(PROPERTY_BUNDLE_ATTR)) {
					_propertyBundle = ext.getValue();
					break;
				}
			}
		}
		catch (RemoteException re) {
			throw new UndeclaredThrowableException(re);
		}

		/* create the element that will represent this prompt */
		String elementTag = "Prompts";
		// Only the exact preference name yields Preferences. Every other name, including
		// nonstandard ones, is written as Prompts.
		if (_name.equals(PREF_PROMPTS_NAME)) {
			elementTag = "Preferences";
		}
		Element promptElement = context.getOwnerDocument().createElement(elementTag);

		// Desc is left off when it is empty. For Prompts it is also left off when it equals the
		// configuration default, which loadFromXML supplies whenever Desc is absent.
		if (elementTag.equals("Preferences") 
		        && !(_desc.equals("")) 
		        && !(_desc.equals(PREF_PROMPTS_DESC))) {
				promptElement.setAttribute(DESC_ATTR, _desc);
		}
		else if (!(_desc.equals("")) 
				&& !(_desc.equals(CONFIG_PROMPTS_DESC))) {
				promptElement.setAttribute(DESC_ATTR, _desc);
		}

		/* copy the prompt definition, replacing its namespace */
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// The filter moves every element into the ApplicationMetadata namespace and drops
			// prefixes and the xmlns attribute.
			Source source = new SAXSource(new NamespaceFilter("http://www.ralnoro.com/xml/schema/namespace/ApplicationMetadata-9.3"),
										 new InputSource(new StringReader(_promptDef)));
			// DOMResult appends the parsed definition as a child of promptElement.
			Result result = new DOMResult(promptElement);
			
			transformer.transform(source, result);

			// The bundle attribute is set only when the copy succeeded.
			if (_propertyBundle != null) {
				promptElement.setAttribute(PROPERTY_BUNDLE_ATTR, _propertyBundle);
			}
		}
		catch (Exception e) {
			// A failed copy is only a warning. The element is still appended, possibly without
			// content.
			_context.getLogger().warn(RB.getStringResource("ConfigurationPrompts.TransformError.log"));
			_context.getLogger().warn(e.getLocalizedMessage());
			_context.declareWarning();
		}

		/* add element to context */
		context.appendChild(promptElement);
	}
	
	/**
	 * This method will merge the state of the object into the metadata
	 * associated with the parent Configuration.  Since the internal
	 * "prompt definition" is in the form of a String, we can assign
	 * that directly to the JOMA group info attribute.
	 * <p>
	 * Note that this method will overwrite any existing prompt def.
	 */
	void mergeToMetadata()
		throws MdException
	{
		try {
			Root root = _parent.getParent().getJomaObject();

			 /* iterate over the parent metadata to determine if we're
			  * overwriting an existing object.
			  */
			 AssociationList promptList = root.getPrompts();
			 // Groups are matched by name and type, and only the first matching PromptGroup is
			 // replaced.
			 for (Object promptObj : promptList) {
			 	AbstractPrompt prompt = (AbstractPrompt)promptObj;
			 	if (prompt.getName().equals(_name) &&
			 		prompt instanceof PromptGroup) {
			 		/* save the object for deletion */
			 		_jomaObject = prompt;
			 		break;
			 	}
			 }

			 /* if we found a match, then remove the object from the repository */
			 if (_jomaObject != null) {
			 	// The stored group is deleted and rebuilt rather than updated, so all of its
			 	// content comes from this object.
			 	_jomaObject.delete();
			 }
			 
			MdObjectStore repository = (MdObjectStore)root.getObjectStore();
	
			/* create the new prompt definition object */
			/* first, we need to extract the repository ID from
			 * the parent metadata.
			 */
			 String reposID = root.getId();
			 // The first eight characters of the parent's id name the repository. A shorter id
			 // throws.
			 reposID = reposID.substring(0, 8);
	
			 PromptGroup metadata =
			 	(PromptGroup)repository.getFactory().createComplexMetadataObject(
			 		repository, _name, "PromptGroup", reposID);
	
			 /* fill in the attributes */
			 metadata.setPromptEnabledObject(root);
			 metadata.setDesc(_desc);
			 metadata.setPublicType("Embedded:PromptGroup");
			 metadata.setUsageVersion(1000000.0);
			 metadata.setGroupInfo(_promptDef);
			 metadata.setGroupType(2);
	
			 /* keep track of the metadata within the document */
			 _jomaObject = metadata;

			/* handle property bundle information */
			if (_propertyBundle != null) {
				// Only when a bundle was loaded does the new group get an Extension carrying it.
				MdOMIUtil omiUtil = repository.getFactory().getOMIUtil();
				String foundationReposID = omiUtil.getFoundationReposID();
				Extension ext = (Extension)repository.getFactory().createComplexMetadataObject(
					repository, PROPERTY_BUNDLE_ATTR, "Extension", foundationReposID.substring(9));
				ext.setOwningObject(_jomaObject);
				ext.setValue(_propertyBundle);
				ext.setExtensionType(PROPERTY_BUNDLE_ATTR);
			}			 
		}
		catch(RemoteException re) {
			throw new UndeclaredThrowableException(re);
		}
	}

	/* ---Implement of MultiLocaleProperties interface--- */
	
    public PropertyList getLocalizableProperties() throws UnexpectedLocalizationException
    {
        // In a session, this reads the live model. Otherwise it parses _promptDef afresh, and with
        // no definition it returns null.
        if (_localizablePrompts != null) {
            /* we are between a beginLocalization() and endLocalization() */
            return _localizablePrompts.getLocalizableProperties();
        } else if (_promptDef != null) {
            /* we are between an open/close of the document */
            MultiLocaleProperties localizablePrompts = getPromptsForLocalization();
            return localizablePrompts.getLocalizableProperties();
        } else {
            return null;
        }
    }
    
    public void setLocalizableProperties(PropertyMap values) throws UnexpectedLocalizationException
    {
        MultiLocaleProperties localizablePrompts;
        // Outside a session, each call parses, edits and writes straight back to _promptDef.
        // Inside one, edits stay in the model until endLocalization.
        localizablePrompts = (_localizablePrompts != null) ? _localizablePrompts : getPromptsForLocalization();
        if (localizablePrompts == null) {
            return;
        }
        localizablePrompts.setLocalizableProperties(values);
        if (_localizablePrompts == null) {
            setPromptsForLocalization(localizablePrompts);
        }
        
    }
    
    public void beginLocalization() throws UnexpectedLocalizationException
    {
        // A second call without endLocalization discards the edits from the first session.
        _localizablePrompts = getPromptsForLocalization();
    }
    
    public void endLocalization() throws UnexpectedLocalizationException
    {
        // This writes the session's edits back. Without a prior beginLocalization it does nothing.
        if (_localizablePrompts != null) {
            setPromptsForLocalization(_localizablePrompts);
            _localizablePrompts = null;
        }
    }
    
    public Collection<Locale> getLocales() throws UnexpectedLocalizationException
    { 
        // Outside a session, the definition is parsed just to read its locales.
        MultiLocaleProperties localizablePrompts = (_localizablePrompts != null) ? _localizablePrompts : getPromptsForLocalization();
        if (localizablePrompts == null)
        {
            return null;
        }
        return localizablePrompts.getLocales();
    }
    
    public PropertyList getLocalizableProperties(Locale locale)
        throws UnexpectedLocalizationException 
    {
        if (_localizablePrompts != null) {
            /* we are between a beginLocalization() and endLocalization() */
            return _localizablePrompts.getLocalizableProperties(locale);
        } else if (_promptDef != null) {
            /* we are between an open/close of the document */
            MultiLocaleProperties localizablePrompts = getPromptsForLocalization();
            return localizablePrompts.getLocalizableProperties(locale);
        } else {
            return null;
        }
    }
    
    public void setLocalizableProperties(Locale locale, PropertyMap values)
    throws UnexpectedLocalizationException    
    {
        MultiLocaleProperties localizablePrompts;
        localizablePrompts = (_localizablePrompts != null) ? _localizablePrompts : getPromptsForLocalization();
        if (localizablePrompts == null) {
            return;
        }
        localizablePrompts.setLocalizableProperties(locale, values);
        if (_localizablePrompts == null) {
            setPromptsForLocalization(localizablePrompts);
        }
    }
    
    private MultiLocaleProperties getPromptsForLocalization() throws UnexpectedLocalizationException {
        MultiLocaleProperties localizablePrompts = null;
        // Each call parses a new model, and returns null when there is no definition.
        if (_promptDef != null) {
            PromptsReadingContext readingContext = null;
            readingContext = PersistenceFactory.newReadingContext(null);
            StringReader reader = new StringReader(_promptDef);
            try {
                localizablePrompts = (MultiLocaleProperties)PromptUtil.newObjectFromXML(reader, null, readingContext);
            } catch (SAXException e) {
                throw new UnexpectedLocalizationException(e);
            } catch (IOException e) {
                throw new UnexpectedLocalizationException(e);
            } catch (ParserConfigurationException e) {
                throw new UnexpectedLocalizationException(e);
            }
        }
        return localizablePrompts;
    }
    
    private void setPromptsForLocalization(MultiLocaleProperties localizedPrompts) throws UnexpectedLocalizationException {
        try {
            // The model must implement PersistenceInterface to be written back, or the cast fails.
            _promptDef = XmlUtil.promptModelToPrettyString((PersistenceInterface)localizedPrompts);
        } catch (ParserConfigurationException e) {
            throw new UnexpectedLocalizationException(e);
        } catch (BackingStoreException e) {
            throw new UnexpectedLocalizationException(e);
        }
    }
    
	
	/* This inner class is used to transform the stored prompts definition
	 * and can filter out the namespace information.
	 */
	class NamespaceFilter extends XMLFilterImpl {
		String _namespace;
		
		public NamespaceFilter(String targetNamespace)
			throws SAXException
		{
			_namespace = targetNamespace;
			
			XMLReader xmlreader = XMLReaderFactory.createXMLReader();
			/* do not resolve external entities in the stored definition */
			xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
									
            setParent(xmlreader);
        }
		
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attr) 
			throws SAXException
        {
        	/* we need to strip out the "xmlns" attribute, if present */
        	int index = attr.getIndex("xmlns");
        	// Only an attribute whose qualified name is exactly xmlns is looked up and removed.
        	if (index >= 0) {
        		/* copy the attributes so that one can be removed */
        		AttributesImpl attrImpl = new AttributesImpl(attr);
        		attrImpl.removeAttribute(index); // index changes here
        		attr = attrImpl;
        	}
        	
        	/* no matter what, we want to change the namespace */
            super.startElement(_namespace, localName, localName, attr);
        }
        
        @Override
        public void endElement(String uri, String localName, String qName)
            throws SAXException
        {
            // End tags are renamed the same way so they pair with their start tags.
            super.endElement(_namespace, localName, localName);
        }

        @Override
        public void startPrefixMapping(String prefix, String uri)
            throws SAXException
        {
            // Every declared prefix is bound to the target namespace.
            super.startPrefixMapping(prefix, _namespace);
        }
	}
	
}
