/*
 * Stand-in for the platform's authentication service (outside code that cannot be had): log-on
 * against the users of the metadata-server stand-in, opening a platform session.
 */
package com.ralnoro.svcs.authentication.client;

import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.session.SessionService;
import com.ralnoro.services.user.UserService;

public class AuthenticationService implements AuthenticationServiceInterface {
    public SecurityContext logon(String userId, String password) {
        try {
            SessionContextInterface session = new SessionService().newSessionContext(new UserService().newUser(userId, password));
            final String key = session.getEntityKey();
            return () -> key;
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
