/*
 * Stand-in for the platform services (outside code that cannot be had). Registers the in-process user, session and information services of the metadata-server stand-in.
 */
package com.ralnoro.services.deployment;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.discovery.DiscoveryService;
import com.ralnoro.services.discovery.DiscoveryServiceInterface;
import com.ralnoro.services.information.InformationService;
import com.ralnoro.services.session.SessionService;
import com.ralnoro.services.user.UserService;

public class ServiceLoader {
    public static void lookupRemoteDiscoveryServices(MetadataSourceInterface source, DiscoveryServiceInterface discovery) throws ServiceException {
        deployServices(source, discovery);
    }

    public static void deployServices(MetadataSourceInterface source, DiscoveryServiceInterface discovery) throws ServiceException {
        if (!(discovery instanceof DiscoveryService))
            throw new ServiceException("Unknown discovery service " + discovery);
        DiscoveryService d = (DiscoveryService) discovery;
        d.register(new UserService());
        d.register(new SessionService());
        d.register(new InformationService());
    }
}
