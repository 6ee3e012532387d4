package com.ralnoro.metadata.logical;

import java.util.List;

/** An object that knows the objects related to it (for example those an export must carry along). */
@SuppressWarnings("rawtypes")
public interface RelatedObjectsInterface {
	List getRelatedObjects(int relationshipType) throws LogicalTypeException;
}
