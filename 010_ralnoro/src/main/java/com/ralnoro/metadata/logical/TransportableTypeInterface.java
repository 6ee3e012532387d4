package com.ralnoro.metadata.logical;

/** A type whose objects can be exported and imported; the listeners take part in the transfer. */
public interface TransportableTypeInterface extends TypeInterface {
	Object getExportListener();

	Object getImportListener();
}
