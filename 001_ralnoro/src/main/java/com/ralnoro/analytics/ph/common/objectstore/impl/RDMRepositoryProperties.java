/*
 * Immutable pair of a repository's type and creation date. The Date given to the constructor is
 * kept and returned as the same object, so callers share it.
 */
package com.ralnoro.analytics.ph.common.objectstore.impl;

import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;

import java.util.Date;

/**
 * A repository's type and creation date.
 */
public class RDMRepositoryProperties {
    private final RDMRepositoryType _type;
    private final Date _createDate;

    public RDMRepositoryProperties(RDMRepositoryType type, Date createDate) {
        _type = type;
        _createDate = createDate;
    }

    public RDMRepositoryType getType() {
        return _type;
    }

    public Date getCreateDate() {
        return _createDate;
    }
}
