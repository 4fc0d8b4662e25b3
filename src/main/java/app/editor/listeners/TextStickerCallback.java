package app.editor.listeners;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;
import com.bramerel.frame.collageFunction.textsticker.BaseData;
import app.ads2.sticker.item.StickerImageItem;
import app.ads2.sticker.text.StickerEventListener;
import app.sticker.view.decorate.StickerItemView;
import app.sticker.core.view.text.TextStickerView;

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
        // a TextStickerView for the cast below.
        TextFragment.TextSelectionListener textEditListener = fragment.selectionListener;
        if (textEditListener != null)
        {
            textEditListener.onTextViewSelected((TextStickerView) textInfo);
        }
    }

    @Override
    public void onStickerDoubleTap(StickerItemView stiv)
    {
        final StickerImageItem textInfo = ((StickerImageItem) stiv);
        TextFragment.TextSelectionListener textEditListener1 = fragment.selectionListener;
        if (textEditListener1 != null)
        {
            // A double tap opens the text library only while the handler's fragment has a selected
            // sticker.
            if(fragment.selectedSticker !=null)
            fragment.openTextLibrary();
        }
    }

    /**
     * Sends the finger-up event to onTextViewSelected under the same null check and cast as a move.
     */
    @Override
    public void onStickerUp(StickerItemView stiv1)
    {
        StickerImageItem textInfo = ((StickerImageItem) stiv1);
        TextFragment.TextSelectionListener textEditListener = fragment.selectionListener;
        if (textEditListener != null)
        {
            textEditListener.onTextViewSelected((TextStickerView) textInfo);
        }
    }

    @Override
    public void onDataChanged(BaseData data)
    {
    }
}
