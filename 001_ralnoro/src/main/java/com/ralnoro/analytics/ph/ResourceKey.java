/*
 * Declares a fixed set of constants, one per object-store or forwarding error condition named
 * below; no fields or methods are attached, so each constant carries only its name and ordinal.
 */
package com.ralnoro.analytics.ph;

public enum ResourceKey {
	 forwardingException,     
	 ObjectStoreItemNotFoundException,
	 ObjectStorePermissionsException,
	 ObjectStoreInvalidRepository,
	 ObjectStoreRepositoryExists,
	 ObjectStoreRepositoryNotFound,
	 ObjectStoreErrorCopyingItemXML,
	 ObjectStoreDeleteError,
	 ObjectStoreSkeletalSmartObjectDeleteError,
	 ObjectStoreDeleteErrorWithTypeAndName,
	 ObjectStorePutError,
	 ObjectStoreSetFlowActiveError,
	 ObjectStoreIsFlowActiveError,
	 ObjectStoreItemTypeOrNameError,
	 ObjectStoreConnectionViaSCIError
}
