package com.ralnoro.metadata.logical.unknown;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.logical.visuals.ConfigGeneralPanel;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.workspace.WAPropertyTab;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * Instances of this class are responsible for creating objects of type Unknown object and their 
 * property tabs. This is a special case instance; listing all objects of this type is not supported.
 */
public class ObjectFactory implements ObjectFactoryInterface{
	
	/**
	 * Set once by the package-private constructor, so only code in this package creates this
	 * factory.
	 */
	UnknownType _type;

	ObjectFactory (UnknownType type){
		_type = type;
	}
		
	/**
	 * Create an unknown logical object from a Root metadata object.
	 * 
	 * @param root a root metadata object.
	 * @return a logical object wrapper around the supplied Root.
	 * @throws RemoteException indicates network or metadata failure.
	 */
	public LogicalObjectInterface createItemFromMetadataObject(Root root)
		throws RemoteException{
		
		// With UnknownType every Root passes this check, so any Root is wrapped.
		if(! _type.isMetadataObjectOfInterest(root)){
			throw new IllegalArgumentException(
				"Internal logic error: Not an object of interest " + root.toString()
				+ " .");
		}
			
		return new UnknownLogicalObject(root, _type, _type.getFactory());
	}
	
	
	/** Create a general tab for this type of object and return it in a list of tabs. */
	public List<WAPropertyTab> getPropertyTabs(
		LogicalObjectInterface logicalObject, Root root, Config config)
		throws MdException, RemoteException {
		if(! _type.isMetadataObjectOfInterest(root)){
			throw new IllegalArgumentException(
				"Internal logic error: Not an object of interest " + root.toString() + " .");
		}
		
		if(! (logicalObject instanceof UnknownLogicalObject)){
			throw new IllegalArgumentException(
					"The object supplied should only be of type UnknownLogicalObject and not " + 
					 logicalObject.toString() + " .");
		}
		
		// The instanceof check above guarantees this cast.
		UnknownLogicalObject ulo = (UnknownLogicalObject)logicalObject;
		
		// A null config is replaced by a default one. A non-null config is changed in place, and
		// the caller sees the general panel disabled.
		if(config == null) config = new Config();
		config.setEnabled(ConfigGeneralPanel.NAME, false);
		
		ArrayList<WAPropertyTab> list = new ArrayList<WAPropertyTab>();
		
		// The root must belong to at least one Tree, or get(0) throws. Only the first tree is
		// given to the general tab.
		Tree tree = (Tree)root.getTrees().get(0);
		GeneralTabPanel generalTab = new GeneralTabPanel(root, tree, ulo, _type, config);
		list.add(generalTab);
		
		return list;
	}

	
	public Factory getFactory() {
		return _type.getFactory();
	}
	
	
	/**
	 * Unknown objects cannot be listed, so this always throws.
	 */
	public List<LogicalObjectInterface> getAllObjects(String reposID) throws MdException {
		throw new UnsupportedOperationException(
			"Logic error: this method should not be called for the Unknown type");
	}
	
	
	/**
	 * One zero-length array is shared by both getActions overloads. It cannot be modified, so
	 * unknown objects never expose actions.
	 */
	private Action[] EMPTY_ACTION_ARRAY = new Action[0];

	public Action[] getActions(LogicalObjectInterface logicalObject, Root root, Config config) {
		return EMPTY_ACTION_ARRAY;
	}

	public Action[] getActions(LogicalObjectInterface[] logicalObjects, Root[] roots, Config config) {
		return EMPTY_ACTION_ARRAY;
	}

	
}
