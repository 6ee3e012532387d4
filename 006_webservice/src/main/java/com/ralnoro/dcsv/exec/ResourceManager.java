package com.ralnoro.dcsv.exec;

import com.ralnoro.commons.rest.util.ResourceCollection;

/**
 * Reads one kind of REST resource: one by id, or a page of them filtered by name and label.
 */
public interface ResourceManager<T> {
	/** The resource with the id, or null if there is none. */
	T getT(String id);

	/** Null start is 0; null limit is no limit; a null filter matches everything. */
	ResourceCollection<T> getTs(Long start, Long limit, String name, String label);
}
