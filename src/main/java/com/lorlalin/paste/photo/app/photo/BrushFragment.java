/*
 * Drawing panel that paints over an image. initToolbar scales the supplied sourceBitmap to the
 * screen, wraps it in a PaintView placed at index 0 of layout, and wires a five-entry tool menu, a
 * shared color or brush-thumbnail strip and three seek bars to that view. Tool choices go through
 * MenuSelectListener, which sets the PaintView mode or eraser mode and swaps the strip's adapter
 * and the visible footer. Custom brush images come from subfolders of the assets folder brushes:
 * the first file of each folder is its thumbnail, and loadBrushes decodes every file of one
 * folder. Apply hands the PaintView's bitmap to the hosting EditActivity, and both Apply and
 * Cancel end in discardChanges.
 */
package com.lorlalin.paste.photo.app.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.bramerel.editor.view.CircleSizePaint;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads2.MatrixUtil;
import app.canvas.core.view.cutout.eraser.PaintView;
import app.photo.base.common.core.listener.BrushSelectListener;
import app.photo.base.common.core.listener.ColorSelectListener;
import app.photo.base.common.core.listener.PickerClickListener;
import app.listener.NamedText;
import app.editor.listeners.panel.StringListAdapter;
import app.menu.adapter.MenuAdapter;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.frame.listeners.BaseEditFragment;
import app.frame.listeners.ColorAdapter;
import app.callout.ui.ToolMenuItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BrushFragment extends BaseEditFragment implements MvpView {

    public static final int BOTTOM_OFFSET = 0;

    @BindView(R.id.layout)
    public RelativeLayout layout;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.btnUndo)
    public ImageButton btnUndo;
    @BindView(R.id.btnRedo)
    public ImageButton btnRedo;
    @BindView(R.id.buttonApply)
    public ImageButton buttonApply;
    @BindView(R.id.skbSize)
    public SeekBar skbSize;
    @BindView(R.id.tvSizeCount)
    public TextView tvSizeCount;
    @BindView(R.id.skbOpacity)
    public SeekBar skbOpacity;
    @BindView(R.id.tvOpacityCount)
    public TextView tvOpacityCount;
    @BindView(R.id.supportFooter)
    public LinearLayout llSpDraw;
    @BindView(R.id.rcvColor)
    public RecyclerView rcvColor;
    @BindView(R.id.rcvMenu)
    public RecyclerView rcvMenu;
    @BindView(R.id.supportFooterEraser)
    public LinearLayout llSpEraser;
    @BindView(R.id.skbSizeEraser)
    public SeekBar sbSizeEraser;
    @BindView(R.id.tvSizeEraserCount)
    public TextView tvCoutEraser;
    @BindView(R.id.maskUndo)
    public View maskUdo;
    @BindView(R.id.maskRedo)
    public View maskRedo;
    @BindView(R.id.circleSize)
    public CircleSizePaint circleSizePaint;
    @BindView(R.id.btnPicker)
    public ImageButton btnPicker;
    @BindView(R.id.llReBrush)
    public RelativeLayout llReBrush;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;

    /**
     * Created in initToolbar, so it stays null until then; every listener below calls it without a
     * null check.
     */
    public PaintView paintView;
    public MenuAdapter menuAdapter;
    public List<ToolMenuItem> menuItems;
    /**
     * Inner class instance, so it reaches this fragment's bound views; it is attached to
     * menuAdapter in initToolbar.
     */
    public MenuAdapter.OnMenuItemClickListener menuListener = new MenuSelectListener();
    /**
     * Must hold a non-null image before initToolbar runs, which reads its size and then replaces
     * it with the screen-fitted version that PaintView draws on.
     */
    public Bitmap sourceBitmap;
    public int screenWidth;
    public int screenHeight;
    public StringListAdapter brushAdapter;
    public List<String> brushPaths;
    public ColorAdapter colorAdapter;
    public ArrayList<NamedText> colorList;
    public String[] colorNames;
    /**
     * Overwritten in initToolbar by the fit matrix handed to PaintView.
     */
    public Matrix matrix = new Matrix();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Names of the subfolders of assets/brushes in the order the asset list returns them; a
     * position in brushAdapter is an index into this array.
     */
    public String[] brushDirs;
    /**
     * Bitmaps of the brush folder currently loaded; loadBrushes clears and refills this same list
     * object rather than creating a new one.
     */
    public List<Bitmap> brushBitmaps;
    /**
     * Holds the preview circle's alpha while the eraser size bar is dragged, so it can be put back
     * on release.
     */
    public int savedAlpha = 255;
    /**
     * Starting stroke width, later updated by the size bar; it feeds both the solid stroke and the
     * preview circle.
     */
    public int strokeSize = 15;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brush;
    }

    @Override
    public void initToolbar() {
        // Screen size in pixels, used as the bound for scaling the source image and for the fit
        // matrix.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        brushBitmaps = new ArrayList<>();

        androidx.fragment.app.FragmentActivity activity = getActivity();
        GridLayoutManager gridManager = new GridLayoutManager(activity, 5);
        rcvMenu.setLayoutManager(gridManager);
        rcvMenu.setHasFixedSize(true);
        menuItems = new ArrayList<>();
        String titleLine = getString(R.string.line);
        // The order of these adds fixes the positions MenuSelectListener switches on: 0 line, 1
        // dash, 2 light, 3 custom, 4 eraser.
        menuItems.add(new ToolMenuItem(R.drawable.ic_brush_line_newpic, R.drawable.ic_brush_line_newpic, titleLine));
        String titleDash = getString(R.string.dash);
        menuItems.add(new ToolMenuItem(R.drawable.ic_brush_dash_newpic, R.drawable.ic_brush_dash_newpic, titleDash));
        String titleLight = getString(R.string.light);
        menuItems.add(new ToolMenuItem(R.drawable.ic_brush_light_newpic, R.drawable.ic_brush_light_newpic, titleLight));
        String titleCustom = getString(R.string.custom);
        menuItems.add(new ToolMenuItem(R.drawable.ic_brush_custom_newpic, R.drawable.ic_brush_custom_newpic, titleCustom));
        String titleEraser = getString(R.string.label_eraser);
        menuItems.add(new ToolMenuItem(R.drawable.ic_sticker_eraser_newpic, R.drawable.ic_eraser_newpic, titleEraser));

        activity = getActivity();
        menuAdapter = new MenuAdapter(menuItems, activity);
        menuAdapter.listener = menuListener;
        rcvMenu.setAdapter(menuAdapter);
        menuAdapter.setSelectedPosition(0);
        this.colorNames = this.getResources().getStringArray(R.array.list_colors);
        this.colorList = new ArrayList<>();
        // One NamedText per color string from list_colors, each created unselected.
        for (int i = 0; i < this.colorNames.length; i++) {
            this.colorList.add(i, new NamedText(this.colorNames[i], false));
        }
        this.colorAdapter = new ColorAdapter(this.colorList);
        this.colorAdapter.listener = new ColorSelectListener(this);
        brushPaths = new ArrayList<>();
        try {
            // Each subfolder contributes the path of its first file as a thumbnail, so every
            // folder needs at least one file; on an IOException the list keeps the paths added
            // before it.
            brushDirs = getContext().getAssets().list("brushes");
            for (int i = 0; i < brushDirs.length; i++) {
                String folder = "brushes/" + brushDirs[i];
                String[] files = getContext().getAssets().list(folder);
                brushPaths.add(folder + "/" + files[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        brushAdapter = new StringListAdapter(brushPaths);
        brushAdapter.itemListener = new BrushSelectListener(this);
        // The shared strip starts on the brush adapter; menu choices later swap it with
        // colorAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rcvColor.setLayoutManager(layoutManager);
        rcvColor.setAdapter(brushAdapter);
        Bitmap source = sourceBitmap;
        int targetWidth = screenWidth;
        int targetHeight = screenHeight;
        // Aspect fit inside the screen: for a 2000x1000 image on 1080x1920, ratio is 2.0,
        // 1080/1920 is 0.5625, not greater, so height becomes 1080/2 = 540 and the image is scaled
        // to 1080x540.
        if (targetHeight > 0 && targetWidth > 0) {
            float ratio = (float) source.getWidth() / source.getHeight();
            if (((float) targetWidth) / ((float) targetHeight) > ratio) {
                targetWidth = (int) (((float) targetHeight) * ratio);
            } else {
                targetHeight = (int) (((float) targetWidth) / ratio);
            }
            source = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        }
        sourceBitmap = source;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts 146 dp to pixels; that strip is
        // taken off the height the fit matrix may use.
        int supportHeight = (int) TypedValue.applyDimension(1, 146, getResources().getDisplayMetrics());
        matrix = MatrixUtil.createFitMatrix(sourceBitmap, screenWidth, screenHeight - supportHeight - 0);
        int dstWidth = (int) (((float) sourceBitmap.getWidth()));
        int dstHeight = (int) (((float) sourceBitmap.getHeight()));
        paintView = new PaintView(getContext(), sourceBitmap);
        paintView.setMatrix(matrix);

        // PaintView gets the undo and redo mask views to update them itself; updateMasks applies
        // their state once before any stroke exists.
        paintView.undoMask = maskUdo;
        paintView.redoMask = maskRedo;
        paintView.updateMasks();
        // Index 0 puts the canvas first among layout's children, so the controls are drawn over
        // it.
        layout.addView(paintView, 0);
        // Color index 1 is both highlighted and applied, so list_colors needs at least two entries
        // and that entry must be a string Color.parseColor accepts, such as a hex color.
        this.colorAdapter.select(1);
        paintView.setStrokeWidthSolid(strokeSize);
        circleSizePaint.setSize(strokeSize);
        String color = this.colorList.get(1).text;
        int cl = Color.parseColor(color);
        paintView.setColor(cl);
        skbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are applied; one progress value sets the brush-stamp size, the
                // solid stroke width and the preview circle together.
                if (fromUser) {
                    strokeSize = progress;
                    tvSizeCount.setText(progress + "");
                    paintView.setSizeBitmap(progress);
                    paintView.setStrokeWidthSolid(progress);
                    circleSizePaint.setSize(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(false);
            }
        });
        skbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps progress to 0–255 alpha: 100 gives 255, 50 gives 127.5 for PaintView
                    // and, after truncation, 127 for the preview circle.
                    paintView.setAlphaPaint((float) progress * 2.55f);
                    tvOpacityCount.setText(progress + "");
                    circleSizePaint.setAlphaPaint((int) ((float) progress * 2.55f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setShow(false);
            }
        });
        sbSizeEraser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the other two bars there is no fromUser check, so programmatic progress
                // changes also resize the eraser.
                tvCoutEraser.setText(progress + "");
                paintView.setStrokeWidth(progress);
                circleSizePaint.setSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the eraser size is dragged, the preview is drawn fully opaque; the
                // previous alpha is restored in onStopTrackingTouch.
                savedAlpha = circleSizePaint.getAlphaPaint();
                circleSizePaint.setAlphaPaint(255);
                circleSizePaint.setShow(true);
            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                circleSizePaint.setAlphaPaint(savedAlpha);
                circleSizePaint.setShow(false);
            }
        });
        // select the first brush and refresh the old and new selection
        int oldSelectedPos = brushAdapter.previousPosition = brushAdapter.selectedPosition;
        brushAdapter.selectedPosition = 0;
        brushAdapter.notifyItemChanged(oldSelectedPos);
        brushAdapter.notifyItemChanged(brushAdapter.selectedPosition);
        // Loads folder 0 to match the selected thumbnail, then hands brushBitmaps to PaintView.
        loadBrushes(0);
        paintView.setBitmaps(brushBitmaps);
        circleSizePaint.setShow(false);
        btnPicker.setOnClickListener(new PickerClickListener(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }


    public class MenuSelectListener implements MenuAdapter.OnMenuItemClickListener {


        @Override
        public void onItemClick(int position) {
            // Custom and eraser hide the color picker and shrink its width to 1 px; the other
            // tools show it at 26 dp.
            if (position == 3 || position == 4) {
                btnPicker.setVisibility(View.INVISIBLE);
                btnPicker.getLayoutParams().width = 1;
                btnPicker.invalidate();
            } else {
                btnPicker.setVisibility(View.VISIBLE);
                btnPicker.getLayoutParams().width = (int) TypedValue.applyDimension(1, 26, getResources().getDisplayMetrics());
                btnPicker.invalidate();

            }
            // Line, dash and light set modes 2, 3 and 4 and show color swatches; custom sets mode
            // 1 and shows brush thumbnails.
            switch (position) {
                case 0:
                    paintView.setMode(2);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(colorAdapter);
                    showDrawFooter(BrushFragment.this);
                    break;
                case 1:
                    paintView.setMode(3);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(colorAdapter);
                    showDrawFooter(BrushFragment.this);
                    break;
                case 2:
                    paintView.setMode(4);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(colorAdapter);
                    showDrawFooter(BrushFragment.this);
                    showDrawFooter(BrushFragment.this);
                    break;
                case 3:
                    paintView.setMode(1);
                    paintView.setEraserMode(false);
                    rcvColor.setAdapter(brushAdapter);
                    showDrawFooter(BrushFragment.this);
                    break;
                case 4:
                    // The eraser keeps the current paint mode and only turns eraser mode on,
                    // swapping the drawing footer for the eraser footer.
                    paintView.setEraserMode(true);
                    llSpDraw.setVisibility(View.INVISIBLE);
                    rcvColor.setVisibility(View.INVISIBLE);
                    llReBrush.setVisibility(View.INVISIBLE);
                    llSpEraser.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Decodes every file in folder brushDirs[index] into brushBitmaps; index must be in range of
     * brushDirs, and on an IOException the list keeps the bitmaps decoded before it.
     */
    public final void loadBrushes(int index) {
        brushBitmaps.clear();
        try {
            String[] brushes = getContext().getAssets().list("brushes/" + brushDirs[index]);
            for (int i = 0; i < brushes.length; i++) {
                brushBitmaps.add(BitmapFactory.decodeStream(getContext().getAssets().open("brushes/" + brushDirs[index] + "/" + brushes[i])));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any state other than VISIBLE, including GONE, flips to VISIBLE.
     */
    public final void toggleFooter() {
        if (this.llSpDraw.getVisibility() == View.VISIBLE) {
            this.llSpDraw.setVisibility(View.INVISIBLE);
        } else {
            this.llSpDraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses what the eraser menu entry hides: drawing footer, strip and brush row visible,
     * eraser footer invisible.
     */
    public static void showDrawFooter(BrushFragment brushFragment) {
        brushFragment.llSpDraw.setVisibility(View.VISIBLE);
        brushFragment.rcvColor.setVisibility(View.VISIBLE);
        brushFragment.llReBrush.setVisibility(View.VISIBLE);
        brushFragment.llSpEraser.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString(ARG_PARAM1);
            this.getArguments().getString(ARG_PARAM2);
        }
        getActivity();
    }

    /**
     * Undo and redo go straight to PaintView; Cancel and Apply both end in discardChanges.
     */
    @OnClick({R.id.btnUndo, R.id.btnRedo, R.id.buttonCancel, R.id.buttonApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnUndo:
                paintView.undo();
                break;
            case R.id.btnRedo:
                paintView.redo();
                break;
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonApply:
                // The cast needs the host activity to be an EditActivity; it receives the bitmap
                // PaintView has drawn on before discardChanges runs.
                Bitmap sourceBitmap = paintView.getSourceBitmap();
                ((EditActivity) getActivity()).applyEditedBitmap(sourceBitmap);
                discardChanges();
                break;
        }
    }

    /**
     * No presenter or view is supplied; both factory methods return null.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }
}
