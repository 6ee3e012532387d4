package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.workspace.WAPropertyTab;

import java.rmi.RemoteException;
import java.util.List;

import javax.swing.Action;

/** Makes the logical objects of one type and supplies their actions and property tabs. */
public interface ObjectFactoryInterface {
	LogicalObjectInterface createItemFromMetadataObject(Root metadataObject) throws LogicalTypeException, RemoteException;

	Action[] getActions(LogicalObjectInterface logicalObject, Root metadataObject, Config config) throws RemoteException;

	Action[] getActions(LogicalObjectInterface[] logicalObjects, Root[] metadataObjects, Config config) throws RemoteException;

	/** Every object of the type in the repository. */
	List<? extends LogicalObjectInterface> getAllObjects(String reposID) throws MdException, RemoteException;

	Factory getFactory();

	List<? extends WAPropertyTab> getPropertyTabs(LogicalObjectInterface logicalObject, Root metadataObject, Config config) throws MdException, RemoteException;
}
