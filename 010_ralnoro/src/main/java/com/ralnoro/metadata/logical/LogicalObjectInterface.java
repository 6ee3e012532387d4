/*
 * Defines what Factory.getObject returns: an identified object with refresh, delete, rename,
 * check-out and move operations. Each operation has a matching query saying whether it is allowed.
 */
package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.Root;
import com.ralnoro.util.UsageVersion;

import java.rmi.RemoteException;

/** A metadata object seen through its logical type, with the operations the type allows on it. */
public interface LogicalObjectInterface extends SimpleLogicalObjectInterface {
	void refresh(Root root) throws LogicalTypeException, RemoteException;

	boolean delete(OperationUserInteractionInterface oui) throws LogicalTypeException, RemoteException;

	boolean isDeleteAllowed() throws LogicalTypeException, RemoteException;

	/**
	 * Rename, delete and check-out take the user interaction so that they can prompt, report
	 * progress and see a cancel.
	 */
	void rename(String name, OperationUserInteractionInterface oui) throws LogicalTypeException, RemoteException;

	boolean isRenameAllowed() throws LogicalTypeException;

	boolean isExportAllowed() throws LogicalTypeException;

	boolean isValidName(String name) throws LogicalTypeException, RemoteException;

	boolean checkOut(Root repository, OperationUserInteractionInterface oui) throws LogicalTypeException, RemoteException;

	boolean ischeckOutAllowed() throws LogicalTypeException, RemoteException;

	String getAttributeValue(String attributeName);

	boolean isCompatible();

	boolean isReadCompatible();

	UsageVersion getUsageVersion();

	boolean isParentMoveAllowed() throws LogicalTypeException, RemoteException;

	/**
	 * Move checks return a MoveDisallowedCause rather than a boolean, so a caller can report the
	 * reason; one overload checks against a given target folder.
	 */
	MoveDisallowedCause checkMoveAllowed() throws LogicalTypeException, RemoteException;

	MoveDisallowedCause checkMoveAllowed(FolderInterface targetFolder) throws LogicalTypeException, RemoteException;

	void move(FolderInterface targetFolder) throws LogicalTypeException, RemoteException;
}
