package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.logical.visuals.BIPTreeElementGeneralPropertyTab;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.logical.visuals.ConfigGeneralPanel;
import com.ralnoro.metadata.logical.visuals.GeneralPropertyTab;
import com.ralnoro.metadata.logical.visuals.NonFolderMemberGeneralPropertyTab;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdOMIUtil;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.PrimaryType;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.VirtualFolderManager;
import com.ralnoro.workspace.WAPropertyTab;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;

/**
 * A reference implementation for an ObjectFactoryInterface. At a minimum you
 * must implement constructors that invoke the super constructors.
 * <p>
 * If you implement any interface from a TypeInterface implementation, you must
 * implement a named-package scoped method that lets the TypeInterface reference
 * the ObjectFactoryInterface. For example:
 * <p>
 * 
 * package com.ralnoro.metadata.logical; public class ExampleType extends Type
 * implements ExportInterface {
 * 
 * ... public Object getExporterInterface() { return _objectFactory; } private
 * BaseObjectFactory _objectFactory = new MySubTypeObjectFactory(this); ... }
 * </P>
 * 
 * @see ObjectFactoryInterface
 */
public class BaseObjectFactory implements ObjectFactoryInterface {
	/**
	 * An empty array of actions.
	 */
	protected static final Action[] EMPTY_ACTION_ARRAY = new Action[0];

	/**
	 * Both fields are set once by the constructor and read by subclasses and the default methods
	 * below.
	 */
	protected TypeInterface _type;
	protected Factory _factory;

	/**
	 * The constructor, used in case an TypeInterface implementation has no
	 * associated extended implementation. A subclass of BaseObjectFactory needs
	 * to invoke the following constructor instead.
	 * 
	 * @param type
	 *            The TypeInterface instance that is associated with the
	 *            ObjectFactoryInterface. The factory defaults to
	 *            Factory.getInstance().
	 */
	public BaseObjectFactory(TypeInterface type) {
		// Delegates to the two-argument constructor with the shared Factory instance.
		this(type, Factory.getInstance());
	}

	/**
	 * The constructor, used in case a TypeInterface implementation has an
	 * associated extended implementation. A subclass of BaseObjectFactory needs
	 * to invoke the following constructor instead.
	 * 
	 * @param type
	 *            The TypeInterface instance that is associated with the
	 *            ObjectFactoryInterface
	 * @param factory
	 *            The factory instance which created the ObjectFactoryInterface
	 */
	public BaseObjectFactory(TypeInterface type, Factory factory) {
		this._type = type;
		this._factory = factory;
	}

	/**
	 * Create a logical object from a metadata object.
	 * <p>
	 * 
	 * @param metadataObject
	 *            A metadata object.
	 * @return The corresponding logical object for the metadata object.
	 * @throws RemoteException
	 *             If there is a communication failure.
	 */
	public LogicalObjectInterface createItemFromMetadataObject(
			Root metadataObject) throws RemoteException {
		// override in sub-classes
		return new BaseLogicalObject(metadataObject, _type, _factory);
	}

	/**
	 * Get an array of Action instances from a logical object.
	 * <p>
	 * 
	 * @param logicalObject
	 *            The logical object for which to get the actions.
	 * @param metadataObject
	 *            The metadata object that is associated with the logical object
	 *            for which to get the actions.
	 * @return The array of actions.
	 * @throws RemoteException
	 *             If there is a communication failure.
	 */
	public Action[] getActions(LogicalObjectInterface logicalObject,
			Root metadataObject, Config config) throws RemoteException {
		// override in sub-classes
		return EMPTY_ACTION_ARRAY;
	}

	/**
	 * Get an array of Action instances for an array of logical objects and an
	 * array of metadata objects.
	 * <p>
	 * 
	 * 
	 * @param logicalObjects
	 *            The array of logical objects for which to get the actions.
	 * @param metadataObjects
	 *            The array of metadata objects that are associated with the
	 *            logical objects.
	 * @return The array of actions.
	 * @throws RemoteException
	 *             If there is a communication failure.
	 */
	public Action[] getActions(LogicalObjectInterface[] logicalObjects,
			Root[] metadataObjects, Config config) throws RemoteException {
		// override in sub-classes
		return EMPTY_ACTION_ARRAY;
	}

	/**
	 * Get a list of objects associated with the given repository id
	 * 
	 * @param reposID
	 *            the repository ID, if this parameter is null, an empty list
	 *            is returned.
	 * @return a List of logicalObjects
	 */
	public List<? extends LogicalObjectInterface> getAllObjects(String reposID)
			throws MdException, RemoteException {
		// A null repository id yields a new empty list rather than null, so callers can iterate
		// without a check and no server call is made.
		if (reposID == null) {
			return new ArrayList<LogicalObjectInterface>();
		}
		// Narrows the metadata-type query to objects whose PublicType attribute equals this type's
		// public type.
		String options = "<XMLSelect search=\"*[@PublicType='"
				+ _type.getPublicType() + "']\"/>";
		List<LogicalObjectInterface> list = new ArrayList<LogicalObjectInterface>();
		// A fresh store is used per call. The finally block disposes it even when the query or
		// createItemFromMetadataObject throws.
		MdObjectStore myStore = getFactory().getMdFactory().createObjectStore();
		try {
			MdOMIUtil omiUtil = getFactory().getOMIUtil();
			// 388: OMI flags for the subset query
			List<?> objects = omiUtil.getMetadataObjectsSubset(myStore, reposID,
					_type.getMetadataType(), 388, options);
			Iterator<?> it = objects.iterator();
			while (it.hasNext()) {
				// The cast requires every returned element to be a Root; any other element throws
				// ClassCastException.
				Root metadataObject = (Root) it.next();
				// Each element goes through createItemFromMetadataObject, so an overriding
				// subclass decides which logical object class is built.
				list.add(createItemFromMetadataObject(metadataObject));
			}
		} finally {
			myStore.dispose();
		}
		return list;
	}

