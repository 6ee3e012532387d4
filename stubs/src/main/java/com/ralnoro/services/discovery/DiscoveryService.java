/*
 * Stand-in for the platform services (outside code that cannot be had). The process-wide registry of the in-process services.
 */
package com.ralnoro.services.discovery;
import com.ralnoro.services.RemoteServiceInterface;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryService implements DiscoveryServiceInterface {
    private static DiscoveryService s_default;

    private final List<RemoteServiceInterface> m_services = new ArrayList<RemoteServiceInterface>();
    private boolean m_running = true;

    public static synchronized DiscoveryService defaultInstance() {
        if (s_default == null || !s_default.m_running)
            s_default = new DiscoveryService();
        return s_default;
    }

    /** Adds a service, replacing a stopped one of the same class. */
    public synchronized void register(RemoteServiceInterface service) {
        for (int i = 0; i < m_services.size(); i++)
            if (m_services.get(i).getClass() == service.getClass()) {
                m_services.set(i, service);
                return;
            }
        m_services.add(service);
    }

    public synchronized RemoteServiceInterface findService(ServiceTemplate template) throws ServiceNotAvailableException {
        for (RemoteServiceInterface s : m_services)
            if (template.matches(s))
                return s;
        throw new ServiceNotAvailableException("No service matches the template");
    }

    public int getServiceState() {
        return m_running ? 1 : 0;
    }

    public synchronized void destroy() {
        m_running = false;
        m_services.clear();
    }
}
