package provider;

/** Marks a class that supplies the graph's Context (see app.di3.ContextModule). */
public interface ContextFactory {
}
