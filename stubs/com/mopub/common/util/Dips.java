// Stand-in for the MoPub SDK (com.mopub.common.util.Dips).
package com.mopub.common.util;

import android.content.Context;

public final class Dips {
    /** Density-independent pixels to whole pixels on the context's screen, rounded. */
    public static int asIntPixels(float dips, Context context) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
