/*
 * One-shot layout callback that fits the fragment's bitmap into the paint view once the content
 * and tab layouts have real heights. A bitmap taller than the screen space those two views leave
 * is scaled and centred horizontally. Any other bitmap gets a fit matrix for the screen width and
 * for the height left after a fixed margin and the ad height.
 */
package app.blur.eraser;

import android.util.TypedValue;

import app.ads2.MatrixUtil;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;

public class GlobalLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public final app.blur.eraser.BlurEraserFragment owner;

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the sizing runs on the first layout pass only; later
        // passes would otherwise redo it.
        this.owner.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        android.view.Display display = this.owner.getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display = this.owner.getActivity().getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        app.blur.eraser.BlurEraserFragment owner2 = this.owner;
        int contentHeight = owner2.contentLayout.getHeight();
        int i = this.owner.tabLayout.getHeight() + contentHeight;
        int bitmapHeight = this.owner.bitmap.getHeight();
        // Example: a screen 1920 high with tabs plus content of 420 leaves 1500, so a bitmap 2000
        // high gets scale 0.75. If it is 1000 wide on a 1080 screen, the offset is (1080 - 750) /
        // 2 = 165.
        if (bitmapHeight > height - i) {
            // Bitmap is taller than the free space: scale it down and center it horizontally
            float scale = (float) (height - i) / bitmapHeight;
            this.owner.paintView.setScale(scale);
            android.graphics.Bitmap bitmap = this.owner.bitmap;
            int bitmapWidth = bitmap.getWidth();
            app.editor.eraser.PaintView paintView = this.owner.paintView;
            float offset = width - (float) bitmapWidth * scale;
            paintView.setTranslate(offset / 2.0F);
            return;
        }
        android.graphics.Bitmap source = this.owner.bitmap;
        android.util.DisplayMetrics metrics = this.owner.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 186 dp is converted to pixels for this display
        // before it is subtracted together with the ad height.
        float margin = TypedValue.applyDimension(1, 186.0F, this.owner.getResources().getDisplayMetrics());
        metrics = this.owner.getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;
        int adHeight = EditActivity.adHeight;
        height = (int) (heightPixels - margin) - adHeight;
        app.blur.eraser.BlurEraserFragment owner = this.owner;
        owner.paintView.setCavasMatrix(MatrixUtil.createFitMatrix(source, widthPixels, height));
    }

    public GlobalLayoutListener(app.blur.eraser.BlurEraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }
}
