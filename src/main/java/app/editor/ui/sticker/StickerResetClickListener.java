/*
 * Resets a corner warp. It takes the host's getSrc2 polygon as the new destination, copies it into
 * the four dstCorners pairs, then passes srcPoly and that polygon back to the host and redraws.
 */
package app.editor.ui.sticker;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import app.editor.listeners.panel.StickerPresenter;
import photo.editor.eraser.CornerWarpView;

public final class StickerResetClickListener implements View.OnClickListener {
    public final StickerFragment fragment;

    public StickerResetClickListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        StickerPresenter presenter = this.fragment.presenter2;
        CornerWarpView warp = ((StickerFragment) presenter.view).stickerSelectionHelper;
        // When there is no selection helper, the click does nothing.
        if (warp != null) {
            warp.dstPoly = null;
            warp.dstPoly = warp.host.getSrc2();
            // If the host returns null, dstPoly stays null and nothing else changes.
            if (warp.dstPoly != null) {
                // Element 2k goes to dstCorners[k][0] and element 2k+1 to dstCorners[k][1], so the
                // array needs at least 8 entries; for example {0,0,100,0,100,100,0,100} fills four
                // corners.
                warp.dstCorners[0][0] = warp.dstPoly[0];
                warp.dstCorners[0][1] = warp.dstPoly[1];
                warp.dstCorners[1][0] = warp.dstPoly[2];
                warp.dstCorners[1][1] = warp.dstPoly[3];
                warp.dstCorners[2][0] = warp.dstPoly[4];
                warp.dstCorners[2][1] = warp.dstPoly[5];
                warp.dstCorners[3][0] = warp.dstPoly[6];
                warp.dstCorners[3][1] = warp.dstPoly[7];
                // After these two calls, the host's src2 is srcPoly and its dst2 is the polygon
                // just copied.
                warp.host.setSrc2(warp.srcPoly);
                warp.host.setDst2(warp.dstPoly);
                warp.invalidate();
            }
        }
    }
}
