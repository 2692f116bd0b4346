/*
 * Dispatches each LiveData emission to one of seven screen handlers chosen by kind. Kind 0
 * recovers from a failed redirect to a payment app, and kinds 1 and 2 carry out login navigation
 * results. Kind 3 merges a page of map items and drives paging and error display, kind 4 applies
 * item preferences and kind 5 shows vouchers or setup alerts. Any other kind opens the checkout
 * overview once the address step reports success. Several cases throw when a field they need on
 * the target, such as a binding or a map adapter, is not yet set, so the target must create these
 * before the first emission.
 */
package app.callbacks2;

import app.di2.Checks;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.adyen.checkout.components.ComponentError;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import java.util.ArrayList;
import java.util.Locale;

import map.ClusterManagerAdapter;
import kotlinx.coroutines.Job;
import app.databinding.EmailCodeBinding;
import errors.ErrorType;
import map.MapFragment;
import map.MapAreaFilter;
import map.MapCenter;
import map.MapAdapter;
import login.NavigateAction;
import login.NavigationResult;
import kotlin.Unit;
import utils.AppUtils;
import com.app.tgtg.model.remote.voucher.Voucher;
import map.ClusterRenderer;
import app.ui.CheckoutDialogFragment;
import app.ui.CheckoutOverviewFragment;
import app.ui.LoadingPopupWindow;

// One observer class shared by several screens; kind selects which one this instance serves.
public final class SwitchingObserver implements Observer {
    /**
     * 0 expects a PaymentFragment target, 1 an EmailCodeAccessActivity, 2 a TermsAccessActivity, 3
     * a MapFragment, 4 a RecommendationActivity, 5 a PaymentDetailActivity and any other number a
     * CheckoutDialogFragment. The expected value type changes with the kind too.
     */
    public final int kind;
    public final Object target;

