/*
 * Puts an image over a chosen background. It lists the folders under the "bg" assets and shows, in
 * a horizontal list, either one sample per folder or every file of one folder. A tapped file is
 * loaded as the background. Listeners and runnables in this package share its public fields,
 * mainly initialState, originBitmap and the adapter's list. Asset images are decoded on worker
 * threads, which post back to previewImage. fitBitmapToScreen then sizes the background into
 * editView, and the first fit also adds the sticker built from originalBitmap. Saving merges the
 * background and every sticker view into one bitmap.
 */
package app.background.editor;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.ads2.MatrixUtil;
import app.drawing.tools.TouchMatrixView;
import app.editor.listeners.UriPathResolver;
import app.editor.ui.sticker.StickerLayerListener;
import app.menu.adapter.BackgroundAdapter;
import app.util.MathUtils;

import photo.editor.eraser.StickerEditor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//process change background image
public class BackgroundFragment extends Fragment {

    public ImageButton cancelButton;
    public ImageButton saveButton;
    public ImageView previewImage;
    public RecyclerView recyclerView;
    public ImageButton galleryButton;
    public BackgroundAdapter bgAdapter;
    /**
     * Folder paths of the form "bg/<folder>", filled in onCreateView and read by index in
     * loadAssetsFor and the listeners.
     */
    public List<String> assetPaths;
    /**
     * The list the adapter shows: either the first file of each folder or every file of one
     * folder. It is cleared and refilled in place rather than reassigned.
     */
    public List<String> assetPathsWithFile;
    /**
     * Current background, written by the asset loader thread, onActivityResult and
     * setBackgroundBitmap, and read when fitting and saving.
     */
    public Bitmap originBitmap;
    public TouchMatrixView editView;
    public FrameLayout stickerLayout;
    public FrameLayout sponsoredLayout;
    /**
     * False while the list shows one folder's files, true while it shows one sample per folder;
     * onCreateView leaves it false.
     */
    public boolean initialState = true;
    /**
     * Stays true until the first OriginalBitmapApplier run adds the sticker, so later background
     * changes don't add it again.
     */
    public boolean pendingSticker = true;
    /**
     * Source image of the sticker added on the first background fit; it is separate from
     * originBitmap, the background.
     */
    public Bitmap originalBitmap;
    /**
     * Icon bitmaps given to every StickerEditor; each is decoded on the first addSticker call and
     * reused after that.
     */
    public Bitmap stickerBitmap;
    public Bitmap stickerBitmapAlt;

    public BackgroundFragment() {
    }

    /**
     * The host must be an EditActivity, or the cast fails. Cancel, save and the discard dialog all
     * leave through here.
     */
    public void finishEditing() {
        ((EditActivity) this.getActivity()).commitFragmentSimple(this);
        ((EditActivity) this.getActivity()).finishIfPending();
    }

