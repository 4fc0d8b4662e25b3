/*
 * Lists the crop aspect ratios named in CropActivity.aspectRatios as preview icons with labels,
 * highlighting the entry at selectedPosition. Binding a row also fills ratios[position] with its
 * width-to-height value, from the preview drawable's own size for named presets or by parsing an
 * "x:y" name, so a slot is filled only once its row has been bound. Taps on a row's button or root
 * view both send the row's adapter position to the listener, which must be a
 * CropAspectSelectListener.
 */
package app.editor.listeners.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.ui.CropAspectSelectListener;
import c.w.AlbumGrouper;
import com.lorlalin.paste.photo.app.custom.CropActivity;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public class RatioAdapter extends RecyclerView.Adapter
{
    /**
     * Empty marker type; both click paths cast the listener to CropAspectSelectListener, so a
     * listener of any other type throws ClassCastException on the first tap.
     */
    public interface RatioSelectListener {}
    /**
     * Set from the parent in onCreateViewHolder, so it is null until a holder exists; binding and
     * preview creation rely on it.
     */
    public  Context context;

    /**
     * One slot per name, each 0 until its row is bound; the free entry writes slot 0 rather than
     * its own position.
     */
    public float[] ratios;
    /**
     * Row drawn highlighted; it starts at the first entry and this class never changes it.
     */
    public int selectedPosition = 0;

    /**
     * 25dp in pixels, recomputed in onCreateViewHolder; at density 3.0 it is 75. Only the free row
     * uses it, for its button size.
     */
    public int previewSize;
    public RatioSelectListener listener;

    /**
     * Views of one row; the button and the root view both report getAdapterPosition to the
     * adapter's current listener.
     */
    public class RatioHolder extends RecyclerView.ViewHolder {
        public Button selectButton;
        public View rootView;
        public ImageButton ratioImage;
        public TextView ratioText;
        public RatioHolder(View view){
            super(view);
            selectButton = (view.findViewById(R.id.btn));
            rootView = view.findViewById(R.id.root);
            ratioImage = (view.findViewById(R.id.imvRatio));
            ratioText = view.findViewById(R.id.textRatio);
            selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RatioSelectListener listener = RatioAdapter.this.listener;
                    RatioHolder holder = RatioAdapter.RatioHolder.this;
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before a layout pass after a data change, and that -1 is
                    // passed on as is.
                    int position = holder.getAdapterPosition();
                    ((CropAspectSelectListener)listener).onPositionSelected(position);
                }
            });
            // Root taps go through RatioItemClickListener, which makes the same cast and call as
            // the button handler.
            rootView.setOnClickListener(new RatioItemClickListener(RatioHolder.this));
        }

        /**
         * Lets the listener classes reach the adapter's listener field at click time rather than
         * at holder creation.
         */
        final RatioAdapter outer() {
            return RatioAdapter.this;
        }

    }

    /********** Constructor **********/
    public RatioAdapter(RatioSelectListener listener){
        this.listener = listener;
        // Sized once from the static array, while getItemCount reads its length live, so
        // aspectRatios must not grow after construction or binding a new position indexes past the
        // end of ratios.
        ratios = new float[CropActivity.aspectRatios.length];
    }

    /********** Create Preview Bitmap **********/
    public static Bitmap createRatioPreview(Context context, int resource){
        Drawable drawable;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            drawable = ContextCompat.getDrawable(context,resource);
        }else {
            drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resource)).mutate();
        }
        // Drawables without an intrinsic size report -1, and createBitmap throws
        // IllegalArgumentException for a width or height of zero or less, so every resource passed
        // here needs a real size.
        Bitmap bmp= Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bmp);
        // Bounds cover the whole canvas so the drawable fills the bitmap exactly.
        drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    @Override
    public int getItemCount() {
        return CropActivity.aspectRatios.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RatioHolder holder = (RatioHolder) viewHolder;
        // The name decides the whole branch below: "0" is compared case-sensitively, preset names
        // and "x:y" names case-insensitively.
        String name = CropActivity.aspectRatios[position];

        // Both the icon style and the label color are set on every bind because a recycled holder
        // may still carry the other state.
        if(selectedPosition == position){
            AlbumGrouper.highlightIcon(context, holder.ratioImage);
            holder.ratioText.setTextColor(ContextCompat.getColor(context, R.color.text_select_main));
        }else {
            AlbumGrouper.setNormalStyle(context, holder.ratioImage);
            holder.ratioText.setTextColor(ContextCompat.getColor(context, R.color.text_main));
        }
        holder.ratioText.setText(name);

        // "0" stands for free crop: the label is replaced by "Free", slot 0 is set to 0 and the
        // button is sized to previewSize.
        if (name.equals("0")) {

            holder.selectButton.setVisibility(View.GONE);

            holder.ratioImage.setVisibility(View.VISIBLE);
            // Writes index 0 whatever the position, so the free entry gives its own slot 0 only
            // when it is first in aspectRatios.
            ratios[0]=0;
            holder.ratioText.setText("Free");


            holder.selectButton.getLayoutParams().height=previewSize;
            holder.selectButton.getLayoutParams().width=previewSize;
            final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_free_newpic);
            holder.ratioImage.setImageBitmap(draw);


        } else {

            // Named presets take their ratio from the preview bitmap's pixel size, so the
            // drawable's proportions define the crop; a 54x96 preview gives 54/96 = 0.5625.
            if (name.equalsIgnoreCase("Portrait"))
            {
                holder.selectButton.setVisibility(View.GONE);

                holder.ratioImage.setVisibility(View.VISIBLE);

                Bitmap bitmap = createRatioPreview(context,R.drawable.ic_crop_portrait_newpic);
                holder.ratioImage.setImageBitmap(bitmap);

                ratios[position]= (float) bitmap.getWidth()/ bitmap.getHeight();

            }
            else if (name.equalsIgnoreCase("Story"))
            {
                holder.selectButton.setVisibility(View.GONE);

                holder.ratioImage.setVisibility(View.VISIBLE);

                Bitmap bitmap = createRatioPreview(context,R.drawable.ic_crop_story_newpic);
                holder.ratioImage.setImageBitmap(bitmap);
                ratios[position]= (float) bitmap.getWidth()/ bitmap.getHeight();

            }

            else if (name.equalsIgnoreCase("Facebook"))
            {
                holder.selectButton.setVisibility(View.GONE);

                holder.ratioImage.setVisibility(View.VISIBLE);

                Bitmap bitmap = createRatioPreview(context,R.drawable.ic_crop_facebook_newpic);
                holder.ratioImage.setImageBitmap(bitmap);
                ratios[position]= (float) bitmap.getWidth()/ bitmap.getHeight();

            }

            else if (name.equalsIgnoreCase("Pinterest"))
            {
                holder.selectButton.setVisibility(View.GONE);

                holder.ratioImage.setVisibility(View.VISIBLE);

                Bitmap bitmap =createRatioPreview(context,R.drawable.ic_crop_pinterest_newpic);
                holder.ratioImage.setImageBitmap(bitmap);
                ratios[position]= (float) bitmap.getWidth()/ bitmap.getHeight();

            }

            else if (name.equalsIgnoreCase("Twitter"))
            {
                holder.selectButton.setVisibility(View.GONE);

                holder.ratioImage.setVisibility(View.VISIBLE);

                Bitmap bitmap = createRatioPreview(context,R.drawable.ic_crop_twitter_newpic);
                holder.ratioImage.setImageBitmap(bitmap);
                ratios[position]= (float) bitmap.getWidth()/ bitmap.getHeight();

            }

            else if (name.equalsIgnoreCase("Youtube"))
            {
                holder.selectButton.setVisibility(View.GONE);

                holder.ratioImage.setVisibility(View.VISIBLE);

                Bitmap bitmap = createRatioPreview(context,R.drawable.ic_crop_youtube_newpic);
                holder.ratioImage.setImageBitmap(bitmap);
                ratios[position]= (float) bitmap.getWidth()/ bitmap.getHeight();

            }

            else
                if (!name.equals("0"))
            {
                holder.selectButton.setVisibility(View.GONE);

                holder.ratioImage.setVisibility(View.VISIBLE);
                char[] chars = name.toCharArray();
                int i = 0;
                for (; i < chars.length; i++) {
                    if (chars[i] == ':') {
                        break;
                    }
                }
                // no separator found: parse from the start
                if (i >= chars.length) {
                    i = 0;
                }
                float x = Float.parseFloat(name.substring(0, i));
                float y = Float.parseFloat(name.substring(i + 1, name.length()));
                ratios[position] = x / y;
                // Only these eight names set a new icon; another "x:y" name keeps whatever bitmap
                // the recycled ImageView last showed.
                if (name.equalsIgnoreCase("1:1"))
                {
                    final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_11_newpic);
                    holder.ratioImage.setImageBitmap(draw);
                }
                else if (name.equalsIgnoreCase("2:1"))
                {
                    final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_12_newpic);
                    holder.ratioImage.setImageBitmap(draw);
                }
                else if (name.equalsIgnoreCase("3:2"))
                {
                    final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_32_newpic);
                    holder.ratioImage.setImageBitmap(draw);
                } else if (name.equalsIgnoreCase("2:3"))
                {
                    final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_23_newpic);
                    holder.ratioImage.setImageBitmap(draw);
                }
                else if (name.equalsIgnoreCase("4:3"))
                {
                    final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_43_newpic);
                    holder.ratioImage.setImageBitmap(draw);
                }
                else if (name.equalsIgnoreCase("3:4"))
                {
                    final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_34_newpic);
                    holder.ratioImage.setImageBitmap(draw);
                }
                else if (name.equalsIgnoreCase("7:5"))
                {
                    final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_75_newpic);
                    holder.ratioImage.setImageBitmap(draw);
                }
                else if (name.equalsIgnoreCase("5:7"))
                {
                    final Bitmap draw = createRatioPreview(context,R.drawable.ic_crop_57_newpic);
                    holder.ratioImage.setImageBitmap(draw);
                }

            }

            else if (name.equals("0")){

                Log.v("Unity","vo elase");

            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from each parent, since bind and preview creation need a context before any view
        // is drawn.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_ratio, parent, false);

        Resources r = context.getResources();
        // Converts 25dp to pixels with the screen density, truncated to an int.
        previewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25,r.getDisplayMetrics());

        return new RatioHolder(view);
    }

}
