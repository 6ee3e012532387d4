/*
 * Represents a Transformation metadata object as a member logical object, with all setup done by
 * the base class.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.MemberInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

public class VariableLogical extends RDMBaseLogicalObject implements MemberInterface {
    /**
     * Package-private; VariableObjectFactory builds these.
     */
    VariableLogical(final Transformation trans, final TypeInterface ti, final Factory factory)
            throws RemoteException {
        super(trans, ti, factory);
    }
}
