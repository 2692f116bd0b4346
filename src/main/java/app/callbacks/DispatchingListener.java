package app.callbacks;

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

import bo.app.f1;

import browse.BrowseListFragment;
import browse.ScrollListener;

import cct.TransportBackend;

import com.adyen.checkout.card.ui.AddressFormInput;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.app.tgtg.R;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;

import concurrent.TaskExecutors;

import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;

import app.databinding.ItemDetailBinding;
import databinding.MainTabBinding;
import databinding.TermsAccessBinding;

import deferred.Deferred;
import deferred.Provider;

import encoding.Encoding;

import insets.InsetsObserver;

import app.itemdetails.ManufacturerListFragment;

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

import messaging.TopicSubscriber;

import model.LogResponse;
import model.SimpleLogResponse;

import persistence.EventStore;

import reactive.Consumer;

import retries.Retries;

import kotlin.jvm.internal.Intrinsics;

import tasks.Continuation;
import tasks.OnCompleteListener;
import tasks.OnSuccessListener;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskCompletionSource;

import utils.AppUtils;

import browse2.MainTabFragment;
import browse2.PaddingAnimatorListener;

import extensions.ViewExtensions;

/**
 * Serves many callback interfaces from one class. `kind` picks the branch inside methods that
 * switch on it, and `target` is the object that branch acts on. A target whose type differs from
 * the branch's cast throws ClassCastException at the first call.
 */
