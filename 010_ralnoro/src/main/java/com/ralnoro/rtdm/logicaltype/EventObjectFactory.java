package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

/**
 * An Event Object Factory.  This class is responsible
 * for converting a remote object to a local proxy class.
 * 
 */
public class EventObjectFactory extends RDMBaseObjectFactory implements ObjectFactoryInterface
{
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private; EventTransportable.createObjectFactory builds one bound to itself.
	 */
	EventObjectFactory(EventTransportable type)
	{
		super(type);
	}
	
    public LogicalObjectInterface createItemFromMetadataObject(Root root)
    throws RemoteException
    {
		// Refuses roots outside this type, so the Transformation cast below only runs on accepted
		// objects.
		if (!isObjectOfInterest(root))
			throw new IllegalArgumentException(
				"Internal logic error: Not an object of interest " +
				root.toString() + ".");
	
		return new EventLogical((Transformation) root, _type, _factory);     	
    }
}
