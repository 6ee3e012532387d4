package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.DeployedComponent;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdOMIUtil;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.PropertySet;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.metadata.remote.TCPIPConnection;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIServer;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.storage.editableproperties.MultiLocaleProperties;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;
import com.ralnoro.storage.editableproperties.UnexpectedLocalizationException;
import com.ralnoro.text.Message;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.ParseException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds one application's metadata. It is read from an XML input element or from the repository,
 * written to a SoftwareComponent, and exposes its text for localization. Fields stay null until a
 * source supplies them, and a null field means "leave the repository value alone" when writing.
 */
final class Application extends ConfigurableObject implements MultiLocaleProperties {
  // Application metadata elements and attributes
  private String _productName = null;
  private String _classIdentifier = null;
  /**
   * -1 marks Major/Minor as not supplied; only values >= 0 are written to the repository or to
   * XML, so 0 is a real version.
   */
  private int _major = -1;
  private int _minor = -1;
  private String _platform = null;
  private String _productIdentifier = null;
  private String _softwareVersion = null;
  private String _specVendor = null;
  private String _specVersion = null;
  private String _vendor = null;
  private String _vendorIdentifier = null;
  private String _associatedApplication = null;
  private String _isDefaultInstance = null;
  private String _isSoap = null;
  
  // Application URI metadata elements and attributes
  private String _uriProtocol = null;
  private String _uriHost = null;
  /**
   * 0 marks the port as not supplied. XML output omits it, but makeApplicationUri always writes it
   * to the connection.
   */
  private int _uriPort = 0;
  private String _uriService = null;
  
  // Folder and parent component provided in input file
  private String _folder = null;
  private String _parentComponent = null;

  // Capability, Directive, Configuration, and Service object members
  private CapabilityCategory _rootCategory = null;
  private Directives _directives = null;
  private Services _services = null;

  // Support objects
  private Map<String, Capability> _capabilities = null;

  /**
   * Private constructor to force use of the factory method.
   * @param context Application context information
   */
  private Application(ApplicationMetadataUtility context) {
    super(context);
    // Created here so getCapability and addCapability work before any load has run.
    _capabilities = new HashMap<String, Capability>();
  }

  /**
   * Gets the application/capability hierarchy for the application.
   * @return The top of the hierarchy.
   */
  CapabilityCategory getCapabilityCategories() {
    return _rootCategory;
  }

  /**
   * Gets the capability with the requested name.
   * @param id The ID of the capability.
   * @return The Capability object or <code>null</code> if not found.
   */
  Capability getCapability(String id) {
    return _capabilities.get(id);
  }
  
  /**
   * Gets the directive collection for this application.
   * @return The Directives object.
   */
  Directives getDirectives() {
    return _directives;
  }
  
  /**
   * Factory method to create Application objects.
   * @param context Application context information
   * @return New Application object.
   */
  static Application create(ApplicationMetadataUtility context) {
    // The new object has no loaded data and an empty capability map; one of the load methods must
    // fill it.
    return new Application(context);
  }

  /**
   * Gets the product name for the application.
   * @return The product name.
   */
  String getProductName() {
    return _productName;
  }
  
