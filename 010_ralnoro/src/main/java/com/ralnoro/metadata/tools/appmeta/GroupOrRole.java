/*
 * Common base for user groups and roles, each an IdentityGroup whose public type is the kind given
 * to the constructor. Subclasses read attributes with getCommonAttributes and members with
 * processMembers, or take members from the server with loadMembersFromMetadata. mergeToMetadata
 * then finds or creates the IdentityGroup. addExternalReferences runs afterwards and adds the
 * recorded members that are missing.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.Identity;
import com.ralnoro.metadata.remote.IdentityGroup;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdOMIUtil;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.text.Message;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A user group or role of the application: an IdentityGroup of that public type, with its members
 * (Person and UserGroup elements under Members, by name).
 */
abstract class GroupOrRole extends LocalizableObject {
	protected final ApplicationMetadataUtility _context;
	private final String _kind;
	protected String _name = "";
	protected IdentityGroup _jomaObject = null;
	/** Members by {tag, name}. */
	private final List<String[]> _members = new ArrayList<String[]>();

	GroupOrRole(ApplicationMetadataUtility context, String kind) {
		_context = context;
		_kind = kind;
		_displayName = "";
	}

	IdentityGroup getJomaObject() {
		return _jomaObject;
	}

	String getName() {
		return _name;
	}

	void getCommonAttributes(Element xml) {
		_name = xml.getAttribute("Name");
		_desc = xml.getAttribute("Desc");
		// A missing DisplayName falls back to the name.
		_displayName = xml.hasAttribute("DisplayName") ? xml.getAttribute("DisplayName") : _name;
	}

	void processMembers(Element members) {
		// Every child element is kept with its tag, not only Person and UserGroup;
		// addExternalReferences looks up the tag "Role" among roles.
		for (Element m : MetadataBase.children(members, null))
			_members.add(new String[]{ m.getTagName(), m.getAttribute("Name") });
	}

	/** Writes the group's members as elements under members. */
	void loadMembersFromMetadata(IdentityGroup group, Element members) throws MdException {
		try {
			for (Object o : group.getMemberIdentities()) {
				Identity identity = (Identity) o;
				// Role members are skipped, so only persons and non-role groups reach the extract.
				// Any IdentityGroup is tagged UserGroup, and any other identity Person.
				String tag = identity instanceof IdentityGroup ? "UserGroup" : "Person";
				if (identity instanceof IdentityGroup && "Role".equals(identity.getPublicType()))
					continue;
				Element e = members.getOwnerDocument().createElement(tag);
				e.setAttribute("Name", identity.getName());
				members.appendChild(e);
				_members.add(new String[]{ tag, identity.getName() });
			}
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/** Creates the IdentityGroup, or updates the one of that name. */
	void mergeToMetadata(MdObjectStore store) throws MdException {
		try {
			MdOMIUtil util = store.getFactory().getOMIUtil();
			List<?> found = find(store, "IdentityGroup", _name);
			// With no IdentityGroup of that name, a new one is created with this kind. Otherwise
			// the first one found is reused, and its public type is left untouched.
			if (found.isEmpty()) {
				_jomaObject = (IdentityGroup) store.getFactory().createComplexMetadataObject(store, _name, "IdentityGroup",
						util.getFoundationReposID().substring(9));
				_jomaObject.setPublicType(_kind);
			} else
				_jomaObject = (IdentityGroup) found.get(0);
			if (!_desc.equals(_jomaObject.getDesc()))
				_jomaObject.setDesc(_desc);
			if (!_displayName.equals(_jomaObject.getDisplayName()))
				_jomaObject.setDisplayName(_displayName);
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/** The objects of a metadata type with this name. */
	static List<?> find(MdObjectStore store, String type, String name) throws MdException, RemoteException {
		MdOMIUtil util = store.getFactory().getOMIUtil();
		// The name is matched through an XMLSelect on @Name, quoted by searchLiteral.
		return util.getMetadataObjectsSubset(store, util.getFoundationReposID(), type, 8584,
				"<XMLSelect search=\"*[@Name=" + searchLiteral(name) + "]\"/>");
	}

	/** The name as a quoted search literal, escaped for the XML attribute that holds it. */
	static String searchLiteral(String name) {
		// An apostrophe serves as the quote unless the name contains one, in which case an escaped
		// double quote is used. & is replaced first so later entities are not escaped twice: a'b
		// becomes &quot;a'b&quot;, and a"b becomes 'a&quot;b'.
		String q = name.indexOf('\'') < 0 ? "'" : "&quot;";
		return q + name.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + q;
	}

	/** Adds the named members the group does not have yet; a member that is not found is a warning. */
	void addExternalReferences() throws MdException {
		// Does nothing until mergeToMetadata has set the group.
		if (_jomaObject == null)
			return;
		try {
			MdObjectStore store = _jomaObject.getObjectStore();
			List<String> present = new ArrayList<String>();
			for (Object o : _jomaObject.getMemberIdentities())
				present.add(((Identity) o).getName());
			for (String[] m : _members) {
				if (present.contains(m[1]))
					continue;
				String type = "Person".equals(m[0]) ? "Person" : "IdentityGroup";
				List<Object> found = new ArrayList<Object>();
				// Persons are always searched on the server. Roles and groups come first from this
				// run's definitions, which only works if those were merged already; otherwise they
				// are searched by name on the server.
				GroupOrRole defined = "Person".equals(m[0]) ? null : "Role".equals(m[0]) ? _context.getRoles().get(m[1]) : _context.getGroups().get(m[1]);
				if (defined != null && defined._jomaObject != null)
					found.add(defined._jomaObject);
				else
					found.addAll(find(store, type, m[1]));
				if (found.isEmpty()) {
					_context.getLogger().warn(Message.format(RB.getResources(), "GroupOrRole.MemberNotFound.fmt.log", m[1], _name));
					_context.declareWarning();
				} else {
					// Only the first match is added. Recording its name stops a repeated member
					// from being added twice.
					_jomaObject.getMemberIdentities().add(found.get(0));
					present.add(m[1]);
				}
			}
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}
}
