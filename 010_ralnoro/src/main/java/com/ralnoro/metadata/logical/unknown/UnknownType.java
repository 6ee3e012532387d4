package com.ralnoro.metadata.logical.unknown;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.remote.Root;

import javax.swing.Icon;

/** 
 * Encapsulates the type of objects that are not of interest and cannot otherwise be classified.
 */

public class UnknownType implements TypeInterface {
	
	private static UnknownType _theInstance = null;
	
	private static final String _displayType = RB.getStringResource("UT.DisplayType.txt");
	private static final String[] _requiredAttributes = new String[0];
	
	private Factory _factory;
	
	private ObjectFactory _objectFactory;
	
	/**
	 * The first factory passed is bound for the life of the class. A later call with a different
	 * factory by identity throws, and that includes null versus non-null.
	 */
	public static TypeInterface getInstance(Factory factory){
		if(_theInstance == null){
			_theInstance = new UnknownType(factory);
		}else{
			if(factory != _theInstance._factory){
				throw new IllegalArgumentException(
					"Only one factory instance is supported.");
			}
		}
		
		return _theInstance;
	}
	
	private UnknownType(Factory factory){
		// With a null factory _factory stays null, and later getInstance(null) calls then match
		// it.
		if(factory != null) _factory = factory;
	}
	
	/**
	 * @return a string displayed in the BIP user interface representing
	 * text for this type i.e. Data Folder for a EE_Folder.
	 */
	public String getDisplayType(){
		return _displayType;
	}
	
	/** Returns the list of attributes to get for an object. No attributes are returned. */
	public String [] getRequiredAttributes(){
		return _requiredAttributes;
	}
	
	 /**
	  * This type accepts every Root, which is what lets it classify objects no other type claims.
	  */
	 public boolean isMetadataObjectOfInterest(Root root){
		return true;
	}
	
	/**
	 * Return the object responsible for dealing with objects.
	 * 
	 * @return an object related to this type.
	 */
	public ObjectFactoryInterface getObjectFactory(){
		// Created lazily, then reused for every later call.
		if(_objectFactory == null){
			_objectFactory = new ObjectFactory(this);
		}
		
		return _objectFactory;
	}

	Factory getFactory(){
		return _factory;
	}

	public String getMetadataType(){
		return "";
	}
	
	/**
	 * Only type 1 is supported and gives the 16-pixel unknown icon. Any other value throws.
	 */
	public Icon getIcon(int type){
		switch (type) {
		case ICON_DEFAULT:  
			return Images.getUnknownIcon16();
		default: 
			throw new IllegalArgumentException(
				"Logic error - unsupported getIcon() type: " +type);
		}
	}
	
	public String getPublicType(){
		return "";
	}
}
