package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a footer with a message and one action button. No fields are observed, so the local
 * field count is zero.
 */
public abstract class AbstractFooterBinding extends ViewDataBinding {

    public static final int NONE;

    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    public final TextView messageText;

    static {
        NONE = 0;
    }

    public AbstractFooterBinding(Object _bindingComponent, View _root, Button actionButton,
        ConstraintLayout rootLayout, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }
}
