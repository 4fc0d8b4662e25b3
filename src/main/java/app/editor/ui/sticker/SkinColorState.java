/*
 * Runs the skin or hair colour tool over a ScaleImage preview. The constructor shows the loading
 * dialog, fills an 8x8 bitmap with the palette's starting colour for the brush, and posts
 * SkinColorInitTask; until the overlay canvas exists, touches and colour picks draw nothing.
 * Touches reach onSlimTouch, which draws paths into the overlay with the current paint, and
 * picking a colour recolours both the brush and the existing strokes. Done composes the overlay
 * over a copy of the source at the bar's alpha, and close unhooks listeners, restores the shared
 * seek bar and frees both bitmaps.
 */
package app.editor.ui.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.editor.velnevia.ScaleImage;
import com.bramerel.editor.velnevia.StartPointSeekBar;
import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.ui.SkinColorMode;
import app.editor.ui.skin.SkinColorAdapter;
import e.m.a.slim.draw.BitmapHolder;

/**
 * Skin or hair colour tool: strokes paint the chosen colour into an overlay over the photo, the
 * eraser clears them, and the seek bar sets the overlay's opacity. SkinColorInitTask wires the views.
 */
public class SkinColorState implements ScaleImage.OnTouchInterface, View.OnClickListener {
    public final VelneViaActivity activity;
    public final Bitmap sourceBitmap;
    public final ScaleImage previewView;

    public ConstraintLayout bottomUtils;
    public View cancelButton, doneButton, colorButton, closeButton;
    public View skinDrawer, seekbarWithTwoIcon, seekbarContainer, rltSkinColor;
    public ImageView drawButton, eraseButton;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SkinColorAdapter hairAdapter, skinAdapter;
    public SkinColorAdapter.OnColorSelectListener selectListener, colorListener;
    public StartPointSeekBar seekBar;
    public int alpha;
    public boolean isSkinColorVisible;

    /**
     * paint is the one in use; the draw and erase buttons point it at strokePaint or clearPaint.
     */
    public Paint strokePaint, clearPaint, dstInPaint, filterPaint, paint;
    public Bitmap overlayBitmap;
    public Canvas canvas;
    /**
     * Stroke width is derived from it: each stroke starts with width maxSize / 25, so 1000 gives
     * 40.
     */
    public int maxSize;
    public final Drawable[] drawables = new Drawable[2];
    // its bitmap is the colour the brush paints with (the stroke paint's shader)
    public final BitmapHolder maskHolder = new BitmapHolder();

    public final Path path = new Path();
    public float lastX, lastY;

    public SkinColorState(VelneViaActivity activity, Bitmap sourceBitmap, ScaleImage previewView) {
        this.activity = activity;
        this.sourceBitmap = sourceBitmap;
        this.previewView = previewView;
        activity.loadingDialog.show();
        activity.loading = true;
        int[] colors = (activity.isHairMode ? SkinColorMode.HAIR : SkinColorMode.SKIN).colors;
        maskHolder.bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // the skin palette starts on item 1, the hair palette on item 0
        maskHolder.bitmap.eraseColor(colors[activity.isHairMode ? 0 : 1]);
        selectListener = this::onColorSelected;
        colorListener = this::onColorSelected;
        // Setup is posted to this thread's looper instead of running here, so it happens after the
        // constructor returns; until it sets canvas, onSlimTouch and onColorSelected skip drawing.
        new Handler().post(new SkinColorInitTask(this));
    }

    /**
     * New strokes use the colour, and the strokes already drawn take it too.
     */
    public void onColorSelected(int color) {
        // The colour bitmap is refilled first so new strokes use the new colour. SRC_IN then
        // recolours only the pixels already painted and keeps their alpha, so unpainted areas stay
        // clear.
        maskHolder.bitmap.eraseColor(color);
        if (canvas != null) {
            canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
            drawables[1].invalidateSelf();
            previewView.invalidate();
        }
    }

    @Override
    public void onSlimTouch(int action, float x, float y, float pressure) {
        if (canvas == null) {
            return;
        }
        // Action 0 begins a stroke, 1 continues it, and any other value ends it.
        switch (action) {
            case 0:
                paint.setStrokeWidth(maxSize / 25f);
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case 1:
                // Curves to the midpoint between the previous and current points, with the
                // previous point as the control point, which smooths the stroke. For example, last
                // (10,10) and now (20,30) add a curve ending at (15,20); the whole path is redrawn
                // each time.
                path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                lastX = x;
                lastY = y;
                canvas.drawPath(path, paint);
                break;
            default:
                // An x of -1 marks an end without a final point; otherwise the last segment is
                // drawn before the path is reset.
                if (x != -1f) {
                    path.lineTo(x, y);
                    canvas.drawPath(path, paint);
                }
                path.reset();
                break;
        }
        drawables[1].invalidateSelf();
        previewView.invalidate();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (view == cancelButton || view == activity.cancelButton) {
            close();
        } else if (view == doneButton || view == activity.doneButton) {
            // The source is copied as a mutable ARGB_8888 bitmap so it can be drawn on without
            // touching the original; the overlay goes on at the bar's alpha with bitmap filtering.
            Bitmap result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Paint overlayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            overlayPaint.setAlpha(alpha);
            new Canvas(result).drawBitmap(overlayBitmap, 0f, 0f, overlayPaint);
            activity.onToolApplied(result);
            // The composed copy is recycled as soon as onToolApplied returns, so the activity must
            // be finished with it, or have copied it, within that call.
            result.recycle();
        } else if (id == R.id.fml_editor_skin_color_close) {
            rltSkinColor.setVisibility(View.INVISIBLE);
            isSkinColorVisible = false;
        }
    }

    /**
     * Hides the tool's views and hands the screen back to the activity.
     */
    public void close() {
        // Listeners are detached first so no touch or seek event reaches this state after its
        // bitmaps are recycled below.
        previewView.setOnTouchInterface(null);
        seekBar.setOnSeekBarChangeListener(null);
        cancelButton.setOnClickListener(null);
        doneButton.setOnClickListener(null);
        skinDrawer.setVisibility(View.GONE);
        rltSkinColor.setVisibility(View.INVISIBLE);
        isSkinColorVisible = false;
        activity.hairTab.setVisibility(View.GONE);
        seekbarContainer.setVisibility(View.GONE);
        // the shared bar goes back to the range the other tools use
        StartPointSeekBar shared = activity.findViewById(R.id.SWTI_seekbar);
        shared.minValue = -50.0D;
        shared.maxValue = 50.0D;
        shared.setProgress(0.0D);
        activity.findViewById(R.id.SWTI_1).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.SWTI_2).setVisibility(View.VISIBLE);
        activity.onToolClosed();
        overlayBitmap.recycle();
        maskHolder.bitmap.recycle();
    }
}
