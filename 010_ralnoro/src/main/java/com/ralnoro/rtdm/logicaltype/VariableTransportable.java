/*
 * Logical type for variables, kept as one shared instance: getInstance creates it on the first
 * call, and later calls refresh that same instance with a new descriptor. Its object factory is a
 * VariableObjectFactory bound to this type.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

public class VariableTransportable extends RDMBaseLogicalType implements TransportableTypeInterface {
    public synchronized static TypeInterface getInstance(final Factory factory,
            final TypeDescriptorInterface typeDescriptorInterface) throws RemoteException, LogicalTypeException {
        if (factory == null) {
            throw new IllegalArgumentException("Logic error: factory should not be null.");
        }

        if (m_instance == null) {
            m_instance = new VariableTransportable(factory, typeDescriptorInterface);
        } else {
            // A second, different factory is rejected, since the single instance stays bound to
            // the factory it was built with.
            if (factory != m_instance._factory) {
                throw new IllegalArgumentException("Only one factory instance is supported.");
            } else {
                m_instance.refresh(typeDescriptorInterface);
            }
        }

        return m_instance;
    }

    private VariableTransportable(final Factory factory, final TypeDescriptorInterface typeDescriptorInterface)
            throws RemoteException, LogicalTypeException {
        super(factory, typeDescriptorInterface);
    }

    protected ObjectFactoryInterface createObjectFactory() {
        return new VariableObjectFactory(this);
    }

    /**
     * Null until the first getInstance call, and guarded by the class lock taken by the
     * synchronized getInstance.
     */
    private static VariableTransportable m_instance;
}
