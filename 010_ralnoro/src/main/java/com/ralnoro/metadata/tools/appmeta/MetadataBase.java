package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The base of the objects an application definition is made of: a name, a description, keywords
 * and the metadata object it is merged into.
 */
abstract class MetadataBase extends LocalizableObject {
	protected final ApplicationMetadataUtility _context;
	protected String _name = "";
	protected Root _jomaObject = null;
	private final List<String> _keywords = new ArrayList<String>();

	MetadataBase(ApplicationMetadataUtility context) {
		_context = context;
	}

	ApplicationMetadataUtility getContext() {
		return _context;
	}

	Root getJomaObject() {
		return _jomaObject;
	}

	String getName() {
		return _name;
	}

	/** Reads the Name and Desc attributes and the keywords. */
	void loadFromXML(Element xml) throws AppMetaException {
		if (xml.hasAttribute("Name"))
			_name = xml.getAttribute("Name");
		if (xml.hasAttribute("Desc"))
			_desc = xml.getAttribute("Desc");
		loadKeywordsFromXML(xml);
	}

	/** The Keyword elements (Name attribute) of the element's Keywords child. */
	void loadKeywordsFromXML(Element xml) {
		for (Element keywords : children(xml, "Keywords"))
			for (Element keyword : children(keywords, "Keyword"))
				if (!_keywords.contains(keyword.getAttribute("Name")))
					_keywords.add(keyword.getAttribute("Name"));
	}

	/** Adds the keywords the metadata object does not have yet as Keyword objects. */
	void mergeKeywordMetadata() throws MdException {
		if (_jomaObject == null || _keywords.isEmpty())
			return;
		try {
			List<String> missing = new ArrayList<String>(_keywords);
			for (Object o : _jomaObject.getKeywords())
				missing.remove(((Root) o).getName());
			MdObjectStore store = _jomaObject.getObjectStore();
			for (String keyword : missing)
				_jomaObject.getKeywords().add(store.getFactory().createComplexMetadataObject(store, keyword, "Keyword", _jomaObject.getId().substring(0, 8)));
		} catch (RemoteException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/** The object of the list with the name, or null. */
	static Root named(List<?> objects, String name) throws RemoteException {
		for (Object o : objects)
			if (name.equals(((Root) o).getName()))
				return (Root) o;
		return null;
	}

	/** A new object of the metadata type in the store, in the repository of the given object. */
	static Root newObject(Root near, String name, String type) throws MdException, RemoteException {
		MdObjectStore store = near.getObjectStore();
		return store.getFactory().createComplexMetadataObject(store, name, type, near.getId().substring(0, 8));
	}

	/**
	 * Makes the parent tree's subtree of this object's name (a new tree of the type given when there
	 * is none) this object's metadata object, with this object's description.
	 */
	void mergeSubTree(Tree parentTree, String treeType) throws MdException, RemoteException {
		_jomaObject = named(parentTree.getSubTrees(), _name);
		if (_jomaObject == null) {
			Tree tree = (Tree) newObject(parentTree, _name, "Tree");
			tree.setTreeType(treeType);
			tree.setParentTree(parentTree);
			_jomaObject = tree;
		}
		if (!_desc.equals(_jomaObject.getDesc()))
			_jomaObject.setDesc(_desc);
	}

	/** The child elements with the tag. */
	static List<Element> children(Element parent, String tag) {
		List<Element> l = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && (tag == null || tag.equals(((Element) n).getTagName())))
				l.add((Element) n);
		}
		return l;
	}
}
