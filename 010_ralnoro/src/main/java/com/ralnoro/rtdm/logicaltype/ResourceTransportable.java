package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.promotion.ExportListener;
import com.ralnoro.metadata.promotion.ImportListener;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;

import java.rmi.RemoteException;

/**
 * ResourceTransportable is the definition of the type of RDM Resource
 */
public class ResourceTransportable extends RDMBaseLogicalType implements
		TransportableTypeInterface {

	/** The export listener. */
	private ExportListener _exportListener;

	/** The import listener. */
	private ImportListener _importListener;

	 /**
	     * Factory method that creates the singleton instance that represents
	     * this type of metadata.
	     * 
	     * @param factory                       This arguments the creating
	     *                                      Logical Tree factory.
	     * @param tdi                           The type descriptor information.
	     * @return                              Returns an implementation of
	     *                                      TransportableTypeInterface.
	     * @throws RemoteException              Class has java remote methods.
	     * @throws LogicalTypeException         Error constructing the logical type.
	     * @see RDMBaseLogicalType for more information about the constructor.
	     */

	    public static synchronized TypeInterface getInstance(Factory factory, TypeDescriptorInterface tdi) throws RemoteException, LogicalTypeException
	    {
	        // A null factory is rejected before the singleton is touched.
	        if (factory == null)
	            throw new IllegalArgumentException("Logic error: factory should not be null.");
	        // The first call creates the instance. Later calls must pass the same factory object,
	        // compared by identity, and only refresh the type descriptor. A different factory
	        // throws. The method is synchronized so two first calls cannot create two instances.
	        if (m_instance == null)
	        {
	            m_instance = new ResourceTransportable(factory, tdi);
	        } else
	        if (factory != m_instance._factory)
	            throw new IllegalArgumentException("Only one factory instance is supported.");
	        else
	            m_instance.refresh(tdi);
	        return m_instance;
	    }

	/**
	 * Private constructor on creation of this object.
	 *
	 * @param factory the arguments the creating factory.
	 * @param tdi the type descriptor information.
	 * @throws RemoteException not thrown but base class can throw this.
	 * @throws LogicalTypeException for errors constructiion the transportable.
	 */
	private ResourceTransportable(Factory factory, TypeDescriptorInterface tdi)	throws RemoteException, LogicalTypeException {
		super(factory, tdi);
	}

	/**
	 * @return Return the specific object factory for this type.
	 */
	protected ObjectFactoryInterface createObjectFactory() {
		// Each call returns a new factory bound to this type.
		return new ResourceObjectFactory(this);
	}

	/**
	 * Gets the export listener for this type.
	 * 
	 * @return Returns a listener that is registered by the export routines when
	 *         exporting items of this type. If this routine returns null then
	 *         no notifications to an ExportListener will be sent.
	 */
	public Object getExportListener() {
		// Created lazily and then reused for this instance. Unlike getInstance, this is not
		// synchronized.
		if (_exportListener == null)
			_exportListener = new ResourceExportListener(this);
		return _exportListener;
	}

	/**
	 * Gets the import listener for this type.
	 * 
	 * @return Returns a listener that is registered by the import routines when
	 *         importing items of this type. If this routine returns null then
	 *         no notifications to an ImportListener will be sent.
	 */
	public Object getImportListener() {
		// Created lazily and then reused, so import state kept by the listener, such as its
		// repository connection, lives as long as this type.
		if (_importListener == null)
			_importListener = new ResourceImportListener(this);
		return _importListener;
	}

	/**
	 * Singleton Transportable instance
	 */
	private static ResourceTransportable m_instance = null;
}
