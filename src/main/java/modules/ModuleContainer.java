package modules;

import android.content.Context;
import android.util.AttributeSet;

import app.di.ViewCBase;

import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import moduleview.BaseModuleView;

/**
 * Hilt base of DescriptionModuleView. When the view is created it asks its activity's component
 * for a view component (ViewComponentManager) and injects the view, once.
 */
public abstract class ModuleContainer extends BaseModuleView implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected = false;

    public ModuleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ViewCBase) generatedComponent()).injectDescriptionModuleView((DescriptionModuleView) this);
        }
    }
}
