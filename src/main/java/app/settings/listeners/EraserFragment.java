/*
 * Fragment that holds a blur seek bar. It shows the bar's value in a label and passes each change
 * to the paint view of the EraserChangeListener stored in listener, so listener must be set before
 * the bar moves.
 */
package app.settings.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.blur.eraser.EraserChangeListener;

public class EraserFragment extends Fragment {
    public EraserListener listener;
    public SeekBar blurSeekBar;
    public TextView blurCountText;
    public View fragmentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.cut_blur_fragment, container, false);
        blurSeekBar = fragmentView.findViewById(R.id.seekbar_blur_cut);
        blurCountText = fragmentView.findViewById(R.id.tvBlurCount);
        // The label and bar start at 10 before the change listener is attached, so this initial
        // value never reaches the paint view.
        blurCountText.setText(String.valueOf(10));
        blurSeekBar.setProgress(10);

        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The next line casts listener to EraserChangeListener and passes the bar's
                // progress to setBlurBitmap; a null or differently typed listener throws at this
                // point.
                blurCountText.setText(String.valueOf(progress));
                ((EraserChangeListener) listener).owner.paintView.setBlurBitmap(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        return fragmentView;

    }

    /**
     * Type of the listener field; it declares no methods, so the fragment reaches its owner only
     * through the cast to EraserChangeListener.
     */
    public static interface EraserListener {
    }
}
