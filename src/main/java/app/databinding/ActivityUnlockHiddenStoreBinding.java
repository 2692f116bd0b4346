/*
 * Gives the unlock-hidden-store screen typed access to its toolbar, code field, texts and submit
 * button. inflate builds the layout without a parent and passes it to bind, which looks up each
 * child by id and wraps the toolbar's view in its own ToolbarViewBinding; the constructor is
 * private, so these two methods are the only ways to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.app.tgtg.R;
import databinding.ToolbarViewBinding;

/** View binding of activity_unlock_hidden_store.xml: toolbar, code input, description, error line, submit button. */
public final class ActivityUnlockHiddenStoreBinding {
    private final View rootView;
    public final ToolbarViewBinding toolbar;
    public final EditText codeInput;
    public final TextView descriptionText;
    public final TextView errorText;
    public final Button submitButton;

    private ActivityUnlockHiddenStoreBinding(View rootView, ToolbarViewBinding toolbar, EditText codeInput,
                                             TextView descriptionText, TextView errorText, Button submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.codeInput = codeInput;
        this.descriptionText = descriptionText;
        this.errorText = errorText;
        this.submitButton = submitButton;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityUnlockHiddenStoreBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attach false, so the caller has to set getRoot() as
        // content or add it to a parent itself.
        return bind(inflater.inflate(R.layout.activity_unlock_hidden_store, null, false));
    }

    public static ActivityUnlockHiddenStoreBinding bind(View view) {
        return new ActivityUnlockHiddenStoreBinding(view, ToolbarViewBinding.Companion.bind(view.findViewById(R.id.toolbar)),
                view.findViewById(R.id.codeInput), view.findViewById(R.id.descriptionText),
                view.findViewById(R.id.errorText), view.findViewById(R.id.submitButton));
    }
}
