/*
 * Supplies the Context held by a ContextHolder. It throws NullPointerException with the given
 * message when that context is null, and also when the holder itself is null.
 */
package app.di3;

import android.content.Context;

import java.util.Objects;

import appcontext.ContextHolder;
import provider.ContextFactory;

public final class ContextModule implements ContextFactory {
    public static Context provideContext(ContextHolder instance) {
        return Objects.requireNonNull(instance.context,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
