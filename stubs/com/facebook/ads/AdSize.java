// Stand-in for Facebook Audience Network (com.facebook.ads.AdSize).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    RECTANGLE_HEIGHT_250
}
