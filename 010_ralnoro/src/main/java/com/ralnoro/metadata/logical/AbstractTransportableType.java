package com.ralnoro.metadata.logical;

import com.ralnoro.codepolicy.SASScopeExtension;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

/**
 * An abstract base for a type to implement the methods which specify if the type is copyable or
 * cut-able (and therefore the corresponding actions appear in the Actions panel if there is only
 * one object selected of that type)
 */
@SASScopeExtension("sas")
public abstract class AbstractTransportableType extends Type implements
		TransportableType2Interface {

	/**
	 * The constructor
	 * 
	 * @param factory
	 *            The factory for creating logical objects
	 * 
	 * @param typeDescriptor
	 *            A description of the type
	 * 
	 * @throws RemoteException
	 * @throws LogicalTypeException
	 */
	public AbstractTransportableType(Factory factory,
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
		// Always true here, so one selected object of any subclass gets the copy action unless the
		// subclass overrides this.
		return true;
	}

	/**
	 * Whether the "cut" action should appear in the Actions panel if there is
	 * only one object of this type selected
	 * 
	 * @return Whether the "cut" action should be added to the actions
	 */
	public boolean isExportAllowed() {
		// Always true here, so the cut action is offered for a single selected object of a
		// subclass unless it overrides this.
		return true;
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
		// Null means no export listener. A subclass returns one only when export needs extra work
		// for its objects.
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
		// Null means no import listener; the same override rule as for export applies.
		return null;
	}

}
