// Stand-in for the MoPub SDK (com.mopub.common.VisibleForTesting): a marker only.
package com.mopub.common;

public @interface VisibleForTesting {
}
