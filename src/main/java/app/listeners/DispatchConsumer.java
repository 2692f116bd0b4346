/*
 * Routes a single Consumer callback to one of several screens, choosing the behaviour from the
 * integer kind given at construction. The stored target is cast to the class that kind expects, so
 * a mismatched target and kind throws ClassCastException. Kind 0 reacts to search text in the
 * location picker, either launching a location search or restoring the idle search field. Kinds 1,
 * 3 and 5 hide the order screen's dim view, advance past the email prompt, or go back from the
 * unlock screen. Kind 4 and every kind above 5 show a confirmation popup before acting.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity;
import com.app.tgtg.model.remote.Server;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.mapService.request.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import app.api.ApiClientProvider;
import settings.AppSettings;
import app.ui.ConfirmPopupBuilder;
import app.ui.DismissPopupAction;
import app.ui.ServerPickerPopup;
import app.ui.ServerSelectAction;
import app.ui.hiddenstores.RemoveHiddenStoreAction;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchConsumer implements Consumer<Object> {
    /**
     * Selects the branch in accept; values 0 to 5 have their own cases, and every other value,
     * negatives included, falls to the server-confirmation branch.
     */
    public final int type;
    /**
     * The object the chosen branch acts on; its runtime class must be the one that branch casts
     * to, such as LocationPickerFragment for kind 0.
     */
    public final Object target;

    public DispatchConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (this.type) {
            case 0:
                {
                    LocationPickerFragment fragment = (LocationPickerFragment) target;
                    // Kind 0 expects the payload to be the search field's current Editable; kind 4
                    // expects an Item, and the other branches never read the payload.
                    CharSequence text = (Editable) o;
                    BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
                    // A search only starts with the sheet expanded (state 3) and more than two characters.
                    if (behavior != null && behavior.getState() == 3 && text.length() > 2) {
                        // viewFragment is a late-initialised property, so reading it before it is
                        // set raises the Kotlin uninitialised-property exception rather than a
                        // NullPointerException.
                        PushSettings viewFragment = fragment.viewFragment;
                        if (viewFragment == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                            throw null;
                        }
                        String searchText = text.toString();
                        LocationPickerViewModel viewModel = viewFragment.getViewModel();
                        // The request carries the saved coordinates only when both are non-zero; a
                        // saved (0.0, 12.5), for example, sends the query with no location.
                        LatLngInfo info = new LatLngInfo(AppSettings.savedLatitude(), AppSettings.savedLongitude());
                        LocationRequest request = new LocationRequest(null, null);
                        if (info.getLatitude() != 0.0 && info.getLongitude() != 0.0) {
                            request.setLocation(info);
                        }
                        request.setQuery(searchText);
                        // The search is launched through the view model first, and the query text
                        // is then recorded on viewFragment.
                        SearchLocationCoroutineKt.launchSearchLocation(viewModel, request);
                        viewFragment.searchText = searchText;
                        ((ProgressBar) fragment.findCachedViewById(R.id.progress)).setVisibility(View.VISIBLE);
                        ((TextView) fragment.findCachedViewById(R.id.searchFieldError)).setVisibility(View.INVISIBLE);
                        ((EditText) fragment.findCachedViewById(R.id.searchField))
                                .setPadding(((EditText) fragment.findCachedViewById(R.id.searchField)).getPaddingLeft(),
                                ((EditText) fragment.findCachedViewById(R.id.searchField)).getPaddingTop(), AppUtils.dpToPx(10),
                                ((EditText) fragment.findCachedViewById(R.id.searchField)).getPaddingBottom());
                        ((EditText) fragment.findCachedViewById(R.id.searchField))
                                .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(fragment.requireContext(),
                                R.drawable.ic_icons_loc_pick_search_active), null,
                                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_icons_loc_pick_x_close), null);
                        ((EditText) fragment.findCachedViewById(R.id.searchField)).setOnTouchListener(new ClearSearchTouchListener(fragment));
                    } else {
                        ((EditText) fragment.findCachedViewById(R.id.searchField))
                                .setPadding(((EditText) fragment.findCachedViewById(R.id.searchField)).getPaddingLeft(),
                                ((EditText) fragment.findCachedViewById(R.id.searchField)).getPaddingTop(), AppUtils.dpToPx(30),
                                ((EditText) fragment.findCachedViewById(R.id.searchField)).getPaddingBottom());
                        // This branch covers a collapsed or missing sheet, or text of two
                        // characters or fewer; the right padding returns to 30dp and the close
                        // icon and its touch listener are removed.
                        BottomSheetBehavior behavior1 = fragment.bottomSheetBehavior;
                        if (behavior1 != null && behavior1.getState() == 3) {
                            ((EditText) fragment.findCachedViewById(R.id.searchField))
                                    .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(fragment.requireContext(),
                                    R.drawable.ic_icons_loc_pick_search_active), null, null, null);
                        } else {
                            ((EditText) fragment.findCachedViewById(R.id.searchField))
                                    .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(fragment.requireContext(),
                                    R.drawable.ic_icons_loc_pick_search), null, null, null);
                        }
                        ((EditText) fragment.findCachedViewById(R.id.searchField)).setOnTouchListener(null);
                        // Search results and the progress bar are hidden, so a short or cleared
                        // query leaves neither on screen.
                        fragment.hideSearchResults();
                        ((ProgressBar) fragment.findCachedViewById(R.id.progress)).setVisibility(View.GONE);
                        BottomSheetBehavior behavior2 = fragment.bottomSheetBehavior;
                        // With the sheet expanded, "ab" shows the too-short error, while an empty
                        // field skips the error and falls through to the reset below.
                        if (behavior2 != null && behavior2.getState() == 3 && text.length() < 3
                                && text.toString().length() > 0) {
                            ((TextView) fragment.findCachedViewById(R.id.searchFieldError)).setVisibility(View.VISIBLE);
                        } else {
                            BottomSheetBehavior behavior3 = fragment.bottomSheetBehavior;
                            // Reached with the sheet expanded only when the text is empty, because
                            // one or two characters took the error branch and three or more took
                            // the search branch.
                            if (behavior3 != null && behavior3.getState() == 3) {
                                PushSettings viewFragment = fragment.viewFragment;
                                if (viewFragment == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                                    throw null;
                                }
                                viewFragment.resetSearch();
                                ((TextView) fragment.findCachedViewById(R.id.searchFieldError)).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Hides the dim overlay on the order screen.
                    OrderActivity activity = (OrderActivity) target;
                    ((ImageView) activity.findCachedViewById(R.id.dimView)).setVisibility(View.GONE);
                    return;
                }
            case 2:
                {
                    // An item-details presenter's primary click: no such presenter exists in the
                    // app, and nothing builds this kind.
                    throw new UnsupportedOperationException("DispatchConsumer kind 2 has no screen");
                }
            case 3:
                {
                    // Drops the EMAIL_PROMPT entry from the activity's destination list, if that
                    // list exists, and then calls proceed(false). ArrayList.remove deletes only
                    // the first matching entry.
                    EmailExplanationActivity activity = (EmailExplanationActivity) target;
                    ArrayList<String> pendingPrompts = activity.getDestinations();
                    if (pendingPrompts != null) {
                        pendingPrompts.remove("EMAIL_PROMPT");
                    }
                    activity.proceed(false);
                    return;
                }
            case 4:
                {
                    // Only builds and shows a destructive-styled confirmation; the
                    // RemoveHiddenStoreAction built from this activity and item is attached to the
                    // positive button, and the negative button gets no action here.
                    HiddenStoresActivity activity = (HiddenStoresActivity) target;
                    Item item = (Item) o;
                    ConfirmPopupBuilder popup = new ConfirmPopupBuilder(activity);
                    popup.setMessage(R.string.hidden_stores_remove_popup);
                    popup.setPositiveButton(R.string.hidden_stores_remove_popup_yes);
                    popup.setDestructive();
                    popup.onPositiveClick = new RemoveHiddenStoreAction(activity, item);
                    popup.setNegativeButton(R.string.hidden_stores_remove_popup_no);
                    popup.show();
                    return;
                }
            case 5:
                {
                    UnlockHiddenStoreActivity activity = (UnlockHiddenStoreActivity) target;
                    activity.onBackPressed();
                    return;
                }
            default:
                {
                    // Builds a message such as "You are changing from A to B". With no selected
                    // server, the text ends in "null", because StringBuilder appends a null
                    // reference as that word.
                    ServerPickerPopup popup = (ServerPickerPopup) target;
                    StringBuilder builder = new StringBuilder().append("You are changing from ");
                    // The current server is the one the API client is built for; it is never null.
                    Server currentServer = ApiClientProvider.Companion.getServer();
                    Intrinsics.checkNotNull(currentServer);
                    StringBuilder builder1 = builder.append(currentServer.getName()).append(" to ");
                    Server selectedServer = popup.getSelectedServer();
                    String message = builder1.append(selectedServer != null ? selectedServer.getName() : null).toString();
                    ConfirmPopupBuilder confirmPopup = new ConfirmPopupBuilder(popup.getActivity());
                    confirmPopup.title = "Are you sure ?";
                    confirmPopup.message = message;
                    confirmPopup.setPositiveButton(android.R.string.yes);
                    // Yes runs ServerSelectAction and No runs DismissPopupAction, and both act on
                    // the picker popup rather than on this confirmation.
                    confirmPopup.onPositiveClick = new ServerSelectAction(popup);
                    confirmPopup.setNegativeButton(android.R.string.no);
                    confirmPopup.onNegativeClick = new DismissPopupAction(popup);
                    confirmPopup.show();
                    return;
                }
        }
    }
}
