/*
 * Merges the edit into one bitmap: the background source at full size, then each StickerEditor in
 * stickerLayout mapped from screen to bitmap pixels. The result goes to
 * EditActivity.applyEditedBitmap, and the fragment then closes.
 */
package app.background.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Toast;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

import c.w.AlbumGrouper;

import photo.editor.eraser.StickerEditor;

//save image and apply
public final class SaveClickListener implements View.OnClickListener {
    public final BackgroundFragment f;

    public SaveClickListener(BackgroundFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        BackgroundFragment fragment = this.f;
        // When AlbumGrouper.canSave returns false, a toast is shown and nothing is built.
        if (!AlbumGrouper.canSave(fragment.getActivity())) {
            Toast.makeText(fragment.getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The output has the editView source's size but originBitmap's pixel config.
        Bitmap result = Bitmap.createBitmap(fragment.editView.getSrcBitmap().getWidth(),
                fragment.editView.getSrcBitmap().getHeight(), fragment.originBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(fragment.editView.getSrcBitmap(), 0, 0, null);
        float[] m = new float[9];
        fragment.editView.getCanvasMatrix().getValues(m);
        // Only translation and scale are read; those are all fitBitmapToScreen puts in the
        // background matrix.
        float trans_x = m[Matrix.MTRANS_X];
        float trans_y = m[Matrix.MTRANS_Y];
        float scale_x = m[Matrix.MSCALE_X];
        float scale_y = m[Matrix.MSCALE_Y];

        for (int i = 0; i < fragment.stickerLayout.getChildCount(); i++) {
            View childAt = fragment.stickerLayout.getChildAt(i);
            if (childAt instanceof  StickerEditor) {
                StickerEditor stickerEditor = (StickerEditor) childAt;
                Matrix stickerMatrix = stickerEditor.getCanvasMatrix();
                // Undoing the background placement turns screen coordinates into bitmap pixels.
                // With scale 1.5 and offset (0, 150), a sticker corner at screen (300, 450) lands
                // at (300, 300)/1.5 = (200, 200).
                stickerMatrix.postTranslate(-trans_x, -trans_y);
                stickerMatrix.postScale(1 / scale_x, 1 / scale_y);
                // setMatrix replaces the canvas matrix, so each sticker is drawn with its own
                // mapping only.
                canvas.setMatrix(stickerMatrix);
                canvas.drawBitmap(stickerEditor.getSavedStickerBitmap(), 0, 0, null);
            }
        }

        ((EditActivity) fragment.getActivity()).applyEditedBitmap(result);
        fragment.finishEditing();
    }
}
