/*
 * Decodes one image from the app's assets on a worker thread and stores it as the fragment's
 * background (originBitmap). It then posts an OriginalBitmapApplier to the preview view, so the
 * fitting and sticker work run on the UI thread.
 */
package app.background.editor;

import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;

//open images from assets
public final class AssetBitmapLoader implements Runnable {
    public final BackgroundFragment f;
    public final String assetPath;

    public AssetBitmapLoader(BackgroundFragment f, String assetPath) {
        this.f = f;
        this.assetPath = assetPath;
    }

    @Override
    public final void run() {
        BackgroundFragment fragment = this.f;
        String assetPath = this.assetPath;
        try {
            // A failed open goes to the catch blocks, which leave originBitmap as it was and post
            // nothing.
            fragment.originBitmap = BitmapFactory.decodeStream(fragment.getContext().getAssets().open(assetPath));
            fragment.previewImage.post(new OriginalBitmapApplier(fragment));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
