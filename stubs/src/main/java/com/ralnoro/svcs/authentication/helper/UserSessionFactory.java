/*
 * Stand-in for the platform's authentication helper (outside code that cannot be had).
 */
package com.ralnoro.svcs.authentication.helper;

import com.ralnoro.services.session.SessionContextInterface;

public interface UserSessionFactory {
    /** The platform session of the current request's user. */
    SessionContextInterface getLocalSession();
}
