// Stand-in for the MoPub SDK (com.mopub.common.Preconditions).
package com.mopub.common;

public final class Preconditions {
    /** Throws NullPointerException when the reference is null. */
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
