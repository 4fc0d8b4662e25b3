package app.editor.listeners;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;
import com.bramerel.frame.collageFunction.textsticker.BaseData;
import app.ads2.sticker.text.StickerImageItem;
import app.ads2.sticker.text.StickerEventListener;
import app.ads2.view.StickerItemView;

/**
 * Forwards sticker touch events to the fragment's text edit listener.
 */
public class TextStickerCallback implements StickerEventListener
{
    public final TextFragment fragment;

    public TextStickerCallback(TextFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onStickerDown(StickerItemView stiv)
    {
        // touch down needs no handling here
    }

    @Override
    public void onStickerMove(StickerItemView stiv)
    {
        // Every StickerItemView reported here must be a StickerImageItem, or the cast throws.
        StickerImageItem textInfo = ((StickerImageItem) stiv);
        // textEditListener may be null, and then the event is ignored. When it is set, it must be
        // a TextEditHandler for the cast below.
        TextFragment.TextEditListener textEditListener = fragment.textEditListener;
        if (textEditListener != null)
        {
            ((TextFragment.TextEditHandler)textEditListener).onItemMove(textInfo);
        }
    }

    @Override
    public void onStickerDoubleTap(StickerItemView stiv)
    {
        final StickerImageItem textInfo = ((StickerImageItem) stiv);
        TextFragment.TextEditListener textEditListener1 = fragment.textEditListener;
        if (textEditListener1 != null)
        {
            // A double tap opens the text library only while the handler's fragment has a selected
            // sticker.
            if(((TextFragment.TextEditHandler)textEditListener1).outer.selectedSticker !=null)
            ((TextFragment.TextEditHandler)textEditListener1).outer.openTextLibrary();
        }
    }

    /**
     * Sends the finger-up event to onItemUp under the same null check and cast as a move.
     */
    @Override
    public void onStickerUp(StickerItemView stiv1)
    {
        StickerImageItem textInfo = ((StickerImageItem) stiv1);
        TextFragment.TextEditListener textEditListener = fragment.textEditListener;
        if (textEditListener != null)
        {
            ((TextFragment.TextEditHandler)textEditListener).onItemUp(textInfo);
        }
    }

    @Override
    public void onDataChanged(BaseData data)
    {
    }
}
