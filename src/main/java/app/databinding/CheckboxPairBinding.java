/*
 * Plain holder, not a ViewDataBinding, that keeps two checkboxes and their two labels as final
 * references.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckboxPairBinding {

    public final AppCompatCheckBox firstCheckBox;

    public final AppCompatCheckBox secondCheckBox;

    public final TextView firstLabel;

    public final TextView secondLabel;

    /**
     * Arguments are stored as given, with no null checks, and never change afterwards.
     */
    public CheckboxPairBinding(AppCompatCheckBox firstCheckBox, AppCompatCheckBox secondCheckBox,
        TextView firstLabel, TextView secondLabel) {
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
