package adapters;

import android.widget.TextView;

/** Binding adapter for a TextView's text (android:text in the data-binding layouts). */
public final class TextBinder {
    private TextBinder() {
    }

    /** Sets the text, leaving the view alone when it already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
