/*
 * Plain holder, outside the data-binding runtime, for the views of an address and contact form. It
 * covers text inputs for names, email, address, suburb, state and postal code, two plain EditText
 * fields, the text input layouts that wrap several of them, a few labels, an image button and a
 * button. The constructor stores each argument in the field of the same name and does nothing
 * else, so the object has no behavior or state beyond these references.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormInputsBinding {
    public final TextView countryHint;
    public final Button dummyButton;
    public final TextView emailTitle;
    public final TextInputEditText addressInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText firstnameInput;
    public final TextInputEditText lastnameInput;
    /**
     * alphaCodeEdit and formDetailsTrayEdit are plain EditText rather than TextInputEditText, so
     * Material-specific input calls do not apply to them.
     */
    public final EditText alphaCodeEdit;
    public final TextInputEditText postalcodeInput;
    public final TextInputEditText stateInput;
    public final EditText formDetailsTrayEdit;
    public final TextInputEditText suburbInput;
    public final ImageButton formDetailsBtn;
    public final TextView postalcodeTitle;
    /**
     * Five wrappers are NoChangingBackgroundTextInputLayout while priorityAlphaLayout is a
     * Material TextInputLayout, so the two kinds are not interchangeable in code that expects one
     * declared type.
     */
    public final NoChangingBackgroundTextInputLayout cityLayout;
    public final NoChangingBackgroundTextInputLayout countryLayout;
    public final TextInputLayout priorityAlphaLayout;
    public final NoChangingBackgroundTextInputLayout stateLayout;
    public final NoChangingBackgroundTextInputLayout suburbLayout;
    public final NoChangingBackgroundTextInputLayout postalcodeLayout;

    /**
     * No argument is checked, so a null view is stored as given and fails only when the field is
     * used. Many parameters share a type, so the argument order must match the declaration
     * exactly.
     */
    public FormInputsBinding(ConstraintLayout rootView, TextView countryHint2, Button dummyButton2, TextView emailTitle2, TextInputEditText addressInput2, TextInputEditText emailInput2, TextInputEditText firstnameInput2, TextInputEditText lastnameInput2, EditText alphaCodeEdit2, TextInputEditText postalcodeInput2, TextInputEditText stateInput2, EditText formDetailsTrayEdit2, TextInputEditText suburbInput2, ImageButton formDetailsBtn2, TextView postalcodeTitle2, NoChangingBackgroundTextInputLayout cityLayout2, NoChangingBackgroundTextInputLayout countryLayout2, TextInputLayout priorityAlphaLayout2, NoChangingBackgroundTextInputLayout stateLayout2, NoChangingBackgroundTextInputLayout suburbLayout2, NoChangingBackgroundTextInputLayout postalcodeLayout2) {
        this.countryHint = countryHint2;
        this.dummyButton = dummyButton2;
        this.emailTitle = emailTitle2;
        this.addressInput = addressInput2;
        this.emailInput = emailInput2;
        this.firstnameInput = firstnameInput2;
        this.lastnameInput = lastnameInput2;
        this.alphaCodeEdit = alphaCodeEdit2;
        this.postalcodeInput = postalcodeInput2;
        this.stateInput = stateInput2;
        this.formDetailsTrayEdit = formDetailsTrayEdit2;
        this.suburbInput = suburbInput2;
        this.formDetailsBtn = formDetailsBtn2;
        this.postalcodeTitle = postalcodeTitle2;
        this.cityLayout = cityLayout2;
        this.countryLayout = countryLayout2;
        this.priorityAlphaLayout = priorityAlphaLayout2;
        this.stateLayout = stateLayout2;
        this.suburbLayout = suburbLayout2;
        this.postalcodeLayout = postalcodeLayout2;
    }
}