    public SwitchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Only kind 5 uses this, to hold the upper-cased setup status. It stays null when the
        // value is null.
        String str = null;
        switch (kind) {
            case 0: {
                PaymentFragment paymentFragment = (PaymentFragment) target;
                ComponentError it = (ComponentError) value;
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                Checks.checkNotNullParameter(paymentFragment, "this$0");
                // Both conditions must hold. A different error message, or this message while the
                // fragment isn't redirecting, is ignored. The comparison is exact, so any change
                // in wording or letter case won't match.
                if (paymentFragment.redirecting && Checks.areEqual(it.getErrorMessage(), "Redirect to app failed.")) {
                    paymentFragment.setLoading(false);
                    // The redirect job and the payment job are each cancelled only if they exist,
                    // and both before the retry is scheduled.
                    PaymentViewModel viewModel = paymentFragment.getViewModel();
                    Job redirectJob = viewModel.redirectJob;
                    if (redirectJob != null) {
                        redirectJob.cancel(null);
                    }
                    Job paymentJob = viewModel.paymentJob;
                    if (paymentJob != null) {
                        paymentJob.cancel(null);
                    }
                    // Posted to the main looper 100 ms later rather than run inline, so the reload
                    // happens after this callback has returned.
                    // The reload starts the payment again with the selected method (reloadPayment with the
                    // current payment id).
                    new Handler(Looper.getMainLooper()).postDelayed(paymentFragment::proceedWithoutBiometrics, 100);
                    return;
                }
                return;
            }
            case 1: {
                EmailCodeAccessActivity emailCodeAccessActivity = (EmailCodeAccessActivity) target;
                NavigationResult navigationResult = (NavigationResult) value;
                int requestCode = EmailCodeAccessActivity.REQUEST_CODE;
                Checks.checkNotNullParameter(emailCodeAccessActivity, "this$0");
                EmailCodeBinding emailCodeBinding = emailCodeAccessActivity.binding;
                Checks.checkNotNull(emailCodeBinding);
                // The loading view is hidden (GONE) for every result, including results that are
                // not a NavigateAction and cause no navigation.
                emailCodeBinding.loadingView.setVisibility(8);
                if (navigationResult instanceof NavigateAction) {
                    NavigateAction model = (NavigateAction) navigationResult;
                    emailCodeAccessActivity.startActivity(model.createIntent(emailCodeAccessActivity));
                    // Back navigation slides left to right, and all other navigation slides right
                    // to left. overridePendingTransition is called right after startActivity so
                    // that it applies to that start.
                    if (model.isBackNavigation) {
                        emailCodeAccessActivity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right);
                    } else {
                        emailCodeAccessActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    }
                    // Only clearTask finishes this screen (login.NavigateAction has no removeTask flag);
                    // otherwise this activity stays in the back stack.
                    if (model.clearTask) {
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity.
                        emailCodeAccessActivity.finishAffinity();
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                TermsAccessActivity termsAccessActivity = (TermsAccessActivity) target;
                NavigationResult navigationResult2 = (NavigationResult) value;
                int defaultValue = TermsAccessActivity.DEFAULT_VALUE;
                Checks.checkNotNullParameter(termsAccessActivity, "this$0");
                if (navigationResult2 instanceof NavigateAction) {
                    NavigateAction model2 = (NavigateAction) navigationResult2;
                    // Same flow as the email-code screen, but with no loading view to hide and
                    // always the forward animation.
                    termsAccessActivity.startActivity(model2.createIntent(termsAccessActivity));
                    termsAccessActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    if (model2.clearTask) {
                        termsAccessActivity.finishAffinity();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                MapFragment mapFragment = (MapFragment) target;
                ArrayList newItems = (ArrayList) value;
                int requestCode = MapFragment.REQUEST_CODE;
                Checks.checkNotNullParameter(mapFragment, "this$0");
                // Any Throwable from launching the load is swallowed, so this emission is still
                // processed.
                try {
                    // The fragment's items job (launched on its own scope).
                    mapFragment.launchLoadItems();
                } catch (Throwable unused) {
                }
                // The error path at the end runs only when both the stored items and this page are
                // empty. An empty page after earlier items still takes the normal path.
                if (!mapFragment.items.isEmpty() || !newItems.isEmpty()) {
                    // A pending reset clears the map before the new pins are added.
                    if (mapFragment.pendingReset) {
                        mapFragment.resetMap();
                    }
                    // Only the first non-empty emission feeds the cluster adapter directly and
                    // triggers clustering. firstLoad is cleared first, so this happens once until
                    // the flag is set again.
                    if (mapFragment.firstLoad) {
                        mapFragment.firstLoad = false;
                        ClusterManagerAdapter clusterManagerAdapter = mapFragment.clusterManagerAdapter;
                        if (clusterManagerAdapter == null) {
                            Checks.throwUninitializedPropertyAccessException("clusterManagerAdapter");
                            throw null;
                        }
                        clusterManagerAdapter.addItems(newItems);
                        ClusterManagerAdapter clusterManagerAdapter2 = mapFragment.clusterManagerAdapter;
                        if (clusterManagerAdapter2 == null) {
                            Checks.throwUninitializedPropertyAccessException("clusterManagerAdapter");
                            throw null;
                        }
                        clusterManagerAdapter2.cluster();
                    }
                    // Pages accumulate in items, and the whole accumulated list is shown each
                    // time, not just the new page.
                    mapFragment.items.addAll(newItems);
                    mapFragment.showItems(mapFragment.items);
                    // A full page of 400 items means more may follow.
                    if (newItems.size() == 400) {
                        // Example: with pageCount 0, a page of exactly 400 items raises pageCount
                        // to 1 and requests page 1. A following page of 37 items stops paging.
                        mapFragment.loadPage(++mapFragment.pageCount);
                    } else {
                        // Runs only after the last page. If no accumulated item lies inside the
                        // area filter, the map goes back to the last stored center. A null filter
                        // or an empty list skips the check.
                        if (!mapFragment.items.isEmpty() && mapFragment.filter != null) {
                            boolean anyVisible = false;
                            for (Item item : mapFragment.items) {
                                MapAreaFilter baseListener = mapFragment.filter;
                                Boolean valueOf = baseListener == null ? null : Boolean.valueOf(baseListener.contains(item.getPickupLocation().getLatLngInfo()));
                                if (valueOf != null ? valueOf.booleanValue() : false) {
                                    anyVisible = true;
                                }
                            }
                            if (!anyVisible) {
                                MapCenter lastCenter = mapFragment.lastCenter;
                                // Without a stored center the map stays where it is.
                                if (lastCenter != null) {
                                    mapFragment.centerOn(lastCenter);
                                }
                            }
                        }
                    }
                    // Loading stays on after a full page, because another page was just requested.
                    // It is cleared only on the last, shorter page.
                    if (newItems.size() < 400) {
                        mapFragment.getViewModel().loading.postValue(Boolean.FALSE);
                        return;
                    }
                    return;
                }
                // A metered connection counts as connected, so only no network at all shows the
                // no-connection error; otherwise the retry reloads the pins.
                if (AppUtils.isNetworkAvailable(mapFragment.getContext())) {
                    mapFragment.showError(new ErrorType.UndefinedWithRetry(() -> {
                        mapFragment.applyFilter();
                        return Unit.INSTANCE;
                    }));
                } else {
                    mapFragment.showError(ErrorType.NoInternet.INSTANCE);
                }
                // On the empty path, loading is cleared, the cluster renderer refreshes and the
                // map adapter is cleared. If either field is unset, the branch ends in an
                // exception instead.
                mapFragment.getViewModel().loading.postValue(Boolean.FALSE);
                ClusterRenderer clusterRenderer = mapFragment.clusterRenderer;
                if (clusterRenderer == null) {
                    Checks.throwUninitializedPropertyAccessException("clusterRenderer");
                    throw null;
                } else {
                    clusterRenderer.refresh();
                    MapAdapter mapController = mapFragment.mapAdapter;
                    if (mapController == null) {
                        Checks.throwUninitializedPropertyAccessException("mapAdapter");
                        throw null;
                    } else {
                        mapController.clear();
                        return;
                    }
                }
            }
            case 4: {
                RecommendationActivity recommendationActivity = (RecommendationActivity) target;
                UserItemPreferences userItemPreferences = (UserItemPreferences) value;
                int requestCode = RecommendationActivity.REQUEST_CODE;
                Checks.checkNotNullParameter(recommendationActivity, "this$0");
                Checks.checkNotNullExpressionValue(userItemPreferences, "filter");
                // Every emission is applied with the second argument set to true.
                recommendationActivity.applyPreferences(userItemPreferences, true);
                return;
            }
            case 5: {
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) target;
                Checks.checkNotNullParameter(paymentDetailActivity, "this$0");
                // PaymentDetailActivity observes viewModel.voucherLiveData (Array<Voucher>) with
                // this kind: the vouchers fill the active list.
                if (value instanceof Voucher[]) {
                    paymentDetailActivity.populateActiveVouchers((Voucher[]) value);
                    return;
                }
                // Any value that is not a voucher array is cast to String. Upper-casing with
                // Locale.ROOT makes the match independent of letter case and of the device
                // language, so user_country_not_supported also matches. A null value or any other
                // status does nothing.
                String setupUrl = (String) value;
                if (setupUrl != null) {
                    str = setupUrl.toUpperCase(Locale.ROOT);
                    Checks.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                }
                if (Checks.areEqual(str, "USER_COUNTRY_NOT_SUPPORTED")) {
                    // Both alerts leave the screen when dismissed: nothing can be set up here.
                    paymentDetailActivity.showConfirmDialog(R.string.payment_methods_alert_dialog_country_not_supported_description, () -> {
                        paymentDetailActivity.finish();
                        return Unit.INSTANCE;
                    });
                    return;
                } else if (Checks.areEqual(str, "NO_PAYMENT_METHODS_AVAILABLE")) {
                    paymentDetailActivity.showConfirmDialog(R.string.payment_methods_alert_dialog_no_payment_available, () -> {
                        paymentDetailActivity.finish();
                        return Unit.INSTANCE;
                    });
                    return;
                } else {
                    return;
                }
            }
            default: {
                CheckoutDialogFragment checkoutDialogFragment = (CheckoutDialogFragment) target;
                // CheckoutDialogFragment observes viewModel.uiState (an Int set to 1 once
                // saveUserAddress stored the address) with kind 6: 1 counts as true.
                Boolean bool = value instanceof Integer ? Boolean.valueOf(((Integer) value).intValue() == 1) : (Boolean) value;
                Checks.checkNotNullParameter(checkoutDialogFragment, "this$0");
                // A null value fails this check. An Integer other than 1, or FALSE, leads to no
                // action.
                Checks.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    // The stored address is required to be set once success is reported. It is
                    // passed to the overview fragment under the key userAddress.
                    UserAddress userAddress = checkoutDialogFragment.getViewModel().userAddress;
                    Checks.checkNotNull(userAddress);
                    FragmentManager childFragmentManager = checkoutDialogFragment.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    CheckoutOverviewFragment checkoutOverviewFragment = new CheckoutOverviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("userAddress", userAddress);
                    checkoutOverviewFragment.setArguments(bundle);
                    // Enter and exit slide right to left. The pop animations are 0, so going back
                    // has no custom animation.
                    transaction.setCustomAnimations(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left, 0, 0);
                    // Replace swaps whatever is in fragment_container for the overview, and no
                    // back-stack entry is added here.
                    transaction.replace(R.id.fragment_container, checkoutOverviewFragment);
                    // commit only schedules the transaction, so the overview can appear slightly
                    // after the loading popup below is dismissed.
                    transaction.commit();
                    ((LoadingPopupWindow) checkoutDialogFragment.getProgressView()).dismissLoading();
                    return;
                }
                return;
            }
        }
    }
}
