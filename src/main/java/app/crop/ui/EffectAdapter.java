/*
 * Shows a list of tool items, each with an icon and a title, and reports taps to a listener. With
 * selectionMode on, the row at previousPosition is drawn highlighted and every other row in normal
 * style. A tap records the tapped position, notifies the listener, and rebinds the old and new
 * rows so the highlight moves.
 */
package app.crop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callout.ui.ToolMenuItem;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ToolMenuItem> effects;
    public OnEffectSelectedListener listener;
    /**
     * Position of the highlighted row; -1 means no row is highlighted yet.
     */
    public int previousPosition = -1;
    /**
     * Last tapped position; drawing goes by previousPosition instead.
     */
    public int selectedPosition = 0;
    /**
     * When false, binding sets only the icon and title and leaves the reset layout and colours as
     * inflated.
     */
    public boolean selectionMode = false;
    /**
     * Only ever switches all caps on; a recycled label is never switched back.
     */
    public boolean allCaps = false;

    public interface OnEffectSelectedListener {
        void onEffectSelected(int position);
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ConstraintLayout itemLayout;
        public TextView label;
        public RelativeLayout resetLayout;

        public EffectViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.imv_item_effect);
            this.label = (TextView) view.findViewById(R.id.tv_item_effect);
            this.resetLayout = (RelativeLayout) view.findViewById(R.id.rl_reset);
            this.itemLayout = (ConstraintLayout) view.findViewById(R.id.cl_item_effect);
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 when the holder has no bound position, and the
                    // checks below skip that value.
                    selectedPosition = getAdapterPosition();
                    // Without a listener, the tap still updates selectedPosition but does not move
                    // the highlight.
                    if (listener != null) {
                        listener.onEffectSelected(selectedPosition);
                        int selected = selectedPosition;
                        int previous = previousPosition;
                        // Example: the highlight is on row 2 and row 5 is tapped. The listener
                        // gets 5, row 2 rebinds in normal style, previousPosition becomes 5, and
                        // row 5 rebinds highlighted.
                        if (previous >= 0) {
                            notifyItemChanged(previous);
                        }
                        if (selected >= 0) {
                            previousPosition = selected;
                            notifyItemChanged(selected);
                        }
                    }
                }
            });
        }
    }

    public EffectAdapter(List<ToolMenuItem> list, Context context) {
        this.effects = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.effects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
        ToolMenuItem yefect = this.effects.get(i);
        effectViewHolder.icon.setImageResource(yefect.icon);
        effectViewHolder.label.setText(yefect.title);
        if (this.allCaps) {
            effectViewHolder.label.setAllCaps(true);
        }
        if (this.selectionMode) {
            effectViewHolder.resetLayout.setVisibility(View.GONE);
            // Returning here skips the normal-style branch below.
            if (i == this.previousPosition) {
                c.w.AlbumGrouper.highlightIcon(this.context, effectViewHolder.icon);
                effectViewHolder.label.setTextColor(this.context.getResources().getColor(R.color.text_select_main));
                return;
            }
            c.w.AlbumGrouper.setNormalStyle(this.context, effectViewHolder.icon);
            effectViewHolder.label.setTextColor(this.context.getResources().getColor(R.color.text_main));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EffectViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_bottom_effect, viewGroup, false));
    }
}
