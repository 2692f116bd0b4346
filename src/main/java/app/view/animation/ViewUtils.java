/*
 * Static entry points for view bounds, visibility and alpha. Each delegates to one implementation
 * chosen by SDK level when the class loads. The class also exposes an animatable alpha property
 * built on those helpers.
 */
package app.view.animation;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * PROXY selection example: SDK 28 gets ViewUtilsApi23, SDK 22 gets ViewUtilsApi22, and SDK 21 or
 * lower gets the base ViewMatrixUtils. PROXY is public and not final, so reassigning it changes
 * every helper below.
 */
public final class ViewUtils {
    // Implementation chosen by the device's API level.
    public static ViewMatrixUtils PROXY = (Build.VERSION.SDK_INT >= 29 ? new ViewUtilsApi29() : Build.VERSION.SDK_INT >= 23 ? new ViewUtilsApi23() : Build.VERSION.SDK_INT >= 22 ? new ViewUtilsApi22() : new ViewMatrixUtils());
    /**
     * Lets animators such as ObjectAnimator drive alpha through getViewAlpha and setViewAlpha. The
     * transition alpha is used where the implementation supports it.
     */
    public static final Property<View, Float> alphaProperty = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
            return ViewUtils.getViewAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            ViewUtils.setViewAlpha(view, alpha.floatValue());
        }
    };

    static {
        new Property<View, Rect>(Rect.class, "clipBounds") {
            @Override
            public Rect get(View view) {
                return ViewCompat.getClipBounds(view);
            }

            @Override
            public void set(View view, Rect clipBounds) {
                ViewCompat.setClipBounds(view, clipBounds);
            }
        };
    }

    /**
     * Each helper forwards to PROXY, so its behaviour follows the implementation picked at class
     * load.
     */
    public static void setBounds(View view, int left, int top, int right, int bottom) {
        PROXY.setBounds(view, left, top, right, bottom);
    }

    public static void setViewVisibility(View view, int visibility) {
        PROXY.setViewVisibility(view, visibility);
    }

    public static float getViewAlpha(View view) {
        return PROXY.getAlphaCompat(view);
    }

    public static void setViewAlpha(View view, float alpha) {
        PROXY.setAlphaCompat(view, alpha);
    }
}
