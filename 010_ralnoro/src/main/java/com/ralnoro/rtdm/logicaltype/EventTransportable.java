/*
 * Keeps a single shared logical type for events, created lazily by getInstance. Because
 * getInstance is synchronized, concurrent callers share one instance. Later calls must pass the
 * same factory, and they re-point the existing instance at the given descriptor through refresh.
 * createObjectFactory supplies EventObjectFactory objects bound to this type.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

public class EventTransportable extends RDMBaseLogicalType implements TransportableTypeInterface
{
    private static EventTransportable m_instance;

    public static synchronized TypeInterface getInstance(Factory factory,
    		TypeDescriptorInterface typeDescriptorInterface)
    throws RemoteException, LogicalTypeException
    {
        if (factory == null)
            throw new IllegalArgumentException(
                "Logic error: factory should not be null.");
    	if (m_instance == null)
    	{
    		m_instance = new EventTransportable(factory, typeDescriptorInterface);
    	}
    	else
    	{
    		// The factory is compared by identity, so a different factory object is rejected, even
    		// an equivalent one, instead of replacing the one the instance was built with.
    		if (factory != m_instance._factory)
			    throw new IllegalArgumentException("Only one factory instance is supported.");
                        
			// Allows a new (and possibly different) typeDescriptorInterface to be 
			// associated with the logical type.
	        m_instance.refresh(typeDescriptorInterface);    		
    	}
    	
        return m_instance;
    }
    
    /**
     * Private, so creation can only happen through getInstance.
     */
    private EventTransportable(Factory factory,TypeDescriptorInterface typeDescriptorInterface)
    throws RemoteException, LogicalTypeException
    {
    	super(factory,typeDescriptorInterface);
    }
    
    protected ObjectFactoryInterface createObjectFactory()
    {
        return new EventObjectFactory(this);
    }

}
