/*
 * Abstract binding with no view fields; it only hands its root to ViewDataBinding and declares
 * zero observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlaceholderBinding extends ViewDataBinding {

    public AbstractPlaceholderBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
