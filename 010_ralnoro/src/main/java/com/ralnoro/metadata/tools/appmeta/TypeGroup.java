/*
 * Builds the tree of type groups from nested XML elements and merges it into metadata from the top
 * down. The root group finds or creates the Tree whose TreeType is TypeGroups. Each other group
 * finds or creates its subtree under its parent's Tree, then merges its type definitions into that
 * Tree before its child groups are merged. A parent must be merged before its children, because
 * they read its metadata object.
 */
package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.information.OMIChildServer;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A group of public types (TypeGroup elements with Name and Desc, holding TypeGroup and
 * TypeDefinition elements): a Tree under the top-level Tree "TypeGroups". The root group stands for
 * that top-level Tree.
 */
final class TypeGroup extends MetadataBase {
	static final String ROOT_TREE = "TypeGroups";
	private final TypeGroup _parent;
	private final List<TypeGroup> _groups = new ArrayList<TypeGroup>();
	private final List<TypeDefinition> _definitions = new ArrayList<TypeDefinition>();

	private TypeGroup(ApplicationMetadataUtility context, TypeGroup parent) {
		super(context);
		_parent = parent;
		_name = parent == null ? ROOT_TREE : "";
	}

	static TypeGroup createRootTypeGroup(ApplicationMetadataUtility context) {
		return new TypeGroup(context, null);
	}

	static TypeGroup create(Element xml, TypeGroup parent) throws AppMetaException {
		TypeGroup g = new TypeGroup(parent.getContext(), parent);
		g._name = xml.getAttribute("Name");
		g._desc = xml.getAttribute("Desc");
		parent._groups.add(g);
		// Elements other than TypeGroup and TypeDefinition are skipped; nested groups recurse with
		// this group as their parent.
		for (Element e : children(xml, null)) {
			if (e.getTagName().equals("TypeGroup"))
				create(e, g);
			else if (e.getTagName().equals("TypeDefinition"))
				TypeDefinition.create(e, g);
		}
		return g;
	}

	void add(TypeDefinition definition) {
		_definitions.add(definition);
	}

	/** The path of the group, "/A/B" (the root group is "/"). */
	String getPath() {
		if (_parent == null)
			return "/";
		String parentPath = _parent.getPath();
		// Group A under the root gives "" + "/" + "A" = "/A", and B under A gives "/A/B".
		return (parentPath.equals("/") ? "" : parentPath) + "/" + _name;
	}

	/** This group's groups, and theirs, depth first. */
	Iterable<TypeGroup> getGroups() {
		List<TypeGroup> l = new ArrayList<TypeGroup>();
		// Each group comes before its own subgroups: for a root holding A (which holds A1) and B,
		// the order is A, A1, B.
		for (TypeGroup g : _groups) {
			l.add(g);
			for (TypeGroup sub : g.getGroups())
				l.add(sub);
		}
		return l;
	}

	/** This group's type definitions and those of its groups. */
	Iterable<TypeDefinition> getDefinitions() {
		List<TypeDefinition> l = new ArrayList<TypeDefinition>(_definitions);
		for (TypeGroup g : _groups)
			for (TypeDefinition d : g.getDefinitions())
				l.add(d);
		return l;
	}

	void mergeToMetadata(OMIChildServer server) throws MdException {
		try {
			if (_parent == null) {
				MdObjectStore store = server.getObjectStore();
				String repos = server.getMdFactory().getOMIUtil().getFoundationReposID().substring(9);
				List<?> found = server.getMdFactory().getOMIUtil().getMetadataObjectsSubset(store, "", "Tree", 388,
						"<XMLSelect search=\"*[@TreeType='" + ROOT_TREE + "']\"/>");
				// When the search finds several Trees, only the first is used.
				_jomaObject = found.isEmpty() ? null : (Root) found.get(0);
				if (_jomaObject == null) {
					Tree tree = (Tree) store.getFactory().createComplexMetadataObject(store, ROOT_TREE, "Tree", repos);
					tree.setTreeType(ROOT_TREE);
					_jomaObject = tree;
				}
			} else
				mergeSubTree((Tree) _parent.getJomaObject(), ROOT_TREE);
			for (TypeDefinition d : _definitions)
				d.mergeToMetadata((Tree) _jomaObject);
		} catch (Exception e) {
			// MdException passes through; any other failure, such as a RemoteException, is wrapped
			// unchecked.
			if (e instanceof MdException)
				throw (MdException) e;
			throw new UndeclaredThrowableException(e);
		}
		// Child groups are merged outside the try, so their failures propagate without a second
		// wrap, and only after this group's Tree is set.
		for (TypeGroup g : _groups)
			g.mergeToMetadata(server);
	}
}
