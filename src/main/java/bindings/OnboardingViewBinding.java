/*
 * Holds the views of one onboarding page layout, each found by id once and kept in a final field.
 * Callers either use inflate, which passes the inflated root on to bind, or hand an existing root
 * straight to bind. bind looks up the four required children in turn and throws for the first one
 * it cannot find. The root is cast to ConstraintLayout, so the layout's root must be one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * View binding of onboarding_view, one onboarding page: animation above the middle guideline,
 * title and body below it. OnboardingAdapter builds it after its own lookups.
 */
public final class OnboardingViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LottieAnimationView lottieAnimationView;
    public final Guideline middle;
    public final AppCompatTextView tvBody;
    public final AppCompatTextView tvTitle;

    public OnboardingViewBinding(ConstraintLayout rootView, LottieAnimationView lottieAnimationView, Guideline middle,
                                 AppCompatTextView tvBody, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.lottieAnimationView = lottieAnimationView;
        this.middle = middle;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OnboardingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, so bind always receives that root; attaching happens as a separate step
        // afterwards.
        View root = inflater.inflate(R.layout.onboarding_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingViewBinding bind(View view) {
        // id is updated before each lookup, so when a lookup returns null the exception at the end
        // names exactly the view that was not found.
        int id = R.id.lottieAnimationView;
        LottieAnimationView lottieAnimationView = view.findViewById(id);
        if (lottieAnimationView != null) {
            id = R.id.middle;
            Guideline middle = view.findViewById(id);
            if (middle != null) {
                id = R.id.tvBody;
                AppCompatTextView tvBody = view.findViewById(id);
                if (tvBody != null) {
                    id = R.id.tvTitle;
                    AppCompatTextView tvTitle = view.findViewById(id);
                    if (tvTitle != null) {
                        return new OnboardingViewBinding((ConstraintLayout) view, lottieAnimationView, middle, tvBody, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
