/*
 * Integer-keyed Consumer that casts its stored target according to the kind and applies one small
 * UI action. The actions are closing the location picker's search, showing a closed-window label,
 * marking a star selected, resetting phone inputs, opening an item page from the hidden-stores
 * list, or dismissing the server picker. Only kind 6 reads the payload. Any kind not matched, such
 * as 8 or -1, falls to the default, which sets a selected-star image on an ImageView.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresViewModel;
import com.app.tgtg.model.remote.item.response.Item;


import databinding.ActivityEditDataBinding;
import app.databinding.ItemDetailsBinding;
import app.navigation.NavigationEvent;
import app.navigation.NavigationRequest;
import app.ui.ServerPickerPopup;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchConsumer implements androidx.core.util.Consumer<Object> {
    /**
     * Chooses the branch in accept, and the target must have the class that branch casts to.
     */
    public final int type;
    public final Object target;

    public SwitchConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                {
                    LocationPickerFragment fragment = (LocationPickerFragment) target;
                    // Hides the keyboard, collapses the sheet and clears the field.
                    AppUtils.hideKeyboard(fragment.keyboardView);
                    fragment.collapseBottomSheet();
                    fragment.clearSearchField();
                    return;
                }
            case 1:
                {
                    ManufacturerItemDetailsActivity activity = (ManufacturerItemDetailsActivity) target;
                    ItemDetailsBinding binding = activity.binding;
                    // binding is late-initialised, so running this before the activity sets it
                    // throws the Kotlin uninitialised-property exception.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView status = binding.itemStatus;
                    status.setText(activity.getText(R.string.store_item_label_window_closed));
                    status.setBackground(activity.getDrawable(R.drawable.item_view_status_gray));
                    // Padding is set after the background, because setBackground can replace a
                    // view's padding with the drawable's own padding.
                    status.setPadding(AppUtils.dpToPx(8), AppUtils.dpToPx(4), AppUtils.dpToPx(8), AppUtils.dpToPx(4));
                    // Fades the label toward full opacity over 500 ms; the fade shows only if the
                    // label's alpha starts below 1.
                    status.animate().alpha(1.0F).setDuration(500L).start();
                    return;
                }
            case 2:
                {
                    View view = (View) target;
                    // Kind 2 changes the background resource of any View, while the default
                    // changes the image resource and so needs an ImageView.
                    view.setBackgroundResource(R.drawable.star_selected);
                    return;
                }
            // Kinds 3 (ItemDetailsPresenter's secondary click) and 4 (OrderRatingController's
            // follow-up after a low rating) belong to screens the app now does otherwise: no file
            // builds this consumer with them, and ItemDetailsPresenter, OrderRatingController and
            // SubmitRatingAction exist nowhere. See the first commit for their steps.
            case 3:
            case 4:
                throw new UnsupportedOperationException("no screen builds SwitchConsumer kind " + type);
            case 5:
                {
                    ActivityEditDataBinding binding = (ActivityEditDataBinding) target;
                    // Resets the phone inputs to a bare "+" country code and an empty number.
                    binding.getCountryCode().setText("+");
                    binding.getPhoneNumber().setText("");
                    return;
                }
            case 6:
                {
                    HiddenStoresActivity activity = (HiddenStoresActivity) target;
                    // Kind 6 expects the tapped Item as payload. Navigation is requested by
                    // posting a NavigationRequest for ItemViewActivity, carrying the item and its
                    // id, to the view model's navigation event rather than by starting the
                    // activity here.
                    Item item = (Item) o;
                    HiddenStoresViewModel viewModel = activity.getViewModel();
                    NavigationEvent navigationEvent = viewModel.getNavigationEvent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", item);
                    bundle.putString("item_id", item.getInformation().getItemId());
                    navigationEvent.setValue(new NavigationRequest(ItemViewActivity.class, bundle));
                    return;
                }
            case 7:
                {
                    ServerPickerPopup popup = (ServerPickerPopup) target;
                    PopupWindow popupWindow = popup.getPopupWindow();
                    // checkNotNull throws when the popup has no window, rather than silently
                    // skipping the dismiss.
                    Intrinsics.checkNotNull(popupWindow);
                    popupWindow.dismiss();
                    return;
                }
            default:
                {
                    ImageView star = (ImageView) target;
                    star.setImageResource(R.drawable.star_selected);
                    return;
                }
        }
    }
}
