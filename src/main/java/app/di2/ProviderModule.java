package app.di2;

import java.util.Objects;

import pathshape.CheckoutHelper;
import session.UserSession;

public final class ProviderModule {

    public static UserSession provideUserSession(CheckoutHelper checkoutHelper) {
        Objects.requireNonNull(checkoutHelper);
        UserSession.Companion companion = UserSession.Companion;
        UserSession session = UserSession.instance;
        // Returns the shared UserSession.instance. The helper is only null-checked, and a null
        // instance throws.
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable @Provides method");
        return session;
    }
}
