/*
 * Supplies the 16-pixel New Folder icon and the 48-pixel image of the name and description wizard,
 * both looked up by name from Resources.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.visuals.Resources;

import javax.swing.Icon;

/**
 * Icons of the folder actions and wizards.
 */
final class Images {
	private Images() {
	}

	static Icon getNewFolderIcon16() {
		return Resources.getImageIcon("NewFolder", 16);
	}

	static Icon getNameDescriptionWizardImage() {
		return Resources.getImageIcon("NameDescriptionWizard", 48);
	}
}
