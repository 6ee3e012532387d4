package com.ralnoro.metadata.logical;

import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * The content mapping of a root folder or folder: whether its content is backed by a content
 * server. It is kept in the object's Extension "ContentMapping.BackingType" (0 = not mapped).
 */
public class FolderContentMappingModel {
	public static final String BACKING_TYPE_EXTENSION = "ContentMapping.BackingType";
	public static final int NOT_MAPPED = 0;

	private final Root _object;
	private int _backingType = NOT_MAPPED;

	public FolderContentMappingModel(Root object) {
		_object = object;
	}

	public void loadMetadata() throws MdException {
		try {
			_backingType = NOT_MAPPED;
			for (Object o : _object.getExtensions()) {
				Extension e = (Extension) o;
				if (BACKING_TYPE_EXTENSION.equals(e.getName()) && e.getValue() != null)
					_backingType = Integer.parseInt(e.getValue().trim());
			}
		} catch (RemoteException | NumberFormatException e) {
			throw new MdException(e);
		}
	}

	public int getBackingType() {
		return _backingType;
	}
}
