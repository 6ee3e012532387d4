/*
 * Stand-in for the platform's usage-version value (outside code that cannot be had). A usage
 * version is stored on a metadata object as one number, major * 1000000 + minor * 10000.
 */
package com.ralnoro.util;

public class UsageVersion implements Comparable<UsageVersion> {
    private final int m_major;
    private final int m_minor;

    public UsageVersion(int major, int minor) {
        m_major = major;
        m_minor = minor;
    }

    public static UsageVersion decode(double encoded) {
        long v = Math.round(encoded);
        return new UsageVersion((int) (v / 1000000), (int) (v % 1000000 / 10000));
    }

    public double encode() {
        return m_major * 1000000.0 + m_minor * 10000.0;
    }

    public int compareTo(UsageVersion o) {
        return Double.compare(encode(), o.encode());
    }

    /** Within oldest .. current. */
    public boolean isCompatible(UsageVersion oldest, UsageVersion current) {
        return compareTo(oldest) >= 0 && compareTo(current) <= 0;
    }

    /** At least oldest, and of a major version no newer than current's. */
    public boolean isReadCompatible(UsageVersion oldest, UsageVersion current) {
        return compareTo(oldest) >= 0 && m_major <= current.m_major;
    }

    public boolean equals(Object o) {
        return o instanceof UsageVersion && compareTo((UsageVersion) o) == 0;
    }

    public int hashCode() {
        return m_major * 100 + m_minor;
    }

    public String toString() {
        return m_major + "." + m_minor;
    }
}
