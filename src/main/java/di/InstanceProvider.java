package di;

/** Marks a class that supplies a shared instance to the dependency graph (see app.di2.ProviderModule). */
public interface InstanceProvider {
}
