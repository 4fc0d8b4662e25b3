/*
 * Manages text stickers in a FrameLayout. attach stores the activity, container and input slot,
 * hooks deselection to sticker removal and to background touches, and places a TextInputFragment
 * in the slot. Confirming removes the input, hides the keyboard and lets addText centre the text
 * horizontally and add it as the only active TextStickerView. The static helpers wrap, measure and
 * draw a TextData the same way on any canvas, and syncState stores each sticker's data in a
 * Bundle.
 */
package app.photo.editor.core.main.ui.text.overlay.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramerel.editor.features.picphoto.view.TextStickerFrameLayout;
import com.bramerel.editor.sticker.TextData;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.ArrayList;
import java.util.List;

import app.editor.listeners.TextInputFragment;
import app.sticker.core.view.text.TextStickerView;

/**
 * Adds text stickers to a container: attach opens the text input over the editor and, once the
 * text is confirmed, adds it as a selected TextStickerView. Also draws a TextData onto any canvas
 * (screen and export share drawText) and saves the texts' state.
 */
public class OverlayManager {
    public static final String INPUT_TAG = "myTextLibFragmentTag";
    public static final String STATE_KEY = "text_sticker_data";

    public TextFragment.TextSelectionListener selectionListener;
    public FragmentActivity activity;
    public FrameLayout container;
    public int containerId;
    public View mask;
    public Bitmap deleteIcon, zoomIcon;
    public TextInputFragment textFragment;

