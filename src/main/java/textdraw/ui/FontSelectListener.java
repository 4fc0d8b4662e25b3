/*
 * Reacts to taps in the font grid. onFontSelected records the new selection in the BackgroundPanel
 * adapter and asks the adapter's listener to move the highlight. TextEditFragment sets that
 * listener to this same object. It then loads the tapped font from assets onto the input field
 * used at the current API level.
 */
package textdraw.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.listeners.BackgroundPanel;

// Applies the picked font and highlights it in the font list
public class FontSelectListener implements BackgroundPanel.BackgroundSelectListener {
    public final TextEditFragment owner;
    
    public FontSelectListener(TextEditFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFontSelected(int position) {
        BackgroundPanel adapter = owner.fontAdapter;
        // previousIndex must be saved before selectedIndex is overwritten, because onFontChanged
        // uses it to clear the old highlight.
        adapter.previousIndex = adapter.selectedIndex;
        adapter.selectedIndex = position;
        BackgroundPanel.BackgroundSelectListener listener = adapter.fontSelectListener;
        if (listener != null) {
            listener.onFontChanged(adapter.previousIndex, position);
        }
        
        // Fonts live under the assets folder font_text and fontNames holds the names listed there,
        // so position 2 loads font_text/ followed by the third name.
        Typeface typeface = Typeface.createFromAsset(owner.getActivity().getAssets(), new StringBuilder("font_text/").append(owner.fontNames[position]).toString());
        if (Build.VERSION.SDK_INT >= 21) {
            owner.textInput.setTypeface(typeface);
            owner.textInput.requestLayout();
        } else {
            owner.textInputLegacy.setTypeface(typeface);
            owner.textInputLegacy.requestLayout();
        }
    
    }

    @Override
    public void onFontChanged(int oldPosition, int newPosition) {
        // findViewHolderForAdapterPosition gives null for rows not currently laid out, so those
        // rows are skipped rather than recolored.
        BackgroundPanel.FontViewHolder holder = (BackgroundPanel.FontViewHolder) owner.fontList.findViewHolderForAdapterPosition(oldPosition);
        if (holder != null) {
            holder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        
        holder = (BackgroundPanel.FontViewHolder) owner.fontList.findViewHolderForAdapterPosition(newPosition);
        if (holder != null) {
            holder.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
        }
        
    }
}
