/*
 * Turns a menu tap into new slider wiring and a new preview on the shared EffectFragment, which
 * holds every view, listener and filter object used here. The fragment's currentMode decides how
 * position i is read. In mode 1 it picks a motion blur setup, in modes 0 and 2 it is a filter
 * index handed to a posted task, in mode 5 it picks an overlay mode by name, and in mode 4 it
 * picks an art filter from artFilters. Each handled mode ends by marking i in filterAdapter, and
 * hideSettings is set along the way.
 */
package app.effect.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.view.View;

import app.background.editor.ThrottledSeekBarListener;
import app.cutout.eraser.MotionBlurView;
import app.compositor.ImageCompositor;
import app.drawing.tools.SeekBarListener;
import app.menu.adapter.MenuAdapter;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.LinkedList;

/**
 * Handles a tap on the effect menu. The meaning of the position depends on the fragment's
 * currentMode. Tapping the current item only toggles its settings panel. Tapping a new item rebuilds
 * the sliders and the preview for that tab.
 */
public final class EffectTabSelectListener implements MenuAdapter.OnMenuItemClickListener {
    /**
     * Owning fragment; every view, listener and flag that onItemClick reads or writes lives on it.
     */
    public final EffectFragment fragment;

    public EffectTabSelectListener(EffectFragment effectFragment) {
        this.fragment = effectFragment;
    }

