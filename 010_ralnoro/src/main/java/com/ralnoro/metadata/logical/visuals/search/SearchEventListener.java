package com.ralnoro.metadata.logical.visuals.search;

import com.ralnoro.services.information.publicobject.PublicObjectInterface;

import java.util.EventListener;
import java.util.List;

/**
 * Told when a search panel's search starts, completes (with its results, null after a failure)
 * or is cancelled.
 */
public interface SearchEventListener extends EventListener {
	void searchStarted();

	void searchCompleted(List<PublicObjectInterface> results);

	void searchCanceled();
}
