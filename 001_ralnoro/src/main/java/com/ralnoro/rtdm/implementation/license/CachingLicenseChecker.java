package com.ralnoro.rtdm.implementation.license;

import com.ralnoro.services.licensing.LicenseServer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Asks the licence server for the product's licence and keeps the answer, asking again every
 * check interval. Until an answer arrives, and whenever the server refuses, events are refused.
 */
public class CachingLicenseChecker implements LicenseChecker {
    private static final Logger _logger = Logger.getLogger(CachingLicenseChecker.class);

    public static final String PRODUCT_NAME = "Decision Engine";

    private final LicenseServer _server;
    private final long _checkIntervalSeconds;
    private volatile LicenseStatus _cachedStatus;
    private ScheduledExecutorService _timer;

    public CachingLicenseChecker(LicenseServer server, long checkIntervalSeconds) {
        _server = server;
        _checkIntervalSeconds = checkIntervalSeconds;
    }

    public CachingLicenseChecker() {
        this(new LicenseServer(), 3600);
    }

    /** Asks the server now and caches the answer. */
    public LicenseStatus refresh() {
        LicenseServer.Answer answer = _server.check(PRODUCT_NAME);
        _cachedStatus = new LicenseStatus(answer.isGranted(), !answer.isProductKnown(),
                answer.getExpiryMillis(), answer.getProductExpiryMillis());
        if (!_cachedStatus.isValid())
            _logger.warn("No valid licence for " + PRODUCT_NAME + ".");
        return _cachedStatus;
    }

    /** The last answer, or null if the server has not been asked yet. */
    public LicenseStatus getCachedStatus() {
        return _cachedStatus;
    }

    @Override
    public boolean isLicenseValid() {
        LicenseStatus status = _cachedStatus;
        if (status == null)
            status = refresh();
        return status.isValid();
    }

    @Override
    public synchronized void initialize() {
        refresh();
        if (_timer == null && _checkIntervalSeconds > 0) {
            _timer = Executors.newSingleThreadScheduledExecutor();
            _timer.scheduleWithFixedDelay(new Runnable() {
                public void run() {
                    try {
                        refresh();
                    } catch (RuntimeException e) {
                        _logger.warn("Licence check failed.", e);
                    }
                }
            }, _checkIntervalSeconds, _checkIntervalSeconds, TimeUnit.SECONDS);
        }
    }

    @Override
    public synchronized void shutdown() {
        if (_timer != null)
            _timer.shutdownNow();
        _timer = null;
    }
}
