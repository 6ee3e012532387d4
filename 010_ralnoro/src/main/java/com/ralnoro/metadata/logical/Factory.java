package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.logical.unknown.UnknownType;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdFactory;
import com.ralnoro.metadata.remote.MdOMIUtil;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.PrimaryType;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.MetadataServerInterface;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.apache.log4j.Logger;

/**
 * The hub of the logical types: one instance per program. It is configured (initialize), then
 * connected to a session (setConnection), which reads the server's type dictionary and makes one
 * logical type per supported public type. It maps metadata objects and paths to logical objects.
 */
public class Factory {
	/** Property-change name fired when a folder is added. */
	public static final String EVENT_FOLDER_ADDED = "EVENT_FOLDER_ADDED";

	private static final String FOLDER = "Folder";
	private static final String ROOT_FOLDER = "RootFolder";
	private static final Logger LOG = Logger.getLogger(Factory.class);
	private static Factory s_instance;

	private FactoryConfiguration _config;
	private SessionContextInterface _session;
	private MdFactory _mdFactory;
	private MdObjectStore _scratchStore;
	private final Map<String, TypeDescriptorInterface> _dictionary = new LinkedHashMap<String, TypeDescriptorInterface>();
	private final Map<String, TypeInterface> _types = new LinkedHashMap<String, TypeInterface>();

	protected Factory() {
	}

	public static synchronized Factory getInstance() {
		if (s_instance == null)
			s_instance = new Factory();
		return s_instance;
	}

	/** Configured, and not connected to a session whose user has logged off. */
	public boolean isInitialized() {
		if (_config == null)
			return false;
		try {
			return _session == null || !_session.getUserContext().isDestroyed();
		} catch (RemoteException e) {
			return false;
		}
	}

	public void initialize(FactoryConfiguration config) throws LogicalTypeException, ServiceException, RemoteException {
		if (config == null)
			throw new IllegalArgumentException("Logic error: the configuration is null.");
		_config = config;
		_session = null;
		_mdFactory = null;
		_scratchStore = null;
		_dictionary.clear();
		_types.clear();
	}

	/** Connects to the session and builds the supported types from the server's type dictionary. */
	public void setConnection(SessionContextInterface session, MdFactory mdFactory) throws LogicalTypeException, ServiceException, RemoteException {
		if (_config == null)
			throw new LogicalTypeException("The logical type factory is not initialized.");
		_session = session;
		_mdFactory = mdFactory;
		flush();
		loadTypes();
	}

	private void loadTypes() throws LogicalTypeException, ServiceException, RemoteException {
		_dictionary.clear();
		_types.clear();
		ServerInterface server = getMetadataServerInterface();
		if (server instanceof MetadataServerInterface)
			for (Object e : ((MetadataServerInterface) server).getTypeDictionaryMap().entrySet()) {
				Map.Entry<?, ?> entry = (Map.Entry<?, ?>) e;
				_dictionary.put((String) entry.getKey(), (TypeDescriptorInterface) entry.getValue());
			}
		if (!_dictionary.containsKey(FOLDER))
			_dictionary.put(FOLDER, new Descriptor(FOLDER, "Folder", "Tree"));
		if (!_dictionary.containsKey(ROOT_FOLDER))
			_dictionary.put(ROOT_FOLDER, new Descriptor(ROOT_FOLDER, "Root Folder", "SoftwareComponent"));
		for (Map.Entry<String, TypeDescriptorInterface> e : _dictionary.entrySet()) {
			String publicType = e.getKey();
			if (!isSupported(publicType))
				continue;
			TypeInterface type = _types.get(publicType);
			if (FOLDER.equals(publicType))
				type = FolderType.getInstance(this, e.getValue());
			else if (ROOT_FOLDER.equals(publicType))
				type = RootFolderType.getInstance(this, e.getValue());
			else if (type == null)
				type = newType(e.getValue());
			_types.put(publicType, type);
		}
	}

	/**
	 * The type of a dictionary entry: the plug-in's, made by the static getInstance(Factory,
	 * TypeDescriptorInterface) of the class the entry's "logicalType" property names, else a generic one.
	 */
	private TypeInterface newType(TypeDescriptorInterface tdi) throws RemoteException, LogicalTypeException {
		String cls = tdi.getPropertyValue("logicalType");
		if (cls == null)
			return new GenericType(this, tdi);
		try {
			return (TypeInterface) Class.forName(cls).getMethod("getInstance", Factory.class, TypeDescriptorInterface.class).invoke(null, this, tdi);
		} catch (ReflectiveOperationException e) {
			throw new LogicalTypeException(e);
		}
	}

	private boolean isSupported(String publicType) {
		List<String> supported = _config.getSupportedPublicTypes();
		return _config._allTypesSupported || supported == null || supported.contains(publicType);
	}

	// ---- the connection

	public SessionContextInterface getSessionContext() {
		return _session;
	}

	public MdFactory getMdFactory() {
		return _mdFactory;
	}

	public MdOMIUtil getOMIUtil() throws MdException, RemoteException {
		return _mdFactory.getOMIUtil();
	}

	/** A store for short reads; callers remove what they read from it. */
	public synchronized MdObjectStore getScratchStore() throws MdException, RemoteException {
		if (_scratchStore == null)
			_scratchStore = _mdFactory.createObjectStore();
		return _scratchStore;
	}

	/** The metadata server of the session's user. */
	public ServerInterface getMetadataServerInterface() throws ServiceException, RemoteException {
		if (_session == null)
			throw new ServiceException("The logical type factory has no session.");
		return _session.getUserContext().getAuthServer();
	}

