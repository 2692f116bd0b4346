package app.di;

import com.app.tgtg.MainApplication;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * What the application-level component offers to MainApplication and to the Hilt runtime: the
 * application's own injection, the builder of the activity-retained level (looked up by
 * ActivityRetainedComponentManager) and the FragmentGetContextFix flags. Being a
 * GeneratedComponent lets dagger.hilt.EntryPoints cast it to these entry points.
 */
public abstract class ApplicationComponentBase implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public abstract void injectApplication(MainApplication application);
}
