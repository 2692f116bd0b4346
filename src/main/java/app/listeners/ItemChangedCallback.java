package app.listeners;

/**
 * The fragment component seen from HiltComponentFragment: it is cast to this and PushSettings is
 * injected once, on the first attach.
 */
public interface ItemChangedCallback {
    void injectFragment(PushSettings pushSettings);
}
