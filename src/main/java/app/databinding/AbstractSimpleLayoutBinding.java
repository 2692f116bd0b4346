package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of a binding whose only view is its root: no view fields, no observed fields.
 */
public abstract class AbstractSimpleLayoutBinding extends ViewDataBinding {
    public AbstractSimpleLayoutBinding(Object component, View root) {
        super(component, root, 0);
    }
}
