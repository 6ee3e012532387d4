package com.ralnoro.metadata.logical.images;

import com.ralnoro.swing.visuals.CompoundIcon;

import javax.swing.Icon;

/** Instances of this class are responsible for creating icons. 
 * Overlay icons are built by combining an object icon with a status overlay.
 */
public  abstract class IconFactory  {

	/** Constructor */
	public IconFactory() {
		super();
	}
		
	/** Return an icon for a specific type and version of an object. 
	 * @param iconType the type classification for the icon.
	 * @return an icon.
	 */
	public abstract Icon getIcon(Class objectClass, Object objectMetadataType, int iconType);
	
	/** Return an icon for a specific xml meta type. 
	 * @param objectMetadataType the meta type for the object i.e. EE_Folder.
	 * @param iconType the type classification for the icon.
	 * @return an icon.
	 */
	public abstract Icon getIcon(Object objectMetadataType, int iconType);
	
	/** Return an icon for a specific object & object type */
	public abstract Icon getIcon(Class objectClass, Object objectMetadataType);
	
	/** Return an icon for a specific xml metadata type & current version of the metadata type. */
	public abstract Icon getIcon(Object objectMetadataType);
	
	//--------------------------------------------------------------------------
	// Success methods.	
	//--------------------------------------------------------------------------
	/** Return an icon displaying the object's icon with an overlaid success icon. */
	public Icon getSuccessOverlayObjectIcon(Object object){
		// A null result from getIcon(Object) passes to the Icon overload and comes back as null.
		Icon iconObj = getIcon(object);
		return getSuccessOverlayObjectIcon(iconObj);
	}
	
	/** Return an icon displaying the supplied icon with an overlaid success icon. */
	public Icon getSuccessOverlayObjectIcon(Icon iconObj){
		// A null object icon gives null, never a lone overlay, so callers must handle null.
		if(iconObj == null) return null;
		
		// Every status method follows this pattern: with no overlay from the subclass, the plain
		// object icon is returned unchanged rather than a one-entry compound icon.
		Icon iconSuccess = getSuccessOverlayIcon();
		if(iconSuccess == null){
			// without an overlay the plain icon is used
			return iconObj;
		}else{
			// The object icon goes at index 0 and the overlay at index 1; every status method
			// keeps this order.
			Icon[] icons = createIconArray(iconObj, iconSuccess);
			return getCompoundIcon(icons);
		}
	}

	/** Returns an overlay indicating success */
	public abstract Icon getSuccessOverlayIcon();
	/** Returns a success icon sized for dialog displays */
	public abstract Icon getSuccessIcon();
	
	//--------------------------------------------------------------------------
	// Warning methods.	
	//--------------------------------------------------------------------------
	/** Return an icon displaying the object's icon with an overlaid warning icon. */
	public Icon getWarningOverlayObjectIcon(Object object){
		Icon iconObj = getIcon(object);
		return getWarningOverlayObjectIcon(iconObj);
	}
	
	/** Return an icon displaying the supplied icon with an overlaid warning icon. */
	public Icon getWarningOverlayObjectIcon(Icon iconObj){
		if(iconObj == null) return null;
		
		Icon iconWarning = getWarningOverlayIcon();
		if(iconWarning == null){
			// without an overlay the plain icon is used
			return iconObj;
		}else{
			Icon[] icons = createIconArray(iconObj, iconWarning);
			return getCompoundIcon(icons);
		}
	}

	/** Returns a warning icon to be used as an overlay indicating warning. */
	public abstract Icon getWarningOverlayIcon();
	/** Returns a warning icon sized for dialog displays. */
	public abstract Icon getWarningIcon();
	
	//--------------------------------------------------------------------------
	// Failure methods.	
	//--------------------------------------------------------------------------
	/** Return an icon displaying the object's icon with an overlaid failure icon. */
	public Icon getFailureOverlayObjectIcon(Object object){
		Icon iconObj = getIcon(object);
		return getFailureOverlayObjectIcon(iconObj);
	}
	
	/** Return an icon displaying the supplied icon with an overlaid failure icon. */
	public Icon getFailureOverlayObjectIcon(Icon iconObj){
		if(iconObj == null) return null;
		
		Icon iconFailure = getFailureOverlayIcon();
		if(iconFailure == null){
			// without an overlay the plain icon is used
			return iconObj;
		}else{
			Icon[] icons = createIconArray(iconObj, iconFailure);
			return getCompoundIcon(icons);
		}
	}
	
