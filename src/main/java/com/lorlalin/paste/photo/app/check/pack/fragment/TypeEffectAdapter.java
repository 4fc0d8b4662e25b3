/*
 * Shows one row per effect name and draws each row's preview in a way picked by the host
 * fragment's currentMode. Modes 1 and 5 start a background thread, and mode 4 runs a filter
 * synchronously on a builder that every row shares. Modes 0 and 2 wait for the row's GL surface to
 * be created. The selection lives in selectedPosition and previousPosition: setSelectedPosition
 * changes rows that are on screen right away, and onBindViewHolder redraws the highlight from
 * selectedPosition when a row is bound. Click listeners receive this adapter and the row position.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.effect.ui.GeneratePreviewRunnable;
import app.effect.ui.FragmentHolderListener;
import app.effect.ui.HideThumbLoadingRunnable;
import app.effect.ui.IndexedFilterCallback;
import app.effect.ui.LoadModeBitmapRunnable;
import app.effect.ui.PresetFilterCallback;
import app.menu.adapter.MenuAdapter;
import app.photo.editor.eraser.StringHolder;

import editor.photo.app.base.core.ui.fragment.effects.BackgroundClickListener;
import editor.photo.app.base.core.ui.fragment.effects.EffectClickListener;
import editor.photo.app.base.core.ui.fragment.effects.GlClickListener;

import h.a.a.a.a.a_2;
import h.a.a.a.a.c_2;
import h.a.a.a.a.g.a0;
import h.a.a.a.a.g.c0;
import h.a.a.a.a.g.e_2;
import h.a.a.a.a.g.f0;
import h.a.a.a.a.g.g0;
import h.a.a.a.a.g.h0;
import h.a.a.a.a.g.h_2;
import h.a.a.a.a.g.i0;
import h.a.a.a.a.g.j_2;
import h.a.a.a.a.g.k_2;
import h.a.a.a.a.g.l0;
import h.a.a.a.a.g.m0;
import h.a.a.a.a.g.m_2;
import h.a.a.a.a.g.o;
import h.a.a.a.a.g.o0;
import h.a.a.a.a.g.q;
import h.a.a.a.a.g.u;
import h.a.a.a.a.g.v;
import h.a.a.a.a.g.x;
import h.a.a.a.a.g.y;
import h.a.a.a.a.g.z;

import java.util.LinkedList;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * One row per StringHolder in effects. How the thumbnail is drawn depends on the hosting
 * fragment's currentMode. A non-null callback must be a FragmentHolderListener, because every use
 * casts it to one.
 */
public class TypeEffectAdapter extends RecyclerView.Adapter {
    public List<StringHolder> effects;
    public EffectCallback callback;
    public MenuAdapter.OnMenuItemClickListener itemListener;
    /**
     * -1 means nothing is selected, because no bound position equals -1, so no row gets the
     * highlight.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;
    public boolean hideSettings = false;

    /**
     * Only effects and callback are stored; context and initBitmap are not kept.
     */
    public TypeEffectAdapter(Context context, List<StringHolder> effects, Bitmap initBitmap, EffectCallback callback) {
        this.effects = effects;
        this.callback = callback;
    }

