package com.ralnoro.svcs.dav.client;

/**
 * DAV content by ContentDTO: the DTO's path is the folder, its file name the item.
 */
public interface DAVContentServiceInterface {
	/** Stores the DTO's contents as the item, making missing folders. */
	void create(ContentDTO dto) throws DAVContentException;

	/** Makes the DTO's path with all missing folders. */
	void createFolderPath(ContentDTO dto) throws DAVContentException;

	/** Deletes the folder (doc type "folder") or the item. */
	void delete(ContentDTO dto) throws DAVContentException;

	/** The DTO with the item's contents. */
	ContentDTO getItem(ContentDTO dto) throws DAVContentException;

	boolean contentExists(ContentDTO dto) throws DAVContentException;
}
