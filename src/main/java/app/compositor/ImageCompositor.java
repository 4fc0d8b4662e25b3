package app.compositor;

import app.util.MathUtils;

import h.a.a.a.a.a_2;
import h.a.a.a.a.g.c0;
import h.a.a.a.a.g.f0;
import h.a.a.a.a.g.g0;
import h.a.a.a.a.g.i0;
import h.a.a.a.a.g.k_2;
import h.a.a.a.a.g.v;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * Filter configs and builders shared by the effect tabs. The CGE configs drive the Filter and
 * Beauty tabs on the GL views; the two GPUImage builders render the Art tab (effectBuilder on the
 * full photo, secondaryBuilder on the row thumbnails) with the reusable filters kept here.
 */
public class ImageCompositor {

    /**
     * CGE rule strings. EffectFragment labels indices 2, 4, 5, 7, 8 and 18 as Beauty ("BT n") and
     * the indices its remainingIndices keeps as Filter ("FT n").
     */
    public static final String[] filterConfigs = {
        "@adjust brightness 0.08 @adjust contrast 1.1",
        "@adjust saturation 1.25 @adjust contrast 1.05",
        "@beautify face 1 480 640",
        "@adjust hsl 0.02 -0.3 -0.15",
        "@beautify face 0.6 480 640 @adjust brightness 0.05",
        "@beautify face 1 720 1280 @adjust saturation 1.1",
        "@adjust saturation 0 @adjust contrast 1.2",
        "@beautify face 0.8 480 640 @adjust whitebalance 0.1 1",
        "@beautify face 0.4 480 640 @adjust exposure 0.15",
        "@adjust whitebalance -0.25 1",
        "@adjust whitebalance 0.3 1",
        "@adjust exposure 0.3",
        "@adjust exposure -0.3",
        "@adjust shadowhighlight -60 40",
        "@adjust shadowhighlight 50 -30",
        "@adjust sharpen 1.2",
        "@adjust level 0.1 0.9 1.1",
        "@adjust level 0.05 0.95 0.85",
        "@beautify face 1 480 640 @adjust contrast 1.08",
        "@vignette 0.1 0.8",
        "@vignette 0.2 0.7 @adjust contrast 1.1",
        "@curve R(0, 0)(128, 150)(255, 255)",
        "@curve G(0, 0)(128, 150)(255, 255)",
        "@curve B(0, 0)(128, 150)(255, 255)",
        "@curve RGB(0, 20)(128, 128)(255, 235)",
        "@curve RGB(0, 0)(64, 48)(192, 208)(255, 255)",
        "@curve R(0, 0)(128, 110)(255, 255)B(0, 20)(128, 150)(255, 240)",
        "@curve R(0, 30)(255, 255)G(0, 10)(255, 240)B(0, 0)(255, 220)",
        "@curve RGB(0, 0)(100, 80)(255, 255) @adjust saturation 1.2",
        "@curve RGB(0, 40)(255, 215) @adjust saturation 0.7",
        "@adjust hsv -0.4 -0.2 0 0.1 0 0.2",
        "@adjust hsv 0.3 0.1 -0.2 0 0.2 0",
        "@adjust hsl -0.05 0.2 0.05",
        "@adjust hsl 0.1 -0.4 0",
        "@adjust hue 20",
        "@adjust hue -20",
        "@adjust hue 60 @adjust saturation 0.8",
        "@adjust monochrome 0.2 0.1 0.5 0.4 0.2 0.6",
        "@adjust monochrome -0.2 0.3 0.4 0.1 0.5 0.2",
        "@adjust colorbalance 0.2 0 -0.2",
        "@adjust colorbalance -0.2 0.1 0.2",
        "@adjust colorbalance 0.1 0.2 0",
        "@adjust brightness -0.1 @adjust contrast 1.3",
        "@adjust brightness 0.15 @adjust saturation 0.8",
        "@adjust contrast 0.8 @adjust saturation 1.3",
        "@adjust contrast 1.4 @adjust saturation 0.6",
        "@style edge 1 2",
        "@style emboss 1 2 2",
        "@style halftone 1.2",
        "@style haze 0.3 0.2 1 1 1",
        "@style haze 0.2 -0.2 1 0.9 0.8",
        "@style crosshatch 0.01 0.003",
        "@style lerp blur 0.5",
        "@style sketch 0.8",
        "@style max",
        "@style min",
        "@style mid",
        "@blend ol 0.3 @adjust saturation 1.1",
        "@blend sl 0.4 @adjust contrast 1.05",
        "@adjust sharpen 0.6 @adjust saturation 1.15",
        "@adjust whitebalance 0.15 1.1 @adjust contrast 1.05",
        "@adjust whitebalance -0.15 0.9 @adjust brightness 0.05",
        "@adjust exposure 0.1 @adjust saturation 1.2",
        "@adjust exposure -0.1 @adjust contrast 1.2",
        "@vignette 0.3 0.6 @adjust saturation 0.5",
        "@vignette 0.15 0.75 @adjust hue 10",
        "@curve RGB(0, 0)(50, 70)(200, 190)(255, 255)",
        "@curve R(0, 10)(255, 245)G(0, 0)(255, 255)B(0, 30)(255, 200)",
        "@curve R(0, 0)(255, 230)G(0, 20)(255, 255)B(0, 0)(255, 255)",
        "@curve RGB(0, 30)(128, 140)(255, 225) @adjust saturation 1.15",
        "@adjust hsl 0.05 0.1 -0.05 @adjust contrast 1.1",
        "@adjust hsl -0.1 0.3 0 @adjust brightness -0.05",
        "@adjust monochrome 0.4 0.4 0.2 0.2 0.1 0.3",
        "@adjust colorbalance 0.05 -0.1 0.15 @adjust contrast 1.15",
        "@adjust level 0.15 0.85 1.2 @adjust saturation 1.1",
        "@adjust shadowhighlight -30 20 @adjust saturation 1.05",
        "@adjust saturation 0.4 @adjust whitebalance 0.2 1",
        "@adjust saturation 1.5 @adjust hue 5",
        "@adjust brightness 0.05 @adjust contrast 1.05 @adjust sharpen 0.4",
        "@adjust brightness -0.05 @adjust saturation 0.9 @vignette 0.2 0.8"
    };

