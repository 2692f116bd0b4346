/*
 * A single LiveData observer type in which the int kind chooses one of seven screen handlers, and
 * target holds the fragment or activity that handler casts to and updates. Both fields are set
 * once in the constructor, so each instance serves one screen for its whole life. The handlers
 * cover the payment-method icon row with purchase analytics, returning a favorite change to the
 * caller, email-access navigation, discover refresh, subscribing browse to host events, paged list
 * loading, and closing the store-details screen. Any kind other than 0 to 5 reaches the default
 * branch, and a target whose type does not match its kind fails with a ClassCastException on the
 * first emission.
 */
package app.callbacks2;

import app.di2.Checks;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.payment.Icon;
import com.app.tgtg.model.remote.payment.PaymentIcons;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import analytics.Analytics;
import analytics.AnalyticsScreen;
import insets.InsetsObserver;
import callbacks.BaseActivity;
import databinding.DiscoverViewBinding;
import app.databinding.EmailAccessBinding;
import app.databinding.FilterScreenBinding;
import app.databinding.ItemDetailBinding;
import browse.BrowseListFragment;
import browse2.BrowseFragment;
import app.callbacks.DispatchingListener;
import kotlin.jvm.internal.Intrinsics;
import app.discover.DiscoverFragment;
import errors.ErrorType;
import login.NavigateAction;
import login.NavigationResult;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import browse.FooterAdapter;
import browse.FavoriteTipItem;
import browse.SpacerItem;
import utils.AppUtils;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Pair;
import app.ui.PaymentOptionIconView;

