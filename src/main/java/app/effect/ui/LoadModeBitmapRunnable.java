/*
 * Fills one effect cell with a bitmap from the fragment's focalBlurView. The position picks a view
 * mode, the bitmap is read in that mode, and ShowBitmapRunnable is posted to the cell's image view
 * to display it.
 */
package app.effect.ui;

import android.graphics.Bitmap;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

public final class LoadModeBitmapRunnable implements Runnable {
    public final FragmentHolderListener holder;
    public final int position;
    public final TypeEffectAdapter.ViewHolder viewHolder;

    public LoadModeBitmapRunnable(FragmentHolderListener holder, int position, TypeEffectAdapter.ViewHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        FragmentHolderListener holder = this.holder;
        final int modeIndex = position;
        final TypeEffectAdapter.ViewHolder holder2 = this.viewHolder;

        EffectFragment fragment = holder.fragment;
        Bitmap bitmap = null;
        // The mapping is reversed: position 0 selects mode 3, 1 selects 2, 2 selects 1, and 3
        // selects 0. Any other position leaves bitmap null, and the cell gets a null bitmap. Each
        // case switches the shared focalBlurView, which then stays in that mode.
        switch (modeIndex) {
            case 0:
                fragment.focalBlurView.setModeView(3);
                bitmap = fragment.focalBlurView.getBitmap();
                break;
            case 1:
                fragment.focalBlurView.setModeView(2);
                bitmap = fragment.focalBlurView.getBitmap();
                break;
            case 2:
                fragment.focalBlurView.setModeView(1);
                bitmap = fragment.focalBlurView.getBitmap();
                break;
            case 3:
                fragment.focalBlurView.setModeView(0);
                bitmap = fragment.focalBlurView.getBitmap();
                break;
        }
        final Bitmap finalBitmap = bitmap;

        // post runs ShowBitmapRunnable on the UI thread with no delay, unlike the 100 ms used for
        // previews.
        holder2.imvEffect.post(new ShowBitmapRunnable(holder2, finalBitmap));

    }
}
