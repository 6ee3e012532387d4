package com.ralnoro.metadata.logical.visuals;

/**
 * The {@link Config} keys of the Content Mapping tab.
 */
public final class ConfigContentMappingPanel {
	/** Callback run after the content-mapping settings were saved. */
	public static final String SAVE_SETTINGS_AND_CLOSE = "ContentMapping.SaveSettingsAndClose";

	private ConfigContentMappingPanel() {
	}
}
