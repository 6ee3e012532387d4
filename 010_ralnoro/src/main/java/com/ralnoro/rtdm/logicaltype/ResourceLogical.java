package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.MemberInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.remote.Transformation;

import java.rmi.RemoteException;

/**
 * RDM infrastructure object
 * Visual representation of a RDM infrastructure item
 * 
 */
public class ResourceLogical extends RDMBaseLogicalObject implements
		MemberInterface {

	/**
	 * Package-private constructor.
	 */
	ResourceLogical(Transformation trans, TypeInterface ti, Factory factory)
			throws RemoteException {
		// Built by ResourceObjectFactory.createItemFromMetadataObject, only after the object
		// passes its interest check.
		super(trans, ti, factory);
	}
}
