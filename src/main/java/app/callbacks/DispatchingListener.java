/*
 * Routes callbacks from many listener interfaces to one target object, with the integer kind fixed
 * at construction choosing the branch. Window-inset updates arrive in accept, which pushes the top
 * inset onto header views and the bottom inset onto the main button or scroll area of the
 * donation, item view and terms screens; the browse tab instead animates its root's bottom
 * padding. onRefresh restarts paging on a list fragment, onActivityResult passes result code 1002
 * on from the contact screen, and then(Task) copies a task's outcome into a TaskCompletionSource.
 * Several interface methods throw UnsupportedOperationException for every kind.
 */
package app.callbacks;

import app.di2.Checks;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.text.Editable;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import browse.BrowseListFragment;
import browse.ScrollListener;

import com.adyen.checkout.card.ui.AddressFormInput;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.app.tgtg.R;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.databinding.ItemDetailBinding;
import databinding.TermsAccessBinding;

import insets.InsetsObserver;

import app.itemdetails.ManufacturerListFragment;
import com.app.tgtg.databinding.ManufacturerListBinding;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import logging.Logger;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import utils.AppUtils;

import browse2.BrowseFragment;

import extensions.ViewExtensions;

/**
 * One instance can serve as any of the implemented callback types. Inside accept, apply and
 * onRefresh, kind picks the code that runs; elsewhere the method alone decides it. A caller must
 * therefore build it with the target type that the triggered branch casts to.
 */
