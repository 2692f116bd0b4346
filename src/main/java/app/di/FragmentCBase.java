package app.di;

import app.callbacks2.FragmentInjector;
import app.callbacks2.SheetInjector;
import app.dialog.DialogHost;
import app.discover.DiscoverFragmentInjector;
import app.listeners.ItemChangedCallback;
import app.listeners.PushSettings;
import app.onboarding.OnboardingFragment;
import app.onboarding.OnboardingFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One fragment level per fragment. DefaultViewModelFactories looks it up for the fragment's
 * view-model factory source. The app's Hilt fragment bases cast it to their injector interfaces:
 * OnboardingHiltFragment (OnboardingFragmentInjector), HiltComponentFragment (ItemChangedCallback,
 * for PushSettings), HiltFragmentBase (FragmentInjector, CheckoutFragment), HiltSheetFragmentBase
 * (SheetInjector, PaymentSheetFragment), InjectableFragment (DiscoverFragmentInjector,
 * DiscoverFragment); the last three have no injected members. DialogHost's base casts the
 * component to FragmentCBase.
 */
public abstract class FragmentCBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        OnboardingFragmentInjector, ItemChangedCallback,
        FragmentInjector, SheetInjector, DiscoverFragmentInjector {

    public abstract void injectOnboardingFragment(OnboardingFragment fragment);

    public abstract void injectDialogHost(DialogHost dialogHost);

    public abstract void injectPushSettings(PushSettings pushSettings);

    @Override
    public final void inject(OnboardingFragment fragment) {
        injectOnboardingFragment(fragment);
    }

    @Override
    public final void injectFragment(PushSettings pushSettings) {
        injectPushSettings(pushSettings);
    }

    @Override
    public final void injectFragment() {
        noopFragB();
    }

    @Override
    public final void injectSheet() {
        noopFragC();
    }

    @Override
    public final void inject() {
        noopFragD();
    }

    // The injections of the fragments that have no injected members.
    public abstract void noopFragB();
    public abstract void noopFragC();
    public abstract void noopFragD();
    public abstract void noopFragE();
    public abstract void noopFragF();
    public abstract void noopFragH();
    public abstract void noopFragJ();
    public abstract void noopFragK();
    public abstract void noopFragL();
}
