/*
 * Shows a folder Tree as a logical object. Whether the folder is top-level is fixed when the
 * object is built, from whether its tree has a parent. Child, emptiness and write-permission
 * checks each fetch the folder's smart object in a fresh detached transaction, which is rolled
 * back after the call.
 */
package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.RootFolderInterface;

import java.rmi.RemoteException;

/** A folder (a Tree of public type Folder) as a logical object; its checks go to its smart folder. */
class FolderLogicalObject extends LogicalObject implements FolderInterface {
	private final boolean _topLevel;

	FolderLogicalObject(Tree tree, TypeInterface type, Factory factory) throws RemoteException, LogicalTypeException {
		super(tree, type, factory);
		try {
			// A tree without a parent tree counts as top-level.
			_topLevel = tree.getParentTree() == null;
		} catch (com.ralnoro.metadata.remote.MdException e) {
			throw new LogicalTypeException(e);
		}
	}

	/**
	 * A functional type of its own lets the lambdas below throw the checked ServiceException and
	 * RemoteException.
	 */
	private interface FolderCall<T> {
		T call(RootFolderInterface folder) throws ServiceException, RemoteException;
	}

	/** Runs a call on this folder's smart object in a detached transaction. */
	private <T> T withSmartFolder(FolderCall<T> call) throws LogicalTypeException, RemoteException {
		UtilPlatformServices.DetachedTransaction dt = null;
		try {
			dt = UtilPlatformServices.getDetachedTransaction();
			// The smart object is cast to RootFolderInterface, so a smart object of another kind
			// fails with ClassCastException.
			return call.call((RootFolderInterface) dt.getSmartObject(this));
		} catch (ServiceException e) {
			throw new LogicalTypeException(e);
		} finally {
			// Rolling back in finally discards the transaction even when the call throws; the null
			// check covers a failure to obtain it.
			if (dt != null)
				dt.rollback();
		}
	}

	public boolean isCustomRepositoryRoot() {
		return false;
	}

	public boolean isTopLevel() {
		return _topLevel;
	}

	public boolean isRoot() {
		return false;
	}

	/** The top-level folder "System" holds the platform's own objects. */
	public boolean isSystem() {
		// A nested folder named "System" is not a system folder; only a top-level one counts.
		return _topLevel && "System".equals(getName());
	}

	public boolean isContentMapped() {
		return false;
	}

	public boolean isContentBacked() {
		return false;
	}

	public int childFolderExists(String nameOfChild) throws LogicalTypeException, RemoteException {
		// Only two answers are possible here: a duplicate subfolder name gives
		// CHILD_EXISTS_HAS_PERMISSION, and anything else gives CHILD_UNIQUE.
		return withSmartFolder(f -> f.hasDuplicateSubfolder(nameOfChild) ? CHILD_EXISTS_HAS_PERMISSION : CHILD_UNIQUE);
	}

	public boolean isEmpty() throws LogicalTypeException, RemoteException {
		return withSmartFolder(f -> f.isEmpty());
	}

	public boolean isCreateChildAllowed() throws LogicalTypeException, RemoteException {
		// isCompatible is checked first, so an incompatible folder never opens a transaction.
		return isCompatible() && withSmartFolder(f -> f.isAuthorized(WRITE_MEMBER_METADATA));
	}
}
