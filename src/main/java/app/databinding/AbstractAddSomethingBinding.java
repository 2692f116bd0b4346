/*
 * Abstract data binding for the add_something_button layout: it exposes the layout's single label
 * TextView, and its static inflate turns the layout into a ready binding instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class AbstractAddSomethingBinding extends ViewDataBinding {

    public static final int NONE;

    public final TextView labelText;

    static {
        NONE = 0;
    }

    public AbstractAddSomethingBinding(Object _bindingComponent, View _root, TextView labelText) {
        super(_bindingComponent, _root, 0);
        this.labelText = labelText;
    }

    /**
     * Inflates add_something_button under root, attaching it only when attachToRoot is true, with
     * a null binding component so the default component applies.
     */
    public static AbstractAddSomethingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.add_something_button, root, attachToRoot, null);
    }
}
