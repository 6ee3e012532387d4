/*
 * Stand-in for the platform's editable-properties library (outside code that cannot be had).
 */
package com.ralnoro.storage.editableproperties;

/** An object whose translatable texts can be written out and read back. */
public interface LocalizableProperties {
    PropertyList getLocalizableProperties() throws UnexpectedLocalizationException;

    void setLocalizableProperties(PropertyMap values) throws UnexpectedLocalizationException;
}
