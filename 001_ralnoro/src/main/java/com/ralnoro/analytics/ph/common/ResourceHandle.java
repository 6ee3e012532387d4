package com.ralnoro.analytics.ph.common;

/**
 * What a system resource hands out when acquired (a JDBC connection handle, a web service client);
 * the caller casts it to the kind it asked for and gives it back to the resource on release.
 */
public interface ResourceHandle {
}
