package com.ralnoro.metadata.logical;

/** Helpers for what the logical type layer caches from the metadata server. */
public final class UtilMetadataRemote {
	private UtilMetadataRemote() {
	}

	/** Drops the cached folder tree, so that it is read again from the server. */
	public static void flushBIPTree() throws Exception {
		Factory.getInstance().flush();
	}
}
