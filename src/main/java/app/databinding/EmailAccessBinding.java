/*
 * Holds the email log-in screen's views as plain fields and does no lookups itself: the caller
 * finds the views and passes them in, and getRoot returns the root passed first.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.view.View;
import com.google.android.material.textfield.TextInputEditText;

/** The email log-in screen's views (layout email_access_view), bound by EmailAccessActivity. */
public final class EmailAccessBinding {
    public final ConstraintLayout root;
    public final ImageButton btnBack;
    public final Button btnSignup;
    public final AppCompatCheckBox cbMailConsent;
    public final ScrollView content;
    public final TextView emailError;
    public final TextInputEditText emailInput;
    public final ConstraintLayout header;
    /** The TGTGLoadingView. */
    public final View loading;

    /**
     * Positional parameters: root and header are both ConstraintLayout and loading is any View, so
     * swapped arguments still compile; keep the order matched with the field list.
     */
    public EmailAccessBinding(ConstraintLayout root, ImageButton btnBack, Button btnSignup,
            AppCompatCheckBox cbMailConsent, ScrollView content, TextView emailError,
            TextInputEditText emailInput, ConstraintLayout header, View loading) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSignup = btnSignup;
        this.cbMailConsent = cbMailConsent;
        this.content = content;
        this.emailError = emailError;
        this.emailInput = emailInput;
        this.header = header;
        this.loading = loading;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
