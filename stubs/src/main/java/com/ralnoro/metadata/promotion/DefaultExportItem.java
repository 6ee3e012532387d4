/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

/** One object chosen for export: its name, id and type; the host sets its folder path and operation. */
public class DefaultExportItem implements ExportItemInterface {
    private final String m_name;
    private final String m_id;
    private final TransportableTypeInterface m_type;
    private String[] m_sourcePath = new String[0];
    private ExportOperationInterface m_operation;

    public DefaultExportItem(String name, String id, TransportableTypeInterface type) {
        m_name = name;
        m_id = id;
        m_type = type;
    }

    public String[] getSourcePath() {
        return m_sourcePath;
    }

    /** The folder path of the object, one segment per folder (set by the host). */
    public void setSourcePath(String[] path) {
        m_sourcePath = path;
    }

    public String getID() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public TransportableTypeInterface getTypeInterface() {
        return m_type;
    }

    public ExportOperationInterface getExportOperation() {
        return m_operation;
    }

    /** The export the item belongs to (set by the host). */
    public void setExportOperation(ExportOperationInterface operation) {
        m_operation = operation;
    }

    public String toString() {
        return m_name + " (" + m_id + ")";
    }
}
