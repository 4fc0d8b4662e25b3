/*
 * Animator listener whose callbacks all keep AnimatorListenerAdapter's empty defaults.
 */
package app.drawing.tools;

import android.animation.AnimatorListenerAdapter;

public class NoOpAnimatorListener extends AnimatorListenerAdapter {
}
