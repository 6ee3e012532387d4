package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

/**
 * Export item of a resource; the resource export listener reads its source path to find the
 * resource's repository.
 */
class ResourceExportItem
		extends
			BaseExportItem {
	public ResourceExportItem(String name, String id, TransportableTypeInterface type) {
		super(name, id, type);
	}
}
