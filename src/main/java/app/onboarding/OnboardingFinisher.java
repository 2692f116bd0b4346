/*
 * Interface whose single method OnboardingInjector calls on the activity's generated component,
 * once per activity.
 */
package app.onboarding;

public interface OnboardingFinisher
{
    void finishOnboarding();
}
