package app.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LandingContinueButton;

/**
 * Holds the landing screen's skip button, two continue buttons, top image and description.
 */
public final class ContinueButtonsBinding {
    public final LandingContinueButton appleSignInButton;
    public final LandingContinueButton continueButton;
    public final AppCompatTextView descriptionText;
    public final AppCompatButton skipButton;
    public final AppCompatImageView topImage;

    /**
     * The two LandingContinueButton parameters share a type, so swapping them still compiles;
     * continueButton comes first.
     */
    public ContinueButtonsBinding(ConstraintLayout rootView, AppCompatButton skipButton2, LandingContinueButton continueButton2, LandingContinueButton appleSignInButton2, AppCompatImageView topImage2, AppCompatTextView descriptionText2) {
        this.skipButton = skipButton2;
        this.continueButton = continueButton2;
        this.appleSignInButton = appleSignInButton2;
        this.topImage = topImage2;
        this.descriptionText = descriptionText2;
    }
}
