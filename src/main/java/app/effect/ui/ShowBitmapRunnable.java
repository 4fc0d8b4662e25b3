/*
 * Sets a cell's image view to the given bitmap, which can be null when no mode matched. It then
 * hides the loading indicator 100 ms later through HideCellLoadingRunnable.
 */
package app.effect.ui;

import android.graphics.Bitmap;

import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

public final class ShowBitmapRunnable implements Runnable {
    public final Bitmap bitmap;
    public final TypeEffectAdapter.ViewHolder viewHolder;

    public ShowBitmapRunnable(TypeEffectAdapter.ViewHolder viewHolder, Bitmap bitmap) {
        this.viewHolder = viewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        viewHolder.imvEffect.setImageBitmap(bitmap);
        viewHolder.imvLoading.postDelayed(new HideCellLoadingRunnable(viewHolder), 100L);
    }
}
