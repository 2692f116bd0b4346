/*
 * Abstract binding for a card with an action button and a message text on a ConstraintLayout root;
 * its static inflate builds the binding from the discover_donation_card layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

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

    /**
     * Inflates discover_donation_card through inflateInternal with the default binding component;
     * with attachToRoot false, a given parent is used only to work out layout params.
     */
    public static AbstractFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.discover_donation_card, root, attachToRoot, null);
    }
}
