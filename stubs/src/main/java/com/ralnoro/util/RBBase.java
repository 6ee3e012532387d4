/*
 * Stand-in for the platform's resource-bundle base class (outside code that cannot be had).
 * Only the members this project calls; backed by java.util.ResourceBundle.
 */
package com.ralnoro.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class RBBase {
    private final String m_baseName;

    /** The base name is relative to the package of the subclass. */
    protected RBBase(String baseName) {
        m_baseName = getClass().getPackage().getName() + "." + baseName;
    }

    public String _getStringResource(String key) {
        return _getStringResource(key, Locale.getDefault());
    }

    /** A missing bundle or key gives the key itself. */
    public String _getStringResource(String key, Locale locale) {
        try {
            return ResourceBundle.getBundle(m_baseName, locale, getClass().getClassLoader()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public ResourceBundle _getResources() {
        return ResourceBundle.getBundle(m_baseName, Locale.getDefault(), getClass().getClassLoader());
    }
}
