package com.ralnoro.metadata.logical;

import com.ralnoro.codepolicy.SASScopeExtension;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.publicobject.TypeDescriptorInterface;
import com.ralnoro.swing.visuals.CompoundIcon;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.visuals.Resources;

import java.rmi.RemoteException;

import javax.swing.Icon;

/** This base class provides an implementation for all types.
 * 
 *  Core family name is "sas".
 *
 */
@SASScopeExtension("sas")
public abstract class Type implements TypeInterface
{
    protected final Factory _factory;

    ////////////////////////////////////////////////////////////////////////////////
    //
    /** Constructor takes the Factory to which this type belongs.
      */
    protected Type( Factory factory, TypeDescriptorInterface tdi) throws RemoteException, LogicalTypeException {

        // Set the factory and check parameters.
        if (factory == null)
        {
            throw new IllegalArgumentException("Logic error: factory is null.");
        }
        if( tdi == null ) {
            throw new IllegalArgumentException( "Logic error: typeDescriptorInterface is null.");
        }

        // Both arguments are checked above, so _factory is never null once construction succeeds.
        _factory = factory;

        // Init structures.
        init(tdi);
    }


    ////////////////////////////////////////////////////////////////////////////////
    
    
    
    private void init( TypeDescriptorInterface tdi ) 
        throws RemoteException, LogicalTypeException {
        
        // Hold onto the TDI, and internally grab what we may need later.
        _typeDescriptorInterface = tdi;
        try {
            _metadataType = _typeDescriptorInterface.getMetadataType();
            _publicType = _typeDescriptorInterface.getTypeName();
            _displayType = _typeDescriptorInterface.getType();
        }
        catch( ServiceException se ) {
            // ServiceException from the descriptor is rethrown as LogicalTypeException, so a
            // failed init aborts construction or refresh.
            throw new LogicalTypeException(se);
        }
    }