    /**
     * The fields are stored before the null check, so a call with a null activity or container
     * still overwrites the earlier ones and then does nothing else.
     */
    public void attach(FragmentActivity activity, FrameLayout container, int containerId, View mask) {
        this.activity = activity;
        this.container = container;
        this.containerId = containerId;
        this.mask = mask;
        if (activity == null || container == null) {
            return;
        }
        // Only a TextStickerFrameLayout reports removals; with a plain FrameLayout, a deleted
        // sticker triggers no deselect callback.
        if (container instanceof TextStickerFrameLayout) {
            ((TextStickerFrameLayout) container).containerListener = new TextStickerFrameLayout.ContainerListener() {
                @Override
                public void onStickerRemoved(final View child) {
                    // Reordering removes and re-adds every child; only a child still detached
                    // afterwards was deleted.
                    OverlayManager.this.container.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on a later message of the container's queue, by which time a
                            // re-added child has a parent again.
                            if (child.getParent() == null && child instanceof TextStickerView
                                    && selectionListener != null) {
                                selectionListener.onTextViewDeselected((TextStickerView) child);
                            }
                        }
                    });
                }
            };
        }
        // The root listener returns false so the touch still goes on to other handlers; reacting
        // only to ACTION_DOWN gives one deselect per gesture.
        if (container.getParent() instanceof View) {
            // A touch that neither a sticker nor a control takes reaches the screen's root: it
            // deselects the texts.
            ((View) container.getParent()).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        deselectAll();
                    }
                    return false;
                }
            });
        }
        // A new input fragment replaces whatever fragment is in containerId; its arguments Bundle
        // is empty.
        textFragment = new TextInputFragment();
        textFragment.setArguments(new Bundle());
        textFragment.listener = createTextEditListener(activity, container, containerId);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, textFragment, INPUT_TAG).commit();
    }

    /**
     * The input's callbacks: a confirmed text is added to the container as a selected sticker.
     * Both callbacks close the input (textFragment) and hide the keyboard.
     */
    public TextInputFragment.TextInputListener createTextEditListener(FragmentActivity activity,
                                                                      FrameLayout container, int containerId) {
        this.activity = activity;
        this.container = container;
        this.containerId = containerId;
        return new TextInputFragment.TextInputListener() {
            @Override
            public void onConfirm(TextData data) {
                // textFragment is read when the callback fires, not when the listener is made, so
                // it closes whichever input attach installed last.
                closeInput(textFragment);
                addText(data);
            }

            @Override
            public void onCancel() {
                closeInput(textFragment);
                if (selectionListener != null) {
                    selectionListener.onTextInputClosed(null);
                }
            }
        };
    }

    public final void closeInput(Fragment inputFragment) {
        if (inputFragment == null) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().remove(inputFragment).commit();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the container's window token, so the container must be attached for the
            // keyboard to close.
            imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
        }
    }

    /**
     * Adds the confirmed text centred across the screen and selects it.
     */
    public final void addText(TextData data) {
        // The whole display's pixel width is used, not the container's, and it is also the wrap
        // width for measuring.
        int width = container.getResources().getDisplayMetrics().widthPixels;
        RectF bounds = new RectF();
        measureText(data, width, bounds);
        // Shifts x by the gap between the block's left edge and the left edge it would have if
        // centred. Width 1080 and a 400-wide block at x 100 give 100 - (100 - 340) = 340.
        data.x -= bounds.left - (width - bounds.width()) / 2f;
        if (deleteIcon == null) {
            deleteIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_delete);
        }
        if (zoomIcon == null) {
            zoomIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_zoom);
        }
        TextStickerView view = new TextStickerView(activity, data, deleteIcon, zoomIcon, null, null, null,
                0, R.drawable.ic_sticker_edit, 0, R.drawable.ic_sticker_rotate_handle);
        view.setPreview(false);
        view.initView();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Every other text sticker is made inactive and redrawn, which leaves the new one as the
        // only active sticker.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextStickerView && child != view) {
                ((TextStickerView) child).active = false;
                child.invalidate();
            }
        }
        view.active = true;
        if (selectionListener != null) {
            selectionListener.onTextInputClosed(view);
            selectionListener.onTextViewSelected(view);
        }
    }

    public final void deselectAll() {
        if (container == null) {
            return;
        }
        // Only the last active sticker found is reported; with none active, onTextViewDeselected
        // still runs with null.
        TextStickerView last = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextStickerView && ((TextStickerView) child).active) {
                last = (TextStickerView) child;
                last.active = false;
                child.invalidate();
            }
        }
        if (selectionListener != null) {
            selectionListener.onTextViewDeselected(last);
        }
    }

    /**
     * Saves the data of every text sticker in the container under STATE_KEY.
     */
    public void syncState(Bundle state, FrameLayout container, ViewGroup extra) {
        // A null bundle or container leaves the state unchanged.
        if (state == null || container == null) {
            return;
        }
        ArrayList<TextData> texts = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextStickerView) {
                texts.add(((TextStickerView) child).getTextData());
            }
        }
        state.putParcelableArrayList(STATE_KEY, texts);
    }

    /**
     * Splits the text into lines at line breaks and wraps lines wider than maxWidth.
     */
    public static List<String> layoutLines(TextData data, Paint paint, int maxWidth) {
        List<String> lines = new ArrayList<>();
        // A null text is laid out as one empty line.
        String text = data.text == null ? "" : data.text;
        // The -1 limit keeps trailing empty strings, so "a\n" yields two lines, the second blank.
        for (String line : text.split("\n", -1)) {
            // A maxWidth of 0 or less turns wrapping off; a line that fits is kept whole.
            if (maxWidth <= 0 || paint.measureText(line) <= maxWidth) {
                lines.add(line);
                continue;
            }
            int start = 0;
            while (start < line.length()) {
                // breakText counts how many characters from start fit in maxWidth; if 12 fit each
                // time, a 30-character line splits into pieces of 12, 12 and 6.
                int count = paint.breakText(line, start, line.length(), true, maxWidth, null);
                // A single character wider than maxWidth makes breakText return 0; forcing 1 still
                // advances start, so the loop always ends.
                if (count <= 0) {
                    count = 1;
                }
                lines.add(line.substring(start, start + count));
                start += count;
            }
        }
        return lines;
    }

    public static float lineHeight(TextData data, Paint paint) {
        return paint.getFontSpacing() + data.lineSpacing;
    }

    /**
     * The text block's rectangle before the data's matrix: left/top at data.x/data.y.
     */
    public static void measureText(TextData data, int maxWidth, RectF out) {
        Paint paint = data.textPaint;
        List<String> lines = layoutLines(data, paint, maxWidth);
        float width = 0f;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        // Empty or very short text still gets a width of half the text size, so size 40 gives 20.
        if (width < paint.getTextSize() / 2f) {
            width = paint.getTextSize() / 2f;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Every line but the last adds one line step, and the last adds one line's
        // ascent-to-descent height. Three lines at step 50 with ascent -38 and descent 10 give
        // 2*50 + 48 = 148.
        float height = (lines.size() - 1) * lineHeight(data, paint) + (fm.descent - fm.ascent);
        out.set(data.x, data.y, data.x + width, data.y + Math.max(height, fm.descent - fm.ascent));
    }

    /**
     * Draws the text with its typeface, colour, opacity, stroke, shadow, line and letter spacing and
     * alignment, in the canvas's current coordinates (the caller applies the sticker matrix).
     */
    public static void drawText(Canvas canvas, TextData data, int maxWidth) {
        if (canvas == null || data == null || data.textPaint == null) {
            return;
        }
        // Drawing with a copy leaves the data's own paint unchanged by the style, alpha and shadow
        // set here.
        Paint fill = new Paint(data.textPaint);
        fill.setStyle(Paint.Style.FILL);
        fill.setAntiAlias(true);
        // Opacity is clamped to 0..255 and scales the colour's own alpha: colour alpha 200 at
        // opacity 128 gives 200*128/255 = 100.
        int opacity = Math.max(0, Math.min(255, data.alpha));
        fill.setAlpha(Color.alpha(data.textPaint.getColor()) * opacity / 255);
        // The shadow colour gets the same opacity scaling; with no blur, any shadow the copied
        // paint carried is cleared.
        if (data.shadowBlur > 0f) {
            int shadow = data.shadowColor;
            int shadowAlpha = Color.alpha(shadow) * opacity / 255;
            fill.setShadowLayer(data.shadowBlur, data.shadowDx, data.shadowDy,
                    Color.argb(shadowAlpha, Color.red(shadow), Color.green(shadow), Color.blue(shadow)));
        } else {
            fill.clearShadowLayer();
        }
        Paint stroke = null;
        // A stroke copy is made only when a stroke colour other than -1 is set and the width is
        // positive; its shadow is cleared so only the fill casts one.
        if (data.strokeColor != -1 && data.amount > 0f) {
            stroke = new Paint(data.textPaint);
            stroke.clearShadowLayer();
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeJoin(Paint.Join.ROUND);
            stroke.setStrokeWidth(data.amount);
            stroke.setColor(data.strokeColor);
            stroke.setAlpha(Color.alpha(data.strokeColor) * opacity / 255);
        }
        RectF bounds = new RectF();
        measureText(data, maxWidth, bounds);
        // Lines are laid out with the fill paint, which copies the typeface and size that
        // measureText used, so wrapping matches the measured box.
        List<String> lines = layoutLines(data, fill, maxWidth);
        Paint.Align align = fill.getTextAlign();
        float x = bounds.left;
        if (align == Paint.Align.CENTER) {
            x = bounds.centerX();
        } else if (align == Paint.Align.RIGHT) {
            x = bounds.right;
        }
        // ascent is negative, so subtracting it puts the first baseline one ascent below the top.
        float baseline = bounds.top - fill.getFontMetrics().ascent;
        float step = lineHeight(data, fill);
        for (String line : lines) {
            if (stroke != null) {
                // The stroke is drawn first so the fill covers its inner half.
                canvas.drawText(line, x, baseline, stroke);
            }
            canvas.drawText(line, x, baseline, fill);
            baseline += step;
        }
    }
}
