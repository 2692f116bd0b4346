/*
 * Adds view-to-global and global-to-view matrix transforms on top of the alpha, bounds and
 * visibility helpers it inherits. Each transform calls the View method directly. On the first
 * NoSuchMethodError it clears a static flag, so from then on that transform does nothing on every
 * instance and leaves the matrix unchanged.
 */
package app.view.animation;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixUtils extends ViewUtilsBase {
    public static boolean useGlobalMatrix = true;
    public static boolean useLocalMatrix = true;

    @SuppressLint({"NewApi"})
    public void transformToGlobal(View view, Matrix matrix) {
        if (useGlobalMatrix) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                useGlobalMatrix = false;
            }
        }
    }

    @SuppressLint({"NewApi"})
    public void transformToLocal(View view, Matrix matrix) {
        if (useLocalMatrix) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                useLocalMatrix = false;
            }
        }
    }
}
