/*
 * Opens a dialog that previews the share activity's saved image in a zoomable view, with a close
 * button that cancels the dialog.
 */
package app.crop.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorlalin.paste.photo.app.check.pack.base.TouchImageView;
import com.lorlalin.paste.photo.app.custom.ShareActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class PreviewClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public PreviewClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View view) {
        final ShareActivity shareActivity = this.activity;
        Context context = shareActivity.saveImageView.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_view_image_previewer, null);
        TouchImageView previewImage = (TouchImageView) inflate.findViewById(R.id.imvPreviewer);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imvClose);
        // The image is loaded again from imageUri, passing 0.0f and 1400 to the loader.
        Bitmap bitmap = c.w.AlbumGrouper.loadScaledBitmap(shareActivity, shareActivity.imageUri, 0.0f, 1400);
        // If loading returns null, the dialog still opens with an empty preview.
        if (bitmap != null) {
            previewImage.setImageBitmap(bitmap);
        }
        final Dialog dialog = new Dialog(context, R.style.ImagePreviewerTheme);
        dialog.setContentView(inflate);
        dialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int defaultZero = ShareActivity.DEFAULT_ZERO;
                dialog.cancel();
            }
        });
        // Raising the close button above its siblings keeps it drawn over the preview image.
        imageView.bringToFront();
    }
}
