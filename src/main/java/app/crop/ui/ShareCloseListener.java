package app.crop.ui;

import android.content.Intent;

import app.ads.loader.CloseCallback;

import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.lorlalin.paste.photo.app.custom.ShareActivity;

/**
 * Runs when the share screen's close callback fires. It finishes the share activity and opens the
 * home activity with the startManual extra set to true.
 */
public final class ShareCloseListener implements CloseCallback {
    public final ShareActivity activity;

    public ShareCloseListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onClose() {
        ShareActivity shareActivity = this.activity;
        shareActivity.finish();
        Intent intent = new Intent(shareActivity.getApplicationContext(), StartHomeActivity.class);
        intent.putExtra("startManual", true);
        intent.addFlags(67108864);
        shareActivity.startActivity(intent);
    }
}
