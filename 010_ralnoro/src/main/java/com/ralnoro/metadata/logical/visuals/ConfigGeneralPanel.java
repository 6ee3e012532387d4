/*
 * Holds the Config keys of the General tab's fields. The General. prefix keeps them apart from
 * other tabs' keys in the same map.
 */
package com.ralnoro.metadata.logical.visuals;

/**
 * The {@link Config} keys of the General tab.
 */
public final class ConfigGeneralPanel {
	public static final String NAME = "General.Name";
	public static final String CONTEXT = "General.Context";
	public static final String KEYWORDS = "General.Keywords";
	public static final String RESPONSIBILITIES = "General.Responsibilities";
	/**
	 * GeneralPropertyTab shows its Help button only when both the product key and the topic key
	 * below have values.
	 */
	public static final String HELP_PRODUCT = "General.HelpProduct";
	public static final String HELP_TOPIC = "General.HelpTopic";

	private ConfigGeneralPanel() {
	}
}
