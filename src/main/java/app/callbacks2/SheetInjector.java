/*
 * Contract that HiltSheetFragmentBase casts its generated component to, then calls to inject.
 */
package app.callbacks2;

public interface SheetInjector {
    void injectSheet();
}
