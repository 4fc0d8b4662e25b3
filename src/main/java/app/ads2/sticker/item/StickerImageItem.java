package app.ads2.sticker.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bramerel.editor.sticker.TextData;
import com.bramerel.frame.collageFunction.textsticker.BaseData;

import app.photo.editor.core.main.ui.text.overlay.manager.OverlayManager;
import app.sticker.view.decorate.StickerItemView;

/**
 * A sticker that shows a TextData: its text drawn with the data's font, colour, stroke, opacity,
 * shadow, spacing and alignment, wrapped at the screen width like the export.
 */
public class StickerImageItem extends StickerItemView {
    public TextData textData;

    public StickerImageItem(Context context, TextData textData) {
        super(context);
        this.textData = textData;
    }

    public TextData getTextData() {
        return textData;
    }

    @Override
    public BaseData getData() {
        // The same TextData object is returned, so an edit through getData changes what this
        // sticker draws.
        return textData;
    }

    /**
     * The screen width, not this view's width, so the wrap does not change when the sticker is
     * scaled or moved.
     */
    public final int layoutWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Re-measures the text after its content or spacing changed and redraws the frame around it.
     */
    public void updateStickerText() {
        // Refreshes contentBounds in place before the redraw, so the frame is drawn around the new
        // text size.
        getContentBounds(contentBounds);
        invalidate();
    }

    @Override
    public void getContentBounds(RectF out) {
        // Measuring and drawing must use the same width, or the bounds will not fit the drawn
        // lines.
        OverlayManager.measureText(textData, layoutWidth(), out);
    }

    @Override
    public void drawContent(Canvas canvas) {
        OverlayManager.drawText(canvas, textData, layoutWidth());
    }
}
