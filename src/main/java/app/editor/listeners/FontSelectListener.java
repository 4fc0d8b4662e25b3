package app.editor.listeners;

import android.app.Activity;
import android.graphics.Typeface;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;
import com.bramerel.editor.sticker.TextData;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.fonts.TypefaceCache;
import app.ads2.sticker.item.StickerImageItem;
import app.util.MathUtils;

/**
 * Handles the font list in the text fragment. onFontSelected records the new index in the
 * fragment's font adapter and reports the old and new index to the adapter's listener, then
 * applies the chosen font to the selected sticker. onFontChanged moves the highlight from the old
 * list row to the new one.
 */
public class FontSelectListener implements BackgroundPanel.BackgroundSelectListener {
    public final TextFragment fragment;

    public FontSelectListener(TextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFontSelected(int position) {
        BackgroundPanel adapter = fragment.fontAdapter;
        // The old index is saved before selectedIndex is overwritten, so the change callback
        // receives two distinct positions rather than the new one twice.
        adapter.previousIndex = adapter.selectedIndex;
        adapter.selectedIndex = position;
        BackgroundPanel.BackgroundSelectListener listener = adapter.fontSelectListener;
        // With no listener on the adapter, the selection is still recorded but no row highlight
        // moves.
        if (listener != null) {
            listener.onFontChanged(adapter.previousIndex, position);
        }

        TextFragment fragment = this.fragment;
        Activity activity = fragment.activity;
        StickerImageItem sticker = fragment.selectedSticker;
        String[] fontNames = fragment.fontNames;
        // The first lookup only decides whether anything changes, so a font the cache cannot load
        // leaves the sticker's font name and paint untouched.
        Typeface tf = TypefaceCache.getTypeface(activity, MathUtils.buildPath("font_text", "/").append(fontNames[position]).toString());
        if (tf != null) {
            TextData textData = sticker.getTextData();
            String fontName = MathUtils.buildPath("font_text", "/").append(fontNames[position]).toString();
            // fontName is stored before the second lookup, so the paint typeface changes only if
            // that lookup also returns a typeface.
            textData.fontName = fontName;
            if (fontName != null) {
                Typeface tf2 = TypefaceCache.getTypeface(activity, fontName);
                if (tf2 != null) {
                    textData.textPaint.setTypeface(tf2);
                }
            }
            sticker.invalidate();
        }
    }

    @Override
    public void onFontChanged(int previousIndex, int newIndex) {
        // findViewHolderForAdapterPosition gives null for rows that are not currently laid out,
        // and those rows are skipped here.
        BackgroundPanel.FontViewHolder oldHolder = (BackgroundPanel.FontViewHolder) fragment.fontList.findViewHolderForAdapterPosition(previousIndex);
        if (oldHolder != null) {
            // Color 0 is fully transparent, which clears the old row's highlight.
            oldHolder.itemLayout.setBackgroundColor(0);
        }
        BackgroundPanel.FontViewHolder newHolder = (BackgroundPanel.FontViewHolder) fragment.fontList.findViewHolderForAdapterPosition(newIndex);
        if (newHolder != null) {
            newHolder.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
        }
    }
}
