/*
 * Contract for reaching repositories by name, using either a session context or a server
 * interface. It also releases connections, lists, creates and deletes repositories, and checks
 * whether a directory is a repository.
 */
package com.ralnoro.analytics.ph.common.objectstore.api;

import com.ralnoro.analytics.ph.common.objectstore.impl.RDMRepositoryConnection;
import com.ralnoro.rtdm.smartobj.impl.RDMDirectory;
import com.ralnoro.rtdm.smartobj.impl.RDMRepositoryType;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.List;

public interface RDMRepositoryFactoryInterface {

    
    RDMRepositoryInterface connect(String RDMRepositoryName, SessionContextInterface sessionContext);

    
    RDMRepositoryInterface connect(String RDMRepositoryName, ServerInterface serverInterface);

    
    /**
     * Takes the connection rather than the repository interface, so callers must keep the
     * connection they were given.
     */
    void close(RDMRepositoryConnection conn);

    
    List<String> getRepositoryNames(SessionContextInterface sessionContext);

    
    /**
     * Returns the new repository ready for use, typed by the RDMRepositoryType given.
     */
    RDMRepositoryInterface createRepository(String repositoryName, RDMRepositoryType type, SessionContextInterface sessionContext);

    
    void deleteRepository(String repositoryName, SessionContextInterface sessionContext);

    
    boolean isValidRDMRepositoryDirectory(RDMDirectory dir);
}
