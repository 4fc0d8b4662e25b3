/*
 * Lists tool menu items, each with an icon and title on backgroundColorRes, and highlights at most
 * one through selectedPosition. MenuHolderClickListener handles taps: it reports to listener, then
 * toggles the highlight through setSelectedPosition or clearSelection, with mode limiting which
 * items can be highlighted. When useDefaultIcons is true, the highlight styling is skipped and
 * each row shows its normal icon.
 */
package app.menu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.callout.ui.ToolMenuItem;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {

    public final int blackColor = Color.parseColor("#000000");

    public interface OnMenuItemClickListener {
        void onItemClick(int position);
    }

    public Context context;
    public List<ToolMenuItem> items;
    public OnMenuItemClickListener listener;
    /**
     * Adapter position of the last tap, written by MenuHolderClickListener before it calls
     * listener.
     */
    public int clickedPosition = 0;

    public final int selectedColor = Color.parseColor("#DD9E4B");
    /**
     * A value of -1 means nothing is highlighted.
     */
    public int selectedPosition = -1;

    public LinearLayout.LayoutParams itemLayoutParams;
    public int backgroundColorRes = R.color.menu_main;

    public boolean useDefaultIcons;

    /**
     * In "editMain" mode, MenuHolderClickListener highlights only the item titled with
     * R.string.tools.
     */
    public String mode = "";

    public MenuAdapter(List<ToolMenuItem> items, Context context) {
        this.items = items;
        this.context = context;
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void clearSelection() {
        // notifyItemChanged only schedules a rebind, so by the time the old row binds,
        // selectedPosition is already -1 and the row draws unselected.
        notifyItemChanged(selectedPosition);
        selectedPosition = -1;
    }

    public void setSelectedPosition(int position) {
        // For example, with 1 selected, setSelectedPosition(3) rebinds rows 1 and 3 and leaves 3
        // highlighted. A negative argument only rebinds the old row, which stays selected.
        if (selectedPosition >= 0)
            notifyItemChanged(selectedPosition);
        if (position >= 0) {
            selectedPosition = position;
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_bottom_main_menu, parent, false);
        // Replaces the parameters that inflate built from the parent, so each item wraps its
        // content.
        itemView.setLayoutParams(itemLayoutParams);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MenuViewHolder viewHolder1 = (MenuViewHolder) holder;
        ToolMenuItem item = items.get(position);

        viewHolder1.icon.setImageResource(item.icon);
        viewHolder1.title.setText(item.title);
        // The color is resolved on every bind, so changing backgroundColorRes and notifying the
        // adapter recolors existing rows.
        viewHolder1.itemView.setBackgroundColor(context.getResources().getColor(backgroundColorRes));

        if (!useDefaultIcons) {
            if (position == selectedPosition) {
                viewHolder1.title.setTextColor(ContextCompat.getColor(context, R.color.selected_main));
                viewHolder1.icon.setImageResource(item.selectedIcon);
                c.w.AlbumGrouper.highlightIcon(context, viewHolder1.icon);
            } else {
                // Both text color and icon are reset here because a recycled view may still carry
                // the selected styling.
                viewHolder1.title.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                viewHolder1.icon.setImageResource(item.icon);
                c.w.AlbumGrouper.setNormalStyle(context, viewHolder1.icon);
            }
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        // outer adapter, read by the click listener
        final MenuAdapter adapter = MenuAdapter.this;

        public LinearLayout root;
        public ImageView icon;
        public TextView title;

        @SuppressLint("CutPasteId")
        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menuIcon);
            title = itemView.findViewById(R.id.menuTitle);
            root = itemView.findViewById(R.id.root);
            root.setOnClickListener(new MenuHolderClickListener(this));

        }
    }
}
