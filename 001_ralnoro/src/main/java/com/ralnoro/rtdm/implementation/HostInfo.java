/*
 * Resolves the local host's name and address once, when constructed, and keeps them for the
 * getters and for toString, which renders them as "name (address)".
 */
package com.ralnoro.rtdm.implementation;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The name and address of the host the engine runs on, for user log messages.
 */
public class HostInfo {
    private final String _hostName;
    private final String _hostAddress;

    public HostInfo() {
        String name;
        String address;
        try {
            InetAddress host = InetAddress.getLocalHost();
            name = host.getHostName();
            address = host.getHostAddress();
        } catch (UnknownHostException e) {
            // If the local host name cannot be resolved, the loopback name and address are used
            // instead, so the lookup failure does not reach the caller.
            name = "localhost";
            address = "127.0.0.1";
        }
        _hostName = name;
        _hostAddress = address;
    }

    public String getHostName() { return _hostName; }

    public String getHostAddress() { return _hostAddress; }

    @Override
    public String toString() {
        return _hostName + " (" + _hostAddress + ")";
    }
}
