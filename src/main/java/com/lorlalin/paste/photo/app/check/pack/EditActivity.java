/*
 * Runs the single-photo editor: it decodes the photo named in the launch extras, keeps the working
 * picture in currentBitmap with two history lists, and shows it in a freshly built UCropView.
 * Tools open either as fragments added by commitFragment or as activities started from an
 * AdGatedTask's onAdClosed, and their results return through applyEditedBitmap or
 * onActivityResult. A request extra can open one tool at once and set fragmentResultPending, so
 * the first applied result starts ExportRunnable and a cancelled tool may finish the activity.
 * onBackPressed routes Back by fragment tag, so its tags must match the committed ones. initViews
 * must run first, since it creates the handler, dialog and lists the rest use.
 */
package com.lorlalin.paste.photo.app.check.pack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorlalin.paste.photo.app.check.BorderBitmapFragment;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;
import com.lorlalin.paste.photo.app.check.pack.base.Overlay2Fragment;
import com.lorlalin.paste.photo.app.check.pack.base.listener.AdjustFragment;
import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;
import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;
import com.lorlalin.paste.photo.app.check.pack.base.pesenter.EnhanceFragment;
import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;
import com.lorlalin.paste.photo.app.check.pack.base.utils.AddPhotoDetailsFragment;
import com.lorlalin.paste.photo.app.check.pack.base.utils.StretchActivity;
import com.lorlalin.paste.photo.app.check.pack.base.view.PerspectiveFragment;
import com.lorlalin.paste.photo.app.check.pack.beauty.FitFragment;
import com.lorlalin.paste.photo.app.check.pack.beauty.RotateFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.gallery.TiltShiftFragment;
import com.lorlalin.paste.photo.app.check.pack.fragment.inter.FrameFragment;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;
import com.lorlalin.paste.photo.app.check.ui.CalloutDetailsFragment;
import com.lorlalin.paste.photo.app.custom.CropActivity;
import com.lorlalin.paste.photo.app.custom.FreeCropFragment;
import com.lorlalin.paste.photo.app.photo.BrushFragment;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdSize;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import c.w.AlbumGrouper;
import app.ads.context.AdContextHolder;
import app.ads.loader.AdManager;
import studio.divider.grid.item.decoration.DividerItemDecoration;
import app.blur.eraser.BlurEraserFragment;
import app.blur.eraser.DismissDialogListener;
import app.gallery.album.AlbumSelectionListener;
import app.editor.listeners.BaseEditActivity;
import app.editor.listeners.VelneViaLauncher;
import app.editor.listeners.SaveClickListener;
import app.editor.listeners.ExportRunnable;
import app.editor.listeners.AssetImageLoader;
import app.editor.listeners.EditActivityAddClickListener;
import app.editor.listeners.EditCancelRunnable;
import app.editor.listeners.ExportClickListener;
import app.editor.listeners.ShareCloseListener;
import app.editor.listeners.StickerUpdateRunnable;
import app.editor.listeners.UndoClickListener;
import app.menu.adapter.MenuAdapter;
import app.editor.gallery.DialogConfirmListener;
import app.editor.gallery.MotionEditFragment;
import app.editor.gallery.MvpPresenter;
import app.editor.gallery.MvpView;
import textdraw.ui.TextEditFragment;
import app.callout.ui.ToolMenuItem;
import studio.editor.app.main.core.edit.screen.presenter.EditPresenter;
import app.background.editor.BackgroundFragment;
import app.photo.editor.eraser.EraserFragment;
import app.photo.editor.eraser.CancelDialogListener;
import studio.editor.app.main.core.util.AdGatedTask;
import studio.editor.app.main.core.util.SpacingItemDecoration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * Also acts as an AlbumSelectionListener; onPhotosLoaded further down receives the loaded list but
 * only checks whether the add-photo fragment is still registered.
 */
public class EditActivity extends BaseEditActivity implements AlbumSelectionListener {
    /**
     * Callback handed to every motion fragment by openMotionFragment. Ending the motion tool pops
     * the newest back-stack entry, which is the motion fragment's own entry when it was the last
     * fragment committed, and then closes the whole activity if it was launched just for this
     * tool.
     */
    public MotionEditFragment.EditCallback motionCallback = new EditActivityCallback(this) {
        @Override
        public void onEditFinished() {
            // popBackStack only queues the pop, so in a single-tool launch finish() is requested
            // before the pop has run; outside such a launch the editor simply returns to its main
            // view.
            getSupportFragmentManager().popBackStack();
            finishIfPending();
        }
    };
    /**
     * Banner height in pixels. initViews resets it to 0 and replaces it with the AdSize value only
     * when ads are enabled; it is static, so the last EditActivity to run initViews sets it for
     * every instance.
     */
    public static int adHeight;
    /**
     * Created in initViews; postDelayedRefresh posts to it, so any refresh requested before
     * initViews throws NullPointerException.
     */
    public Handler handler;
    public AddPhotoDetailsFragment addPhotoFragment;
    /**
     * Width divided by height of the current picture as a float, e.g. 1200 by 800 gives 1.5; the
     * resize dialog uses it to keep the other side in proportion.
     */
    public float aspectRatio;

    /**
     * The working picture handed to every tool. reloadLastBitmap replaces it with a bitmap made
     * from the newest undo entry, and the temp-file results and the resize dialog also assign it
     * directly before pushing it into the history.
     */
    public Bitmap currentBitmap;

    public FreeCropFragment freeCropFragment;
    public AlertDialog loadingDialog;
    public LottieAnimationView loadingAnimation;
    public String stickerTitle;
    public CalloutFragment calloutFragment;
    /**
     * Echo flags for the resize dialog's two text watchers, which write into each other's fields;
     * showResizeDialog explains how they are set and cleared.
     */
    public boolean suppressWidthWatch = false;
    public boolean suppressHeightWatch = false;
    public RotateFragment rotateFragment;
    /**
     * True while the activity was opened for one specific tool by the request extra.
     * applyEditedBitmap clears it after the first result and starts the export, a non-OK activity
     * result or a cancelling tool finishes the activity while it is set, and onResume skips its
     * refresh while it is set.
     */
    public boolean fragmentResultPending = false;
    /**
     * Entries of the main menu, built from feature codes in initViews; ToolClickListener
     * dispatches on their titles.
     */
    public List<ToolMenuItem> menuItems;
    /**
     * Entries of the four-column tools grid; MenuClickListener dispatches on their positions, so
     * this list's order and that switch must stay aligned.
     */
    public List<ToolMenuItem> toolItems;
    public MenuAdapter menuAdapter;
    public MenuAdapter toolAdapter;
    public RecyclerView menuRecycler;
    public RecyclerView toolsRecycler;
    public CardView toolsCard;
    public BackgroundFragment backgroundFragment;
    public BorderFragment borderFragment;
    public AdjustFragment adjustFragment;
    public View saveButton;
    public View cancelButton;
    public View undoButton;
    public EditPresenter presenter;
    public View redoButton;
    public View maskRedoButton;
    public View maskUndoButton;
    /**
     * Made visible when fragmentResultPending is set at the end of initViews and again when a
     * pending result is applied.
     */
    public View maskView;
    public BlurEraserFragment colorSplashFragment;
    public BlurEraserFragment blurEraserFragment;
    public FrameFragment frameFragment;
    public DrawImageFragment drawImageFragment;
    public BrushFragment brushFragment;
    public EraserFragment overlayFragment;
    public TextEditFragment textEditFragment;
    /**
     * Picture history. addBitmap appends each new picture to both lists and reloadLastBitmap shows
     * the last entry of undoBitmaps, so this list must hold at least the decoded photo before
     * anything reloads.
     */
    public List<Bitmap> undoBitmaps;
    /**
     * Grows together with undoBitmaps in addBitmap. When it is longer than undoBitmaps,
     * applyEditedBitmap resets it to the same entries before adding the new picture, and
     * updateRedoButton compares the two sizes.
     */
    public List<Bitmap> redoBitmaps;
    public RelativeLayout editorView;
    public EffectFragment effectFragment;
    public StickerFragment stickerFragment;
    public TextFragment textFragment;
    public AdContextHolder adContextHolder;
    public FitFragment fitFragment;
    public MaskFragment maskFragment;
    public TiltShiftFragment tiltShiftFragment;
    public PerspectiveFragment perspectiveFragment;
    /**
     * Rebuilt on every setupCropView call; the previous instance is dropped when editorView's
     * children are removed.
     */
    public UCropView cropView;
    /**
     * Pixel size of currentBitmap, refreshed by setupCropView and by showResizeDialog.
     */
    public int imageWidth;
    public int imageHeight;
    public BorderBitmapFragment borderBitmapFragment;
    public EnhanceFragment enhanceFragment;
    public MotionEditFragment motionFragment;
    public Overlay2Fragment overlay2Fragment;

