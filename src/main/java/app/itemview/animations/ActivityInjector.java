/*
 * Performs injection; the activity's generated component is cast to this type.
 */
package app.itemview.animations;

public interface ActivityInjector {
    void inject();
}
