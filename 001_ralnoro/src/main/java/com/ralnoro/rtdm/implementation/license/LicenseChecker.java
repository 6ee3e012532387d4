package com.ralnoro.rtdm.implementation.license;

/**
 * Decides whether the engine may process events.
 */
public interface LicenseChecker {
    boolean isLicenseValid();

    void initialize();

    void shutdown();
}
