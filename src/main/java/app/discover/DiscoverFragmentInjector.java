package app.discover;

/**
 * The fragment component seen from InjectableFragment: it is cast to this and inject() is called
 * once, on the first attach.
 */
public interface DiscoverFragmentInjector {
    void inject();
}
