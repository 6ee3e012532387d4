package com.ralnoro.metadata.logical;

/** A transportable type that also says whether its objects may be copied and exported. */
public interface TransportableType2Interface extends TransportableTypeInterface {
	boolean isCopyAllowed();

	boolean isExportAllowed();
}
