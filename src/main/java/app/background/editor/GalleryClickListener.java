/*
 * Handles the gallery button. With several asset folders it switches between list modes: from the
 * per-folder view it launches an image picker, and from a folder's file view it goes back to one
 * sample per folder. With one folder or none it always launches the picker.
 */
package app.background.editor;

import android.content.Intent;
import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.menu.adapter.BackgroundAdapter;

import java.io.IOException;

//opens the gallery picker, or shows the first image of every assets directory again
public final class GalleryClickListener implements View.OnClickListener {
    public final BackgroundFragment f;

    public GalleryClickListener(BackgroundFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        BackgroundFragment fragment = this.f;
        // The selection is cleared first in every case.
        fragment.bgAdapter.selectItem(-1);
        if (fragment.assetPaths.size() > 1) {
            if (fragment.initialState) {
                Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
                pickPhoto.setType("image/*");
                // Started through the activity with code 835, so the result goes to the activity's
                // onActivityResult.
                fragment.getActivity().startActivityForResult(pickPhoto, 835);
                return;
            }
            fragment.initialState = true;
            if (fragment.assetPaths.size() > 1) {
                fragment.galleryButton.setImageResource(R.drawable.ic_gallery);
            }
            // Rebuilds the same first-file-per-folder list that onCreateView makes, in the shared
            // list the adapter reads.
            fragment.assetPathsWithFile.clear();

            for (int i = 0; i < fragment.assetPaths.size(); i++) {
                String[] images = new String[0];
                try {
                    images = fragment.getContext().getAssets().list(fragment.assetPaths.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fragment.assetPathsWithFile.add(fragment.assetPaths.get(i) + "/" + images[0]);
            }

            BackgroundAdapter mAdapter = fragment.bgAdapter;
            mAdapter.paths = fragment.assetPathsWithFile;
            mAdapter.notifyDataSetChanged();
            return;
        }

        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        fragment.getActivity().startActivityForResult(pickPhoto, 835);
    }
}
