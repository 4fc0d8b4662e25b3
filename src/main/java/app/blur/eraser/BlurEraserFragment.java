/*
 * Hosts a brush-painting editor. Creating the view inflates the layout, wires the undo, redo,
 * save, back and toggle buttons to small listener classes that receive this fragment, and shows a
 * BlurFragment in the content frame. It then scales the working bitmap, and the mask if one is
 * set, to the display width and adds a PaintView built for the current mode. The bitmap field must
 * be set before onCreateView, which reads it without a null check. Brush size and hardness persist
 * in the "setting" preferences, which both the preview builders and the view setup read and write.
 */
package app.blur.eraser;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.ads.BlurFragment;
import app.settings.listeners.EraserFragment;
import app.editor.eraser.PaintView;
import app.editor.eraser.UndoListener;

import com.google.android.material.tabs.TabLayout;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.Objects;

public class BlurEraserFragment extends Fragment {
    public Context context;

    public BlurFragment blurFragment;
    public EraserFragment eraserFragment;
    public Bitmap bitmap;
    public BlurFragment.BlurListener blurListener;
    public EraserFragment.EraserListener eraserListener;
    public RelativeLayout container;
    public PaintView paintView;
    public ImageView previewImage;
    public LinearLayout toggleLayout;
    public boolean isMaskDirty = false;

    public boolean isPreviewReady = false;
    public View rootView;
    public Bitmap maskBitmap;
    public String mode;
    public ImageButton btnBack, btnSave, btnUndo, btnRedo;
    public View maskUndo, maskRedo;
    public UndoListener undoListener;

    public TabLayout tabLayout;
    public androidx.fragment.app.FragmentActivity activity;
    public FrameLayout contentLayout;
    public ImageChangeListener listener;

    /**
     * Replaces whatever occupies R.id.content with the given fragment under the tag
     * "fragmentBlur". commit() only schedules the transaction, so the fragment is not attached
     * when this method returns.
     */
    public void addFragment(Fragment fragment) {
        androidx.fragment.app.FragmentManager manager = getActivity().getSupportFragmentManager();
        Objects.requireNonNull(manager);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content, fragment, "fragmentBlur");
        transaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is cached by whichever of onAttach or onCreate first finds the field null;
        // later calls keep the first value.
        if(activity == null) {
            activity = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // A missing key yields the literal string "null", so no mode check below matches it
            // and it falls to the final else branch.
            mode = getArguments().getString("mode", "null");
        }
        if(activity == null) {
            activity = getActivity();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blur_eraser, container, false);
        // The context comes from the parent container, so a null parent fails here, before any
        // view lookup.
        context = container.getContext();

        contentLayout = rootView.findViewById(R.id.content);

        btnBack = rootView.findViewById(R.id.btnBack);
        btnSave = rootView.findViewById(R.id.btnSave);

        this.container = rootView.findViewById(R.id.linear);

        previewImage = rootView.findViewById(R.id.copedImage);
        tabLayout = rootView.findViewById(R.id.tablayout_cut);
        toggleLayout = rootView.findViewById(R.id.btn_toggle);
        btnUndo = rootView.findViewById(R.id.buttonUndo);
        btnUndo.setOnClickListener(new UndoClickListener(this));
        btnRedo = rootView.findViewById(R.id.buttonRedo);
        btnRedo.setOnClickListener(new RedoClickListener(this));

        maskUndo = rootView.findViewById(R.id.maskUndo);
        maskRedo = rootView.findViewById(R.id.maskRedo);

