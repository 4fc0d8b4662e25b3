// Stand-in for org.wysaid.nativePort.CGENativeLibrary, the native side of the CGE renderer (android-gpuimage-plus).
// Takes the texture loader the app registers; nothing native is loaded, so nothing asks it for a texture.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /**
     * Drops the callback; CGE's library keeps it for native image loads.
     */
    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }
}
