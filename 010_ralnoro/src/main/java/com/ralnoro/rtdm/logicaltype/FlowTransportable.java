package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

/**
 * Represents a logical type. This class is designed to be used as a single instance per a
 * factory.
 */
public class FlowTransportable extends RDMBaseLogicalType {
    /**
     * Type instance.
     */
    private static FlowTransportable m_instance = null;

    /**
     * Returns the single instance of the type.
     * 
     * @param factory
     *            User factory.
     * @param typeDescriptorInterface
     *            Type descriptor.
     * @return The single instance of the type.
     * @throws RemoteException
     *             RemoteException.
     * @throws LogicalTypeException
     *             The base class initialization failed.
     */
    public static synchronized TypeInterface getInstance(Factory factory,
            TypeDescriptorInterface typeDescriptorInterface) throws RemoteException, LogicalTypeException {
        // Synchronized so that concurrent first calls cannot create two instances.
        if (factory == null) {
            throw new IllegalArgumentException("Logic error: factory should not be null.");
        }
        // The first call creates the instance with this factory. Later calls must pass the same
        // factory object (compared by identity) and only refresh the type descriptor.
        if (m_instance == null) {
            m_instance = new FlowTransportable(factory, typeDescriptorInterface);
        } else {
            if (factory != m_instance._factory) {
                throw new IllegalArgumentException("Only one factory instance is supported.");
            }
            m_instance.refresh(typeDescriptorInterface);
        }
        return m_instance;
    }

    private FlowTransportable(Factory factory, TypeDescriptorInterface typeDescriptorInterface)
            throws RemoteException, LogicalTypeException {
        super(factory, typeDescriptorInterface);
    }

    /**
     * Each call returns a new FlowObjectFactory bound to this type.
     */
    protected ObjectFactoryInterface createObjectFactory() {
        return new FlowObjectFactory(this);
    }
}
