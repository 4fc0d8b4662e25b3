/*
 * Drives panel changes of a sticker editing screen through its BackgroundCallback view, which
 * every method casts to StickerFragment, so the view must be one. finishEraser commits the
 * helper's bitmap, alpha and offset to the current sticker before removing the helper, while
 * cancelSkew removes it keeping only its alpha; both then restore the done, cancel and shop
 * buttons and the option menu. showStickerMenu and resetSelection return to the option menu with
 * the done button.
 */
package app.editor.listeners.panel;

import android.graphics.Matrix;
import android.view.View;

import app.background.editor.BackgroundCallback;
import app.editor.gallery.BasePresenter;
import app.editor.gallery.MvpPresenter;
import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * Sticker presenter
 */

public class StickerPresenter extends BasePresenter<BackgroundCallback> implements MvpPresenter<BackgroundCallback>
{

    /**
     * Held here instead of being passed to BasePresenter; every method reads this field.
     */
    public BackgroundCallback view;

    public StickerPresenter(BackgroundCallback view)
    {
        this.view = view;
    }

    public void showStickerMenu()
    {
        ((StickerFragment) view).showOptionMenu();
        ((StickerFragment) view).showDoneButton();
        ((StickerFragment) view).btnShopSticker.setVisibility(View.VISIBLE);
    }

    /**
     * Requires stickerSelectionHelper and currentSticker to be set: unlike cancelSkew, the helper
     * is dereferenced without a null check.
     */
    public void finishEraser()
    {
        StickerFragment stickerFragment = ((StickerFragment) view);


        // Kept in tempBitmap before the helper reference is cleared further down.
        stickerFragment.tempBitmap = stickerFragment.stickerSelectionHelper.getSourceBitmap();
        stickerFragment.currentSticker.setStickerSource(((StickerFragment) view).tempBitmap);
        stickerFragment.currentSticker.setBitmapAlpha(stickerFragment.stickerSelectionHelper.getBitmapAlpha());

        Matrix reset = stickerFragment.currentSticker.getCanvasMatrix();
        // Shifts the sticker's matrix by the helper's offset in the sticker's local coordinates,
        // before its existing transform; an offset of (10, 5) moves local content 10 right and 5
        // down ahead of any rotation or scale.
        reset.preTranslate(stickerFragment.stickerSelectionHelper.offsetX, stickerFragment.stickerSelectionHelper.offsetY);
        stickerFragment.currentSticker.refresh();
        // The helper leaves its container and the container is hidden before the reference is
        // cleared, so no view keeps it.
        stickerFragment.flEraserSticker.removeView(stickerFragment.stickerSelectionHelper);
        stickerFragment.flEraserSticker.setVisibility(View.GONE);
        stickerFragment.stickerSelectionHelper = null;
        stickerFragment.buttonDone.setVisibility(View.VISIBLE);
        stickerFragment.buttonCancel.setVisibility(View.VISIBLE);
        stickerFragment.btnShopSticker.setVisibility(View.VISIBLE);

        ((StickerFragment) view).showOptionMenu();
    }
    /**
     * Leaves the skew panel without applying it: the warp view goes away and the sticker shows
     * again with the alpha it had.
     */
    public void cancelSkew()
    {
        StickerFragment stickerFragment = ((StickerFragment) view);
        // The guard lets cancelSkew run when no helper is open; the buttons and menu are restored
        // either way.
        if (stickerFragment.stickerSelectionHelper != null) {
            stickerFragment.currentSticker.setBitmapAlpha(stickerFragment.stickerSelectionHelper.getBitmapAlpha());
            stickerFragment.currentSticker.refresh();
            stickerFragment.flEraserSticker.removeView(stickerFragment.stickerSelectionHelper);
            stickerFragment.flEraserSticker.setVisibility(View.GONE);
            stickerFragment.stickerSelectionHelper = null;
        }
        stickerFragment.buttonDone.setVisibility(View.VISIBLE);
        stickerFragment.buttonCancel.setVisibility(View.VISIBLE);
        stickerFragment.btnShopSticker.setVisibility(View.VISIBLE);
        stickerFragment.showOptionMenu();
    }

    /**
     * Leaves the rotate panel; the turns and flips already made stay.
     */
    public void cancelRotate()
    {
        resetSelection();
    }

    /**
     * Closes the rotate panel back to the option menu with the done button.
     */
    public void resetSelection()
    {
        ((StickerFragment) view).showOptionMenu();
        ((StickerFragment) view).showDoneButton();
    }
}
