package com.ralnoro.metadata.logical;

import com.ralnoro.codepolicy.SASScopeExtension;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

/**
 * A default implementation of a type that will be nested within a transportable
 * type. Objects of a nested type cannot be copied or exported individually.
 */
@SASScopeExtension("sas")
public abstract class DefaultNestedTransportableType extends Type implements
		TransportableType2Interface {

	/**
	 * The constructor
	 * 
	 * @param factory
	 *            The factory used to create objects.
	 * 
	 * @param typeDescriptor
	 *            A description of the type.
	 * 
	 * @throws RemoteException
	 * 
	 * @throws LogicalTypeException
	 */
	public DefaultNestedTransportableType(Factory factory,
			TypeDescriptorInterface typeDescriptor) throws RemoteException,
			LogicalTypeException {
		super(factory, typeDescriptor);
	}

	/**
	 * Whether the "copy" action should appear in the Actions panel if there is
	 * only one object of this type selected
	 * 
	 * @return Whether the "copy" action should be added to the actions
	 */
	public boolean isCopyAllowed() {
		// False keeps copy out of the Actions panel for a single selected nested object. Such
		// objects are not copied on their own, only within their enclosing transportable type.
		return false;
	}

	/**
	 * Whether the "cut" action should appear in the Actions panel if there is
	 * only one object of this type selected
	 * 
	 * @return Whether the "cut" action should be added to the actions
	 */
	public boolean isExportAllowed() {
		// False likewise keeps the cut action out for a single selected nested object.
		return false;
	}

	/**
	 * Export listener is not needed for nested types
	 * 
	 * @return An instance of an implementation of ExportListener, optional, in
	 *         case that special work needs to be done.
	 * 
	 *         ExportListener expects a single or multiple objects to implement
	 *         TransportableLogicalObjectInterface. In case a type does not
	 *         implement this interface, use GenericTransportableLogicalObject
	 *         for the plain and BIPTransportableLogicalObject for the BIP
	 *         transportable type.
	 */
	public Object getExportListener() {
		// Null: nested types need no export listener of their own.
		return null;
	}

	/**
	 * Import listener is not needed for nested types
	 * 
	 * @return An instance of an implementation of ImportListener, optional, in
	 *         case that special work needs to be done.
	 */
	public Object getImportListener() {
		// Null: nested types need no import listener of their own.
		return null;
	}
}
