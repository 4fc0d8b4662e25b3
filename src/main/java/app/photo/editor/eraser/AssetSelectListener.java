/*
 * Handles a pick in the overlay picker. It highlights the chosen item, decodes the asset found at
 * the item's label path as the new background, and refits that background to the screen width and
 * to the screen height minus 106 dp.
 */
package app.photo.editor.eraser;

import android.graphics.BitmapFactory;
import android.util.TypedValue;

import app.ads2.MatrixUtil;
import app.frame.listeners.ItemSelectListener;
import app.crop.ui.FrameItem;

import java.io.IOException;

public class AssetSelectListener implements ItemSelectListener {
    public final EraserFragment fragment;

    public AssetSelectListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }

    @Override
    public void onItemSelected(FrameItem frameItem, int i) {
        EraserFragment eraserFragment = this.fragment;
        // The selection moves before decoding, so if the asset cannot be opened the new item is
        // highlighted while the old background stays on screen.
        eraserFragment.backgroundAdapter.setSelectedPosition(i);
        try {
            EraserFragment eraserFragment2 = this.fragment;
            eraserFragment2.photoBitmap = BitmapFactory.decodeStream(eraserFragment2.getActivity().getAssets().open(frameItem.label));
            EraserFragment eraserFragment3 = this.fragment;
            eraserFragment3.canvasView.setSrcBitmap(eraserFragment3.photoBitmap);
            EraserFragment eraserFragment4 = this.fragment;
            // The new bitmap can have a different size, so the fit matrix is rebuilt for it; unit
            // 1 is dip, so 106 dp becomes 212 px at density 2.
            eraserFragment4.canvasView.setCanvasMatrix(MatrixUtil.createFitMatrix(eraserFragment4.photoBitmap, eraserFragment.screenWidth, (int) (((float) eraserFragment.screenHeight) - TypedValue.applyDimension(1, 106.0f, eraserFragment.getResources().getDisplayMetrics()))));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
