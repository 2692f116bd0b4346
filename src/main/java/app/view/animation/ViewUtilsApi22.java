package app.view.animation;

import android.annotation.SuppressLint;
import android.view.View;

/** From API 22: sets all four bounds at once with View.setLeftTopRightBottom where it exists. */
public class ViewUtilsApi22 extends ViewMatrixUtils {
    /** Cleared after the first NoSuchMethodError; from then on the edges are set one by one. */
    public static boolean useSetLeftTopRightBottom = true;

    @Override
    @SuppressLint({"NewApi"})
    public void setBounds(View view, int left, int top, int right, int bottom) {
        if (useSetLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
                return;
            } catch (NoSuchMethodError e) {
                useSetLeftTopRightBottom = false;
            }
        }
        super.setBounds(view, left, top, right, bottom);
    }
}
