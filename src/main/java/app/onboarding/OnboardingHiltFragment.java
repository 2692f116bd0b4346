/*
 * Base fragment for the onboarding layout that wraps its context with Hilt's fragment context
 * wrapper and injects itself as an OnboardingFragment on the first attach. Both onAttach overloads
 * call ensureFragmentContext and then inject behind the injected flag, so whichever runs first
 * does the injection and the other skips it. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so callers and inflated views see the Hilt-aware context.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.R;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class OnboardingHiltFragment extends Fragment implements GeneratedComponentManager
{
    /**
     * Set from Hilt's get-context-fix flag. When true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean contextAttached;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper fragmentContext;
    public boolean injected = false;

    public OnboardingHiltFragment()
    {
        super(R.layout.onboarding_fragment);
    }

    /**
     * Returns null only when there is no base context and the flag is false; otherwise it builds
     * the wrapper if needed and returns it.
     */
    public final Context getContext()
    {
        if (super.getContext() == null && !this.contextAttached)
        {
            return null;
        }
        else
        {
            ensureFragmentContext();
            return this.fragmentContext;
        }
    }

    public final Object generatedComponent()
    {
        if (this.componentManager == null)
        {
            synchronized (this.componentLock)
            {
                if (this.componentManager == null)
                {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureFragmentContext();
        if (!this.injected)
        {
            this.injected = true;
            ((OnboardingFragmentInjector) generatedComponent()).inject((OnboardingFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Builds the wrapper once from the current base context and keeps it on later calls. A
     * reattach to a different activity is therefore caught by the check in onAttach(Activity).
     */
    public final void ensureFragmentContext()
    {
        if (fragmentContext == null)
        {
            fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper context = fragmentContext;
        boolean sameContext = true;
        // If a wrapper already exists, its activity must be the one now attaching. A different
        // activity fails the state check below, which stops a retained fragment from reusing a
        // component tied to an old activity.
        if (context != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) != activity)
        {
            sameContext = false;
        }

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureFragmentContext();
        if (!this.injected)
        {
            this.injected = true;
            ((OnboardingFragmentInjector) generatedComponent()).inject((OnboardingFragment) this);
        }
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