	public Frame getFrame() {
		return _config == null ? null : _config.getFrame();
	}

	// ---- the type dictionary

	public TypeInterface[] getTypesSupported() {
		return _types.values().toArray(new TypeInterface[_types.size()]);
	}

	/** The logical type of the public type, or null. */
	public TypeInterface getTypeInterface(String publicType) {
		return _types.get(publicType);
	}

	public TypeDescriptorInterface getTypeDescriptorFromTypeDictionary(String publicType) {
		return _dictionary.get(publicType);
	}

	public String[] getNeededAttributes() {
		String[] a = _config == null ? null : _config.getNeededAttributes();
		return a == null ? new String[0] : a;
	}

	/** True when objects of the public type live in folders (their container type is Tree). */
	public boolean isTypeContainedByFolder(String publicType) throws LogicalTypeException, ServiceException {
		TypeDescriptorInterface tdi = _dictionary.get(publicType);
		if (tdi == null)
			throw new LogicalTypeException("Unknown public type " + publicType);
		return "Tree".equals(tdi.getContainerType());
	}

	// ---- objects

	/** The logical object of a metadata object: by its public type, else the unknown type. */
	public LogicalObjectInterface getObject(Root root) throws LogicalTypeException, RemoteException {
		String publicType = root instanceof PrimaryType ? root.getPublicType() : null;
		if (root instanceof Tree && publicType != null && (publicType.equals(FOLDER) || publicType.startsWith(FOLDER + ".")))
			return new FolderLogicalObject((Tree) root, folderType(), this);
		TypeInterface type = publicType == null ? null : _types.get(publicType);
		if (type == null || type.getObjectFactory() == null)
			type = unknownType();
		return type.getObjectFactory().createItemFromMetadataObject(root);
	}

	private TypeInterface folderType() throws LogicalTypeException, RemoteException {
		TypeInterface t = _types.get(FOLDER);
		return t != null ? t : FolderType.getInstance(this, new Descriptor(FOLDER, "Folder", "Tree"));
	}

	private TypeInterface unknownType() {
		TypeInterface t = _config == null ? null : _config.getTypeInterfaceForUnknown();
		return t != null ? t : UnknownType.getInstance(this);
	}

	/**
	 * The logical object a path names ("/A/B" a folder, "/A/B/name(Type)" an object; "/" the
	 * repository's root folder), or null when there is none.
	 */
	public LogicalObjectInterface getObjectByPath(PathUrl path) throws LogicalTypeException, RemoteException {
		try {
			MetadataInterface mi = getMetadataServerInterface().getObjectByPath(path);
			if (mi == null)
				return null;
			Root root = (Root) mi.getRepositoryEntity();
			if (root == null) {
				SoftwareComponent sc = UtilMetadata.locateSoftwareComponent(UtilMetadata.getFoundationRepositoryID(), getScratchStore());
				return sc == null ? null : getObject(sc);
			}
			return getObject(root);
		} catch (ServiceException | MdException e) {
			throw new LogicalTypeException(e);
		}
	}

	/** A project repository is a repository object of type PROJECT; the foundation is none. */
	public boolean isProjectRepository(String reposFqid) throws MdException, RemoteException {
		MdObjectStore store = getScratchStore();
		Root repos = (Root) UtilMetadata.locateExistingObject(store, "RepositoryBase", reposFqid);
		if (repos == null)
			return false;
		Object type = repos.getAttrs().get("RepositoryType");
		store.removeElementFromStore(repos);
		return "PROJECT".equalsIgnoreCase(String.valueOf(type));
	}

	/** True when the user may add members to the object's repository (its root folder). */
	public boolean getWriteAllowedOnRepository(LogicalObjectInterface lo) throws LogicalTypeException, RemoteException {
		try {
			return getMetadataServerInterface().getRootFolder().isAuthorized("WriteMemberMetadata");
		} catch (ServiceException e) {
			throw new LogicalTypeException(e);
		}
	}

	/** Reports an error of the logical type layer. */
	public void error(Exception e, Object source) {
		LOG.error(source == null ? UtilMisc.getExceptionMessageText(e) : source + ": " + UtilMisc.getExceptionMessageText(e), e);
	}

	/** Drops cached reads, so that the folder tree is read again. */
	synchronized void flush() throws RemoteException {
		if (_scratchStore != null)
			_scratchStore.dispose();
		_scratchStore = null;
	}

	/** A type of the dictionary that no plug-in provides: objects are handled by BaseObjectFactory. */
	private static final class GenericType extends Type {
		GenericType(Factory factory, TypeDescriptorInterface tdi) throws RemoteException, LogicalTypeException {
			super(factory, tdi);
		}
	}

	/** A dictionary entry the server does not list, for the built-in folder types. */
	private static final class Descriptor implements TypeDescriptorInterface {
		private static final long serialVersionUID = 1L;
		private final String _publicType, _displayType, _metadataType;

		Descriptor(String publicType, String displayType, String metadataType) {
			_publicType = publicType;
			_displayType = displayType;
			_metadataType = metadataType;
		}

		public String getTypeName() {
			return _publicType;
		}

		public String getType() {
			return _displayType;
		}

		public String getMetadataType() {
			return _metadataType;
		}

		public String getContainerType() {
			return FOLDER.equals(_publicType) ? "Tree" : null;
		}

		public Icon getIcon() {
			return null;
		}

		public String getPropertyValue(String key) {
			return null;
		}

		public List<String> getApplicablePermissions() {
			return Collections.unmodifiableList(Arrays.asList("ReadMetadata", "WriteMetadata", "WriteMemberMetadata", "CheckInMetadata"));
		}
	}
}
