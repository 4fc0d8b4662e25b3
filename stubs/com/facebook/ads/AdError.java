// Stand-in for Facebook Audience Network (com.facebook.ads.AdError).
package com.facebook.ads;

/**
 * Unlike the real AdError, this stub carries no error code.
 */
public class AdError {
    /** The error the stand-ins report: no ad to fill the slot. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
