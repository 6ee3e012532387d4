/*
 * Client-side logical object for an activity, built on a transformation.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.MemberInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

/**
 * The logical object (on the client) for an activity.
 */
public class  ActivityLogical
    extends RDMBaseLogicalObject
    implements MemberInterface
{

    /**
     * Package-private, so instances come only from code in this package, such as
     * ActivityObjectFactory.
     */
    ActivityLogical(Transformation trans, TypeInterface ti, Factory factory)
        throws RemoteException
    {
        super(trans, ti, factory);
    }

}
