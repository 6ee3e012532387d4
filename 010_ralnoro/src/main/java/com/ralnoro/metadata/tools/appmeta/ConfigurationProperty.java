/*
 * Mirrors one configuration property between XML and a Property in the parent configuration's
 * PropertySet. Loading fills the name, description and default value; the server path also writes
 * a Property element. Merging finds or creates the Property and updates it.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.PropertySet;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/** One configuration property (Name, Desc, DefaultValue): a Property of the configuration's PropertySet. */
final class ConfigurationProperty extends MetadataBase {
	private static final int SQL_VARCHAR = 12;
	private final Configuration _parent;
	private String _value = "";

	private ConfigurationProperty(Configuration parent) {
		super(parent.getContext());
		_parent = parent;
	}

	static ConfigurationProperty create(Configuration parent) {
		return new ConfigurationProperty(parent);
	}

	@Override
	void loadFromXML(Element xml) throws AppMetaException {
		super.loadFromXML(xml);
		_value = xml.getAttribute("DefaultValue");
	}

	void loadFromMetadata(Property property, Element parent) throws MdException {
		try {
			_jomaObject = property;
			// PropertyName is preferred, falling back to the object's Name when it is null.
			_name = property.getPropertyName() != null ? property.getPropertyName() : property.getName();
			_desc = property.getDesc() == null ? "" : property.getDesc();
			_value = property.getDefaultValue() == null ? "" : property.getDefaultValue();
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
		Element e = parent.getOwnerDocument().createElement("Property");
		e.setAttribute("Name", _name);
		e.setAttribute("Desc", _desc);
		e.setAttribute("DefaultValue", _value);
		parent.appendChild(e);
	}

	void mergeToMetadata() throws MdException {
		try {
			// The parent configuration must be merged first, since its PropertySet is the
			// container searched here.
			PropertySet set = (PropertySet) _parent.getJomaObject();
			Property property = null;
			// Matched by PropertyName; if several match, the last one is used.
			for (Object o : set.getSetProperties())
				if (_name.equals(((Property) o).getPropertyName()))
					property = (Property) o;
			if (property == null) {
				property = (Property) newObject(set, _name, "Property");
				property.setPropertyName(_name);
				// New properties get SQL type 12, the JDBC code for VARCHAR.
				property.setSQLType(SQL_VARCHAR);
				set.getSetProperties().add(property);
			}
			// Only the default value and the description are updated; an existing property's name
			// is left as it is.
			if (!_value.equals(property.getDefaultValue()))
				property.setDefaultValue(_value);
			if (!_desc.equals(property.getDesc()))
				property.setDesc(_desc);
			_jomaObject = property;
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}
}