public final class DispatchingListener implements
        OnCompleteListener, AdyenTextInputEditText.Listener,
        Consumer, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback,
        Retries.Function, EventStore.Function, Deferred.DeferredHandler,
        Continuation, SuccessContinuation, OnSuccessListener {

    /**
     * Read only by accept, apply and onRefresh. The other callback methods ignore it and cast
     * `target` directly.
     */
    public final int kind;

    public final Object target;

    public DispatchingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Applies window insets. Kinds 2, 3 and 4 are the activity screens, and every other kind falls
     * to the default branch, which expects a MainTabFragment target.
     */
    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 2:
                {
                    DonationActivity activity = (DonationActivity) this.target;
                    InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    int defaultIndex = DonationActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    LinearLayout layout = (LinearLayout) activity.getCachedView(R.id.ibBackContainer);
                    Intrinsics.checkNotNullExpressionValue(layout, "ibBackContainer");
                    // Each header view gets the same margin arguments from the top inset so they
                    // stay level. Only the positive button takes the bottom inset.
                    ViewExtensions.updateMargins(layout, margins.marginTop, 0, 13);
                    TextView view = (TextView) activity.getCachedView(R.id.titleEnd);
                    Intrinsics.checkNotNullExpressionValue(view, "titleEnd");
                    ViewExtensions.updateMargins(view, margins.marginTop, 0, 13);
                    Button button = (Button) activity.getCachedView(R.id.btnPositive);
                    Intrinsics.checkNotNullExpressionValue(button, "btnPositive");
                    AppUtils.applyBottomInset(button, margins.marginBottom);
                    return;
                }
            case 3:
                {
                    ItemViewActivity activity = (ItemViewActivity) this.target;
                    InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    int defaultIndex = ItemViewActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ItemDetailBinding binding = activity.binding;
                    // The binding is assigned after construction, so insets arriving before it is
                    // set stop here with an exception instead of touching null views.
                    if (binding == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        // Ends the branch for the compiler. If the call above ever returned, this
                        // would throw a NullPointerException.
                        throw null;
                    }
                    LinearLayout ibBackContainer = binding.ibBackContainer;
                    Intrinsics.checkNotNullExpressionValue(ibBackContainer, "ibBackContainer");
                    ViewExtensions.updateMargins(ibBackContainer, margins.marginTop, 0, 13);
                    LinearLayout ibFavoriteContainer = binding.ibFavoriteContainer;
                    Intrinsics.checkNotNullExpressionValue(ibFavoriteContainer, "ibFavoriteContainer");
                    ViewExtensions.updateMargins(ibFavoriteContainer, margins.marginTop, 0, 13);
                    LinearLayout ibShareContainer = binding.ibShareContainer;
                    Intrinsics.checkNotNullExpressionValue(ibShareContainer, "ibShareContainer");
                    ViewExtensions.updateMargins(ibShareContainer, margins.marginTop, 0, 13);
                    TextView tvStoreNameTop = binding.tvStoreNameTop;
                    Intrinsics.checkNotNullExpressionValue(tvStoreNameTop, "tvStoreNameTop");
                    ViewExtensions.updateMargins(tvStoreNameTop, margins.marginTop, 0, 13);
                    Button btnPositive = binding.btnPositive;
                    Intrinsics.checkNotNullExpressionValue(btnPositive, "btnPositive");
                    AppUtils.applyBottomInset(btnPositive, margins.marginBottom);
                    return;
                }
            case 4:
                {
                    TermsAccessActivity activity = (TermsAccessActivity) this.target;
                    InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    int defaultIndex = TermsAccessActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(margins, "margins");
                    TermsAccessBinding binding = activity.binding;
                    Intrinsics.checkNotNull(binding);
                    ConstraintLayout header = (ConstraintLayout) binding.header;
                    Intrinsics.checkNotNullExpressionValue(header, "binding.header");
                    AppUtils.applyTopInset(header, margins.marginTop);
                    // The binding is read again rather than reused, and each read is checked
                    // separately.
                    TermsAccessBinding contentBinding = activity.binding;
                    Intrinsics.checkNotNull(contentBinding);
                    ScrollView content = (ScrollView) contentBinding.content;
                    Intrinsics.checkNotNullExpressionValue(content, "binding.content");
                    AppUtils.applyBottomInset(content, margins.marginBottom);
                    return;
                }
            default:
                {
                    MainTabFragment fragment = (MainTabFragment) this.target;
                    InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    MainTabFragment.Companion companion = MainTabFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The target bottom padding is the navigation bar height plus the bottom
                    // inset. For example, 56 + 24 = 80 px.
                    int insetBottom = margins.insetBottom;
                    MainActivity mainActivity = fragment.mainActivity;
                    if (mainActivity == null) {
                        Intrinsics.throwUninitializedProperty("mainActivity");
                        throw null;
                    }
                    int targetPadding = mainActivity.getMainView().getBottomNavViewHeight() + insetBottom;
                    int insetTop = margins.insetTop;
                    // Animates from the root's current bottom padding, so a second insets dispatch
                    // continues from where the first left off instead of jumping.
                    int[] paddings = new int[2];
                    MainTabBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    paddings[0] = binding.root.getPaddingBottom();
                    paddings[1] = targetPadding;
                    ValueAnimator animator = ValueAnimator.ofInt(paddings);
                    animator.setDuration(420L);
                    animator.addUpdateListener(new PaddingAnimatorListener(fragment, insetTop));
                    animator.start();
                    return;
                }
        }
    }

    /**
     * Kind 10 sends one upload request, and any other kind groups cursor rows into a map. Checked
     * exceptions from either path leave unchecked through sneakyThrow.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 10:
                    {
                        final TransportBackend backend = (TransportBackend) this.target;
                        final TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) obj;
                        Objects.requireNonNull(backend);
                        Logger.log("Making request to: %s", request.url);
                        final HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                        // The connect timeout is fixed at 30 s, and the read timeout comes from
                        // the backend.
                        httpURLConnection.setConnectTimeout(30000);
                        httpURLConnection.setReadTimeout(backend.readTimeout);
                        httpURLConnection.setDoOutput(true);
                        // Redirects are not followed here. A 301, 302 or 307 goes back to the
                        // caller with its Location URL.
                        httpURLConnection.setInstanceFollowRedirects(false);
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.4"));
                        // This header must match the GZIPOutputStream wrapping of the body below.
                        // The server is also told it may answer in gzip.
                        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                        httpURLConnection.setRequestProperty("Content-Type", "application/json");
                        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                        final String apiKey = request.apiKey;
                        // The API key header is sent only when the request carries a key.
                        if (apiKey != null) {
                            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // Closing the gzip stream finishes the compressed body. This has to happen
                        // before getResponseCode is read.
                        try (OutputStream outputStream = httpURLConnection.getOutputStream();
                             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                            backend.dataEncoder.encode(request.requestBody,
                                    new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                        } catch (ConnectException | UnknownHostException e) {
                            // ConnectException and UnknownHostException are IOExceptions, so this
                            // catch must stay ahead of the IOException one. Connection failures
                            // report as 500, and any other failure writing the body reports as
                            // 400, so callers get a status instead of an exception.
                            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                            return new TransportBackend.HttpResponse(500, null, 0L);
                        } catch (EncodingException | IOException e) {
                            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                            return new TransportBackend.HttpResponse(400, null, 0L);
                        }
                        final int responseCode = httpURLConnection.getResponseCode();
                        Logger.log("Status Code: %d", responseCode);
                        Logger.debug("CctTransportBackend", "Content-Type: %s",
                                httpURLConnection.getHeaderField("Content-Type"));
                        Logger.debug("CctTransportBackend", "Content-Encoding: %s",
                                httpURLConnection.getHeaderField("Content-Encoding"));
                        // Redirect codes skip body parsing and fall through to the Location
                        // branch. Any other non-200 code returns with no URL and a wait of 0.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new TransportBackend.HttpResponse(responseCode, null, 0L);
                            }
                            // The response is decompressed only when the server declares gzip.
                            // Otherwise it is read as is.
                            try (InputStream inputStream = httpURLConnection.getInputStream();
                                 InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                         ? new GZIPInputStream(inputStream)
                                         : inputStream) {
                                // Only nextRequestWaitMillis is kept from the JSON body. The cast
                                // expects fromJson to yield a SimpleLogResponse.
                                final long nextRequestWaitMillis = ((SimpleLogResponse) LogResponse.fromJson(
                                        new BufferedReader(new InputStreamReader(responseStream)))).nextRequestWaitMillis;
                                return new TransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                            }
                        }
                        // A redirect without a Location header makes new URL throw
                        // MalformedURLException, which leaves through sneakyThrow.
                        String headerField = httpURLConnection.getHeaderField("Location");
                        return new TransportBackend.HttpResponse(responseCode, new URL(headerField), 0L);
                    }
                default:
                    {
                        // Column 0 is the event id, and columns 1 and 2 form one Metadata pair. An
                        // id's set is created the first time that id appears, and later rows for
                        // the same id are added to it. An empty cursor leaves the map unchanged,
                        // and the result is always null.
                        final Map metadataByEvent = (Map) this.target;
                        final Cursor cursor = (Cursor) obj;
                        final Encoding encoding = EventStore.DEFAULT_ENCODING;
                        while (cursor.moveToNext()) {
                            final long eventId = cursor.getLong(0);
                            Set metadata = (Set) metadataByEvent.get(eventId);
                            if (metadata == null) {
                                metadata = new HashSet<>();
                                metadataByEvent.put(eventId, metadata);
                            }
                            metadata.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                        }
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The `throw` only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void handle(Provider provider) {
        final NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        Objects.requireNonNull(proxy);
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Publishes the native component once the deferred provider resolves.
        proxy.availableComponent.set((NativeComponent) provider.get());
    }

    @Override
    public final void onActivityResult(Object o) {
        final ContactUsActivity contactUsActivity = (ContactUsActivity) this.target;
        final ActivityResult result = (ActivityResult) o;
        final int defaultIndex = ContactUsActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(contactUsActivity, "this$0");
        // Only result code 1002 closes this screen, and only while the activity is alive. The
        // result and the view model flag are set before onBackPressed, so both are in place as the
        // screen leaves.
        if (result.a == 1002 && !contactUsActivity.isFinishing() && !contactUsActivity.isDestroyed()) {
            contactUsActivity.setResult(1002);
            contactUsActivity.getViewModel().resultReceived = true;
            contactUsActivity.onBackPressed();
        }
    }

    @Override
    public final Object then(Task task) {
        final TaskCompletionSource source = (TaskCompletionSource) this.target;
        final ExecutorService executor = TaskExecutors.EXECUTOR;
        // Copies the finished task's outcome into the completion source. A successful null result
        // is passed on as null. A failed task with no exception throws NullPointerException here.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            final Exception exception = task.getException();
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 6:
                {
                    final BrowseListFragment targetBrowseListFragment = (BrowseListFragment) this.target;
                    final int default1 = BrowseListFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(targetBrowseListFragment, "this$0");
                    // An empty list is simply reloaded. Otherwise the adapter is cleared, the
                    // scroll listener's counters are reset to match the empty list, and page 1 is
                    // fetched directly. In both cases the refresh spinner is turned off at once
                    // rather than when loading ends.
                    if (targetBrowseListFragment.adapter.size() == 0) {
                        targetBrowseListFragment.refreshItems();
                    } else {
                        targetBrowseListFragment.adapter.clear();
                        final ScrollListener scrollListener = targetBrowseListFragment.scrollListener;
                        Intrinsics.checkNotNull(scrollListener);
                        scrollListener.previousTotalItemCount = 0;
                        scrollListener.loading = true;
                        scrollListener.currentPage = 1;
                        scrollListener.fetchPage(1);
                    }
                    ((SwipeRefreshLayout) targetBrowseListFragment.getCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
                    return;
                }
            default:
                {
                    final ManufacturerListFragment targetManufacturerListFragment = (ManufacturerListFragment) this.target;
                    final ManufacturerListFragment.Companion companion = ManufacturerListFragment.Companion;
                    Intrinsics.checkNotNullParameter(targetManufacturerListFragment, "this$0");
                    // Pagination is reset only when items are shown. loadData runs in every case
                    // with the view model's current filter.
                    if (targetManufacturerListFragment.adapter.getItemCount() != 0) {
                        targetManufacturerListFragment.resetPagination();
                    }
                    targetManufacturerListFragment.loadData(targetManufacturerListFragment.getViewModel().getFilter());
                    return;
                }
        }
    }

    @Override
    public final void onComplete(Task task) {
        f1.a((f1) target, task);
    }

    @Override
    public final Task then(Object token) {
        return FirebaseMessaging.j((String) this.target, (TopicSubscriber) token);
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging.f((FirebaseMessaging) target, (TopicSubscriber) obj);
    }

    @Override
    public final void onTextChanged(Editable editable) {
        AddressFormInput.e((AddressFormInput) this.target, editable);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and performs no runtime check, so the original throwable is
        // thrown as is.
        throw (T) thrown;
    }
}
