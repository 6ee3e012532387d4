/*
 * Immutable description of a repository read: the item type, plus either a name or a role with an
 * active-items filter, and how far related items are followed. Each constructor leaves the
 * selector it does not take as null, so a null name or role means that selector is unset.
 */
package com.ralnoro.analytics.ph.common.objectstore.api;

import com.ralnoro.rtdm.smartobj.serializable.RDMSmartType;
import com.ralnoro.rtdm.smartobj.serializable.RDMSmartTypeRole;

/**
 * Which items a repository read selects: a type, then a name, a role or only the active items, and
 * whether the items they refer to, or that refer to them, come too.
 */
public class RDMRepositorySelectionCriteria {
    public enum RelatedObjects {
        OBJECT_ONLY, OBJECT_AND_CHILDREN, OBJECT_AND_PARENTS
    }

    public enum ActiveObjects {
        ALL_ITEMS, ACTIVE_ITEMS
    }

    private final RDMSmartType m_type;
    private final String m_name;
    private final RDMSmartTypeRole m_role;
    private final RelatedObjects m_related;
    private final ActiveObjects m_active;

    /**
     * Selects by role, which may be null; the name is always null here.
     */
    public RDMRepositorySelectionCriteria(RDMSmartType type, RDMSmartTypeRole role, RelatedObjects related, ActiveObjects active) {
        m_type = type;
        m_name = null;
        m_role = role;
        m_related = related;
        m_active = active;
    }

    /**
     * Selects one item by name; role stays null and every item counts, active or not.
     */
    public RDMRepositorySelectionCriteria(RDMSmartType type, String name, RelatedObjects related) {
        m_type = type;
        m_name = name;
        m_role = null;
        m_related = related;
        m_active = ActiveObjects.ALL_ITEMS;
    }

    /**
     * Same as the role constructor with no role, so only type, relations and activity select.
     */
    public RDMRepositorySelectionCriteria(RDMSmartType type, RelatedObjects related, ActiveObjects active) {
        this(type, (RDMSmartTypeRole) null, related, active);
    }

    public RDMSmartType getType() {
        return m_type;
    }

    public String getName() {
        return m_name;
    }

    public RDMSmartTypeRole getRole() {
        return m_role;
    }

    public RelatedObjects getRelatedObjOptions() {
        return m_related;
    }

    public ActiveObjects getActiveOptions() {
        return m_active;
    }

    @Override
    public String toString() {
        // Leaves out name and role when they are null, e.g. "Selection: type = FLOW, related =
        // OBJECT_ONLY, active = ALL_ITEMS".
        return "Selection: type = " + m_type + (m_name != null ? ", name = '" + m_name + "'" : "")
                + (m_role != null ? ", role = " + m_role : "") + ", related = " + m_related + ", active = " + m_active;
    }
}
