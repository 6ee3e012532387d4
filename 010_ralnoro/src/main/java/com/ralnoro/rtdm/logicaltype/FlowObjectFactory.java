/*
 * Turns Transformation metadata objects into FlowLogical items for one FlowTransportable type, and
 * rejects any object the base class does not consider of interest. The package-private constructor
 * limits creation to this package.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

/**
 * Default implementation of the object factory interface for RDM objects.
 */
public class FlowObjectFactory extends RDMBaseObjectFactory implements ObjectFactoryInterface {
    private static final long serialVersionUID = 1L;

    /**
     * The type is handed to the base class, which exposes it as _type for the items created here.
     */
    FlowObjectFactory(FlowTransportable type) {
        super(type);
    }

    public LogicalObjectInterface createItemFromMetadataObject(Root root) throws RemoteException {
        // Rejects roots outside this factory's interest with an IllegalArgumentException instead
        // of building a wrong item.
        if (!isObjectOfInterest(root)) {
            throw new IllegalArgumentException("Internal logic error: Not an object of interest " + root.toString()
                    + ".");
        }
        // The cast throws ClassCastException for a root that passes the check but is not a
        // Transformation.
        return new FlowLogical((Transformation) root, _type, _factory);
    }
}
