package app.unlock;

/**
 * The activity component seen from HiltBaseActivity: HiltContextListener casts the generated
 * component to this and calls inject() once, on the activity's first context.
 */
public interface UnlockComponent {
    void inject();
}
