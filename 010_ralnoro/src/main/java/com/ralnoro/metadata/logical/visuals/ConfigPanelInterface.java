package com.ralnoro.metadata.logical.visuals;

/**
 * A property panel driven by a {@link Config}.
 */
public interface ConfigPanelInterface {
	/** Lets the panel enable or disable fields from the value of another. */
	void validateInitValue(Config.Element element, Object value);
}