  /**
   * Loads this object from the given XML configuration file element.
   * @throws AppMetaException 
   */
  @Override
  void loadFromXML(Element xml) throws AppMetaException {
    // Attributes missing from the element leave the current field values untouched. A non-numeric
    // Major, Minor or Port throws NumberFormatException.
    if (xml.hasAttribute("Name")) 
      _name = xml.getAttribute("Name");
    if (xml.hasAttribute("ProductName"))
      _productName = xml.getAttribute("ProductName");
    if (xml.hasAttribute("ClassIdentifier"))
      _classIdentifier = xml.getAttribute("ClassIdentifier");
    if (xml.hasAttribute("Desc"))
      _desc = xml.getAttribute("Desc");
    if (xml.hasAttribute("Major")) {
      String majorVersion = xml.getAttribute("Major");
      // An empty Major is skipped, so _major stays -1 rather than failing to parse.
      if (majorVersion.length() > 0)
        _major = Integer.parseInt(majorVersion);
    }
    if (xml.hasAttribute("Minor")) {
      String minorVersion = xml.getAttribute("Minor");
      if (minorVersion.length() > 0)
        _minor = Integer.parseInt(minorVersion);
    }
    if (xml.hasAttribute("Platform"))
      _platform = xml.getAttribute("Platform");
    if (xml.hasAttribute("ProductIdentifier"))
      _productIdentifier = xml.getAttribute("ProductIdentifier");
    if (xml.hasAttribute("SoftwareVersion"))
      _softwareVersion = xml.getAttribute("SoftwareVersion");
    if (xml.hasAttribute("SpecVendor"))
      _specVendor = xml.getAttribute("SpecVendor");
    if (xml.hasAttribute("SpecVersion"))
      _specVersion = xml.getAttribute("SpecVersion");
    if (xml.hasAttribute("Vendor"))
      _vendor = xml.getAttribute("Vendor");
    if (xml.hasAttribute("VendorIdentifier"))
      _vendorIdentifier = xml.getAttribute("VendorIdentifier");
    if (xml.hasAttribute("AssociatedApplication"))
      _associatedApplication = xml.getAttribute("AssociatedApplication");
    if (xml.hasAttribute("IsDefaultInstance"))
      _isDefaultInstance = xml.getAttribute("IsDefaultInstance");
    if (xml.hasAttribute("IsSoap")) {
      // The value is still kept and later stored as a property; only a warning is raised.
      _isSoap = xml.getAttribute("IsSoap");
      _context.getLogger().warn("IsSoap attribute on Application objects is deprecated.  Use ServiceType attribute on Service objects instead.");
      _context.declareWarning();
    }
    if (xml.hasAttribute("Folder"))
      _folder = xml.getAttribute("Folder");
    if (xml.hasAttribute("ParentComponent"))
      _parentComponent = xml.getAttribute("ParentComponent");
      
    // If no name is supplied, use the product name
    if (_name == null || _name.length() == 0)
      _name = _productName;
    
    // Load all child elements using the "template method" pattern
    NodeList nodes = xml.getChildNodes();
    // Only element children are examined. Unknown tag names are ignored, and a repeated tag
    // replaces the object built from the earlier one, so only the last Capabilities, Directives,
    // Configuration or Services element survives.
    for (int i = 0; i < nodes.getLength(); ++i) {
      Node node = nodes.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        Element element = (Element) node;
        String tagName = element.getTagName();
        if (tagName.equals("Capabilities")){
          _rootCategory = CapabilityCategory.create(this, null);
          _rootCategory.loadFromXML(element);
        } else if (tagName.equals("Directives")) {
          _directives = Directives.create(this);
          _directives.loadFromXML(element);
        } else if (tagName.equals("Configuration")) {
          _configuration = Configuration.create(this);
          _configuration.loadFromXML(element);
        } else if (tagName.equals("ApplicationUri")) {
          // DOM getAttribute returns "" for an absent attribute. Once an ApplicationUri element
          // appears, these fields are therefore non-null, and makeApplicationUri will rebuild the
          // URI objects even if every attribute was left out.
          _uriProtocol = element.getAttribute("Protocol");
          _uriHost = element.getAttribute("Host");
          String port = element.getAttribute("Port");
          // An empty Port leaves _uriPort at its previous value, which is 0 unless set before.
          if (port.length() > 0)
            _uriPort = Integer.parseInt(port);
          _uriService = element.getAttribute("Service");
        } else if (tagName.equals("Services")) {
          _services = Services.create(this);
          _services.loadFromXML(element);
        }
      }
    }
  }
  
  /**
   * Adds a capability to the list of capabilities supported by this
   * application.
   * @param capability The Capability object to add.
   * @return <code>true</code> if added, <code>false</code> if it was already
   * present.
   */
  boolean addCapability(Capability capability) {
    // A duplicate ID is rejected and the capability registered first stays in place.
    if (_capabilities.containsKey(capability.getId()))
      return false;
    
    _capabilities.put(capability.getId(), capability);
    return true;
  }

  /**
   * Creates a new application in the metadata repository from this Application object.
   * @throws MdException
   * @throws ParseException
   * @throws AppMetaException 
   * @throws ServiceException 
   * @throws IllegalStateException 
   * @throws RemoteException 
   */
  void createNewApplication(OMIServer server) throws MdException, ParseException, AppMetaException, ServiceException, IllegalStateException, RemoteException {
    // The command-line name and folder override the file's values, and a folder is mandatory.
    // Order matters: _jomaObject must be assigned before setParentFolder, which reads the field
    // rather than its argument, and contained objects are merged only after the application object
    // is complete.
    MdObjectStore store = server.getObjectStore();
    MdOMIUtil omiUtil = store.getFactory().getOMIUtil();
   
    if (_context.getApplicationName() != null)
      _name = _context.getApplicationName();
    if (_context.getFolder() != null)
      _folder = _context.getFolder();
    
    // Make sure the folder has a value
    if (_folder == null || _folder.length() == 0)
      throw new AppMetaException(RB.getStringResource("Application.NoFolder.log"));

    // Check to see if this application already exists
    String nameLiteral = searchLiteral(_name);
    if (nameLiteral == null)
      throw new AppMetaException("The application name cannot contain both single and double quotation marks.");
    List<?> objects = omiUtil.getMetadataObjectsSubset(store, omiUtil.getFoundationReposID(), 
        "SoftwareComponent", 
        8584, 
        "<XMLSelect search=\"SoftwareComponent[@Name=" + nameLiteral + " and @PublicType='Application']\"/>");
    // Any existing match aborts, even several, before anything is created in the repository.
    if (objects.size() >= 1)
      throw new AppMetaException(Message.format(RB.getResources(), "Application.ApplicationAlreadyExists.fmt.log", _name));

    // Create SoftwareComponent object
    SoftwareComponent jomaObject = (SoftwareComponent) 
        store.getFactory().createComplexMetadataObject(
            store, 
            _name, 
            "SoftwareComponent", 
            omiUtil.getFoundationReposID().substring(9));
    // The lookups in this class search for PublicType 'Application', so this value is what lets
    // later runs find the component.
    jomaObject.setPublicType("Application");
    jomaObject.setUsageVersion(1000000);
    
    // Set attributes of the SoftwareComponent
    if (_classIdentifier != null) jomaObject.setClassIdentifier(_classIdentifier);
    if (_desc != null) jomaObject.setDesc(_desc);
    // -1 means Major was not supplied; 0 is written.
    if (_major >= 0) jomaObject.setMajor(_major);
    if (_minor >= 0) jomaObject.setMinor(_minor);
    if (_platform != null) jomaObject.setPlatform(_platform);
    if (_productIdentifier != null) jomaObject.setProductIdentifier(_productIdentifier);
    if (_productName != null) jomaObject.setProductName(_productName);
    if (_softwareVersion != null) jomaObject.setSoftwareVersion(_softwareVersion);
    if (_specVendor != null) jomaObject.setSpecVendor(_specVendor);
    if (_specVersion != null) jomaObject.setSpecVersion(_specVersion);
    if (_vendor != null) jomaObject.setVendor(_vendor);
    if (_vendorIdentifier != null) jomaObject.setVendorIdentifier(_vendorIdentifier);
    
    // Make Property objects based on various application tags
    makeApplicationProperty(store, omiUtil, jomaObject, "AssociatedApplication", _associatedApplication, "");
    // A value equal to the default (case-insensitive) stores no property. For example,
    // IsDefaultInstance="FALSE" leaves no IsDefaultInstance property, and an empty
    // AssociatedApplication stores nothing.
    makeApplicationProperty(store, omiUtil, jomaObject, "IsDefaultInstance", _isDefaultInstance, "false");
    makeApplicationProperty(store, omiUtil, jomaObject, "IsSoap", _isSoap, "false");
    
    // Make connection URI
    makeApplicationUri(store, omiUtil, jomaObject);
    
    // Set the parent component, if provided
    setParentComponent(store, omiUtil, jomaObject);

    // Save reference of the JOMA object in the parent.
    _jomaObject = jomaObject;
    
    _context.getLogger().info(Message.format(RB.getResources(), "Application.CreatingApplication.fmt.log", _productName));

    // Set the folder
    setParentFolder(server, jomaObject);
    
    // Merge contained objects
    mergeComponents();
  }
  
  /**
   * Updates the existing application in the metadata repository.
   * @param server The OMIServer instance to write to.
   * @throws RemoteException
   * @throws MdException
   * @throws ParseException
   * @throws AppMetaException
   * @throws ServiceException
   * @throws IllegalStateException
   */
  void updateExistingApplication(OMIServer server) throws RemoteException, MdException, ParseException, AppMetaException, ServiceException, IllegalStateException {
    // The application is found by ID only. The name and folder come solely from the command line
    // and are nulled otherwise, so the input file's Name and Folder never rename or move an
    // existing application, and no folder is required here.
    MdObjectStore store = server.getObjectStore();
    MdOMIUtil omiUtil = store.getFactory().getOMIUtil();

    SoftwareComponent jomaObject = (SoftwareComponent) omiUtil.getMetadataAllDepths(
        store,
        "SoftwareComponent",
        _context.getApplicationId(),
        null, null, null,
        8);
    if (jomaObject == null)
      throw new AppMetaException(Message.format(RB.getResources(), "Application.ApplicationNotFound.fmt.log", _context.getApplicationId()));

    // Take the name and folder from the command line, if given
    if (_context.getApplicationName() != null)
      _name = _context.getApplicationName();
    else
      _name = null;
    if (_context.getFolder() != null)
      _folder = _context.getFolder();
    else
      _folder = null;

    // Set attributes
    jomaObject.setPublicType("Application");
    jomaObject.setUsageVersion(1000000);
    // Each attribute is written only when supplied and different from the stored value, so
    // unchanged attributes are not rewritten.
    if (_name != null && !jomaObject.getName().equals(_name)) jomaObject.setName(_name);
    if (_classIdentifier != null && !jomaObject.getClassIdentifier().equals(_classIdentifier)) jomaObject.setClassIdentifier(_classIdentifier);
    if (_desc != null && !jomaObject.getDesc().equals(_desc)) jomaObject.setDesc(_desc);
    // -1 means not supplied, so the stored Major is kept.
    if (_major >= 0 && jomaObject.getMajor() != _major) jomaObject.setMajor(_major);
    if (_minor >= 0 && jomaObject.getMinor() != _minor) jomaObject.setMinor(_minor);
    if (_platform != null && !jomaObject.getPlatform().equals(_platform)) jomaObject.setPlatform(_platform);
    if (_productIdentifier != null && !jomaObject.getProductIdentifier().equals(_productIdentifier)) jomaObject.setProductIdentifier(_productIdentifier);
    if (_productName != null && !jomaObject.getProductName().equals(_productName)) jomaObject.setProductName(_productName);
    if (_softwareVersion != null && !jomaObject.getSoftwareVersion().equals(_softwareVersion)) jomaObject.setSoftwareVersion(_softwareVersion);
    if (_specVendor != null && !jomaObject.getSpecVendor().equals(_specVendor)) jomaObject.setSpecVendor(_specVendor);
    if (_specVersion != null && !jomaObject.getSpecVersion().equals(_specVersion)) jomaObject.setSpecVersion(_specVersion);
    if (_vendor != null && !jomaObject.getVendor().equals(_vendor)) jomaObject.setVendor(_vendor);
    if (_vendorIdentifier != null && !jomaObject.getVendorIdentifier().equals(_vendorIdentifier)) jomaObject.setVendorIdentifier(_vendorIdentifier);
    
    // Make (or delete) Property objects based on various application tags
    makeApplicationProperty(store, omiUtil, jomaObject, "AssociatedApplication", _associatedApplication, "");
    // A null value deletes any existing property and creates none, so dropping an attribute from
    // the input removes it from the repository.
    makeApplicationProperty(store, omiUtil, jomaObject, "IsDefaultInstance", _isDefaultInstance, "false");
    makeApplicationProperty(store, omiUtil, jomaObject, "IsSoap", _isSoap, "false");
    
    // Make connection URI
    makeApplicationUri(store, omiUtil, jomaObject);
    
    // Keep the parent component, if provided
    setParentComponent(store, omiUtil, jomaObject);

    // Save the JOMA object for later updating
    _jomaObject = jomaObject;

    _context.getLogger().info(Message.format(RB.getResources(), "Application.UpdatingApplication.fmt.log", _productName));

    // Set the folder
    setParentFolder(server, jomaObject);
    
    // Merge contained objects
    mergeComponents();
  }

  /**
   * Sets the parent component if requested in the input document.
   * @param store
   * @param omiUtil
   * @param object
   * @throws RemoteException
   * @throws MdException
   */
  private void setParentComponent(MdObjectStore store, MdOMIUtil omiUtil, SoftwareComponent object) throws RemoteException, MdException {
    // Null or empty means no parent is requested and the existing association is left as is.
    if (_parentComponent == null || _parentComponent.length() == 0)
      return;

    // Check to see if the parent component exists
    String parentLiteral = searchLiteral(_parentComponent);
    if (parentLiteral == null) {
      _context.getLogger().warn(Message.format(RB.getResources(), "Application.MissingParentComponent.fmt.log", _parentComponent));
      _context.declareWarning();
      return;
    }
    List<?> components = omiUtil.getMetadataObjectsSubset(store, omiUtil.getFoundationReposID(), 
        "SoftwareComponent", 
        8584, 
        "<XMLSelect search=\"SoftwareComponent[@Name=" + parentLiteral + " and @PublicType='Application']\"/>");
    // Zero or several matches only raise a warning; the association changes only when the name
    // resolves to exactly one Application component.
    if (components.size() > 1) {
      _context.getLogger().warn(Message.format(RB.getResources(), "Application.MultipleParentComponents.fmt.log", _parentComponent));
      _context.declareWarning();
    } else if (components.size() == 0) {
      _context.getLogger().warn(Message.format(RB.getResources(), "Application.MissingParentComponent.fmt.log", _parentComponent));
      _context.declareWarning();
    } else {
      SoftwareComponent parentComp = (SoftwareComponent) components.get(0);
      // The parent always occupies the first slot of ImplementedObjects; loadFromMetadata reads it
      // back only when that list has exactly one entry.
      object.getImplementedObjects().set(0, parentComp);
    }
  }
  
  /**
   * Builds a quoted search literal for an XMLSelect attribute, or null when the value holds both
   * quotation mark kinds.
   */
  private static String searchLiteral(String value) {
    String text = String.valueOf(value);
    return text.indexOf('\'') >= 0 && text.indexOf('"') >= 0 ? null : GroupOrRole.searchLiteral(text);
  }

  /**
   * Creates "Property" objects of SQL type VARCHAR for various application
   * attributes, replacing any existing property of the same name.
   * @param store
   * @param omiUtil
   * @param object
   * @param propertyName
   * @param propertyValue
   * @param defaultValue
   * @throws RemoteException
   * @throws MdException
   */
  private void makeApplicationProperty(MdObjectStore store, MdOMIUtil omiUtil, 
      SoftwareComponent object, String propertyName, String propertyValue, String defaultValue) throws RemoteException, MdException {
    // Existing properties are matched on getName case-insensitively, and only the first match is
    // deleted. The new property gets both its name and PropertyName set to propertyName, which is
    // what loadFromMetadata matches on.
    AssociationList properties = object.getProperties();
    for (Object item : properties) {
      Property property = (Property) item;
      if (property.getName().equalsIgnoreCase(propertyName)) {
        property.delete();
        break;
      }
    }
    
    // The value is stored as the property's DefaultValue with SQL type VARCHAR. A value equal to
    // the default, ignoring case, is treated as absent.
    if (propertyValue != null && !propertyValue.equalsIgnoreCase(defaultValue)) {
      Property applicationProperty = (Property) store.getFactory().createComplexMetadataObject(
          store, 
          propertyName, 
          "Property", 
          omiUtil.getFoundationReposID().substring(9));
      applicationProperty.setAssociatedObject(object);
      applicationProperty.setPropertyName(propertyName);
      applicationProperty.setSQLType(java.sql.Types.VARCHAR);
      applicationProperty.setDefaultValue(propertyValue);
    }
  }
 
  /**
   * Replaces the DeployedComponent and TCPIPConnection objects
   * required to make a connection URI for the application.
   * @param store The active MdObjectStore.
   * @param omiUtil Reference to the MdOMIUtil instance.
   * @param object The SoftwareComponent instance.
   * @throws RemoteException
   * @throws MdException
   */
  private void makeApplicationUri(MdObjectStore store, MdOMIUtil omiUtil,
      SoftwareComponent object) throws RemoteException, MdException {
    // If none of the URI attributes are present, ignore the entry and leave
    //  what was there untouched.
    if (_uriProtocol == null && _uriHost == null && _uriService == null)
      return;
    
    // Find and delete the old connection objects if found
    AssociationList deployedComponents = object.getDeployedComponents();
    // Only the first DeployedComponent named "Registered SAS Application" is deleted, and
    // non-DeployedComponent entries are skipped.
    for (Object item : deployedComponents) {
      if (!(item instanceof DeployedComponent))
        continue;
      DeployedComponent component = (DeployedComponent) item;
      // This name and "Connection URI" below are the names loadFromMetadata searches for, so they
      // must stay in step.
      if (component.getName().equals("Registered SAS Application")) {
        component.delete();
        break;
      }
    }
    
    // Create the DeployedComponent
    DeployedComponent regSASApp = (DeployedComponent) store.getFactory().createComplexMetadataObject(
        store,
        "Registered SAS Application",
        "DeployedComponent",
        omiUtil.getFoundationReposID().substring(9));
    // The connection hangs off the DeployedComponent as its source, not directly off the
    // SoftwareComponent.
    regSASApp.setDescriptiveComponent(object);
    
    // Create the TCPIPConnection
    TCPIPConnection tcp = (TCPIPConnection) store.getFactory().createComplexMetadataObject(
        store,
        "Connection URI",
        "TCPIPConnection",
        omiUtil.getFoundationReposID().substring(9));
    tcp.setSource(regSASApp);
    
    if (_uriProtocol != null)
      tcp.setCommunicationProtocol(_uriProtocol);
    if (_uriHost != null)
      tcp.setHostName(_uriHost);
    // The port is written unconditionally, so 0 is stored when no Port was given.
    tcp.setPort(_uriPort);
    if (_uriService != null)
      tcp.setService(_uriService);
  }
  
  /**
   * Set or update the SoftwareComponent's parent folder per the instructions
   * in the Application object.
   * @param server
   * @param object
   * @throws RemoteException
   * @throws MdException
   * @throws AppMetaException
   */
  void setParentFolder(OMIServer server, SoftwareComponent object) throws RemoteException, MdException, AppMetaException {
    // A null or empty folder leaves the component where it is. This method works on _jomaObject,
    // not on the object parameter, so _jomaObject must already be set.
    if (_folder == null || _folder.length() == 0)
      return;
    
    try {
      AssociationList oldTrees = _jomaObject.getTrees();
      Tree oldFolderObject = null;
      if (oldTrees.size() > 0)
        oldFolderObject = (Tree) oldTrees.get(0);

      FolderInterface folder = _context.makeFolder(server, _folder);
      Tree newFolderObject = (Tree) folder.getRepositoryEntity();
      // The folder is compared by object identity; when it differs, the component's first tree is
      // replaced, which moves it.
      if (newFolderObject != oldFolderObject) {
        // Move the application to the new folder
        _jomaObject.getTrees().set(0, newFolderObject);
        _context.getLogger().info(Message.format(RB.getResources(), "Application.MovingApplication.fmt.log", _folder));
      } else {
        _context.getLogger().info(Message.format(RB.getResources(), "Application.InFolder.fmt.log", _folder));
      }
    
    } catch (ServiceException e) {
      // A ServiceException from folder lookup or creation is rethrown with the folder path in the
      // message.
      throw new AppMetaException(
          Message.format(RB.getResources(), "Application.FolderCreateError.fmt.log", _folder),
          e);
    }
  }
    
  /**
   * Merge the cached information about the contained objects into the 
   * repository.
   * @throws MdException
   */
  private void mergeComponents() throws MdException {
    // Merges in a fixed order: capabilities, directives, configuration, then services. Parts never
    // loaded are skipped.
    if (_rootCategory != null) _rootCategory.mergeToMetadata();
    if (_directives != null) _directives.mergeToMetadata();
    if (_configuration != null) _configuration.mergeToMetadata();
    if (_services != null) _services.mergeToMetadata();
 }

  /**
   * Load the application and all descendent information from the metadata repository.
   * @param server The OMIServer instance to load from.
   * @throws MdException 
   * @throws MissingOptionException
   * @throws AppMetaException
   * @throws ServiceException 
   * @throws IllegalStateException 
   */
  void loadFromMetadata(OMIServer server) throws MdException, MissingOptionException, 
      AppMetaException, ServiceException, IllegalStateException {
    // An application ID takes precedence over a name; with neither, a MissingOptionException is
    // thrown. Every field is overwritten from the repository. The method then builds an
    // Application element in the source document and loads child trees, configuration and services
    // beneath it. RemoteException is rethrown wrapped in UndeclaredThrowableException.
    MdObjectStore store = server.getObjectStore();
    SoftwareComponent sc = null;
    try {
      MdOMIUtil omiUtil = store.getFactory().getOMIUtil();
      
      // Get the application id or name
      String id = _context.getApplicationId();
      String name = _context.getApplicationName();
      if (id != null && id.length() > 0) {
        sc = (SoftwareComponent) omiUtil.getMetadataAllDepths(
            store,
            "SoftwareComponent",
            id,
            null, null, null,
            8);
        if (sc == null)
          throw new AppMetaException(Message.format(RB.getResources(), "Application.ApplicationNotFound.fmt.log", id));
      } else if (name != null && name.length() > 0) {
        String nameLiteral = searchLiteral(name);
        if (nameLiteral == null)
          throw new AppMetaException(Message.format(RB.getResources(), "Application.ApplicationNotFound.fmt.log", name));
        List<?> objects = omiUtil.getMetadataObjectsSubset(store, omiUtil.getFoundationReposID(), 
            "SoftwareComponent", 
            8584, 
            "<XMLSelect search=\"SoftwareComponent[@Name=" + nameLiteral + " and @PublicType='Application']\"/>");
        // When several components share the name, the first one returned is used.
        if (objects.size() < 1)
          throw new AppMetaException(Message.format(RB.getResources(), "Application.ApplicationNotFound.fmt.log", name));
        sc = (SoftwareComponent) objects.get(0);
      } else {
        throw new MissingOptionException("You must identify the application with the -applicationId or -applicationName option.");
      }
      
      // Save a reference to the SoftwareComponent object.
      _jomaObject = sc;
      
      // Copy the SoftwareComponent information locally
      _name = sc.getName();
      _classIdentifier = sc.getClassIdentifier();
      _desc = sc.getDesc();
      _major = sc.getMajor();
      _minor = sc.getMinor();
      _platform = sc.getPlatform();
      _productIdentifier = sc.getProductIdentifier();
      _productName = sc.getProductName();
      _softwareVersion = sc.getSoftwareVersion();
      _specVendor = sc.getSpecVendor();
      _specVersion = sc.getSpecVersion();
      _vendor = sc.getVendor();
      _vendorIdentifier = sc.getVendorIdentifier();
      
      // Copy the various properties from the SoftwareComponent
      for (Object item : sc.getProperties()) {
        Property property = (Property) item;
        // Properties are matched on PropertyName, ignoring case. If duplicates exist, the last one
        // wins.
        if (property.getPropertyName().equalsIgnoreCase("AssociatedApplication"))
          _associatedApplication = property.getDefaultValue();
        else if (property.getPropertyName().equalsIgnoreCase("IsDefaultInstance"))
          _isDefaultInstance = property.getDefaultValue();
        else if (property.getPropertyName().equalsIgnoreCase("IsSoap"))
          _isSoap = property.getDefaultValue();
      }
      
      // Find the connection URI information
      for (Object item : sc.getDeployedComponents()) {
        if (item instanceof DeployedComponent) {
          DeployedComponent comp = (DeployedComponent) item;
          // Only the first "Registered SAS Application" component is examined. The outer break
          // stops the search there even if that component has no "Connection URI" connection.
          if (comp.getName().equals("Registered SAS Application")) {
            for (Object conn : comp.getSourceConnections()) {
              if (conn instanceof TCPIPConnection) {
                TCPIPConnection tcp = (TCPIPConnection) conn;
                if (tcp.getName().equals("Connection URI")) {
                  _uriProtocol = tcp.getCommunicationProtocol();
                  _uriHost = tcp.getHostName();
                  _uriPort = tcp.getPort();
                  _uriService = tcp.getService();
                  break;
                }
              }
            }
            break;
          }
        }
      }

      // Get the folder
      if (!sc.getTrees().isEmpty()) {
        Tree folderObject = (Tree) sc.getTrees().get(0);
        FolderInterface folder = (FolderInterface) server.factoryProcess(folderObject);
        // The display path is what gets written back as the Folder attribute.
        _folder = folder.getPathUrl().getDisplayPath();
      }
      
      // Get the parent component
      AssociationList implObjects = sc.getImplementedObjects();
      // Exactly one implemented object yields the parent name. None leaves _parentComponent
      // unchanged, and several only raise a warning.
      if (implObjects.size() == 1) {
        try {
          _parentComponent = ((SoftwareComponent) implObjects.get(0)).getName();
        } catch (ClassCastException e) {
          _context.getLogger().warn("ImplementedObjects association object is not a SoftwareComponent.  " +
          		"Unable to extract ParentComponent.");
          _context.declareWarning();
        }
      } else if (implObjects.size() > 1) {
        _context.getLogger().warn("Multiple ImplementedObjects association objects.  " +
            "Unable to extract ParentComponent.");
        _context.declareWarning();
      }

      // Generate the new XML element
      Element app = _context._sourceDocument.createElement("Application");
      
      if (_name != null) app.setAttribute("Name", _name);
      if (_productName != null) app.setAttribute("ProductName", _productName);
      if (_classIdentifier != null) app.setAttribute("ClassIdentifier", _classIdentifier);
      if (_desc != null) app.setAttribute("Desc", _desc);
      if (_major >= 0) app.setAttribute("Major", Integer.toString(_major));
      if (_minor >= 0) app.setAttribute("Minor", Integer.toString(_minor));
      if (_platform != null) app.setAttribute("Platform", _platform);
      if (_productIdentifier != null) app.setAttribute("ProductIdentifier", _productIdentifier);
      if (_softwareVersion != null) app.setAttribute("SoftwareVersion", _softwareVersion);
      if (_specVendor != null) app.setAttribute("SpecVendor", _specVendor);
      if (_specVersion != null) app.setAttribute("SpecVersion", _specVersion);
      if (_vendor != null) app.setAttribute("Vendor", _vendor);
      if (_vendorIdentifier != null) app.setAttribute("VendorIdentifier", _vendorIdentifier);
      if (_associatedApplication != null) app.setAttribute("AssociatedApplication", _associatedApplication);
      if (_isDefaultInstance != null) app.setAttribute("IsDefaultInstance", _isDefaultInstance);
      // IsSoap is read from the repository but never emitted, so a round trip drops it.
      if (_isSoap != null) {
        // This attribute is deprecated -- don't generate it
        _context.getLogger().warn("IsSoap attribute on Application objects is deprecated and will be ignored.");
        _context.declareWarning();
      }
      if (_folder != null && _folder.length() > 0) app.setAttribute("Folder", _folder);
      if (_parentComponent != null && _parentComponent.length() > 0) app.setAttribute("ParentComponent", _parentComponent);
      // The element is appended under the document's last child node, before its own children are
      // added below.
      app.getOwnerDocument().getLastChild().appendChild(app);
      
      if (_uriProtocol != null || _uriHost != null || _uriService != null) {
        Element appUri = _context._sourceDocument.createElement("ApplicationUri");
        if (_uriProtocol != null) appUri.setAttribute("Protocol", _uriProtocol);
        if (_uriHost != null) appUri.setAttribute("Host", _uriHost);
        // A port of 0 is treated as absent and omitted.
        if (_uriPort > 0) appUri.setAttribute("Port", Integer.toString(_uriPort));
        if (_uriService != null) appUri.setAttribute("Service", _uriService);
        app.appendChild(appUri);
      }
      
      // Find and load the child trees
      for (Object item : ((SoftwareComponent) _jomaObject).getSoftwareTrees()) {
        Tree tree = (Tree) item;
        // Only the first tree of each name is loaded, and only when that part is not already set
        // on this object. The "ApplicationActions" tree maps to the Capabilities hierarchy.
        if (tree.getName().equals("ApplicationActions") && _rootCategory == null) {
          _rootCategory = CapabilityCategory.create(this, null);
          _rootCategory.loadFromMetadata(tree, app);
        } else if (tree.getName().equals("Directives") && _directives == null) {
          _directives = Directives.create(this);
          _directives.loadFromMetadata(tree, app);
        }
      }
    
      // Find and load the configuration items
      for (Object item : ((SoftwareComponent) _jomaObject).getPropertySets()) {
        PropertySet set = (PropertySet) item;
        // Only the first property set with this name is loaded.
        if (set.getName().equals("Application Configuration")) {
          _configuration = Configuration.create(this);
          _configuration.loadFromMetadata(set, app);
          break;
        }
      }
      
      // Get services
      _services = Services.create(this);
      _services.loadFromMetadata(sc, app);
    } catch (RemoteException e) {
      throw new UndeclaredThrowableException(e);
    }
  }

  /**
   * Gets the localizeable properties for the application.
   */
  public PropertyList getLocalizableProperties() throws UnexpectedLocalizationException {
    // Desc is always added, even when null. Capabilities appear twice: as the category hierarchy,
    // and as a flat "Capability" list keyed by ID.
    PropertyList list = new PropertyList();
    
    // Add the application description
    list.addProperty("Desc", _desc);
    
    // Add the capabilities
    if (_rootCategory != null)
      list.addProperty("Capabilities", _rootCategory.getLocalizableProperties());
    
    // Add the capabilities
    PropertyList capList = new PropertyList();
    List<String> capabilities = new ArrayList<String>(_capabilities.keySet().size());  // Pre-size for speed
    capabilities.addAll(_capabilities.keySet());
    // Sorting by ID keeps output stable; IDs registered as "b", "a" always come out as "a", "b".
    Collections.sort(capabilities);   // Sort the list so the order in the 
                                      //   generated file is always the same
    for (String capabilityId : capabilities) {
      capList.addProperty(capabilityId, _capabilities.get(capabilityId).getLocalizableProperties());
    }
    list.addProperty("Capability", capList);
    
    // Add the directives
    if (_directives != null)
      list.addProperty("Directives", _directives.getLocalizableProperties());
    
    // Add the locale-insensitive configuration items
    if (_configuration != null)
      list.addProperty("Configuration", _configuration.getLocalizableProperties());

    // Add the services
    if (_services != null)
      list.addProperty("Services", _services.getLocalizableProperties());
    
    return list;
  }

  /**
   * Sets the localizable properties for the application.
   */
  public void setLocalizableProperties(PropertyMap map) throws UnexpectedLocalizationException {
    if (map.containsProperty("Desc"))
      _desc = map.getProperty("Desc");
    
    // Set the capabilities
    if (_rootCategory != null && map.containsNestedProperty("Capabilities"))
      _rootCategory.setLocalizableProperties(map.getNestedProperties("Capabilities"));
    
    // Only IDs already registered in _capabilities are applied. IDs in the map with no matching
    // capability are ignored, and those missing from the map keep their values.
    PropertyMap capsMap = map.getNestedProperties("Capability");
    if (capsMap != null) {
      for (String capabilityId : _capabilities.keySet()) {
        PropertyMap capMap = capsMap.getNestedProperties(capabilityId);
        if (capMap != null)
          _capabilities.get(capabilityId).setLocalizableProperties(capMap);
      }
    }
  
    // Set the directives
    if (_directives != null && map.containsNestedProperty("Directives"))
      _directives.setLocalizableProperties(map.getNestedProperties("Directives"));

    // Set the locale-insensitive configuration items
    if (_configuration != null && map.containsNestedProperty("Configuration"))
      _configuration.setLocalizableProperties(map.getNestedProperties("Configuration"));
    
    // Set the services
    if (_services != null && map.containsNestedProperty("Services"))
      _services.setLocalizableProperties(map.getNestedProperties("Services"));
}

  public void beginLocalization() throws UnexpectedLocalizationException {
    // Locale-specific work is delegated only to the configuration; without one this is a no-op.
    if (_configuration != null)
      _configuration.beginLocalization();
  }

  public void endLocalization() throws UnexpectedLocalizationException {
    if (_configuration != null)
      _configuration.endLocalization();
  }

  public Collection<Locale> getLocales() throws UnexpectedLocalizationException {
    // Returns null rather than an empty collection when there is no configuration.
    return _configuration != null ? _configuration.getLocales() : null;
  }

  public PropertyList getLocalizableProperties(Locale locale) throws UnexpectedLocalizationException {
    // With no configuration, the list is empty instead of null.
    PropertyList list = new PropertyList();
    if (_configuration != null)
      list.addProperty("Configuration", _configuration.getLocalizableProperties(locale));
    return list;
  }

  public void setLocalizableProperties(Locale locale, PropertyMap map) throws UnexpectedLocalizationException {
    if (_configuration != null && map.containsNestedProperty("Configuration"))
      _configuration.setLocalizableProperties(locale, map.getNestedProperties("Configuration"));
  }
}
