package androidx.databinding;

/**
 * The component the data-binding compiler writes for each app. This app's binding adapters are all
 * static methods, so the component has no getters; bindings take it as null.
 */
public interface DataBindingComponent {
}
