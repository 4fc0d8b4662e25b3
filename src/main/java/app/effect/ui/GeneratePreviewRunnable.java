/*
 * Renders the preview for one effect cell. It creates the fragment's shared EffectPreviewView from
 * the thumbnail bitmap if there is none yet. It then picks a preview mode by matching the cell's
 * short filter name against filterNames and reads the preview bitmap. Finally it posts
 * ShowPreviewRunnable to the cell's image view after 100 ms. The overlay is reused across cells,
 * so each run sets its mode just before reading the preview, and the overlay keeps the mode of the
 * last run.
 */
package app.effect.ui;

import static com.lorlalin.paste.photo.app.check.ads.EffectFragment.filterNames;
import static com.lorlalin.paste.photo.app.check.ads.EffectFragment.shortFilterNames;

import android.graphics.Bitmap;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

import app.editor.crop.EffectPreviewView;

public final class GeneratePreviewRunnable implements Runnable {
    public final FragmentHolderListener holder;
    public final int position;
    public final TypeEffectAdapter.ViewHolder viewHolder;

    public GeneratePreviewRunnable(FragmentHolderListener holder, int position, TypeEffectAdapter.ViewHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        FragmentHolderListener holder = this.holder;
        int modeIndex = position;
        final TypeEffectAdapter.ViewHolder holder2 = viewHolder;

        EffectFragment fragment = holder.fragment;
        // The overlay is built only while previewOverlay is null, with translate values 10. Later
        // runs reuse it, so it keeps the thumbnail bitmap that was present on that first run.
        if (fragment.previewOverlay == null) {
            fragment.previewOverlay = new EffectPreviewView(fragment.getContext(), fragment.thumbnailBitmap);
            fragment.previewOverlay.setTranslateValues(10);
        }
        // Stays null when no name matches, and that null bitmap is still posted to the cell.
        Bitmap previewBitmap = null;

        // The position must be within shortFilterNames. Names are compared in order, so if two
        // filterNames entries were equal, the first match would win.
        if (shortFilterNames[modeIndex].equals(filterNames[0])) {
            // filterNames[0] through filterNames[6] select the mode with the same number.
            fragment.previewOverlay.setMode(0);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[1])) {
            fragment.previewOverlay.setMode(1);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[2])) {
            fragment.previewOverlay.setMode(2);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[3])) {
            fragment.previewOverlay.setMode(3);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[4])) {
            fragment.previewOverlay.setMode(4);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[5])) {
            fragment.previewOverlay.setMode(5);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[6])) {
            fragment.previewOverlay.setMode(6);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[7])) {
            // Modes 7 and 8 are not used. filterNames[7] selects mode 9, and from here on each
            // name index maps to index plus 2, so filterNames[17] selects mode 19.
            fragment.previewOverlay.setMode(9);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[8])) {
            fragment.previewOverlay.setMode(10);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[9])) {
            fragment.previewOverlay.setMode(11);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[10])) {
            fragment.previewOverlay.setMode(12);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[11])) {
            fragment.previewOverlay.setMode(13);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[12])) {
            fragment.previewOverlay.setMode(14);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[13])) {
            fragment.previewOverlay.setMode(15);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[14])) {
            fragment.previewOverlay.setMode(16);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[15])) {
            fragment.previewOverlay.setMode(17);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[16])) {
            fragment.previewOverlay.setMode(18);
            previewBitmap = fragment.previewOverlay.getPreview();
        } else if (shortFilterNames[modeIndex].equals(filterNames[17])) {
            fragment.previewOverlay.setMode(19);
            previewBitmap = fragment.previewOverlay.getPreview();
        }
        // ShowPreviewRunnable runs on the UI thread after 100 ms; it sets the bitmap and schedules
        // hiding the loading indicator.
        holder2.imvEffect.postDelayed(new ShowPreviewRunnable(holder2, previewBitmap), 100L);
    }

}
