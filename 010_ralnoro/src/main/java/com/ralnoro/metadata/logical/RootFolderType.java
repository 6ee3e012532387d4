/*
 * Root-folder type held as a single instance that is tied to the first factory. Later getInstance
 * calls refresh its descriptor in place, so every caller shares one object. Its objects come from
 * RootFolderObjectFactory.
 */
package com.ralnoro.metadata.logical;

import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

/** The type of a repository's root folder (public type "RootFolder", a SoftwareComponent). */
class RootFolderType extends Type {
	private static RootFolderType _theInstance;

	static TypeInterface getInstance(Factory factory, TypeDescriptorInterface typeDescriptor) throws RemoteException, LogicalTypeException {
		if (factory == null)
			throw new IllegalArgumentException("Logic error: factory should not be null.");
		// Factory.loadTypes calls this again on each connection; a different factory is rejected
		// rather than replacing the instance.
		if (_theInstance == null)
			_theInstance = new RootFolderType(factory, typeDescriptor);
		else if (factory != _theInstance._factory)
			throw new IllegalArgumentException("Only one factory instance is supported.");
		else
			_theInstance.refresh(typeDescriptor);
		return _theInstance;
	}

	private RootFolderType(Factory factory, TypeDescriptorInterface typeDescriptor) throws RemoteException, LogicalTypeException {
		super(factory, typeDescriptor);
	}

	Factory getFactory() {
		return _factory;
	}

	@Override
	protected ObjectFactoryInterface createObjectFactory() {
		return new RootFolderObjectFactory(this);
	}
}
