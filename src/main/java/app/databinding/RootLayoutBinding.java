/*
 * Abstract data binding whose only view is a ConstraintLayout root; it passes zero observable
 * fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    public RootLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout root2) {
        super(_bindingComponent, _root, 0);
        this.root = root2;
    }
}
