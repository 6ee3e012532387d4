/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.discovery;
import java.util.Map;

/** What a wanted service must offer: the interfaces it implements. */
@SuppressWarnings("rawtypes")
public class ServiceTemplate implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private final Class[] m_capabilities;

    public ServiceTemplate(Class[] serviceCapabilities, Map attributes) {
        m_capabilities = serviceCapabilities == null ? new Class[0] : serviceCapabilities.clone();
    }

    @SuppressWarnings("unchecked")
    public boolean matches(Object service) {
        for (Class c : m_capabilities)
            if (!c.isInstance(service))
                return false;
        return true;
    }
}
