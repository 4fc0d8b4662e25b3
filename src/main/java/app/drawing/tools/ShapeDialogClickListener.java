/*
 * Opens the shape dialog and switches the fragment into shape mode. It fills the dialog from
 * drawView's current shape state and wires each control to a listener. Those listeners rebuild
 * fragment.tempBitmap and the preview from the stroke radio, fragment.activeIndex, and drawView's
 * color and opacity, and SET commits tempBitmap and activeIndex to drawView. Mode flags and the
 * shape icon highlight are set right after show(), which does not block, so they take effect
 * before the user picks SET or CANCEL.
 */
package app.drawing.tools;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.callout.ui.CalloutAdapter;
import app.util.MathUtils;
import c.w.AlbumGrouper;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShapeDialogClickListener implements View.OnClickListener {

    public final DrawImageFragment fragment;

    public ShapeDialogClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;

        // Each tool writes its own brushSize value: 21 for the eraser, 32 for text and 442 here.
        fragment.brushSize = 442;
        fragment.resetToolColors();

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        LayoutInflater inflater = fragment.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_shape, null);
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside touches do not close the dialog; only its
        // buttons do.
        builder.setCancelable(false);

        // Radio buttons and labels
        RadioButton radioFill = (RadioButton) dialogView.findViewById(R.id.radioFill);
        RadioButton radioStroke = (RadioButton) dialogView.findViewById(R.id.radioStroke);

        // The radios start from drawView's stroke flag. The first loadShapeBitmap call below reads
        // radioStroke, so this must come first.
        if (fragment.drawView.getIsStroke()) {
            radioStroke.setChecked(true);
            radioFill.setChecked(false);
        } else {
            radioStroke.setChecked(false);
            radioFill.setChecked(true);
        }

        TextView tvFill = (TextView) dialogView.findViewById(R.id.tvFill);
        TextView tvStroke = (TextView) dialogView.findViewById(R.id.tvStroke);
        TextView tvSet = (TextView) dialogView.findViewById(R.id.tvSet);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);

        ImageView imvPreview = (ImageView) dialogView.findViewById(R.id.imvPreview);
        SeekBar sbOpacity = (SeekBar) dialogView.findViewById(R.id.sbOpacity);
        TextView tvDetailsOpacity = (TextView) dialogView.findViewById(R.id.tvDetailsOpacity);
        ImageButton increaseOpacity = (ImageButton) dialogView.findViewById(R.id.increaseOpacity);
        ImageButton decreaseOpacity = (ImageButton) dialogView.findViewById(R.id.decreaseOpacity);
        ImageButton btnColor = (ImageButton) dialogView.findViewById(R.id.btnColor);

        btnColor.setBackgroundColor(fragment.drawView.getColorShape());

        RecyclerView rePaint = (RecyclerView) dialogView.findViewById(R.id.rePaint);

        // Prepare paint list and adapter
        ArrayList<String> paintList = new ArrayList<>();
        // Adapter items get the shape/stroke/ prefix, while bitmap loads use the bare names. Both
        // lists are built in the same order, so a grid position is also a valid index into
        // shapeStrokeNames.
        Iterator<String> it = fragment.shapeStrokeNames.iterator();
        while (it.hasNext()) {
            paintList.add("shape/stroke/" + it.next());
        }

        final CalloutAdapter adapterBrush = new CalloutAdapter(paintList);

        adapterBrush.listener = new ShapeItemClickListener(
                fragment, adapterBrush, radioStroke, imvPreview);


        // activeIndex is seeded from drawView, so the preview, the selected grid cell and a SET
        // without any change all refer to the shape already in use.
        fragment.activeIndex = fragment.drawView.getIndexShape();
        fragment.tempBitmap = fragment.loadShapeBitmap(
                fragment.shapeStrokeNames.get(fragment.drawView.getIndexShape()),
                radioStroke.isChecked(),
                fragment.drawView.getColorShape());

        int opacityAlpha = fragment.drawView.getOpacityShape();
        Bitmap previewBitmap = fragment.applyAlpha(fragment.tempBitmap, opacityAlpha);

        imvPreview.setImageBitmap(previewBitmap);
        adapterBrush.setSelectedPosition(fragment.drawView.getIndexShape());

        // Three columns, vertical orientation (value 1), not reversed.
        rePaint.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3, 1, false));
        rePaint.setAdapter(adapterBrush);

        int opacityPercent = (int) fragment.valueToPercent(
                fragment.drawView.getOpacityShape(), 0.0f, 255.0f);

        // The label ends with the shape opacity passed through valueToPercent over 0 to 255,
        // followed by " %".
        tvDetailsOpacity.setText(MathUtils.withProgress(sbOpacity, opacityPercent)
                .append((int) fragment.valueToPercent(fragment.drawView.getOpacityShape(), 0.0f, 255.0f))
                .append(" %")
                .toString());

        sbOpacity.setOnSeekBarChangeListener(
                new DrawImageOpacityListener(fragment, tvDetailsOpacity, imvPreview));

        btnColor.setOnClickListener(new ShapeColorClickListener(
                fragment, btnColor, radioStroke, imvPreview));

        // Each click on increaseOpacity steps sbOpacity up by 2.
        increaseOpacity.setOnClickListener(new OpacityIncrementListener(sbOpacity));
        decreaseOpacity.setOnClickListener(new SeekBarStepDownFloorListener(sbOpacity));

        // Tapping the Fill label runs FillRadioClickListener, which checks fill and rebuilds the
        // preview in fill form.
        tvFill.setOnClickListener(new FillRadioClickListener(
                fragment, radioFill, radioStroke, imvPreview));
        tvStroke.setOnClickListener(new ShapeFillClickListener(
                fragment, radioStroke, radioFill, imvPreview));

        // The fill radio itself gets StrokeRadioClickListener, which unchecks stroke and rebuilds
        // the preview in fill form.
        radioFill.setOnClickListener(new StrokeRadioClickListener(
                fragment, radioStroke, imvPreview));
        radioStroke.setOnClickListener(new ShapeStrokeClickListener(
                fragment, radioFill, radioStroke, imvPreview));

        // SET goes through ShapeSetClickListener, which copies tempBitmap and activeIndex into
        // drawView and dismisses the dialog.
        builder.setNegativeButton("CANCEL", DismissDialogListener.DISMISS_LISTENER)
                .setPositiveButton("SET", new ShapeSetClickListener(fragment))
                .create()
                .show();

        // Only shape mode is left on; eraser and text modes are switched off.
        fragment.drawView.setErasering(false);
        fragment.drawView.setTexting(false);
        fragment.drawView.setIsShape(true);

        AlbumGrouper.highlightIcon(fragment.hostActivity, fragment.imvShape);
        fragment.tvShape.setTextColor(fragment.getResources().getColor(R.color.tint_select_main));
    }
}
