/*
 * Binds the email sign-up screen's views from an inflated root. bind first checks that every
 * required id exists, throwing for the first one missing, then looks each view up again for the
 * constructor. The public constructor also lets a caller assemble the binding from views found
 * elsewhere, with no checks.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.login.terms.TermsConsentView;

/** The email sign-up screen's views (layout terms_access_view), bound by TermsAccessActivity. */
public final class TermsAccessBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout header;
    public final ImageButton btnBack;
    public final ScrollView content;
    public final TextView etCountryText;
    public final TermsConsentView termsView;
    public final Button btnSignup;
    /** The TGTGLoadingView. */
    public final View loading;

    public TermsAccessBinding(ConstraintLayout root, ConstraintLayout header, ImageButton btnBack,
            ScrollView content, TextView etCountryText, TermsConsentView termsView, Button btnSignup,
            View loading) {
        this.root = root;
        this.header = header;
        this.btnBack = btnBack;
        this.content = content;
        this.etCountryText = etCountryText;
        this.termsView = termsView;
        this.btnSignup = btnSignup;
        this.loading = loading;
    }

    /**
     * Not an override: the class does not implement ViewBinding, so this is a plain accessor for
     * the same object as the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /** Throws naming the first view missing from [view]. */
    public static TermsAccessBinding bind(View view) {
        // The order of this array decides the error: if both header and loading are missing, the
        // message names header.
        int[] ids = {R.id.header, R.id.btnBack, R.id.content, R.id.etCountryText, R.id.termsView,
                R.id.btnSignup, R.id.loading};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each view is found a second time; the cast throws ClassCastException if the root is not
        // a ConstraintLayout.
        return new TermsAccessBinding((ConstraintLayout) view, view.findViewById(R.id.header),
                view.findViewById(R.id.btnBack), view.findViewById(R.id.content),
                view.findViewById(R.id.etCountryText), view.findViewById(R.id.termsView),
                view.findViewById(R.id.btnSignup), view.findViewById(R.id.loading));
    }
}
