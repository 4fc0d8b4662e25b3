/*
 * A full-screen brush editor for one photo. onCreate loads the bitmap named by the "path" extra
 * from app storage and sizes an EraserView to the space left above the tool panel and the optional
 * banner. It then wires the size and hardness seek bars, the buttons and a four-item mode menu to
 * that view. The public fields are shared state: separate listener classes, each given this
 * activity, read and change them. The menu switches the eraser's mode, and its last item also
 * rolls the canvas back to its first state.
 */
package com.lorlalin.paste.photo.app.check.pack.base.pesenter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import c.w.AlbumGrouper;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.google.android.gms.ads.AdSize;
import com.bramerel.editor.view.CircleSizePaint;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads.loader.AdManager;
import app.ads2.MatrixUtil;
import app.cutout.eraser.EraserView;
import app.callout.ui.ToolMenuItem;
import app.menu.adapter.MenuAdapter;
import app.editor.gallery.BrushSizeListener;
import app.editor.gallery.CloneCloseClickListener;
import app.editor.gallery.DemoTouchListener;
import app.editor.gallery.HardnessListener;
import app.editor.gallery.ProcessClickListener;
import app.editor.gallery.UndoClickListener;

import app.util.MathUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CloneImageActivity extends AppCompatActivity {

    /**
     * The drawing surface; it is created in onCreate after the views are found and is inserted as
     * the layout's first child.
     */
    public EraserView eraserView;
    public RelativeLayout layout;
    public int screenWidth;
    public int screenHeight;
    public ImageButton cancelButton;
    public ImageButton undoButton;
    public ImageButton demoButton;
    public ImageButton applyButton;
    public android.widget.SeekBar sizeSeekBar;
    public android.widget.SeekBar hardnessSeekBar;
    public ProgressBar saveProgress;
    public TextView sizeCountText;
    public TextView hardnessCountText;
    public Bitmap sourceBitmap;
    public CircleSizePaint circleSizePaint;
    public View maskView;
    public List<ToolMenuItem> menuItems;
    public RecyclerView menuRecycler;
    public MenuAdapter menuAdapter;
    /**
     * Stays 0 when ads are disabled, so no height is reserved for a banner in the canvas sizing.
     */
    public int adHeight = 0;
    /**
     * Created at field initialisation because ModeSelectListener is an inner class and needs this
     * activity instance.
     */
    public MenuAdapter.OnMenuItemClickListener menuListener = new ModeSelectListener();

    @Override
    public void onBackPressed() {
        // Pressing back only opens the dialog; the activity finishes from the dialog's click
        // listener, with fade animations in place of the default exit transition.
        AlbumGrouper.showConfirmDialog(CloneImageActivity.this, null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CloneImageActivity.this.finish();
                CloneImageActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added; keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_clone_image);
        final String str;
        // Without extras, finish() is requested and an empty path is used for the rest of
        // onCreate.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            str = "";
        } else {
            str = getIntent().getExtras().getString("path");
        }
        // Only the file name of the extra is kept and is looked up in the app's private files
        // directory; for example "/storage/x/photo.png" becomes getFilesDir()/photo.png.
        Bitmap loadedImage = AlbumGrouper.loadBitmap(new java.io.File(getFilesDir(), new java.io.File(str).getName()).getPath());
        int i = EditActivity.adHeight;
        this.sourceBitmap = loadedImage;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        if (AlbumGrouper.isAdsEnabled()) {
            // The banner container is given the measured ad height before the banner is shown into
            // it, and the same value is subtracted from the canvas height below.
            adHeight = AdSize.a.a(this);
            findViewById(R.id.fml_clone_sponsored).getLayoutParams().height = adHeight;
            AdManager.showBanner(CloneImageActivity.this,((ViewGroup) this.findViewById(R.id.fml_clone_sponsored)) ,1);
        }

        layout = (RelativeLayout) findViewById(R.id.layout);
        cancelButton = (ImageButton) findViewById(R.id.button_cancel_action);
        undoButton = (ImageButton) findViewById(R.id.btnUndo);
        applyButton = (ImageButton) findViewById(R.id.button_apply_action);
        sizeSeekBar = (SeekBar) findViewById(R.id.skbSize);
        hardnessSeekBar = (SeekBar) findViewById(R.id.skbHardness);
        sizeCountText = (TextView) findViewById(R.id.tvSizeCount);
        hardnessCountText = (TextView) findViewById(R.id.tvHardnessCount);
        demoButton = (ImageButton) findViewById(R.id.btnDemo);
        applyButton = (ImageButton) findViewById(R.id.button_apply_action);
        saveProgress = (ProgressBar) findViewById(R.id.progressSave);
        circleSizePaint = (CircleSizePaint) findViewById(R.id.circleSize);
        // The brush-size preview circle and the mask start hidden; the mask is handed to the
        // eraser view further down.
        circleSizePaint.setShow(false);
        maskView = findViewById(R.id.mask);
        maskView.setVisibility(View.INVISIBLE);

        menuRecycler = findViewById(R.id.rcvMenu);
        // Four columns match the four menu items, so with default span sizes the menu lays out as
        // a single row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        menuRecycler.setLayoutManager(layoutManager);
        menuRecycler.setHasFixedSize(true);

        menuItems = new ArrayList<>();

    menuItems.add(new ToolMenuItem(R.drawable.ic_freecrop_selection_newpic, R.drawable.ic_freecrop_selection_newpic, getString(R.string.selection)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_brush_custom_newpic, R.drawable.ic_brush_custom_newpic, getString(R.string.brush)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_sticker_eraser_newpic, R.drawable.ic_sticker_eraser_newpic, getString(R.string.eraser)));
        menuItems.add(new ToolMenuItem(R.drawable.ic_sticker_skew_reset_newpic, R.drawable.ic_sticker_skew_reset_newpic, getString(R.string.clear)));


        menuAdapter = new MenuAdapter(menuItems, this);
        menuAdapter.listener = menuListener;
        menuRecycler.setAdapter(menuAdapter);
        // Position 0 starts out marked as selected.
        menuAdapter.setSelectedPosition(0);


        // Each listener receives this activity and works through its public fields.
        cancelButton.setOnClickListener(new CloneCloseClickListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        demoButton.setOnTouchListener(new DemoTouchListener(this));
        applyButton.setOnClickListener(new ProcessClickListener(this));
        this.eraserView = new EraserView(this, this.sourceBitmap);
        this.eraserView.setMask(this.maskView);
        // The available height is the screen height minus 172 dp (TypedValue unit 1 is dip) and
        // the banner height; for example, a 2000 px screen at density 2.0 with a 100 px banner
        // leaves 2000 - 344 - 100 = 1556 px for the fit matrix.
        this.eraserView.setMatrixSetUp(MatrixUtil.createFitMatrix(this.sourceBitmap, this.screenWidth, (int) (((float) this.screenHeight) - TypedValue.applyDimension(1, 172.0f, getResources().getDisplayMetrics()) - adHeight)));
        // Index 0 puts the canvas first among the layout's children, so it draws beneath the
        // children declared in the layout.
        this.layout.addView(this.eraserView, 0);
        // Size progress is the eraser width as a percentage of 128, so a width of 32 gives
        // progress 25; hardness is already on a 0 to 100 scale and carries straight across, so 50
        // stays 50.
        this.sizeSeekBar.setProgress((int) ((((this.eraserView.getWidthEraser() - 0.0f) * 100.0f) / ((float) 128))));
        this.hardnessSeekBar.setProgress((int) ((((this.eraserView.getHardnessErser() - 0.0f) * 100.0f) / 100.0f)));
        // The pattern "0.###" drops trailing zeros and keeps at most three decimals, so 32.0 shows
        // as "32 px" and 12.34567 as "12.346 px".
        sizeCountText.setText(new DecimalFormat("0.###").format(this.eraserView.getWidthEraser()) + " px");
        hardnessCountText.setText(new DecimalFormat("0.###").format(this.eraserView.getHardnessErser()) + " %");
        sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        hardnessSeekBar.setOnSeekBarChangeListener(new HardnessListener(this));
    }

    /**
     * Passes the range width f2 - f, the progress i, the 100-step scale and the lower bound f to
     * MathUtils.map; the result comes entirely from that helper.
     */
    public float mapProgress(int i, float f, float f2) {
        float f3 = 100.0f;
        float f4 = f2 - f;
        return MathUtils.map(f4, i, f3, f);
    }

    /**
     * Maps menu positions 0 to 3 onto eraser modes -1 to -4; any other position is ignored.
     */
    public class ModeSelectListener implements MenuAdapter.OnMenuItemClickListener {
        public ModeSelectListener() {
        }

        @Override
        public void onItemClick(int position) {
            switch (position) {
                case 0:
                    CloneImageActivity.this.eraserView.setMode(-1);
                    return;
                case 1:
                    CloneImageActivity.this.eraserView.setMode(-2);
                    return;
                case 2:
                    CloneImageActivity.this.eraserView.setMode(-3);
                    return;

                case 3:
                    CloneImageActivity.this.eraserView.setMode(-4);
                    // Restore the original image and keep only the first history entry
                    EraserView eraser = CloneImageActivity.this.eraserView;
                    // The working bitmap is rebuilt from baseBitmap and both pending and committed
                    // strokes are dropped. layers must hold at least one entry, because index 0 is
                    // read before the list is cleared.
                    eraser.sourceBitmap = Bitmap.createBitmap(eraser.baseBitmap);
                    eraser.resetPaths();
                    eraser.clearCommitted();
                    Bitmap firstBitmap = eraser.layers.get(0);
                    eraser.layers.clear();
                    eraser.layers.add(firstBitmap);
                    // invalidate schedules a redraw so the reset shows at once.
                    eraser.invalidate();
                    return;

                default:
                    return;
            }
        }
    }
}
