package viewutils;

import android.view.View;

/** Binding adapter for the tracking-consent feedback layout: shown or gone. */
public final class FeedbackBinder {
    private FeedbackBinder() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