	/**
	 * The factory, a ros property file would be useful if you need internal
	 * globalization, otherwise, it is optional.
	 * 
	 * @return the factory, a ros property file would be useful if you need
	 *         internal globalization, otherwise, it is optional.
	 */
	public Factory getFactory() {
		return this._factory;
	}

	/**
	 * Get an array of WAPropertyTab instances describing the tabs in the
	 * Properties dialog Panel.
	 * <p>
	 * 
	 * @param logicalObject
	 *            The logical object for which to get a description of the
	 *            property tabs.
	 * @param metadataObject
	 *            The metadata object that is associated with the logical object
	 *            for which to get a description of the property tabs.
	 * @return For remote applications only: An array of
	 *         com.ralnoro.workspace.WATablePropertyPanel objects describing each
	 *         tab in the properties dialog. For in process applications only:
	 *         An array of javax.swing.JPanel objects used as tabs in the
	 *         properties dialog.
	 * @throws RemoteException
	 *             If there is a communication failure.
	 */
	public List<? extends WAPropertyTab> getPropertyTabs(
			LogicalObjectInterface logicalObject, Root metadataObject,
			Config config) throws MdException, RemoteException {
		// Rejects objects that are not a PrimaryType, or whose public type differs from this
		// type's ignoring case, before any tab is built.
		if (!isObjectOfInterest(metadataObject)) {
			throw new IllegalArgumentException(
					"Unable to display properties.  Reason: Not a public object type or invalid public object type.");
		}

		// The result always holds exactly one tab, the general tab.
		List<WAPropertyTab> list = new ArrayList<WAPropertyTab>(1);

		// A null config is replaced by a default Config, because the tab builders call setEnabled
		// and setVisible on it.
		if (config == null) {
			config = new Config();
		}

		GeneralPropertyTab propTab = null;

		try {
			String pubType = logicalObject.getTypeInterface().getPublicType();
			// Types a folder can contain get the tree-aware tab. Other types get the non-folder
			// tab, which disables the NAME entry.
			if (_factory.isTypeContainedByFolder(pubType)) {
				propTab = getGeneralPropertyTab(metadataObject, config);
			} else {
				propTab = getNonFolderMemberGeneralPropertyTab(metadataObject,
						config);
			}
		} catch (ServiceException e) {
			// Both checked exceptions are wrapped in MdException so the method keeps its declared
			// throws list.
			throw new MdException(e);
		} catch (LogicalTypeException e) {
			throw new MdException(e);
		}

		list.add(propTab);
		return list;
	}

	/**
	 * Get a GeneralPropertyTab for a metadata object
	 * 
	 * @param metadataObject
	 *            metadata object
	 * @return the GeneralPropertyTab for the metadata object
	 * @throws MdException
	 *             if a metadata error occurs in this method
	 * @throws RemoteException
	 *             if a communication error occurs in this method
	 * 
	 */
	protected BIPTreeElementGeneralPropertyTab getGeneralPropertyTab(
			Root metadataObject, Config config) throws MdException,
			RemoteException {
		Tree tree = null;
		AssociationList al = metadataObject.getTrees();
		// Only the first associated tree is used. With no trees, tree stays null and the tab is
		// built without one.
		if (al.size() > 0) {
			tree = (Tree) al.get(0);
		}
		return new BIPTreeElementGeneralPropertyTab(
				metadataObject, tree, TypeInterface.ICON_DEFAULT, _type, config);
	}

	/**
	 * Get a GeneralPropertyTab for a metadata object
	 * 
	 * @param metadataObject
	 *            metadata object
	 * @return the GeneralPropertyTab for the metadata object
	 * @throws MdException
	 *             if a metadata error occurs in this method
	 * @throws RemoteException
	 *             if a communication error occurs in this method
	 * @throws ServiceException
	 * 
	 */
	protected NonFolderMemberGeneralPropertyTab getNonFolderMemberGeneralPropertyTab(
			Root metadataObject, Config config) throws MdException,
			RemoteException, ServiceException {

		// This changes the config passed in, so the NAME setting stays disabled for the caller
		// afterwards.
		config.setEnabled(ConfigGeneralPanel.NAME, false);

		boolean isContainedByVF = VirtualFolderManager
				.isContainedByVirtualFolder(_type.getPublicType());

		// The CONTEXT entry is shown only for public types a virtual folder can contain.
		if (isContainedByVF) {
			config.setVisible(ConfigGeneralPanel.CONTEXT, true);
		} else {
			config.setVisible(ConfigGeneralPanel.CONTEXT, false);
		}

		return new NonFolderMemberGeneralPropertyTab(
				metadataObject, TypeInterface.ICON_DEFAULT, _type, config);
	}

	/**
	 * Determines if the root is the object of interest.
	 * 
	 * @param metadataObject
	 *            determines if the root is the object of interest
	 * @return true if the object of interest, false otherwise
	 * 
	 */
	protected boolean isObjectOfInterest(Root metadataObject)
			throws RemoteException {
		if (!(metadataObject instanceof PrimaryType)) {
			return false;
		}

		PrimaryType primaryType = (PrimaryType) metadataObject;
		// A null public type on the object throws NullPointerException here instead of returning
		// false.
		if (primaryType.getPublicType().equalsIgnoreCase(_type.getPublicType())) {
			return true;
		}
		return false;
	}
}