    ////////////////////////////////////////////////////////////////////////////////

    
    /** Refresh internal objects.
     * 
     * After this call, the values taken from the type descriptor have been
     * read again and all cached icons are reset, so later calls to getIcon
     * build new icons.
     * 
     * @throws RemoteException
     * @throws LogicalTypeException
     */
    protected void refresh( TypeDescriptorInterface tdi )
        throws RemoteException, LogicalTypeException {
        
        // Start over with init.
        init(tdi);
        
        // Reset structures we may care about.
        _defaultIcon = null;
        // Only the per-instance caches are cleared. The static overlay icon stays as first loaded.
        _newIcon = null;
        _updateIcon = null;
        _defaultIconSet = false;
        _newIconSet = false;
        _updateIconSet = false;
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////

    
    protected TypeDescriptorInterface getTypeDescriptorInterface() {
        return _typeDescriptorInterface;
    }

    private TypeDescriptorInterface _typeDescriptorInterface;
    private String _metadataType;
    private String _publicType;
    private String _displayType;
    private ObjectFactoryInterface _objectFactory;


    ////////////////////////////////////////////////////////////////////////////////

    /** Get the display type for this object. This would be from TypeDescriptorInterface.getType().
     * 
     * @return The type.
     */
    public String getDisplayType() {
        return _displayType; 
    }


    ////////////////////////////////////////////////////////////////////////////////


    // ********************************************
    // Standard support methods.
    // ********************************************

private Icon _defaultIcon;
private Icon _newIcon;
private Icon _updateIcon;
private boolean _defaultIconSet;
private boolean _newIconSet;
private boolean _updateIconSet;
/**
 * Static, so every Type shares one overlay icon and one load attempt, failed or not.
 */
private static boolean _overlayIconSet;
private static Icon _updateOverlayIcon;


    /**
     * Get an icon for this type usable in a JTree. 
     * 1 is the regular icon, 2 the new icon and 3 the update icon.
     */
    public Icon getIcon( int typeIcon) {

        // Get the icon from the type descriptor depending on which one is wanted and
        // cache for later.

        switch (typeIcon) {

        // Any index other than 1, 2 or 3 throws.
        default:
            throw new IllegalArgumentException("Invalid value ("+typeIcon+") specified for argument type.");

        case ICON_DEFAULT:
            // The flag is set before loading, so a failed load is not retried. A null icon then
            // stays cached until refresh.
            if (!_defaultIconSet) {

                // Don't want to retry either
                _defaultIconSet = true;

                // Grab the icon
                try {
                    _defaultIcon = _typeDescriptorInterface.getIcon();
                }
                catch( Exception e ) {
                    _factory.error( e, null );
                }
            }

            return _defaultIcon;


        case ICON_NEW:
            if (!_newIconSet) {

                // Don't want to retry either
                _newIconSet = true;

                // Get the regular icon
                Icon defIcon = getIcon(ICON_DEFAULT);
                // With no regular icon, this and every later call return null, because the flag is
                // already set.
                if (defIcon == null)
                    return null;

                // Then build a new icon from the default icon.
                try
                {
                    _newIcon = Util.getNewIcon(defIcon);
                }
                catch( Exception e ) {
                    _factory.error( e, null );
                }

            }
            return _newIcon;


        case ICON_UPDATE:
            // Same one-shot caching as case 2. The result is null when either the regular or the
            // overlay icon is missing.
            if (!_updateIconSet) {

                // Don't want to retry either
                _updateIconSet = true;

                // Get the regular icon
                Icon defIcon = getIcon(ICON_DEFAULT);
                if (defIcon == null)
                    return null;

                // Then build an attention icon from the default icon.
                try
                {
                    _updateIcon = getUpdateIcon(defIcon);
                }
                catch( Exception e ) {
                    _factory.error( e, null );
                }
            }
            return _updateIcon;

        }
    }

 
    
    
    ////////////////////////////////////////////////////////////////////////////////


    /** What type of Metadata Object is this object? (JOMA).
     *
     * Specify: MetadataType (Not PublicType!)
     */
    public String getMetadataType() {
        return _metadataType;
    }


    ////////////////////////////////////////////////////////////////////////////////


    /** Specify ObjectFactoryInterface that will construct the proper object that 
     * goes with this type. The factory is created once and cached.
     *
     */
    public ObjectFactoryInterface getObjectFactory() {
        // Built lazily on first use and reused until resetObjectFactory is called.
        if (_objectFactory == null) {
            _objectFactory = createObjectFactory();
        }
        return _objectFactory;
    }


    ////////////////////////////////////////////////////////////////////////////////


    /** Create the object factory. Override this in subclass, that's all...
     * 
     * @return The object factory one can create!
     */
    protected ObjectFactoryInterface createObjectFactory() {
        // Subclasses override this to supply a type-specific factory; getObjectFactory caches
        // whatever is returned.
        return new BaseObjectFactory(this);
    }


    ////////////////////////////////////////////////////////////////////////////////


    /** Reset the internal structure pointing to the object factory instance.
     * This allows the next call to getObjectFactory() to generate
     * a new object factory instance.
     */
    protected void resetObjectFactory() {
        _objectFactory = null;
    }


    ////////////////////////////////////////////////////////////////////////////////


    /** What type of Metadata Object is this object? (JOMA).
     *
     * Specify: PublicType, from TypeDescriptorInterface.getTypeName().
     */
     public String getPublicType() {
          return _publicType;
     }


    ////////////////////////////////////////////////////////////////////////////////


    // ********************************************
    // Local implementation support methods.
    // ********************************************

    private Icon getUpdateIcon(Icon typeIcon)
    {
        Icon[] icons = new Icon[2];
        icons[0] = getUpdateOverlayIcon();
        // Without the overlay there is no update icon, so getIcon(3) returns null.
        if (icons[0] == null)
            return null;

        icons[1] = typeIcon;

        // The negative gap equals the type icon's width. For a 16-pixel icon the gap is -16, so
        // the second icon is drawn over the first.
        int width = typeIcon.getIconWidth();

        CompoundIcon iconCompound = new CompoundIcon(icons);

        // Draw the overlay on top of the type icon by using a negative gap
        // of the type icon's width.
        iconCompound.setIconGap(-width);

        // Reversed so the overlay, at index 0, is painted last and stays on top.
        iconCompound.setReverseOrder(true);

        return iconCompound;
    }

    private Icon getUpdateOverlayIcon()
    {
        // Don't want to keep attempting to get the icon
        if (!_overlayIconSet)
        {
            // Don't do more than this
            _overlayIconSet = true;

            try
            {

                // Get hold of the icon
                _updateOverlayIcon = Resources.getImageIcon(RB.getStringResource("T.AttnOverlay.image"), 16);
            }
            catch( Exception e ) {
                // Errors go through the factory of whichever instance first asked, even though the
                // result is shared by all instances.
                _factory.error( e, null );
            }
        }

        return _updateOverlayIcon;
    }

}
