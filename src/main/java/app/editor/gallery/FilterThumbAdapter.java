/*
 * Builds filter preview thumbnails for a RecyclerView: each bound row draws a 100 by 100 copy of
 * the source image, then draws a filter bitmap over it through one shared Paint whose blend mode
 * sets the look. filterType picks the filter source: 10 decodes texture resources with a per-row
 * blend mode, while 20 uses overlay resources and 21 uses gradient resources through
 * MatrixUtil.decodeBitmapResource. The Paint's alpha and transfer mode are rewritten on each bind,
 * so its state belongs to the row being bound. Selection is tracked in selectedPosition and shown
 * by swapping background resources.
 */
package app.editor.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.blur.eraser.FilterConfig;

import app.ads2.MatrixUtil;

public class FilterThumbAdapter extends RecyclerView.Adapter<FilterThumbAdapter.FilterThumbHolder> {

    /**
     * Only its length is read here; it sets the row count.
     */
    public int[] filterIds;
    public Paint paint;
    public int selectedBackgroundRes;
    public int normalBackgroundRes;
    public OnItemSelectedListener selectionListener;
    /**
     * Scaled once in the constructor to 100 by 100 without keeping the aspect ratio; every
     * thumbnail is drawn at this size.
     */
    public Bitmap thumbBase;
    public Context context;
    public int filterType;
    public int thumbLimit = 1000;
    public boolean preview = false;
    /**
     * Written by FilterItemClickListener before the click listeners run.
     */
    public int clickedPosition = 0;
    /**
     * A value of -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public PorterDuffXfermode xfermode;

    public interface OnItemClickListener {
        void onItemClick(final int position);
    }

    public OnItemClickListener onItemClickListener;

    /**
     * Refreshes the old row before moving the selection; a negative position only refreshes the
     * old row. Example: with row 2 selected, calling with 5 rebinds rows 2 and 5, while calling
     * with -1 rebinds row 2 and keeps 2 selected.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
        if (position >= 0) {selectedPosition = position; notifyItemChanged(position);}
    }

    public class FilterThumbHolder extends RecyclerView.ViewHolder {
        public ImageView filterImage;
        public RelativeLayout rootLayout;
        public OnItemSelectedListener listener;

        public FilterThumbHolder(View itemView) {
            super(itemView);
            filterImage = itemView.findViewById(R.id.filter_image);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root);
            rootLayout.setOnClickListener(new FilterItemClickListener(this));
        }

        final FilterThumbAdapter getAdapter() {
            return FilterThumbAdapter.this;
        }
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(int position);
    }

    public FilterThumbAdapter(Bitmap bitmap, int[] filter_ids, OnItemSelectedListener listener, int normalBackgroundRes, int selectedBackgroundRes, int thumbLimit, boolean preview, Context context, int filterType, LinearLayoutManager layoutManager) {
        filterIds = filter_ids;
        selectionListener = listener;
        this.normalBackgroundRes = normalBackgroundRes;
        this.selectedBackgroundRes = selectedBackgroundRes;
        this.thumbLimit = thumbLimit;
        this.preview = preview;
        // With filtering off the downscale uses nearest-neighbour sampling, and a non-square
        // source is stretched to the square.
        thumbBase = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
        this.context = context;
        this.filterType = filterType;

        paint = new Paint();
        // SCREEN is the default blend; type 21 uses OVERLAY instead.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
        if (filterType == 21) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        }
        paint.setFilterBitmap(true);
        paint.setXfermode(xfermode);
        int minScale = Math.min(bitmap.getWidth(), bitmap.getHeight());

    }

    @Override
    public int getItemCount() {
        return filterIds.length;
    }

    @NonNull
    @Override
    public FilterThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_fragment, null);
        FilterThumbHolder holder = new FilterThumbHolder(inflate);
        // The holder gets the adapter's selection listener here so FilterItemClickListener can
        // call it.
        holder.listener = selectionListener;
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {

    }

    @Override
    public void onBindViewHolder(@NonNull FilterThumbHolder holder, int position) {
        Bitmap filterBitmap = null;

        // Type 10 decodes a pattern resource per row and chooses the blend mode from
        // FilterConfig.textureBlendModes; a value of 1 gives MULTIPLY, 2 gives OVERLAY, and anything else
        // keeps SCREEN.
        if (filterType == 10) {
            Context context = this.context;
            int[] patternResIds = FilterConfig.textureResIds;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decode at full size only when enough memory is available
            if (FilterConfig.getMemorySize() > 1.024E07) {
                options.inSampleSize = 1;
            } else {
                options.inSampleSize = 2;
            }
            // Positions outside textureResIds leave filterBitmap null.
            if (position > -1 && position < patternResIds.length) {
                Bitmap decoded = BitmapFactory.decodeResource(context.getResources(), patternResIds[position], options);
                Bitmap.Config config = decoded.getConfig();
                Bitmap.Config argbConfig = Bitmap.Config.ARGB_8888;
                // A decode that is not ARGB_8888 is copied to ARGB_8888 before scaling, and the
                // decoded original is then recycled.
                if (config != argbConfig) {
                    filterBitmap = Bitmap.createScaledBitmap(decoded.copy(argbConfig, false), this.thumbBase.getWidth(), this.thumbBase.getHeight(), true);
                    if (filterBitmap != decoded) {
                        decoded.recycle();
                    }
                } else {
                    filterBitmap = Bitmap.createScaledBitmap(decoded, this.thumbBase.getWidth(), this.thumbBase.getHeight(), true);
                }
            }
            int blendTypeList[] = FilterConfig.textureBlendModes;
            PorterDuff.Mode blenType = PorterDuff.Mode.SCREEN;
            // This indexes textureBlendModes directly, so it must have at least as many entries
            // as there are rows.
            if (blendTypeList[position] == 1) {
                blenType = PorterDuff.Mode.MULTIPLY;
            } else if(blendTypeList[position] == 2) {
                blenType = PorterDuff.Mode.OVERLAY;
            } else if(blendTypeList[position] == 3) {

            }
            PorterDuffXfermode xfermode = new PorterDuffXfermode(blenType);
            paint.setXfermode(xfermode);
        }
        if (filterType == 20) {
            // The boolean argument is false here, since filterType is 20 in this branch.
            filterBitmap = MatrixUtil.decodeBitmapResource(position, this.context, FilterConfig.overlayResIds, FilterConfig.getMemorySize(), this.filterType == 21, this.paint, this.thumbBase.getHeight(), this.thumbBase.getWidth());
        }
        if (filterType == 21) {
            filterBitmap = MatrixUtil.decodeBitmapResource(position, this.context, FilterConfig.gradientResIds, FilterConfig.getMemorySize(), this.filterType == 21, this.paint, this.thumbBase.getHeight(), this.thumbBase.getWidth());
        }
        // Row 0 draws the filter with alpha 0, so its thumbnail shows the plain image. The else
        // branch is needed because the Paint is shared and would otherwise keep alpha 0 for later
        // rows.
        if (position == 0)
            paint.setAlpha(0);
        else
            paint.setAlpha(255);

        Bitmap thumb = this.thumbBase;
        Bitmap bmOverlay = Bitmap.createBitmap(thumb.getWidth(), thumb.getHeight(), thumb.getConfig());

        Matrix matrix = new Matrix();
        float scaleX = (float) thumb.getWidth() / filterBitmap.getWidth();
        float scaleY = (float) thumb.getHeight() / filterBitmap.getHeight();
        matrix.reset();
        Canvas canvas = new Canvas(bmOverlay);
        // Taking the larger ratio makes the filter cover the whole thumbnail. For example, a 200
        // by 400 filter on a 100 by 100 thumb gives ratios 0.5 and 0.25, so the scale is 0.5. The
        // filter is drawn 100 by 200 from the top-left, and its lower part falls outside the
        // canvas.
        float scale = Math.max(scaleX, scaleY);
        matrix.postScale(scale, scale);
        // The base image must be drawn first because the Paint's transfer mode blends the filter
        // with what the canvas already holds.
        canvas.drawBitmap(thumb, 0 , 0, null);
        canvas.drawBitmap(filterBitmap, matrix, paint);
        holder.filterImage.setImageBitmap(bmOverlay);
        // Both branches set a background because recycled holders would otherwise keep a previous
        // row's highlight.
        if( selectedPosition == position ) {
            holder.itemView.setBackgroundResource(selectedBackgroundRes);
        } else {
            holder.itemView.setBackgroundResource(normalBackgroundRes);
        }
    }
}
