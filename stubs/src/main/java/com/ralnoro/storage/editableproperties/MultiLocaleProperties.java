/*
 * Stand-in for the platform's editable-properties library (outside code that cannot be had).
 */
package com.ralnoro.storage.editableproperties;

import java.util.Collection;
import java.util.Locale;

/** Localizable texts held for several locales; changes are made between begin and end. */
public interface MultiLocaleProperties extends LocalizableProperties {
    void beginLocalization() throws UnexpectedLocalizationException;

    void endLocalization() throws UnexpectedLocalizationException;

    Collection<Locale> getLocales() throws UnexpectedLocalizationException;

    PropertyList getLocalizableProperties(Locale locale) throws UnexpectedLocalizationException;

    void setLocalizableProperties(Locale locale, PropertyMap values) throws UnexpectedLocalizationException;
}
