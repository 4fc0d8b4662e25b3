/*
 * Runs the text step of the photo editor: a photo is shown and moved in an inner view, text
 * stickers sit in a container above it, and bottom menus style whichever sticker is selected.
 * selectedSticker is the shared state: the selection callbacks set it, the menus, seek bars and
 * buttons read it, and most actions return early while it is null. imageMatrix links the two
 * layers, because every pan, pinch or rotation of the photo is followed by recomputing the sticker
 * matrices from it. On Done, captureBitmap draws the photo and every text sticker into one bitmap,
 * which goes back to the callout screen or to EditActivity. The order of calls matters:
 * initToolbar creates the overlay manager that initListeners attaches, and sourceBitmap must be
 * set before onCreateView for the photo view and the sticker container to be built.
 */
package com.lorlalin.paste.photo.app.check.pack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;
import com.lorlalin.paste.photo.app.photo.MenuConstrainLayout;
import com.google.android.gms.ads.AdSize;
import com.bramerel.editor.features.picphoto.view.TextStickerFrameLayout;
import com.bramerel.editor.sticker.TextData;
import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.listener.NamedText;
import app.effect.ui.SpacingItemDecoration;
import app.editor.listeners.TextStrokeWidthSeekListener;
import app.editor.listeners.BackgroundPanel;
import app.editor.listeners.NoOpDialogClickListener;
import app.editor.listeners.TextAlignToggleClickListener;
import app.editor.listeners.TextColorMenuClickListener;
import app.editor.listeners.TextColorPickerClickListener;
import app.editor.listeners.DialogItemSelectListener;
import app.editor.listeners.NoOpIntListener;
import app.editor.listeners.TextColorSelectListener;
import app.editor.listeners.TextFontMenuClickListener;
import app.editor.listeners.FontSelectListener;
import app.editor.listeners.EmptyHierarchyListener;
import app.editor.listeners.TextKeyboardMenuClickListener;
import app.editor.listeners.TextLineMenuClickListener;
import app.editor.listeners.TextLineSpacingSeekListener;
import app.editor.listeners.TextMenuClickListener;
import app.editor.listeners.TextOpacityMenuClickListener;
import app.editor.listeners.TextAlphaSeekListener;
import app.editor.listeners.HideMenuRunnable;
import app.editor.listeners.TextShadowBlurSeekListener;
import app.editor.listeners.TextShadowMenuClickListener;
import app.editor.listeners.ToolClickListener;
import app.editor.listeners.TextColorListener;
import app.editor.listeners.TextSpacingMenuClickListener;
import app.editor.listeners.LetterSpacingSeekListener;
import app.editor.listeners.TextStickerCallback;
import app.editor.listeners.TextStrokeMenuClickListener;
import app.editor.listeners.TextStrokeColorPickerClickListener;
import app.editor.listeners.TextColorPickListener;
import app.editor.listeners.TextInputWatcher;
import app.editor.listeners.TextInputFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import app.photo.editor.core.main.ui.text.overlay.manager.OverlayManager;
import app.frame.listeners.BaseEditFragment;
import app.frame.listeners.ColorAdapter;
import app.ads2.MatrixUtil;
import app.gesture.RotationSnapHelper;
import app.sticker.view.decorate.StickerItemView;
import app.sticker.core.view.text.TextStickerView;
import app.util.MathUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fragment that owns the text menus and the sticker container and wires them to a TextEditorView
 * inner class. Most of its fields are public, so the listener classes it passes itself to can read
 * and change the panels, seek bars and selection.
 */
public class TextFragment extends BaseEditFragment implements MvpView {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @BindView(R.id.apply_header)
    public LinearLayout headerView;
    @BindView(R.id.layoutHeaderSupport)
    public RelativeLayout layoutHeaderSupport;
    @BindView(R.id.buttonCancel)
    public ImageButton buttonCancel;
    @BindView(R.id.buttonDone)
    public ImageButton buttonDone;
    @BindView(R.id.btnExtends)
    public ImageButton btnExtends;
    @BindView(R.id.btnDuplicate)
    public Button btnDuplicate;
    @BindView(R.id.btnMoveUp)
    public Button btnMoveUp;
    @BindView(R.id.btnMoveDown)
    public Button btnMoveDown;
    @BindView(R.id.mainEditorView)
    public RelativeLayout mainEditorView;
    @BindView(R.id.textMenu)
    public LinearLayout textMenu;
    @BindView(R.id.llMenuBottom)
    public HorizontalScrollView llMenuBottom;
    @BindView(R.id.textSupportContainer)
    public RelativeLayout textSupportContainer;
    @BindView(R.id.mask)
    public View mask;
    /**
     * Created in onCreateView only when sourceBitmap is already set; stays null otherwise, which
     * is why Done and the eraser button test it first.
     */
    public TextEditorView editView;
    /**
     * toolbarHeight is 140 dp converted to pixels in onCreateView; with a density of 3.0 that is
     * 420 px, and updateViewSize subtracts it from the screen height.
     */
    public float toolbarHeight, adBannerHeight;
    @BindView(R.id.btnNewText)
    public ImageButton btnNewText;
    @BindView(R.id.fml_edit_sponsored)
    public FrameLayout fml_edit_sponsored;
    /**
     * Shared output of getCombinedMatrix; every call overwrites it, so a caller must not keep the
     * returned reference across calls.
     */
    public Matrix combinedMatrix = new Matrix();
    public Matrix extraMatrix = new Matrix();
    /**
     * Maps source bitmap pixels to view pixels; the constructor of TextEditorView sets the fitted
     * start position, and dragging, pinching and rotation snapping then change it in place.
     */
    public Matrix imageMatrix;
    /**
     * displayMatrix and baseMatrix both hold only the fit scale and offset that the constructor
     * computes, without later gestures.
     */
    public Matrix displayMatrix;
    public Matrix baseMatrix;
    public Bitmap sourceBitmap;
    /**
     * Filled from the display size in onCreateView before TextEditorView is built, because its
     * constructor reads them; both are zero until then.
     */
    public int screenHeight = 0, screenWidth = 0;
    public TextStickerFrameLayout stickerContainer;
    public OverlayManager overlayManager;
    public int step = 2;
    public int minLevel = 1;
    public int midLevel = 2;
    public int maxLevel = 3;
    /**
     * Value of the "from" argument, defaulting to "editActivity" when the key is absent; Done
     * compares it with "callout" to choose where the rendered bitmap goes.
     */
    public String fromSource;
    public Activity hostActivity;
    /**
     * At -1 the editor view draws sourceBitmap through imageMatrix, and the constructor builds the
     * fitted matrix; onTouchEvent also returns false after feeding the gesture detectors while it
     * holds -1.
     */
    public int activeTextIndex = -1;
    public View textFragmentContainer;

    @Override
    public void showDiscardDialog() {
        // Back handling: when the text input fragment opened by openTextLibrary, found by its tag,
        // is visible, it is removed and the usual discard dialog is not shown, so the first back
        // press closes only that fragment.
        Fragment textLibFragment = getActivity().getSupportFragmentManager().findFragmentByTag("myTextLibFragmentTag");
        if (textLibFragment != null && textLibFragment.isVisible()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(textLibFragment);
            fragmentTransaction.commit();
        } else {
            super.showDiscardDialog();
        }
    }

