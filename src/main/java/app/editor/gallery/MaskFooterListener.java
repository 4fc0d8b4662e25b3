/*
 * Reacts to filter picks for a mask fragment: item 0 hides the opacity and hue views and resets
 * the working bitmap to a fresh copy of the source, while any other item shows those views and
 * redraws the preview.
 */
package app.editor.gallery;

import android.graphics.Bitmap;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class MaskFooterListener implements FilterThumbAdapter.OnItemSelectedListener {

    public final MaskFragment fragment;

    public MaskFooterListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int i) {
        this.fragment.opacityView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        this.fragment.hueView.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        // the footer is only shown when it was hidden before; otherwise it gets hidden
        if (this.fragment.supportFooter.getVisibility() == View.GONE)
            this.fragment.supportFooter.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        else
            this.fragment.supportFooter.setVisibility(View.GONE);

        if (i == 0) {
            // The copy is a new mutable bitmap, so later edits leave sourceBitmap untouched.
            fragment.workBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            fragment.redrawPreview();
        }
    }
}