	/** Returns an overlay indicating failure */
	public abstract Icon getFailureOverlayIcon();
	/** Returns a failure icon for dialog display */
	public abstract Icon getFailureIcon();
	
	//--------------------------------------------------------------------------
	// New methods.	
	//--------------------------------------------------------------------------
	/** Return an icon displaying the object's icon with an overlaid new icon. */
	public Icon getNewOverlayObjectIcon(Object object){
		Icon iconObj = getIcon(object);
		return getNewOverlayObjectIcon(iconObj);
	}

	
	
	
	/** Return an icon displaying the supplied icon with an overlaid new icon. */
	public Icon getNewOverlayObjectIcon(Icon iconObj){
		if(iconObj == null) return null;
		
		Icon iconNew = getNewOverlayIcon();
		if(iconNew == null){
			// without an overlay the plain icon is used
			return iconObj;
		}else{
			Icon[] icons = createIconArray(iconObj, iconNew);
			return getCompoundIcon(icons);
		}
	}
	
	/** Returns an icon to be used as an overlay indicating a new object. */
	public abstract Icon getNewOverlayIcon();
	/** Returns a new icon for dialog display */
	public abstract Icon getNewIcon();

	
	//--------------------------------------------------------------------------
	// Attention methods.	
	//--------------------------------------------------------------------------
	/** Return an icon displaying the object's icon with an overlaid attention icon. */
	public Icon getAttentionOverlayObjectIcon(Object object){
		Icon iconObj = getIcon(object);
		return getAttentionOverlayObjectIcon(iconObj);
	}

	
	
	
	/** Return an icon displaying the supplied icon with an overlaid attention icon. */
	public Icon getAttentionOverlayObjectIcon(Icon iconObj){
		if(iconObj == null) return null;
		
		Icon iconAttention = getAttentionOverlayIcon();
		if(iconAttention == null){
			// without an overlay the plain icon is used
			return iconObj;
		}else{
			Icon[] icons = createIconArray(iconObj, iconAttention);
			return getCompoundIcon(icons);
		}
	}
	
	/** Returns an icon to be used as an overlay indicating attention. */
	public abstract Icon getAttentionOverlayIcon();
	/** Returns an attention icon for dialog display */
	public abstract Icon getAttentionIcon();

	/** Returns a folder icon of preset size. */
	public abstract Icon getFolderIcon(int size);
	
	//--------------------------------------------------------------------------
	// Deleted methods.	
	//--------------------------------------------------------------------------
	/** Return an icon displaying the object's icon with an overlaid deleted icon. */
	public Icon getDeletedOverlayObjectIcon(Object object){
		Icon iconObj = getIcon(object);
		return getDeletedOverlayObjectIcon(iconObj);
	}
	
	/** Return an icon displaying the supplied icon with an overlaid deleted icon. */
	public Icon getDeletedOverlayObjectIcon(Icon iconObj){
		if(iconObj == null) return null;
		
		Icon iconDeleted = getDeletedOverlayIcon();
		if(iconDeleted == null){
			// without an overlay the plain icon is used
			return iconObj;
		}else{
			Icon[] icons = createIconArray(iconObj, iconDeleted);
			return getCompoundIcon(icons);
		}
	}

	/** Returns an overlay indicating deletion */
	public abstract Icon getDeletedOverlayIcon();
	/** Returns a deleted icon for dialog display */
	public abstract Icon getDeletedIcon();

	/** Returns true if a default icon is available for objects for which no other icons are found. */
	public abstract boolean isDefaultIconAvailable();

	/** Returns the default icon for objects for which no other icons are found. */
	public abstract Icon getDefaultIcon();

	public abstract Icon getInformationIcon();
		
	//--------------------------------------------------------------------------
	// Create and return an compound icon with overlay.	
	//--------------------------------------------------------------------------
	public Icon getCompoundIcon(Icon[] icons) {
		CompoundIcon iconCompound = new CompoundIcon(icons);
		// The negative gap makes successive icons overlap instead of sitting apart, which is what
		// gives the overlay look. Changing it changes every status overlay at once.
		iconCompound.setIconGap(-15);

		return iconCompound;
	}
	
	//--------------------------------------------------------------------------
	// private helper methods.	
	//--------------------------------------------------------------------------
	private Icon[] createIconArray(Icon icon1, Icon icon2){
		// Each call builds a new two-entry array, so no compound icon shares its array with
		// another.
		Icon[] icons = new Icon[2];
		icons[0] = icon1;
		icons[1] = icon2;
		return icons;
	}

}
