package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a single-label layout. The label is its only exposed view, and nothing is observed.
 */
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
}
