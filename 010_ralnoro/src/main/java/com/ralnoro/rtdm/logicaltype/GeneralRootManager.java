/*
 * Holds an optional metadata object store and frees it on dispose, if one is set.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.MdObjectStore;

class GeneralRootManager {

	private MdObjectStore _objectStore;
	
	
	public GeneralRootManager() {
		super();
	}

	public void dispose() {
		if ( _objectStore != null ) {
			_objectStore.dispose();
		}
	}
	
}
