package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;
import com.ralnoro.storage.editableproperties.UnexpectedLocalizationException;

/**
 * The texts of an application definition's object that a translator localizes: the description
 * and, for the objects that have one, the display name.
 */
abstract class LocalizableObject {
	protected String _desc = "";
	/** The display name, for the objects that have one; null for the others. */
	protected String _displayName = null;

	PropertyList getLocalizableProperties() throws UnexpectedLocalizationException {
		PropertyList list = new PropertyList();
		if (_displayName != null)
			list.addProperty("DisplayName", _displayName);
		list.addProperty("Desc", _desc);
		return list;
	}

	void setLocalizableProperties(PropertyMap values) throws UnexpectedLocalizationException {
		if (_displayName != null && values.containsProperty("DisplayName"))
			_displayName = values.getProperty("DisplayName");
		if (values.containsProperty("Desc"))
			_desc = values.getProperty("Desc");
	}
}