// Observes screen state changes, handling one of several screens selected by kind.
public final class ScreenStateObserver implements Observer {
    /**
     * Selects the branch in onChanged(): 0 to 5 each pick one screen, and every other value casts
     * the target to ManufacturerItemDetailsActivity.
     */
    public final int kind;
    /**
     * The screen the chosen branch acts on; its runtime type has to be the one that kind's branch
     * casts to.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order, so callers write
     * new ScreenStateObserver(screen, kind).
     */
    public ScreenStateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Both fields are read once into locals, and the emitted value is cast separately in each
        // branch to the type that branch expects.
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                EmbeddedCheckoutFragment this$0 = (EmbeddedCheckoutFragment) obj2;
                List<PaymentMethods> paymentMethods = (List) obj;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Checks.checkNotNullParameter(this$0, "this$0");
                FilterScreenBinding filterScreenBinding = this$0.binding;
                Checks.checkNotNull(filterScreenBinding);
                // Clearing the container first keeps repeated emissions from appending a second
                // set of icons beside the old ones.
                filterScreenBinding.emptyStateContainer.removeAllViews();
                FilterScreenBinding filterScreenBinding2 = this$0.binding;
                Checks.checkNotNull(filterScreenBinding2);
                // 0 is View.VISIBLE; the container is shown even when the list is null and no
                // icons get added.
                filterScreenBinding2.emptyStateContainer.setVisibility(0);
                // Collects icon resource ids for the ordinary methods, so methods that share one
                // icon yield a single view: with two card methods on resource A and one fake-door
                // method, the row ends up with two children.
                HashSet loadedIcons = new HashSet();
                if (paymentMethods != null) {
                    for (PaymentMethods paymentMethods2 : paymentMethods) {
                        // Each fake-door method gets its own icon view, built from a URL rather
                        // than a resource, and is added right away.
                        if (paymentMethods2.getPaymentType() == PaymentType.FAKE_DOOR) {
                            FragmentActivity requireActivity = this$0.requireActivity();
                            PaymentIcons icons = paymentMethods2.getIcons();
                            String url = null;
                            ArrayList<Icon> smallIcons = icons != null ? icons.getSmallIcons() : null;
                            // Only the first small icon is used; a method with no icons, or an
                            // empty list, passes a null URL to the view.
                            if (smallIcons != null && !smallIcons.isEmpty()) {
                                Icon icon = smallIcons.get(0);
                                if (icon != null) {
                                    url = icon.getUrl();
                                }
                            }
                            PaymentOptionIconView paymentOptionIconView = new PaymentOptionIconView(requireActivity, this$0, url);
                            FilterScreenBinding filterScreenBinding3 = this$0.binding;
                            Checks.checkNotNull(filterScreenBinding3);
                            filterScreenBinding3.emptyStateContainer.addView(paymentOptionIconView);
                        } else {
                            PaymentType paymentType = paymentMethods2.getPaymentType();
                            // An ordinary method with a null payment type makes this check throw.
                            Checks.checkNotNull(paymentType);
                            loadedIcons.add(Integer.valueOf(paymentType.getIconResId()));
                        }
                    }
                }
                // HashSet order is not defined, so the resource icons come after every fake-door
                // icon in no set order.
                Iterator it = loadedIcons.iterator();
                while (it.hasNext()) {
                    int iconRes = ((Number) it.next()).intValue();
                    FragmentActivity requireActivity2 = this$0.requireActivity();
                    Checks.checkNotNullExpression(iconRes, "iconRes");
                    PaymentOptionIconView paymentOptionIconView2 = new PaymentOptionIconView(requireActivity2, iconRes);
                    FilterScreenBinding filterScreenBinding4 = this$0.binding;
                    Checks.checkNotNull(filterScreenBinding4);
                    filterScreenBinding4.emptyStateContainer.addView(paymentOptionIconView2);
                }
                FilterScreenBinding filterScreenBinding5 = this$0.binding;
                Checks.checkNotNull(filterScreenBinding5);
                // With more than three icons a layout listener is attached to the row; for example
                // four icons attach it and three do not. It is added again on each such emission.
                if (filterScreenBinding5.emptyStateContainer.getChildCount() > 3) {
                    FilterScreenBinding filterScreenBinding6 = this$0.binding;
                    Checks.checkNotNull(filterScreenBinding6);
                    View linearLayout = filterScreenBinding6.emptyStateContainer;
                    Checks.checkNotNullExpression(linearLayout, "binding.llPaymentMethods");
                    linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new IconRowLayoutListener(linearLayout, this$0, loadedIcons));
                }
                // Both purchase-started events are tracked on every emission, including a null or
                // empty list.
                Analytics analytics = Analytics.instance;
                AnalyticsScreen analyticsScreen = AnalyticsScreen.CORE_PURCHASE_STARTED;
                analytics.track(analyticsScreen, MapsKt.mapOf(new Pair("Is_Donation", this$0.getViewModel().isDonation)));
                analytics.track(AnalyticsScreen.BRAZE_CORE_PURCHASE_STARTED, MapsKt.mapOf(new Pair("Store_Name", this$0.getViewModel().getStoreName())));
                return;
            case 1:
                ItemViewActivity this$02 = (ItemViewActivity) obj2;
                Boolean bool = (Boolean) obj;
                int i2 = ItemViewActivity.DEFAULT_FLAG;
                Checks.checkNotNullParameter(this$02, "this$0");
                // A null value is ignored; true means the item became a favorite and false that it
                // was removed.
                if (bool != null) {
                    boolean booleanValue = bool.booleanValue();
                    // Only when another activity opened this screen is a result set (-1 is
                    // RESULT_OK) carrying the item id and new favorite flag; the item LiveData
                    // must already hold a value, or the check throws.
                    if (!this$02.isTaskRoot()) {
                        Object d = this$02.getViewModel().item.getValue();
                        Checks.checkNotNull(d);
                        String itemId = ((Item) d).getInformation().getItemId();
                        Checks.checkNotNull(itemId);
                        Intent intent = new Intent();
                        intent.putExtra("favorite_changed", true);
                        intent.putExtra("itemId", itemId);
                        intent.putExtra("favorite", booleanValue);
                        this$02.setResult(-1, intent);
                    }
                    // Only a change to favorite plays the message-bar animation; removing a
                    // favorite shows nothing.
                    if (booleanValue) {
                        ItemDetailBinding itemDetailBinding = this$02.binding;
                        if (itemDetailBinding != null) {
                            itemDetailBinding.messageBar.showFavoriteAnimation();
                            return;
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 2:
                EmailAccessActivity this$03 = (EmailAccessActivity) obj2;
                NavigationResult navigationResult = (NavigationResult) obj;
                int i3 = EmailAccessActivity.INITIAL_INDEX;
                Checks.checkNotNullParameter(this$03, "this$0");
                EmailAccessBinding emailBinding = this$03.getBinding();
                Checks.checkNotNull(emailBinding);
                // The loading view is hidden (8 is GONE) for every result, and only a
                // NavigateAction goes on to start another activity.
                emailBinding.loading.setVisibility(8);
                if (navigationResult instanceof NavigateAction) {
                    NavigateAction navigateAction = (NavigateAction) navigationResult;
                    this$03.startActivity(navigateAction.createIntent(this$03));
                    // overridePendingTransition runs right after startActivity so it applies to
                    // that launch; back navigation slides left to right, forward navigation right
                    // to left.
                    if (navigateAction.isBackNavigation) {
                        this$03.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right);
                    } else {
                        this$03.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    }
                    // With clearTask the whole task of this activity is finished, so the user
                    // cannot come back to the email screen.
                    if (navigateAction.clearTask) {
                        this$03.finishAffinity();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                DiscoverFragment this$04 = (DiscoverFragment) obj2;
                Boolean bool2 = (Boolean) obj;
                DiscoverFragment.Companion companion2 = DiscoverFragment.Companion;
                Checks.checkNotNullParameter(this$04, "this$0");
                // Only an explicit false refreshes the screen and hides the error view; true and
                // null do nothing.
                if (bool2 != null && !bool2.booleanValue()) {
                    this$04.refresh();
                    DiscoverViewBinding discoverBinding = this$04.getBinding();
                    Checks.checkNotNull(discoverBinding);
                    ((GenericErrorView) discoverBinding.errorView).setVisibility(8);
                    return;
                }
                return;
            case 4:
                BrowseFragment this$05 = (BrowseFragment) obj2;
                // The emitted Boolean is never read; any emission, whatever its value, triggers
                // the subscription below.
                Boolean bool3 = (Boolean) obj;
                BrowseFragment.Companion companion3 = BrowseFragment.Companion;
                Checks.checkNotNullParameter(this$05, "this$0");
                // Each emission subscribes a new listener to the activity's event stream and hands
                // the subscription to the activity. An unset mainActivity throws.
                // The host activity (MainActivity, a BaseActivity) stands for the fragment's private mainActivity.
                BaseActivity mainActivity = (BaseActivity) this$05.getActivity();
                if (mainActivity != null) {
                    Observable<InsetsObserver.Margins> events = mainActivity.eventObservable();
                    DispatchingListener listener = new DispatchingListener(this$05, 5);
                    mainActivity.addDisposable(events.subscribe(listener));
                    return;
                }
                Checks.throwUninitialized("mainActivity");
                throw null;
            case 5:
                BrowseListFragment this$06 = (BrowseListFragment) obj2;
                ArrayList arrayList = (ArrayList) obj;
                int i4 = BrowseListFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter(this$06, "this$0");
                Log.d("BrowseList", Intrinsics.stringPlus("itemsObserver, page ", Integer.valueOf(this$06.getPage())));
                ((SwipeRefreshLayout) this$06.requireView().findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
                // An empty page counts as an error only when nothing is shown yet; an empty later
                // page falls through, appends nothing and still tells the footer the page loaded.
                if (arrayList.size() == 0 && this$06.getAdapter().getItemCount() == 0) {
                    // No connection, or the last page load failed on the server side, offers a retry.
                    if (!AppUtils.isNetworkAvailable(this$06.getContext()) || this$06.getLoadFailed()) {
                        this$06.showError(new ErrorType.UndefinedWithRetry(() -> {
                            this$06.refreshItems();
                            return Unit.INSTANCE;
                        }));
                        return;
                    } else {
                        // Online and with no failed load, an empty first result means the service
                        // has nothing here, shown without a retry.
                        this$06.showError(ErrorType.NotLiveHere.INSTANCE);
                        return;
                    }
                }
                // Page 1 replaces the list. The tip is placed at min(4, size) before the spacer is
                // put at 0, so with ten items the tip lands after the fourth item (index 5), and
                // with two items it lands after both (index 3).
                if (this$06.getPage() == 1) {
                    this$06.getAdapter().clear();
                    this$06.getAdapter().addAll(arrayList);
                    this$06.getAdapter().insert(Math.min(4, arrayList.size()), new FavoriteTipItem(this$06.getString(R.string.item_list_favorite_quicktip), R.drawable.ic_favorite_quicktip));
                    this$06.getAdapter().insert(0, new SpacerItem());
                } else {
                    this$06.getAdapter().addAll(arrayList);
                }
                ((RecyclerView) this$06.requireView().findViewById(R.id.rvListItems)).setVisibility(0);
                FooterAdapter footerAdapter = this$06.getFooterAdapter();
                // The footer adapter must be set before the first emission, or this branch throws.
                if (footerAdapter != null) {
                    footerAdapter.onPageLoaded();
                    ((GenericErrorView) this$06.requireView().findViewById(R.id.errorView)).setVisibility(8);
                    return;
                } else {
                    Checks.throwUninitialized("footerAdapter");
                    throw null;
                }
            default:
                ManufacturerItemDetailsActivity this$07 = (ManufacturerItemDetailsActivity) obj2;
                Boolean bool4 = (Boolean) obj;
                int i5 = ManufacturerItemDetailsActivity.DEFAULT_FLAG;
                Checks.checkNotNullParameter(this$07, "this$0");
                // A null value is ignored; false shows an error toast, and in both the true and
                // false cases the screen is then closed.
                if (bool4 != null) {
                    if (!bool4.booleanValue()) {
                        Toast.makeText(this$07, this$07.getString(R.string.item_view_error_on_load_store), 0).show();
                    }
                    // A screen that is already finishing is left alone, which keeps it from being
                    // finished or restarted twice.
                    if (this$07.isFinishing()) {
                        return;
                    }
                    // As task root, finish() would end the task, so the app is restarted from its launch
                    // intent instead.
                    if (this$07.isTaskRoot()) {
                        Intent restart = this$07.getPackageManager().getLaunchIntentForPackage(this$07.getPackageName());
                        // The check throws if the package has no launch intent; NEW_TASK with
                        // CLEAR_TASK starts the app fresh in a new task that replaces the current
                        // one.
                        Intrinsics.checkNotNull(restart);
                        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        this$07.startActivity(restart);
                        this$07.finish();
                        return;
                    } else {
                        this$07.finish();
                        return;
                    }
                }
                return;
        }
    }
}
