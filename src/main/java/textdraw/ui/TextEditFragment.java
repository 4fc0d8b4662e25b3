/*
 * Builds and runs the text editing panel. onCreateView inflates the layout, takes a
 * StrokedEditText on API 21 and up or a plain EditText below, lists the font names from assets,
 * and wires each control to a listener class in this package. Those listeners read and write this
 * fragment's public fields; colorMode decides whether a picked color goes to the fill or the
 * stroke. The size and stroke seek bars map a 0 to 100 progress onto pixel ranges through
 * progressToValue. Done and cancel both leave through EditActivity.commitFragmentSimple, done only
 * after handing the text to the drawing view.
 */
package textdraw.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.activity.data.StrokedEditText;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.editor.listeners.BackgroundPanel;
import app.drawing.tools.SeekBarListener;

import java.io.IOException;

public class TextEditFragment extends Fragment {

    /**
     * colorMode value meaning fill; StrokeModeListener uses 1 for stroke.
     */
    public static final int DEFAULT_MODE = 0;

    public ImageButton cancelButton;
    public ImageButton btnReset;
    public ImageButton doneButton;
    public ImageView backgroundView;
    public ImageView strokeBackgroundView;
    public TextView sizeLabel;
    /**
     * Set by FillModeListener or StrokeModeListener just before showColorPicker, then read by
     * ColorSelectedListener when OK is pressed.
     */
    public int colorMode;
    public SeekBar sizeSeekBar;
    public TextView strokeLabel;
    public SeekBar strokeSeekBar;
    /**
     * Only one of textInput and textInputLegacy is assigned, depending on the API level, and the
     * other stays null. Every caller branches on the same SDK_INT 21 check.
     */
    public StrokedEditText textInput;
    public EditText textInputLegacy;
    public RecyclerView fontList;
    /**
     * Null when listing the assets folder throws an IOException.
     */
    public String[] fontNames;
    public BackgroundPanel fontAdapter;

    /**
     * Inverse of progressToValue: 64.5 in the range 1 to 128 gives (63.5 * 100) / 127 = 50.
     */
    public float toPercent(float f, float min, float max) {
        return ((f - min) * 100) / (max - min);
    }

    /**
     * Linear map of a 0 to 100 progress onto min to max: 50 in the range 1 to 128 gives 127 * 50 /
     * 100 + 1 = 64.5, while 0 gives min and 100 gives max.
     */
    public float progressToValue(int progress, float min, float max) {
        return (max - min) * progress / 100.0F + min;
    }

    /**
     * First tells the fragment tagged drawImageFragment to drop its pending text, then has the
     * activity commit this fragment; the tagged fragment must be present.
     */
    public void finishEditing() {
        ((DrawImageFragment) getActivity().getSupportFragmentManager().findFragmentByTag("drawImageFragment")).cancelText();
        ((EditActivity) getActivity()).commitFragmentSimple(this);
        c.w.AlbumGrouper.hideKeyboard(getActivity());
    }
    
    public final void showColorPicker(){
        Context context = getContext();
        com.flask.colorpicker.builder.ColorPickerDialogBuilder builder = com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(context);

        builder.setTitle("Color Picker");
        // -1 is the color int 0xFFFFFFFF, opaque white, so the wheel always opens on white rather
        // than the current text or stroke color.
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        builder.density(12);

        // Color change listener (no operation)
        NoOpColorListener colorListener = NoOpColorListener.INSTANCE;
        builder.setOnColorChangedListener(colorListener);

        // OK button applies the picked color
        ColorSelectedListener selectedListener = new ColorSelectedListener(TextEditFragment.this);
        builder.setPositiveButton("OK", selectedListener);

        // Cancel button (no operation)
        NoOpDialogListener cancelListener = NoOpDialogListener.INSTANCE;
        builder.setNegativeButton("Cancel", cancelListener);

        // Create and show the dialog
        builder.build().show();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.text_draw_fragment, viewGroup, false);
        cancelButton = (ImageButton) view.findViewById(R.id.buttonCancel);
        doneButton = (ImageButton) view.findViewById(R.id.buttonDone);
        btnReset = (ImageButton) view.findViewById(R.id.btnReset);
        sizeLabel = (TextView) view.findViewById(R.id.textSize);
        sizeSeekBar = (SeekBar) view.findViewById(R.id.sbSize);
        // Both types are found under the same id edInput; the cast to StrokedEditText happens only
        // where its stroke methods can be used.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            textInput = (StrokedEditText) view.findViewById(R.id.edInput);
        } else {
            textInputLegacy = (EditText) view.findViewById(R.id.edInput);
        }

        strokeLabel = (TextView) view.findViewById(R.id.textWidthStroke);
        strokeSeekBar = (SeekBar) view.findViewById(R.id.sbWidthStroke);
        this.fontList = (RecyclerView) view.findViewById(R.id.reFont);
        backgroundView = (ImageView) view.findViewById(R.id.imvBgBg);
        strokeBackgroundView = (ImageView) view.findViewById(R.id.imvBgStroke);
        
        try {
            // Lists the file names in the assets folder font_text; FontSelectListener later loads
            // font_text/ followed by the chosen name.
            fontNames = getActivity().getAssets().list("font_text");
        } catch (IOException ex) {
            ex.printStackTrace();
            fontNames = null;
        }
        
        fontAdapter = new BackgroundPanel(fontNames, getContext(), 0);
        BackgroundPanel aiFontSelectPanel2 = this.fontAdapter;

        // The same FontSelectListener both applies a tapped font and moves the highlight between
        // grid cells.
        aiFontSelectPanel2.fontSelectListener = new FontSelectListener(this);
        // Three columns, vertical orientation (1), not reversed.
        fontList.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        fontList.setAdapter(fontAdapter);
        
        backgroundView.setOnClickListener(new FillModeListener(this));
        strokeBackgroundView.setOnClickListener(new StrokeModeListener(this));
        doneButton.setOnClickListener(new ApplyTextListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        btnReset.setOnClickListener(new ResetColorListener(this));
        // Maps progress onto 1 to 128 px, set with unit 0 (pixels). The label shows the size
        // truncated to an int, so progress 50 gives 64.5 px and reads 64 px.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onSeekChanged(SeekBar seekBar, int progress, boolean z) {
                if (Build.VERSION.SDK_INT < 21) {
                    textInputLegacy.setTextSize(0, progressToValue(progress, 1.0f, 128.0f));
                    StringBuilder sb = new StringBuilder("Font Size: ");
                    sb.append((int) textInputLegacy.getTextSize());
                    sb.append(" px");
                    sizeLabel.setText(sb.toString());
                } else {
                    textInput.setTextSize(0, progressToValue(progress, 1.0f, 128.0f));
                    StringBuilder sb2 = new StringBuilder("Font Size: ");
                    sb2.append((int) textInput.getTextSize());
                    sb2.append(" px");
                    sizeLabel.setText(sb2.toString());
                }
            }

        });
        // Maps progress onto a 1 to 10 px stroke, so progress 50 gives 5.5 px and the label reads
        // 5 px; below API 21 moving this bar changes nothing.
        strokeSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onSeekChanged(SeekBar seekBar, int progress, boolean z) {
                if (Build.VERSION.SDK_INT >= 21) {
                    textInput.set_strokeWidth(progressToValue(progress, 1.0f, 10.0f));
                    textInput.requestLayout();
                    StringBuilder sb = new StringBuilder(" Stroke: ");
                    sb.append((int) progressToValue(progress, 1.0f, 10.0f));
                    sb.append(" px");
                    strokeLabel.setText(sb.toString());
                }
            }
        });
        return view;
    }
}
