package app.editor.ui.sticker;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * Eraser brush hardness: shows the brush preview while dragging, sets the hardness on the open
 * eraser and keeps it in the "setting" preferences.
 */
public class HardnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerFragment fragment;

    public HardnessSeekListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The preview follows every change, including ones set from code. The eraser may not be
        // open, hence the null check.
        fragment.circleSizePaint.setHardness(progress);
        if (fragment.eraserView != null) {
            fragment.eraserView.setHardnessEraser(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
        // Saved only when a drag ends, so progress set from code is not stored. The key must match
        // the one EraserClickListener loads.
        SizeSeekListener.save(fragment.context, "hardness", seekBar.getProgress());
    }
}
