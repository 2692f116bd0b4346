/*
 * Injection contract that ContextAvailableListener casts a generated component to before calling
 * inject.
 */
package app.listeners;

public interface LocationPickerComponent {
    void inject();
}
