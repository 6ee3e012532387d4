/*
 * Holds the application's directives as a name-keyed map and moves them between XML, the server
 * and translation files. Both loaders fill the same map, and the server loader also writes
 * Directive elements. mergeToMetadata finds or creates the Directives Tree on the application,
 * then one Property per entry, matched by PropertyName. The localizable methods expose and replace
 * only each description, in place in the map.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Property;
import com.ralnoro.metadata.remote.SoftwareComponent;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.storage.editableproperties.PropertyList;
import com.ralnoro.storage.editableproperties.PropertyMap;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The application's directives (Directive elements with Name, Desc and Uri): Properties of the
 * application's Tree "Directives", named by PropertyName, with the URI as DefaultValue.
 */
final class Directives extends MetadataBase {
	static final String TREE = "Directives";
	private final Application _application;
	/** Name -> {uri, desc}. */
	private final Map<String, String[]> _directives = new LinkedHashMap<String, String[]>();

	private Directives(Application application) {
		super(application.getContext());
		_application = application;
		// The name is fixed; loadFromXML reads no Name attribute.
		_name = TREE;
	}

	static Directives create(Application application) {
		return new Directives(application);
	}

	@Override
	void loadFromXML(Element xml) throws AppMetaException {
		// A repeated Name replaces the earlier entry's values but keeps that entry's first
		// position in the map.
		for (Element d : children(xml, "Directive"))
			_directives.put(d.getAttribute("Name"), new String[]{ d.getAttribute("Uri"), d.getAttribute("Desc") });
	}

	void loadFromMetadata(Tree tree, Element parent) throws MdException {
		Element element = parent.getOwnerDocument().createElement("Directives");
		parent.appendChild(element);
		try {
			_jomaObject = tree;
			for (Object o : tree.getProperties()) {
				Property p = (Property) o;
				// Null URIs and descriptions become empty strings, so the stored pair holds no
				// nulls for the merge comparisons.
				String name = p.getPropertyName(), uri = p.getDefaultValue() == null ? "" : p.getDefaultValue();
				String desc = p.getDesc() == null ? "" : p.getDesc();
				_directives.put(name, new String[]{ uri, desc });
				Element d = parent.getOwnerDocument().createElement("Directive");
				d.setAttribute("Name", name);
				d.setAttribute("Uri", uri);
				d.setAttribute("Desc", desc);
				element.appendChild(d);
			}
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	void mergeToMetadata() throws MdException {
		try {
			SoftwareComponent app = (SoftwareComponent) _application.getJomaObject();
			// An existing application Tree named Directives is reused; otherwise one is created
			// with that tree type and linked to the application.
			Tree tree = (Tree) named(app.getSoftwareTrees(), TREE);
			if (tree == null) {
				tree = (Tree) newObject(app, TREE, "Tree");
				tree.setTreeType(TREE);
				tree.getSoftwareComponents().add(app);
			}
			_jomaObject = tree;
			for (Map.Entry<String, String[]> e : _directives.entrySet()) {
				Property property = null;
				// Without a break, the last Property with a matching PropertyName is the one
				// updated.
				for (Object o : tree.getProperties())
					if (e.getKey().equals(((Property) o).getPropertyName()))
						property = (Property) o;
				if (property == null) {
					property = (Property) newObject(tree, e.getKey(), "Property");
					property.setPropertyName(e.getKey());
					property.setAssociatedObject(tree);
				}
				// Element 0 is the URI, stored as the default value, and element 1 is the
				// description. Each is written only when it differs.
				if (!e.getValue()[0].equals(property.getDefaultValue()))
					property.setDefaultValue(e.getValue()[0]);
				if (!e.getValue()[1].equals(property.getDesc()))
					property.setDesc(e.getValue()[1]);
			}
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	PropertyList getLocalizableProperties() {
		PropertyList list = new PropertyList();
		for (Map.Entry<String, String[]> e : _directives.entrySet()) {
			PropertyList d = new PropertyList();
			// Each directive nests its Desc under its name; for example, "Start" -> {"u", "d"}
			// gives a nested "Start" with Desc "d".
			d.addProperty("Desc", e.getValue()[1]);
			list.addProperty(e.getKey(), d);
		}
		return list;
	}

	void setLocalizableProperties(PropertyMap values) {
		for (Map.Entry<String, String[]> e : _directives.entrySet()) {
			// The arrays are shared with the map, so assigning element 1 changes the description
			// mergeToMetadata writes. Directives absent from the map keep theirs.
			PropertyMap d = values.getNestedProperties(e.getKey());
			if (d != null && d.containsProperty("Desc"))
				e.getValue()[1] = d.getProperty("Desc");
		}
	}
}
