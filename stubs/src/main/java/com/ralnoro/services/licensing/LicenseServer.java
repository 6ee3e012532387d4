// Stand-in for the outside platform's licence server client. It holds no licence for any product,
// so every request is answered with a refusal: no key is made and no setting lets a request pass.
package com.ralnoro.services.licensing;

/**
 * Answers licence requests for a product. This stand-in always refuses.
 */
public class LicenseServer {
    /** The server's answer for one product. */
    public static final class Answer {
        private final boolean _granted;
        private final boolean _productKnown;
        private final long _expiryMillis;
        private final long _productExpiryMillis;

        public Answer(boolean granted, boolean productKnown, long expiryMillis, long productExpiryMillis) {
            _granted = granted;
            _productKnown = productKnown;
            _expiryMillis = expiryMillis;
            _productExpiryMillis = productExpiryMillis;
        }

        public boolean isGranted() { return _granted; }
        public boolean isProductKnown() { return _productKnown; }
        public long getExpiryMillis() { return _expiryMillis; }
        public long getProductExpiryMillis() { return _productExpiryMillis; }
    }

    /**
     * Asks for a licence for the named product; the answer is always a refusal (product not found).
     */
    public Answer check(String productName) {
        return new Answer(false, false, 0L, 0L);
    }
}
