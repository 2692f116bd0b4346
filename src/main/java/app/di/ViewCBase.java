package app.di;

import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One view level per injected view, built by ViewComponentManager from the activity level.
 * DescriptionModuleView's Hilt base casts it to ViewCBase.
 */
public abstract class ViewCBase implements ViewComponent, GeneratedComponent {

    public abstract void injectDescriptionModuleView(DescriptionModuleView view);
}
