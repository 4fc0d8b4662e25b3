// Stand-in for org.wysaid.view.ImageGLSurfaceView, the GL view of the CGE renderer (android-gpuimage-plus).
// A plain ImageView that holds the image bitmap and records the filter config and intensity; no filtering.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    /** The image held (the real view's image handler); null once released. */
    public Bitmap a;

    public String filterConfig;
    public float filterIntensity = 1.0f;
    public DisplayMode displayMode = DisplayMode.DISPLAY_ASPECT_FILL;
    public e_2 surfaceCreatedCallback;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        a = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        setScaleType(mode == DisplayMode.DISPLAY_ASPECT_FIT ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }

    public void setSurfaceCreatedCallback(e_2 callback) {
        surfaceCreatedCallback = callback;
    }

    /** The surface is "created" when the view is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (surfaceCreatedCallback != null) {
            surfaceCreatedCallback.a();
        }
    }

    /**
     * Does nothing here, while SurfaceView puts its surface above the window.
     */
    public void setZOrderOnTop(boolean onTop) {
    }

    /** No GL thread: the task runs at once. */
    public void queueEvent(Runnable runnable) {
        runnable.run();
    }

    /**
     * Empty here, while GLSurfaceView.onPause pauses its rendering thread.
     */
    public void onPause() {
    }

    /** A released view gets its image again through the surface callback, as a recreated surface would. */
    public void onResume() {
        if (a == null && surfaceCreatedCallback != null && isAttachedToWindow()) {
            surfaceCreatedCallback.a();
        }
    }

    public enum DisplayMode {
        DISPLAY_ASPECT_FILL,
        DISPLAY_ASPECT_FIT
    }

    /** OnSurfaceCreatedCallback. */
    public interface e_2 {
        void a();
    }

    /** QueryResultBitmapCallback. */
    public interface f_2 {
        void a(Bitmap bitmap);
    }
}
