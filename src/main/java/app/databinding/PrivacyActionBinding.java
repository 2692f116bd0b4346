/*
 * Holds the views of the privacy action screen, found once by bind and then read through public
 * final fields. bind looks up six child ids in a fixed order and stops with a NullPointerException
 * that names the first id it cannot find. It then passes the views to the private constructor by
 * array position, wrapping the toolbar view in its own ToolbarBinding. tertiaryView is never
 * looked up: the constructor points it at the same object as root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** The views of privacy_action_view (PrivacyActionActivity); tertiaryView is the root, the anchor of the email popup. */
public final class PrivacyActionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final Button btnOk;
    public final Button btnCancel;
    public final ConstraintLayout tertiaryView;

    private PrivacyActionBinding(ConstraintLayout root, ToolbarBinding toolbar, ImageView ivCover, TextView tvTitle,
                                 TextView tvDescription, Button btnOk, Button btnCancel) {
        this.root = root;
        this.toolbar = toolbar;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnOk = btnOk;
        this.btnCancel = btnCancel;
        this.tertiaryView = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PrivacyActionBinding bind(View view) {
        // The order of ids fixes the array indexes read below, toolbar at 0 through btnCancel at
        // 5, so adding or moving an id means changing the matching cast too.
        int[] ids = {R.id.toolbar, R.id.ivCover, R.id.tvTitle, R.id.tvDescription, R.id.btnOk, R.id.btnCancel};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // The cast of view to ConstraintLayout throws ClassCastException if the layout's root is
        // of another type.
        return new PrivacyActionBinding((ConstraintLayout) view, ToolbarBinding.bind(found[0]), (ImageView) found[1],
                (TextView) found[2], (TextView) found[3], (Button) found[4], (Button) found[5]);
    }
}
