/*
 * Type the fragment's generated component is cast to, so it can inject an OnboardingFragment once
 * on attach.
 */
package app.onboarding;

public interface OnboardingFragmentInjector
{
    void inject(OnboardingFragment fragment);
}
