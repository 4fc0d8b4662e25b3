package app.sticker.core.view.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bramerel.editor.sticker.TextData;

import app.ads2.sticker.item.StickerImageItem;
import app.ads2.sticker.text.StickerEventListener;

/**
 * The text sticker of the text tool. Handles: delete (top left), edit (top right) and zoom/rotate
 * (bottom right). A handle whose bitmap is null is decoded from its resource id when that id is
 * not 0.
 */
public class TextStickerView extends StickerImageItem {
    public Bitmap secondaryIcon, tertiaryIcon;
    public int deleteIconRes, editIconRes, secondaryIconRes, zoomIconRes;

    /**
     * A bitmap may be null when its resource id is set, because initView decodes it later. A null
     * bitmap with an id of 0 leaves that handle undrawn.
     */
    public TextStickerView(Context context, TextData textData, Bitmap deleteIcon, Bitmap zoomIcon,
                           Bitmap editIcon, Bitmap secondaryIcon, Bitmap tertiaryIcon,
                           int deleteIconRes, int editIconRes, int secondaryIconRes, int zoomIconRes) {
        super(context, textData);
        this.deleteIcon = deleteIcon;
        this.zoomIcon = zoomIcon;
        this.editIcon = editIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.deleteIconRes = deleteIconRes;
        this.editIconRes = editIconRes;
        this.secondaryIconRes = secondaryIconRes;
        this.zoomIconRes = zoomIconRes;
    }

    /**
     * This listener receives down, move, up, double tap and data-changed events from the base
     * view.
     */
    public void setTextAndStickerViewSelectedListener(StickerEventListener listener) {
        this.stickerListener = listener;
    }

    /**
     * A preview only draws the text: no frame, no handles, no touch.
     */
    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    /**
     * Call this after construction. It fills each handle that is still null from its nonzero
     * resource id, then updates the text. tertiaryIcon has no resource id, so it stays as passed.
     */
    public void initView() {
        if (deleteIcon == null && deleteIconRes != 0) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), deleteIconRes);
        }
        if (editIcon == null && editIconRes != 0) {
            editIcon = BitmapFactory.decodeResource(getResources(), editIconRes);
        }
        if (secondaryIcon == null && secondaryIconRes != 0) {
            secondaryIcon = BitmapFactory.decodeResource(getResources(), secondaryIconRes);
        }
        if (zoomIcon == null && zoomIconRes != 0) {
            zoomIcon = BitmapFactory.decodeResource(getResources(), zoomIconRes);
        }
        updateStickerText();
    }
}
