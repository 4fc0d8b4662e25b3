// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize): the sizes the app asks for.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);
    /**
     * Fixed at 50 dp here; the real smart banner's height depends on the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);
    /** Scrambled: the banner size whose height the screens reserve. */
    public static final AdSize a = BANNER;

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** Scrambled: the height in pixels on the given context's screen. */
    public int a(Context context) {
        return (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
