/*
 * Abstract binding over a ConstraintLayout root with two images and three text views, all kept as
 * public final references set by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSummaryBinding extends ViewDataBinding {

    /**
     * A blank final set in the static block is not a compile-time constant, so other classes read
     * NONE at run time rather than inlining it.
     */
    public static final int NONE;

    public final ConstraintLayout rootLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    static {
        NONE = 0;
    }

    /**
     * The 0 declares no observable local fields, so no field-change listeners are set up through
     * this base.
     */
    public AbstractSummaryBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
        ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText,
        TextView thirdText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
