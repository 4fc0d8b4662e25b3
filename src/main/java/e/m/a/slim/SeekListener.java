/*
 * Callbacks that the warp seek-bar listeners call when a drag starts and when it ends.
 */
package e.m.a.slim;

import com.bramerel.editor.velnevia.StartPointSeekBar;

public interface SeekListener {
    void onSeekStart(StartPointSeekBar seekBar);

    void onSeekEnd(StartPointSeekBar seekBar);
}
