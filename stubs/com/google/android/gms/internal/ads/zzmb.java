// Stand-in for Google Mobile Ads internals (com.google.android.gms.internal.ads.zzmb): hands out a
// rewarded video ad that never loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class zzmb {
    private static final zzmb INSTANCE = new zzmb();

    /** Scrambled: the shared instance. */
    public static zzmb b() {
        return INSTANCE;
    }

    /** Scrambled: the rewarded video ad for the context. */
    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd() {
        };
    }
}
