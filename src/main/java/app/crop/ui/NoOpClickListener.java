/*
 * Provides one shared click listener; a click reads the activity's ratio key array and changes
 * nothing.
 */
package app.crop.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance;

    static {
        instance = new NoOpClickListener();
    }

    @Override
    public final void onClick(View view) {
        String[] ratioKeys = CropActivity.ORIGINAL_RATIO_KEY;
    }
}
