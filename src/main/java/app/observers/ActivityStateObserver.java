/*
 * Routes LiveData emissions to many screens through one Observer class. The constructor stores a
 * target screen and an integer kind. On each emission, onChanged switches on kind, casts both
 * target and the emitted value to the types that branch expects, and updates that screen. The
 * branches cover filter and preference updates, navigation, email-code polling results, country
 * lists for terms and store signup, loading indicators on several screens, an upsell store list, a
 * share chooser and the payment-methods screen. Some branches also read or write process-wide
 * state: UserSession, AppSettings and AuthPolling.pollingState. Kind 0 only throws.
 */
package app.observers;

import app.di2.Checks;
import adapters.AdapterItem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DetailScreenBinding;
import databinding.DiscoverViewBinding;
import app.databinding.PaymentDetailBinding;
import databinding.TermsAccessBinding;
import app.discover.DiscoverFragment;
import app.itemdetails.ManufacturerListFragment;
import app.terms.sheet.TermsActivityCountryListener;
import app.ui.CountryPopup;
import app.ui.LoadingPopupWindow;
import map.MapFragment;
import app.ui.PaymentOptionIconView;

import login.LoginProvider;

import com.adyen.checkout.components.status.model.StatusResponse;
import com.adyen.checkout.qrcode.QRCodeComponent;
import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.orderview.UpsellStoresActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.Country;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.payment.CardStatus;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.app.tgtg.services.user.AuthPolling;

import extensions.ViewExtensions;

import favorites.MapOverlayFragment;

import model.FilterState;

import itemlist.ItemList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import listadapter.ItemListAdapter;

import viewmodel.TermsViewModel;

import app.navigation.NavigationRequest;

import payment.PaymentItem;
import payment.PaymentTypesLayoutListener;

import app.listitems.ManufacturerRow;

import session.UserSession;

import settings.AppSettings;

import signup.CountryFieldClickListener;
import signup.CountrySelectedListener;

import tips.TipItem;

import upsell.UpsellItemClickListener;
import upsell.UpsellStoreRow;

import utils.AppUtils;

// Forwards LiveData updates to the screen selected by kind.
public final class ActivityStateObserver implements Observer {
    /**
     * Selects the branch in onChanged. target must have the type that branch casts to. Any value
     * other than 0–13 falls to the DranoNiaActivity branch.
     */
    public final int kind;
    /**
     * Held by a strong reference, so the screen stays reachable for as long as this observer is
     * registered.
     */
    public final Object target;

