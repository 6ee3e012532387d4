/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

@SuppressWarnings("serial")
public class MetadataPromotionException extends Exception {
    public MetadataPromotionException(String message) {
        super(message);
    }

    public MetadataPromotionException(Throwable cause) {
        super(cause);
    }
}
