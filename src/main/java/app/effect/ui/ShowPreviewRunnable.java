/*
 * Shows a preview bitmap, possibly null, in a cell's image view. It then hides the loading
 * indicator 100 ms later through HideTileLoadingRunnable; GeneratePreviewRunnable posts it.
 */
package app.effect.ui;

import android.graphics.Bitmap;

import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

public final class ShowPreviewRunnable implements Runnable {
    public final Bitmap bitmap;
    public final TypeEffectAdapter.ViewHolder viewHolder;

    public ShowPreviewRunnable(TypeEffectAdapter.ViewHolder viewHolder, Bitmap bitmap) {
        this.viewHolder = viewHolder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        viewHolder.imvEffect.setImageBitmap(bitmap);
        viewHolder.imvLoading.postDelayed(new HideTileLoadingRunnable(viewHolder), 100L);
    }
}
