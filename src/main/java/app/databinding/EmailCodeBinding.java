/*
 * Builds the email pin screen's binding in one step: inflate creates the layout with no parent,
 * casts its root to ConstraintLayout and fetches nine children through need, passing them straight
 * into the constructor. Java evaluates these arguments left to right, so the first missing id in
 * that order is the one the exception names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** The email pin screen's views (layout email_code_view), bound by EmailCodeAccessActivity. */
public final class EmailCodeBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout header;
    public final ImageButton btnBack;
    public final ScrollView content;
    public final TextView emailDescription;
    public final EditText pinInput;
    public final TextView pinError;
    public final Button btnConfirm;
    public final TextView btnNoEmail;
    /** The TGTGLoadingView. */
    public final View loadingView;

    public EmailCodeBinding(ConstraintLayout root, ConstraintLayout header, ImageButton btnBack,
            ScrollView content, TextView emailDescription, EditText pinInput, TextView pinError,
            Button btnConfirm, TextView btnNoEmail, View loadingView) {
        this.root = root;
        this.header = header;
        this.btnBack = btnBack;
        this.content = content;
        this.emailDescription = emailDescription;
        this.pinInput = pinInput;
        this.pinError = pinError;
        this.btnConfirm = btnConfirm;
        this.btnNoEmail = btnNoEmail;
        this.loadingView = loadingView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EmailCodeBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.email_code_view, null, false);
        // Each need call infers T from the constructor parameter it fills, so a view of the wrong
        // class throws ClassCastException here rather than inside need.
        return new EmailCodeBinding((ConstraintLayout) view,
                need(view, R.id.header), need(view, R.id.btnBack), need(view, R.id.content),
                need(view, R.id.emailDescription), need(view, R.id.pinInput), need(view, R.id.pinError),
                need(view, R.id.btnConfirm), need(view, R.id.btnNoEmail), need(view, R.id.loadingView));
    }

    private static <T extends View> T need(View root, int id) {
        // findChildViewById searches the root's descendants for the id and returns null when none
        // matches, which the check below turns into an exception.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
