package com.ralnoro.rtdm.implementation.license;

import java.io.Serializable;

/**
 * The licence state reported by the licence server for the engine's product.
 */
public class LicenseStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    /** How long before expiry (30 days, in milliseconds) a valid licence is reported as in warning. */
    static final long WARNING_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final boolean _valid;
    private final boolean _productNotFound;
    private final long _expiryDateMillis;
    private final long _productExpiryDateMillis;

    public LicenseStatus(boolean valid, boolean productNotFound, long expiryDateMillis, long productExpiryDateMillis) {
        _valid = valid;
        _productNotFound = productNotFound;
        _expiryDateMillis = expiryDateMillis;
        _productExpiryDateMillis = productExpiryDateMillis;
    }

    /** Valid only while granted and neither the licence nor the product has expired. */
    public boolean isValid() {
        long now = System.currentTimeMillis();
        return _valid && !_productNotFound && now < _expiryDateMillis && now < _productExpiryDateMillis;
    }

    public boolean isProductNotFound() { return _productNotFound; }

    public boolean isInWarning() {
        return isValid() && Math.min(_expiryDateMillis, _productExpiryDateMillis) - System.currentTimeMillis() <= WARNING_MILLIS;
    }

    public long getExpiryDateMillis() { return _expiryDateMillis; }

    public long getProductExpiryDateMillis() { return _productExpiryDateMillis; }
}