        if (context != null) {
            ViewGroup headerTabs = (ViewGroup) tabLayout.getChildAt(0);
            int tabCount = headerTabs.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                ViewGroup v = (ViewGroup)headerTabs.getChildAt(i);
                int j = 0;
                int c = v.getChildCount();
                for(; j < c; j++){

                }
            }
        }

        blurListener = new BlurChangeListener(this);

        eraserListener = new EraserChangeListener(this);

        blurFragment = new BlurFragment();
        Bundle args = new Bundle();
        // Both values come from preferences with a default of 50. The blur fragment receives them
        // as arguments so its controls start at the same values that PaintView gets below.
        int size = loadBrushSetting(0, context);
        int hardness = loadBrushSetting(1, context);
        args.putInt("size", size);
        args.putInt("hardness", hardness);
        blurFragment.setArguments(args);

        // The blur fragment's eraserListener field receives the blur listener, and the eraser
        // fragment gets the eraser listener. That fragment is only created here and is not added
        // to the layout in this method.
        blurFragment.eraserListener = blurListener;
        eraserFragment = new EraserFragment();
        eraserFragment.listener = eraserListener;

        TabSelectedListener listener = new TabSelectedListener(this);
        TabLayout tab = tabLayout;

        tab.addOnTabSelectedListener(listener);

        // The blur fragment is the first page shown, whatever the mode.
        addFragment(blurFragment);

        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        // Outside blur mode the second tab is removed
        if(!mode.equals("blur")) {
            TabLayout tablayout = tabLayout;
            tablayout.removeTabAt(1);
        }

        btnSave.setOnClickListener(new SaveClickListener(this));

        btnBack.setOnClickListener(new BackClickListener(this));

        toggleLayout.setOnClickListener(new ToggleClickListener(this));

        // Scale the images to the display width, keeping their aspect ratio
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        double ratio = w / (double) h;
        int deviceWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Example: a 1000x500 bitmap gives ratio 2.0. On a 1080-pixel-wide display it becomes
        // 1080x540, with the height cast truncating any fraction.
        bitmap = Bitmap.createScaledBitmap(bitmap, deviceWidth, (int) (((double) deviceWidth) / ratio), false);

        // The mask is scaled with its own ratio, so it matches the bitmap's width. Its height
        // matches only when the two bitmaps share an aspect ratio.
        if(maskBitmap != null) {
            w = maskBitmap.getWidth();
            h = maskBitmap.getHeight();
            ratio = w / (double) h;
            deviceWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
            maskBitmap = Bitmap.createScaledBitmap(maskBitmap, deviceWidth, (int) (((double) deviceWidth) / ratio), false);
        }

        // Blur mode and colorSplash differ only in the flag passed to PaintView. Any other mode
        // paints through the mask; all but eraser_sticker hide the options.
        if(mode.equals("blur")) {
            paintView = new PaintView(getContext(), bitmap, Boolean.TRUE);
        }else if(mode.equals("colorSplash")) {
            paintView = new PaintView(getContext(), bitmap, Boolean.FALSE);
        }else if(mode.equals("eraser_sticker")) {
            paintView = new PaintView(getContext(), bitmap, maskBitmap);
        }else {
            rootView.findViewById(R.id.optionLayout).setVisibility(View.GONE);
            paintView = new PaintView(getContext(), bitmap, maskBitmap);
        }

        // The same saved size and hardness configure the brush, so the canvas and the blur
        // fragment's controls start in agreement.
        paintView.setStrokeWidth(loadBrushSetting(0, context));
        paintView.setBlurRadius(loadBrushSetting(1, context));

        paintView.setOnUndoStateListener(new PaintUndoListener(this));

        paintView.getOnUndoClick();
        Objects.requireNonNull(blurFragment);

        // Keeps the paint view's undo handler so the undo and redo button listeners can reach it
        // through this fragment.
        undoListener = paintView.getOnUndoClick();
        // The paint view is appended last to the RelativeLayout, so it draws above the children
        // already there.
        this.container.addView(paintView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the host callback and root view. The paint view and bitmaps stay referenced by
        // their fields.
        listener = null;
        rootView = null;

        Objects.requireNonNull(paintView);
    }

    /**
     * Callback contract for a host. It receives the edited bitmap and whether undo should
     * currently be enabled.
     */
    public interface ImageChangeListener {
        void onBitmapChanged(Bitmap currentImage);
        void onUndoStateChanged(boolean enable);
    }

    /**
     * Attribute 0 renders a size preview and any other value a hardness preview. Removing and
     * re-adding the image view puts it last among the container's children, so it draws on top of
     * the paint view.
     */
    public static void updatePreview(BlurEraserFragment blurEraserFragment, int attribute, int value) {
        ImageView previewImage = blurEraserFragment.previewImage;
        blurEraserFragment.container.removeView(previewImage);
        Bitmap bitmap;

        if(attribute == 0) {
            bitmap = createBrushBitmap(value, blurEraserFragment.context);
        }else {
            bitmap = createSoftBrush(value, blurEraserFragment.context);
        }

        blurEraserFragment.previewImage.setImageBitmap(bitmap);
        previewImage = blurEraserFragment.previewImage;
        blurEraserFragment.container.addView(previewImage);
    }


    /**
     * Maps a slider hardness of 0 to 100 onto 50 to 100 via value/2 + 50; inputs below 2 map to
     * 54. Example: input 40 gives hardness 70 and softness 30. With a saved size of 50, the bitmap
     * is 100x100 with radius 50 and inner radius 50 - 0.03*50 = 48.5.
     */
    public static Bitmap createSoftBrush(int hardness, Context context) {
        if(hardness/2 < 1) {
            hardness = (4 + (50));
        }else {
            hardness = (hardness / 2) + 50;
        }

        int softness = 100 - hardness;
        float softnessInPercentage = softness * 0.001f;


        int size = loadBrushSetting(0, context);
        size *= 2;
        // size is doubled just before, so it is always even and the integer division loses
        // nothing.
        float radius = size / 2;

        float innerRadius = radius - (softnessInPercentage * radius);
        Bitmap originalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, innerRadius, paint);

        Bitmap resultBitmap = originalBitmap;
        // A blank bitmap of the same size and config receives a copy of the disc, so the erasing
        // stroke below alters only the copy.
        resultBitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), resultBitmap.getConfig());

        Canvas tempCanvas = new Canvas(resultBitmap);

        Path path = new Path();
        path.addCircle(radius, radius, innerRadius, Path.Direction.CW);

        tempCanvas.drawBitmap(originalBitmap, 0, 0, null);

        int brushSize = loadBrushSetting(0, context);

        Paint mPaint;

        {
            mPaint = new Paint();
            mPaint.setAlpha(0);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth((float) brushSize);
            // DST_IN with a zero-alpha paint clears destination pixels wherever the stroke covers
            // them. The mask filter turns that cut into a soft falloff around the disc's rim.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // A mapped hardness of 100, from slider values 100 or 101, leaves the edge hard.
            // Otherwise the blur radius is softness*brushSize*1.8/200; for example, softness 30
            // and brush size 50 give 13.5.
            if (hardness >= 100 || hardness <= 0) {
                mPaint.setMaskFilter(null);
            } else if (hardness > 0) {
                mPaint.setMaskFilter(new BlurMaskFilter(softness * brushSize * 1.8f / 200.0f, BlurMaskFilter.Blur.NORMAL));
            } else {
                mPaint.setMaskFilter(new BlurMaskFilter((1.8f * ((float) brushSize)) / 2.0f, BlurMaskFilter.Blur.NORMAL));
            }
        }

        tempCanvas.drawPath(path, mPaint);

        // Converts back to the slider scale before saving: 70 is stored as 40. Inputs below 2 are
        // stored as 8, because they were mapped to 54.
        saveBrushSetting(1, (hardness - 50) * 2, context);
        return resultBitmap;
    }

    /**
     * Sizes below 5 are raised to 5, and 10 pixels of margin are added. An input of 3 yields a
     * 15x15 bitmap with a radius-2.5 filled circle at its center. The clamped size, not the raw
     * input, is saved.
     */
    public static Bitmap createBrushBitmap(int baseSize, Context context) {
        baseSize = baseSize < 5 ? 5 : baseSize;
        int size = baseSize + 10;
        Bitmap originalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float)originalBitmap.getWidth()/2, (float)originalBitmap.getHeight()/2, (float)baseSize/2, paint);
        saveBrushSetting(0, baseSize, context);
        return originalBitmap;
    }

    /**
     * Index 0 reads "size"; any other index reads "hardness". Both default to 50 in the private
     * "setting" file.
     */
    public static int loadBrushSetting(int brushStat, Context context) {
        SharedPreferences sp = context.getSharedPreferences("setting", 0);
        if(brushStat == 0) {
            return sp.getInt("size", 50);
        }
        return sp.getInt("hardness", 50);
    }

    public static void saveBrushSetting(int attribute, int value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("setting", 0).edit();
        if(attribute == 0) {
            editor.putInt("size", value);
        }else {
            editor.putInt("hardness", value);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A load right after a save, as in createSoftBrush, therefore already sees the new value.
        editor.apply();
    }

}
