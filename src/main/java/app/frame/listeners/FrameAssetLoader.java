/*
 * Loads a frame image from the app's assets when a frame is picked and hands it to the
 * FrameFragment. It then switches the fragment's UI from the frame picker to the editing view.
 */
package app.frame.listeners;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.fragment.inter.FrameFragment;

import app.crop.ui.FrameItem;
import app.effect.ui.FrameLoadListener;

import java.io.IOException;
import java.io.InputStream;

public class FrameAssetLoader implements FrameLoadListener {
    public final FrameFragment fragment;

    public FrameAssetLoader(FrameFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemClick(FrameItem item, int index) {
        Bitmap frameBmp = null;
        Bitmap alphaBitmap = null;

        // The item's label is used as the asset path.
        String assetPath = item.label;
        AssetManager assetManager = fragment.hostActivity.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(assetPath);
            frameBmp = BitmapFactory.decodeStream(inputStream);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // A null bitmap covers both an IOException and an undecodable file; the fragment then gets
        // null for both images.
        if (frameBmp == null) {
            fragment.setFrameImages(index, null, null);
        }
        else {
            // The alpha bitmap matches the frame's size and is filled solid black.
            alphaBitmap = Bitmap.createBitmap(frameBmp.getWidth(), frameBmp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(alphaBitmap);
            c.drawColor(Color.BLACK);

            fragment.setFrameImages(index, frameBmp, alphaBitmap);
        }

        // The view switch runs even when loading failed.
        fragment.imbChooseFrame.setVisibility(View.VISIBLE);
        fragment.transparentFrame.setVisibility(View.VISIBLE);

        fragment.frameCategory.setVisibility(View.GONE);
        fragment.mViewPager.setVisibility(View.GONE);
        fragment.mViewImage.setVisibility(View.VISIBLE);

        fragment.mBtnOk.setVisibility(View.VISIBLE);
    }
}