    /**
     * Called with the adapter position of the tapped item. The reselect check comes first, so a
     * repeat tap never resets sliders the user has moved or rebuilds the preview.
     */
    @Override
    public final void onItemClick(int i) {
        EffectFragment effectFragment = this.fragment;
        // True when the chosen art filter has no adjustable amount.
        boolean noAmountSlider = true;
        // Set when the tapped position equals selectedIndex. In that case nothing below is
        // reapplied and the selection does not move.
        boolean reselected;
        if (effectFragment.selectedIndex == i) {
            // Tapping the selected item again toggles its settings panel.
            if (effectFragment.viewSupportShowing != null) {
                // VISIBLE flips to INVISIBLE, and any other state, INVISIBLE or GONE, flips to
                // VISIBLE; INVISIBLE keeps the panel's space in the layout.
                if (effectFragment.viewSupportShowing.getVisibility() == View.VISIBLE) {
                    effectFragment.viewSupportShowing.setVisibility(View.INVISIBLE);
                } else {
                    effectFragment.viewSupportShowing.setVisibility(View.VISIBLE);
                }
            }
            reselected = true;
        } else {
            // Stored before any rebuilding, so the next tap on the same i takes the toggle path
            // above.
            effectFragment.selectedIndex = i;
            reselected = false;
        }
        if (!reselected) {
            // Clears whatever panel the previous selection showed before a branch opens its own.
            // hideSettings is reset to false here, and only the overlay and art branches can set
            // it back to true.
            effectFragment.hideSupportLayouts();
            effectFragment.filterAdapter.hideSettings = false;
            // A currentMode other than 0, 1, 2, 4 or 5 matches no branch below. The selection is
            // still stored, but no panel is shown, nothing is marked in filterAdapter and the
            // preview is unchanged.
            int activeTab = effectFragment.currentMode;
            if (activeTab == 1) {
                // Mode 1 picks a motion blur setup by position. Position 0 uses the single shared
                // blur slider, 1 uses two sliders, 2 uses three and 3 uses four. Positions above 3
                // set up nothing but are still marked selected below. The view mode runs in
                // reverse order: position 0 sets mode 3, 1 sets 2, 2 sets 1 and 3 sets 0.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                // Each listener gets its label before it is attached, so its count
                                // text goes to layoutSupport4's views. The setProgress calls come
                                // after attaching, so, as SeekBar does for any setProgress, these
                                // listeners receive the change with fromUser false.
                                ThrottledSeekBarListener seekBarListener = effectFragment.toonListener;
                                seekBarListener.label = effectFragment.tvCount4_1;
                                ThrottledSeekBarListener seekBarListener2 = effectFragment.lookupListener;
                                seekBarListener2.label = effectFragment.tvCount4_2;
                                ThrottledSeekBarListener seekBarListener3 = effectFragment.kuwaharaListener;
                                seekBarListener3.label = effectFragment.tvCount4_3;
                                ThrottledSeekBarListener seekBarListener4 = effectFragment.sketchListener;
                                seekBarListener4.label = effectFragment.tvCount4_4;
                                effectFragment.layoutSupport4.setVisibility(View.VISIBLE);
                                effectFragment.tv4_1.setText("Blur");
                                effectFragment.tv4_2.setText("Size");
                                effectFragment.tv4_3.setText("Hardness");
                                effectFragment.tv4_4.setText("Fade");
                                effectFragment.sk4_1.setOnSeekBarChangeListener(seekBarListener);
                                effectFragment.sk4_2.setOnSeekBarChangeListener(seekBarListener2);
                                effectFragment.sk4_3.setOnSeekBarChangeListener(seekBarListener3);
                                effectFragment.sk4_4.setOnSeekBarChangeListener(seekBarListener4);
                                // The defaults 25, 25, 25 and 70 are written to the sliders, to
                                // the count labels and, through scaleValue, to motionBlurView, so
                                // all three agree when the panel opens.
                                effectFragment.sk4_1.setProgress(25);
                                effectFragment.sk4_2.setProgress(25);
                                effectFragment.sk4_3.setProgress(25);
                                effectFragment.sk4_4.setProgress(70);
                                effectFragment.tvCount4_1.setText("25");
                                effectFragment.tvCount4_2.setText("25");
                                effectFragment.tvCount4_3.setText("25");
                                effectFragment.tvCount4_4.setText("70");
                                effectFragment.motionBlurView.setBlurFocal(effectFragment.scaleValue(25, 0.0f, 0.002f));
                                // Size uses the same 1 to 300 scaling as SizeSeekListener, so a
                                // later drag continues from the same mapping.
                                effectFragment.motionBlurView.setSizeFocal(effectFragment.scaleValue(25, 1.0f, 300.0f));
                                effectFragment.motionBlurView.setHardness(effectFragment.scaleValue(25, 0.0f, 100.0f));
                                effectFragment.motionBlurView.setFadeFocal(effectFragment.scaleValue(70, 0.0f, 255.0f));
                                effectFragment.motionBlurView.setModeView(0);
                            }
                        } else {
                            // The posterize, grouped and hue-saturation listeners are reused for
                            // this panel; only their label is rebound to the tvCount3 views.
                            ThrottledSeekBarListener throttledSeekBarListener = effectFragment.posterizeListener;
                            throttledSeekBarListener.label = effectFragment.tvCount3_1;
                            ThrottledSeekBarListener throttledSeekBarListener2 = effectFragment.groupedListener;
                            throttledSeekBarListener2.label = effectFragment.tvCount3_2;
                            ThrottledSeekBarListener throttledSeekBarListener3 = effectFragment.hueSaturationListener;
                            throttledSeekBarListener3.label = effectFragment.tvCount3_3;
                            effectFragment.layoutSupport3.setVisibility(View.VISIBLE);
                            effectFragment.tv3_1.setText("Blur");
                            effectFragment.tv3_2.setText("Angel");
                            effectFragment.tv3_3.setText("Fade");
                            effectFragment.sk3_1.setOnSeekBarChangeListener(throttledSeekBarListener);
                            effectFragment.sk3_2.setOnSeekBarChangeListener(throttledSeekBarListener2);
                            effectFragment.sk3_3.setOnSeekBarChangeListener(throttledSeekBarListener3);
                            effectFragment.sk3_1.setProgress(25);
                            // The angle slider starts at 0, while the other two start at 25 and
                            // 70.
                            effectFragment.sk3_2.setProgress(0);
                            effectFragment.sk3_3.setProgress(70);
                            effectFragment.tvCount3_1.setText("25");
                            effectFragment.tvCount3_2.setText("0");
                            effectFragment.tvCount3_3.setText("70");
                            // distanceMotion is written as a field and refreshMotion runs before
                            // the angle is computed, because the angle's upper bound is half of
                            // getDistanceMotion(). Computing the angle first would scale it
                            // against the previous distance.
                            effectFragment.motionBlurView.distanceMotion = effectFragment.scaleValue(25, 0.0f, 1.0f);
                            effectFragment.motionBlurView.refreshMotion();
                            MotionBlurView motionBlurView = effectFragment.motionBlurView;
                            motionBlurView.setAngleMotion(effectFragment.scaleValue(0, 0.0f, motionBlurView.getDistanceMotion() / 2.0f));
                            effectFragment.motionBlurView.setFadeFocal(effectFragment.scaleValue(70, 0.0f, 255.0f));
                            effectFragment.motionBlurView.setModeView(1);
                        }
                    } else {
                        // Two sliders: blur radius scaled into 0 to 0.1 and fade into 0 to 255,
                        // starting at 50 and 70, with labels and view values set to match.
                        ThrottledSeekBarListener throttledSeekBarListener = effectFragment.sharpnessListener;
                        throttledSeekBarListener.label = effectFragment.tvCount2_1;
                        ThrottledSeekBarListener throttledSeekBarListener2 = effectFragment.embossListener;
                        throttledSeekBarListener2.label = effectFragment.tvCount2_2;
                        effectFragment.layoutSupport2.setVisibility(View.VISIBLE);
                        effectFragment.tv2_1.setText("Blur");
                        effectFragment.tv2_2.setText("Fade");
                        effectFragment.sk2_1.setOnSeekBarChangeListener(throttledSeekBarListener);
                        effectFragment.sk2_2.setOnSeekBarChangeListener(throttledSeekBarListener2);
                        effectFragment.sk2_1.setProgress(50);
                        effectFragment.sk2_2.setProgress(70);
                        effectFragment.tvCount2_1.setText("50");
                        effectFragment.tvCount2_2.setText("70");
                        effectFragment.motionBlurView.setValueBlurRadius(effectFragment.scaleValue(50, 0.0f, 0.1f));
                        MotionBlurView motionBlurView2 = effectFragment.motionBlurView;
                        motionBlurView2.setFadeFocal(effectFragment.scaleValue(70, 0.0f, 255.0f));
                        effectFragment.motionBlurView.setModeView(2);
                    }
                } else {
                    // Position 0 opens no support layout of its own. It points the blur listener
                    // at the shared first count label, calls the fragment's applyBlurAmount, then
                    // switches the view to mode 3.
                    effectFragment.blurSeekListener.valueLabel = effectFragment.tvCount1_1;
                    effectFragment.applyBlurAmount();
                    effectFragment.motionBlurView.setModeView(3);
                }
                // Reached for every mode 1 position, including those above 3.
                effectFragment.filterAdapter.setSelectedPosition(i);
                return;
            } else if (activeTab == 2) {
                // Mode 2 shows one Amount slider starting at 70. FilterIndexTask is posted to
                // mImageGLView, so it runs later on that view's message queue, after this tap
                // handler has returned, not inside it.
                SeekBarListener amountListener = effectFragment.blurAmountListener;
                amountListener.valueText = effectFragment.tvCount1_1;
                effectFragment.showAmountSlider("Amount", amountListener, 70);
                effectFragment.mImageGLView.post(new FilterIndexTask(effectFragment, i));
                effectFragment.filterAdapter.setSelectedPosition(i);
                return;
            } else if (activeTab == 0) {
                // Mode 0 follows the same steps as mode 2, but with basicAmountListener, a start
                // value of 25 and ApplyFilterRunnable as the posted work.
                SeekBarListener amountListener = effectFragment.basicAmountListener;
                amountListener.valueText = effectFragment.tvCount1_1;
                effectFragment.showAmountSlider("Amount", amountListener, 25);
                effectFragment.mImageGLView.post(new ApplyFilterRunnable(effectFragment, i));
                effectFragment.filterAdapter.setSelectedPosition(i);
                return;
            } else if (activeTab == 5) {
                // Mode 5 first sets the overlay translation to defaultAmount; the entries matching
                // filterNames[5] and [10] override it with 0 below.
                effectFragment.overlayView.setTranslateValues(effectFragment.defaultAmount);
                // The overlay mode is chosen by comparing the short name at position i with
                // filterNames in index order, and the first equal entry wins. A name equal to no
                // entry leaves the overlay mode unchanged. An i past the end of shortFilterNames
                // throws ArrayIndexOutOfBoundsException.
                String str = EffectFragment.shortFilterNames[i];
                String[] strArr = EffectFragment.filterNames;
                if (str.equals(strArr[0])) {
                    effectFragment.overlayView.setMode(0);
                } else if (str.equals(strArr[1])) {
                    effectFragment.overlayView.setMode(1);
                } else if (str.equals(strArr[2])) {
                    effectFragment.overlayView.setMode(2);
                } else if (str.equals(strArr[3])) {
                    effectFragment.overlayView.setMode(3);
                } else if (str.equals(strArr[4])) {
                    effectFragment.overlayView.setMode(4);
                } else if (str.equals(strArr[5])) {
                    // This entry starts with zero translation and shows its own Amount slider at
                    // 48 instead of the generic one below.
                    effectFragment.overlayView.setTranslateValues(0);
                    SeekBarListener amountListener = effectFragment.overlayAmountListener;
                    amountListener.valueText = effectFragment.tvCount1_1;
                    effectFragment.showAmountSlider("Amount", amountListener, 48);
                    effectFragment.overlayView.setMode(5);
                } else {
                    // From here the mode no longer equals the name index. Names 6 to 17 map to
                    // modes 6 and then 9 to 19, so modes 7 and 8 are never chosen by this
                    // listener.
                    if (str.equals(strArr[6])) {
                        effectFragment.overlayView.setMode(6);
                    } else if (str.equals(strArr[7])) {
                        effectFragment.overlayView.setMode(9);
                    } else if (str.equals(strArr[8])) {
                        effectFragment.overlayView.setMode(10);
                    } else if (str.equals(strArr[9])) {
                        effectFragment.overlayView.setMode(11);
                    } else if (str.equals(strArr[10])) {
                        // Same pattern as the filterNames[5] entry, but with mode 12 and a start
                        // value of 2.
                        effectFragment.overlayView.setTranslateValues(0);
                        SeekBarListener amountListener = effectFragment.overlayAmountListener;
                        amountListener.valueText = effectFragment.tvCount1_1;
                        effectFragment.showAmountSlider("Amount", amountListener, 2);
                        effectFragment.overlayView.setMode(12);
                    } else if (str.equals(strArr[11])) {
                        effectFragment.overlayView.setMode(13);
                    } else if (str.equals(strArr[12])) {
                        effectFragment.overlayView.setMode(14);
                    } else if (str.equals(strArr[13])) {
                        effectFragment.overlayView.setMode(15);
                    } else if (str.equals(strArr[14])) {
                        effectFragment.overlayView.setMode(16);
                    } else if (str.equals(strArr[15])) {
                        effectFragment.overlayView.setMode(17);
                    } else if (str.equals(strArr[16])) {
                        effectFragment.overlayView.setMode(18);
                    } else if (str.equals(strArr[17])) {
                        effectFragment.overlayView.setMode(19);
                    }
                }
                // hideSettings becomes true for position 4, checked by index, and for the two
                // entries that already opened their own slider, checked by name. Every other
                // overlay gets the generic Amount slider at 25. The overlayAmountListener is
                // relabelled on each path that shows a slider.
                if (i == 4 || str.equals(strArr[10]) || str.equals(strArr[5])) {
                    effectFragment.filterAdapter.hideSettings = true;
                } else {
                    SeekBarListener amountListener = effectFragment.overlayAmountListener;
                    amountListener.valueText = effectFragment.tvCount1_1;
                    effectFragment.showAmountSlider("Amount", amountListener, 25);
                }
                // Marks i for every mode 5 tap, whether or not a name matched.
                effectFragment.filterAdapter.setSelectedPosition(i);
                return;
            } else if (activeTab == 4) {
                // Mode 4 reads the display text of artFilters at i, and an i outside that list
                // throws before anything changes. The text is stored in pendingLabel before the
                // preview is built.
                String filterName = effectFragment.artFilters.get(i).text;
                effectFragment.pendingLabel = filterName;
                ImageCompositor imageCompositor = effectFragment.imageCompositor;
                ImageView imageView = effectFragment.gpuImage;
                Bitmap lookupBitmap = BitmapFactory.decodeResource(effectFragment.getResources(), R.drawable.lookup_amatorka);
                // Names are matched exactly and case-sensitively, so "sharpness" and "convolution"
                // only match lowercase entries while the rest need their capitalised form. Every
                // branch installs its filter on imageCompositor.effectBuilder and then shows
                // effectBuilder.a() in gpuImage.
                if (filterName.equals("Sketch")) {
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    // Sketch reuses the compositor's own filter instance, passed to
                    // effectBuilder.b(...), and sets no starting value.
                    effectBuilder.b(imageCompositor.sketchFilter);
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("Kuwahara")) {
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    // Kuwahara, Toon, Smooth Toon, WPI, Laplacian, NMS, CGA, Lookup and Grouped
                    // each create a new instance on every tap. It is stored in the builder's field
                    // b and wrapped in a c_2 together with the builder's field a. None of these
                    // clears noAmountSlider, so no Amount slider appears for them.
                    h.a.a.a.a.g.x kuwaharaFilter = new h.a.a.a.a.g.x();
                    effectBuilder.b = kuwaharaFilter;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, kuwaharaFilter));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("Toon")) {
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    h.a.a.a.a.g.l0 toonFilter = new h.a.a.a.a.g.l0();
                    effectBuilder.b = toonFilter;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, toonFilter));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("Smooth Toon")) {
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    h.a.a.a.a.g.h0 smoothToonFilter = new h.a.a.a.a.g.h0();
                    effectBuilder.b = smoothToonFilter;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, smoothToonFilter));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("HS")) {
                    // Both hue-saturation parameters start from slider value 50 scaled into 0 to
                    // 1. Clearing noAmountSlider makes the Amount slider appear below.
                    imageCompositor.hueSaturationFilter.m(imageCompositor.scaleValue(50, 0.0f, 1.0f));
                    imageCompositor.hueSaturationFilter.l(imageCompositor.scaleValue(50, 0.0f, 1.0f));
                    imageCompositor.effectBuilder.b(imageCompositor.hueSaturationFilter);
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                    noAmountSlider = false;
                } else if (filterName.equals("WPI")) {
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    h.a.a.a.a.g.o0 wpiFilter = new h.a.a.a.a.g.o0();
                    effectBuilder.b = wpiFilter;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, wpiFilter));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("Laplacian")) {
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    h.a.a.a.a.g.y laplacianFilter = new h.a.a.a.a.g.y();
                    effectBuilder.b = laplacianFilter;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, laplacianFilter));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("NMS")) {
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    h.a.a.a.a.g.a0 nmsFilter = new h.a.a.a.a.g.a0();
                    effectBuilder.b = nmsFilter;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, nmsFilter));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("SED")) {
                    // SED starts from slider value 50 scaled into 0 to 5 and then gets the Amount
                    // slider.
                    imageCompositor.sedFilter.o(imageCompositor.scaleValue(50, 0.0f, 5.0f));
                    imageCompositor.effectBuilder.b(imageCompositor.sedFilter);
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                    noAmountSlider = false;
                } else if (filterName.equals("sharpness")) {
                    // Sharpness uses a range of -4 to 4, so negative values are possible; it
                    // starts from slider value 50 scaled into that range.
                    imageCompositor.sharpnessFilter.l(imageCompositor.scaleValue(50, -4.0f, 4.0f));
                    imageCompositor.effectBuilder.b(imageCompositor.sharpnessFilter);
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                    noAmountSlider = false;
                } else if (filterName.equals("Emboss")) {
                    // Emboss starts from slider value 50 scaled into 0 to 4 and then gets the
                    // Amount slider.
                    imageCompositor.embossFilter.n(imageCompositor.scaleValue(50, 0.0f, 4.0f));
                    imageCompositor.effectBuilder.b(imageCompositor.embossFilter);
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                    noAmountSlider = false;
                } else if (filterName.equals("convolution")) {
                    h.a.a.a.a.g.a_2 convolutionFilter = imageCompositor.convolutionFilter;
                    // Horizontal Sobel kernel
                    float[] kernel = convolutionFilter.p = new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f};
                    // The kernel is written to the filter's field p before being passed, with the
                    // filter's current q, into the new g.o. Convolution leaves noAmountSlider
                    // true, so, unlike the other compositor-held filters with a start value, it
                    // shows no Amount slider.
                    int size = convolutionFilter.q;
                    convolutionFilter.i(new h.a.a.a.a.g.o(convolutionFilter, size, kernel));
                    imageCompositor.effectBuilder.b(imageCompositor.convolutionFilter);
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("Posterize")) {
                    // The scaled value is cast to int, which truncates toward zero, because l here
                    // takes an int; the range starts at 1.
                    imageCompositor.posterizeFilter.l((int) imageCompositor.scaleValue(50, 1.0f, 50.0f));
                    imageCompositor.effectBuilder.b(imageCompositor.posterizeFilter);
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                    noAmountSlider = false;
                } else if (filterName.equals("Lookup")) {
                    // The decoded lookup bitmap is handed to the new filter before it is
                    // installed.
                    h.a.a.a.a.g.m0 lookupFilter = new h.a.a.a.a.g.z();
                    lookupFilter.l(lookupBitmap);
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    effectBuilder.b = lookupFilter;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, lookupFilter));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("CGA")) {
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    h.a.a.a.a.g.e_2 cgaFilter = new h.a.a.a.a.g.e_2();
                    effectBuilder.b = cgaFilter;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, cgaFilter));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else if (filterName.equals("Grouped")) {
                    // Three new filters go into the list in this order, and a g.q built from that
                    // list is installed the same way as the single filters.
                    LinkedList<h.a.a.a.a.g.m_2> linkedList = new LinkedList<>();
                    linkedList.add(new h.a.a.a.a.g.h_2());
                    linkedList.add(new h.a.a.a.a.g.j_2());
                    linkedList.add(new h.a.a.a.a.g.u());
                    h.a.a.a.a.a_2 effectBuilder = imageCompositor.effectBuilder;
                    h.a.a.a.a.g.q filterGroup = new h.a.a.a.a.g.q(linkedList);
                    effectBuilder.b = filterGroup;
                    h.a.a.a.a.e_2 effectFilter = effectBuilder.a;
                    effectFilter.d(new h.a.a.a.a.c_2(effectFilter, filterGroup));
                    imageView.setImageBitmap(imageCompositor.effectBuilder.a());
                } else {
                    // An unmatched name installs no filter and leaves the previous preview in
                    // gpuImage, but it still gets the Amount slider.
                    noAmountSlider = false;
                }
                // hideSettings mirrors noAmountSlider, so the adapter is told settings are hidden
                // for exactly the filters that show no slider.
                effectFragment.filterAdapter.hideSettings = noAmountSlider;
                if (!noAmountSlider) {
                    SeekBarListener amountListener = effectFragment.styleAmountListener;
                    amountListener.valueText = effectFragment.tvCount1_1;
                    effectFragment.showAmountSlider("Amount", amountListener, 50);
                }
                // Marks i for every mode 4 tap, including unmatched names.
                effectFragment.filterAdapter.setSelectedPosition(i);
            }
        }
    }
}
