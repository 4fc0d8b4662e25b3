/*
 * Lets the user lay callouts (a shape with text) over the picture and keeps a history of whole
 * pictures for undo and redo. The history holds bitmaps: pushHistory adds a new current picture,
 * the undo and redo buttons move historyIndex, and showHistory shows the current one behind the
 * callouts. Each callout is a CalloutView child of containerGrid paired with a hidden
 * AutoResizeTextView, and currentCallout is the one the colour, font, opacity, move and duplicate
 * controls act on. On Done, renderCallouts maps every callout from screen coordinates into the
 * current picture's pixels and hands the merged bitmap to EditActivity.
 */
package com.lorlalin.paste.photo.app.check.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;
import com.lorlalin.paste.photo.app.check.pack.base.view.AutoResizeTextView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.blur.eraser.callout.EraserCalloutListener;
import app.cutout.eraser.CalloutView;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.editor.listeners.BackgroundPanel;
import app.frame.listeners.BaseEditFragment;
import app.frame.listeners.ColorAdapter;
import app.listener.NamedText;
import app.util.MathUtils;
import c.w.AlbumGrouper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Places callouts (a shape with its text) over the picture. The picture has its own history:
 * stickers, text and photos added from here push new pictures onto it, with undo and redo. Done
 * draws every callout into the current picture and hands it to the editor.
 */
public class CalloutDetailsFragment extends BaseEditFragment implements MvpView {
    public RelativeLayout layout;
    public RelativeLayout containerGrid;
    public ImageButton buttonCancel;
    public ImageButton buttonUndo;
    public ImageButton buttonRedo;
    public ImageButton buttonDemo;
    public ImageButton buttonDone;
    public LinearLayout applyHeader;
    public Button btnMoveUp;
    public Button btnMoveDown;
    public Button btnDuplicate;
    public RelativeLayout layoutHeaderSupport;
    public SeekBar skbOpacityCallout;
    public TextView tvOpacityCount;
    public RelativeLayout supportFooter;
    public RelativeLayout btnAdd;
    public Button btnFill;
    public Button btnFont;
    public Button btnOpacity;
    public RelativeLayout btnClose;
    public Button btnSticker;
    public Button btnText;
    public Button btnAddPhoto;
    public Button btnCallout;
    public LinearLayout layoutAddMenu;
    public RelativeLayout menu;
    public RecyclerView reFont;
    public LinearLayout llSeekbar;
    public LinearLayout llFont;
    public LinearLayout llFill;
    public RecyclerView reColor;
    public ImageButton btnPickerColor;
    public View maskOption;
    public View maskUndo;
    public View maskRedo;
    public View maskMove;
    public Button btnTextColor;
    public FrameLayout fml_edit_sponsored;

