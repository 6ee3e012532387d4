package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.visuals.Resources;

import java.util.logging.Logger;

import javax.swing.ImageIcon;

/**
 *
 * Common utility class to return the ImageIcons for use in the UI
 *
 */
class GeneralIcons
{
	/**
	 * Each getter loads its icon on the first call and keeps it in a static field for later calls.
	 * The 16 passed to Resources.getImageIcon matches the _16 image keys.
	 */
	private static final Logger log =
			Logger.getLogger(GeneralIcons.class.getName());

	private static ImageIcon _itemIcon16; 
	private static ImageIcon _itemNewIcon16;
	private static ImageIcon _itemUpdateIcon16;
	private static ImageIcon _itemContentImportIcon16;
	private static ImageIcon _itemContentExportIcon16;
	private static ImageIcon _itemResourceEditIcon16;
	private static ImageIcon _itemResourceAddIcon16;
	private static ImageIcon _itemEventExportIcon16;

	/**
	 *
	 * Returns the ImageIcon to be used to identify a Flow
	 *
	 * @return
	 */
	static ImageIcon getFlowIcon16() {
		// If Resources.getImageIcon returns null, the field stays null and the lookup is repeated
		// on every call.
		if (_itemIcon16 == null) {
			_itemIcon16 = Resources.getImageIcon(RB.getStringResource("ImagesFlow.Flow_16.image"), 16);
		}
		return _itemIcon16;
	}

	/**
	 *
	 * Returns the ImageIcon to be used to identify the wizard action to 
	 * create a new Flow
	 *
	 * @return
	 */
	static ImageIcon getFlowNewIcon16() {
		if (_itemNewIcon16 == null) {
			_itemNewIcon16 = Resources.getImageIcon(RB.getStringResource("ImagesFlow.NewFlow_16.image"), 16);
		}
		return _itemNewIcon16;
	}

	/**
	 *
	 * Returns the ImageIcon to be used to identify a Flow
	 * for an action where the flow is being retargeted
	 *
	 * @return
	 */
	static ImageIcon getFlowUpdateIcon16() {
		if (_itemUpdateIcon16 == null) {
			_itemUpdateIcon16 = Resources.getImageIcon(RB.getStringResource("ImagesFlow.UpdateFlow_16.image"), 16);
		}
		return _itemUpdateIcon16;
	}


	/**
	 *
	 * Returns the ImageIcon to be used to identify a Flow
	 * for an action where the contenet import occurs
	 *
	 * @return
	 */
	static ImageIcon getFlowContentImportIcon16() {
		// The resolved resource name is logged at fine level, so a key that points to a wrong or
		// missing image can be traced.
		if (_itemContentImportIcon16 == null) {
			String resourceName = RB.getStringResource("ImagesFlow.Flow.ContentImport_16.image");
			log.fine("resourceName = " + resourceName);
			_itemContentImportIcon16 = Resources.getImageIcon(resourceName, 16);
		}
		return _itemContentImportIcon16;
	}

	/**
	 *
	 * Returns the ImageIcon to be used to identify a Flow
	 * for an action where the contenet export occurs
	 *
	 * @return
	 */
	static ImageIcon getFlowContentExportIcon16() {
		if (_itemContentExportIcon16 == null) {
			String resourceName = RB.getStringResource("ImagesFlow.Flow.ContentExport_16.image");
			log.fine("resourceName = " + resourceName);
			_itemContentExportIcon16 = Resources.getImageIcon(resourceName, 16);
		}
		return _itemContentExportIcon16;
	}

	/**
	 *
	 * Returns the ImageIcon to be used to identify a Resource Edit
	 *
	 * @return
	 */
	static ImageIcon getResourceEditIcon16() {
		if (_itemResourceEditIcon16 == null) {
			String resourceName = RB.getStringResource("ImagesFlow.Resource.Edit_16.image");
			log.fine("resourceName = " + resourceName);
			_itemResourceEditIcon16 = Resources.getImageIcon(resourceName, 16);
		}
		return _itemResourceEditIcon16;
	}

	/**
	 *
	 * Returns the ImageIcon to be used to identify a Resource Add
	 *
	 * @return
	 */
	static ImageIcon getResourceAddIcon16() {
		if (_itemResourceAddIcon16 == null) {
			String resourceName = RB.getStringResource("ImagesFlow.Resource.Add_16.image");
			log.fine("resourceName = " + resourceName);
			_itemResourceAddIcon16 = Resources.getImageIcon(resourceName, 16);
		}
		return _itemResourceAddIcon16;
	}

	/**
	 *
	 * Returns the ImageIcon to be used to identify an Event Export
	 *
	 * @return
	 */
	static ImageIcon getEventExportIcon16() {
		if (_itemEventExportIcon16 == null) {
			String resourceName = RB.getStringResource("ImagesFlow.Event.Export_16.image");
			log.fine("resourceName = " + resourceName);
			_itemEventExportIcon16 = Resources.getImageIcon(resourceName, 16);
		}
		return _itemEventExportIcon16;
	}
		
}
