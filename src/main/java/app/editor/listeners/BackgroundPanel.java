/*
 * Adapter that lists font file names as rows, each drawn in its own font loaded from the font_text
 * assets. setSelectedIndex records the old and new selection and reports both through
 * onFontChanged, while onBindViewHolder gives the selected row a highlight drawable and clears the
 * others. Tapping a row reports its adapter position through onFontSelected. The adapter does not
 * move its selection by itself, so the highlight changes only after setSelectedIndex is called and
 * the rows are bound again.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class BackgroundPanel extends RecyclerView.Adapter {

    public String[] fonts;
    public Context context;
    /**
     * -1 means no row is selected, because positions start at 0 and so no row matches in
     * onBindViewHolder.
     */
    public int selectedIndex = -1;
    public int previousIndex = -1;

    public interface BackgroundSelectListener {

        void onFontSelected(int position);

        void onFontChanged(int previousIndex, int selectedIndex);
    }

    public BackgroundSelectListener fontSelectListener;


    public BackgroundPanel(String[] fonts, Context context, int selectedIndex) {
        this.fonts = fonts;
        this.context = context;
    }

    /**
     * A new Typeface is built from the assets on each call, so every bind reads the font file
     * again. The name is resolved under font_text/.
     */
    public Typeface createTypeface(String fontPath) {
        return Typeface.createFromAsset(context.getAssets(), "font_text/" + fontPath);
    }

    public void setSelectedIndex(int selectedIndex) {
        // The old value has to be captured before it is overwritten. On the first call with
        // nothing selected, the listener receives -1 as the previous index.
        this.previousIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        if (fontSelectListener != null) {
            fontSelectListener.onFontChanged(previousIndex, selectedIndex);
        }
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        holder.fontNameView.setTypeface(createTypeface(fonts[position]));
        if (position == selectedIndex) {
            holder.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
        } else {
            // Color 0 is fully transparent. Clearing it here matters because recycled row views
            // keep the background of the row they showed before.
            holder.itemLayout.setBackgroundColor(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View rootView = inflater.inflate(R.layout.item_font, viewGroup, false);
        FontViewHolder fontViewHolder = new FontViewHolder(rootView);
        return fontViewHolder;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontNameView;
        public View itemLayout;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontNameView = (TextView) itemView.findViewById(R.id.text);
            itemLayout = itemView.findViewById(R.id.layout_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so it reflects the current position
                    // after any changes. It is -1 (NO_POSITION) while a layout is pending.
                    fontSelectListener.onFontSelected(getAdapterPosition());
                }
            });
        }
    }
}
