/*
 * When an album item is picked, the string it receives is used as a file path. That path is turned
 * into a content Uri string and handed to ShareActivity in the extras.
 */
package app.editor.ui.sticker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import app.crop.ui.PhotoPicker.ItemSelectListener;

import com.lorlalin.paste.photo.app.check.pack.base.listener.AlbumActivity;
import com.lorlalin.paste.photo.app.custom.ShareActivity;

import java.io.File;
import java.util.Objects;

public final class ShareAlbumListener implements ItemSelectListener {
    public final AlbumActivity activity;

    public ShareAlbumListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlbumSelected(String mimeType) {
        Activity activity = this.activity;
        // A null activity throws here, before any Intent is built.
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ShareActivity.class);
        Bundle bundle = new Bundle();
        // The picture's path goes as a content Uri of the app's FileProvider, which a receiving app can open.
        mimeType = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(mimeType)).toString();
        // ShareActivity gets the Uri string under KEY_CHOOSE and the int 1 under fromAct, both in
        // one Bundle.
        bundle.putString("KEY_CHOOSE", mimeType);
        bundle.putInt("fromAct", 1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
