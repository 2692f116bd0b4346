/*
 * Gathers the views of the privacy menu screen into one object. bind first finds the toolbar row,
 * then its title and back button inside that row, then the five menu entries under the whole view,
 * and hands them all to the private constructor. None of the lookups is checked. A missing menu id
 * leaves its field null, but a missing toolbar makes the two inner lookups throw
 * NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.app.tgtg.R;

/** View binding of privacy_view.xml: toolbar and the privacy menu entries. */
public final class PrivacyBinding {
    /** The toolbar row: its title is named toolbar, as the screen reads it. */
    public static final class Toolbar {
        public final View root;
        public final TextView toolbar;
        public final ImageButton backButton;

        public Toolbar(View root, TextView toolbar, ImageButton backButton) {
            this.root = root;
            this.toolbar = toolbar;
            this.backButton = backButton;
        }
    }

    /**
     * Kept private and reached through getRoot; it is the view that was passed to bind.
     */
    private final View rootView;
    public final Toolbar toolbar;
    public final View miExportData;
    public final View miDeleteAccount;
    public final View miPrivacyLink;
    public final View miThirdParty;
    public final View miTracking;

    private PrivacyBinding(View rootView, Toolbar toolbar, View miExportData, View miDeleteAccount, View miPrivacyLink,
                           View miThirdParty, View miTracking) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.miExportData = miExportData;
        this.miDeleteAccount = miDeleteAccount;
        this.miPrivacyLink = miPrivacyLink;
        this.miThirdParty = miThirdParty;
        this.miTracking = miTracking;
    }

    public View getRoot() {
        return rootView;
    }

    public static PrivacyBinding bind(View view) {
        // The toolbar is found first because its title and back button are searched only inside
        // it, so the same ids used elsewhere on the screen are not picked up.
        View bar = view.findViewById(R.id.toolbar);
        return new PrivacyBinding(view,
                new Toolbar(bar, bar.findViewById(R.id.tvToolbarTitle), bar.findViewById(R.id.ivToolbarBack)),
                view.findViewById(R.id.miExportData), view.findViewById(R.id.miDeleteAccount), view.findViewById(R.id.miPrivacyLink),
                view.findViewById(R.id.miThirdParty), view.findViewById(R.id.miTracking));
    }
}
