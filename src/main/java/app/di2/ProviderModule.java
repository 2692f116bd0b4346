package app.di2;

import java.util.Objects;

import di.InstanceProvider;
import pathshape.CheckoutHelper;
import session.UserSession;

public final class ProviderModule implements InstanceProvider {

    public static UserSession provide(CheckoutHelper checkoutHelper) {
        Objects.requireNonNull(checkoutHelper);
        UserSession.Companion companion = UserSession.Companion;
        UserSession session = UserSession.INSTANCE;
        // Returns the shared UserSession.INSTANCE. The helper is only null-checked, and a null
        // instance throws.
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable @Provides method");
        return session;
    }
}
