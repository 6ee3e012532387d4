/*
 * Base for metadata wrappers that can carry a nested Configuration. It holds that configuration
 * and can delete everything the wrapped remote object contains: its properties, then each property
 * set (the set's own properties first), then its prompts.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.CMetadata;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.PropertySet;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Object that may have a nested configuration object.
 *
 */
abstract class ConfigurableObject extends MetadataBase {

	protected Configuration _configuration = null;
	
	ConfigurableObject(ApplicationMetadataUtility context) {
		super(context);
	}

	/**
	 * Method to clear out all objects contained by this object: its
	 * properties, its property sets (with their properties) and its prompts.
	 */
	protected void deleteContainedObjects() throws MdException {
		// With no remote object bound there is nothing to delete.
		if (_jomaObject == null) {return;}
		
		try {
			// Iterate a copy so the loop walks a fixed list even if delete changes the association
			// list.
			List <Property> propertyList = new ArrayList<Property>(_jomaObject.getProperties());
			for (final Property property : propertyList) {
				property.delete();
			}

			List <PropertySet> propertySetList = new ArrayList<PropertySet>(_jomaObject.getPropertySets());
			for (final PropertySet propertySet : propertySetList) {
				
				// A set's properties are deleted before the set itself.
				List <Property> propList = new ArrayList<Property>(propertySet.getSetProperties());				
				for (final Property prop : propList) {
					prop.delete();
				}
				
				propertySet.delete();
			}

			List <CMetadata> promptList = new ArrayList<CMetadata>(_jomaObject.getPrompts());
			for (final CMetadata prompt : promptList ) {
				prompt.delete();
			}
		}
		catch (RemoteException re) {
			// Remote failures are rethrown unchecked, so only MdException is declared.
			throw new UndeclaredThrowableException(re);
		}
	}
}
