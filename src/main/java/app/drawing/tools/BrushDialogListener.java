/*
 * Click handler for the brush tool. When fragment.brushSize is 22, it builds and shows a
 * non-cancelable brush-settings dialog; for any other value it calls resetToDrawMode. The dialog
 * holds a preview BrushView, stored in fragment.secondDrawView, that starts from the main
 * drawView's brush list, size, opacity, spacing, jitter and angles. Six seek bars, each with step
 * buttons, are set to those values, and their change listeners then update the preview and labels.
 * SET goes to BrushSetClickListener and CANCEL dismisses the dialog.
 */
package app.drawing.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callout.ui.CalloutAdapter;
import app.cutout.eraser.BrushView;
import app.util.MathUtils;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class BrushDialogListener implements View.OnClickListener {
    public final DrawImageFragment fragment;

    public BrushDialogListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DrawImageFragment f = this.fragment;
        // llSb is hidden in both branches, before the dialog is opened or draw mode is reset.
        f.llSb.setVisibility(View.INVISIBLE);
        if (f.brushSize == 22) {
            // A new builder is stored on the fragment on every open, replacing any earlier one.
            f.colorDialogBuilder = new AlertDialog.Builder(f.getContext());

            View inflate = LayoutInflater.from(f.getContext()).inflate(R.layout.brush_dialog, null, false);
            f.colorDialogBuilder.setView(inflate);
            // Not cancelable, so back and outside taps do nothing and only the SET and CANCEL
            // buttons close it.
            f.colorDialogBuilder.setCancelable(false);
            f.colorDialogBuilder.setNegativeButton("CANCEL", DismissClickListener.INSTANCE);
            f.colorDialogBuilder.setPositiveButton("SET", new BrushSetClickListener(f));

            final Dialog colorDialogBuilder = f.colorDialogBuilder.create();

            final ImageButton btnSettingBrush = inflate.findViewById(R.id.btnSettingBrush);
            final RecyclerView rePaint = inflate.findViewById(R.id.rePaint);
            final TextView sizeTextView = inflate.findViewById(R.id.tvDetailsSize);
            final ImageButton sizeDecreaseButton = inflate.findViewById(R.id.decreaseSize);
            final ImageButton sizeIncreaseButton = inflate.findViewById(R.id.increaseSize);
            final SeekBar sizeSeekBar = inflate.findViewById(R.id.sbSize);
            final ImageButton decreaseOpacityButton = inflate.findViewById(R.id.decreaseOpacity);
            final ImageButton increaseOpacityButton = inflate.findViewById(R.id.increaseOpacity);
            final SeekBar opacitySeekBar = inflate.findViewById(R.id.sbOpacity);
            final TextView opacityTextView = inflate.findViewById(R.id.tvDetailsOpacity);
            final RelativeLayout imageBrush = inflate.findViewById(R.id.imvPreviewBrush);
            final LinearLayout llSetting = inflate.findViewById(R.id.llSetting);
            final ImageButton decreaseSpacing = inflate.findViewById(R.id.decreaseSpacing);
            final ImageButton increaseSpacing = inflate.findViewById(R.id.increaseSpacing);
            final SeekBar seekBarSpacing = inflate.findViewById(R.id.sbSpacing);
            final TextView tvDetailsSpacing = inflate.findViewById(R.id.tvDetailsSpacing);
            final ImageButton decreaseSizeJitter = inflate.findViewById(R.id.decreaseSizeJitter);
            final ImageButton increaseSizeJitter = inflate.findViewById(R.id.increaseSizeJitter);
            final SeekBar seekBarSizeJitter = inflate.findViewById(R.id.sbSizeJitter);
            final TextView tvDetailsSizeJitter = inflate.findViewById(R.id.tvDetailsSizeJitter);
            final ImageButton decreaseAngle = inflate.findViewById(R.id.decreaseAngle);
            final ImageButton increaseAngle = inflate.findViewById(R.id.increaseAngle);
            final SeekBar seekBarAngle = inflate.findViewById(R.id.sbAngle);
            final TextView tvDetailsAngle = inflate.findViewById(R.id.tvDetailsAngle);
            final ImageButton decreaseAngleJitter = inflate.findViewById(R.id.decreaseAngleJitter);
            final ImageButton increaseAngleJitter = inflate.findViewById(R.id.increaseAngleJitter);
            final SeekBar seekBarAngleJitter = inflate.findViewById(R.id.sbAngleJitter);
            final TextView tvDetailsAngleJitter = inflate.findViewById(R.id.tvDetailsAngleJitter);
            final ImageButton colorButton = inflate.findViewById(R.id.btnColor);
            final TextView tvSet = inflate.findViewById(R.id.tvSet);
            final TextView tvCancel = inflate.findViewById(R.id.tvCancel);

            colorButton.setOnClickListener(new ImageButtonClickListener(f, colorButton));
            // The preview bitmap is six times maxSizePx wide and minSizePx tall. For example,
            // maxSizePx 50 and minSizePx 40 give 300×40 px, with the stroke path running across y
            // = 20.
            Bitmap emptyBitmap = Bitmap.createBitmap(6 * f.maxSizePx, f.minSizePx, Bitmap.Config.ARGB_8888);
            f.secondDrawView = new BrushView(f.getContext(), emptyBitmap);
            f.secondDrawView.setDrawFullPoint(true);
            // The preview is display-only: touch is off and it draws every point of the fixed
            // path.
            f.secondDrawView.setCanTouch(false);
            Path path = new Path();
            path.moveTo(0, emptyBitmap.getHeight() / 2);
            path.lineTo(emptyBitmap.getWidth(), emptyBitmap.getHeight() / 2);
            f.secondDrawView.setPath(path);
            colorButton.setBackgroundColor(f.drawView.getColorBrush());
            // Queued for 200 ms later. The view is only added to imageBrush a few lines further
            // down.
            f.secondDrawView.postDelayed(new BrushRefreshTask(f), 200L);
            imageBrush.addView(f.secondDrawView);
            CalloutAdapter calloutAdapter = new CalloutAdapter(f.drawPaths);
            calloutAdapter.listener = new BrushColorListener(f, calloutAdapter);
            // The first entry of the brush grid starts selected.
            calloutAdapter.setSelectedPosition(0);

            //handle decrease and increase seekbar button
            sizeDecreaseButton.setOnClickListener(new SeekBarDecrementButtonListener(sizeSeekBar));
            sizeIncreaseButton.setOnClickListener(new SeekBarStepUpListener(sizeSeekBar));

            //init default brush
            f.secondDrawView.setListBrush(f.drawView.getListBrush());

            // Brush size is mapped from its 10–128 px range to a seek-bar position, but the label
            // shows the pixel size itself.
            int sizeValue = (int) f.valueToPercent(f.drawView.getSizeBrush(), 10f, 128f);
            sizeTextView.setText(MathUtils.withProgress(sizeSeekBar, sizeValue).append(f.decimalFormat.format(f.drawView.getSizeBrush())).append(" px").toString());
            decreaseOpacityButton.setOnClickListener(new SeekBarStepDownListener(opacitySeekBar));
            increaseOpacityButton.setOnClickListener(new SeekBarStepUpCapListener(opacitySeekBar));
            f.secondDrawView.setOpacityBrush(f.drawView.getOpacityBrush());
            // Opacity is mapped from 0–255 to a percent, and that percent, not the raw alpha, is
            // what the label shows.
            int opaValue = (int) f.valueToPercent(f.drawView.getOpacityBrush(), 0F, (float) 255);
            opacityTextView.setText(MathUtils.withProgress(opacitySeekBar, opaValue).append(f.decimalFormat.format(opaValue)).append(" %").toString());

            decreaseSpacing.setOnClickListener(new SeekBarDecrementListener(seekBarSpacing));
            increaseSpacing.setOnClickListener(new SeekBarStepUpLimitListener(seekBarSpacing));
            int spacingValue = (int) f.valueToPercent(f.drawView.getPercentSpacing(), 10f, 200f);
            // Unlike the other bars, the spacing bar's progress is set directly. The preview then
            // gets percentToValue of the truncated progress, while the label shows the main view's
            // unrounded spacing.
            seekBarSpacing.setProgress(spacingValue);
            f.secondDrawView.setPercentSpacing(f.percentToValue(spacingValue, 10f, 200f));
            tvDetailsSpacing.setText("" + f.decimalFormat.format(f.drawView.getPercentSpacing()) + " %");

            decreaseSizeJitter.setOnClickListener(new SeekBarDecrementListener2(seekBarSizeJitter));
            increaseSizeJitter.setOnClickListener(new SeekBarStepUpListener2(seekBarSizeJitter));
            f.secondDrawView.setRangeSizeJitter(f.drawView.getRangeSizeJitter());
            // The size-jitter range is converted with bounds 1 and 0.3, in that order, and the
            // label shows the resulting percent.
            int sizeJitterValue = (int) f.valueToPercent(f.drawView.getRangeSizeJitter(), 1f, 0.3f);
            tvDetailsSizeJitter.setText(MathUtils.withProgress(seekBarSizeJitter, sizeJitterValue).append(f.decimalFormat.format(sizeJitterValue)).append(" %").toString());

            decreaseAngle.setOnClickListener(new SeekBarStepDownZeroListener(seekBarAngle));
            increaseAngle.setOnClickListener(new SeekBarIncrementListener(seekBarAngle));
            f.secondDrawView.setAngle(f.drawView.getAngle());
            // Angle uses a 0–360 range and angle jitter below uses 0–180. Both labels show degrees
            // from drawView, not the percent.
            int angleValue = (int) f.valueToPercent(f.drawView.getAngle(), 0, 360);
            tvDetailsAngle.setText(MathUtils.withProgress(seekBarAngle, angleValue).append(f.decimalFormat.format(f.drawView.getAngle())).append("°").toString());

            decreaseAngleJitter.setOnClickListener(new SeekBarDecrementClickListener(seekBarAngleJitter));
            increaseAngleJitter.setOnClickListener(new SeekBarIncrementListener2(seekBarAngleJitter));
            f.secondDrawView.setAngleJitter(f.drawView.getAngleJitter());
            int angle = (int) f.valueToPercent(f.drawView.getAngleJitter(), 0, 180);
            tvDetailsAngleJitter.setText(MathUtils.withProgress(seekBarAngleJitter, angle).append(f.decimalFormat.format(f.drawView.getAngleJitter())).append("°").toString());

            // Change listeners are attached only after every bar has its initial progress, so the
            // setup above does not fire them or clear the preview.
            seekBarSpacing.setOnSeekBarChangeListener(new SpacingSeekListener(f, tvDetailsSpacing));

            seekBarSizeJitter.setOnSeekBarChangeListener(new JitterSizeSeekListener(f, tvDetailsSizeJitter));

            seekBarAngle.setOnSeekBarChangeListener(new AngleSeekListener(f, tvDetailsAngle));
            seekBarAngleJitter.setOnSeekBarChangeListener(new AngleJitterSeekListener(f, tvDetailsAngleJitter));
            sizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(f, sizeTextView));
            opacitySeekBar.setOnSeekBarChangeListener(new BrushOpacityListener(f, opacityTextView));

            btnSettingBrush.setOnClickListener(new ToggleSettingsClickListener(llSetting, btnSettingBrush));

            // Brush choices are laid out three per row in a vertical grid.
            rePaint.setLayoutManager(new GridLayoutManager(f.getContext(), 3, RecyclerView.VERTICAL, false));
            rePaint.setAdapter(calloutAdapter);
            colorDialogBuilder.show();

        } else {
            f.resetToDrawMode();
        }
    }
}
