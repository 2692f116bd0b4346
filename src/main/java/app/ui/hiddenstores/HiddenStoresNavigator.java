/*
 * Receives the unlock call made once the hidden stores activity has its context.
 */
package app.ui.hiddenstores;

public interface HiddenStoresNavigator {
    void onUnlock();
}