    /**
     * Runs once per emission. The value's type depends on kind, and each branch handles null on
     * its own: some ignore it, others hand it to Checks before use.
     */
    @Override
    public final void onChanged(Object it) {
        // Default visibility for the expired-methods layout in kind 13. 8 is View.GONE, and it is
        // replaced by 0 (VISIBLE) only when an expired card is listed.
        int i = 8;
        switch (kind) {
            case 0:
                // Was QRCodeComponent's private polling-response lambda (onPollingSuccessful); nothing
                // here constructs kind 0 and the library keeps that step private.
                throw new UnsupportedOperationException("QRCodeComponent status polling is internal to the library");
            case 1:
                // Each branch opens by casting target and the value. If either does not match
                // kind, a ClassCastException is thrown here, before any screen is touched.
                FilterActivity filterActivity = (FilterActivity) this.target;
                FilterState filter = (FilterState) it;
                Checks.checkParameterNotNull(filterActivity, "this$0");
                Checks.checkExpressionNotNull(filter, "filter");
                filterActivity.applyFilter(filter);
                return;
            case 2:
                HowDoesItWorkActivity howDoesItWorkActivity = (HowDoesItWorkActivity) this.target;
                Object event = it;
                Checks.checkParameterNotNull(howDoesItWorkActivity, "this$0");
                // Other event types are ignored; only a NavigationRequest moves the user on.
                if (event instanceof NavigationRequest) {
                    NavigationRequest request = (NavigationRequest) event;
                    Intent screenIntent = new Intent(howDoesItWorkActivity, request.getDestination());
                    // Extras are optional. Without them the destination intent carries only its
                    // class.
                    if (request.getExtras() != null) {
                        screenIntent.putExtras(request.getExtras());
                    }
                    // The current screen finishes before the next one starts, so Back from the
                    // destination does not return here.
                    howDoesItWorkActivity.finish();
                    howDoesItWorkActivity.startActivity(screenIntent);
                    // Called after startActivity so that the slide animations apply to this
                    // transition.
                    howDoesItWorkActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left);
                }
                return;
            case 3:
                EmailCodeAccessActivity emailCodeAccessActivity = (EmailCodeAccessActivity) this.target;
                AuthPolling.State value = (AuthPolling.State) it;
                Checks.checkParameterNotNull(emailCodeAccessActivity, "this$0");
                Log.d("Polling", Checks.concat("activity, state: ", value));
                // Maps the polling state to a case number through the activity's mapping table. A
                // null state gives -1, which matches neither case, so nothing happens.
                int i3 = value == null ? -1 : EmailCodeAccessActivity.WhenMappings.$EnumSwitchMapping$0[value.ordinal()];
                // Case 1 marks the current user's email as verified, then completes either signup
                // or login, depending on a stored flag.
                if (i3 == 1) {
                    TermsViewModel viewModel = emailCodeAccessActivity.getViewModel();
                    LoginProvider provider = LoginProvider.EMAIL_USER;
                    UserSession.instance.getCurrentUser().setUserEmailVerified(true);
                    SharedPreferences appSettings = AppSettings.usersettings;
                    // The settings store must be initialised before polling reports in. The throw
                    // null ends this branch, so appSettings is known non-null below.
                    if (appSettings == null) {
                        Checks.throwUninitialized("appsettings");
                        throw null;
                    }
                    // When emailSignupOngoing is true, completion goes through signup. When it is
                    // false or missing, login is used.
                    if (appSettings.getBoolean("emailSignupOngoing", false)) {
                        viewModel.completeSignup(provider, "Polling");
                    } else {
                        viewModel.completeLogin(provider, "Polling");
                    }
                    // Resets the shared polling state to IDLE. postValue delivers it
                    // asynchronously on the main thread, so this observer receives IDLE on a later
                    // call.
                    AuthPolling.pollingState.postValue(AuthPolling.State.IDLE);
                    return;
                } else if (i3 == 2) {
                    // Case 2 closes the screen unless it is already closing, then shows a generic
                    // error toast; 1 is Toast.LENGTH_LONG.
                    if (!emailCodeAccessActivity.isFinishing()) {
                        emailCodeAccessActivity.finish();
                    }
                    Toast.makeText(emailCodeAccessActivity, R.string.generic_err_undefined_error, 1).show();
                    return;
                } else {
                    return;
                }
            case 4:
                TermsAccessActivity termsAccessActivity = (TermsAccessActivity) this.target;
                ArrayList countries = (ArrayList) it;
                Checks.checkParameterNotNull(termsAccessActivity, "this$0");
                TermsAccessBinding termsBinding = termsAccessActivity.binding;
                Checks.checkNotNull(termsBinding);
                // The loading indicator is hidden (8 is GONE) before either outcome.
                termsBinding.loading.setVisibility(8);
                // An empty list cannot fill the country picker. Instead a short toast (0 is
                // LENGTH_SHORT) is shown and the screen is left through onBackPressed.
                if (countries.isEmpty()) {
                    Toast.makeText(termsAccessActivity, R.string.generic_err_undefined_error, 0).show();
                    termsAccessActivity.onBackPressed();
                } else {
                    TermsActivityCountryListener countryListener = new TermsActivityCountryListener(termsAccessActivity);
                    termsAccessActivity.setCountryClickListener(new CountryPopup(termsAccessActivity, countries, countryListener));
                    // The view model's country is set first, so updateCountry reads the country
                    // that AppUtils.selectCountry just picked from this list.
                    termsAccessActivity.getViewModel().setCountry(AppUtils.selectCountry(termsAccessActivity, countries));
                    termsAccessActivity.updateCountry(termsAccessActivity.getViewModel().getCountry());
                }
                return;
            case 5:
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                Boolean loading = (Boolean) it;
                Checks.checkParameterNotNull(discoverFragment, "this$0");
                // A null emission is ignored. True shows the progress bar (0 is VISIBLE); false
                // hides it and restores the list position.
                if (loading != null) {
                    if (loading) {
                        DiscoverViewBinding discoverBinding = discoverFragment.getBinding();
                        Checks.checkNotNull(discoverBinding);
                        discoverBinding.loadingProgressBar.setVisibility(0);
                    } else {
                        DiscoverViewBinding discoverBinding = discoverFragment.getBinding();
                        Checks.checkNotNull(discoverBinding);
                        discoverBinding.loadingProgressBar.setVisibility(8);
                        DiscoverViewBinding discoverBinding1 = discoverFragment.getBinding();
                        Checks.checkNotNull(discoverBinding1);
                        RecyclerView.LayoutManager layoutManager = discoverBinding1.bucketListRecyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // Scrolls back to the position saved in the fragment. Skipped when the
                            // RecyclerView has no layout manager.
                            layoutManager.scrollToPosition(discoverFragment.scrollPosition);
                        }
                    }
                }
                return;
            case 6:
                MapFragment mapFragment = (MapFragment) this.target;
                Boolean showLoading = (Boolean) it;
                Checks.checkParameterNotNull(mapFragment, "this$0");
                Checks.checkExpressionNotNull(showLoading, "it");
                // The popup appears only when loading is true, the fragment is visible and mode
                // equals 1. Every other combination dismisses it, including true while mode is
                // anything else.
                if (showLoading && mapFragment.isVisible() && mapFragment.mode == 1) {
                    LoadingPopupWindow mapPopup = mapFragment.getLoadingPopup();
                    View mapView = mapFragment.mapView;
                    // mapView must already be set when a visible, mode-1 loading emission arrives.
                    // The throw null ends the branch.
                    if (mapView == null) {
                        Checks.throwUninitialized("mapView");
                        throw null;
                    }
                    mapPopup.showAtAnchor(mapView);
                } else {
                    mapFragment.getLoadingPopup().dismiss();
                }
                return;
            case 7:
                MapOverlayFragment mapOverlayFragment = (MapOverlayFragment) this.target;
                Boolean it2 = (Boolean) it;
                Checks.checkParameterNotNull(mapOverlayFragment, "this$0");
                Checks.checkExpressionNotNull(it2, "show");
                // Shows the anchored popup only for page counter 0 while the fragment is visible.
                // A false value, or loading with any other counter, dismisses it.
                if (it2.booleanValue() && mapOverlayFragment.isVisible() && mapOverlayFragment.getViewModel().getPageCounter() == 0) {
                    ((LoadingPopupWindow) mapOverlayFragment.loadingPopup.getValue()).showAtAnchor(mapOverlayFragment.getView());
                    return;
                }
                ((LoadingPopupWindow) mapOverlayFragment.loadingPopup.getValue()).dismiss();
                return;
            case 8:
                ManufacturerListFragment manufacturerListFragment = (ManufacturerListFragment) this.target;
                Boolean it3 = (Boolean) it;
                Checks.checkParameterNotNull(manufacturerListFragment, "this$0");
                Checks.checkExpressionNotNull(it3, "show");
                // Same rule as kind 7: show only when the value is true, the fragment is visible
                // and the page counter is 0. The popup is the object returned by
                // getLocationService.
                if (it3.booleanValue() && manufacturerListFragment.isVisible() && manufacturerListFragment.getViewModel().getPageCounter() == 0) {
                    ((LoadingPopupWindow) manufacturerListFragment.getLocationService()).showAtAnchor(manufacturerListFragment.getView());
                    return;
                }
                ((LoadingPopupWindow) manufacturerListFragment.getLocationService()).dismiss();
                return;
            case 9:
                UpsellStoresActivity upsellStoresActivity = (UpsellStoresActivity) this.target;
                List stores = (List) it;
                Checks.checkParameterNotNull(upsellStoresActivity, "this$0");
                // A null list skips rebuilding the rows, but the loading bar below is still
                // hidden.
                if (stores != null) {
                    ((RecyclerView) upsellStoresActivity.findCachedViewById(R.id.rvView)).setAdapter(upsellStoresActivity.getAdapter());
                    ((RecyclerView) upsellStoresActivity.findCachedViewById(R.id.rvView)).setLayoutManager(new LinearLayoutManager(upsellStoresActivity, 1, false));
                    ItemListAdapter upsellAdapter = upsellStoresActivity.getAdapter();
                    ArrayList rowItems = new ArrayList<>();
                    if (!stores.isEmpty()) {
                        for (Item item : (List<Item>) stores) {
                            // Each store row gets its own click listener bound to this activity.
                            UpsellItemClickListener clickListener = new UpsellItemClickListener(upsellStoresActivity);
                            rowItems.add(new UpsellStoreRow(new ManufacturerRow(item, clickListener)));
                        }
                    }
                    // Math.min(0, size) is always 0, so the banner always becomes the first row.
                    int bannerIndex = Math.min(0, rowItems.size());
                    String bannerText = upsellStoresActivity.getString(R.string.upsell_star_banner);
                    rowItems.add(bannerIndex, new TipItem(bannerText, -1));
                    // The tip goes at index 3, or at the end when the list is shorter. For
                    // example, 5 stores plus the banner give 6 rows and index 3. One store plus
                    // the banner gives 2 rows and index 2, so the tip is appended last.
                    int tipIndex = Math.min(3, rowItems.size());
                    String tipText = upsellStoresActivity.getString(R.string.item_list_favorite_quicktip);
                    rowItems.add(tipIndex, new TipItem(tipText, R.drawable.ic_favorite_quicktip));
                    // Clearing before adding means each emission replaces the rows rather than
                    // appending to the previous ones.
                    upsellAdapter.clearItems();
                    upsellAdapter.addItems(rowItems);
                }
                TGTGLoadingView loadingProgressBar = (TGTGLoadingView) upsellStoresActivity.findCachedViewById(R.id.loadingProgressBar);
                Checks.checkExpressionNotNull(loadingProgressBar, "loadingProgressBar");
                ViewExtensions.setVisible(loadingProgressBar, false);
                return;
            case 10:
                ComponentActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                Intent shareIntent = (Intent) it;
                Checks.checkParameterNotNull(purchaseSuccessActivity, "this$0");
                // Wraps the emitted share intent in a system chooser with an empty title. Its
                // result returns to the activity with request code 123.
                purchaseSuccessActivity.startActivityForResult(Intent.createChooser(shareIntent, ""), 123);
                return;
            case 11:
                RecommendationActivity recommendationActivity = (RecommendationActivity) this.target;
                UserItemPreferences preferences = (UserItemPreferences) it;
                Checks.checkParameterNotNull(recommendationActivity, "this$0");
                Checks.checkExpressionNotNull(preferences, "filter");
                recommendationActivity.applyPreferences(preferences);
                return;
            case 12:
                StoreSignupCountryFragment countryFragment = (StoreSignupCountryFragment) this.target;
                ArrayList signupCountries = (ArrayList) it;
                Checks.checkParameterNotNull(countryFragment, "this$0");
                Context context = countryFragment.getContext();
                Checks.checkExpressionNotNull(signupCountries, "countries");
                CountrySelectedListener selectedListener = new CountrySelectedListener(countryFragment);
                // Replaces any earlier popup with one built from the latest country list and a
                // selection listener bound to this fragment.
                countryFragment.countryPopup = new CountryPopup(context, signupCountries, selectedListener);
                TextView countryField = countryFragment.countryField;
                // When countryField is null, no click handler and no text are set.
                if (countryField != null) {
                    ViewExtensions.onClick(countryField, new CountryFieldClickListener(countryFragment));
                }
                // If the view model already holds a selected country, its display name becomes the
                // field's text.
                Country selectedCountry = countryFragment.getViewModel().getSelectedCountry();
                if (selectedCountry != null) {
                    TextView countryField1 = countryFragment.countryField;
                    if (countryField1 != null) {
                        countryField1.setText(selectedCountry.getDisplayName());
                    }
                }
                return;
            case 13:
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.target;
                ArrayList<PaymentMethods> it4 = (ArrayList) it;
                Checks.checkParameterNotNull(paymentDetailActivity, "this$0");
                // Every use of binding re-reads the field and throws if it is still null.
                PaymentDetailBinding viewBinding3 = paymentDetailActivity.binding;
                if (viewBinding3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                View view = viewBinding3.scrollView;
                Checks.checkExpressionNotNull(view, "binding.scrollView");
                // The content is revealed and the loading animation hidden before the lists are
                // filled.
                view.setVisibility(0);
                PaymentDetailBinding viewBinding4 = paymentDetailActivity.binding;
                if (viewBinding4 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                TGTGLoadingView tGTGLoadingView = (TGTGLoadingView) viewBinding4.loadingAnimation;
                Checks.checkExpressionNotNull(tGTGLoadingView, "binding.loadingAnimation");
                tGTGLoadingView.setVisibility(8);
                // Both adapters are cleared first, so each emission rebuilds both lists from
                // scratch. An adapter that is null is skipped.
                ItemListAdapter<PaymentItem> a2 = paymentDetailActivity.getPaymentMethodsAdapter();
                if (a2 != null) {
                    a2.clearItems();
                }
                ItemListAdapter<PaymentItem> a22 = paymentDetailActivity.getExpiredMethodsAdapter();
                if (a22 != null) {
                    a22.clearItems();
                }
                if (it4 != null) {
                    for (PaymentMethods paymentMethods : it4) {
                        Checks.checkNotNull(paymentMethods);
                        // Only entries whose provider type is adyenSavedPaymentMethod or
                        // braintreeSavedPaymentMethod become rows. They are split by card status:
                        // EXPIRED goes to the expired adapter, anything else to the active one.
                        // Other provider types add no rows.
                        if (Checks.areEqual(paymentMethods.getProviderType(), "adyenSavedPaymentMethod") || Checks.areEqual(paymentMethods.getProviderType(), "braintreeSavedPaymentMethod")) {
                            if (paymentMethods.getCardStatus() == CardStatus.EXPIRED) {
                                ItemListAdapter<PaymentItem> a23 = paymentDetailActivity.getExpiredMethodsAdapter();
                                if (a23 != null) {
                                    PaymentItem expiredItem = new PaymentItem(paymentMethods);
                                    // Each row is appended directly to the adapter's itemStore,
                                    // one item at a time.
                                    ItemList expiredItems = a23.itemStore;
                                    PaymentItem[] expiredEntries = {expiredItem};
                                    Objects.requireNonNull(expiredItems);
                                    expiredItems.addAll(Arrays.asList(expiredEntries));
                                }
                            } else {
                                ItemListAdapter<PaymentItem> a24 = paymentDetailActivity.getPaymentMethodsAdapter();
                                if (a24 != null) {
                                    PaymentItem activeItem = new PaymentItem(paymentMethods);
                                    ItemList activeItems = a24.itemStore;
                                    PaymentItem[] activeEntries = {activeItem};
                                    Objects.requireNonNull(activeItems);
                                    activeItems.addAll(Arrays.asList(activeEntries));
                                }
                            }
                        }
                    }
                }
                PaymentDetailBinding viewBinding5 = paymentDetailActivity.binding;
                if (viewBinding5 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                View view2 = viewBinding5.expiredLayout;
                Checks.checkExpressionNotNull(view2, "binding.expiredLayout");
                ItemListAdapter<PaymentItem> b = paymentDetailActivity.getExpiredMethodsAdapter();
                // The expired section is shown only when the expired adapter holds at least one
                // row; otherwise it stays GONE.
                if (b != null && b.getItemCount() >= 1) {
                    i = 0;
                }
                view2.setVisibility(i);
                // For a non-empty list the accepted-type icons are rebuilt. Old icons are removed,
                // and one icon is added for each adyenPaymentMethod entry, using its payment
                // type's icon.
                if (it4 != null && (!it4.isEmpty())) {
                    PaymentDetailBinding viewBinding6 = paymentDetailActivity.binding;
                    if (viewBinding6 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    viewBinding6.llAcceptedPaymentTypes.removeAllViews();
                    for (PaymentMethods paymentMethods2 : it4) {
                        Checks.checkNotNull(paymentMethods2);
                        if (Checks.areEqual(paymentMethods2.getProviderType(), "adyenPaymentMethod")) {
                            PaymentType paymentType = paymentMethods2.getPaymentType();
                            Checks.checkNotNull(paymentType);
                            PaymentOptionIconView paymentOptionIconView = new PaymentOptionIconView(paymentDetailActivity, paymentType.getIconResId());
                            PaymentDetailBinding viewBinding7 = paymentDetailActivity.binding;
                            if (viewBinding7 == null) {
                                Checks.throwUninitialized("binding");
                                throw null;
                            }
                            viewBinding7.llAcceptedPaymentTypes.addView(paymentOptionIconView);
                        }
                    }
                    PaymentDetailBinding viewBinding8 = paymentDetailActivity.binding;
                    if (viewBinding8 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    // With more than 3 icons, a global layout listener receives the row, the
                    // activity and the list on later layout passes. For example, 4
                    // adyenPaymentMethod entries attach it; 3 do not.
                    if (viewBinding8.llAcceptedPaymentTypes.getChildCount() > 3) {
                        PaymentDetailBinding viewBinding9 = paymentDetailActivity.binding;
                        if (viewBinding9 == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        View linearLayout = viewBinding9.llAcceptedPaymentTypes;
                        Checks.checkExpressionNotNull(linearLayout, "binding.llAcceptedPaymentTypes");
                        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PaymentTypesLayoutListener(linearLayout, paymentDetailActivity, it4));
                    }
                    PaymentDetailBinding viewBinding10 = paymentDetailActivity.binding;
                    if (viewBinding10 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    // The other-methods block is shown only when the list has entries. Nothing in
                    // this method hides it.
                    View constraintLayout = viewBinding10.clOtherMethods;
                    Checks.checkExpressionNotNull(constraintLayout, "binding.clOtherMethods");
                    constraintLayout.setVisibility(0);
                }
                Checks.checkExpressionNotNull(it4, "it");
                // Scans until the first VOUCHER payment type. The active-vouchers view is visible
                // only if one was found.
                boolean hasVoucher = false;
                if (!it4.isEmpty()) {
                    Iterator<PaymentMethods> it5 = it4.iterator();
                    while (it5.hasNext()) {
                        if (it5.next().getPaymentType() == PaymentType.VOUCHER) {
                            hasVoucher = true;
                            break;
                        }
                    }
                }
                PaymentDetailBinding viewBinding11 = paymentDetailActivity.binding;
                if (viewBinding11 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                View constraintLayout2 = viewBinding11.rvActiveVouchers;
                Checks.checkExpressionNotNull(constraintLayout2, "binding.rvActiveVouchers");
                constraintLayout2.setVisibility(hasVoucher ? 0 : 8);
                // Finds the first saved method from either provider; if there is none, the empty
                // state is shown. Example: one expired adyenSavedPaymentMethod plus one
                // adyenPaymentMethod fills the expired list and adds one icon. It still passes
                // false to showEmptyState, because expired saved methods count.
                PaymentMethods savedMethod = null;
                Iterator<PaymentMethods> it6 = it4.iterator();
                while (it6.hasNext()) {
                    PaymentMethods next = it6.next();
                    if (Checks.areEqual(next.getProviderType(), "adyenSavedPaymentMethod") || Checks.areEqual(next.getProviderType(), "braintreeSavedPaymentMethod")) {
                        savedMethod = next;
                        break;
                    }
                }
                paymentDetailActivity.showEmptyState(savedMethod == null);
                return;
            default:
                DranoNiaActivity dranoNiaActivity = (DranoNiaActivity) this.target;
                Boolean showCo2eLoading = (Boolean) it;
                Checks.checkParameterNotNull(dranoNiaActivity, "this$0");
                // A null value is ignored. True anchors the loading popup to the detail view;
                // false closes it through dismissLoading.
                if (showCo2eLoading != null) {
                    if (showCo2eLoading) {
                        LoadingPopupWindow co2ePopup = dranoNiaActivity.getHelper();
                        DetailScreenBinding co2eBinding = dranoNiaActivity.binding;
                        if (co2eBinding == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        co2ePopup.showAtAnchor(co2eBinding.activityDetail);
                    } else {
                        dranoNiaActivity.getHelper().dismissLoading();
                    }
                }
                return;
        }
    }

    /**
     * Takes target first and kind second. Both fields are final, so each instance serves one
     * screen and one branch.
     */
    public ActivityStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
