/*
 * Moves one capability between the XML description and the metadata server in both directions.
 * loadFromXML and loadFromMetadata fill the id, name and description. The server path also writes
 * a Capability element and records the capability on each role with an Execute grant.
 * mergeToMetadata finds or creates the ApplicationAction in a category Tree and updates it.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.Extension;
import com.ralnoro.metadata.remote.IdentityGroup;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdOMRConnection;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

/**
 * A capability (CapabilityId, Name, Desc): an ApplicationAction object in its category's Tree that
 * carries the id in its Extension "CapabilityId". Roles are granted Execute on it.
 */
final class Capability extends MetadataBase {
	static final String ID_EXTENSION = "CapabilityId";
	private String _id = "";

	Capability(ApplicationMetadataUtility context) {
		super(context);
	}

	String getId() {
		return _id;
	}

	@Override
	void loadFromXML(Element xml) throws AppMetaException {
		super.loadFromXML(xml);
		_id = xml.getAttribute("CapabilityId");
	}

	/** The capability id of an ApplicationAction, or null. */
	static String idOf(Root action) throws MdException, RemoteException {
		// The first Extension named CapabilityId wins; an action without one yields null.
		for (Object o : action.getExtensions())
			if (ID_EXTENSION.equals(((Extension) o).getName()))
				return ((Extension) o).getValue();
		return null;
	}

	/** Writes the capability under parent and adds each role granted it, with the grant, to the extract. */
	void loadFromMetadata(Root action, Element parent) throws MdException {
		try {
			_jomaObject = action;
			_id = idOf(action);
			_name = action.getName();
			_desc = action.getDesc() == null ? "" : action.getDesc();
		} catch (RemoteException e) {
			// Remote failures are rethrown unchecked, since the method declares only MdException.
			throw new UndeclaredThrowableException(e);
		}
		Element e = parent.getOwnerDocument().createElement("Capability");
		e.setAttribute("CapabilityId", _id);
		e.setAttribute("Name", _name);
		e.setAttribute("Desc", _desc);
		parent.appendChild(e);
		try {
			MdOMRConnection connection = action.getObjectStore().getFactory().getConnection();
			// Each rule is read as {identity type, identity name, grant or deny, permission, ...}.
			// Only Execute granted to a role passes, e.g. {"Role", "Editors", "G", "Execute", ...}
			// but not a "D" rule. A name can match several IdentityGroups, so each is checked for
			// the Role public type before the id is recorded on it.
			for (String[] rule : connection.MakeISecurityAdminConnection(connection.getCMRHandle()).GetAuthorizationsOnObj("", "omsobj:ApplicationAction/" + action.getId(), 0))
				if (rule[0].equals("Role") && rule[2].equals("G") && rule[3].equals("Execute"))
					for (Object role : GroupOrRole.find(action.getObjectStore(), "IdentityGroup", rule[1]))
						if ("Role".equals(((IdentityGroup) role).getPublicType()))
							Role.createAssociatedRole(_context, (IdentityGroup) role).addCapability(_id);
		} catch (MdException x) {
			// MdException passes through unchanged; any other failure from the security calls is
			// wrapped in one.
			throw x;
		} catch (Exception x) {
			throw new MdException(x);
		}
	}

	void mergeToMetadata(Tree category) throws MdException {
		try {
			// A member is matched by its capability id, not its name; without a break, the last
			// match is kept.
			for (Object o : category.getMembers())
				if (o instanceof Root && "ApplicationAction".equals(((Root) o).getCMetadataType()) && _id.equals(idOf((Root) o)))
					_jomaObject = (Root) o;
			// With no match, a new action gets an id Extension and is linked into the category, so
			// a later merge finds it by id.
			if (_jomaObject == null) {
				_jomaObject = newObject(category, _name, "ApplicationAction");
				Extension id = (Extension) newObject(category, ID_EXTENSION, "Extension");
				id.setValue(_id);
				id.setOwningObject(_jomaObject);
				_jomaObject.getTrees().add(category);
			}
			// Name and description are written only when they differ from the server's values.
			if (!_name.equals(_jomaObject.getName()))
				_jomaObject.setName(_name);
			if (!_desc.equals(_jomaObject.getDesc()))
				_jomaObject.setDesc(_desc);
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	PropertyList getLocalizableProperties() {
		PropertyList list = new PropertyList();
		list.addProperty("Name", _name);
		list.addProperty("Desc", _desc);
		return list;
	}

	void setLocalizableProperties(PropertyMap values) {
		if (values.containsProperty("Name"))
			_name = values.getProperty("Name");
		if (values.containsProperty("Desc"))
			_desc = values.getProperty("Desc");
	}
}
