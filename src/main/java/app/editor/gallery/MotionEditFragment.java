/*
 * Hosts a CropView over sourceBitmap, where the user outlines part of the picture and uses a seek
 * bar to pick how many copies to draw. sourceBitmap and callback are fields set from outside, and
 * sourceBitmap must be set before onCreateView, which builds the CropView and its fit matrix from
 * it. The eraser button writes the cropped bitmap to the private file "temp" and starts
 * CutActivity with request code 2312; onActivityResult then reads "temp" back into the CropView.
 * The check button renders the finished view at full source size, passes it to EditActivity
 * through the callback and pops the back stack. Close, and a check with no applied crop, only ask
 * the callback to close.
 */
package app.editor.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import app.ads2.MatrixUtil;
import app.editor.crop.CropView;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.gesture.CutActivity;
import com.google.android.gms.ads.AdSize;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MotionEditFragment extends Fragment implements View.OnClickListener, CropView.CropListener {

    public CropView editView;
    public Bitmap sourceBitmap;

    public View rootView;
    public LinearLayout.LayoutParams editLayoutParams;
    public LinearLayout editContainer;
    public LinearLayout footer;
    public androidx.fragment.app.FragmentActivity activity;
    /**
     * Declared as EditCallback but cast to EditActivity.EditActivityCallback at each use, so the
     * object assigned here must be of that type.
     */
    public EditCallback callback;
    public AppCompatSeekBar seekBar;
    public TextView countLabel;
    /**
     * Measured in onCreateView and subtracted from the screen height to size the editing area.
     */
    public int adHeight = 0, headerHeight = 0, footerHeight = 0;
    public LinearLayout supportFooter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2312 matches the request code used when the eraser button starts CutActivity.
        if (requestCode == 2312 && resultCode == Activity.RESULT_OK) {
            // A result without an Intent is ignored, even though the bitmap itself is read from
            // the file.
            if (data == null) {
                return;
            }
            if (editView != null) {
                try {
                    // The edited image comes back through the same private file "temp" that the
                    // eraser button wrote before launching.
                    FileInputStream fileInputStream = getActivity().openFileInput("temp");
                    Bitmap bmp = BitmapFactory.decodeStream(fileInputStream);
                    editView.setCroppedBitmap(bmp);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_motion, container, false);

        final View finishButton = rootView.findViewById(R.id.btn_check);
        finishButton.setOnClickListener(this);
        final View cancelButton = rootView.findViewById(R.id.btn_close);
        cancelButton.setOnClickListener(this);

        final View resetButton = rootView.findViewById(R.id.btnReset);
        resetButton.setOnClickListener(this);

        final View eraserButton = rootView.findViewById(R.id.btnEraser);
        eraserButton.setOnClickListener(this);
        final View demoButton = rootView.findViewById(R.id.btnDemo);
        demoButton.setOnTouchListener(touchListener);

        LinearLayout headerView;
        ImageButton imageButton = (ImageButton) rootView.findViewById(R.id.btnReset);
        ImageButton imageButton2 = (ImageButton) rootView.findViewById(R.id.btnEraser);
        ImageButton imageButton3 = (ImageButton) rootView.findViewById(R.id.btnDemo);
        editContainer = (LinearLayout) rootView.findViewById(R.id.linear);
        headerView = (LinearLayout) rootView.findViewById(R.id.apply_header);
        footer = (LinearLayout) rootView.findViewById(R.id.footer);
        supportFooter = (LinearLayout) rootView.findViewById(R.id.supportFooter);
        seekBar = (AppCompatSeekBar) rootView.findViewById(R.id.seekBar);
        countLabel = (TextView) rootView.findViewById(R.id.tvCount);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        getActivity();
        Toast.makeText(getActivity(), getResources().getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int screenWidth = metrics.widthPixels;
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        final float toolBarMinHeight = getResources().getDimension(R.dimen.height_toolbar);
        final float statusBarHeight = getResources().getDimension(R.dimen.dp100);

        // Header and footer are measured here, before layout, so their heights are known while the
        // view is being created.
        headerView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerHeight = headerView.getMeasuredHeight();
        supportFooter.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerHeight = supportFooter.getMeasuredHeight();
        // With ads off, the sponsored slot is collapsed to zero height, so its space goes to the
        // editor and nothing is subtracted for it.
        if (c.w.AlbumGrouper.isAdsEnabled()) {
            adHeight = AdSize.a.a(activity);
        } else {
            adHeight = 0;
            View ad = rootView.findViewById(R.id.fml_motion_sponsored);
            ad.getLayoutParams().height = 0;
        }
        editView = new CropView(getContext(), sourceBitmap, this);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 146, getResources().getDisplayMetrics());
        // Fits the bitmap into the screen minus the header, footer and ad. Example: a 1080×1920
        // screen with a 150 px header, a 200 px footer and no ad leaves a 1080×1570 area.
        Matrix matrix = MatrixUtil.createFitMatrix(sourceBitmap, screenWidth, screenHeight - headerHeight - footerHeight - adHeight);
        editView.setupMatrix(matrix);
        editLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        editContainer.addView(editView, editLayoutParams);
        // Keeps the header drawn above the CropView just added to the container.
        headerView.bringToFront();

        // The footer starts hidden; the reset button hides it again.
        footer.setVisibility(View.INVISIBLE);
        int progress = 5;

        // editView already exists at this point, which matters because the seek bar listener calls
        // it without a null check. The label is set to the same starting count.
        seekBar.setProgress(progress);
        countLabel.setText("5");

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping these references lets the views be collected; the button handlers check
        // editView for null because of this.
        this.callback = null;
        editView = null;
        rootView = null;
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Clamps the count to at least 1, so progress 0 or 1 both show "1" and draw one copy,
            // while progress 7 shows and draws 7.
            if (progress <= 1) {
                countLabel.setText(String.valueOf(1));
                editView.setImageCount(1);
            } else {
                countLabel.setText(String.valueOf(progress));
                editView.setImageCount(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (editView != null) {
                    editView.hidden = true;
                    editView.invalidate();
                }
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (editView != null) {
                    editView.hidden = false;
                    editView.invalidate();
                }
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check: {
                if (editView == null) return;
                // Only an applied crop produces a result; otherwise check behaves like close.
                if (editView.cropApplied) {
                    // finished is set and displayMatrix is reset before drawing, so the view draws
                    // without the screen-fit transform and lines up with a bitmap the size of the
                    // source.
                    editView.finished = true;
                    editView.invalidate();
                    editView.displayMatrix.reset();
                    Bitmap resultBitmap = Bitmap.createBitmap(editView.sourceBitmap.getWidth(), editView.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(resultBitmap);
                    editView.draw(canvas);
                    // The result goes straight to the editing activity, and then every back stack
                    // entry is popped to return to it.
                    EditActivity.EditActivityCallback activityCallback = (EditActivity.EditActivityCallback) callback;
                    activityCallback.editActivity.applyEditedBitmap(resultBitmap);
                    androidx.fragment.app.FragmentManager fragmentManager = activityCallback.editActivity.getSupportFragmentManager();
                    // Pop once for every entry on the back stack.
                    int i = 0;
                    while (true) {
                        int backStackCount = fragmentManager.getBackStackEntryCount();
                        if (i >= backStackCount) {
                            // Returns instead of breaking, so the handler ends here after the
                            // pops.
                            return;
                        }
                        fragmentManager.popBackStack();
                        i++;
                    }
                } else {
                    if (callback != null) {
                        ((EditActivity.EditActivityCallback) callback).close();
                    }
                    break;
                }
            }
            case R.id.btn_close: {
                if (callback != null) {
                    ((EditActivity.EditActivityCallback) callback).close();
                }
                break;
            }
            case R.id.btnReset: {
                if (editView != null) {
                    // Puts every drawing state back to the start: a new dashed stroke paint, an
                    // empty point list and all crop flags off, so the next touch begins a fresh
                    // outline.
                    editView.points.clear();
                    editView.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    editView.outlinePaint.setStyle(Paint.Style.STROKE);
                    editView.outlinePaint.setPathEffect(editView.dashEffect);
                    editView.outlinePaint.setStrokeWidth(editView.strokeWidth);
                    editView.outlinePaint.setColor(editView.outlineColor);
                    editView.points = new ArrayList<Point>();
                    editView.firstPointSet = false;
                    editView.cropped = false;
                    editView.finished = false;
                    editView.cropApplied = false;
                    editView.cropPath = null;
                    editView.pathOpen = true;
                    editView.invalidate();
                    // Hides the footer again, matching the state in which onCreateView leaves it.
                    rootView.findViewById(R.id.footer).setVisibility(View.INVISIBLE);

                }
                break;
            }
            case R.id.btnEraser: {
                // Launching requires a finished cut; otherwise the draw prompt is shown again.
                if (editView != null && editView.cropped) {
                    Bitmap croppedImage = editView.getCroppedBitmap();
                    ArrayList<Point> points = (ArrayList<Point>) editView.getPointsList();
                    FileOutputStream stream = null;
                    try {
                        // Mode 0 writes a private file and replaces any earlier "temp". Errors
                        // while saving are swallowed, so CutActivity is still started.
                        stream = getActivity().openFileOutput("temp", 0);
                        croppedImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.flush();
                        stream.close();
                    } catch (Exception exception) {
                    }
                    Intent intent = new Intent(getActivity(), CutActivity.class);
                    // The cropped image travels through the file, not the Intent; only the point
                    // lists and the crop's left and top bounds go in as extras.
                    intent.putParcelableArrayListExtra("crop_path", points);
                    intent.putExtra("", 999);
                    intent.putParcelableArrayListExtra("points", editView.getListPoint());
                    intent.putExtra("boundLeft", editView.getBoundLeft());
                    intent.putExtra("boundTop", editView.getBoundTop());
                    this.startActivityForResult(intent, 2312);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    public interface EditCallback {
        void onConfirm();
    }

}
