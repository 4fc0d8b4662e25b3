package app.util;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.photo.editor.eraser.StringHolder;

import java.util.List;

/**
 * Small arithmetic and text helpers shared by the editor screens.
 */
public final class MathUtils {

    /**
     * a * b / c + d; with (max - min, progress, 100, min) it maps a 0..100 progress onto min..max.
     */
    public static float map(float a, float b, float c, float d) {
        // For example, min 10, max 60 and progress 40 give 50 * 40 / 100 + 10 = 30. A c of 0
        // yields infinity or NaN, not an exception.
        return a * b / c + d;
    }

    /**
     * Blur radius for a brush: (max - hardness) * width * factor / divisor. For example
     * (100, 0, 40, 1.8, 200) gives 36.
     */
    public static float blurRadius(float max, float hardness, float width, float factor, float divisor) {
        return (max - hardness) * width * factor / divisor;
    }

    /**
     * How far the angle current - start + delta lies from target, in degrees.
     */
    public static float snapDistance(float current, float start, float delta, float target) {
        // The result does not wrap: current 350, start 0, delta 0 and target -10 give 360, not 0.
        return Math.abs(current - start + delta - target);
    }

    /**
     * (a - b) * c + d; with (y, cy, y - cy, dx * dx) it is the squared distance.
     */
    public static float distanceSquared(float a, float b, float c, float d) {
        // For example, y - cy = 3 and dx = 4 give 3 * 3 + 16 = 25.
        return (a - b) * c + d;
    }

    /**
     * Start of a length of size * scale centred on center: center - size * scale / divisor.
     */
    public static float centerOffset(float size, float scale, float divisor, float center) {
        // For example, size 200, scale 1.5, divisor 2 and center 500 give 500 - 150 = 350.
        return center - size * scale / divisor;
    }

    /**
     * Start of a length of a * b centred in span: (span - a * b) / divisor.
     */
    public static float centerInSpan(float a, float b, float span, float divisor) {
        // For example, span 1080, a 400, b 2 and divisor 2 give (1080 - 800) / 2 = 140.
        return (span - a * b) / divisor;
    }

    /**
     * The n-th element counted from the end; 1 is the last one.
     */
    public static Object elementFromEnd(List<?> list, int n) {
        // An n of 0, or one larger than the list size, throws IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }

    /**
     * Shows value followed by suffix, e.g. (50, " %") shows "50 %".
     */
    public static void setNumberText(int value, String suffix, TextView textView) {
        textView.setText(value + suffix);
    }

    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder buildPath(String folder, String separator) {
        return new StringBuilder(folder).append(separator);
    }

    public static String appendAndBuild(StringBuilder builder, int number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }

    public static String newFileName(String prefix, int number, String suffix) {
        // For example, ("img_", 3, ".png") gives "img_3.png".
        return prefix + number + suffix;
    }

    /**
     * Moves the bar to progress and returns an empty builder for its label.
     */
    public static StringBuilder withProgress(SeekBar seekBar, int progress) {
        // If the progress changes, the bar's listener is called with fromUser false.
        seekBar.setProgress(progress);
        return new StringBuilder();
    }

    /**
     * Gives view the filled params and returns fresh ones of width by height for the next view.
     */
    public static ConstraintLayout.LayoutParams applyAndCreate(View view, ConstraintLayout.LayoutParams params,
                                                               int width, int height) {
        // The view now owns params; the caller moves on to the fresh object returned here rather
        // than reusing it.
        view.setLayoutParams(params);
        return new ConstraintLayout.LayoutParams(width, height);
    }

    public static void addLabel(String label, List<StringHolder> list) {
        list.add(new StringHolder(label));
    }
}
