package app.view.animation;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * From API 23: changes visibility with View.setTransitionVisibility, which leaves the view's
 * listeners and layout untouched, where it exists.
 */
public class ViewUtilsApi23 extends ViewUtilsApi22 {
    /** Cleared after the first NoSuchMethodError; from then on plain setVisibility is used. */
    public static boolean useSetTransitionVisibility = true;

    @Override
    @SuppressLint({"NewApi"})
    public void setViewVisibility(View view, int visibility) {
        if (useSetTransitionVisibility) {
            try {
                view.setTransitionVisibility(visibility);
                return;
            } catch (NoSuchMethodError e) {
                useSetTransitionVisibility = false;
            }
        }
        super.setViewVisibility(view, visibility);
    }
}
