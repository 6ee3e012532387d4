package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

/**
 * The factory converts from a remote object to a client (logical) object.
 *
 */
public class  ActivityObjectFactory
    extends RDMBaseObjectFactory
    implements ObjectFactoryInterface
{
    private static final long serialVersionUID = 1L;

    /**
     * A constructor.
     * @param type the type for the factory
     */
    ActivityObjectFactory(ActivityTransportable type)
    {
        super(type);
    }

    /**
    * Creates the logical object for the given IS object.
    *
    * @param root the IS object.
    *
    * @exception RemoteException
    * @exception IllegalArgumentException Thrown if the object is not of interest to
    * this object factory.
    */
    public LogicalObjectInterface createItemFromMetadataObject
    (
        Root root
    )
    throws RemoteException
    {

        // Checked before the cast, so an unsupported root fails with IllegalArgumentException
        // rather than ClassCastException.
        if (!isObjectOfInterest(root)) {
            throw new IllegalArgumentException(
                "Internal logic error: Not an object of interest "
                + root.toString() + ".");
        }

        // Every object of interest to this factory is expected to be a Transformation.
        return new ActivityLogical((Transformation) root, _type, _factory);
    }

} // end of class
