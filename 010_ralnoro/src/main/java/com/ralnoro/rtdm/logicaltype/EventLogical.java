/*
 * Local proxy for an event transformation. It adds no behaviour and passes the transformation,
 * type and factory to its base class as a member object.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.MemberInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

public class EventLogical extends RDMBaseLogicalObject implements MemberInterface
{

	EventLogical(Transformation trans,TypeInterface ti,Factory factory) 
	throws RemoteException
	{
		super (trans,ti,factory);
	}

}
