/*
 * Tool panel with size and hardness sliders and three mode buttons (eraser, redraw, zoom) that
 * reports the user's choices to eraserListener. onCreate reads the starting size and hardness from
 * the arguments. onCreateView shows them, then wires the sliders to SizeSeekListener and
 * HardnessSeekListener and the buttons to listener calls. Marking a mode takes two steps:
 * resetModes clears all three buttons, then the chosen one is marked. eraserListener is called
 * during onCreateView, so it must be assigned before the view is created.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class BlurFragment extends Fragment {

    public TextView hardnessCountText;
    public TextView sizeCountText;

    /**
     * Never null-checked; resetModes calls it, and selectEraser runs resetModes while the view is
     * being built.
     */
    public BlurListener eraserListener;

    public SeekBar sizeSeekBar;
    public SeekBar hardnessSeekBar;

    /**
     * Zero when the arguments or their keys are missing, since getInt defaults to 0.
     */
    public int size, hardness;
    public LinearLayout btnEraser, btnRedraw, btnZoom;
    public TextView textEraser, textRedraw, textZoom;
    public ImageView imvEraser, imvRedraw, imvZoom;
    public View rootView;
    public Context context;

    /**
     * Only marks the eraser mode; the click handler calls onEraserSelected itself before calling
     * this.
     */
    public void selectEraser() {
        resetModes();

        btnEraser.setSelected(true);
        c.w.AlbumGrouper.highlightIcon(getActivity(), imvEraser);
        textEraser.setSelected(true);
    }


    /**
     * Also turns painting back on at the listener. Callers mark the chosen mode afterwards.
     */
    public void resetModes() {
        btnRedraw.setSelected(false);
        btnEraser.setSelected(false);
        btnZoom.setSelected(false);

        c.w.AlbumGrouper.setNormalStyle(getActivity(), imvEraser);
        c.w.AlbumGrouper.setNormalStyle(getActivity(), imvRedraw);
        c.w.AlbumGrouper.setNormalStyle(getActivity(), imvZoom);

        eraserListener.setPaintEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            size = getArguments().getInt("size");
            hardness = getArguments().getInt("hardness");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cut_eraser_fragment, container, false);
        context = getContext();
        hardnessCountText = rootView.findViewById(R.id.tvHardnessCount);
        sizeCountText = rootView.findViewById(R.id.tvSizeCount);
        sizeSeekBar = rootView.findViewById(R.id.seekbar_size_cut);
        hardnessSeekBar = rootView.findViewById(R.id.seekbar_hardness_cut);

        // The starting values are set before the seek listeners are attached further down, so they
        // reach the labels but do not call eraserListener.
        sizeSeekBar.setProgress(size);
        hardnessSeekBar.setProgress(hardness);

        sizeCountText.setText(String.valueOf(size));
        hardnessCountText.setText(String.valueOf(hardness));

        btnEraser = rootView.findViewById(R.id.btnEraser);
        btnRedraw = rootView.findViewById(R.id.btnRedraw);
        btnZoom = rootView.findViewById(R.id.btnZoom);

        imvZoom = rootView.findViewById(R.id.imvZoom);
        textZoom= rootView.findViewById(R.id.textZoom);

        imvRedraw = rootView.findViewById(R.id.imvRedraw);
        textRedraw = rootView.findViewById(R.id.textRedraw);

        imvEraser = rootView.findViewById(R.id.imvEraser);
        textEraser = rootView.findViewById(R.id.textEraser);

        selectEraser();

        btnZoom.setOnClickListener(new PanelClickListener(this));

        btnEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener learns of the mode change before the panel updates its highlights.
                eraserListener.onEraserSelected();
                selectEraser();
            }
        });

        btnRedraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraw is marked inline with the same steps that selectEraser uses for the
                // eraser.
                eraserListener.onRedrawSelected();
                resetModes();
                btnRedraw.setSelected(true);
                c.w.AlbumGrouper.highlightIcon(getActivity(),imvRedraw);
                textRedraw.setSelected(true);
            }
        });

        sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
        hardnessSeekBar.setOnSeekBarChangeListener(new HardnessSeekListener(this));
        return rootView;
    }

    public interface BlurListener {
        void onSizeChanged(int size);

        void onSizeEnd();

        void onHardnessChanged(int hardness);

        void onHardnessEnd();

        void onEraserSelected();

        void onRedrawSelected();

        void setPaintEnabled(boolean enabled);
    }
}
