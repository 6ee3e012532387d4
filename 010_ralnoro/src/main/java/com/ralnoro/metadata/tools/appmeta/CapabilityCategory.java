/*
 * Models a tree of capability categories that mirrors nested metadata Trees. Loading from XML or
 * from the server builds child categories through create, which links each one to its parent.
 * Every capability is registered with the application, which rejects duplicate ids.
 * mergeToMetadata works top-down: the root finds or creates the application's ApplicationActions
 * Tree, and each child merges under its parent's Tree. denyPublicExecute needs that Tree, so it
 * must follow a load or a merge.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.meta.SASOMI.ISecurityAdmin;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;
import com.ralnoro.text.Message;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A category of capabilities: a Tree. The root category is the application's Tree
 * "ApplicationActions" (XML element Capabilities); sub-categories are sub-Trees (XML element
 * Category with Name and Desc), and capabilities are Capability elements.
 */
final class CapabilityCategory extends MetadataBase {
	static final String ROOT_TREE = "ApplicationActions";
	private final Application _application;
	private final CapabilityCategory _parent;
	private final List<CapabilityCategory> _categories = new ArrayList<CapabilityCategory>();
	private final List<Capability> _capabilities = new ArrayList<Capability>();

	private CapabilityCategory(Application application, CapabilityCategory parent) {
		super(application.getContext());
		_application = application;
		_parent = parent;
		if (parent == null)
			_name = ROOT_TREE;
	}

	static CapabilityCategory create(Application application, CapabilityCategory parent) {
		CapabilityCategory c = new CapabilityCategory(application, parent);
		if (parent != null)
			parent._categories.add(c);
		return c;
	}

	private void add(Capability capability) {
		// A capability whose id the application already holds is logged as a warning and kept out
		// of this category, so it is never merged.
		if (_application.addCapability(capability))
			_capabilities.add(capability);
		else {
			_context.getLogger().warn(Message.format(RB.getResources(), "CapabilityCategory.DuplicateCapability.fmt.log", capability.getId()));
			_context.declareWarning();
		}
	}

	@Override
	void loadFromXML(Element xml) throws AppMetaException {
		// The root reads no attributes, so it keeps its fixed Tree name.
		if (_parent != null)
			super.loadFromXML(xml);
		// Elements other than Category and Capability are ignored; document order sets the
		// capability order.
		for (Element e : children(xml, null)) {
			if (e.getTagName().equals("Category"))
				create(_application, this).loadFromXML(e);
			else if (e.getTagName().equals("Capability")) {
				Capability capability = new Capability(_context);
				capability.loadFromXML(e);
				add(capability);
			}
		}
	}

	void loadFromMetadata(Tree tree, Element parent) throws MdException {
		Element element = parent.getOwnerDocument().createElement(_parent == null ? "Capabilities" : "Category");
		parent.appendChild(element);
		try {
			_jomaObject = tree;
			if (_parent != null) {
				_name = tree.getName();
				_desc = tree.getDesc() == null ? "" : tree.getDesc();
				element.setAttribute("Name", _name);
				element.setAttribute("Desc", _desc);
			}
			// Capabilities are written before sub-categories, so each extract element lists its
			// Capability children ahead of its Category children.
			for (Object o : tree.getMembers())
				if (o instanceof Root && "ApplicationAction".equals(((Root) o).getCMetadataType())) {
					Capability capability = new Capability(_context);
					capability.loadFromMetadata((Root) o, element);
					add(capability);
				}
			for (Object o : tree.getSubTrees())
				create(_application, this).loadFromMetadata((Tree) o, element);
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	void mergeToMetadata() throws MdException {
		try {
			// Parents merge before their children because each child reads
			// _parent.getJomaObject(); the recursion at the end keeps that order.
			if (_parent == null) {
				SoftwareComponent app = (SoftwareComponent) _application.getJomaObject();
				_jomaObject = named(app.getSoftwareTrees(), ROOT_TREE);
				// A missing root Tree is created with tree type ApplicationActions and attached to
				// the application component.
				if (_jomaObject == null) {
					Tree tree = (Tree) newObject(app, ROOT_TREE, "Tree");
					tree.setTreeType(ROOT_TREE);
					tree.getSoftwareComponents().add(app);
					_jomaObject = tree;
				}
			} else
				mergeSubTree((Tree) _parent.getJomaObject(), ROOT_TREE);
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
		// This runs after this category's own Tree is set, because each capability uses that Tree
		// as its parent.
		for (Capability capability : _capabilities)
			capability.mergeToMetadata((Tree) _jomaObject);
		for (CapabilityCategory category : _categories)
			category.mergeToMetadata();
	}

	/** Denies PUBLIC the Execute permission on the category, so only granted roles have the capabilities. */
	void denyPublicExecute(ISecurityAdmin iSecAdmin) throws MdException {
		try {
			// One rule denies Execute to the PUBLIC group on this Tree. Any failure, remote or
			// not, is wrapped in MdException.
			iSecAdmin.SetAuthorizationsOnObj("", "omsobj:Tree/" + _jomaObject.getId(), 0, new String[][]{ { "Group", "PUBLIC", "D", "Execute", "" } });
		} catch (Exception e) {
			throw new MdException(e);
		}
	}

	PropertyList getLocalizableProperties() {
		PropertyList list = new PropertyList();
		// The root has no description of its own. Each sub-category nests its properties under its
		// name; for example, a child "Reports" yields a nested list "Reports" holding its Desc.
		if (_parent != null)
			list.addProperty("Desc", _desc);
		for (CapabilityCategory c : _categories)
			list.addProperty(c.getName(), c.getLocalizableProperties());
		return list;
	}

	void setLocalizableProperties(PropertyMap values) {
		if (_parent != null && values.containsProperty("Desc"))
			_desc = values.getProperty("Desc");
		// Sub-categories absent from the map keep their descriptions.
		for (CapabilityCategory c : _categories)
			if (values.containsNestedProperty(c.getName()))
				c.setLocalizableProperties(values.getNestedProperties(c.getName()));
	}
}
