/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

/** A folder of the package being imported. */
public class DefaultImportItem {
    private String m_name;

    public DefaultImportItem(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    /** The folder is imported under the new name. */
    public void rename(String newName) {
        m_name = newName;
    }
}
