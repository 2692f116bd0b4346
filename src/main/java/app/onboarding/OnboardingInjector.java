/*
 * Context-available listener that does its work once per OnboardingHiltActivity. On the first
 * callback it sets the activity's injected flag, casts the generated component to
 * OnboardingFinisher and calls finishOnboarding. The cast to OnboardingActivity throws if the host
 * is some other subclass, and the flag is already set by then.
 */
package app.onboarding;

import android.content.Context;

import com.app.tgtg.activities.login.onboarding.OnboardingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class OnboardingInjector implements OnContextAvailableListener
{
    public final OnboardingHiltActivity activity;

    public OnboardingInjector(OnboardingHiltActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        OnboardingHiltActivity hiltActivity = this.activity;
        if (!hiltActivity.injected)
        {
            hiltActivity.injected = true;
            OnboardingFinisher finisher = (OnboardingFinisher) hiltActivity.generatedComponent();
            OnboardingActivity onboardingActivity = (OnboardingActivity) hiltActivity;
            finisher.finishOnboarding();
        }
    }
}
