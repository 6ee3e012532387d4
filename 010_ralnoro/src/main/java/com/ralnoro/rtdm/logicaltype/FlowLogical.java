/*
 * Logical object for a Transformation metadata object, tied to its logical type and factory. It
 * declares MemberInterface but adds no members, so all behavior comes from RDMBaseLogicalObject.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.MemberInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

public class FlowLogical extends RDMBaseLogicalObject implements MemberInterface {
    /**
     * Constructor.
     * 
     * @param trans
     *            Associated metadata object.
     * @param ti
     *            Associated type.
     * @throws RemoteException
     *             RemoteException.
     */
    public FlowLogical(Transformation trans, TypeInterface ti, Factory factory) throws RemoteException {
        // The metadata object, type and factory go to the base class unchanged.
        super(trans, ti, factory);
    }
}
