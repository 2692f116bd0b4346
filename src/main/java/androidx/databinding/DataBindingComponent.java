package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler writes this interface for each app, with a
 * getter per instance binding adapter; this app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
