// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest). Carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code the stand-ins report: no ad to fill the slot. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }

        /** The scrambled name of build(). */
        public AdRequest a() {
            return build();
        }
    }
}
