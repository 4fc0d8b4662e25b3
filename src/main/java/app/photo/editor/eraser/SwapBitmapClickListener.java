/*
 * Exchanges the tilt-shift view's original and blurred bitmaps on each click and redraws the view.
 */
package app.photo.editor.eraser;

import android.graphics.Bitmap;
import android.view.View;

import com.bramerel.effects.tiltshift.ui.view.TiltShiftView;

import com.lorlalin.paste.photo.app.check.pack.fragment.gallery.TiltShiftFragment;

public final class SwapBitmapClickListener implements View.OnClickListener {
    public final TiltShiftFragment fragment;

    @Override
    public final void onClick(View view) {
        TiltShiftFragment tiltShiftFragment = this.fragment;
        TiltShiftView cutoutView = tiltShiftFragment.tiltShiftView;
        // Swap copies of the two bitmaps and toggle the swapped flag
        Bitmap bitmap = Bitmap.createBitmap(cutoutView.blurredBitmap);
        Bitmap bitmap1 = Bitmap.createBitmap(cutoutView.originalBitmap);
        // Both bitmaps are built before either field is assigned, so neither read sees a field
        // that has already been swapped.
        cutoutView.originalBitmap = bitmap;
        cutoutView.blurredBitmap = bitmap1;
        // XOR with true flips the flag, so two clicks restore both the bitmaps and the flag.
        cutoutView.swapped ^= true;
        cutoutView.invalidate();
    }

    public SwapBitmapClickListener(TiltShiftFragment tiltShiftFragment) {
        this.fragment = tiltShiftFragment;
    }
}
