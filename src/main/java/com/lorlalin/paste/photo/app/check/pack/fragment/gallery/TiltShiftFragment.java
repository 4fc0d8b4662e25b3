/*
 * Shows a tilt-shift blur editor for one bitmap inside the editing screen. initToolbar scales
 * sourceBitmap to fit the screen area left after 206dp and the activity's ad height. It then wraps
 * the bitmap in a TiltShiftView centred in the container and wires the blur seek bar to re-blur
 * that view's bitmaps. onViewClicked, reached through the generated binding, switches between
 * linear and radial modes, discards changes, or hands the view's result back to EditActivity and
 * pops this fragment. initToolbar reads the bound view fields and sourceBitmap, so both must be in
 * place before it runs.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.gallery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.photo.editor.eraser.SwapBitmapClickListener;
import app.frame.listeners.BaseEditFragment;
import app.drawing.tools.SeekBarListener;
import com.bramerel.effects.tiltshift.ui.view.TiltShiftView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class TiltShiftFragment extends BaseEditFragment implements MvpView {
    /**
     * Image being edited; initToolbar replaces it with a copy scaled to the editor area, and the
     * view and its margins are built from that copy.
     */
    public Bitmap sourceBitmap;
    /**
     * Pixels of screen height left for the image after subtracting 206dp and the activity's ad
     * height; set in initToolbar and used for the top margin.
     */
    public float editorHeight;
    public int screenWidth;
    public int screenHeight;
    @BindView(R.id.layout)
    public LinearLayout rootView;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.supportFooter)
    public LinearLayout supportFooter;
    @BindView(R.id.btnLinear)
    public Button btnLinear;
    @BindView(R.id.btnRadial)
    public Button btnRadial;
    @BindView(R.id.container)
    public LinearLayout layout;
    @BindView(R.id.sbBlur)
    public SeekBar sbBlur;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.btnDemo)
    public ImageButton btnDemo;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    /**
     * Created in initToolbar; the seek bar listener and onViewClicked both work on it, so neither
     * can do anything useful before initToolbar has run.
     */
    public TiltShiftView tiltShiftView;

    public TiltShiftFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }

    }


    @Override
    public void initToolbar() {
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        if (sourceBitmap != null) {
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            // scaledDim first holds the available height; after the branches below it holds the
            // target width, while r holds the target height.
            float scaledDim = (float) screenHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 206f, this.getResources().getDisplayMetrics());
            EditActivity activity = (EditActivity) getActivity();
            scaledDim -= activity.adHeight;
            editorHeight = scaledDim;
            float fullScreenRatio = (float) screenWidth / scaledDim;
            float bitmapRatio = (float) width / (float) height;
            float r;
            // Example: a 1080x1920 screen at density 3 with no ad leaves 1920-618=1302, a ratio of
            // 0.83. A 1000x2000 bitmap (ratio 0.5) takes the first branch and becomes 651x1302,
            // filling the height. A 2000x1000 bitmap (ratio 2) takes the else branch and becomes
            // 1080x540, filling the width.
            if (fullScreenRatio < 1f) {
                if (width <= height && fullScreenRatio > bitmapRatio) {
                    r = scaledDim;
                    scaledDim = r * bitmapRatio;
                } else {
                    r = (float) screenWidth / bitmapRatio;
                    scaledDim = (float) screenWidth;
                }
            } else {
                // On a screen area at least as wide as it is tall, a portrait bitmap or one
                // narrower than the area is fitted to the height; only a landscape bitmap wider
                // than the area is fitted to the width.
                if (width <= height || fullScreenRatio > bitmapRatio) {
                    r = scaledDim;
                    scaledDim = r * bitmapRatio;
                } else {
                    r = (float) screenWidth / bitmapRatio;
                    scaledDim = (float) screenWidth;
                }
            }
            // Filtering is off, so the copy is scaled with nearest-neighbour sampling.
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) scaledDim, (int) r, false);
        }
        btnLinear.setSelected(true);

        tiltShiftView = new TiltShiftView(getContext(), sourceBitmap, R.drawable.circle, R.drawable.ic_senweberchik, R.drawable.ic_enable_look);
        int outLength = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centres the image: for the 651x1302 example the left margin is (1080-651)/2=214 and the
        // top margin (1302-1302)/2=0.
        params.setMargins((screenWidth - sourceBitmap.getWidth()) / 2, (int) (((editorHeight - (float) sourceBitmap.getHeight()) - (float) outLength) / 2), 0, 0);
        layout.addView(tiltShiftView, params);

        // The label and seek bar start at 40 before the listener is attached, so this initial
        // value does not trigger a re-blur.
        tvAmount.setText("40");
        sbBlur.setProgress(40);
        sbBlur.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags re-blur; programmatic progress changes leave the view untouched.
                if (fromUser) {
                    TiltShiftView shiftView = tiltShiftView;
                    int radius = (int) app.util.MathUtils.map(progress, 25f, 100f, 0f);
                    shiftView.blurRadius = radius;
                    // Re-blur whichever bitmap is currently the source
                    if (!shiftView.swapped) {
                        // When not swapped, blurredBitmap is rebuilt from originalBitmap; when
                        // swapped, the roles reverse and originalBitmap is rebuilt from
                        // blurredBitmap.
                        shiftView.blurredBitmap = shiftView.blur(shiftView.originalBitmap, shiftView.renderScript, radius);
                    } else {
                        shiftView.originalBitmap = shiftView.blur(shiftView.blurredBitmap, shiftView.renderScript, radius);
                    }
                    // Forces the view to redraw with the newly blurred bitmap.
                    shiftView.invalidate();
                    app.util.MathUtils.setNumberText(progress, "", tvAmount);
                }
            }
        });
        // The demo button's listener is given this fragment rather than a view.
        btnDemo.setOnClickListener(new SwapBitmapClickListener(this));
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_titl_shift;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Single handler for the four buttons whose clicks the binding class forwards here.
     */
    @OnClick({R.id.buttonCancel, R.id.buttonDone, R.id.btnLinear, R.id.btnRadial})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonDone:
                // When the canSave check passes, the view's result replaces the activity's bitmap
                // and popping the back stack closes this fragment. Otherwise a toast is shown and
                // the editor stays open.
                if (c.w.AlbumGrouper.canSave(getActivity())) {
                    ((EditActivity) getActivity()).applyEditedBitmap(tiltShiftView.getBitmapResult());
                    getActivity().getSupportFragmentManager().popBackStack();
                } else Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnLinear:
                // Selection and text colours are set in pairs so that only one mode button appears
                // selected at a time.
                btnLinear.setSelected(true);
                btnRadial.setSelected(false);
                btnLinear.setTextColor(getResources().getColor(R.color.tint_select_main));
                btnRadial.setTextColor(getResources().getColor(R.color.tint_main));
                // The linear button passes mode -1 to the view, and the radial button passes -2.
                tiltShiftView.setMode(-1);
                break;
            case R.id.btnRadial:
                btnRadial.setSelected(true);
                btnLinear.setSelected(false);
                btnLinear.setTextColor(getResources().getColor(R.color.tint_main));
                btnRadial.setTextColor(getResources().getColor(R.color.tint_select_main));
                tiltShiftView.setMode(-2);
                break;
        }
    }


}
