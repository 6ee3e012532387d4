package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

/**
 * Defines the logical type for this IS type.<p>
 *
 * In this class, we simply set up the object factory that will eventually
 * create the logical object.<p>
 *
 */
public class  ActivityTransportable
        extends RDMBaseLogicalType
{
    /**
     * Singleton bound to the first factory passed to getInstance. All access goes through the
     * synchronized getInstance.
     */
    private static ActivityTransportable m_instance;

    /**
     * Returns the singleton instance of this type, creating it on first use
     * and refreshing its description afterwards. Only one factory instance
     * is supported.
     */
    public static synchronized TypeInterface getInstance(Factory factory,
                                                         TypeDescriptorInterface typeDescriptorInterface)
            throws RemoteException, LogicalTypeException
    {
        // Checked first, so a null factory never creates or refreshes the instance.
        if (factory == null)
            throw new IllegalArgumentException("Logic error: factory should not be null.");
        // The first call creates the instance. Later calls with the same factory object (compared
        // by identity) refresh it from the new descriptor. A different factory is rejected.
        if (m_instance == null)
            m_instance = new ActivityTransportable(factory, typeDescriptorInterface);
        else if (factory != m_instance._factory)
            throw new IllegalArgumentException("Only one factory instance is supported.");
        else
        // refresh the description
            m_instance.refresh(typeDescriptorInterface);
        return m_instance;
    }

    private ActivityTransportable(Factory factory, TypeDescriptorInterface tdi)
            throws RemoteException, LogicalTypeException
    {
        super(factory, tdi);
    }

    /**
     * Creates an instance of an ActivityObjectFactory.
     *
     * @return an instance of the logical type's object factory
     */
    protected ObjectFactoryInterface createObjectFactory()
    {
        // Each call builds a new factory bound to this type.
        return new ActivityObjectFactory(this);
    }
}
