/*
 * RecyclerView adapter that shows colour swatches from a NamedText list, where each text is either
 * a colour string or the word "none". Each holder wires its swatch and its none icon to click
 * listeners that report the index and text to listener. select moves the highlight and rebinds
 * only the old and new rows.
 */
package app.frame.listeners;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.listener.NamedText;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ColorSelectListener listener;

    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    /**
     * A colour resource id; 0 leaves the none icon untinted.
     */
    public int noneTint = 0;
    /**
     * A drawable resource id for the selection indicator; 0 keeps the layout's background.
     */
    public int itemBackground = 0;
    public List<NamedText> colors;

    /**
     * Set in onCreateViewHolder and used during binding to resolve noneTint.
     */
    public Context context;

    /**
     * Example: after select(1), calling select(3) sets previousPosition=1 and selectedPosition=3,
     * and rebinds rows 3 and 1, so only row 3 shows the indicator.
     */
    public void select(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(previousPosition);
    }

    public interface ColorSelectListener {
        void onColorSelected(int index, String color);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final ColorAdapter adapter = ColorAdapter.this;
        public CardView colorCard;
        public View selectIndicator;
        public ImageView noneImage;

        public ColorViewHolder(View v) {
            super(v);
            colorCard = (CardView) v.findViewById(R.id.colorItem);
            selectIndicator = v.findViewById(R.id.viewSelect);
            noneImage = (ImageView) v.findViewById(R.id.noneView);

            colorCard.setOnClickListener(new ColorCardClickListener(ColorViewHolder.this));

            noneImage.setOnClickListener(new NoneColorClickListener(ColorViewHolder.this));
        }
    }

    public ColorAdapter(List<NamedText> colors) {
        this.colors = colors;
    }

    @Override
    public int getItemCount() { return colors.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorHolder = (ColorViewHolder)holder;
        String currentColor = colors.get(position).text;

        // The "none" entry shows the icon instead of a swatch, and its text is what the click
        // listeners report.
        if (currentColor.equals("none")) {
            colorHolder.noneImage.setVisibility(View.VISIBLE);
            if (noneTint != 0) {
                colorHolder.noneImage.setColorFilter(androidx.core.content.ContextCompat.getColor(context, noneTint), PorterDuff.Mode.MULTIPLY);
            }
            colorHolder.colorCard.setVisibility(View.INVISIBLE);
        }
        else {
            colorHolder.noneImage.setVisibility(View.INVISIBLE);
            colorHolder.colorCard.setVisibility(View.VISIBLE);
            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and a set of colour
            // names; any other string throws IllegalArgumentException.
            colorHolder.colorCard.setCardBackgroundColor(Color.parseColor(currentColor));
        }

        if (itemBackground != 0) {
            colorHolder.selectIndicator.setBackgroundResource(itemBackground);
        }

        // Both branches set visibility because holders are recycled and would otherwise keep a
        // stale indicator.
        if (position == selectedPosition) {
            colorHolder.selectIndicator.setVisibility(View.VISIBLE);
        }
        else {
            colorHolder.selectIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_color_callout, parent, false);
        return new ColorViewHolder(itemView);
    }
}