    /**
     * Value of the request launch extra, kept as a float and cast back to int for the switch in
     * initViews. getInt returns 0 when the extra is missing, which falls into the default case and
     * opens no tool.
     */
    public float requestCode;
    static {
        // Loads the native image library when the class is first initialised, before any instance
        // exists; if the library cannot be found, initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Called from motionCallback after its fragment is popped, so a single-tool launch ends as
     * soon as that tool closes.
     */
    public void finishIfPending() {
        if (fragmentResultPending) {
            finish();
        }
    }

    /**
     * Commits a new border-bitmap fragment under the tag onBackPressed looks for; it gets only an
     * empty argument bundle here and no picture field.
     */
    public void openBorderBitmapFragment() {
        borderBitmapFragment = new BorderBitmapFragment();
        borderBitmapFragment.setArguments(new Bundle());
        commitFragment(borderBitmapFragment, "borderBitmapFragment");
    }

    /**
     * Crop runs in its own activity. The AdGatedTask is executed with currentBitmap; when
     * onAdClosed fires, CropActivity is started for request 12 with a path under the app's files
     * directory, and onActivityResult later reads the result back from the private file named
     * temp. When onAdFailed fires instead, only the loading dialog is shown and no crop screen
     * starts.
     */
    public void openCropActivity() {
        AdGatedTask task = new AdGatedTask(this) {
            @Override
            public void onAdClosed() {
                // A refresh is queued before the crop screen is started, so it runs while the
                // transition is under way.
                postDelayedRefresh();
                Intent i = new Intent(EditActivity.this, CropActivity.class);
                i.putExtra("path",
                        "/data/data/com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer/files/temp");
                startActivityForResult(i, 12);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }

            @Override
            public void onAdFailed() {
                showLoadingDialog();
            }
        };
        task.execute(currentBitmap);
    }

    /**
     * Colour splash reuses BlurEraserFragment with the mode argument colorSplash. Both listener
     * callbacks remove the fragment in their own transaction without popping the back stack; a
     * finished edit is pushed through applyEditedBitmap first, while onUndoStateChanged only
     * removes the fragment and ends a single-tool launch.
     */
    public final void openColorSplashFragment() {
        BlurEraserFragment fragment = new BlurEraserFragment();
        Bundle args = new Bundle();
        args.putString("mode", "colorSplash");
        fragment.setArguments(args);
        colorSplashFragment = fragment;
        fragment.listener = new BlurEraserFragment.ImageChangeListener() {
            @Override
            public void onBitmapChanged(Bitmap editedBitmap) {
                // Pushed before the removal, so the history and the crop view already hold the
                // edit when the fragment leaves.
                applyEditedBitmap(editedBitmap);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(colorSplashFragment);
                ft.commitAllowingStateLoss();
            }

            @Override
            public void onUndoStateChanged(boolean canUndo) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(colorSplashFragment);
                ft.commitAllowingStateLoss();
                // Unlike onBitmapChanged, this path ends a single-tool launch directly instead of
                // going through the export that applyEditedBitmap starts.
                if (fragmentResultPending) {
                    finish();
                }
            }
        };
        // The picture field is set after setArguments and before the commit, so it is in place
        // before the fragment's own lifecycle starts.
        fragment.bitmap = currentBitmap;
        commitFragment(fragment, "colorSplash");
    }

    /**
     * The background tool gets two bitmaps, each produced by Bitmap.createBitmap from
     * currentBitmap, one per field; an image picked for it arrives later as request 835 in
     * onActivityResult.
     */
    public final void openBackgroundFragment() {
        backgroundFragment = new BackgroundFragment();
        Bitmap source = currentBitmap;
        backgroundFragment.originBitmap = Bitmap.createBitmap(source);
        backgroundFragment.originalBitmap = Bitmap.createBitmap(source);
        commitFragment(backgroundFragment, "backgroundFragment");
    }

    public final void openOverlay2Fragment() {
        // Reuses a fragment already registered under overlay2Fragment, otherwise creates one, then
        // always refreshes its source picture and commits it again under the same tag.
        overlay2Fragment = (Overlay2Fragment) getSupportFragmentManager().findFragmentByTag("overlay2Fragment");
        if (overlay2Fragment == null) {
            overlay2Fragment = new Overlay2Fragment();
        }
        overlay2Fragment.sourceBitmap = currentBitmap;
        commitFragment(overlay2Fragment, "overlay2Fragment");
    }

