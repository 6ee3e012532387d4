package com.ralnoro.svcs.dav.client;

/**
 * The typed id of a piece of DAV content.
 */
public class ContentID implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private final Integer id;

	public ContentID(Integer id) {
		this.id = id;
	}
}
