/*
 * Abstract binding for a bullet-point row: a RelativeLayout container, the TextView that shows the
 * bullet, and the mBulletText variable. setBulletText stores that variable and the subclass writes
 * it into the TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BulletPointBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final RelativeLayout bulletContainer;
    public final TextView bulletPoint;
    public String mBulletText;

    public BulletPointBinding(Object _bindingComponent, View _root, RelativeLayout bulletContainer2, TextView bulletPoint2) {
        super(_bindingComponent, _root, 0);
        this.bulletContainer = bulletContainer2;
        this.bulletPoint = bulletPoint2;
    }

    public abstract void setBulletText(String bulletText);
}
