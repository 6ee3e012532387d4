package com.ralnoro.metadata.logical.unknown;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalObject;
import com.ralnoro.metadata.remote.Root;

import java.rmi.RemoteException;

/** A metadata object of a public type that no logical type claims. */
public class UnknownLogicalObject extends LogicalObject {
	public UnknownLogicalObject(Root root, UnknownType type, Factory factory) throws RemoteException {
		super(root, type, factory);
	}
}
