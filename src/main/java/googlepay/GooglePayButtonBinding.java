package googlepay;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of the included Google Pay button (btnGooglePayBlack), whose root is a RelativeLayout. */
public final class GooglePayButtonBinding implements ViewBinding {
    public final RelativeLayout root;

    public GooglePayButtonBinding(RelativeLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
