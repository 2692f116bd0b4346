package app.di;

import app.hilt.base.PrivacyInjectable;
import app.listeners.LocationPickerComponent;
import app.onboarding.OnboardingFinisher;
import app.ui.hiddenstores.HiddenStoresNavigator;
import app.ui.recommendation.RecommendationLoader;
import app.unlock.UnlockComponent;

import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One activity level per activity. Hilt's managers look it up as: the view-model factory source of
 * DefaultViewModelFactories, the fragment builder (FragmentComponentManager) and the view builder
 * (ViewComponentManager). The app's Hilt activity bases cast it to their injector interfaces:
 * inject() serves PrivacyActivity, LocationPickerActivity, UnlockHiddenStoreActivity and
 * ItemViewActivity, onUnlock() HiddenStoresActivity, loadRecommendations() RecommendationActivity,
 * finishOnboarding() OnboardingActivity. None of those activities has injected members, so each
 * lands on one of the component's empty injections. MainActivity, LoginActivity and
 * ManufacturerAboutActivity are injected through the abstract methods below (their Hilt bases cast
 * the component to ActivityCBase).
 */
public abstract class ActivityCBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        PrivacyInjectable, LocationPickerComponent, UnlockComponent,
        app.itemview.animations.ActivityInjector,
        HiddenStoresNavigator, RecommendationLoader, OnboardingFinisher {

    public abstract void injectorMainActivity(MainActivity activity);

    public abstract void injectorLoginActivity(LoginActivity activity);

    public abstract void injectorManufacturerAboutActivity(ManufacturerAboutActivity activity);

    @Override
    public final void inject() {
        noopA();
    }

    @Override
    public final void onUnlock() {
        noopB();
    }

    @Override
    public final void loadRecommendations() {
        noopC();
    }

    @Override
    public final void finishOnboarding() {
        noopD();
    }

    // The injections of the activities that have no injected members.
    public abstract void noopA();
    public abstract void noopB();
    public abstract void noopC();
    public abstract void noopD();
    public abstract void noopE();
    public abstract void noopG();
    public abstract void noopH();
    public abstract void noopBb();
    public abstract void noopCc();
    public abstract void noopDd();
    public abstract void noopEe();
    public abstract void noopFf();
    public abstract void noopGg();
    public abstract void noopHh();
    public abstract void noopI();
    public abstract void noopJ();
    public abstract void noopL();
    public abstract void noopM();
    public abstract void noopN();
    public abstract void noopO();
    public abstract void noopR();
    public abstract void noopS();
    public abstract void noopT();
    public abstract void noopV();
    public abstract void noopW();
    public abstract void noopX();
    public abstract void noopY();
    public abstract void noopZ();
}
