package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * A folder in the tree.
 */
public interface FolderInterface extends LogicalObjectInterface {

	/**
	 * Value which indicates that the child does not exist and can therefore be
	 * used as a child of the folder.
	 */
	static final int CHILD_UNIQUE = 0;


	/**
	 * Value which indicates that the child does exist and the current user has
	 * direct or indirect write permission on the child.
	 */
	static final int CHILD_EXISTS_HAS_PERMISSION = 1;


	/**
	 * Value which indicates that the child does exist but the current user does
	 * not have any permission to create, update or delete the child.
	 */
	static final int CHILD_EXISTS_NO_PERMISSION = 2;


	/**
	 * Whether this folder is a custom repository root folder. This method is
	 * required in order for this folder type to be recognized as a repository
	 * type.
	 * 
	 * @return Whether or not this is a repository root folder
	 */
	boolean isCustomRepositoryRoot();

	/**
	 * Whether this folder is one that is real but not represented in metadata
	 * or is not displayed in the tree.
	 * 
	 * @return Whether or not this is a folder top level with expected type.
	 */
	boolean isTopLevel();

	/**
	 * Whether this folder contains a tree.
	 * 
	 * @return Whether or not this folder contains a tree.
	 */
	boolean isRoot();

	/**
	 * Whether this folder is a system folder. To be regarded as a System folder
	 * these following conditions must be satisfied - 1. isRoot should return
	 * false 2. isContentBacked must return false.
	 * 
	 * @return Whether or not this folder is a system folder.
	 */
	boolean isSystem();

	/**
	 * Whether or not this folder contains content.
	 * 
	 * @see #isContentBacked()
	 * @return Whether or not this folder contains content.
	 */
	boolean isContentMapped();

	/**
	 * Whether or not this folder supports the Remove Contents and Get Contents
	 * action.
	 * 
	 * @return Whether or not this folder supports the Remove Contents and Get
	 *         Contents action.
	 * @throws RemoteException
	 *             If a server communication error occurs.
	 */
	boolean isContentBacked() throws LogicalTypeException, RemoteException;

	/**
	 * Refresh this folder with an updated metadata object. This implementation
	 * should not perform any server operations.
	 * 
	 * @param metadataObject
	 *            The updated "from server" metadata object.
	 * @throws LogicalTypeException
	 *             Refresh should not throw an exception unless there has been
	 *             an error with the metadata object. If an exception is thrown
	 *             the folder is immediately removed from the tree and nested
	 *             children will not be found during any open tree traversal.
	 * @throws RemoteException
	 *             If a server communication exception occurs.
	 */
	void refresh(Root metadataObject) throws LogicalTypeException,
			RemoteException;

	/**
	 * Return whether a child folder exists
	 * 
	 * @param nameOfChild
	 *            The name of the child to check if it exists
	 * @return Whether or not this child exists
	 * 
	 * @throws LogicalTypeException
	 *             Is thrown if a loop is detected during name translation.
	 * @throws RemoteException
	 *             If a server communication exception occurs.
	 */
	int childFolderExists(String nameOfChild) throws LogicalTypeException,
			RemoteException;

	/**
	 * @return True if this folder is empty, false otherwise.
	 * @throws LogicalTypeException
	 *             If an error occurs.
	 * 
	 * @throws RemoteException
	 */

	boolean isEmpty() throws LogicalTypeException, RemoteException;

	/**
	 * Moves this folder under toFolder. It declares the same LogicalTypeException and
	 * RemoteException as rename.
	 */
	void move(FolderInterface toFolder) throws LogicalTypeException,
			RemoteException;

	/**
	 * Rename a folder
	 * 
	 * @param newName
	 *            new name of the folder
	 * @param opUserInteraction
	 *            the user interaction for the operation - can be null
	 * @throws LogicalTypeException
	 *             - thrown if renaming fails
	 * @throws RemoteException
	 *             - thrown if renaming fails
	 */
	void rename(String newName,
			OperationUserInteractionInterface opUserInteraction)
			throws LogicalTypeException, RemoteException;

	/**
	 * Returns whether or not the user can create any type of object with this
	 * folder as the parent.
	 * 
	 * @throws LogicalTypeException
	 *             If an error occurs.
	 * 
	 * @throws RemoteException
	 */
	boolean isCreateChildAllowed() throws LogicalTypeException, RemoteException;

}
