package app.editor.listeners;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Callback used by {@link CGENativeLibrary} when it needs to load an image
 * from the application's "effect" assets.
 */
public class AssetImageLoader implements CGENativeLibrary.LoadImageCallback {

    public final EditActivity editActivity;

    public AssetImageLoader(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public Bitmap loadImage(String tex, Object arg) {
        AssetManager mgr = editActivity.getAssets();
        InputStream open;
        try {
            // Texture names are looked up under "effect/" in the assets. A missing asset returns
            // null to the library.
            open = mgr.open("effect/" + tex);
        } catch (IOException e) {
            // asset not found
            return null;
        }
        // decodeStream returns null if the data cannot be decoded as an image.
        return BitmapFactory.decodeStream(open);
    }

    /**
     * Recycling frees the pixels, so bmp must not be drawn or read by anyone after this call.
     */
    @Override
    public void loadImageOK(Bitmap bmp, Object arg) {
        // the bitmap is no longer needed once the library has loaded it
        bmp.recycle();
    }
}