    // 23 when the callout picker created this screen itself
    public int sourceType;
    public CalloutView currentCallout;
    /**
     * Index 0 is the oldest picture; entries after historyIndex are undone steps kept for redo
     * until the next push.
     */
    public ArrayList<Bitmap> history = new ArrayList<>();
    /**
     * Stays -1 until the first push, and showHistory does nothing while it is negative.
     */
    public int historyIndex = -1;
    public ImageView backgroundView;
    public ColorAdapter colorAdapter;
    public BackgroundPanel fontAdapter;
    public String[] fonts = new String[0];
    // true while the colour list colours the callout's text rather than its shape
    public boolean textColorMode;
    public boolean calloutsHidden;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_callout_details;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void initViews() {
        // Added at child index 0 so every callout added later draws above the picture, and
        // nextCalloutIndex never moves a callout below it because it is not a CalloutView.
        backgroundView = new ImageView(activity);
        backgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        containerGrid.addView(backgroundView, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shows any picture pushed before the views existed; otherwise it returns early.
        showHistory();
    }

    @Override
    public void initToolbar() {
        List<NamedText> colors = new ArrayList<>();
        // The "none" entry sits at index 0, ahead of the resource colours, so adapter indexes are
        // one above the array's.
        colors.add(new NamedText("none", true));
        for (String color : getResources().getStringArray(R.array.list_colors)) {
            colors.add(new NamedText(color, true));
        }
        colorAdapter = new ColorAdapter(colors);
        colorAdapter.listener = new ColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(int index, String color) {
                colorAdapter.select(index);
                // The list stays usable with no callout selected; only the highlight changes.
                if (currentCallout == null) {
                    return;
                }
                if (textColorMode) {
                    // In text mode "none" means black text, matching the colour addCallout starts
                    // with.
                    currentCallout.getAutoResizeTextView().setTextColor(
                            color.equals("none") ? Color.BLACK : Color.parseColor(color));
                    currentCallout.invalidate();
                } else {
                    // In fill mode "none" is passed as -1; any other entry goes through
                    // Color.parseColor, which throws on a string it cannot parse.
                    currentCallout.setColorFill(color.equals("none") ? -1 : Color.parseColor(color));
                }
            }
        };
        reColor.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        reColor.setAdapter(colorAdapter);

        try {
            // If listing the assets fails, fonts stays the empty array, so the font list is empty
            // rather than null.
            fonts = activity.getAssets().list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontAdapter = new BackgroundPanel(fonts, activity, -1);
        fontAdapter.fontSelectListener = new BackgroundPanel.BackgroundSelectListener() {
            @Override
            public void onFontSelected(int position) {
                fontAdapter.setSelectedIndex(position);
                // The position >= 0 check keeps fonts[position] in range when the adapter reports
                // no selection.
                if (currentCallout != null && position >= 0) {
                    currentCallout.setTypeface(fontAdapter.createTypeface(fonts[position]));
                }
            }

            @Override
            public void onFontChanged(int previousIndex, int selectedIndex) {
                fontAdapter.notifyItemChanged(previousIndex);
                fontAdapter.notifyItemChanged(selectedIndex);
            }
        };
        reFont.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        reFont.setAdapter(fontAdapter);

        Bundle bundle = getArguments();
        // A resBackground of 0 means no starting callout. This runs before layout, so addCallout
        // usually falls back to the screen width for its size.
        if (bundle != null && bundle.getInt("resBackground", 0) != 0) {
            addCallout(bundle.getInt("resBackground"), bundle.getString("string", ""));
        }
    }

    @Override
    public void initListeners() {
        skbOpacityCallout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MathUtils.setNumberText(progress, "", tvOpacityCount);
                // Only user drags change the callout; selectCallout's setProgress also fires this
                // listener with fromUser false, and that must not write the value back.
                if (fromUser && currentCallout != null) {
                    currentCallout.setOpacity(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Makes bitmap the current picture; pictures after the current one (undone steps) are dropped.
     */
    public void pushHistory(Bitmap bitmap) {
        // Drops every picture after historyIndex. Example: with [A, B, C] and index 0 after two
        // undos, pushing D removes C and B, leaving [A, D] with index 1.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        historyIndex = history.size() - 1;
        showHistory();
    }

    // The text tool hands back the picture with its text drawn in
    public void setTextBitmap(Bitmap bitmap) {
        pushHistory(bitmap);
    }

    public Bitmap getCurrentBitmap() {
        // ArrayList.get throws while historyIndex is -1, so callers need at least one pushed
        // picture.
        return history.get(historyIndex);
    }

    public void showHistory() {
        if (backgroundView == null || historyIndex < 0) {
            return;
        }
        backgroundView.setImageBitmap(history.get(historyIndex));
        // Each mask covers its button when the step is unavailable: at index 0 the undo mask is
        // shown, and at the last index the redo mask is shown.
        maskUndo.setVisibility(historyIndex > 0 ? View.GONE : View.VISIBLE);
        maskRedo.setVisibility(historyIndex < history.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds a callout with the given shape and text in the middle of the picture and selects it.
     */
    public CalloutView addCallout(int resBackground, String text) {
        // Before layout the container reports 0, so the width falls back to the screen width and
        // the height to that same width, as for a square area.
        int width = containerGrid.getWidth() > 0 ? containerGrid.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = containerGrid.getHeight() > 0 ? containerGrid.getHeight() : width;

        // The text view is laid out by the container but never shown itself; the callout draws it
        AutoResizeTextView textView = new AutoResizeTextView(activity);
        textView.setBackgroundResource(resBackground);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        // The box is a third of the width by a quarter of it; with width 1080 that is 360 by 270
        // pixels.
        textView.setWidth(width / 3);
        textView.setHeight(width / 4);
        textView.setVisibility(View.INVISIBLE);
        // The text view is added before its callout, so in child order it sits just under it.
        containerGrid.addView(textView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CalloutView callout = new CalloutView(activity, resBackground, R.drawable.sticker_ic_close_white_18dp,
                R.drawable.ic_sticker_rotate_handle, R.drawable.sticker_ic_scale_white_18dp,
                R.drawable.sticker_ic_flip_white_18dp);
        callout.setAutoResizeTextView(textView);
        callout.setTextContent(text);
        callout.setCurrentResDrawable(resBackground);
        callout.setCalloutListener(new EraserCalloutListener(this));
        Matrix matrix = new Matrix();
        // Centres the box: with width 1080 and the height fallback 1080, it translates by (1080 -
        // 360) / 2 = 360 and (1080 - 270) / 2 = 405.
        matrix.postTranslate((width - width / 3) / 2f, (height - width / 4) / 2f);
        callout.setCanvasMatrix(matrix);
        containerGrid.addView(callout, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectCallout(callout);
        return callout;
    }

    public void selectCallout(CalloutView callout) {
        // Exactly one callout ends up with selected true; every other CalloutView is cleared and
        // redrawn so its handles go away.
        for (int i = 0; i < containerGrid.getChildCount(); i++) {
            View child = containerGrid.getChildAt(i);
            if (child instanceof CalloutView) {
                ((CalloutView) child).selected = child == callout;
                child.invalidate();
            }
        }
        currentCallout = callout;
        supportFooter.setVisibility(View.VISIBLE);
        // Hides the masks over the option and move buttons and closes the add menu, since a
        // callout is now selected.
        maskOption.setVisibility(View.INVISIBLE);
        maskMove.setVisibility(View.INVISIBLE);
        layoutAddMenu.setVisibility(View.INVISIBLE);
        // Turns the stored 0 to 255 opacity into a percent for the seek bar: 255 gives 100 and 128
        // gives 50, because the cast truncates 50.19.
        int progress = (int) (callout.getOpacity() * 100.0F / 255.0F);
        skbOpacityCallout.setProgress(progress);
        MathUtils.setNumberText(progress, "", tvOpacityCount);
    }

    // Shows one option panel (opacity, font or colours) and hides the others
    public void showPanel(View panel) {
        llSeekbar.setVisibility(panel == llSeekbar ? View.VISIBLE : View.GONE);
        llFont.setVisibility(panel == llFont ? View.VISIBLE : View.GONE);
        llFill.setVisibility(panel == llFill ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws the current picture with every shown callout on it, at the picture's own size.
     */
    public Bitmap renderCallouts() {
        Bitmap background = getCurrentBitmap();
        // The output has the picture's own size rather than the container's, so the screen size
        // does not change the saved resolution.
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        // While the demo toggle hides the callouts, Done saves the picture without them.
        if (calloutsHidden) {
            return result;
        }
        // Callouts live in container coordinates; the inverse of the picture's fit matrix takes
        // them back to picture pixels.
        Matrix toPicture = new Matrix();
        // Example: a 2000 pixel wide picture fit into a 1000 pixel wide view has a 0.5 scale, so
        // the inverse doubles it and a callout at x = 100 lands at x = 200.
        backgroundView.getImageMatrix().invert(toPicture);
        Bitmap scratch = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Callouts are drawn in child order, so the stacking set by the move buttons carries into
        // the saved picture.
        for (int i = 0; i < containerGrid.getChildCount(); i++) {
            View child = containerGrid.getChildAt(i);
            if (child instanceof CalloutView) {
                CalloutView callout = (CalloutView) child;
                // Clearing selected keeps the handles out of the output and leaves every callout
                // deselected afterwards.
                callout.selected = false;
                // getBitmap uses what the last draw rendered, so draw once with the current state
                callout.draw(new Canvas(scratch));
                // The callout's matrix is copied first so postConcat does not change the matrix
                // the callout keeps using on screen.
                Matrix matrix = new Matrix(callout.getCanvasMatrix());
                matrix.postConcat(toPicture);
                canvas.drawBitmap(callout.getBitmap(), matrix, paint);
            }
        }
        return result;
    }

    // Index of the nearest other callout above (step 1) or below (step -1) the given child, or -1
    public int nextCalloutIndex(int index, int step) {
        // Non-callout children, such as the hidden text views and the background at index 0, are
        // skipped. Example: with children [background, text1, callout1, text2, callout2], index 2
        // with step 1 returns 4.
        for (int i = index + step; i >= 0 && i < containerGrid.getChildCount(); i += step) {
            if (containerGrid.getChildAt(i) instanceof CalloutView) {
                return i;
            }
        }
        return -1;
    }

    public void onViewClicked(View view) {
        // The host activity must be an EditActivity; otherwise the cast throws on any click.
        EditActivity editActivity = (EditActivity) activity;
        switch (view.getId()) {
            case R.id.buttonCancel:
                showDiscardDialog();
                break;
            case R.id.buttonUndo:
                // Undo and redo only move the index; no picture is removed until the next push.
                if (historyIndex > 0) {
                    historyIndex--;
                    showHistory();
                }
                break;
            case R.id.buttonRedo:
                if (historyIndex < history.size() - 1) {
                    historyIndex++;
                    showHistory();
                }
                break;
            case R.id.buttonDemo:
                // Shows the picture with or without its callouts
                calloutsHidden = !calloutsHidden;
                // Only visibility changes; renderCallouts reads calloutsHidden to decide whether
                // the saved picture includes them.
                for (int i = 0; i < containerGrid.getChildCount(); i++) {
                    View child = containerGrid.getChildAt(i);
                    if (child instanceof CalloutView) {
                        child.setVisibility(calloutsHidden ? View.INVISIBLE : View.VISIBLE);
                    }
                }
                break;
            case R.id.buttonDone:
                // When saving is not allowed, the screen stays open and the callouts are kept.
                if (AlbumGrouper.canSave(activity)) {
                    editActivity.applyEditedBitmap(renderCallouts());
                    editActivity.commitFragmentSimple(this);
                } else {
                    Toast.makeText(activity, "Don't save image!!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnMoveUp:
                if (currentCallout != null) {
                    int target = nextCalloutIndex(containerGrid.indexOfChild(currentCallout), 1);
                    if (target >= 0) {
                        // After the removal, later indexes shift down by one, so re-adding at the
                        // target places this callout just above the next one. With [bg, t1, c1,
                        // t2, c2], c1 moves to the end.
                        containerGrid.removeView(currentCallout);
                        containerGrid.addView(currentCallout, target);
                    }
                }
                break;
            case R.id.btnMoveDown:
                if (currentCallout != null) {
                    int target = nextCalloutIndex(containerGrid.indexOfChild(currentCallout), -1);
                    if (target >= 0) {
                        // With [bg, t1, c1, t2, c2], moving c2 down gives target 2, and after the
                        // removal it is inserted before c1, so c1 now draws over it.
                        containerGrid.removeView(currentCallout);
                        containerGrid.addView(currentCallout, target);
                    }
                }
                break;
            case R.id.btnDuplicate:
                if (currentCallout != null) {
                    CalloutView source = currentCallout;
                    // addCallout centres the copy and selects it; the lines below then replace its
                    // position and style with the source's.
                    CalloutView copy = addCallout(source.resId, source.getText());
                    Matrix matrix = new Matrix(source.getCanvasMatrix());
                    // The copy sits 20 dp right of and below the source, which is 60 pixels at a
                    // density of 3.0, so the two do not overlap exactly.
                    float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
                    matrix.postTranslate(offset, offset);
                    copy.setCanvasMatrix(matrix);
                    // Opacity is copied after addCallout has already selected the copy, so
                    // selectCallout runs again below to show the copied value on the seek bar.
                    copy.opacity = source.opacity;
                    copy.setColorFill(source.getfillColor());
                    copy.getAutoResizeTextView().setTextColor(source.getAutoResizeTextView().getCurrentTextColor());
                    copy.getAutoResizeTextView().setWidth(source.getAutoResizeTextView().getWidth());
                    if (source.getFont() != null) {
                        copy.setTypeface(source.getFont());
                    }
                    selectCallout(copy);
                }
                break;
            case R.id.btnAdd:
                layoutAddMenu.setVisibility(layoutAddMenu.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.btnFill:
                // Fill and text colour share the same colour panel; textColorMode decides which
                // one a colour tap changes.
                textColorMode = false;
                showPanel(llFill);
                break;
            case R.id.btnTextColor:
                textColorMode = true;
                showPanel(llFill);
                break;
            case R.id.btnFont:
                showPanel(llFont);
                break;
            case R.id.btnOpacity:
                showPanel(llSeekbar);
                break;
            case R.id.btnClose:
                if (currentCallout != null) {
                    // currentCallout stays set, so the option controls still act on it after its
                    // handles are hidden.
                    currentCallout.selected = false;
                    currentCallout.invalidate();
                }
                new EraserCalloutListener(this).onCalloutDeselected();
                break;
            case R.id.btnSticker:
                layoutAddMenu.setVisibility(View.INVISIBLE);
                // The sticker, text and photo tools each get the current picture tagged "callout";
                // the text tool's result comes back through setTextBitmap as a new history entry.
                editActivity.showStickerFragment("callout", getCurrentBitmap(), editActivity.stickerTitle, null);
                break;
            case R.id.btnText:
                layoutAddMenu.setVisibility(View.INVISIBLE);
                editActivity.openTextFragment("callout", getCurrentBitmap());
                break;
            case R.id.btnAddPhoto:
                layoutAddMenu.setVisibility(View.INVISIBLE);
                editActivity.openAddPhotoFragment("callout", getCurrentBitmap());
                break;
            case R.id.btnCallout:
                layoutAddMenu.setVisibility(View.INVISIBLE);
                // from 1: the picker's Done adds its callout to this screen
                CalloutFragment calloutFragment = new CalloutFragment();
                Bundle args = new Bundle();
                args.putInt("from", 1);
                calloutFragment.setArguments(args);
                // The picker gets the current picture as its background, so it previews callouts
                // on what this screen shows.
                calloutFragment.backgroundBitmap = getCurrentBitmap();
                editActivity.commitFragment(calloutFragment, "calloutFragment");
                break;
            default:
                break;
        }
    }
}
