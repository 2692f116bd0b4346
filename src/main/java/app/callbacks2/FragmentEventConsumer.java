package app.callbacks2;

import app.discover.WebViewFragment;
import insets.InsetsObserver;
import io.reactivex.rxjava3.functions.Consumer;
import utils.AppUtils;

/**
 * A main-tab fragment's reaction to the activity's window insets (BaseActivity.eventObservable),
 * chosen by kind. Kind 4, the store page (WebViewFragment): the page keeps clear of the status
 * bar by the real top inset.
 */
public final class FragmentEventConsumer implements Consumer<InsetsObserver.Margins> {
    public final Object target;
    public final int kind;

    public FragmentEventConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(InsetsObserver.Margins margins) {
        if (kind != 4) {
            throw new IllegalArgumentException("Unknown FragmentEventConsumer kind " + kind);
        }
        WebViewFragment fragment = (WebViewFragment) target;
        // Before onCreateView (or after the view is gone) there is nothing to move.
        if (fragment.binding != null) {
            AppUtils.applyTopInset(fragment.binding.webView, margins.top);
        }
    }
}
