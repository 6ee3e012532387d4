/*
 * Object factory for the variable type: it turns Root metadata objects that pass
 * isObjectOfInterest into VariableLogical instances tied to its type and factory.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

public class VariableObjectFactory extends RDMBaseObjectFactory implements ObjectFactoryInterface {
    VariableObjectFactory(VariableTransportable type) {
        super(type);
    }

    public LogicalObjectInterface createItemFromMetadataObject(Root root) throws RemoteException {
        // Callers must pass only objects of interest; others are rejected before the cast to
        // Transformation.
        if (!isObjectOfInterest(root)) {
            throw new IllegalArgumentException("Internal logic error: Not an object of interest " + root.toString()
                    + ".");
        }

        return new VariableLogical((Transformation)root, _type, _factory);
    }

    private static final long serialVersionUID = 1L;
}
