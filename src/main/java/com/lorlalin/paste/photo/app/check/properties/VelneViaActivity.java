package com.lorlalin.paste.photo.app.check.properties;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bramerel.editor.velnevia.ScaleImage;
import com.bramerel.editor.velnevia.StartPointSeekBar;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.drawing.tools.SaveResultTask;
import app.drawing.tools.VelneViaFinishListener;
import app.editor.gallery.HeightTool;
import app.editor.ui.sticker.SkinColorState;

/**
 * Body and hair tools (height, hips, refine, bulge, skin and hair colour) over the editor's photo. The
 * photo comes from the file named by the "path" extra; Save writes bitmap_beauty.png and returns its
 * name under "Result_Image_URI" (SaveResultTask). Each applied tool adds a step to undo/redo.
 */
public class VelneViaActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * A tool opened from the menu; the activity closes it after its result has been taken.
     */
    public interface ToolListener {
        void onToolFinished(boolean saved);
    }

    /**
     * A tool that is closed by resetting it.
     */
    public interface ResetListener {
        void onResetRequested(boolean confirmed);
    }

    public Bitmap currentBitmap;
    public boolean touchEnabled = true;
    public boolean resultApplied;
    public boolean loading;
    public boolean isHairMode;
    public boolean isSmallScreen;
    public boolean panelShown;
    // the open tool, or null
    public Object panel;

    public View redoButton, undoButton, cancelButton, doneButton, compareButton, toolsLayout, touchView, hairTab;
    public View bottomUtils, seekbarLayout, skinDrawer, skinColorPanel;
    public ScaleImage scaleImage;
    public Dialog loadingDialog;

    // applied steps; history.get(0) is the photo as it came in
    public final List<Bitmap> history = new ArrayList<>();
    public int historyIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_velnevia);
        isHairMode = getIntent().getBooleanExtra("HairColor", false);
        // Screen height in dp. Example: 1920 px at density 3 is 640dp, which is not small.
        float heightDp = getResources().getDisplayMetrics().heightPixels / getResources().getDisplayMetrics().density;
        isSmallScreen = heightDp < 600;

        scaleImage = findViewById(R.id.body_image);
        touchView = scaleImage;
        undoButton = findViewById(R.id.mUndoButton);
        redoButton = findViewById(R.id.mRedoButton);
        cancelButton = findViewById(R.id.body_back);
        doneButton = findViewById(R.id.body_save);
        compareButton = findViewById(R.id.body_compare);
        toolsLayout = findViewById(R.id.body_tools);
        hairTab = findViewById(R.id.body_hair_tab);
        bottomUtils = findViewById(R.id.mBottomUtils);
        seekbarLayout = findViewById(R.id.seekbarWithTwoIcon);
        skinDrawer = findViewById(R.id.ll_editor_skin_drawer);
        skinColorPanel = findViewById(R.id.rlt_skin_color);
        // the shared bar of height, hips and refine runs over -50..50 (refine sets it back to that)
        StartPointSeekBar seekBar = findViewById(R.id.SWTI_seekbar);
        // Both bounds must be set before a tool reads the bar.
        seekBar.minValue = -50.0D;
        seekBar.maxValue = 50.0D;

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(new ProgressBar(this));
        loadingDialog.setCancelable(false);

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        compareButton.setOnTouchListener(this);
        touchView.setOnTouchListener(this);
        findViewById(R.id.body_tool_height).setOnClickListener(this);
        findViewById(R.id.body_tool_hips).setOnClickListener(this);
        findViewById(R.id.body_tool_refine).setOnClickListener(this);
        findViewById(R.id.body_tool_bulge).setOnClickListener(this);
        findViewById(R.id.body_tool_skin).setOnClickListener(this);
        findViewById(R.id.body_tool_hair).setOnClickListener(this);

        // The editor passes /data/data/<package>/files/temp; the file is opened in this app's files
        // directory under the same name.
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            currentBitmap = BitmapFactory.decodeFile(new File(getFilesDir(), new File(path).getName()).getAbsolutePath());
        }
        // A missing extra, or a file that cannot be decoded, ends the activity.
        if (currentBitmap == null) {
            finish();
            return;
        }
        // Tools draw into this mutable copy. History entries are separate immutable copies, so
        // later edits never change a step.
        currentBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        history.add(currentBitmap.copy(Bitmap.Config.ARGB_8888, false));
        historyIndex = 0;
        scaleImage.setImageBitmap(currentBitmap);
        updateButtons();
        // Opened for hair colour: that tool starts once the image is laid out.
        if (isHairMode) {
            // post runs after layout, so the tool sees the image view's real size; BulgeTool sizes
            // its circle from it.
            scaleImage.post(() -> openTool(R.id.body_tool_hair));
        }
    }

    public void openTool(int id) {
        // Only one tool is open at a time, and clicks are ignored while a tool is still loading.
        if (panel != null || loading) {
            return;
        }
        bottomUtils.setVisibility(View.VISIBLE);
        if (id == R.id.body_tool_height) {
            panel = new HeightTool(currentBitmap, this, scaleImage);
        } else if (id == R.id.body_tool_hips) {
            panel = new app.blur.eraser.VelneViaController(currentBitmap, this, scaleImage);
        } else if (id == R.id.body_tool_refine) {
            // The refine tool sets up in the background. loading stays true until onToolReady or
            // onToolClosed.
            loading = true;
            panel = new app.editor.ui.sticker.VelneViaController(currentBitmap, this, scaleImage);
        } else if (id == R.id.body_tool_bulge) {
            panel = new BulgeTool(currentBitmap, this, scaleImage);
        } else if (id == R.id.body_tool_skin || id == R.id.body_tool_hair) {
            isHairMode = id == R.id.body_tool_hair;
            loading = true;
            panel = new SkinColorState(this, currentBitmap, scaleImage);
        }
        panelShown = true;
        updateButtons();
    }

    /**
     * Undo and redo reflect this activity's steps while no tool is open; a tool handles them itself.
     */
    public void updateButtons() {
        boolean toolOpen = panel != null;
        // While a tool is open, both buttons stay enabled and the tool decides what they do.
        undoButton.setEnabled(toolOpen || historyIndex > 0);
        undoButton.setAlpha(toolOpen || historyIndex > 0 ? 1f : 0.4f);
        redoButton.setEnabled(toolOpen || historyIndex < history.size() - 1);
        redoButton.setAlpha(toolOpen || historyIndex < history.size() - 1 ? 1f : 0.4f);
    }

    /**
     * A tool that built its views in the background has finished setting up.
     */
    public void onToolReady() {
        loading = false;
        panelShown = true;
        bottomUtils.setVisibility(View.VISIBLE);
        updateButtons();
    }

    /**
     * The height tool has put its result in currentBitmap: record it and close the tool.
     */
    public void onBitmapUpdated() {
        addStep();
        // Closing the tool here runs its release, which ends in onToolClosed.
        if (panel instanceof ToolListener) {
            ((ToolListener) panel).onToolFinished(true);
        }
    }

    /**
     * The hips tool's result; the tool recycles its bitmap when it closes, so a copy is kept.
     */
    public void applyResult(Bitmap bitmap) {
        // The tool recycles its own bitmap on close, so the activity keeps a mutable copy.
        currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultApplied = true;
        addStep();
        if (panel instanceof ToolListener) {
            ((ToolListener) panel).onToolFinished(true);
        }
    }

    /**
     * The refine or colour tool's result; a copy is kept for the same reason.
     */
    public void onToolApplied(Bitmap bitmap) {
        currentBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultApplied = true;
        addStep();
        // Refine-style tools close through a reset; the colour tool closes through close().
        if (panel instanceof ResetListener) {
            ((ResetListener) panel).onResetRequested(true);
        } else if (panel instanceof SkinColorState) {
            ((SkinColorState) panel).close();
        }
    }

    private void addStep() {
        // A new step drops the redo steps and recycles their bitmaps.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1).recycle();
        }
        // Immutable snapshot, because currentBitmap stays mutable for the next tool.
        history.add(currentBitmap.copy(Bitmap.Config.ARGB_8888, false));
        historyIndex = history.size() - 1;
    }

    /**
     * Every tool calls this last when it closes: the activity takes its buttons back.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onToolClosed() {
        panel = null;
        panelShown = false;
        loading = false;
        touchEnabled = true;
        bottomUtils.setVisibility(View.GONE);
        seekbarLayout.setVisibility(View.GONE);
        skinDrawer.setVisibility(View.GONE);
        skinColorPanel.setVisibility(View.GONE);
        toolsLayout.setVisibility(View.VISIBLE);
        // Tools take these listeners over; setting them again returns undo, redo, save, back and
        // compare to the activity.
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        compareButton.setOnTouchListener(this);
        touchView.setOnTouchListener(this);
        // The closed tool's callbacks are detached, so image touches no longer reach it.
        scaleImage.setOnTouchInterface(null);
        scaleImage.setOnScaleAndMoveInterface(null);
        scaleImage.configureTouch(true, false);
        scaleImage.setImageBitmap(currentBitmap);
        updateButtons();
    }

    private void showStep(int index) {
        historyIndex = index;
        // A mutable copy, so a tool never draws into a history entry.
        currentBitmap = history.get(index).copy(Bitmap.Config.ARGB_8888, true);
        scaleImage.setImageBitmap(currentBitmap);
        updateButtons();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mUndoButton) {
            // Even if a tool leaves these listeners in place, undo and redo of the activity wait
            // until no tool is open.
            if (panel == null && historyIndex > 0) {
                showStep(historyIndex - 1);
            }
        } else if (id == R.id.mRedoButton) {
            if (panel == null && historyIndex < history.size() - 1) {
                showStep(historyIndex + 1);
            }
        } else if (id == R.id.body_save) {
            if (panel == null && !loading) {
                // Runs on a later turn of this thread's message loop, after the click has
                // returned.
                new Handler().post(new SaveResultTask(this));
            }
        } else if (id == R.id.body_back) {
            onBackPressed();
        } else {
            openTool(id);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == compareButton) {
            // Holding compare shows the photo as it came in.
            if (event.getAction() == MotionEvent.ACTION_DOWN && touchEnabled) {
                // touchEnabled false blocks the preview, but lifting the finger always restores
                // currentBitmap.
                scaleImage.setImageBitmap(history.get(0));
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                scaleImage.setImageBitmap(currentBitmap);
            }
            return true;
        }
        // The image handles its own touches.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a tool is loading, so a half-built tool is never closed.
        if (loading) {
            return;
        }
        if (panel instanceof ToolListener) {
            ((ToolListener) panel).onToolFinished(false);
        } else if (panel instanceof ResetListener) {
            ((ResetListener) panel).onResetRequested(false);
        } else if (panel instanceof SkinColorState) {
            ((SkinColorState) panel).close();
        } else if (historyIndex > 0 || history.size() > 1) {
            // Asks only when steps exist, even undone ones; with just the incoming photo, back
            // finishes at once.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.discard_unsave_change)
                    .setPositiveButton(R.string.discard, new VelneViaFinishListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            finish();
        }
    }
}
