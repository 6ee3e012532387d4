package com.ralnoro.analytics.ph.common.objectstore.impl;

import com.ralnoro.rtdm.smartobj.impl.OMRRepository;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;

/**
 * A repository's folder together with the metadata repository connection it was reached through.
 */
public class RDMRepositoryConnection {
    private final OMRRepository _omrRepository;
    private final RDMDirectory _rtdmRootDir;

    public RDMRepositoryConnection(OMRRepository omrRepository, RDMDirectory rtdmRootDir) {
        _omrRepository = omrRepository;
        _rtdmRootDir = rtdmRootDir;
    }

    public OMRRepository get_omrRepository() {
        return _omrRepository;
    }

    public RDMDirectory get_rtdmRootDir() {
        return _rtdmRootDir;
    }

    /** The metadata connection belongs to the session, which closes it; nothing is held here. */
    public void close() {
    }
}
