/*
 * Calls the View methods for bounds, transition visibility, transition alpha and matrix transforms
 * directly. It has none of the NoSuchMethodError fallbacks or static flags of its superclasses.
 * ViewUtils installs it only on SDK 29 and above, where these methods are public API.
 */
package app.view.animation;

import android.graphics.Matrix;
import android.view.View;

public final class ViewUtilsApi29 extends ViewUtilsApi23 {
    @Override
    public final void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setViewVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final float getAlphaCompat(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setAlphaCompat(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
