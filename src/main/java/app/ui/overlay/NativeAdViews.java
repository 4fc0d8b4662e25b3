/*
 * Holds public view references for one native ad layout; all of them are null until assigned.
 * INSTANCE is a single shared holder, so every user of it reads and overwrites the same
 * references.
 */
package app.ui.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.common.VisibleForTesting;

/**
 * References to views used in the native ad view template.
 */
public class NativeAdViews {
    @VisibleForTesting
    public static final NativeAdViews INSTANCE = new NativeAdViews();

    public View container;
    public ImageView mainImageView;
    public ImageView iconView;
    public TextView titleView;
    public TextView bodyView;
    public TextView ctaView;
    public ImageView closeView;
    public TextView ratingView;

}
