package m4;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityCBase;

import com.app.tgtg.activities.login.LoginActivity;

import callbacks.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import session.LocationManager;

import viewmodel.TermsViewModel;

/**
 * The landing's Hilt base (the pattern of app.hilt.base.InjectableActivity): the first context
 * injects the landing through ActivityCBase.injectorLoginActivity.
 */
public abstract class TermsBaseActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TermsBaseActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((ActivityCBase) generatedComponent()).injectorLoginActivity((LoginActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the manager once it is built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The screen's TermsViewModel: the one its viewModels delegate created (same store, same key),
     * or, before that, a new one for the device's location state.
     */
    public final TermsViewModel termsViewModel() {
        TermsViewModel.InitialState factory =
                new TermsViewModel.InitialState(LocationManager.getInstance(this).isLocationEnabled());
        return new ViewModelProvider(getViewModelStore(), factory).get(TermsViewModel.class);
    }
}
