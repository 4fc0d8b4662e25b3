/*
 * Callback that receives a finished bitmap together with its x and y position.
 */
package app.editor.callback;

import android.graphics.Bitmap;

public interface BitmapReadyListener
{
    void onBitmapReady(Bitmap bitmap, int posX, int posY);
}
