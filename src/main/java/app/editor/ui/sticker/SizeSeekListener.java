/*
 * Drives the eraser brush size: while dragging, the preview circle is shown and resized, and an
 * open eraser takes the size at once. On release the value is stored. load and save are shared
 * helpers that HardnessSeekListener and EraserClickListener also use, for both keys.
 */
package app.editor.ui.sticker;

import android.content.Context;
import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * Eraser brush size: shows the brush preview while dragging, sets the size on the open eraser
 * and keeps it in the "setting" preferences.
 */
public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerFragment fragment;

    public SizeSeekListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads an int from the private "setting" preferences (mode 0), giving 50 when the key was
     * never saved.
     */
    public static int load(Context context, String key) {
        return context.getSharedPreferences("setting", 0).getInt(key, 50);
    }

    public static void save(Context context, String key, int value) {
        context.getSharedPreferences("setting", 0).edit().putInt(key, value).apply();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.circleSizePaint.setSize(progress);
        if (fragment.eraserView != null) {
            fragment.eraserView.setSizeEraser(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
        save(fragment.context, "size", seekBar.getProgress());
    }
}
