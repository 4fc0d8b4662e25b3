/*
 * Applies a color chosen in a color-picker dialog to the text sticker selected in a TextFragment;
 * the picked color arrives as the int argument named position. The tab index stored at
 * construction picks the target: a match with fontTab, colorTab or strokeTab writes the shadow,
 * main or stroke color, and the sticker is then invalidated so it redraws.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.ads2.sticker.item.StickerImageItem;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;
import com.flask.colorpicker.builder.ColorPickerClickListener;

public final class DialogItemSelectListener implements ColorPickerClickListener
{
    public final  TextFragment fragment;
    public final  int index;

    public DialogItemSelectListener(TextFragment fragment, int index)
    {
        this.fragment = fragment;
        this.index  = index;
    }

    @Override
    public final  void onClick(DialogInterface dialog, int position, Integer[] result)
    {
        TextFragment fragment = this.fragment;
        int index = this.index;

        StickerImageItem selectedSticker = fragment.selectedSticker;
        // With no selected sticker the picked color is dropped.
        if (selectedSticker == null) return;

        // The tabs are tested in this order, so an index equal to none of them changes nothing.
        if (index == fragment.fontTab)
        {
            selectedSticker.getTextData().shadowColor = position;
            fragment.selectedSticker.invalidate();
            fragment.strokeColorAdapter.select(-1);

        }
        else if (index == fragment.colorTab)
        {
            selectedSticker.getTextData().setColor(position);
            fragment.selectedSticker.invalidate();

        }
        else if (index == fragment.strokeTab)
        {
            selectedSticker.getTextData().strokeColor = position;
            fragment.selectedSticker.invalidate();

        }
    }
}
