/*
 * Declares a path-based store of byte-array items and folders: create, read, existence checks,
 * update, rename, delete and folder size. Most operations declare the checked DAVContentException;
 * the create and exists methods declare none.
 */
package com.ralnoro.svcs.dav.client;

public interface DAVServiceInterface {

	void createItem(String path, byte[] data);

	byte[] getItem(String path) throws DAVContentException;

	/**
	 * Takes the same path as getItem but is declared as a separate read, so callers choose between
	 * the two.
	 */
	byte[] getItemForceRefresh(String path) throws DAVContentException;

	boolean itemExists(String path);

	void updateItem(String path, byte[] data) throws DAVContentException;

	void renameItem(String sourcePath, String destinationPath) throws DAVContentException;

	void deleteItem(String path) throws DAVContentException;

	void createFolder(String path);

	long getFolderSize(String path) throws DAVContentException;

	boolean folderExists(String path);

	boolean folderEmpty(String path) throws DAVContentException;

	void renameFolder(String sourcePath, String destinationPath) throws DAVContentException;

	void deleteFolder(String path) throws DAVContentException;

}