    /** Renders the Art tab on the full photo; its output is what Done keeps. */
    public a_2 effectBuilder;

    /** Renders the Art row thumbnails, so they never change the filter on effectBuilder. */
    public a_2 secondaryBuilder;

    /**
     * One instance of each filter, made with the compositor and reused, so a setting changed on
     * one stays until it is changed again.
     */
    public g0 sketchFilter = new g0();
    public v hueSaturationFilter = new v();
    public i0 sedFilter = new i0();
    public f0 sharpnessFilter = new f0();
    public k_2 embossFilter = new k_2();
    /**
     * Fully qualified, because the imported a_2 is a different type, the one the builders use.
     */
    public h.a.a.a.a.g.a_2 convolutionFilter = new h.a.a.a.a.g.a_2();
    public c0 posterizeFilter = new c0();

    /** Maps a 0-100 slider position onto min..max. */
    public float scaleValue(int progress, float min, float max) {
        return MathUtils.map(max - min, progress, 100.0f, min);
    }

    /** Shows the CGE config on the view at intensity/100. */
    public void apply(ImageGLSurfaceView view, String config, int intensity) {
        // The config goes on first, so the intensity applies to the filter now on the view.
        view.setFilterWithConfig(config);
        // Dividing by 100.0f keeps the fraction: 75 gives 0.75, where integer division would give
        // 0.
        view.setFilterIntensity(intensity / 100.0f);
    }
}