    /**
     * A gallery pick (EditActivity, request 835) becomes the background the way an asset tile does.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        originBitmap = bitmap;
        // Going through OriginalBitmapApplier refits editView and also adds the sticker if no fit
        // has done so yet.
        previewImage.post(new OriginalBitmapApplier(this));
    }

    /**
     * Back asks first; discarding leaves the way the cancel button does.
     */
    public void showDiscardDialog() {
        c.w.AlbumGrouper.showConfirmDialog(getActivity(), null, getString(R.string.discard_unsave_change), getString(R.string.discard), true, true, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                finishEditing();
            }
        });
    }
    //load assets directories
    public final void loadAssetsFor(int i) {
        // Refills the list with every file of folder i; for example, folder "bg/a" holding x.jpg
        // and y.jpg gives "bg/a/x.jpg" and "bg/a/y.jpg". i must be a valid folder index.
        try {
            if (assetPaths.size() <= 0)
                return;
            String[] images = this.getContext().getAssets().list(assetPaths.get(i));
            // The list is cleared only after list() succeeds, so an IOException keeps the previous
            // entries on screen.
            assetPathsWithFile.clear();

            for (int i1 = 0; i1 < images.length; i1++) {
                assetPathsWithFile.add(assetPaths.get(i) + "/" + images[i1]);
            }
            bgAdapter.paths = assetPathsWithFile;
            bgAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one StickerEditor over the background. A null matrix gives the fitted placement
     * computed below. A given matrix, as from a duplicate, is shifted 100px right in place and
     * used instead.
     */
    public final void addSticker(Bitmap bitmap, Matrix matrix) {
        //decode the sticker icons only once
        if (stickerBitmap == null)
            stickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stickers1);
        if (stickerBitmapAlt == null)
            stickerBitmapAlt = BitmapFactory.decodeResource(getResources(), R.drawable.stickersalt1);

        StickerEditor stickerEditor = new StickerEditor(getContext(), Bitmap.createBitmap(bitmap), null,
                stickerBitmap, stickerBitmapAlt, "", null,
                R.drawable.ic_sticker_delete, R.drawable.stickers1, R.drawable.stickersalt1);
        stickerEditor.setTextAndStickerSelectedListner(new StickerLayerListener(stickerLayout));
        stickerEditor.setStickerViewEditModeListener(new StickerEditor.StickerViewListener() {

            @Override
            public void onStickerSelected(StickerEditor stickerView) {
            }

            @Override
            public void onStickerDeselected(StickerEditor stickerView) {
            }

            @Override
            public void onStickerDuplicated(Bitmap bitmap, Matrix matrix) {
                // Duplicating calls addSticker again with the copy's bitmap and matrix, so each
                // copy lands 100px right of its source.
                addSticker(bitmap, matrix);
            }
        });

        if (matrix != null) {
            matrix.postTranslate(100.0f, 0.0f);
            stickerEditor.setMatix(matrix);
        }

        stickerLayout.addView(stickerEditor);
        // Fits the sticker into the screen width by the screen height less 96dp, the same area
        // fitBitmapToScreen uses.
        Matrix fitMatrix = MatrixUtil.createFitMatrix(stickerEditor.getSavedStickerBitmap(), getResources().getDisplayMetrics().widthPixels,
                (int) /* height */ (getResources().getDisplayMetrics().heightPixels
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96.0f, getResources().getDisplayMetrics())));
        // The bitmap centre is mapped through the fit so the 0.6 scale shrinks the sticker around
        // its fitted centre. If the fit gives scale 1.08 and centre (540, 900), a 1000px sticker
        // ends 1000*1.08*0.6 = 648px wide, still centred at (540, 900).
        float[] m = {stickerEditor.getSavedStickerBitmap().getWidth() / (float) 2,
                stickerEditor.getSavedStickerBitmap().getHeight() / (float) 2};
        fitMatrix.mapPoints(m);

        fitMatrix.postScale(0.6f, 0.6f, m[0], m[1]);
        // A given matrix takes priority, so fitMatrix only places brand-new stickers.
        stickerEditor.setMatix(matrix != null ? matrix : fitMatrix);
        stickerEditor.preMode = false;
        stickerEditor.invalidate();
    }

    /**
     * Makes bitmap the editView source, with one uniform scale and centring inside the screen
     * width by the screen height less 96dp.
     */
    public void fitBitmapToScreen(Bitmap bitmap) {
        editView.setBitmapOrigin(bitmap);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = (int) /* height */ (getResources().getDisplayMetrics().heightPixels
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96.0f, getResources().getDisplayMetrics()));
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float screenW = screenWidth;
        float screenH = screenHeight;
        float screenRatio = screenW / screenH;
        float bitmapW = width;
        float bitmapH = height;
        float bitmapRatio = bitmapW / bitmapH;

        //fit either to the screen width or to the screen height
        float scale;
        // Portrait area. A landscape bitmap fits the width. A portrait bitmap fits the height when
        // its ratio is below the area's, and the width otherwise. For a 1080x1800 area (ratio
        // 0.6), 600x1200 (0.5) gets 1800/1200 = 1.5 and shows 900x1800. 800x1000 (0.8) gets
        // 1080/800 = 1.35 and shows 1080x1350.
        if (screenRatio < 1.0f) {
            if (width > height) {
                scale = screenW / bitmapW;
            } else if (screenRatio > bitmapRatio) {
                scale = screenH / bitmapH;
            } else {
                scale = screenW / bitmapW;
            }
        } else if (width > height) {
            if (screenRatio > bitmapRatio) {
                scale = screenH / bitmapH;
            } else {
                scale = screenW / bitmapW;
            }
        } else {
            scale = screenH / bitmapH;
        }
        matrix.postScale(scale, scale);
        // The x offset is half the leftover width, truncated to whole pixels: 1080 - 900 = 180
        // gives 90. The y offset comes from MathUtils.centerInSpan, given the height, scale, area
        // height and 2.
        matrix.postTranslate((int) ((screenW - bitmapW * scale) / 2.0f),
                (int) MathUtils.centerInSpan(bitmapH, scale, screenH, 2.0f));
        editView.setMatrixRoot(matrix);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 999 with RESULT_OK is handled, and data must then carry a uri. The uri is
        // resolved to a file path, decoded on the calling thread and shown in previewImage.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            Context context = this.getContext();
            Uri pickedImage = data.getData();
            int sdk = Build.VERSION.SDK_INT;
            // The picked uri is also kept in the static UriPathResolver.pickedUri.
            UriPathResolver.pickedUri = pickedImage;
            Uri uri = pickedImage;
            String path = null;
            //resolve the picked uri to a file path
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String id;
                // External storage ids look like "primary:DCIM/a.jpg", and the part after ':' is
                // joined to the external storage directory. Ids from other volumes leave path
                // null.
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else {
                    if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // From API 28 the download becomes a file name under the public Download
                        // folder instead of being looked up by id.
                        if (sdk >= 28) {
                            String fileName;
                            String uriString = uri.toString();
                            String fileMaxSixteen = "";
                            String decodePath;
                            // fileMaxSixteen starts empty, so it always takes the whole uri
                            // string, which is then tried as a file path.
                            if (TextUtils.isEmpty(fileMaxSixteen)) {
                                fileMaxSixteen = uriString;
                            }

                            if (fileMaxSixteen != null) {
                                File file = new File(fileMaxSixteen);
                                decodePath = null;
                                if (file.exists()) {
                                    decodePath = file.getName();
                                }
                            } else {
                                decodePath = null;
                            }

                            fileName = decodePath;
                            // When no such file exists, the name comes from the provider's
                            // _display_name column. Failing that, it is the part of the uri path
                            // after the last '/' (char 47).
                            if (TextUtils.isEmpty(decodePath)) {
                                decodePath = null;

                                if (uri.getScheme().equals("content")) {
                                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

                                    try {
                                        if (cursor != null && cursor.moveToFirst()) {
                                            decodePath = cursor.getString(cursor.getColumnIndex("_display_name"));
                                        }
                                    } finally {
                                        cursor.close();
                                    }
                                }

                                if (decodePath == null) {
                                    fileName = uri.getPath();
                                    int id2 = fileName.lastIndexOf(47);
                                    if (id2 != -1) {
                                        decodePath = fileName.substring(id2 + 1);
                                    } else {
                                        decodePath = fileName;
                                    }
                                }

                                fileName = decodePath;
                            }

                            path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                        } else {
                            // Below API 28 the document id is parsed as a long and appended to the
                            // public downloads uri, so the id must be numeric.
                            id = DocumentsContract.getDocumentId(uri);

                            path = UriPathResolver.getFilePath(context, ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)), null, null);
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // Media ids look like "image:42". The type picks the MediaStore table, and
                        // the number is matched against _id. Any type other than image, video or
                        // audio leaves contentUri null.
                        id = DocumentsContract.getDocumentId(uri);
                        String[] split = id.split(":");
                        Uri contentUri = null;
                        String type = split[0];

                        if ("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        path = UriPathResolver.getFilePath(context, contentUri, "_id=?", new String[]{split[1]});
                    }
                }
            } else {
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                        path = uri.getLastPathSegment();
                    } else {
                        path = UriPathResolver.getFilePath(context, uri, null, null);
                    }
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                }
            }
            // BitmapShower only sets previewImage; editView keeps its current bitmap and matrix.
            originBitmap = BitmapFactory.decodeFile(path);
            previewImage.post(new BitmapShower(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_fragment, container, false);

        sponsoredLayout = view.findViewById(R.id.fml_edit_sponsored);
        stickerLayout = view.findViewById(R.id.layout);
        recyclerView = view.findViewById(R.id.reBg);
        galleryButton = view.findViewById(R.id.btnGallery);
        previewImage = view.findViewById(R.id.imvBitmap);
        previewImage.setImageBitmap(originBitmap);
        cancelButton = view.findViewById(R.id.buttonCancel);
        saveButton = view.findViewById(R.id.buttonSave);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));

        assetPaths = new ArrayList<String>();
        assetPathsWithFile = new ArrayList<String>();

        try {
            // Each entry under "bg" is treated as a folder, and its first listed file becomes that
            // folder's sample. Every folder must hold at least one file.
            String[] images = getContext().getAssets().list("bg");
            for (int i = 0; i < images.length; i++) {
                assetPaths.add("bg/" + images[i]);
            }

            for (int i = 0; i < assetPaths.size(); i++) {
                String[] images1 = getContext().getAssets().list(assetPaths.get(i));
                assetPathsWithFile.add(assetPaths.get(i) + "/" + images1[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        bgAdapter = new BackgroundAdapter(assetPathsWithFile);
        bgAdapter.itemClickListener = new ColorSelectListener(this);

        getContext();
        //horizontal list
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView.setAdapter(bgAdapter);

        galleryButton.setOnClickListener(new GalleryClickListener(this));

        // editView is added to stickerLayout before any sticker, so stickers added later draw on
        // top of the background.
        editView = new TouchMatrixView(getContext(), originBitmap);
        editView.setCanableTouch(false);
        editView.setMatrixRoot(MatrixUtil.createFitMatrix(originBitmap, getResources().getDisplayMetrics().widthPixels,
                (int) /* height */ (getResources().getDisplayMetrics().heightPixels
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96.0f, getResources().getDisplayMetrics()))));
        stickerLayout.addView(editView);

        // The green icon goes with the file view set up next (initialState false); with a single
        // folder the icon is left as is.
        if (assetPaths.size() > 1) {
            galleryButton.setImageResource(R.drawable.ic_gallery_green);
        }
        initialState = false;

        // Replaces the per-folder samples built above with the files of the first folder, then
        // calls selectItem(0).
        loadAssetsFor(0);
        bgAdapter.selectItem(0);

        // Loads that folder's first file on a worker thread; the applier it posts fits the file
        // and adds the pending sticker.
        if (assetPathsWithFile.size() > 0) {
            String firstAssetPath = assetPathsWithFile.get(0);

            AssetBitmapLoader assetBitmapLoader = new AssetBitmapLoader(this, firstAssetPath);
            new Thread(assetBitmapLoader).start();
        }
        return view;
    }
}