    public void setSelectedPosition(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        if (callback != null) {
            EffectFragment fragment = ((FragmentHolderListener) callback).fragment;
            // The lookup goes through the fragment's rcvFilter, so this only finds holders when
            // this adapter is the one attached to that list.
            ViewHolder previousHolder = (ViewHolder) fragment.rcvFilter.findViewHolderForAdapterPosition(previousPosition);
            if (previousHolder != null) {
                previousHolder.backgroundSelected.setVisibility(View.GONE);
            } else {
                // The old row is not on screen, so it is marked changed, and its next bind clears
                // the highlight through the selectedPosition check.
                fragment.filterAdapter.notifyItemChanged(previousPosition);
            }
            // If the new row is off screen nothing is done here; onBindViewHolder shows its
            // highlight once it is bound.
            ViewHolder selectedHolder = (ViewHolder) fragment.rcvFilter.findViewHolderForAdapterPosition(position);
            if (selectedHolder != null) {
                selectedHolder.backgroundSelected.setVisibility(View.VISIBLE);
                // This reads hideSettings from fragment.filterAdapter, not from this adapter's own
                // field.
                if (fragment.filterAdapter.hideSettings) {
                    selectedHolder.imvSeting.setVisibility(View.INVISIBLE);
                } else {
                    selectedHolder.imvSeting.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StringHolder effect = effects.get(position);
        String effectName = effect.text;
        // Capitalises only the first character, so "toon" becomes "Toon". An empty text makes
        // substring(0, 1) throw StringIndexOutOfBoundsException.
        String upperEffectName = new StringBuilder().append(effectName.substring(0, 1).toUpperCase()).append(effectName.substring(1)).toString();
        viewHolder.tvEffectTitle.setText(upperEffectName);
        if (this.callback != null) {
            FragmentHolderListener listener = (FragmentHolderListener) this.callback;
            ImageGLSurfaceView.DisplayMode displayMode = ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL;
            // The loading view is shown for every mode once a callback exists; in mode 4 it is
            // hidden again further down.
            viewHolder.imvLoading.setVisibility(View.VISIBLE);
            EffectFragment fragment = listener.fragment;
            int effectType = fragment.currentMode;
            if (effectType == 1) {
                // Modes 1 and 5 do their work off the UI thread; the runnable receives the
                // listener, the position and the holder it is to fill.
                new Thread(new LoadModeBitmapRunnable(listener, position, viewHolder)).start();
            } else if (effectType == 5) {
                new Thread(new GeneratePreviewRunnable(listener, position, viewHolder)).start();
            } else if (effectType == 4) {
                // Renders the thumbnail by running the named filter over the source bitmap
                String filterName = effects.get(position).text;
                Bitmap bitmap = fragment.sourceBitmap;
                Bitmap lookupBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.lookup_amatorka);
                // This builder belongs to the fragment's compositor and is shared by every row, so
                // each bind replaces its bitmap and filter before rendering.
                a_2 gpuImage = fragment.imageCompositor.secondaryBuilder;
                gpuImage.c = bitmap;
                gpuImage.a.e(bitmap, false);
                m_2 filter = null;
                // Names are matched exactly and case-sensitively, so a row text of "sketch"
                // matches no branch and leaves filter null.
                if (filterName.equals("convolution")) {
                    h.a.a.a.a.g.a_2 convolution = new h.a.a.a.a.g.a_2();
                    float[] kernel = new float[]{-1.0F, 0.0F, 1.0F, -2.0F, 0.0F, 2.0F, -1.0F, 0.0F, 1.0F};
                    convolution.p = kernel;
                    convolution.i(new o(convolution, convolution.q, kernel));
                    filter = convolution;
                } else if (filterName.equals("Sketch")) {
                    filter = new g0();
                } else if (filterName.equals("Grouped")) {
                    LinkedList<m_2> list = new LinkedList<>();
                    list.add(new h_2());
                    list.add(new j_2());
                    list.add(new u());
                    filter = new q(list);
                } else if (filterName.equals("Lookup")) {
                    m0 lookup = new z();
                    // This is the only branch that uses lookupBitmap.
                    lookup.l(lookupBitmap);
                    filter = lookup;
                } else if (filterName.equals("CGA")) {
                    filter = new e_2();
                } else if (filterName.equals("Kuwahara")) {
                    filter = new x();
                } else if (filterName.equals("Toon")) {
                    filter = new l0();
                } else if (filterName.equals("Smooth Toon")) {
                    filter = new h0();
                } else if (filterName.equals("Laplacian")) {
                    filter = new y();
                } else if (filterName.equals("NMS")) {
                    filter = new a0();
                } else if (filterName.equals("WPI")) {
                    filter = new o0();
                } else if (filterName.equals("sharpness")) {
                    f0 sharpness = new f0();
                    // Each tuned filter passes the same fixed 50 to scaleValue, together with its
                    // own range (here -4 to 4).
                    sharpness.l(fragment.imageCompositor.scaleValue(50, -4.0F, 4.0F));
                    filter = sharpness;
                } else if (filterName.equals("SED")) {
                    i0 edgeDetection = new i0();
                    edgeDetection.o(fragment.imageCompositor.scaleValue(50, 0.0F, 5.0F));
                    filter = edgeDetection;
                } else if (filterName.equals("Emboss")) {
                    k_2 emboss = new k_2();
                    emboss.n(fragment.imageCompositor.scaleValue(50, 0.0F, 4.0F));
                    filter = emboss;
                } else if (filterName.equals("Posterize")) {
                    c0 posterize = new c0();
                    // The cast truncates the float result from scaleValue toward zero.
                    posterize.l((int) fragment.imageCompositor.scaleValue(50, 1.0F, 50.0F));
                    filter = posterize;
                } else if (filterName.equals("HS")) {
                    v highlightShadow = new v();
                    highlightShadow.m(fragment.imageCompositor.scaleValue(50, 0.0F, 1.0F));
                    highlightShadow.l(fragment.imageCompositor.scaleValue(50, 0.0F, 1.0F));
                    filter = highlightShadow;
                }
                // When no name matched, the builder keeps the filter it already had, which may be
                // one from another row's bind.
                if (filter != null) {
                    gpuImage.b = filter;
                    gpuImage.a.d(new c_2(gpuImage.a, filter));
                }
                try {
                    // If rendering throws, bitmap still points to the unfiltered source, so the
                    // row shows the plain source image.
                    bitmap = fragment.imageCompositor.secondaryBuilder.a();
                } catch (Exception ignored) {
                }
                viewHolder.imvEffect.setImageBitmap(bitmap);
                // postDelayed runs the hide on the UI thread after 100 ms; the call does not wait
                // for it.
                viewHolder.imvLoading.postDelayed(new HideThumbLoadingRunnable(viewHolder), 100L);
            } else if (effectType == 0) {
                // Modes 0 and 2 draw into the GL surface, so the image view is hidden and the
                // preview is left to the callback that runs when the surface is created.
                viewHolder.imageGL.setDisplayMode(displayMode);
                viewHolder.imageGL.setSurfaceCreatedCallback(new PresetFilterCallback(listener, viewHolder, position));
                viewHolder.imvEffect.setVisibility(View.INVISIBLE);
            } else if (effectType == 2) {
                viewHolder.imageGL.setDisplayMode(displayMode);
                viewHolder.imageGL.setSurfaceCreatedCallback(new IndexedFilterCallback(listener, viewHolder, position));
                viewHolder.imvEffect.setVisibility(View.INVISIBLE);
            }
        }
        // Both branches are needed because holders are recycled; without the GONE branch, a reused
        // holder would keep a highlight from its previous position.
        if (selectedPosition == position) {
            viewHolder.backgroundSelected.setVisibility(View.VISIBLE);
            if (hideSettings) {
                viewHolder.imvSeting.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.imvSeting.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.backgroundSelected.setVisibility(View.GONE);
        }

        // New listeners are created on every bind, so a recycled holder reports the position it
        // currently shows.
        viewHolder.imvEffect.setOnClickListener(new EffectClickListener(this, position));
        viewHolder.backgroundSelected.setOnClickListener(new BackgroundClickListener(this, position));
        viewHolder.imageGL.setOnClickListener(new GlClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_effect_menu, null);
        return new ViewHolder(view);
    }

    public interface EffectCallback {
    }

    /**
     * Inner, not static, so every holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imvEffect)
        public RoundedImageView imvEffect;

        @BindView(R.id.tvEffectTitle)
        public TextView tvEffectTitle;

        @BindView(R.id.backgroundSelected)
        public RelativeLayout backgroundSelected;

        @BindView(R.id.imvSetting)
        public ImageView imvSeting;

        @BindView(R.id.imageGL)
        public ImageGLSurfaceView imageGL;

        @BindView(R.id.imvLoading)
        public View imvLoading;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields and registers onViewClicked for the two ids listed in
            // @OnClick.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.imvEffect, R.id.backgroundSelected})
        public void onViewClicked(View view) {
            // Both ids fall into the same case, so a click on either one leads to the same result.
            switch (view.getId()) {
                case R.id.backgroundSelected:
                case R.id.imvEffect:
                    break;
            }
        }
    }
}
