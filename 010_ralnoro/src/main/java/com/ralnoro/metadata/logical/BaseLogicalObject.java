package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.Root;

import java.rmi.RemoteException;

/** The logical object of a type that needs no behaviour of its own; the base of plug-in objects. */
public class BaseLogicalObject extends LogicalObject {
	public BaseLogicalObject(Root root, TypeInterface type, Factory factory) throws RemoteException {
		super(root, type, factory);
	}
}
