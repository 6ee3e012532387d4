/*
 * Bundles a session's metadata repository with the session it belongs to, so holders can reach the
 * repository, the session and its user's name; getServer turns the checked failures of reaching
 * the server into an unchecked IllegalStateException.
 */
package com.ralnoro.rtdm.smartobj.impl;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import com.ralnoro.services.information.OMIServer;
import com.ralnoro.services.information.RepositoryInterface;

import java.rmi.RemoteException;

/**
 * The metadata repository connection of a session, and what the smart objects need from it.
 */
public class OMRServices {
    private final OMIRepositoryInterface m_omiRepository;
    private final SessionContextServices m_sessionServices;

    public OMRServices(RepositoryInterface omiRepository, SessionContextServices sessionServices) {
        // The cast throws ClassCastException here, at construction, when the repository given is
        // not an OMIRepositoryInterface.
        m_omiRepository = (OMIRepositoryInterface) omiRepository;
        m_sessionServices = sessionServices;
    }

    public OMIRepositoryInterface getOMIRepository() {
        return m_omiRepository;
    }

    public SessionContextServices getSessionContextServices() {
        return m_sessionServices;
    }

    public String getUserName() {
        return m_sessionServices.getUserName();
    }

    /** The metadata server as the session's user sees it. */
    public OMIServer getServer() {
        try {
            return (OMIServer) m_omiRepository.getServer();
        } catch (ServiceException | RemoteException e) {
            throw new IllegalStateException("Cannot reach the metadata server", e);
        }
    }
}
