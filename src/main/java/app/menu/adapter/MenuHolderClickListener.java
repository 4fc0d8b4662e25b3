/*
 * Turns a tap on a menu row into a listener callback and then a highlight change on MenuAdapter.
 */
package app.menu.adapter;

import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class MenuHolderClickListener implements View.OnClickListener {

    public final MenuAdapter.MenuViewHolder viewHolder;

    public MenuHolderClickListener(MenuAdapter.MenuViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        viewHolder.adapter.clickedPosition = viewHolder.getAdapterPosition();
        MenuAdapter adapter = viewHolder.adapter;
        // listener is called first, while selectedPosition still holds the old highlight; a null
        // listener is skipped.
        if (adapter.listener != null) adapter.listener.onItemClick(adapter.clickedPosition);
        // Tapping the highlighted item clears it. In "editMain" mode, taps on items not titled
        // with R.string.tools leave the highlight alone.
        if (adapter.clickedPosition == adapter.selectedPosition)
            adapter.clearSelection();
        else if(adapter.mode.equals("editMain")) {
            if(adapter.items.get(adapter.clickedPosition).title.equals(adapter.context.getResources().getString(R.string.tools)))
                adapter.setSelectedPosition(adapter.clickedPosition);
        }
        else {
            adapter.setSelectedPosition(adapter.clickedPosition);
        }
    }
}
