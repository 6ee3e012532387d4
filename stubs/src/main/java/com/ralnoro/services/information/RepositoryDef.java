/*
 * Stand-in for the platform services (outside code that cannot be had).
 */
package com.ralnoro.services.information;
/** Where a repository is and which protocol reaches it. */
public class RepositoryDef implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private final String m_host;
    private final String m_port;
    private final String m_domain;
    private final String m_name;
    private final String m_protocol;
    private boolean m_secure;

    public RepositoryDef(String host, String port, String domain, String name, String protocol) {
        m_host = host;
        m_port = port;
        m_domain = domain;
        m_name = name;
        m_protocol = protocol;
    }

    public String getHost() {
        return m_host;
    }

    public String getPort() {
        return m_port;
    }

    public String getDomain() {
        return m_domain;
    }

    public String getName() {
        return m_name;
    }

    public String getProtocol() {
        return m_protocol;
    }

    public String getBase() {
        return "/" + (m_name == null ? "" : m_name);
    }

    public String getUrl() {
        return m_protocol + (m_secure ? "s" : "") + "://" + m_host + ":" + m_port + getBase();
    }

    public void setIsSecure(boolean secure) {
        m_secure = secure;
    }

    public String toString() {
        return getUrl();
    }
}
