/*
 * Finishes setting up the skin or hair color tool and fills the shared SkinColorState. It hides
 * the loading dialog, looks up the views, and uses isHairMode to choose the adapter, seek bar,
 * starting alpha and tool buttons. It then builds the draw, erase and mask paints and an empty
 * overlay the size of the source. The overlay sits over the source in a LayerDrawable shown in the
 * preview. Each listener it installs gets the same state object, so later touches and clicks work
 * on the fields set here. sourceBitmap and maskHolder.bitmap must already be set before run, and
 * onToolReady is called only after everything is wired.
 */
package app.editor.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.callout.ui.GridSpacingDecoration;
import app.editor.ui.SkinColorMode;
import app.editor.ui.skin.SkinColorAdapter;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class SkinColorInitTask implements Runnable {
    public final SkinColorState state;

    public SkinColorInitTask(final SkinColorState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        this.state.activity.loadingDialog.hide();
        this.state.activity.loading = false;
        ConstraintLayout linearLayout = this.state.activity.findViewById(R.id.page);
        this.state.bottomUtils = this.state.activity.findViewById(R.id.mBottomUtils);
        this.state.cancelButton = this.state.activity.findViewById(R.id.mCancelButton);
        this.state.doneButton = this.state.activity.findViewById(R.id.mDoneButton);
        this.state.skinDrawer = this.state.activity.findViewById(R.id.ll_editor_skin_drawer);
        this.state.skinDrawer.setVisibility(View.VISIBLE);
        this.state.seekbarWithTwoIcon = this.state.activity.findViewById(R.id.seekbarWithTwoIcon);
        this.state.activity.findViewById(R.id.SWTI_1).setVisibility(View.GONE);
        this.state.activity.findViewById(R.id.SWTI_2).setVisibility(View.GONE);
        this.state.rltSkinColor = this.state.activity.findViewById(R.id.rlt_skin_color);
        // Hair mode uses the hair adapter with selectListener and starts the slider at 75. Skin
        // mode uses the skin adapter with colorListener and starts it at 100.
        if (this.state.activity.isHairMode) {
            this.state.recyclerView = this.state.activity.findViewById(R.id.rcl_skin_color);
            this.state.hairAdapter = new SkinColorAdapter(this.state.activity, this.state.recyclerView, SkinColorMode.HAIR);
            this.state.hairAdapter.listener = this.state.selectListener;
            this.state.recyclerView.setClipToPadding(false);
            this.state.recyclerView.setClipChildren(false);
            this.state.recyclerView.setAdapter(this.state.hairAdapter);
            this.state.activity.hairTab.setVisibility(View.VISIBLE);
            this.state.seekBar = this.state.activity.findViewById(R.id.sps_slim_hair_color_transparent);
            // 191 is 75% of 255 rounded down (255 × 0.75 = 191.25), which matches the starting
            // progress of 75.
            this.state.alpha = 191;
            this.state.seekBar.minValue = 0.0;
            this.state.seekBar.maxValue = 100.0;
            this.state.seekBar.setProgress(75.0);
            this.state.drawButton = this.state.activity.findViewById(R.id.btn_editor_hair_draw);
            this.state.eraseButton = this.state.activity.findViewById(R.id.btn_editor_hair_erase);
            // The color and close buttons use the same ids in both modes; only the draw and erase
            // buttons differ.
            this.state.colorButton = this.state.activity.findViewById(R.id.btn_editor_skin_color);
            this.state.closeButton = this.state.activity.findViewById(R.id.btn_skin_color_close);
        }else {
            this.state.recyclerView = this.state.activity.findViewById(R.id.rcl_skin_color);
            this.state.skinAdapter = new SkinColorAdapter(this.state.activity, this.state.recyclerView, SkinColorMode.SKIN);
            this.state.skinAdapter.listener = this.state.colorListener;
            this.state.recyclerView.setClipToPadding(false);
            this.state.recyclerView.setPadding(10, 10, 10, 10);
            this.state.recyclerView.setClipChildren(false);
            this.state.recyclerView.setAdapter(this.state.skinAdapter);
            // Only the skin adapter gets an explicit starting selection, position 1.
            this.state.skinAdapter.selectedPosition = 1;
            this.state.activity.hairTab.setVisibility(View.GONE);
            this.state.seekBar = this.state.activity.findViewById(R.id.SWTI_seekbar);
            // 255 is fully opaque, which matches the starting progress of 100.
            this.state.alpha = 255;
            this.state.seekBar.minValue = 0.0;
            this.state.seekBar.maxValue = 100.0;
            this.state.seekBar.setProgress(100.0);
            this.state.drawButton = this.state.activity.findViewById(R.id.btn_editor_skin_draw);
            this.state.eraseButton = this.state.activity.findViewById(R.id.btn_editor_skin_erase);
            this.state.colorButton = this.state.activity.findViewById(R.id.btn_editor_skin_color);
            this.state.closeButton = this.state.activity.findViewById(R.id.btn_skin_color_close);
        }
        // Setting topToBottom to -1, ConstraintLayout's unset value, removes the panel's top
        // constraint. The panel then takes the fixed skin_color_min_height.
        if (this.state.activity.isSmallScreen) {
            ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) this.state.rltSkinColor.getLayoutParams());
            layoutParams.topToBottom = -1;
            layoutParams.height = (int) this.state.activity.getResources().getDimension(R.dimen.skin_color_min_height);
            this.state.rltSkinColor.setLayoutParams(layoutParams);
        }
        // Draw starts as the active tool with its selected icon at full opacity, while erase is
        // dimmed to 127, about half.
        this.state.drawButton.setImageResource(R.drawable.ic_mask_draw_selected);
        this.state.drawButton.setAlpha(255);
        this.state.eraseButton.setImageResource(R.drawable.ic_mask_erase);
        this.state.eraseButton.setAlpha(127);
        this.state.drawButton.setOnClickListener(new HairDrawClickListener(this.state));
        this.state.eraseButton.setOnClickListener(new HairEraseClickListener(this.state));
        this.state.colorButton.setOnClickListener(new SkinColorClickListener(this.state));
        this.state.closeButton.setOnClickListener(new SkinColorCloseListener(this.state));
        float itemWidth = this.state.activity.getResources().getDimension(R.dimen.item_color_size);
        float offset = this.state.activity.getResources().getDimension(R.dimen.item_offset);
        Context applicationContext = this.state.activity.getApplicationContext();
        // span count: how many color items fit into the screen width
        this.state.layoutManager = new GridLayoutManager(this.state.activity, (int) ((applicationContext.getResources().getDisplayMetrics().widthPixels - applicationContext.getResources().getDimension(R.dimen.item_color_size) - applicationContext.getResources().getDimension(R.dimen.item_color_margin)) / (itemWidth + offset)));
        this.state.recyclerView.setLayoutManager(this.state.layoutManager);
        // The decoration takes the manager's own span count, so its spacing lines up with the
        // columns.
        this.state.recyclerView.addItemDecoration(new GridSpacingDecoration(this.state.layoutManager.getSpanCount(), (int) this.state.activity.getResources().getDimension(R.dimen.item_offset), false));
        this.state.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader uses the overlay canvas's coordinates, so a stroke lays down the mask
        // bitmap's pixels at the same positions. REPEAT tiles the mask past its edges.
        this.state.strokePaint.setShader(new BitmapShader(this.state.maskHolder.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        this.state.strokePaint.setStyle(Paint.Style.STROKE);
        this.state.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.state.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.state.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR turns the pixels under an erase stroke fully transparent.
        this.state.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.state.clearPaint.setStyle(Paint.Style.STROKE);
        this.state.clearPaint.setStrokeJoin(Paint.Join.ROUND);
        this.state.clearPaint.setStrokeCap(Paint.Cap.ROUND);
        this.state.dstInPaint = new Paint();
        // With DST_IN, what is drawn with this paint keeps the existing pixels, scaled by the
        // drawn alpha, which the color filter below takes from the red channel.
        this.state.dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // white output whose alpha is taken from the red channel
        this.state.dstInPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0, 0, 0, 0, 255, 0, 0, 0, 0, 255, 0, 0, 0, 0, 255, 1, 0, 0, 0, 0})));
        this.state.filterPaint = new Paint();
        // opaque grayscale output built from the alpha channel
        this.state.filterPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 255})));
        // The active paint starts as strokePaint, matching the draw button shown as selected
        // above.
        this.state.paint = this.state.strokePaint;
        // The overlay starts fully transparent and has the source's exact size, so canvas
        // coordinates match source pixels one for one.
        this.state.overlayBitmap = Bitmap.createBitmap(this.state.sourceBitmap.getWidth(), this.state.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // maxSize is the longer side; a 1200×800 source gives 1200.
        this.state.maxSize = Math.max(this.state.sourceBitmap.getWidth(), this.state.sourceBitmap.getHeight());
        this.state.canvas = new Canvas(this.state.overlayBitmap);
        // LayerDrawable draws index 0 first, so the source stays underneath and the overlay layer
        // is painted on top of it.
        this.state.drawables[0] = new BitmapDrawable(this.state.activity.getResources(), this.state.sourceBitmap);
        this.state.drawables[1] = new BitmapDrawable(this.state.activity.getResources(), this.state.overlayBitmap);
        LayerDrawable layerDrawable = new LayerDrawable(this.state.drawables);
        this.state.previewView.setImageDrawable(layerDrawable);
        // The state object is the preview's touch handler and also the click listener for every
        // cancel, done and close control wired below.
        this.state.previewView.setOnTouchInterface(this.state);
        // The activity's own cancel and done buttons and the ones looked up by id both send clicks
        // to the state.
        this.state.activity.cancelButton.setOnClickListener(this.state);
        this.state.activity.doneButton.setOnClickListener(this.state);
        this.state.activity.findViewById(R.id.fml_editor_skin_color_close).setOnClickListener(this.state);
        this.state.cancelButton.setOnClickListener(this.state);
        this.state.doneButton.setOnClickListener(this.state);
        this.state.seekbarContainer = this.state.activity.findViewById(R.id.seekbarWithTwoIcon);
        this.state.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this.state));
        // Raw touches on touchView go to a TouchListener that shares the same state.
        this.state.activity.touchView.setOnTouchListener(new TouchListener(this.state));
        // The overlay layer's opacity is applied only after the drawable exists, so the preview's
        // first frame matches the slider's starting value.
        this.state.drawables[1].setAlpha(this.state.alpha);
        this.state.seekbarContainer.setVisibility(View.VISIBLE);
        this.state.activity.loading = false;
        this.state.activity.loadingDialog.hide();
        TextView t = this.state.activity.findViewById(R.id.nameOfTool);
        t.setText(this.state.activity.getResources().getString(R.string.skin_color));

        // onToolReady runs last, after every view, paint and listener is in place.
        this.state.activity.onToolReady();
    }
}
