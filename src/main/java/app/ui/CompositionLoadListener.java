/*
 * Applies a loaded Lottie composition to one of two targets, chosen by the kind given at
 * construction. Kind 0 means the target is a TGTGLoadingView; any other kind means it is a
 * WaitForThirdPartyFragment whose binding holds the animation logo. Both branches set the
 * composition, set the repeat mode and an endless repeat count, start at the midpoint and then
 * play.
 */
package app.ui;

import app.di2.Checks;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import app.databinding.WaitForThirdPartyBinding;

public final class CompositionLoadListener implements LottieListener {
    /**
     * Chooses the branch in onResult, so it also fixes what target must be; a mismatched pair
     * makes the cast fail with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CompositionLoadListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // animation.ResultListener
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // Loading-view branch: unlike the fragment branch, it also sets the loading
                    // background drawable before playback.
                    TGTGLoadingView loadingView = (TGTGLoadingView) this.target;
                    LottieComposition composition = (LottieComposition) obj;
                    int staticId = 0;
                    Checks.checkNotNullParameter(loadingView, "this$0");
                    Checks.checkNotNull(composition);
                    loadingView.setComposition(composition);
                    loadingView.setRepeatMode(1);
                    // A repeat count of -1 keeps the animation looping until it is stopped.
                    loadingView.setRepeatCount(-1);
                    loadingView.setBackground(loadingView.getResources().getDrawable(R.drawable.loading_bg));
                    // Progress runs from 0 to 1, so playback begins halfway through rather than at
                    // the first frame.
                    loadingView.setProgress(0.5F);
                    loadingView.playAnimation();
                    return;
                }
            default:
                {
                    WaitForThirdPartyFragment fragment = (WaitForThirdPartyFragment) this.target;
                    LottieComposition composition = (LottieComposition) obj;
                    int staticId = 0;
                    Checks.checkNotNullParameter(fragment, "this$0");
                    Checks.checkNotNullParameter(composition, "composition");
                    // The fragment's binding is read again before every call, and each read is
                    // checked. This branch therefore only works while the fragment's binding is
                    // set; a null at any step stops the sequence there.
                    WaitForThirdPartyBinding binding1 = fragment.binding;
                    if (binding1 == null) {
                        Checks.throwUninitializedProperty("binding");
                        // If the call above returns, throw null raises a NullPointerException, so
                        // a null binding never reaches the cast below.
                        throw null;
                    }
                    ((LottieAnimationView) binding1.getAnimationLogo()).setComposition(composition);
                    WaitForThirdPartyBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((LottieAnimationView) binding2.getAnimationLogo()).setRepeatMode(1);
                    WaitForThirdPartyBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((LottieAnimationView) binding3.getAnimationLogo()).setRepeatCount(-1);
                    WaitForThirdPartyBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((LottieAnimationView) binding4.getAnimationLogo()).setProgress(0.5F);
                    WaitForThirdPartyBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((LottieAnimationView) binding5.getAnimationLogo()).playAnimation();
                    return;
                }
        }
    }
}
