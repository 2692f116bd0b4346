package bindingadapters;

import android.widget.CompoundButton;

/** Binding adapter for a switch's checked state; leaves it alone when it already matches. */
public final class CheckedAdapter {
    private CheckedAdapter() {
    }

    public static void setChecked(CompoundButton button, boolean checked) {
        if (button.isChecked() != checked) {
            button.setChecked(checked);
        }
    }
}