    /**
     * Like openOverlay2Fragment it reuses a registered fragment, but here the picture and the
     * controller are set only on a newly created EraserFragment, so a reused one keeps the picture
     * it was first given. The controller's callbacks mirror the colour splash ones without
     * finishing the activity. Images picked for this tool arrive as request 8228 and go to this
     * overlayFragment field.
     */
    public final void openOverlayFragment() {
        overlayFragment = (EraserFragment) getSupportFragmentManager().findFragmentByTag("overlayFragment");
        if (overlayFragment == null) {
            overlayFragment = new EraserFragment();
            overlayFragment.photoBitmap = currentBitmap;
            overlayFragment.controller = new BlurEraserFragment.ImageChangeListener() {
                @Override
                public void onBitmapChanged(Bitmap editedBitmap) {
                    applyEditedBitmap(editedBitmap);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(overlayFragment);
                    ft.commitAllowingStateLoss();
                }

                @Override
                public void onUndoStateChanged(boolean canUndo) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(overlayFragment);
                    ft.commitAllowingStateLoss();
                }
            };
        }
        commitFragment(overlayFragment, "overlayFragment");
    }

    /**
     * Frame, rotate, enhance, brush, mask, draw, border, tilt-shift, callout and similar openers
     * share one shape: a new fragment, an argument bundle, usually the current picture in a field,
     * then commitFragment with a tag that onBackPressed checks.
     */
    public void openFrameFragment() {
        frameFragment = new FrameFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        frameFragment.setArguments(args);
        frameFragment.photoBitmap = currentBitmap;
        commitFragment(frameFragment, "frameFragment");
    }

    public void openRotateFragment() {
        rotateFragment = new RotateFragment();
        Bundle args = new Bundle();
        args.putString("path", "");
        rotateFragment.setArguments(args);
        // The rotate fragment's path argument is empty; its picture comes only through
        // sourceBitmap.
        rotateFragment.sourceBitmap = currentBitmap;
        commitFragment(rotateFragment, "rotateFragment");
    }

    /**
     * Enhance gets only the two null params here, with no picture field set.
     */
    public void openEnhanceFragment() {
        enhanceFragment = new EnhanceFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        enhanceFragment.setArguments(args);
        commitFragment(enhanceFragment, "enhanceFragment");
    }

    /**
     * Besides the picture, the motion fragment gets motionCallback, through which its close and
     * its confirmed discard pop it and may finish the activity.
     */
    public void openMotionFragment() {
        motionFragment = new MotionEditFragment();
        motionFragment.setArguments(new Bundle());
        motionFragment.sourceBitmap = currentBitmap;
        motionFragment.callback = motionCallback;
        commitFragment(motionFragment, "motionFragment");
    }

    /**
     * Needs loadingDialog and loadingAnimation, which are created in initViews, so calling it
     * earlier throws NullPointerException. The animation is restarted on every show.
     */
    public void showLoadingDialog() {
        loadingDialog.show();
        loadingAnimation.playAnimation();
        loadingDialog.getWindow().setBackgroundDrawable(null);
    }
    /**
     * The one way tool fragments are shown: each is added into llFragmentContainer under the given
     * tag and put on the back stack, so onBackPressed can find it by that tag and popBackStack can
     * remove it. commitAllowingStateLoss lets the commit go through even after state has been
     * saved, at the cost of the change being lost if the state is later restored. A 200 ms refresh
     * is queued after every commit.
     */
    public void commitFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.llFragmentContainer, fragment, tag);
        // Add the transaction to the back stack without a name
        if (!ft.isAddToBackStackAllowed()) {
            // A fresh transaction allows the back stack unless disallowAddToBackStack was called
            // on it, so this only fails in that case, before anything is committed.
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        postDelayedRefresh();
    }
    /**
     * EditPresenter receives this activity; the click listeners reach the open methods through
     * presenter.view cast to EditActivity, so this must have run before any menu click.
     */
    @Override
    public void initPresenter() {
        presenter = new EditPresenter(this, this);
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    public MvpPresenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        // Layout whose ids initViews looks up, including the fragment container used by
        // commitFragment.
        return R.layout.edit_activity;
    }

    /**
     * Builds the editor in one pass and in this order: loading dialog, history lists and handler,
     * the decoded photo, menu entries, crop view and both recyclers, button listeners, and finally
     * the optional single-tool launch. The photo must be in the history before setupCropView and
     * the launch switch run, because both read currentBitmap.
     */
    @Override
    public void initViews() {

        // The loading dialog is built once and reused by showLoadingDialog; setCancelable(false)
        // keeps Back and outside taps from closing it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_loading, null);
        builder.setView(dialogView);
        loadingAnimation = dialogView.findViewById(R.id.animation_view);

        loadingAnimation.setVisibility(View.VISIBLE);
        loadingAnimation.setAnimation("6541-loading.json");
        loadingAnimation.playAnimation();
        builder.setCancelable(false);
        loadingDialog = builder.create();

        editorView = findViewById(R.id.mainEditorView);
        RelativeLayout root = findViewById(R.id.root);
        // Created before addBitmap runs below, which appends to both lists.
        undoBitmaps = new ArrayList<>();
        redoBitmaps = new ArrayList<>();
        // Bound to the looper of the thread running initViews, and it must exist before the launch
        // switch, whose openers queue refreshes through it.
        handler = new Handler();

        menuItems = new ArrayList<>();
        // The extras are required: getExtras returns null when the intent carries none, and the
        // next line would then throw.
        Bundle params = getIntent().getExtras();
        String path = params.getString("path");
        // orientation is passed on to rotateBitmap or loadScaledBitmap; fromFile decides whether
        // path is read as a file path or parsed as a Uri string.
        int orientation = params.getInt("orientation");
        boolean fromFile = params.getBoolean("fromFile");
        params.getInt("openScreen", -1);
        requestCode = params.getInt("request");

        Bitmap mainBitmap;
        // File path: a bounds-only decode fills options with the image size without allocating
        // pixels, then the real decode uses the sample size AlbumGrouper derives for a 1400 by
        // 1400 target. Values of 0 or below become 1, meaning no subsampling; a sample size of 2
        // would turn a 4000 by 3000 file into 2000 by 1500.
        if (fromFile) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            int sampleSize = AlbumGrouper.calculateInSampleSize(options, 1400, 1400);
            options2.inSampleSize = sampleSize > 0 ? sampleSize : 1;

            Bitmap srcBmp = BitmapFactory.decodeFile(path, options2);
            // A failed decode leaves a null here, and rotation is skipped.
            mainBitmap = (srcBmp != null) ? AlbumGrouper.rotateBitmap(srcBmp, orientation) : null;
        } else {
            // Uri path: loading, scaling against the 1400 limit and rotation are all left to
            // AlbumGrouper.
            mainBitmap = AlbumGrouper.loadScaledBitmap(this, Uri.parse(path), orientation, 1400);
        }
        // A photo that cannot be read, such as a deleted or corrupt file, closes the editor.
        if (mainBitmap == null) {
            // The return skips the rest of initViews, so no menus, crop view or listeners are set
            // up on an activity that is closing.
            Toast.makeText(this, "Cannot open this photo", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The decoded photo becomes the first history entry and currentBitmap, and a first crop
        // view is built from it.
        addBitmap(mainBitmap);

        // Feature codes of the entries shown in the main menu, in display order
        List<Integer> additionID = new ArrayList<>();
        // With these ten codes the menu shows free crop, background, sticker, tilt shift, effect,
        // adjust, mask, crop, text and motion, in that order; codes without a case would be
        // skipped by the default branch.
        additionID.add(202);
        additionID.add(227);
        additionID.add(218);
        additionID.add(211);
        additionID.add(2041);
        additionID.add(209);
        additionID.add(224);
        additionID.add(201);
        additionID.add(219);
        additionID.add(208);
        for (int i = 0; i < additionID.size(); i++) {
            // Each case maps one code to an icon pair and a title. ToolClickListener later matches
            // on the title text, or on the icon for border bitmap, so two entries sharing a title
            // would open the same tool.
            switch (additionID.get(i)) {
                case 232:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_hair, R.drawable.ic_hair, getString(R.string.hair)));
                    break;
                case 2041:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_effect_newpic, R.drawable.ic_effect_newpic,
                            getString(R.string.effect)));
                    break;
                case 201:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_crop_newpic, R.drawable.ic_crop_newpic, getString(R.string.crop)));
                    break;
                case 202:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_crop_newpic, R.drawable.ic_crop_newpic, getString(R.string.free_crop)));
                    break;
                case 203:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_tool_dispersion, R.drawable.ic_tool_dispersion_selected, getString(R.string.dispersion)));
                    break;
                case 205:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_callout_newpic, R.drawable.ic_callout_newpic,
                            getString(R.string.callout)));
                    break;
                case 206:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_clone_newpic, R.drawable.ic_clone_newpic, getString(R.string.clone)));
                    break;
                case 207:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_tool_stretch, R.drawable.ic_tool_stretch_selected, getString(R.string.stretch)));
                    break;
                case 208:
                    menuItems.add(
                            new ToolMenuItem(R.drawable.ic_motion_newpic, R.drawable.ic_motion_newpic, getString(R.string.motion)));
                    break;
                case 209:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_adjust_newpic, R.drawable.ic_adjust_newpic, getString(R.string.adjust)));
                    break;
                case 210:
                    menuItems.add(
                            new ToolMenuItem(R.drawable.ic_enhance_newpic, R.drawable.ic_enhance_newpic, getString(R.string.enhance)));
                    break;
                case 211:
                    menuItems.add(
                            new ToolMenuItem(R.drawable.ic_tiltshift_newpic, R.drawable.ic_tiltshift_newpic, getString(R.string.tilt_shift)));
                    break;
                case 212:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_perspective_newpic, R.drawable.ic_perspective_newpic,
                            getString(R.string.perspective)));
                    break;
                case 213:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_tool_resize_newpic, R.drawable.ic_tool_resize_newpic, getString(R.string.resize)));
                    break;
                case 214:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_sticker_rotate_newpic, R.drawable.ic_sticker_rotate_newpic,
                            getString(R.string.rotate)));
                    break;
                case 215:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_text_color_newpic, R.drawable.ic_text_color_newpic,
                            getResources().getString(R.string.color_splash_lable)));
                    break;
                case 216:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_overlay_newpic, R.drawable.ic_overlay_newpic,
                            getResources().getString(R.string.overlay_lable)));
                    break;
                case 217:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_beauty_newpic, R.drawable.ic_beauty_newpic, getString(R.string.beauty)));
                    break;
                case 218:
                    menuItems.add(
                            new ToolMenuItem(R.drawable.ic_sticker_newpic, R.drawable.ic_sticker_newpic, getString(R.string.sticker)));
                    break;
                case 219:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_text_newpic, R.drawable.ic_text_newpic, getString(R.string.text)));
                    break;
                case 220:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_add_photo, R.drawable.ic_add_photo, getString(R.string.add_photo)));
                    break;
                case 221:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_fit, R.drawable.ic_fit, getString(R.string.fit)));
                    break;
                case 222:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_brush_newpic, R.drawable.ic_brush_newpic, getString(R.string.brush)));
                    break;
                case 223:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_border, R.drawable.ic_border, getString(R.string.border)));
                    break;
                case 224:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_mask_newpic, R.drawable.ic_mask_newpic, getString(R.string.mask)));
                    break;
                case 225:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_draw_newpic, R.drawable.ic_draw_newpic,
                            getString(R.string.draw)));
                    break;
                case 226:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_overlay_photo_newpic, R.drawable.ic_overlay_photo_newpic,
                            getString(R.string.frame)));
                    break;
                case 227:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_overlay_photo_newpic, R.drawable.ic_overlay_photo_newpic,
                            getResources().getString(R.string.backgroud_lable)));
                    break;
                case 228:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_tool_newpic, R.drawable.ic_tool_newpic, getString(R.string.tools)));
                    break;
                case 229:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_overlay_newpic, R.drawable.ic_overlay_newpic,
                            getResources().getString(R.string.overlay_list_lable)));
                    break;
                case 230:
                    menuItems.add(new ToolMenuItem(R.drawable.ic_border_bitmap, R.drawable.ic_border, getString(R.string.border_bitmap)));
                    break;
                default:
                    break;
            }
        }
        // Cancel and save are looked up here but only get their listeners near the end of
        // initViews.
        cancelButton = findViewById(R.id.buttonCancel);
        saveButton = findViewById(R.id.buttonSave);
        // Registers this activity's image-loading callback with the CGE native library, with no
        // extra argument.
        CGENativeLibrary.setLoadImageCallback(new AssetImageLoader(EditActivity.this), null);

        // Size and ratio of the decoded photo, e.g. 1400 by 1050 gives 1.333.
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        aspectRatio = (float) imageWidth / imageHeight;
        getResources().getDisplayMetrics();
        int SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        int SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        // Stays 0 when ads are off; otherwise it takes the AdSize value, a banner is requested for
        // the container, and the container's layout height is set to that value.
        adHeight = 0;
        if (AlbumGrouper.isAdsEnabled()) {
            adHeight = AdSize.a.a(EditActivity.this);
            ViewGroup adContainer = (ViewGroup) findViewById(R.id.fml_edit_sponsored);
            AdManager.showBanner(this, adContainer, 1);
            findViewById(R.id.fml_edit_sponsored).getLayoutParams().height = adHeight;
        }
        // Second build of the crop view: addBitmap above already built one through
        // reloadLastBitmap, and this one replaces it.
        setupCropView();
        menuAdapter = new MenuAdapter(menuItems, this);
        for (int i = 0; i < menuItems.size(); i++) {
            Log.e("menuInfoItem", menuItems.get(i).title);
        }
        // Mode and listener are set on the adapter before it is attached to the recycler below.
        menuAdapter.mode = "editMain";
        // The main menu uses ToolClickListener, which dispatches by title.
        menuAdapter.listener = toolClickListener;
        menuRecycler = findViewById(R.id.rcvMenu);
        // Up to five entries fill the width as a grid with one column per entry; more entries
        // scroll horizontally with spacing 15. The ten codes above give ten entries, so the
        // horizontal branch is the one taken.
        if (menuItems.size() <= 5) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menuAdapter.itemLayoutParams = layoutParams;

            GridLayoutManager layoutManager = new GridLayoutManager(this, menuItems.size(), RecyclerView.VERTICAL, false);
            menuRecycler.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            menuRecycler.setLayoutManager(layoutManager);
            menuRecycler.addItemDecoration(new SpacingItemDecoration(15));
        }
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(menuAdapter);

        // The tools card is a second, four-column panel; ToolClickListener toggles it and both
        // listeners hide it when another tool is picked.
        toolsCard = findViewById(R.id.viewTools);
        toolsRecycler = findViewById(R.id.rcvTools);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);


        // The same divider drawable is fetched once per direction, and the decoration is given the
        // span count 4 so its lines match the grid.
        Drawable horizontalDivider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        Drawable verticalDivider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        toolsRecycler.addItemDecoration(
                new DividerItemDecoration(horizontalDivider, verticalDivider, 4));

        toolsRecycler.setLayoutManager(layoutManager);
        toolsRecycler.setHasFixedSize(true);

        // Twelve entries, three rows of four. Their positions 0 to 11 are the case numbers in
        // MenuClickListener, so inserting or reordering an entry here changes which tool a tap
        // opens.
        toolItems = new ArrayList<>();
        toolItems.add(new ToolMenuItem(R.drawable.ic_tool_crop, R.drawable.ic_tool_crop_selected,
                getString(R.string.crop)));
        toolItems.add(new ToolMenuItem(R.drawable.ic_tool_free_crop, R.drawable.ic_tool_free_crop_selected,
                getString(R.string.free_crop)));
        toolItems.add(new ToolMenuItem(R.drawable.ic_tool_dispersion, R.drawable.ic_tool_dispersion_selected,
                getString(R.string.dispersion)));
        toolItems.add(new ToolMenuItem(R.drawable.ic_tool_clone, R.drawable.ic_tool_clone_selected, getString(R.string.clone)));
        toolItems.add(
                new ToolMenuItem(R.drawable.ic_tool_stretch, R.drawable.ic_tool_stretch_selected, getString(R.string.stretch)));


        toolItems.add(
                new ToolMenuItem(R.drawable.ic_tool_motion, R.drawable.ic_tool_motion_selected, getString(R.string.motion)));
        toolItems.add(new ToolMenuItem(R.drawable.ic_tool_adjust, R.drawable.ic_tool_adjust_selected, getString(R.string.adjust)));
        toolItems.add(
                new ToolMenuItem(R.drawable.ic_tool_enhance, R.drawable.ic_tool_enhance_selected, getString(R.string.enhance)));
        toolItems.add(
                new ToolMenuItem(R.drawable.ic_tool_tilt_shift, R.drawable.ic_tool_tilt_shift_selected, getString(R.string.tilt_shift)));
        toolItems.add(new ToolMenuItem(R.drawable.ic_tool_perspective, R.drawable.ic_tool_perspective_selected,
                getString(R.string.perspective)));
        toolItems.add(new ToolMenuItem(R.drawable.ic_tool_resize, R.drawable.ic_tool_resize_selected,
                getString(R.string.resize)));
        toolItems.add(new ToolMenuItem(R.drawable.ic_tool_rotate, R.drawable.ic_tool_rotate_selected,
                getString(R.string.rotate)));

        toolAdapter = new MenuAdapter(toolItems, this);
        toolAdapter.itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tools grid uses MenuClickListener, which dispatches by position.
        toolAdapter.listener = menuClickListener;
        // Unlike the main menu, this adapter is flagged to use default icons and is given the
        // tools background colour.
        toolAdapter.useDefaultIcons = true;
        toolsRecycler.setAdapter(toolAdapter);
        toolAdapter.backgroundColorRes = R.color.background_tools;
        undoButton = findViewById(R.id.btnUndo);
        redoButton = findViewById(R.id.btnRedo);
        maskUndoButton = findViewById(R.id.maskUndo);
        maskRedoButton = findViewById(R.id.maskRedo);
        maskView = findViewById(R.id.mask);
        // Each button gets its own listener object built with this activity; what undo, redo,
        // cancel and save do is decided in those classes.
        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new EditActivityAddClickListener(this));
        cancelButton.setOnClickListener(new SaveClickListener(this));
        saveButton.setOnClickListener(new ExportClickListener(this));
        // Optional single-tool launch. Most codes set fragmentResultPending before opening the
        // tool, so the activity exports after the first applied result or closes when the tool is
        // cancelled.
        switch ((int) requestCode) {
            case 229:
                fragmentResultPending = true;
                openOverlay2Fragment();
                break;
            case 232:
                fragmentResultPending = true;
                openVelneViaActivity();
                break;
            // These five codes open a tool as an ordinary edit: fragmentResultPending stays false
            // and the editor keeps running after the tool closes.
            case 102:
                openStickerFragment();
                break;
            case 103:
                openFrameFragment();
                break;
            case 104:
                openBackgroundFragment();
                break;
            case 105:
                openFreeCropFragment();
                break;
            case 106:
                openVelneViaActivity();
                break;
            case 201:
                fragmentResultPending = true;
                openCropActivity();
                break;
            case 202:
                fragmentResultPending = true;
                openFreeCropFragment();
                break;
            case 203:
                fragmentResultPending = true;
                openDispersionCrop();
                break;
            case 205:
                fragmentResultPending = true;
                openCalloutFragment();
                break;
            case 206:
                fragmentResultPending = true;
                openCloneActivity();
                break;
            case 207:
                fragmentResultPending = true;
                openStretchActivity();
                break;
            case 208:
                fragmentResultPending = true;
                openMotionFragment();
                break;
            case 209:
                fragmentResultPending = true;
                openAdjustFragment();
                break;
            case 210:
                fragmentResultPending = true;
                openEnhanceFragment();
                break;
            case 211:
                fragmentResultPending = true;
                openTiltShiftFragment();
                break;
            case 212:
                fragmentResultPending = true;
                openPerspectiveFragment();
                break;
            case 213:
                fragmentResultPending = true;
                showCustomCropRatioDialog();
                break;
            case 214:
                fragmentResultPending = true;
                openRotateFragment();
                break;
            case 215:
                fragmentResultPending = true;
                openColorSplashFragment();
                break;
            case 216:
                fragmentResultPending = true;
                openOverlayFragment();
                break;
            // Beauty runs VelneViaLauncher on the current picture instead of opening a fragment.
            case 217:
                fragmentResultPending = true;
                final Bitmap[] bitmap = {currentBitmap};
                VelneViaLauncher task = new VelneViaLauncher(EditActivity.this, EditActivity.this);
                task.execute(bitmap);
                break;
            case 218:
                fragmentResultPending = true;
                openStickerFragment();
                break;
            case 219:
                fragmentResultPending = true;
                openTextFragment(null, currentBitmap);
                break;
            case 220:
                fragmentResultPending = true;
                openAddPhotoFragment("", currentBitmap);
                break;
            case 221:
                fragmentResultPending = true;
                openFitFragment();
                break;
            case 222:
                fragmentResultPending = true;
                openBrushFragment();
                break;
            case 223:
                fragmentResultPending = true;
                openBorderFragment();
                break;
            case 224:
                fragmentResultPending = true;
                openMaskFragment();
                break;
            case 225:
                fragmentResultPending = true;
                openDrawFragment();
                break;
            case 226:
                fragmentResultPending = true;
                openFrameFragment();
                break;
            case 227:
                fragmentResultPending = true;
                openBackgroundFragment();
                break;
            // Every effect code from 2041 to 2045 opens the same effect fragment.
            case 2041:
            case 2042:
            case 2043:
            case 2044:
            case 2045:
                fragmentResultPending = true;
                openEffectFragment();
                break;
            default:
                break;
        }
        // The mask view is shown for every pending launch, after its tool has been opened.
        if (fragmentResultPending) {
            maskView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adjust gets currentBitmap as its original and a second bitmap made from it as the mask.
     */
    public void openAdjustFragment() {
        adjustFragment = new AdjustFragment();


        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        adjustFragment.setArguments(args);
        adjustFragment.originalBitmap = currentBitmap;
        // The mask is a copy of the source; Done keeps the adjusted photo only where the mask
        // has alpha.
        adjustFragment.maskBitmap = Bitmap.createBitmap(adjustFragment.originalBitmap);

        commitFragment(adjustFragment, "adjustFragment");
    }
    /**
     * Called through runOnUiThread from addBitmap. With more than one history entry the mask undo
     * button is hidden, and with one it is shown; after the first edit undoBitmaps holds 2
     * entries, so it turns invisible. The first addBitmap in initViews runs before the mask
     * buttons are looked up, which the null check covers.
     */
    public final void updateUndoButton() {
        if (maskRedoButton == null || maskUndoButton == null) {
            return;
        }
        if (undoBitmaps.size() > 1) {
            maskUndoButton.setVisibility(View.INVISIBLE);
        } else {
            maskUndoButton.setVisibility(View.VISIBLE);
        }
    }

    public void openBrushFragment() {
        brushFragment = new BrushFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        brushFragment.setArguments(args);

        brushFragment.sourceBitmap = currentBitmap;
        commitFragment(brushFragment, "brushFragment");
    }

    /**
     * Stretch shows the loading dialog before the ad-gated task, and its onAdFailed is empty, so a
     * failed task leaves only that dialog. The result returns as request 999 and is read from the
     * temp file like crop and clone.
     */
    public void openStretchActivity() {
        showLoadingDialog();
        AdGatedTask adTask = new AdGatedTask(EditActivity.this) {
            @Override
            public void onAdClosed() {
                Intent i = new Intent(EditActivity.this, StretchActivity.class);
                startActivityForResult(i, 999);
                overridePendingTransition(android.R.anim.fade_in,  android.R.anim.fade_out);
                postDelayedRefresh();
            }

            @Override
            public void onAdFailed() {

            }
        };
        adTask.execute(currentBitmap);
    }

    public void openMaskFragment() {
        maskFragment = new MaskFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        maskFragment.setArguments(args);
        maskFragment.sourceBitmap = currentBitmap;
        // The mask fragment's view size is set to the picture's pixel size, e.g. 1400 by 1050.
        maskFragment.viewWidth = maskFragment.sourceBitmap.getWidth();
        maskFragment.viewHeight = maskFragment.sourceBitmap.getHeight();
        commitFragment(maskFragment, "maskFragment");
    }
    public void openDrawFragment() {
        drawImageFragment = new DrawImageFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        drawImageFragment.setArguments(args);


        drawImageFragment.sourceBitmap = currentBitmap;
        commitFragment(drawImageFragment, "drawImageFragment");
    }

    /**
     * Fit receives neither a picture nor params here, only an empty bundle.
     */
    public void openFitFragment() {
        fitFragment = new FitFragment();

        Bundle args = new Bundle();
        fitFragment.setArguments(args);
        commitFragment(fitFragment, "fitFragment");
    }

    public void openBorderFragment() {
        borderFragment = new BorderFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        borderFragment.setArguments(args);

        borderFragment.sourceBitmap = currentBitmap;
        commitFragment(borderFragment, "borderFragment");
    }

    /**
     * The add-photo fragment is tagged photoFragment, the tag onBackPressed, showPhotoFragment and
     * onPhotosLoaded look up.
     */
    public void openAddPhotoFragment(String from, Bitmap photoBitmap) {
        AddPhotoDetailsFragment fragment = new AddPhotoDetailsFragment();

        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        addPhotoFragment = fragment;
        commitFragment(fragment, "photoFragment");
    }

    /**
     * Text gets the bitmap its caller passes, which both callers here pass as currentBitmap; from
     * goes into its arguments.
     */
    public void openTextFragment(String from, Bitmap bitmap) {
        textFragment = new TextFragment();

        Bundle args = new Bundle();
        args.putString("from", from);
        textFragment.setArguments(args);
        textFragment.sourceBitmap = bitmap;
        commitFragment(textFragment, "textFragment");
    }

    /**
     * Effect gets currentBitmap plus a second bitmap made from it as its mask, the same pairing
     * adjust uses.
     */
    public void openEffectFragment() {
        effectFragment = new EffectFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        effectFragment.setArguments(args);
        effectFragment.sourceBitmap = currentBitmap;
        effectFragment.maskBitmap = Bitmap.createBitmap(effectFragment.sourceBitmap);
        commitFragment(effectFragment, "effectFragment");
    }

    /**
     * Sticker opening goes through showStickerFragment, with the stickerTitle field as the title.
     */
    public void openStickerFragment() {
        String defaultTitle;
        defaultTitle = stickerTitle;
        showStickerFragment("editActivity", currentBitmap, defaultTitle, null);
    }

    public void openTiltShiftFragment() {
        tiltShiftFragment = new TiltShiftFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        tiltShiftFragment.setArguments(args);
        tiltShiftFragment.sourceBitmap = currentBitmap;
        commitFragment(tiltShiftFragment, "tiltShiftFragment");
    }

    /**
     * Perspective gets only an empty bundle and no picture field here.
     */
    public void openPerspectiveFragment() {
        perspectiveFragment = new PerspectiveFragment();
        Bundle args = new Bundle();
        perspectiveFragment.setArguments(args);
        commitFragment(perspectiveFragment, "perspectiveFragment");
    }

    /**
     * Dispersion shares the freeCropFragment tag with free crop. A fragment already found under
     * that tag is reused with only its picture refreshed; the dispersion flag is written only into
     * a newly created fragment's arguments.
     */
    public void openDispersionCrop() {
        FragmentManager fragmentManager = getSupportFragmentManager();


        freeCropFragment = (FreeCropFragment) fragmentManager.findFragmentByTag("freeCropFragment");
        if (freeCropFragment == null) {
            freeCropFragment = new FreeCropFragment();

            Bundle args = new Bundle();
            args.putString("path", "");
            args.putBoolean("dispersion", true);
            freeCropFragment.setArguments(args);
        }
        freeCropFragment.originalBitmap = currentBitmap;
        commitFragment(freeCropFragment, "freeCropFragment");
    }

    /**
     * Free crop always creates a new fragment with dispersion false, under the same tag the
     * dispersion opener looks up.
     */
    public void openFreeCropFragment() {
        freeCropFragment = new FreeCropFragment();

        Bundle args = new Bundle();
        args.putString("path", "");
        args.putBoolean("dispersion", false);
        freeCropFragment.setArguments(args);
        freeCropFragment.originalBitmap = currentBitmap;
        commitFragment(freeCropFragment, "freeCropFragment");
    }

    public void openCalloutFragment() {
        calloutFragment = new CalloutFragment();
        Bundle args = new Bundle();
        args.putString("param1", null);
        args.putString("param2", null);
        calloutFragment.setArguments(args);

        calloutFragment.backgroundBitmap = currentBitmap;
        commitFragment(calloutFragment, "calloutFragment");
    }

    /**
     * Request 88: once onAdClosed fires, VelneViaActivity starts with the temp path and two true
     * flags; onActivityResult reads the file named in Result_Image_URI, applies it and deletes it.
     * A failed task only shows the loading dialog.
     */
    public void openVelneViaActivity() {
        AdGatedTask task = new AdGatedTask(EditActivity.this) {
            @Override
            public void onAdClosed() {
                postDelayedRefresh();
                Intent mainIntent = new Intent(EditActivity.this, VelneViaActivity.class);
                mainIntent.putExtra("path",
                        "/data/data/com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer/files/temp");
                mainIntent.putExtra("showAd", true);
                mainIntent.putExtra("HairColor", true);
                startActivityForResult(mainIntent, 88);
                overridePendingTransition(android.R.anim.fade_in,  android.R.anim.fade_out);
            }

            @Override
            public void onAdFailed() {
                showLoadingDialog();
            }
        };
        task.execute(currentBitmap);
    }

    /**
     * Clone passes the temp path inside a Bundle rather than as a direct extra; its result returns
     * as request 21 and is read from the temp file.
     */
    public void openCloneActivity() {
        AdGatedTask adTask = new AdGatedTask(EditActivity.this) {
            @Override
            public void onAdClosed() {
                postDelayedRefresh();
                Bundle params = new Bundle();
                params.putString("path",
                        "/data/data/com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer/files/temp");
                Intent mainIntent = new Intent(EditActivity.this, CloneImageActivity.class);
                mainIntent.putExtras(params);
                startActivityForResult(mainIntent, 21);
                overridePendingTransition(android.R.anim.fade_in,  android.R.anim.fade_out);
            }

            @Override
            public void onAdFailed() {
                showLoadingDialog();
            }
        };
        adTask.execute(currentBitmap);
    }

    /**
     * Each refresh is an EditCancelRunnable run 200 ms later on the handler from initViews;
     * several calls in a row queue several runs, and none is removed before it runs.
     */
    public void postDelayedRefresh() {
        handler.postDelayed(new EditCancelRunnable(this), 200L);
    }

    /**
     * False when no fragment has the tag, and also when one exists but is not visible, such as
     * before its view is attached or while it is hidden.
     */
    public final boolean isFragmentVisible(FragmentManager fragmentManager, String fragmentTag) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        return fragment != null && fragment.isVisible();
    }

    /**
     * Fallback for Back when no tool fragment is visible; only the confirm button finishes the
     * activity.
     */
    public void confirmDiscardChanges() {
        AlbumGrouper.showConfirmDialog(this , null, getString(R.string.discard_unsave_change), getString(R.string.discard), true,
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only for RESULT_OK and by request code; request 256 is checked after
        // that branch, whatever the result code is.
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result ends the activity only when it was opened for a single feature.
        if (resultCode == Activity.RESULT_OK) {
            // 8228: an image picked for the overlay tool. Its EXIF orientation and Uri are read
            // from the returned data, it is loaded against the 1400 limit, and it is added as a
            // sticker only when overlayFragment has been created.
            if (data != null && requestCode == 8228) {
                int orientation = AlbumGrouper.getExifOrientation(this, data.getData());
                String uriString = AlbumGrouper.getUriString(data);
                Uri uri = Uri.parse(uriString);
                if (this.overlayFragment != null) {
                    Bitmap bitmap = AlbumGrouper.loadScaledBitmap(this, uri, orientation, 1400);
                    this.overlayFragment.addStickerFromBitmap(bitmap);
                }
            } else if (requestCode == 12 || requestCode ==21 || requestCode ==999) {
                InputStream targetStream;
                try {
                    targetStream = openFileInput("temp");
                    currentBitmap = BitmapFactory.decodeStream(targetStream);
                    targetStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                applyEditedBitmap(currentBitmap);
            } else if (data != null && requestCode == 835) {
                // 835: a picked background image goes to the fragment registered under
                // backgroundFragment; when no such fragment is found, the image is not loaded at
                // all.
                BackgroundFragment backgroundFragment = (BackgroundFragment) getSupportFragmentManager().findFragmentByTag("backgroundFragment");
                int orientation = AlbumGrouper.getExifOrientation(this, data.getData());
                String uriString = AlbumGrouper.getUriString(data);
                Uri uri = Uri.parse(uriString);
                if (backgroundFragment != null) {
                    Bitmap bitmap = AlbumGrouper.loadScaledBitmap(this, uri, orientation, 1400);
                    backgroundFragment.setBackgroundBitmap(bitmap);
                }
            } else if (requestCode == 88) {
                // 88: the result names a private file, which is decoded, applied, closed and then
                // deleted; any exception along the way is printed and the remaining steps are
                // skipped.
                String filePath = data.getStringExtra("Result_Image_URI");
                try {
                    FileInputStream is = openFileInput(filePath);
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    applyEditedBitmap(bitmap);
                    is.close();
                    deleteFile(filePath);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (fragmentResultPending) {
            finish();
        }
        if (requestCode == 256) {
            // A new holder replaces the previous adContextHolder for request 256.
            adContextHolder = new AdContextHolder(this);
        }

    }

    /**
     * Back goes to the first visible fragment in this fixed order: most tools show their own
     * discard dialog, motion, colour splash and overlay get a shared confirm dialog with a
     * tool-specific listener, text drawing finishes editing, and the gallery tag swallows the
     * press. A tag that matches nothing falls through to the next check and finally to
     * confirmDiscardChanges. super.onBackPressed is never called, so Back never pops the fragment
     * back stack by itself.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();


        // For a BlurEraserFragment, Back calls onUndoStateChanged(true) on its listener when it
        // has one, and does nothing else.
        if (isFragmentVisible(fm, "blurFragment")) {
            Fragment fragment = fm.findFragmentByTag("blurFragment");
            if (fragment instanceof BlurEraserFragment) {
                BlurEraserFragment.ImageChangeListener listener = ((BlurEraserFragment) fragment).listener;
                if (listener != null) {
                    listener.onUndoStateChanged(true);
                }
            }
        } else if (isFragmentVisible(fm, "effectFragment")) {
            Fragment fragment = fm.findFragmentByTag("effectFragment");
            if (fragment instanceof EffectFragment) {
                EffectFragment effectFragment = (EffectFragment) fragment;
                effectFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "adjustFragment")) {
            Fragment fragment = fm.findFragmentByTag("adjustFragment");
            if (fragment instanceof AdjustFragment) {
                AdjustFragment adjustFragment = (AdjustFragment) fragment;
                adjustFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "stickerFragment")) {
            Fragment fragment = fm.findFragmentByTag("stickerFragment");
            if (fragment instanceof StickerFragment) {
                StickerFragment stickerFragment = (StickerFragment) fragment;
                stickerFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "textFragment")) {
            Fragment fragment = fm.findFragmentByTag("textFragment");
            if (fragment instanceof TextFragment) {
                TextFragment textFragment = (TextFragment) fragment;
                textFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "galleryFragment")) {
            // Back presses are ignored while the gallery fragment is shown
        } else if (isFragmentVisible(fm, "perspectiveFragment")) {
            Fragment fragment = fm.findFragmentByTag("perspectiveFragment");
            if (fragment instanceof PerspectiveFragment) {
                PerspectiveFragment perspectiveFragment = (PerspectiveFragment) fragment;
                perspectiveFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "tiltShiftFragment")) {
            Fragment fragment = fm.findFragmentByTag("tiltShiftFragment");
            if (fragment instanceof TiltShiftFragment) {
                TiltShiftFragment tiltShiftFragment = (TiltShiftFragment) fragment;
                tiltShiftFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "enhanceFragment")) {
            Fragment fragment = fm.findFragmentByTag("enhanceFragment");
            if (fragment instanceof EnhanceFragment) {
                EnhanceFragment enhanceFragment = (EnhanceFragment) fragment;
                enhanceFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "motionFragment")) {
            Fragment fragment = fm.findFragmentByTag("motionFragment");
            if (fragment instanceof MotionEditFragment) {
                MotionEditFragment editFragment = (MotionEditFragment) fragment;
                // The confirm dialog for motion is raised from the fragment's activity with its
                // strings, and DialogConfirmListener receives the fragment.
                AlbumGrouper.showConfirmDialog(editFragment.getActivity(), null,
                        editFragment.getString(R.string.discard_unsave_change),
                        editFragment.getString(R.string.discard),
                        true, true, new DialogConfirmListener(editFragment));
            }
        } else if (isFragmentVisible(fm, "freeCropFragment")) {
            Fragment fragment = fm.findFragmentByTag("freeCropFragment");
            if (fragment instanceof FreeCropFragment) {
                FreeCropFragment cropFragment = (FreeCropFragment) fragment;
                cropFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "borderBitmapFragment")) {
            Fragment fragment = fm.findFragmentByTag("borderBitmapFragment");
            if (fragment instanceof BorderBitmapFragment) {
                BorderBitmapFragment borderBitmapFragment = (BorderBitmapFragment) fragment;
                borderBitmapFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "frameFragment")) {
            Fragment fragment = fm.findFragmentByTag("frameFragment");
            if (fragment instanceof FrameFragment) {
                FrameFragment frameFragment = (FrameFragment) fragment;
                frameFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "drawImageFragment")) {
            Fragment fragment = fm.findFragmentByTag("drawImageFragment");
            if (fragment instanceof DrawImageFragment) {
                DrawImageFragment drawImageFragment = (DrawImageFragment) fragment;
                drawImageFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "maskFragment")) {
            Fragment fragment = fm.findFragmentByTag("maskFragment");
            if (fragment instanceof MaskFragment) {
                MaskFragment maskFragment = (MaskFragment) fragment;
                maskFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "borderFragment")) {
            Fragment fragment = fm.findFragmentByTag("borderFragment");
            if (fragment instanceof BorderFragment) {
                BorderFragment borderFragment = (BorderFragment) fragment;
                borderFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "brushFragment")) {
            Fragment fragment = fm.findFragmentByTag("brushFragment");
            if (fragment instanceof BrushFragment) {
                BrushFragment brushFragment = (BrushFragment) fragment;
                brushFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "fitFragment")) {
            Fragment fragment = fm.findFragmentByTag("fitFragment");
            if (fragment instanceof FitFragment) {
                FitFragment fitFragment = (FitFragment) fragment;
                fitFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "rotateFragment")) {
            Fragment fragment = fm.findFragmentByTag("rotateFragment");
            if (fragment instanceof RotateFragment) {
                RotateFragment rotateFragment = (RotateFragment) fragment;
                rotateFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "calloutFragment")) {
            Fragment fragment = fm.findFragmentByTag("calloutFragment");
            if (fragment instanceof CalloutFragment) {
                CalloutFragment calloutFragment = (CalloutFragment) fragment;
                calloutFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "calloutDetailsFrament")) {
            Fragment fragment = fm.findFragmentByTag("calloutDetailsFrament");
            if (fragment instanceof CalloutDetailsFragment) {
                CalloutDetailsFragment calloutDetailsFragment = (CalloutDetailsFragment) fragment;
                calloutDetailsFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "photoFragment")) {
            Fragment fragment = fm.findFragmentByTag("photoFragment");
            if (fragment instanceof AddPhotoDetailsFragment) {
                AddPhotoDetailsFragment addPhotoDetailsFragment = (AddPhotoDetailsFragment) fragment;
                addPhotoDetailsFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "textDrawFragment")) {
            Fragment fragment = fm.findFragmentByTag("textDrawFragment");
            if (fragment instanceof TextEditFragment) {
                TextEditFragment textEditFragment = (TextEditFragment) fragment;
                textEditFragment.finishEditing();
            }
        } else if (isFragmentVisible(fm, "backgroundFragment")) {
            Fragment fragment = fm.findFragmentByTag("backgroundFragment");
            if (fragment instanceof BackgroundFragment) {
                BackgroundFragment backgroundFragment = (BackgroundFragment) fragment;
                backgroundFragment.showDiscardDialog();
            }
        } else if (isFragmentVisible(fm, "colorSplash")) {
            // These last three branches cast without an instanceof check; the visibility check
            // just before ensures some fragment is registered under the tag.
            BlurEraserFragment blurFragment = (BlurEraserFragment) fm.findFragmentByTag("colorSplash");
            AlbumGrouper.showConfirmDialog(blurFragment.getActivity(), null,
                    blurFragment.getString(R.string.discard_unsave_change),
                    blurFragment.getString(R.string.discard),
                    true, true, new DismissDialogListener(blurFragment));
        } else if (isFragmentVisible(fm, "overlay2Fragment")) {
            Overlay2Fragment fragment = (Overlay2Fragment) fm.findFragmentByTag("overlay2Fragment");
            fragment.showDiscardDialog();

        } else if (isFragmentVisible(fm, "overlayFragment")) {
            EraserFragment overlayFragment = (EraserFragment) fm.findFragmentByTag("overlayFragment");
            AlbumGrouper.showConfirmDialog(overlayFragment.getActivity(), null,
                    overlayFragment.getString(R.string.discard_unsave_change),
                    overlayFragment.getString(R.string.discard),
                    true, true, new CancelDialogListener(overlayFragment));
        } else {
            confirmDiscardChanges();
        }
    }

    @Override
    public void onResume() {
        // Each return to the activity queues a refresh, except during a single-tool launch.
        super.onResume();
        if (!fragmentResultPending) {
            postDelayedRefresh();
        }
    }

    /**
     * Removes the given fragment, then shows an error toast when no add-photo fragment is
     * registered under photoFragment.
     */
    public void showPhotoFragment(Bitmap bitmap, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
        if ((AddPhotoDetailsFragment) getSupportFragmentManager().findFragmentByTag("photoFragment") == null) {
            Toast.makeText(this, "Bitmap is error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Album callback: only checks for the add-photo fragment and toasts when it is missing.
     */
    public void onPhotosLoaded(List list) {
       if ((AddPhotoDetailsFragment) getSupportFragmentManager().findFragmentByTag("photoFragment") == null) {
            Toast.makeText(this, "Bitmap is error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the given fragment in its own transaction without popping the back stack, so the
     * entry commitFragment added stays on the stack.
     */
    public void commitFragmentSimple(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Removes the fragment registered under the tag, if any; does nothing when none is found.
     */
    public void restoreFragment(String fragmentTag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the loading dialog, then commits a new sticker fragment with from and title in its
     * arguments; defaultTitle is always stored as null. commitFragment already queues one refresh,
     * so a second one is queued 200 ms out.
     */
    public void showStickerFragment(String fromStr, Bitmap bitmap, String title, String defaultTitle) {
        showLoadingDialog();
        stickerFragment = new StickerFragment();
        Bundle args = new Bundle();
        args.putString("from", fromStr);
        args.putString("title", title);
        args.putString("defaultTitle", null);
        stickerFragment.setArguments(args);
        stickerFragment.sourceBitmap = bitmap;
        commitFragment(stickerFragment, "stickerFragment");
        postDelayedRefresh();
    }

    /**
     * Takes the result of a child fragment: the child is removed, then the result goes to the
     * registered sticker fragment through StickerUpdateRunnable, or an error toast is shown when
     * no sticker fragment is found.
     */
    public void showStickerResult(Bitmap result, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
        StickerFragment stickerFragment = (StickerFragment) getSupportFragmentManager().findFragmentByTag("stickerFragment");
        if (stickerFragment != null) {
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(new StickerUpdateRunnable(stickerFragment, result));
        } else {
            Toast.makeText(this, "Bitmap is error", Toast.LENGTH_SHORT).show();
        }
    }
    public void applyEditedBitmap(Bitmap bitmap) {
        // Every finished edit comes through here. A redo list longer than the undo list is reset
        // to the undo entries first, e.g. undo [A, B] with redo [A, B, C] becomes redo [A, B]; the
        // redo button is then updated before the new picture is appended.
        if (redoBitmaps.size() > undoBitmaps.size()) {
            redoBitmaps.clear();
            for (Bitmap b : undoBitmaps) {
                redoBitmaps.add(b);
            }
        }
        updateRedoButton();
        addBitmap(bitmap);
        // A single-tool launch ends here: the flag is cleared so later results behave normally,
        // and ExportRunnable is posted 200 ms later through a Handler bound to the calling
        // thread's looper.
        if (fragmentResultPending) {
            maskView.setVisibility(View.VISIBLE);
            fragmentResultPending = false;
            new Handler().postDelayed(new ExportRunnable(this), 200L);
        }  else {
            // addBitmap has already rebuilt the view through reloadLastBitmap; this builds it once
            // more.
            setupCropView();
        }
    }

    /**
     * Appends to both history lists, updates the mask undo button on the UI thread, then makes the
     * newest entry current. Example: from undo [A] and redo [A], adding B gives [A, B] in both,
     * and the undo button is hidden because undo now holds 2 entries.
     */
    public final void addBitmap(Bitmap newBitmap) {
        undoBitmaps.add(newBitmap);
        redoBitmaps.add(newBitmap);
        runOnUiThread(this::updateUndoButton);
        reloadLastBitmap();
    }

    /**
     * The mask redo button is hidden while undoBitmaps is shorter than redoBitmaps and shown
     * otherwise; undo [A] with redo [A, B] hides it. Like updateUndoButton, it does nothing before
     * initViews has found the buttons.
     */
    public final void updateRedoButton() {
        if (maskRedoButton == null || maskUndoButton == null) {
            return;
        }
        if (undoBitmaps.size() < redoBitmaps.size()) {
            maskRedoButton.setVisibility(View.INVISIBLE);
        } else {
            maskRedoButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * currentBitmap becomes the result of Bitmap.createBitmap on the last undo entry, and the view
     * is rebuilt from it; an empty undoBitmaps throws IndexOutOfBoundsException.
     */
    public final void reloadLastBitmap() {
        List<Bitmap> list = undoBitmaps;
        currentBitmap = Bitmap.createBitmap(list.get(list.size() - 1));
        setupCropView();
    }
    /**
     * Saves currentBitmap as a PNG into the shared pictures collection through MediaStore, then
     * hands true or false to ShareCloseListener through an interstitial request. The loading
     * dialog is shown and the file name fixed before the background work; fromActivity keeps the
     * constructor flag.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
        public String imagePath;
        /**
         * The enclosing editor; doInBackground reads currentBitmap only when it starts, so that
         * picture is the one written.
         */
        public final EditActivity activity = EditActivity.this;
        public String fileName;
        public boolean fromActivity;

        public SaveImageTask(boolean showAd) {
            this.fromActivity = showAd;
        }

        @Override
        protected void onPreExecute() {
            showLoadingDialog();
            // Name is the current time in milliseconds plus .png, taken on the UI thread before
            // the background work starts.
            this.fileName = System.currentTimeMillis() + ".png";
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            EditActivity context = EditActivity.this;
            Bitmap bitmap = context.currentBitmap;
            String fileName = this.fileName;
            // Folder from the save_folder string with a leading slash, so it can be appended
            // directly to the Pictures directory path.
            String relativeLocation = "/" + EditActivity.this.getString(R.string.save_folder);
            Uri uri = null;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // The folder under the public Pictures directory is created on every API level,
                // before the version split.
                File folder = new File(Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), relativeLocation);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // API 29 and later place the file by RELATIVE_PATH, the Pictures directory name
                // followed by the folder; earlier levels give the full file path in the DATA
                // column.
                if (Build.VERSION.SDK_INT >= 29) {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + relativeLocation);
                } else {
                    File filePath = new File(Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES) + relativeLocation, fileName);
                    contentValues.put(MediaStore.MediaColumns.DATA, filePath.getAbsolutePath());
                }
                // The insert creates the MediaStore row; a null Uri means no row was made and
                // nothing is written.
                Uri insertedURI = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (insertedURI != null) {
                    OutputStream outputStream = context.getContentResolver().openOutputStream(insertedURI);
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                    uri = insertedURI;
                }
            } catch (Exception e) {
                Log.d("onBtnSavePng", e.getLocalizedMessage());
            }
            // A failed insert, or any exception while writing, leaves uri null and reports false.
            // imagePath is set only on success.
            if (uri == null) {
                return false;
            }
            imagePath = uri.toString();
            return true;
        }

        /**
         * Runs on the UI thread with the result of doInBackground; a refresh is queued and an
         * interstitial is requested with ShareCloseListener, which receives this task and that
         * result.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            postDelayedRefresh();
            AdManager.showInterstitialWithCallback(EditActivity.this, new ShareCloseListener(this, result), false, false);
        }
    }
    /**
     * Click handler for the main menu. Entries are matched by title against string resources,
     * except border bitmap, which is matched by icon, and the first matching branch wins.
     */
    public class ToolClickListener implements MenuAdapter.OnMenuItemClickListener {
        @Override
        public void onItemClick(int position) {
            String menuTitle = menuItems.get(position).title;
            int menuIcon = menuItems.get(position).icon;
            // Any entry except Tools hides the tools card when it is visible, clears the main
            // selection and shows the loading dialog before its tool opens.
            if (!menuTitle.equals(getResources().getString(R.string.tools))) {
                if (toolsCard.getVisibility() == View.VISIBLE) {
                    AlbumGrouper.hideView(toolsCard);
                    menuAdapter.clearSelection();
                }
                showLoadingDialog();
            }
            // Tools toggles the card: hidden when visible, otherwise shown with a 700 ms
            // zoom-in-from-left animation.
            if (menuTitle.equals(getString(R.string.tools))) {
                if (toolsCard.getVisibility() == View.VISIBLE) {
                    AlbumGrouper.hideView(toolsCard);
                } else {
                    View toolsView = toolsCard;
                    YoYo.with(Techniques.ZoomInLeft).duration(700L).playOn(toolsView);
                    toolsView.setVisibility(View.VISIBLE);
                }
            } else if (menuTitle.equals(getString(R.string.effect))) {
                ((EditActivity) presenter.view).openEffectFragment();
            } else if (menuTitle.equals(getString(R.string.sticker))) {
                ((EditActivity) presenter.view).openStickerFragment();
            } else if (menuTitle.equals(getString(R.string.beauty))) {
                // Beauty runs VelneViaLauncher on the current picture rather than a fragment, as
                // the 217 launch code does.
                EditActivity activity = (EditActivity) presenter.view;
                new VelneViaLauncher(activity, activity).execute(new Bitmap[]{activity.currentBitmap});
            } else if (menuTitle.equals(getString(R.string.hair))) {
                ((EditActivity) presenter.view).openVelneViaActivity();
            } else if (menuTitle.equals(getString(R.string.text))) {
                EditActivity activity = (EditActivity) presenter.view;
                activity.openTextFragment(null, activity.currentBitmap);
            } else if (menuTitle.equals(getString(R.string.add_photo))) {
                EditActivity activity = (EditActivity) presenter.view;
                activity.openAddPhotoFragment("", activity.currentBitmap);
            } else if (menuTitle.equals(getString(R.string.fit))) {
                ((EditActivity) presenter.view).openFitFragment();
            } else if (menuTitle.equals(getString(R.string.brush))) {
                ((EditActivity) presenter.view).openBrushFragment();
            } else if (menuIcon == R.drawable.ic_border_bitmap) {
                // Matched by icon because in the menu built in initViews only the border bitmap
                // entry uses ic_border_bitmap as its icon.
                openBorderBitmapFragment();
            } else if (menuTitle.equals(getString(R.string.border))) {
                ((EditActivity) presenter.view).openBorderFragment();
            } else if (menuTitle.equals(getString(R.string.mask))) {
                ((EditActivity) presenter.view).openMaskFragment();
            } else if (menuTitle.equals(getString(R.string.draw))) {
                ((EditActivity) presenter.view).openDrawFragment();
            } else if (menuTitle.equals(getString(R.string.frame))) {
                ((EditActivity) presenter.view).openFrameFragment();
            } else if (menuTitle.equals(getString(R.string.callout))) {
                ((EditActivity) presenter.view).openCalloutFragment();
            } else if (menuTitle.equals(getString(R.string.backgroud_lable))) {
                // Some branches call methods on this activity directly, others on presenter.view
                // cast to EditActivity.
                openBackgroundFragment();
            } else if (menuTitle.equals(getString(R.string.adjust))) {
                openAdjustFragment();
            } else if (menuTitle.equals(getString(R.string.crop))) {
                ((EditActivity) presenter.view).openCropActivity();
            } else if (menuTitle.equals(getString(R.string.color_splash_lable))) {
                openColorSplashFragment();
            } else if (menuTitle.equals(getString(R.string.overlay_lable))) {
                openOverlayFragment();
            } else if (menuTitle.equals(getResources().getString(R.string.overlay_list_lable))) {
                openOverlay2Fragment();
            } else if (menuTitle.equals(getResources().getString(R.string.crop))) {
                openCropActivity();
            } else if (menuTitle.equals(getResources().getString(R.string.free_crop))) {
                openFreeCropFragment();
            } else if (menuTitle.equals(getResources().getString(R.string.dispersion))) {
                openDispersionCrop();
            } else if (menuTitle.equals(getResources().getString(R.string.clone))) {
                openCloneActivity();
            } else if (menuTitle.equals(getResources().getString(R.string.stretch))) {
                openStretchActivity();
            } else if (menuTitle.equals(getResources().getString(R.string.motion))) {
                openMotionFragment();
            } else if (menuTitle.equals(getResources().getString(R.string.adjust))) {
                openAdjustFragment();
            } else if (menuTitle.equals(getResources().getString(R.string.enhance))) {
                openEnhanceFragment();
            } else if (menuTitle.equals(getResources().getString(R.string.tilt_shift))) {
                openTiltShiftFragment();
            } else if (menuTitle.equals(getResources().getString(R.string.perspective))) {
                openPerspectiveFragment();
            } else if (menuTitle.equals(getResources().getString(R.string.resize))) {
                showCustomCropRatioDialog();
            } else if (menuTitle.equals(getResources().getString(R.string.rotate))) {
                openRotateFragment();
            }
        }
    }
    /**
     * Created as field initialisers, before initViews runs, and attached there: menuClickListener
     * to the tools grid and toolClickListener to the main menu.
     */
    public MenuAdapter.OnMenuItemClickListener menuClickListener = new MenuClickListener();
    public MenuAdapter.OnMenuItemClickListener toolClickListener = new ToolClickListener();
    /**
     * Click handler for the tools grid, keyed by position in toolItems.
     */
    public class MenuClickListener implements MenuAdapter.OnMenuItemClickListener {
        @Override
        public void onItemClick(int position) {
            // A tap on the first entry, crop, leaves the tools card open; any other tap hides it
            // and clears the main menu selection.
            if (position != 0) {
                if (toolsCard.getVisibility() == View.VISIBLE) {
                    AlbumGrouper.hideView(toolsCard);
                    menuAdapter.clearSelection();
                }
            }
            // Cases 0 to 11 follow the order toolItems is filled in initViews: crop, free crop,
            // dispersion, clone, stretch, motion, adjust, enhance, tilt shift, perspective, resize
            // and rotate.
            switch (position) {
                case 0:
                    ((EditActivity) presenter.view).openCropActivity();
                    break;
                case 1:
                    ((EditActivity) presenter.view).openFreeCropFragment();
                    break;
                case 2:
                    ((EditActivity) presenter.view).openDispersionCrop();
                    break;
                case 3:
                    ((EditActivity) presenter.view).openCloneActivity();
                    break;
                case 4:
                    ((EditActivity) presenter.view).openStretchActivity();
                    break;
                case 5:
                    ((EditActivity) presenter.view).openMotionFragment();
                    break;
                case 6:
                    ((EditActivity) presenter.view).openAdjustFragment();
                    break;

                case 7:
                    ((EditActivity) presenter.view).openEnhanceFragment();
                    break;
                case 8:
                    ((EditActivity) presenter.view).openTiltShiftFragment();
                    break;
                case 9:
                    ((EditActivity) presenter.view).openPerspectiveFragment();
                    break;

                case 10:
                    ((EditActivity) presenter.view).showCustomCropRatioDialog();
                    break;
                case 11:
                    ((EditActivity) presenter.view).openRotateFragment();
                    break;

                case 12:
                    ((EditActivity) presenter.view).openBorderBitmapFragment();
                    break;

                default:
                    break;
            }
        }


    }

    /**
     * Replaces the editor area with a new UCropView showing currentBitmap. Both the image view and
     * its hidden overlay get the picture's width-to-height ratio, e.g. 1400 by 1050 gives 1.333,
     * and rotation gestures are turned off. It runs after every history change, through
     * reloadLastBitmap.
     */
    public void setupCropView() {
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        // Constructed in code with no attribute set and zero style values.
        cropView = new UCropView(this, null, 0, 0);
        GestureCropImageView cropImageView = cropView.getCropImageView();
        cropImageView.setTargetAspectRatio((float) imageWidth / imageHeight);
        OverlayView overlayView = cropView.getOverlayView();
        overlayView.setVisibility(View.INVISIBLE);
        overlayView.setTargetAspectRatio((float) imageWidth / imageHeight);
        cropImageView.setImageBitmap(currentBitmap);
        cropImageView.setRotateEnabled(false);
        // Old children, including the previous crop view, are removed before the new one is added,
        // so the new view does not sit on top of an old one.
        editorView.removeAllViews();
        editorView.addView(cropView);
    }

    /**
     * Resize dialog: two fields start at the current width and height, typing in one recomputes
     * the other from aspectRatio, and values above the picture's size are clamped down. The
     * confirm button scales currentBitmap to the entered size without filtering and pushes it into
     * the history.
     */
    public void showResizeDialog(Activity activity, String title, String message, String buttonText, boolean isCancelable, boolean showCancel) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_resize, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        dialog.setCancelable(isCancelable);
        EditText edtWidth = view.findViewById(R.id.edtWidth);
        EditText edtHeight = view.findViewById(R.id.edtHeight);
        // Size and ratio are read again here, so the dialog starts from the picture as it is now,
        // e.g. 1200 by 800 with ratio 1.5.
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        aspectRatio = (float) imageWidth / imageHeight;
        edtWidth.setText(String.valueOf(imageWidth));
        edtHeight.setText(String.valueOf(imageHeight));
        // The two watchers update each other; the flags skip the echo of the programmatic change
        edtWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Width typed by the user: unless this is the echo of a height edit, it marks its
                // coming height update as an echo, clamps the width to the picture width and
                // writes height = width / aspectRatio truncated to int. With 1200 by 800, typing
                // 601 gives (int) 400.67 = 400; typing 1500 resets the field to 1200 and shows a
                // toast.
                String widthText = edtWidth.getText().toString();
                if (!widthText.equals("")) {
                    if (!suppressHeightWatch) {
                        suppressWidthWatch = true;
                        int width = Integer.parseInt(widthText);
                        int height;
                        if (width > currentBitmap.getWidth()) {
                            width = currentBitmap.getWidth();
                            // Writing the clamped width fires this watcher again before the outer
                            // call continues.
                            edtWidth.setText("" + width);
                            Toast.makeText(activity, "Just decrease size of image ", Toast.LENGTH_SHORT).show();
                        }
                        height = (int) (width / aspectRatio);
                        edtHeight.setText("" + height);
                    } else {
                        // Echo of the height watcher's own setText: the flag is flipped back to
                        // false and nothing is recomputed, which keeps the two watchers from
                        // updating each other forever.
                        suppressHeightWatch = !suppressHeightWatch;
                    }
                }
            }
        });
        edtHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the width watcher: width = height × aspectRatio, truncated, so with
                // ratio 1.5 a height of 401 gives (int) 601.5 = 601; heights above the picture
                // height are clamped to it first.
                String heightText = edtHeight.getText().toString();
                if (!heightText.equals("")) {
                    if (!suppressWidthWatch) {
                        suppressHeightWatch = true;
                        int height = Integer.parseInt(heightText);
                        int width;
                        if (height > currentBitmap.getHeight()) {
                            height = currentBitmap.getHeight();
                            edtHeight.setText("" + height);
                            Toast.makeText(activity, "Just decrease size of image ", Toast.LENGTH_SHORT).show();
                        }
                        width = (int) (height * aspectRatio);
                        edtWidth.setText("" + width);
                    } else {
                        // Echo of the width watcher's setText; the flag is cleared without
                        // recomputing.
                        suppressWidthWatch = !suppressWidthWatch;
                    }
                }
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Both fields are parsed at confirm time. The scaled bitmap replaces currentBitmap
                // and is then pushed onto the history. An empty field (NumberFormatException) or a
                // width or height of 0 (IllegalArgumentException) leaves the picture as it is.
                try {
                    currentBitmap = Bitmap.createScaledBitmap(currentBitmap, Integer.parseInt(edtWidth.getText().toString()), Integer.parseInt(edtHeight.getText().toString()), false);
                    applyEditedBitmap(currentBitmap);
                } catch (IllegalArgumentException e) {
                    Toast.makeText(activity, "Enter a size above 0", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; nothing typed is applied.
        if (showCancel) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialog.dismiss();
                }
            });
        }
        dialog.setView(view);
        dialog.show();
        // After show(), the title view is looked up by the platform id android:id/alertTitle and
        // coloured blue; when it cannot be found, the resulting exception is only logged.
        try {
            TextView textView = dialog.findViewById(dialog.getContext().getResources()
                    .getIdentifier("android:id/alertTitle", null, null));
            textView.setTextColor(activity.getResources().getColor(R.color.blue));
        } catch (Exception e) {
            Log.d("DialogUtils", "showDialogResize: " + e);
        }
    }

    /**
     * Opens the resize dialog titled with custom_crop_ratio, with no message, resize as the
     * confirm text, cancellable and with a Cancel button, then queues a refresh.
     */
    public void showCustomCropRatioDialog() {

        Activity activity = this;
        String dialogTitle = getString(R.string.custom_crop_ratio);
        String message = "";
        String buttonText = getString(R.string.resize);
        boolean isCancelable = true;
        boolean showCancel = true;
        showResizeDialog(activity, dialogTitle, message, buttonText, isCancelable, showCancel);
        postDelayedRefresh();
    }

    /**
     * The motion tool's callback. Its close button and its confirmed discard dialog both end the
     * tool through onEditFinished; MotionEditFragment reaches the editor through editActivity.
     */
    public abstract static class EditActivityCallback implements MotionEditFragment.EditCallback {
        public final EditActivity editActivity;

        public EditActivityCallback(EditActivity editActivity) {
            this.editActivity = editActivity;
        }

        /**
         * Implemented by motionCallback, which pops the fragment and finishes a single-tool
         * launch.
         */
        public abstract void onEditFinished();

        public void close() {
            onEditFinished();
        }

        public void onConfirm() {
            close();
        }
    }

}
