package com.ralnoro.rtdm.smartobj.serializable;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The stored form of one repository item: its XML text, description, role, dates, active flag and
 * the items it refers to. Built by the caller for a put, or by the store when items are read.
 */
public class RDMRepositoryItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Names an item by type and name; names compare ignoring case.
     */
    public static class ItemID implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String m_name;
        private final RDMSmartType m_type;

        public ItemID(String name, RDMSmartType type) {
            m_name = name;
            m_type = type;
        }

        public String getName() {
            return m_name;
        }

        public RDMSmartType getType() {
            return m_type;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ItemID))
                return false;
            ItemID other = (ItemID) o;
            return m_type == other.m_type && (m_name == null ? other.m_name == null : m_name.equalsIgnoreCase(other.m_name));
        }

        @Override
        public int hashCode() {
            return (m_name == null ? 0 : m_name.toUpperCase(Locale.ROOT).hashCode()) * 31 + (m_type == null ? 0 : m_type.hashCode());
        }

        /** "TYPE:name", the form ItemID.parse reads back. */
        @Override
        public String toString() {
            return m_type + ":" + m_name;
        }

        public static ItemID parse(String s) {
            int i = s.indexOf(':');
            return new ItemID(s.substring(i + 1), RDMSmartType.valueOf(s.substring(0, i)));
        }
    }

    private final boolean m_isNew;
    private final String m_description;
    private final String m_xmlText;
    private final RDMSmartTypeRole m_role;
    private final Set<ItemID> m_childItems = new LinkedHashSet<ItemID>();
    private String m_name;
    private RDMSmartType m_type;
    private Date m_creationDate;
    private Date m_modifiedDate;
    private boolean m_isActive;

    public RDMRepositoryItem(boolean isNew, String description, String xmlText, RDMSmartTypeRole role) {
        m_isNew = isNew;
        m_description = description;
        m_xmlText = xmlText;
        m_role = role;
    }

    /** An item as read from the store. */
    public RDMRepositoryItem(String name, RDMSmartType type, String description, String xmlText, RDMSmartTypeRole role,
            Date created, Date modified, boolean isActive, Set<ItemID> childItems) {
        this(false, description, xmlText, role);
        m_name = name;
        m_type = type;
        m_creationDate = created;
        m_modifiedDate = modified;
        m_isActive = isActive;
        m_childItems.addAll(childItems);
    }

    public boolean isNew() {
        return m_isNew;
    }

    public String getName() {
        return m_name;
    }

    public RDMSmartType getType() {
        return m_type;
    }

    public String getDescription() {
        return m_description;
    }

    public String getXMLText() {
        return m_xmlText;
    }

    public RDMSmartTypeRole getRole() {
        return m_role;
    }

    /** The items this one refers to; a caller building an item for a put fills it. */
    public Set<ItemID> getChildItems() {
        return m_childItems;
    }

    public Date getCreationDate() {
        return m_creationDate;
    }

    public Date getModifiedDate() {
        return m_modifiedDate;
    }

    public boolean getIsActive() {
        return m_isActive;
    }

    /** The attributes for display, without the XML text; absent values are left out. */
    public Map<String, Object> asMap() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        put(m, "Name", m_name);
        put(m, "Type", m_type);
        put(m, "Description", m_description);
        put(m, "Role", m_role);
        put(m, "Created", m_creationDate);
        put(m, "Modified", m_modifiedDate);
        if (m_type == RDMSmartType.FLOW)
            m.put("Active", Boolean.valueOf(m_isActive));
        m.put("Referenced items", new LinkedHashSet<ItemID>(m_childItems));
        return m;
    }

    private static void put(Map<String, Object> m, String key, Object value) {
        if (value != null)
            m.put(key, value);
    }
}