public final class DispatchingListener implements
        OnCompleteListener, AdyenTextInputEditText.Listener,
        Consumer, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback,
        Function, Deferred.DeferredHandler,
        Continuation, SuccessContinuation, OnSuccessListener {

    /**
     * Chooses the branch: accept handles 2, 3 and 4 and treats every other value as the browse
     * tab, onRefresh handles 6 and treats every other value as the manufacturer list, and apply
     * throws for 10 and for every other value alike.
     */
    public final int kind;

    /**
     * The object acted on, cast without checks to the type the running branch expects; for
     * instance accept with kind 2 needs a DonationActivity, and a mismatch fails with
     * ClassCastException at the cast.
     */
    public final Object target;

    public DispatchingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // In every branch o must be InsetsObserver.Margins; its top value goes to views along the
        // top edge and its bottom value to views along the bottom edge.
        switch (this.kind) {
            case 2:
                {
                    DonationActivity activity = (DonationActivity) this.target;
                    InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    int defaultIndex = DonationActivity.DEFAULT_FLAGS;
                    Checks.checkNotNullParameter(activity, "this$0");
                    LinearLayout layout = (LinearLayout) activity.findViewById(R.id.ibBackContainer);
                    Checks.checkNotNullExpressionValue(layout, "ibBackContainer");
                    // Header views take the top inset through updateMargins, while the positive
                    // button gets the bottom inset through applyBottomInset, so both ends of the
                    // screen are offset.
                    ViewExtensions.updateMargins(layout, null, margins.top);
                    TextView view = (TextView) activity.findViewById(R.id.titleEnd);
                    Checks.checkNotNullExpressionValue(view, "titleEnd");
                    ViewExtensions.updateMargins(view, null, margins.top);
                    Button button = (Button) activity.findViewById(R.id.btnPositive);
                    Checks.checkNotNullExpressionValue(button, "btnPositive");
                    AppUtils.applyBottomInset(button, margins.bottom);
                    return;
                }
            case 3:
                {
                    ItemViewActivity activity = (ItemViewActivity) this.target;
                    InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    int defaultIndex = ItemViewActivity.DEFAULT_FLAG;
                    Checks.checkNotNullParameter(activity, "this$0");
                    ItemDetailBinding binding = activity.binding;
                    // binding is set by the activity; if insets arrive before that,
                    // throwUninitializedProperty reports the field by name, and throw null ends
                    // the branch for the compiler and throws NullPointerException should the check
                    // return.
                    if (binding == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    LinearLayout ibBackContainer = binding.ibBackContainer;
                    Checks.checkNotNullExpressionValue(ibBackContainer, "ibBackContainer");
                    ViewExtensions.updateMargins(ibBackContainer, null, margins.top);
                    LinearLayout ibFavoriteContainer = binding.ibFavoriteContainer;
                    Checks.checkNotNullExpressionValue(ibFavoriteContainer, "ibFavoriteContainer");
                    ViewExtensions.updateMargins(ibFavoriteContainer, null, margins.top);
                    LinearLayout ibShareContainer = binding.ibShareContainer;
                    Checks.checkNotNullExpressionValue(ibShareContainer, "ibShareContainer");
                    ViewExtensions.updateMargins(ibShareContainer, null, margins.top);
                    TextView tvStoreNameTop = binding.tvStoreNameTop;
                    Checks.checkNotNullExpressionValue(tvStoreNameTop, "tvStoreNameTop");
                    ViewExtensions.updateMargins(tvStoreNameTop, null, margins.top);
                    Button btnPositive = binding.btnPositive;
                    Checks.checkNotNullExpressionValue(btnPositive, "btnPositive");
                    AppUtils.applyBottomInset(btnPositive, margins.bottom);
                    return;
                }
            case 4:
                {
                    TermsAccessActivity activity = (TermsAccessActivity) this.target;
                    InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    int defaultIndex = TermsAccessActivity.DEFAULT_INDEX;
                    Checks.checkNotNullParameter(activity, "this$0");
                    // Only this branch also checks the margins argument, before any view is
                    // touched.
                    Checks.checkNotNullParameter(margins, "margins");
                    TermsAccessBinding binding = activity.binding;
                    Checks.checkNotNull(binding);
                    // Unlike kinds 2 and 3, this screen applies applyTopInset and applyBottomInset
                    // to a header and a scroll view instead of calling updateMargins on single
                    // controls.
                    ConstraintLayout header = (ConstraintLayout) binding.header;
                    Checks.checkNotNullExpressionValue(header, "binding.header");
                    AppUtils.applyTopInset(header, margins.top);
                    // binding is read and null-checked a second time before the content view, so
                    // each access is guarded on its own.
                    TermsAccessBinding contentBinding = activity.binding;
                    Checks.checkNotNull(contentBinding);
                    ScrollView content = (ScrollView) contentBinding.content;
                    Checks.checkNotNullExpressionValue(content, "binding.content");
                    AppUtils.applyBottomInset(content, margins.bottom);
                    return;
                }
            default:
                {
                    // The Browse tab (browse2.BrowseFragment; ScreenStateObserver case 4 subscribes
                    // this with kind 5).
                    BrowseFragment fragment = (BrowseFragment) this.target;
                    InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    BrowseFragment.Companion companion = BrowseFragment.Companion;
                    Checks.checkNotNullParameter(fragment, "this$0");
                    int insetBottom = margins.bottom;
                    // The fragment keeps its MainActivity private: its host is that activity.
                    MainActivity mainActivity = (MainActivity) fragment.getActivity();
                    // A fragment not attached to an activity gives null here, and the branch stops
                    // before any padding changes.
                    if (mainActivity == null) {
                        Checks.throwUninitializedProperty("mainActivity");
                        throw null;
                    }
                    // Target bottom padding is the navigation bar height plus the system bottom
                    // inset; e.g. a 56 bar and a 24 inset give 80.
                    int targetPadding = mainActivity.getMainView().getBottomNavViewHeight() + insetBottom;
                    int insetTop = margins.top;
                    int[] paddings = new int[2];
                    // requireView throws IllegalStateException when the fragment has no view, so
                    // padding is only animated on a created view.
                    final android.view.View root = fragment.requireView();
                    paddings[0] = root.getPaddingBottom();
                    paddings[1] = targetPadding;
                    // Animates from the current bottom padding to the target, e.g. 0 to 80 over
                    // 420 ms; each call builds a new animator starting from whatever padding the
                    // view holds at that moment.
                    ValueAnimator animator = ValueAnimator.ofInt(paddings);
                    animator.setDuration(420L);
                    // Each frame sets the top inset and the animated bottom padding on the root.
                    animator.addUpdateListener(animation -> root.setPadding(root.getPaddingLeft(), insetTop,
                            root.getPaddingRight(), (Integer) animation.getAnimatedValue()));
                    animator.start();
                    return;
                }
        }
    }

    /**
     * Kind 10 was datatransport's CctTransportBackend upload (its private doSend lambda, handed to
     * Retries.retry), any other kind SQLiteEventStore's private metadata-row lambda; both live
     * inside the served SDK, whose request/response types are package-private, and the app never
     * hands this listener to either.
     */
    @Override
    public final Object apply(Object obj) {
        // No kind returns a value: kind 10 and every other kind throw
        // UnsupportedOperationException, so apply cannot be used as a working function on this
        // class.
        switch (this.kind) {
            case 10:
                throw new UnsupportedOperationException("CctTransportBackend sends its own requests");
            default:
                throw new UnsupportedOperationException("SQLiteEventStore reads its own metadata rows");
        }
    }

    // Crashlytics' native-component proxy lambda (Crashlytics is not on the class path); the app
    // never registers this handler with a Deferred.
    @Override
    public final void handle(Provider provider) {
        throw new UnsupportedOperationException("Crashlytics resolves its own native component");
    }

    @Override
    public final void onActivityResult(Object o) {
        // Casts the target to the contact screen whatever kind was given, and o to an
        // ActivityResult.
        final ContactUsActivity contactUsActivity = (ContactUsActivity) this.target;
        final ActivityResult result = (ActivityResult) o;
        final int defaultIndex = ContactUsActivity.DEFAULT_INDEX;
        Checks.checkNotNullParameter(contactUsActivity, "this$0");
        // Acts only for result code 1002 and only while the activity is neither finishing nor
        // destroyed; any other code, or a closing screen, leaves everything unchanged.
        if (result.getResultCode() == 1002 && !contactUsActivity.isFinishing() && !contactUsActivity.isDestroyed()) {
            // The order matters: the code is set as this screen's own result and the view-model
            // flag recorded before onBackPressed, so both are in place when the screen is left.
            contactUsActivity.setResult(1002);
            contactUsActivity.getViewModel().resultReceived = true;
            contactUsActivity.onBackPressed();
        }
    }

    @Override
    public final Object then(Task task) {
        // Copies the finished task's outcome into the TaskCompletionSource held as target: success
        // passes the result, failure the exception. It returns null, so a task chained on this
        // continuation completes with null.
        final TaskCompletionSource source = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            final Exception exception = task.getException();
            // A failed task is expected to carry an exception; requireNonNull turns a missing one
            // into NullPointerException rather than passing null on.
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }

    @Override
    public final void onRefresh() {
        // Kind 6 is the browse list; every other kind is treated as the manufacturer list.
        switch (this.kind) {
            case 6:
                {
                    final BrowseListFragment targetBrowseListFragment = (BrowseListFragment) this.target;
                    final int default1 = BrowseListFragment.DEFAULT_INDEX;
                    Checks.checkNotNullParameter(targetBrowseListFragment, "this$0");
                    // An empty adapter only needs refreshItems; with items shown, the list is
                    // cleared and the scroll listener restarted from page 1.
                    if (targetBrowseListFragment.getAdapter().getItemCount() == 0) {
                        targetBrowseListFragment.refreshItems();
                    } else {
                        targetBrowseListFragment.getAdapter().clear();
                        final ScrollListener scrollListener = targetBrowseListFragment.getScrollListener();
                        Checks.checkNotNull(scrollListener);
                        // The listener's counters are reset to fit the emptied adapter before
                        // fetchPage(1), so page 1 is requested from a fresh state;
                        // getScrollListener must be non-null here.
                        scrollListener.setPreviousTotalItemCount(0);
                        scrollListener.setLoading(true);
                        scrollListener.setCurrentPage(1);
                        scrollListener.fetchPage(1);
                    }
                    ((SwipeRefreshLayout) targetBrowseListFragment.requireView().findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
                    return;
                }
            default:
                {
                    final ManufacturerListFragment targetManufacturerListFragment = (ManufacturerListFragment) this.target;
                    final ManufacturerListFragment.Companion companion = ManufacturerListFragment.Companion;
                    Checks.checkNotNullParameter(targetManufacturerListFragment, "this$0");
                    // Pagination is reset only when items are shown. loadData runs in every case
                    // with the next page the view model hands out (the first after a reset).
                    final ManufacturerListBinding manufacturerListBinding = targetManufacturerListFragment.getBinding();
                    // getBinding must be non-null at refresh time, or this check fails before any
                    // pagination or data call.
                    Intrinsics.checkNotNull(manufacturerListBinding);
                    if (manufacturerListBinding.getRecyclerView().getAdapter().getItemCount() != 0) {
                        targetManufacturerListFragment.resetPagination();
                    }
                    targetManufacturerListFragment.loadData(targetManufacturerListFragment.getViewModel().nextPage());
                    return;
                }
        }
    }

    // The remaining four were private lambdas of the served SDKs (a Braze bo.app task listener,
    // FirebaseMessaging's topic subscribe/sync lambdas over its package-private TopicsSubscriber,
    // Adyen AddressFormInput's own text listener); the app never hands this listener to them.
    @Override
    public final void onComplete(Task task) {
        // Throws for every kind, as do the three methods below; none of them forwards to the
        // target.
        throw new UnsupportedOperationException("Braze keeps its own task listener");
    }

    @Override
    public final Task then(Object token) {
        throw new UnsupportedOperationException("FirebaseMessaging subscribes topics itself");
    }

    @Override
    public final void onSuccess(Object obj) {
        throw new UnsupportedOperationException("FirebaseMessaging syncs topics itself");
    }

    @Override
    public final void onTextChanged(Editable editable) {
        throw new UnsupportedOperationException("AddressFormInput keeps its own text listeners");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
