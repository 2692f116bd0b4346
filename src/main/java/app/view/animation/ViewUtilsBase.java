/*
 * Baseline view helpers. Alpha reads and writes try the transition alpha first and fall back to
 * the ordinary alpha; bounds and visibility use the plain View setters.
 */
package app.view.animation;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewUtilsBase {
    /**
     * Static, so shared by all instances. The first NoSuchMethodError from either alpha method
     * turns off transition alpha for the rest of the process, and both methods then use getAlpha
     * or setAlpha.
     */
    public static boolean useTransitionAlpha = true;

    @SuppressLint({"NewApi"})
    public float getAlphaCompat(View view) {
        if (useTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    @SuppressLint({"NewApi"})
    public void setAlphaCompat(View view, float value) {
        if (useTransitionAlpha) {
            try {
                view.setTransitionAlpha(value);
                return;
            } catch (NoSuchMethodError e) {
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(value);
    }

    /** Places the view at the given bounds, edge by edge. */
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    /**
     * Uses ordinary visibility; ViewUtilsApi29 overrides this with setTransitionVisibility.
     */
    public void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