    @Override
    public void initListeners() {
        // overlayManager is created in initToolbar, so attaching only happens when initToolbar has
        // already run; otherwise the call is skipped.
        if (overlayManager != null) {
            overlayManager.attach(getActivity(), stickerContainer,
                    R.id.pip_text_view_fragment_container, mask);
        }
    }

    /**
     * Callbacks through which the overlay manager and the sticker views report selection changes
     * and the end of text input to this fragment.
     */
    public interface TextSelectionListener {
        void onTextViewDeselected(TextStickerView textAndStickerView);

        void onTextViewSelected(TextStickerView textAndStickerView);

        // The text input closed; added is the new text sticker, or null when it was cancelled.
        void onTextInputClosed(TextStickerView added);
    }

    // Which colour the picker sets: shadow, text or stroke (see DialogItemSelectListener).
    public int fontTab = 6, colorTab = 2, strokeTab = 4;

    /**
     * Same instance that initToolbar hands to overlayManager.selectionListener.
     */
    public TextSelectionListener selectionListener;

    @Override
    public void initToolbar() {
        // Creates the overlay manager and its selection listener; this must come before
        // initListeners, which attaches the manager.
        overlayManager = new OverlayManager();
        overlayManager.selectionListener = selectionListener = new TextSelectionListener() {
            public void onTextViewDeselected(TextStickerView textAndStickerView) {
                // Clearing the selection hides the menu bar and the style panels; the mask is
                // shown again only while the header support panel is open.
                selectedSticker = null;
                if (layoutHeaderSupport.getVisibility() == View.VISIBLE) {
                    mask.setVisibility(View.VISIBLE);
                    mask.bringToFront();
                }
                llMenuBottom.setVisibility(View.INVISIBLE);
                textSupportContainer.setVisibility(View.INVISIBLE);
            }

            public void onTextViewSelected(TextStickerView textAndStickerView) {
                selectedSticker = textAndStickerView;
                // Only one sticker may show as active: every other TextStickerView child is
                // switched off and redrawn, and non-text children are left alone.
                for (int i2 = 0; i2 < stickerContainer.getChildCount(); i2++) {
                    View view = stickerContainer.getChildAt(i2);
                    if (view instanceof TextStickerView && view != selectedSticker) {
                        ((TextStickerView) view).active = false;
                        view.invalidate();
                    }
                }

                // Loads the sticker text into the hidden input field and puts the cursor after its
                // last character, so typing appends to the existing text.
                textInput.setText(selectedSticker.getTextData().text);
                textInput.setSelection(selectedSticker.getTextData().text.length());

                mask.setVisibility(View.GONE);
                layoutHeaderSupport.bringToFront();
                llMenuBottom.setVisibility(View.VISIBLE);
                textSupportContainer.setVisibility(View.VISIBLE);
                if (selectedSticker != null) {
                    // Moves each seek bar to the stored value of the new selection: alpha is used
                    // as it is, while stroke amount, shadow blur, line spacing and letter spacing
                    // go through MatrixUtil.percentage with the ranges 0 to 20, 0 to 50, -30 to
                    // 100 and 0 to 1.
                    textOpacitySeekBar.setProgress(selectedSticker.getTextData().alpha);
                    amountSeekBar.setProgress(
                            (int) MatrixUtil.percentage(selectedSticker.getTextData().amount,
                                    0f, 20f));
                    shadowBlurSeekBar.setProgress((int) MatrixUtil.percentage(selectedSticker.getTextData().shadowBlur,
                            0f, 50f));
                    lineSpacingSeekBar.setProgress((int) MatrixUtil.percentage(selectedSticker.getTextData().lineSpacing,
                            -30f, 100f));
                    // Paint.getLetterSpacing exists only from API 21, so older devices keep the
                    // letter spacing bar where it was.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        letterSpacingSeekBar.setProgress((int) MatrixUtil.percentage(
                                selectedSticker.getTextData().textPaint.getLetterSpacing(), 0f,
                                1f));
                    }
                }
                // Refreshes the align button so it shows the alignment of the newly selected
                // sticker.
                updateTextAlignment();
            }

            public void onTextInputClosed(TextStickerView added) {
                // Brings the text menu back; a newly added sticker also gets this fragment as the
                // target of its selection callbacks, while a cancelled input adds nothing.
                textMenu.setVisibility(View.VISIBLE);
                if (added != null) {
                    added.setTextAndStickerViewSelectedListener(new TextStickerCallback(TextFragment.this));
                }
            }
        };
        btnNewText.setOnClickListener(new TextMenuClickListener(this));
    }

    /**
     * Shows the current alignment on the align button without changing it: it reads the paint's
     * alignment, writes the same value back and sets the matching icon and label. CENTER and RIGHT
     * have their own branches and every other value is shown as Left. Returns at once without a
     * selection.
     */
    public final void updateTextAlignment() {
        if (selectedSticker == null) {
            return;
        }
        Paint.Align alignment = selectedSticker.getTextData().textPaint.getTextAlign();

        if (alignment == Paint.Align.CENTER) {
            selectedSticker.getTextData().textPaint.setTextAlign(Paint.Align.CENTER);
            alignMenu.getImageView().setImageResource(R.drawable.ic_text_center_newpic);
            alignMenu.getTextView().setText("Center");
        } else if (alignment == Paint.Align.RIGHT) {
            selectedSticker.getTextData().textPaint.setTextAlign(Paint.Align.RIGHT);
            alignMenu.getImageView().setImageResource(R.drawable.ic_text_right_newpic);
            alignMenu.getTextView().setText("Right");
        } else {
            selectedSticker.getTextData().textPaint.setTextAlign(Paint.Align.LEFT);
            alignMenu.getImageView().setImageResource(R.drawable.ic_text_left_newpic);

            alignMenu.getTextView().setText("Left");
        }
    }


    public void initObjects() {
    }

    public void applyMatrixToStickers(Matrix matrix) {
        // Returns early without a matrix, without a container, or when the container has no
        // children.
        if (matrix == null || stickerContainer == null || stickerContainer.getChildCount() <= 0)
            return;
        int count = stickerContainer.getChildCount();
        for (int i3 = 0; i3 < count; i3++) {
            // Every child of the container is cast to StickerItemView, so only such views may be
            // added to it.
            StickerItemView stickerView = (StickerItemView) stickerContainer.getChildAt(i3);
            BaseData data = stickerView.getData();
            // Children whose data holds no content are skipped.
            if (data.getContent() == null) {
                continue;
            }

            // Get the matrix from the sticker data
            MyMatrix stickerMatrix = new MyMatrix(data.getMatrix());

            // Multiply the sticker matrix by the combined matrix
            stickerMatrix.postConcat(combinedMatrix);

            stickerView.postInvalidate();
        }
    }

    public Matrix getCombinedMatrix() {
        // extraMatrix is reset to identity right before it is concatenated, so the result equals a
        // copy of imageMatrix; imageMatrix must already be built by the editor view's constructor.
        combinedMatrix.reset();
        extraMatrix.reset();
        combinedMatrix.set(imageMatrix);
        combinedMatrix.postConcat(extraMatrix); // Combine imageMatrix and extraMatrix

        return combinedMatrix;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without an arguments bundle fromSource keeps its previous value.
            fromSource = getArguments().getString("from", "editActivity");
        }
        // Kept so that onCreateView can look up menu colours through ContextCompat with this
        // activity.
        hostActivity = getActivity();
    }

    /**
     * Sets all seven style panels to INVISIBLE, which hides them but keeps their space in the
     * layout; showPanel calls it before showing one panel.
     */
    public final void hideAllPanels() {
        fontPanel.setVisibility(View.INVISIBLE);
        opacityPanel.setVisibility(View.INVISIBLE);
        colorPanel.setVisibility(View.INVISIBLE);
        strokePanel.setVisibility(View.INVISIBLE);
        shadowPanel.setVisibility(View.INVISIBLE);
        linePanel.setVisibility(View.INVISIBLE);
        spacingPanel.setVisibility(View.INVISIBLE);
    }

    public final void openTextLibrary() {
        // Returns when nothing is selected, since the bundle and both callbacks read
        // selectedSticker.
        if (selectedSticker == null)
            return;
        final TextInputFragment libraryFragment = new TextInputFragment();
        // Both callbacks remove the fragment, bring back the text menu and its support panel, and
        // hide the soft keyboard through the window token of the hidden input field.
        libraryFragment.listener = new TextInputFragment.TextInputListener() {
            @Override
            public void onCancel() {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(libraryFragment);
                transaction.commit();
                // Cancel leaves the sticker data as it was and only redraws the sticker.
                selectedSticker.invalidate();
                textMenu.setVisibility(View.VISIBLE);
                textMenu.requestLayout();
                textSupportContainer.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }

            @Override
            public void onConfirm(TextData textData) {

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(libraryFragment);
                transaction.commit();
                // Only the text is copied from the returned TextData; any other field the input
                // screen changed is not applied to the sticker.
                selectedSticker.getTextData().text = (textData.text);
                selectedSticker.invalidate();
                textMenu.setVisibility(View.VISIBLE);
                textSupportContainer.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }
        };
        Bundle bundle = new Bundle();
        // Does nothing without a selected sticker, because both callbacks dereference
        // selectedSticker.
        bundle.putSerializable("text_data", selectedSticker.getTextData());
        libraryFragment.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag "myTextLibFragmentTag" is the one showDiscardDialog looks for, and replace swaps
        // out whatever is already in the container.
        transaction.replace(R.id.pip_text_view_fragment_container, libraryFragment, "myTextLibFragmentTag");
        transaction.commit();
        // A Handler built without a Looper uses the calling thread's looper, here the main thread;
        // the runnable runs 200 ms later, after the asynchronous commit has had a chance to run.
        Handler handler = new Handler();
        handler.postDelayed(new HideMenuRunnable(this), 200);
    }

    /**
     * Shows one style panel and marks its menu item: 0 opens the text input fragment, 1 font, 2
     * colour, 4 stroke, 5 opacity, 6 shadow, 7 line spacing, 8 letter spacing. Any other id, such
     * as 3, changes nothing. The picker targets 6, 2 and 4 in fontTab, colorTab and strokeTab are
     * the same numbers as the shadow, colour and stroke panels.
     */
    public void showPanel(int id) {
        if (id == 0) {
            openTextLibrary();
        } else if (id == 1) {
            hideAllPanels();
            clearMenuSelection();
            fontPanel.setVisibility(View.VISIBLE);
            fontMenu.setSelected(true);
            // The font panel is the only one that also makes its RecyclerView visible.
            fontList.setVisibility(View.VISIBLE);
        } else if (id == 5) {
            hideAllPanels();
            clearMenuSelection();
            opacityPanel.setVisibility(View.VISIBLE);
            opacityMenu.setSelected(true);
        } else if (id == 2) {
            hideAllPanels();
            clearMenuSelection();
            colorPanel.setVisibility(View.VISIBLE);
            colorMenu.setSelected(true);
        } else if (id == 4) {
            hideAllPanels();
            clearMenuSelection();
            strokePanel.setVisibility(View.VISIBLE);
            strokeMenu.setSelected(true);
        } else if (id == 6) {
            hideAllPanels();
            clearMenuSelection();
            shadowPanel.setVisibility(View.VISIBLE);
            shadowMenu.setSelected(true);
        } else if (id == 7) {
            hideAllPanels();
            clearMenuSelection();
            linePanel.setVisibility(View.VISIBLE);
            lineMenu.setSelected(true);
        } else if (id == 8) {
            hideAllPanels();
            clearMenuSelection();
            spacingPanel.setVisibility(View.VISIBLE);
            spacingMenu.setSelected(true);
        }
    }


    public final void showColorPicker(int type) {
        // Uses the activity field inherited from BaseEditFragment as the dialog's context.
        androidx.fragment.app.FragmentActivity localActivity = activity;
        com.flask.colorpicker.builder.ColorPickerDialogBuilder builder = com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(localActivity);
        builder.setTitle("Color Picker");
        // As an ARGB int, -1 has every bit set, which is opaque white.
        builder.initialColor(-1);
        builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);

        builder.density(12);
        NoOpIntListener presets = NoOpIntListener.INSTANCE;
        // Colour changes during dragging are ignored; only OK applies a colour, through
        // DialogItemSelectListener with the given type.
        builder.setOnColorChangedListener(presets);

        DialogItemSelectListener params = new DialogItemSelectListener(this, type);
        builder.setPositiveButton("OK", params);
        NoOpDialogClickListener cancelListener = NoOpDialogClickListener.INSTANCE;

        builder.setNegativeButton("Cancel", cancelListener);

        builder.build().show();
    }

    /**
     * Built in onCreateView from R.array.list_colors; entry 0 starts selected, and the stroke list
     * labels that first entry "none" in place of its colour.
     */
    public ArrayList<NamedText> colorItems, strokeColorItems; // color list
    public ImageButton colorPickerButton, strokeColorPickerButton, shadowColorPickerButton;
    public ColorAdapter strokeColorAdapter, shadowColorAdapter;
    public View fontPanel, opacityPanel, colorPanel, strokePanel, shadowPanel, linePanel, spacingPanel;
    public String[] fontNames;
    /**
     * Decoded on the first duplicate and reused for later copies.
     */
    public Bitmap deleteBitmap, zoomBitmap, extraIconBitmap, secondaryIconBitmap, tertiaryIconBitmap;
    public MenuConstrainLayout keyboardMenu, fontMenu, opacityMenu, colorMenu, strokeMenu, shadowMenu, lineMenu, spacingMenu, alignMenu;
    public EditText textInput;
    /**
     * The sticker all style actions apply to; null when nothing is selected.
     */
    public TextStickerView selectedSticker; // currently selected text view
    public SeekBar textOpacitySeekBar, amountSeekBar, lineSpacingSeekBar, letterSpacingSeekBar, shadowBlurSeekBar;
    public BackgroundPanel fontAdapter;
    public RecyclerView fontList, colorList, strokeColorList, shadowColorList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first block runs only when sourceBitmap was set before the view is created; it must
        // read the screen size before TextEditorView is built, because the constructor uses those
        // fields to fit the image.
        View view = inflater.inflate(R.layout.fragment_text, container, false);
        rootView = view;
        ViewGroup content = (ViewGroup) view;
        float density = getResources().getDisplayMetrics().density;
        toolbarHeight = density * 140.0F;
        if (sourceBitmap != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            this.screenWidth = size.x;
            this.screenHeight = size.y;
            this.adBannerHeight = AdSize.a.a(getActivity());
            androidx.fragment.app.FragmentActivity fragmentActivity = getActivity();
            editView = new TextEditorView(fragmentActivity);
            mainEditorView = content.findViewById(R.id.mainEditorView);
            mainEditorView.addView(editView);
            stickerContainer = content.findViewById(R.id.text_view_container);
            // Raising the sticker container keeps the text stickers drawn and touched above the
            // editor view added to mainEditorView.
            stickerContainer.bringToFront();
            stickerContainer.invalidate();
            // Watches children being added to and removed from the sticker container.
            stickerContainer.setOnHierarchyChangeListener(new EmptyHierarchyListener(this));
        }


        this.textFragmentContainer = view.findViewById(R.id.pip_text_view_fragment_container);
        // The text input fragment is placed in this container, so it is raised above the editor
        // layers.
        this.textFragmentContainer.bringToFront();

        view.findViewById(R.id.pip_text_view_fragment_container).invalidate();

        textOpacitySeekBar = view.findViewById(R.id.seekbar_text_color_opacity);
        amountSeekBar = view.findViewById(R.id.seekBarAmount);
        textMenu = view.findViewById(R.id.textMenu);
        textSupportContainer = view.findViewById(R.id.textSupportContainer);
        // The menu bar and its panels are raised last so they stay above the photo and the
        // stickers.
        textSupportContainer.bringToFront();
        textMenu.bringToFront();

        LinearLayout toolbarLayout = view.findViewById(R.id.text_lib_toolbar);
        fontList = view.findViewById(R.id.rcvFonts);
        colorList = view.findViewById(R.id.rcvColors);
        strokeColorList = view.findViewById(R.id.rcvStrokeColor);
        shadowColorList = view.findViewById(R.id.rcvShadowColor);
        lineSpacingSeekBar = view.findViewById(R.id.sbLine);
        letterSpacingSeekBar = view.findViewById(R.id.sbSpacing);
        shadowBlurSeekBar = view.findViewById(R.id.sbBlurShadow);
        shadowColorPickerButton = view.findViewById(R.id.btnPickerShadowColor);
        // Hidden input field holding the selected sticker's text; its watcher receives every edit.
        textInput = view.findViewById(R.id.tempTextinput);
        textInput.addTextChangedListener(new TextInputWatcher(this));
        shadowColorPickerButton.setOnClickListener(new ToolClickListener(this));


        fontPanel = view.findViewById(R.id.llReFont);
        opacityPanel = view.findViewById(R.id.llReOpacity);
        colorPanel = view.findViewById(R.id.llReColor);
        strokePanel = view.findViewById(R.id.llReStroke);
        shadowPanel = view.findViewById(R.id.llReShadow);
        linePanel = view.findViewById(R.id.llReLine);
        spacingPanel = view.findViewById(R.id.llReSpacing);

        // Each menu item gets the normal and selected text colours and one icon used for both
        // states; the align item is not styled here because its icon and label are set by
        // updateTextAlignment.
        keyboardMenu = view.findViewById(R.id.llKeyboard);
        keyboardMenu.setColorText(ContextCompat.getColor(hostActivity, R.color.text_main));
        keyboardMenu.setColorTextSelect(getResources().getColor(R.color.selected_main));
        keyboardMenu.setResDrawableImv(R.drawable.ic_text_keyboard_newpic);
        keyboardMenu.setResDrawableSelect(R.drawable.ic_text_keyboard_newpic);

        fontMenu = view.findViewById(R.id.llFont);
        fontMenu.setColorText(ContextCompat.getColor(hostActivity, R.color.text_main));
        fontMenu.setColorTextSelect(getResources().getColor(R.color.selected_main));
        fontMenu.setResDrawableImv(R.drawable.ic_text_font_newpic);
        fontMenu.setResDrawableSelect(R.drawable.ic_text_font_newpic);

        opacityMenu = view.findViewById(R.id.llOpacity);
        opacityMenu.setColorText(ContextCompat.getColor(hostActivity, R.color.text_main));
        opacityMenu.setColorTextSelect(getResources().getColor(R.color.selected_main));
        opacityMenu.setResDrawableImv(R.drawable.ic_text_opacity_newpic);
        opacityMenu.setResDrawableSelect(R.drawable.ic_text_opacity_newpic);

        colorMenu = view.findViewById(R.id.llColor);
        colorMenu.setColorText(ContextCompat.getColor(hostActivity, R.color.text_main));
        colorMenu.setColorTextSelect(getResources().getColor(R.color.selected_main));
        colorMenu.setResDrawableImv(R.drawable.ic_text_color_newpic);
        colorMenu.setResDrawableSelect(R.drawable.ic_text_color_newpic);

        strokeMenu = view.findViewById(R.id.llStroke);
        strokeMenu.setColorText(ContextCompat.getColor(hostActivity, R.color.text_main));
        strokeMenu.setColorTextSelect(getResources().getColor(R.color.selected_main));
        strokeMenu.setResDrawableImv(R.drawable.ic_text_stroke_newpic);
        strokeMenu.setResDrawableSelect(R.drawable.ic_text_stroke_newpic);

        alignMenu = view.findViewById(R.id.llCenter);

        shadowMenu = view.findViewById(R.id.llShadow);
        shadowMenu.setColorText(ContextCompat.getColor(hostActivity, R.color.text_main));
        shadowMenu.setColorTextSelect(getResources().getColor(R.color.selected_main));
        shadowMenu.setResDrawableImv(R.drawable.ic_text_shadow_newpic);
        shadowMenu.setResDrawableSelect(R.drawable.ic_text_shadow_newpic);

        lineMenu = view.findViewById(R.id.llLine);
        lineMenu.setColorText(ContextCompat.getColor(hostActivity, R.color.text_main));
        lineMenu.setColorTextSelect(getResources().getColor(R.color.selected_main));
        lineMenu.setResDrawableImv(R.drawable.ic_text_line_newpic);
        lineMenu.setResDrawableSelect(R.drawable.ic_text_line_newpic);

        spacingMenu = view.findViewById(R.id.llSpacing);
        spacingMenu.setColorText(ContextCompat.getColor(hostActivity, R.color.text_main));
        spacingMenu.setColorTextSelect(getResources().getColor(R.color.selected_main));
        spacingMenu.setResDrawableImv(R.drawable.ic_text_stroke_newpic);
        spacingMenu.setResDrawableSelect(R.drawable.ic_text_stroke_newpic);

        colorPickerButton = view.findViewById(R.id.btnPickerColor);
        strokeColorPickerButton = view.findViewById(R.id.btnPickerStrokeColor);
        colorPickerButton.setOnClickListener(new TextColorPickerClickListener(this));
        strokeColorPickerButton.setOnClickListener(new TextStrokeColorPickerClickListener(this));
        GridView gridView = (GridView) view.findViewById(R.id.gridViewBackgroundColor);

        RelativeLayout rootTextlib = (RelativeLayout) view.findViewById(R.id.rootTextlib);
        LinearLayout canvasTextLayout = (LinearLayout) view.findViewById(R.id.layoutCanvasText);

        int widthPixels = getResources().getDisplayMetrics().widthPixels;

        keyboardMenu.setOnClickListener(new TextKeyboardMenuClickListener(this));
        fontMenu.setOnClickListener(new TextFontMenuClickListener(this));
        opacityMenu.setOnClickListener(new TextOpacityMenuClickListener(this));
        colorMenu.setOnClickListener(new TextColorMenuClickListener(this));
        strokeMenu.setOnClickListener(new TextStrokeMenuClickListener(this));
        alignMenu.setOnClickListener(new TextAlignToggleClickListener(this));
        shadowMenu.setOnClickListener(new TextShadowMenuClickListener(this));
        lineMenu.setOnClickListener(new TextLineMenuClickListener(this));
        spacingMenu.setOnClickListener(new TextSpacingMenuClickListener(this));

        lineSpacingSeekBar.setOnSeekBarChangeListener(new TextLineSpacingSeekListener(this));
        shadowBlurSeekBar.setOnSeekBarChangeListener(new TextShadowBlurSeekListener(this));
        letterSpacingSeekBar.setOnSeekBarChangeListener(new LetterSpacingSeekListener(this));
        textOpacitySeekBar.setOnSeekBarChangeListener(new TextAlphaSeekListener(this));
        amountSeekBar.setOnSeekBarChangeListener(new TextStrokeWidthSeekListener(this));

        try {
            // Font files are listed from the "font_text" assets folder; on an IOException a toast
            // appears and fontNames keeps its previous value, which is null on first creation,
            // before it is passed to the adapter.
            fontNames = activity.getAssets().list("font_text");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "don't load fonts", Toast.LENGTH_LONG).show();
        }
        String[] fonts = fontNames;
        androidx.fragment.app.FragmentActivity fragmentActivity = getActivity();
        // Size of 30 dp converted to pixels for the font adapter; with a density of 3.0 that is 90
        // px.
        int dimen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f,
                getContext().getResources().getDisplayMetrics());
        fontAdapter = new BackgroundPanel(fonts, fragmentActivity, dimen);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so fonts scroll sideways; the colour
        // lists below use the same setting.
        fontList.setLayoutManager(
                new LinearLayoutManager(getContext(), 0, false));
        fontList.addItemDecoration(
                new SpacingItemDecoration(10, true));

        fontList.setAdapter(fontAdapter);
        fontAdapter.fontSelectListener = new FontSelectListener(this);
        this.colorItems = new ArrayList<>();
        this.strokeColorItems = new ArrayList<>();
        String[] colors = getResources().getStringArray(R.array.list_colors);
        // Entry 0 starts selected in both lists, for example colours [c0, c1, c2] become text
        // items c0(selected), c1, c2 and stroke items "none"(selected), c1, c2.
        for (int i = 0; i < colors.length; ++i) {
            if (i == 0) {
                this.colorItems.add(new NamedText(colors[i], true));
                this.strokeColorItems.add(new NamedText("none", true));
            } else {
                this.colorItems.add(new NamedText(colors[i], false));
                this.strokeColorItems.add(new NamedText(colors[i], false));
            }
        }
        ColorAdapter textStyleStroke = new ColorAdapter(this.colorItems);
        // The text colour listener receives its own adapter as well as the fragment.
        textStyleStroke.listener = new TextColorSelectListener(this, textStyleStroke);
        LinearLayoutManager mStickerColorManage = new LinearLayoutManager(getContext(), 0, false);
        colorList.setLayoutManager(mStickerColorManage);
        colorList.setAdapter(textStyleStroke);
        // stroke color
        this.strokeColorAdapter = new ColorAdapter(this.strokeColorItems);
        this.strokeColorAdapter.listener = new TextColorPickListener(this);
        LinearLayoutManager mStickerStrokeManage = new LinearLayoutManager(getContext(), 0, false);
        strokeColorList.setLayoutManager(mStickerStrokeManage);
        strokeColorList.setAdapter(this.strokeColorAdapter);
        // shadow color
        this.shadowColorAdapter = new ColorAdapter(this.strokeColorItems);
        this.shadowColorAdapter.listener = new TextColorListener(this);
        LinearLayoutManager mStickerShadowManage = new LinearLayoutManager(getContext(), 0, false);
        shadowColorList.setLayoutManager(mStickerShadowManage);
        shadowColorList.setAdapter(this.shadowColorAdapter);


        // Opens with the font panel visible and the font menu selected.
        showPanel(1);
        return view;
    }

    /**
     * Clears the selected state of the eight tab-like menu items; the align item is a toggle
     * button and is left out.
     */
    public final void clearMenuSelection() {
        keyboardMenu.setSelected(false);
        fontMenu.setSelected(false);
        opacityMenu.setSelected(false);
        colorMenu.setSelected(false);
        strokeMenu.setSelected(false);
        shadowMenu.setSelected(false);
        lineMenu.setSelected(false);
        spacingMenu.setSelected(false);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        if (overlayManager != null) {
            // Passes the state bundle and the sticker container to the overlay manager.
            overlayManager.syncState(state, stickerContainer,
                    null);
        }
    }

    /**
     * Handles the header, layer and Done buttons by view id.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDuplicate: {
                TextStickerView selected = selectedSticker;
                if (selected != null) {
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    TextData data = new TextData();
                    // The copy starts from the selected sticker's data and is shifted 40 dp to the
                    // right, so with a density of 3.0 it appears 120 px to the right of the
                    // original.
                    data.copyFrom(selected.getTextData());
                    selected.active = false;
                    selected.invalidate();
                    data.matrix.postTranslate(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, displayMetrics), 0.0F);
                    if (deleteBitmap == null) {
                        deleteBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_delete);
                    }
                    if (zoomBitmap == null) {
                        zoomBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_zoom);
                    }
                    if (extraIconBitmap == null) {
                        extraIconBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_text_sticker_extra);
                    }
                    if (secondaryIconBitmap == null) {
                        secondaryIconBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_text_sticker_second);
                    }
                    if (tertiaryIconBitmap == null) {
                        tertiaryIconBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_text_sticker_third);
                    }
                    TextStickerView copy = new TextStickerView(getActivity(), data, deleteBitmap, zoomBitmap, null,
                            secondaryIconBitmap, tertiaryIconBitmap, 0, R.drawable.ic_sticker_edit, 0, R.drawable.ic_sticker_rotate_handle);
                    // The copy gets the same selection callbacks as other stickers; it becomes
                    // selectedSticker directly rather than through onTextViewSelected, and since
                    // its data is a copy the seek bars still match it.
                    copy.setTextAndStickerViewSelectedListener(new TextStickerCallback(this));
                    copy.setPreview(false);
                    copy.initView();
                    selectedSticker = copy;
                    copy.active = true;
                    copy.invalidate();
                    // Added as the last child, so the copy is drawn above every other sticker.
                    stickerContainer.addView(copy);
                }
                break;
            }
            case R.id.btnEraser: {
                if (editView != null) {
                    // The capture is used only to check that a bitmap can be produced; a null
                    // result shows the error toast.
                    if (editView.captureBitmap() == null) {
                        Toast.makeText(getActivity(), getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                Toast.makeText(getActivity(), getString(R.string.toast_draw), Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.btnExtends:
                // Toggles the header support panel; when it opens, the mask covers the view only
                // while no sticker is selected.
                if (layoutHeaderSupport.getVisibility() == View.VISIBLE) {
                    layoutHeaderSupport.setVisibility(View.GONE);
                    mask.setVisibility(View.INVISIBLE);
                    break;
                }
                layoutHeaderSupport.setVisibility(View.VISIBLE);
                if (selectedSticker == null) {
                    mask.setVisibility(View.VISIBLE);
                    mask.bringToFront();
                    break;
                }
                mask.setVisibility(View.INVISIBLE);
                break;
            // Z-order in the container is child order, so the selected sticker swaps with the
            // child below it by rebuilding the list and adding every child back. For example,
            // children [A, B, C] with C selected become [A, C, B]. If the selected view is first,
            // or not found so that index stays 0, only the "Lowest" toast appears.
            case R.id.btnMoveDown:
                if (overlayManager != null) {
                    TextStickerView selected = selectedSticker;
                    FrameLayout container = stickerContainer;
                    Context context = getContext();
                    if (selected == null) {
                        break;
                    }
                    selected.active = true;
                    selected.invalidate();
                    ArrayList<View> views = new ArrayList<>();
                    int index = 0;
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        views.add(child);
                        if (child == selected) {
                            index = i;
                        }
                    }
                    if (index == 0) {
                        Toast.makeText(context, "Lowest", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    views.remove(index);
                    views.add(index - 1, selected);
                    container.removeAllViews();
                    for (int i = 0; i < views.size(); i++) {
                        container.addView(views.get(i));
                    }
                }
                break;
            // Mirror of move down: [A, B, C] with A selected becomes [B, A, C], and a sticker
            // already last shows "Highest" without reordering.
            case R.id.btnMoveUp:
                if (overlayManager != null) {
                    TextStickerView selected = selectedSticker;
                    FrameLayout container = stickerContainer;
                    Context context = getContext();
                    if (selected == null) {
                        break;
                    }
                    selected.active = true;
                    selected.invalidate();
                    ArrayList<View> views = new ArrayList<>();
                    int index = 0;
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        views.add(child);
                        if (child == selected) {
                            index = i;
                        }
                    }
                    if (index == container.getChildCount() - 1) {
                        Toast.makeText(context, "Highest", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    views.remove(index);
                    views.add(index + 1, selected);
                    container.removeAllViews();
                    for (int i = 0; i < views.size(); i++) {
                        container.addView(views.get(i));
                    }
                }
                break;
            case R.id.buttonCancel:
                discardChanges();
                break;
            case R.id.buttonDone:
                if (editView == null) {
                    break;
                }
                // Coming from the callout screen, a copy of the render is handed to the callout
                // fragment and the back stack is popped. Otherwise the render goes to EditActivity
                // only when c.w.AlbumGrouper.canSave allows it.
                if (fromSource.equals("callout")) {
                    // The bitmap is handed to the fragment tagged "calloutDetailsFrament"; without
                    // that fragment nothing is set and the back stack is left as it is.
                    Bitmap bitmap = Bitmap.createBitmap(editView.captureBitmap());
                    CalloutDetailsFragment fragment = (CalloutDetailsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("calloutDetailsFrament");
                    if (fragment != null) {
                        fragment.setTextBitmap(bitmap);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    break;
                }
                if (c.w.AlbumGrouper.canSave(getActivity())) {
                    ((EditActivity) getActivity()).applyEditedBitmap(editView.captureBitmap());
                    getActivity().getSupportFragmentManager().popBackStack();
                    break;
                }
                Toast.makeText(getActivity(), "Don't save image!!!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter or separate MVP view is created; the fragment handles its own events.
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void initViews() {
    }

    /**
     * View that draws sourceBitmap through imageMatrix, turns drag, pinch and two-finger rotation
     * into changes of that matrix, draws dashed guides while rotation is snapped, and renders the
     * image plus text stickers at export size.
     */
    public class TextEditorView extends View {
        public float lastX, lastY;
        public float viewBottom, viewWidth;
        /**
         * Longest side requested for the export, passed through clampExportSize in captureBitmap.
         */
        public int maxSize = 1280;
        public RectF bitmapBounds = new RectF();
        public RectF contentBounds = new RectF();
        public int activePointerId = -1;
        /**
         * A drag moves the image only when ACTION_DOWN lands inside these bounds.
         */
        public RectF hitBounds = new RectF();
        public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public Paint xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        public float[] tmpPoint = new float[2];
        public RectF clipRect = new RectF();
        public boolean outsideTouch = true;
        public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        /**
         * Reused for every rotation event so that mapping the image centre needs no new array.
         */
        public float[] centerPoint = new float[2]; // tránh tạo mới mỗi lần
        public PointF centerPointF = new PointF();      // đối tượng riêng cho tọa độ
        public Path mappedVerticalGuide = new Path();
        public Path mappedHorizontalGuide = new Path();
        /**
         * True while rotation is held at or moved onto a snap angle; drawContent draws the guides
         * only then, and lifting a finger clears it.
         */
        public boolean snapping = false;
        public RectF baseBounds = new RectF();
        /**
         * Last rotation value read from the rotation helper; each event rotates the image by the
         * difference from this value, and ACTION_POINTER_UP sets it back to 0.
         */
        public float rotationAngle = 0.0F;
        public float snapThreshold = 4.0F; // degrees
        public RotationSnapHelper.RotationSnapListener rotationListener = new RotationSnapHelper.RotationSnapListener() {
            @Override
            public void onRotation(RotationSnapHelper helper) {
                // currDeg uses atan2 of MSKEW_X and MSCALE_X times 180/π, which is the negative of
                // the angle postRotate adds. For example, with currDeg 2, rotationAngle 10 and a
                // helper value of 9, |2 − 10 + 9| = 1 is below 4, so deltaDeg becomes 8 and
                // postRotate gets 10 − 8 = 2, bringing the matrix angle from −2 to 0.
                float deltaDeg = helper.rotation;
                float[] values = new float[9];
                imageMatrix.getValues(values);
                // Current rotation of the image, rounded to whole degrees
                float currDeg = Math.round(Math.atan2(values[1], values[0]) * 57.29577951308232);

                // When the image already sits on a right angle and the helper value is within 4
                // degrees of the stored angle, the event is swallowed so the image stays snapped.
                if (currDeg == 0.0F || currDeg == 90.0F || currDeg == 180.0F || currDeg == -180.0F || currDeg == -90.0F) {
                    if (Math.abs(rotationAngle - deltaDeg) < snapThreshold) {
                        snapping = true;
                        return;
                    }
                }
                if (Math.abs(currDeg - rotationAngle + deltaDeg) < snapThreshold) {
                    deltaDeg = rotationAngle - currDeg;
                    snapping = true;
                } else if (MathUtils.snapDistance(currDeg, rotationAngle, deltaDeg, 90.0F) < snapThreshold) {
                    deltaDeg = rotationAngle + 90.0F - currDeg;
                    snapping = true;
                } else if (MathUtils.snapDistance(currDeg, rotationAngle, deltaDeg, 180.0F) < snapThreshold) {
                    deltaDeg = rotationAngle + 180.0F - currDeg;
                    snapping = true;
                } else if (MathUtils.snapDistance(currDeg, rotationAngle, deltaDeg, -180.0F) < snapThreshold) {
                    deltaDeg = rotationAngle - 180.0F - currDeg;
                    snapping = true;
                } else if (MathUtils.snapDistance(currDeg, rotationAngle, deltaDeg, -90.0F) < snapThreshold) {
                    deltaDeg = rotationAngle - 90.0F - currDeg;
                    snapping = true;
                } else {
                    snapping = false;
                }

                if (centerPointF == null)
                    centerPointF = new PointF();
                if (centerPoint == null)
                    centerPoint = new float[2];
                // The pivot is the bitmap centre mapped through imageMatrix, so the image turns
                // about its visible middle wherever it has been dragged.
                float centerX = contentWidth / 2f;
                float centerY = contentHeight / 2f;
                centerPoint[0] = centerX;
                centerPoint[1] = centerY;
                // Map center point to view coordinates
                imageMatrix.mapPoints(centerPoint);
                centerPointF.set(centerPoint[0], centerPoint[1]);
                imageMatrix.postRotate(rotationAngle - deltaDeg, centerPointF.x, centerPointF.y);

                rotationAngle = deltaDeg;

                invalidate();
            }
        };
        public Paint guidePaint = new Paint();
        public Path verticalGuide = new Path();
        public Path horizontalGuide = new Path();
        /**
         * fitWidth is the screen width and fitHeight the screen height minus the banner and
         * toolbar; scale and offsets place the bitmap inside that area.
         */
        public float fitWidth, fitHeight, scale, offsetX, scaledHeight, offsetY, scaleRatio, centerOffsetX, centerOffsetY;
        public ScaleGestureDetector scaleDetector;
        public float contentWidth, contentHeight;
        public RotationSnapHelper rotateDetector;

        public TextEditorView(Context context) {
            super(context);
            xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // Reads the screen fields, so the fragment must fill them before constructing this
            // view.
            fitWidth = screenWidth;
            updateViewSize();
            if (sourceBitmap != null) {
                updateViewSize();
                // scale ảnh để fit vào vùng view
                fitWidth = screenWidth;

                float bitmapWidth1 = sourceBitmap.getWidth();
                float bitmapHeight1 = sourceBitmap.getHeight();

                float maxScale = Math.max(bitmapWidth1 / bitmapWidth1, bitmapHeight1 / bitmapHeight1);

                // For example, a 1080×2340 screen with a 150 px banner and a 160 px toolbar
                // dimension gives fitHeight 2340 − 150 − 160 = 2030.
                fitHeight = screenHeight - adBannerHeight - getResources().
                        getDimension(R.dimen.height_toolbar) - 0;
                boolean fits = fitsHeight(sourceBitmap);

                int originalWidth = sourceBitmap.getWidth();
                int originalHeight = sourceBitmap.getHeight();

                // A 2000×1000 bitmap fits by width: scale 1080/2000 = 0.54, scaled height 540, and
                // offsetY = (2340 + 150)/2 − 540/2 = 975. A 1000×3000 bitmap would be 3240 px high
                // at width scale, so it is scaled by height instead, 2030/3000 ≈ 0.677.
                if (fits) {
                    // Scale by width
                    scale = fitWidth / originalWidth;
                    offsetX = (int) ((screenWidth - viewWidth) / 2f);
                } else {
                    // Scale by height
                    scale = fitHeight / originalHeight;
                    float contentCenterX = screenWidth / 2f;
                    offsetX = MathUtils.centerOffset(originalWidth, scale, 2.0F, contentCenterX);
                }
                scaledHeight = originalHeight * scale;
                offsetY = (screenHeight + adBannerHeight) / 2f - scaledHeight / 2f;
                {
                    // At -1 the image matrix is built from scratch with the same fit scale and a
                    // centred offset, scaling first and then translating.
                    if (activeTextIndex == -1) {
                        if (imageMatrix == null) {
                            imageMatrix = new Matrix();
                        }
                        imageMatrix.reset();

                        if (fitsHeight(sourceBitmap)) {
                            scaleRatio = fitWidth / sourceBitmap.getWidth();
                            centerOffsetX = (int) ((screenWidth - viewWidth) / 2f);
                        } else {
                            scaleRatio = fitHeight / sourceBitmap.getHeight();
                            float cx = screenWidth / 2f;
                            centerOffsetX = MathUtils.centerOffset(sourceBitmap.getWidth(),
                                    scaleRatio, 2.0F, cx);
                        }
                        float cy = (screenHeight + adBannerHeight) / 2f;
                        centerOffsetY = MathUtils.centerOffset(sourceBitmap.getHeight(),
                                scaleRatio, 2.0F, cy);

                        imageMatrix.postScale(scaleRatio, scaleRatio);
                        imageMatrix.postTranslate(centerOffsetX, centerOffsetY);
                    } else {
                        if (imageMatrix == null) {
                            imageMatrix = new Matrix();
                        }
                        imageMatrix.reset();
                        imageMatrix.postScale(maxScale, maxScale);
                    }
                    // căn giữa ảnh
                    float dx = -(bitmapWidth1 * maxScale - bitmapWidth1) / 2;
                    float dy = -(maxScale * bitmapHeight1 - bitmapHeight1) / 2;

                    displayMatrix = new Matrix();
                    displayMatrix.reset();
                    displayMatrix.postScale(scale, scale);

                    displayMatrix.postTranslate(offsetX, offsetY);

                    baseMatrix = new Matrix();
                    baseMatrix.reset();
                    baseMatrix.postScale(scale, scale);
                    if (activeTextIndex != -1)
                        imageMatrix.postScale(scale, scale);
                    baseMatrix.postTranslate(offsetX, offsetY);
                    if (activeTextIndex != -1) {
                        imageMatrix.postTranslate(offsetX + dx, offsetY + dy);
                        throw null;
                    }

                    // Once the start matrix exists, the stickers are repositioned from it.
                    applyMatrixToStickers(getCombinedMatrix());
                }
            }
            // Pinch scaling is handled by PinchScaleListener and rotation by rotationListener
            // through RotationSnapHelper.
            scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener());

            // Reads sourceBitmap without a null check; onCreateView builds this view only when it
            // is set.
            contentWidth = sourceBitmap.getWidth();
            contentHeight = sourceBitmap.getHeight();
            rotateDetector = new RotationSnapHelper(rotationListener);
            baseBounds.set(0, 0, contentWidth, contentHeight);

            // Líneas más finas y discontinuas
            // Dash length & then 1/6 of that for stroke width
            float dashLengthPx = screenWidth / 40f;
            if (dashLengthPx <= 0f) dashLengthPx = 5;
            float strokeWidthPx = dashLengthPx / 6f;
            if (strokeWidthPx <= 0f) strokeWidthPx = 5;

            guidePaint.setStrokeWidth(strokeWidthPx);
            guidePaint.setPathEffect(new DashPathEffect(
                    new float[]{dashLengthPx, dashLengthPx},
                    0
            ));
            guidePaint.setStyle(Paint.Style.STROKE);

            resetGuides();
        }

        /**
         * For example, with fitWidth 1080 and fitHeight 2030, a 2000×1000 bitmap is 540 px high at
         * width scale and fits, while a 1000×3000 bitmap is 3240 px high and does not.
         */
        public boolean fitsHeight(Bitmap bitmap) {
            // whether the bitmap scaled to the available width fits the available height
            float widthScale = fitWidth / bitmap.getWidth();
            return fitHeight >= bitmap.getHeight() * widthScale;
        }

        /**
         * Builds the guides in bitmap coordinates through the centre, running one fifth past each
         * edge; for a 1000×500 bitmap the vertical one goes from (500, −100) to (500, 600).
         * drawContent maps them through imageMatrix, so they turn with the image.
         */
        public final void resetGuides() {

            verticalGuide.reset();
            horizontalGuide.reset();

            // Guía vertical
            verticalGuide.moveTo(contentWidth / 2f, -contentHeight / 5f);
            verticalGuide.lineTo(contentWidth / 2f, contentHeight * 6 / 5f);

            // Guía horizontal
            horizontalGuide.moveTo(-contentWidth / 5f, contentHeight / 2f);
            horizontalGuide.lineTo(contentWidth * 6 / 5f, contentHeight / 2f);
        }


        /**
         * Called before the bitmap size is known as well, when contentWidth and contentHeight may
         * still be zero.
         */
        public void updateViewSize() {
            viewWidth = screenWidth;        // 100% screen
            viewBottom = screenHeight - toolbarHeight;       // Leave room for toolbar
            resetGuides();             // Update guide lines
        }

        @Override
        public void onDraw(Canvas canvas) {
            drawContent(canvas);
        }

        /**
         * Shared by onDraw and captureBitmap, so the export draws the image the same way as the
         * screen, including the guides while snapping is true.
         */
        public final void drawContent(Canvas canvas) {
            if (activeTextIndex != -1) {
                clipRect.set(0, 0, screenWidth, screenHeight);
            } else {
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint);
                }
            }
            // Snap guides are drawn only while the rotation is snapped
            if (snapping) {
                verticalGuide.transform(imageMatrix, mappedVerticalGuide);
                horizontalGuide.transform(imageMatrix, mappedHorizontalGuide);

                canvas.drawPath(mappedVerticalGuide, guidePaint);
                canvas.drawPath(mappedHorizontalGuide, guidePaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // Both detectors see every event before the activeTextIndex check, so scale and
            // rotation tracking do not depend on it.
            scaleDetector.onTouchEvent(e);
            rotateDetector.onTouchEvent(e);
            int action = e.getAction();
            if (activeTextIndex == -1) return false;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    final float x = e.getX();
                    final float y = e.getY();
                    lastX = x;
                    lastY = y;
                    activePointerId = e.getPointerId(0);
                    // Records whether the gesture began inside hitBounds; ACTION_MOVE ignores
                    // drags that began outside.
                    if (x >= hitBounds.left && x <= hitBounds.right && y >= hitBounds.top && y <= hitBounds.bottom) {
                        outsideTouch = false;
                    } else {
                        outsideTouch = true;
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    rotationAngle = 0;
                    snapping = false;
                    // The lifted pointer's index is packed into the action bits; for example, the
                    // second finger lifting gives index 1.
                    final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = e.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // Reassign pointer
                        final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                        lastX = e.getX(newPointerIndex);
                        lastY = e.getY(newPointerIndex);
                        activePointerId = e.getPointerId(newPointerIndex);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (outsideTouch) return false;
                    final int pointerIndex1 = e.findPointerIndex(activePointerId);
                    final float newX = e.getX(pointerIndex1);
                    final float newY = e.getY(pointerIndex1);
                    final float dx = newX - lastX;
                    final float dy = newY - lastY;
                    // Drags move the image by the finger's change since the previous event in view
                    // pixels, applied after all earlier transforms.
                    imageMatrix.postTranslate(dx, dy);
                    updateBounds();
                    lastX = newX;
                    lastY = newY;
                    invalidate();

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Ending the gesture drops the pointer and hides the snap guides.
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    snapping = false;
                    break;
            }

            // After each handled event the stickers are repositioned from the new image matrix and
            // a redraw is posted.
            applyMatrixToStickers(getCombinedMatrix());
            postInvalidate();
            return true;
        }


        /**
         * Scales the image about the pinch focus point by the factor reported for each scale step.
         */
        public class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                detector.getScaleFactor();
                if (detector.isInProgress()) {
                    imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        }


        public final void updateBounds() {
            // Ánh xạ bitmapBounds với imageMatrix
            bitmapBounds.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            imageMatrix.mapRect(bitmapBounds);
            contentBounds.set(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            applyMatrixToStickers(getCombinedMatrix());
        }

        // Renders the image and the text views into a bitmap at export size
        public Bitmap captureBitmap() {
            // Recomputes the fit scale and offsets from the bitmap and screen size rather than
            // reading imageMatrix, so the export frame is the fitted image area; anything dragged
            // outside it is cut off.
            int maxSizePx = c.w.AlbumGrouper.clampExportSize(maxSize);

            if (activeTextIndex != -1) {
                throw null;
            }
            float bitmapWidth1 = sourceBitmap.getWidth();
            float bitmapHeight1 = sourceBitmap.getHeight();
            float fitScale, offX, offY;
            if (fitsHeight(sourceBitmap)) {
                fitScale = fitWidth / sourceBitmap.getWidth();
                offX = (int) ((screenWidth - viewWidth) / 2f);
            } else {
                fitScale = fitHeight / sourceBitmap.getHeight();
                float cx = screenWidth / 2f;
                offX = MathUtils.centerOffset(sourceBitmap.getWidth(), fitScale, 2.0F, cx);
            }
            float cy = (screenHeight + adBannerHeight) / 2f;
            offY = MathUtils.centerOffset(sourceBitmap.getHeight(), fitScale, 2.0F, cy);

            // Calculate source dimensions
            int sourceWidth = (int) (bitmapWidth1 * fitScale);
            int sourceHeight = (int) (bitmapHeight1 * fitScale);

            // Calculate scale factor to maintain aspect ratio
            float backScale = (float) maxSizePx / Math.max(sourceHeight, sourceWidth);

            // Calculate final dimensions while maintaining aspect ratio
            int finalWidth = (int) (sourceWidth * backScale);
            int finalHeight = (int) (sourceHeight * backScale);

            // Ensure dimensions are not zero
            if (finalWidth <= 0) finalWidth = sourceWidth;
            if (finalHeight <= 0) finalHeight = sourceHeight;

            // target bitmap + canvas
            Bitmap b = Bitmap.createBitmap(
                    finalWidth,
                    finalHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            // Base image transform
            Matrix compositeMatrix = new Matrix();
            compositeMatrix.reset();
            // Translating by the negative offsets puts the fitted image's top-left corner at the
            // origin, and the scale then enlarges it to the output size.
            compositeMatrix.postTranslate(-offX, -offY);
            compositeMatrix.postScale(backScale, backScale);
            c.setMatrix(compositeMatrix);

            // drawContent still draws through imageMatrix, so pans, pinches and rotations since
            // the fit appear in the export relative to the fitted frame.
            drawContent(c);
            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                Matrix childMatrix = new Matrix();

                View child = stickerContainer.getChildAt(i);

                // Only TextStickerView children are drawn; each starts from its own matrix unless
                // ignoreMatrix is set, then gets the same translate and scale, and setMatrix
                // replaces the canvas matrix so children do not affect one another.
                if (child instanceof TextStickerView) {
                    TextData data = ((TextStickerView) child).getTextData();
                    if (!data.ignoreMatrix)
                        childMatrix.set(data.matrix);

                    childMatrix.postTranslate(-offX, -offY);
                    childMatrix.postScale(backScale, backScale);
                    c.setMatrix(childMatrix);
                    OverlayManager.drawText(c, data, screenWidth);
                }
            }
            return b;
        }
    }
}
