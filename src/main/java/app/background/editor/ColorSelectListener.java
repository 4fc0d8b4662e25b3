/*
 * Handles taps in the background list. The fragment's initialState tells the two list modes apart.
 * In the per-folder view a tap opens that folder. In the file view it moves the selection and
 * loads the tapped image on a worker thread. onFontChanged recolours the two affected rows.
 */
package app.background.editor;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.listeners.BackgroundPanel;
import app.menu.adapter.BackgroundAdapter;

//shows a image from the selected assets directory
public class ColorSelectListener implements BackgroundPanel.BackgroundSelectListener {
    public final BackgroundFragment f;

    public ColorSelectListener(BackgroundFragment f) {
        this.f = f;
    }

    @Override
    public void onFontSelected(int position) {
        // With one folder or none, the list only ever shows files, so taps go straight to loading.
        if (this.f.assetPaths.size() > 1) {
            // Folder view: position is a folder index. The list is refilled with that folder's
            // files, the selection is cleared, and no image is loaded yet.
            if (this.f.initialState) {
                this.f.galleryButton.setImageResource(R.drawable.ic_gallery_green);
                this.f.initialState = false;
                this.f.loadAssetsFor(position);
                this.f.bgAdapter.selectItem(-1);
                return;
            }

            BackgroundAdapter mAdapter = this.f.bgAdapter;
            mAdapter.previousPosition = mAdapter.selectedPosition;
            mAdapter.selectedPosition = position;

            // Both rows are notified so each rebinds with the new selection fields; moving from 2
            // to 5 rebinds rows 2 and 5.
            mAdapter.notifyItemChanged(mAdapter.previousPosition);
            mAdapter.notifyItemChanged(mAdapter.selectedPosition);

            String firstAssetPath = this.f.assetPathsWithFile.get(position);
            AssetBitmapLoader assetBitmapLoader = new AssetBitmapLoader(this.f, firstAssetPath);
            new Thread(assetBitmapLoader).start();
            return;
        }
        BackgroundAdapter mAdapter = this.f.bgAdapter;
        mAdapter.previousPosition = mAdapter.selectedPosition;
        mAdapter.selectedPosition = position;

        mAdapter.notifyItemChanged(mAdapter.previousPosition);
        mAdapter.notifyItemChanged(mAdapter.selectedPosition);

        // position indexes the current file list, so it must come from the adapter showing that
        // list.
        String firstAssetPath = this.f.assetPathsWithFile.get(position);
        AssetBitmapLoader assetBitmapLoader = new AssetBitmapLoader(this.f, firstAssetPath);
        new Thread(assetBitmapLoader).start();
    }

    @Override
    public void onFontChanged(int previousPosition, int i2) {
        // A row that is off screen has no holder and is skipped; only visible rows are recoloured
        // here.
        BackgroundPanel.FontViewHolder holder = (BackgroundPanel.FontViewHolder) this.f.recyclerView.findViewHolderForAdapterPosition(previousPosition);
        if (holder != null) {
            holder.itemLayout.setBackgroundColor(0);
        }

        BackgroundPanel.FontViewHolder viewHolder1 = (BackgroundPanel.FontViewHolder) this.f.recyclerView.findViewHolderForAdapterPosition(i2);
        if (viewHolder1 != null) {
            viewHolder1.itemLayout.setBackgroundResource(R.drawable.selected_color_blue);
        }
    }
}
