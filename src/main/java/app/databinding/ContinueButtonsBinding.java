/*
 * Holds the root constraint layout and the views of a screen with one plain button, two continue
 * buttons, an image and a title text.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LandingContinueButton;

public final class ContinueButtonsBinding {
    public final LandingContinueButton btnGoogle;
    public final LandingContinueButton btnFacebook;
    public final AppCompatTextView tvTitle;
    public final AppCompatButton btnEmail;
    public final AppCompatImageView ivFruitBackground;
    public final ConstraintLayout root;

    /**
     * Stores arguments by position, not by parameter name: the second goes to btnEmail, the third
     * to btnFacebook, the fourth to btnGoogle, the fifth to ivFruitBackground and the last to
     * tvTitle.
     */
    public ContinueButtonsBinding(ConstraintLayout rootView, AppCompatButton skipButton2, LandingContinueButton continueButton2, LandingContinueButton appleSignInButton2, AppCompatImageView topImage2, AppCompatTextView descriptionText2) {
        this.root = rootView;
        this.btnEmail = skipButton2;
        this.btnFacebook = continueButton2;
        this.btnGoogle = appleSignInButton2;
        this.ivFruitBackground = topImage2;
        this.tvTitle = descriptionText2;
    }
}
