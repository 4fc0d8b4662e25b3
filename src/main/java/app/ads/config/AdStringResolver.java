package app.ads.config;

import app.ads.ids.AdIdResolver;

/**
 * AdConfig's name for AdIdResolver (same key bytes, same resolving).
 */
public class AdStringResolver extends AdIdResolver {
    /**
     * Kept apart from AdIdResolver.instance, so the two getInstance methods hand out different
     * objects.
     */
    public static AdStringResolver stringInstance;

    public static AdStringResolver getInstance() {
        if (stringInstance == null) stringInstance = new AdStringResolver();
        return stringInstance;
    }
}
