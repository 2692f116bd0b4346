package app.callbacks2;

import app.di2.Checks;
import com.braze.Braze;


/**
 * kind 0 expects a EmbeddedCheckoutFragment. Any other kind expects an Braze target.
 */
public final class FlagUpdateRunnable implements Runnable {
    public final boolean flag;
    public final int kind;
    public final Object target;

    public FlagUpdateRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment) target;
                boolean isReturning = flag;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Checks.checkNotNullParameter(checkoutFragment, "this$0");
                // The flag is set before reload so that the reload runs with the new value.
                checkoutFragment.isReturning = isReturning;
                checkoutFragment.getCheckoutViewModel().reload();
                return;
            default:
                // A private Braze lambda (its flag setter) merged here; the app never builds this kind.
                throw new UnsupportedOperationException("Braze keeps its own flag runnable");
        }
    }
}
