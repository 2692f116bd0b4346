/*
 * Builds a FileCleanupService from four providers, resolved on every get call in a fixed order:
 * storage, file cleaner, scheduler, then config. Each call makes a new service, and a source that
 * is not a ValueProvider, or yields an object of the wrong type, fails with ClassCastException.
 */
package app.animation.value;

import cleanup.CleanupScheduler;
import cleanup.CleanupStorage;
import cleanup.FileCleaner;
import cleanup.FileCleanupService;

import config.CleanupConfig;

import inject.ValueProvider;

public final class ComposedValueFactory implements ValueProvider {
    public Object source1;
    public Object source2;
    public Object source3;
    public Object source4;

    public ComposedValueFactory(Object obj, Object obj2, Object obj3, Object obj4) {
        this.source1 = obj;
        this.source2 = obj2;
        this.source3 = obj3;
        this.source4 = obj4;
    }

    @Override
    public final Object get() {
        Object storage = ((ValueProvider) this.source1).get();
        Object fileCleaner = ((ValueProvider) this.source2).get();
        Object scheduler = ((ValueProvider) this.source3).get();
        CleanupConfig cleanupConfig = (CleanupConfig) ((ValueProvider) this.source4).get();
        return new FileCleanupService((CleanupStorage) storage, (FileCleaner) fileCleaner, (CleanupScheduler) scheduler, cleanupConfig);
    }
}
