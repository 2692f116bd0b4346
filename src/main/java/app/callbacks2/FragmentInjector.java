/*
 * Contract that HiltFragmentBase casts its generated component to, then calls to inject.
 */
package app.callbacks2;

public interface FragmentInjector {
    void injectFragment();
}
