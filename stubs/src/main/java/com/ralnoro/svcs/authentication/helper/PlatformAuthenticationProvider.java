/*
 * Stand-in for the platform's authentication provider (outside code that cannot be had): checks a
 * user name and password against the users of the metadata-server stand-in by logging on to the
 * platform; the platform session's security context becomes the authentication's details.
 */
package com.ralnoro.svcs.authentication.helper;

import com.ralnoro.svcs.authentication.client.AuthenticationService;
import com.ralnoro.svcs.authentication.client.SecurityContext;

import java.util.Collections;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

public class PlatformAuthenticationProvider implements AuthenticationProvider {
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        SecurityContext platform;
        try {
            platform = new AuthenticationService().logon(authentication.getName(), String.valueOf(authentication.getCredentials()));
        } catch (IllegalArgumentException e) {
            throw new BadCredentialsException(e.getMessage(), e);
        }
        UsernamePasswordAuthenticationToken result = new UsernamePasswordAuthenticationToken(authentication.getName(), null,
                Collections.emptyList());
        result.setDetails(platform);
        return result;
    }

    public boolean supports(Class<?> authentication) {
        return UsernamePasswordAuthenticationToken.class.isAssignableFrom(authentication);
    }
}
