/*
 * Builds a public type definition from its XML element and registers it with its type group;
 * merging then makes sure the group's Tree holds a Property for it. The Property is found by
 * PropertyName, which is the type name, so a changed display name renames the existing Property
 * instead of adding another.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.Tree;

import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * A public type the application registers (TypeName, MetadataType, DisplayName, Desc): a Property
 * of its type group's Tree, named by PropertyName, with the metadata type as DefaultValue.
 */
final class TypeDefinition extends MetadataBase {
	private String _typeName;
	private String _metadataType;

	private TypeDefinition(ApplicationMetadataUtility context) {
		super(context);
	}

	static TypeDefinition create(Element xml, TypeGroup group) {
		TypeDefinition t = new TypeDefinition(group.getContext());
		t._typeName = xml.getAttribute("TypeName");
		t._metadataType = xml.getAttribute("MetadataType");
		// DisplayName falls back to the type name, so the display name is not left null and
		// LocalizableObject lists it for translation.
		t._displayName = xml.hasAttribute("DisplayName") ? xml.getAttribute("DisplayName") : t._typeName;
		t._desc = xml.getAttribute("Desc");
		t._name = t._typeName;
		group.add(t);
		return t;
	}

	String getTypeName() {
		return _typeName;
	}

	void mergeToMetadata(Tree groupTree) throws MdException, RemoteException {
		Property property = null;
		// There is no break: when several Properties share the PropertyName, the last one wins.
		for (Object o : groupTree.getProperties())
			if (_typeName.equals(((Property) o).getPropertyName()))
				property = (Property) o;
		if (property == null) {
			property = (Property) newObject(groupTree, _displayName, "Property");
			property.setPropertyName(_typeName);
			property.setAssociatedObject(groupTree);
		}
		if (!_metadataType.equals(property.getDefaultValue()))
			property.setDefaultValue(_metadataType);
		if (!_displayName.equals(property.getName()))
			property.setName(_displayName);
		if (!_desc.equals(property.getDesc()))
			property.setDesc(_desc);
		_jomaObject = property;
	}
}
