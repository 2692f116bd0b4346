package app.animation.value;

import javax.inject.Provider;

// A library's Dagger factory, R8-merged here; nothing in the app resolves it.
public final class ComposedValueFactory implements Provider<Object> {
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

    /**
     * The library builds a FileCleanupService from its storage, file cleaner, scheduler and config;
     * those classes are private to an SDK that is not on the class path.
     */
    @Override
    public final Object get() {
        throw new UnsupportedOperationException("FileCleanupService is private to its SDK");
    }
}
