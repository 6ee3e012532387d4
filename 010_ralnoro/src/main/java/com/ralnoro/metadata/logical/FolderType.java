package com.ralnoro.metadata.logical;

import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

/**
 * The type for the Folder objects that we will actually implement in the tree.
 */
class FolderType extends Type implements TransportableTypeInterface {
	/**
	 * One instance for the whole class loader. It is bound to the factory of the first getInstance
	 * call.
	 */
	private static FolderType _theInstance;
	/**
	 * Read from the resource bundle once, at class initialisation, and shared by every caller.
	 */
	private static String _displayTypePlural = RB
			.getStringResource("FT.DisplayTypePlural.txt");

	/**
	 * Method to get the singleton instance of this for a given factory.
	 * 
	 * @param factory
	 *            the factory for the type instance.
	 * @param typeDescriptor
	 *            description of the type.
	 * 
	 * @return The type instance.
	 * 
	 * @throws RemoteException
	 *             If a communication failure occurs.
	 * 
	 * @throws LogicalTypeException
	 *             If there is a problem with the metadata.
	 */
	public static TypeInterface getInstance(Factory factory,
			TypeDescriptorInterface typeDescriptor) throws RemoteException,
			LogicalTypeException {
		// A null factory is rejected before the singleton is touched.
		if (factory == null) {
			throw new IllegalArgumentException(
					"Logic error: factory should not be null.");
		}

		// The first call constructs the instance. Later calls must pass the same factory object,
		// compared by identity, or they throw. A matching call refreshes the existing instance
		// with the new descriptor instead of replacing it.
		if (_theInstance == null) {
			_theInstance = new FolderType(factory, typeDescriptor);
		} else if (factory != _theInstance._factory) {
			throw new IllegalArgumentException(
					"Only one factory instance is supported.");
		} else {
			_theInstance.refresh(typeDescriptor);
		}

		return _theInstance;
	}

	/**
	 * Constructor
	 * 
	 * @param factory
	 *            the factory for this type instance.
	 * 
	 * @param typeDescriptor
	 *            description of this type.
	 * 
	 * @throws RemoteException
	 *             if a remote communication failure occurs.
	 * 
	 * @throws LogicalTypeException
	 *             If there is a problem with the metadata.
	 */
	private FolderType(Factory factory, TypeDescriptorInterface typeDescriptor)
			throws RemoteException, LogicalTypeException {
		super(factory, typeDescriptor);
	}

	/**
	 * Returns the plural display name for this type.
	 * 
	 * @return The plural display name for this type.
	 */
	public String getDisplayTypePlural() {
		return _displayTypePlural;
	}

	/**
	 * Returns the object factory for a logical folder.
	 * 
	 * @return the object factory for a logical folder.
	 */
	@Override
	public ObjectFactoryInterface getObjectFactory() {
		// this type is never treated generically
		return null;
	}

	/**
	 * Get the listener for export operations
	 * 
	 * @return An instance of an implementation of ExportListener, optional, in
	 *         case that special work needs to be done.
	 * 
	 *         ExportListener expects a single or multiple objects to implement
	 *         TransportableLogicalObjectInterface. In case a type does not
	 *         implement this interface, use GenericTransportableLogicalObject
	 *         for the plain and BIPTransportableLogicalObject for the BIP
	 *         transportable type.
	 * 
	 */
	public Object getExportListener() {
		
		// Null: folders have no export listener of their own.
		return null;
	}

	/**
	 * Gets the listener for import operations
	 * 
	 * @return An instance of an implementation of ImportListener, optional, in
	 *         case that special work needs to be done.
	 * 
	 */
	public Object getImportListener() {
		// Null: folders have no import listener of their own.
		return null;
	}

}
