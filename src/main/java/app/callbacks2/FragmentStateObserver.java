/*
 * Handles five different LiveData emissions, and kind decides which screen and value type each
 * instance serves. Kind 0 completes a payment redirect: it recovers a missing payment id from a
 * recent stored session, stops the progress and any running payment job, and asks the payment view
 * model to authorize with the redirect's details. Kind 1 starts the favourite animation on the
 * discover message bar. Kind 2 slides the map's location layout in or out. Kind 3 turns an
 * email-status response into the edit-profile verification UI, and any other kind updates the
 * location header's distance. Besides the target and kind fixed at construction, an instance keeps
 * no state of its own.
 */
package app.callbacks2;

import app.di2.Checks;
import android.animation.ObjectAnimator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.components.ActionComponentData;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.customview.LocationHeaderView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.model.remote.order.AuthorizationPayload;

import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import analytics.AnalyticsScreen;
import kotlinx.coroutines.Job;
import databinding.ActivityEditDataBinding;
import app.discover.DiscoverFragment;
import editdata.SaveEmailChangeAction;
import emailstate.EmailStatusState;
import extensions.ViewExtensions;
import map.MapFragment;
import app.session.PaymentSession;
import settings.AppSettings;
import app.ui.ConfirmPopupBuilder;
import app.ui.LoadingPopupWindow;

// One observer class shared by several screens; kind selects which one this instance serves.
public final class FragmentStateObserver implements Observer {
    /**
     * 0 expects a PaymentFragment target, 1 a DiscoverFragment, 2 a MapFragment, 3 an
     * EditDataActivity and any other number a LocationHeaderView. A mismatched target or value
     * type fails with ClassCastException on the first emission.
     */
    public final int kind;
    /**
     * Kept as Object and cast inside each case, so one field serves every kind.
     */
    public final Object target;

    public FragmentStateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                PaymentFragment fragment = (PaymentFragment) target;
                // The redirect's result; its details and paymentData are forwarded to the
                // authorization call at the end of this case.
                ActionComponentData actionData = (ActionComponentData) value;
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                Checks.checkNotNullParameter(fragment, "this$0");
                // The stored session is consulted only when the view model has no payment id.
                // Otherwise the current id is used directly.
                if (fragment.getViewModel().getPaymentId() == null) {
                    AppSettings appSettings2 = AppSettings.INSTANCE;
                    // A stored payment session is only reused within 12 minutes.
                    boolean isSessionValid = appSettings2.getSession().timestamp != 0 && System.currentTimeMillis() - appSettings2.getSession().timestamp < TimeUnit.MINUTES.toMillis(12);
                    // Example: a session stamped 5 minutes ago gives 300000 ms, which is below
                    // 720000 ms, so it is reused. One stamped 13 minutes ago gives 780000 ms and
                    // is not reused. A zero timestamp counts as no session at all.
                    if (isSessionValid) {
                        PaymentSession session = appSettings2.getSession();
                        PaymentViewModel viewModel = fragment.getViewModel();
                        String id = session.paymentId;
                        Checks.checkNotNullParameter(id, "id");
                        // The restored id is written into the view model's saved state under the
                        // key paymentId before the analytics event records the restore.
                        viewModel.savedStateHandle.set("paymentId", id);
                        Analytics.instance.track(AnalyticsScreen.DEBUG_PAY_REDIRECT_PAYMENT_ID_RESTORED);
                    } else {
                        // On a failed restore, the loading popup is dismissed if present, a short
                        // (0 = LENGTH_SHORT) generic error toast is shown and a failure event with
                        // its reason is tracked. No authorization is attempted.
                        LoadingPopupWindow loadingPopup = fragment.loadingPopup;
                        if (loadingPopup != null) {
                            loadingPopup.dismissLoading();
                        }
                        Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, 0).show();
                        Analytics.instance.track(AnalyticsScreen.DEBUG_PAY_REDIRECT_FAILED, "Reason", "PaymentId is null");
                        return;
                    }
                }
                // Reached with either a known or a restored id. The progress is hidden and any
                // running payment job is cancelled before authorization starts.
                fragment.hideProgress();
                Job paymentJob = fragment.getViewModel().paymentJob;
                if (paymentJob != null) {
                    paymentJob.cancel(null);
                }
                PaymentViewModel viewModel2 = fragment.getViewModel();
                String paymentId = fragment.getViewModel().getPaymentId();
                // The id is read again after a possible restore and is required to be non-null at
                // this point.
                Checks.checkNotNull(paymentId);
                // The provider is passed as ADYEN and the guest flag comes from the view model.
                // String.valueOf turns null details into the text "null" instead of failing.
                viewModel2.authorize(paymentId, "ADYEN", new AuthorizationPayload(null, null, fragment.getViewModel().guest, null, "adyenAdditionalAuthorizationPayload", null, String.valueOf(actionData.getDetails()), actionData.getPaymentData(), null, null, null));
                return;
            }
            case 1: {
                DiscoverFragment discoverFragment = (DiscoverFragment) target;
                Boolean shown = (Boolean) value;
                DiscoverFragment.Companion companion = DiscoverFragment.Companion;
                Checks.checkNotNullParameter(discoverFragment, "this$0");
                // Only an explicit TRUE starts the animation, while FALSE or null leaves the bar
                // untouched. The bar is looked up in the host activity's views, not in the
                // fragment's own layout.
                if (shown != null && shown.booleanValue()) {
                    ((MessageBarView) discoverFragment.requireActivity().findViewById(R.id.discoverMessageBar)).showFavoriteAnimation();
                    return;
                }
                return;
            }
            case 2: {
                MapFragment mapFragment = (MapFragment) target;
                Boolean hidden = (Boolean) value;
                int requestCode = MapFragment.REQUEST_CODE;
                Checks.checkNotNullParameter(mapFragment, "this$0");
                // The animation runs only when the new flag differs from the one stored last, so
                // repeated equal emissions don't restart it.
                if (!Checks.areEqual(mapFragment.locationHidden, hidden)) {
                    RelativeLayout relativeLayout = (RelativeLayout) mapFragment.findView(R.id.locationLayout);
                    float[] fArr = new float[1];
                    Checks.checkNotNullExpressionValue(hidden, "it");
                    // translationY is absolute, not cumulative. Example: with a headerOffset of
                    // 120, hiding moves the layout to -120 and showing moves it back to 0.
                    fArr[0] = hidden.booleanValue() ? -mapFragment.headerOffset : 0f;
                    // setAutoCancel stops any earlier translationY animator on the same view.
                    // After a quick hide then show, the layout therefore ends at the last
                    // requested position.
                    ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(relativeLayout, "translationY", fArr);
                    objectAnimatorOfFloat.setAutoCancel(true);
                    objectAnimatorOfFloat.setDuration(500);
                    objectAnimatorOfFloat.start();
                    // Hiding also makes the item list fully transparent and GONE (8). Showing
                    // leaves the list as it is in this handler.
                    if (hidden.booleanValue()) {
                        ((RecyclerView) mapFragment.findView(R.id.itemList)).setAlpha(0.0f);
                        ((RecyclerView) mapFragment.findView(R.id.itemList)).setVisibility(8);
                    }
                    // The flag is stored after the animation starts, so the next emission is
                    // compared against it.
                    mapFragment.locationHidden = hidden;
                    return;
                }
                return;
            }
            case 3: {
                EditDataActivity editDataActivity = (EditDataActivity) target;
                EmailStatusState emailStatus = (EmailStatusState) value;
                int requestCode = EditDataActivity.REQUEST_CODE;
                Checks.checkNotNullParameter(editDataActivity, "this$0");
                // A null status emission is ignored. String.valueOf turns a missing current or
                // pending address into the text "null".
                if (emailStatus != null) {
                    String current_email = String.valueOf(emailStatus.getResponse().getCurrent_email());
                    String pending_email = String.valueOf(emailStatus.getResponse().getPending_email());
                    ActivityEditDataBinding binding = editDataActivity.binding;
                    if (binding == null) {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The input gets the current address only when it is empty, so text the user
                    // has already typed isn't overwritten.
                    if (binding.getEmailInput().getText().toString().length() == 0) {
                        editDataActivity.setCurrentEmail(current_email);
                    }
                    String status = emailStatus.getResponse().getStatus();
                    // Three statuses are handled, and each is split on statusType 2 and 1. Any
                    // other status or type returns without changing the screen.
                    if (Checks.areEqual(status, "VERIFY_EMAIL_CHANGE")) {
                        int state = emailStatus.getStatusType();
                        // Type 2 asks the user to confirm the change and quotes the address
                        // currently typed in the input. Confirm runs SaveEmailChangeAction, and no
                        // negative action is set here.
                        if (state == 2) {
                            String string = editDataActivity.getResources().getString(R.string.email_change_pending_dialog_description);
                            Checks.checkNotNullExpressionValue(string, "resources.getString(R.st…nding_dialog_description)");
                            Object[] objArr = new Object[1];
                            ActivityEditDataBinding binding2 = editDataActivity.binding;
                            if (binding2 == null) {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            objArr[0] = binding2.getEmailInput().getText().toString();
                            String description2 = String.format(string, objArr);
                            ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(editDataActivity);
                            confirmPopupBuilder.setTitleRes(R.string.email_change_pending_dialog_title);
                            confirmPopupBuilder.message = description2;
                            confirmPopupBuilder.setPositiveTextRes(R.string.email_change_pending_dialog_confirmation);
                            confirmPopupBuilder.setNegativeTextRes(R.string.email_change_pending_dialog_cancel);
                            confirmPopupBuilder.setFocusable(false);
                            confirmPopupBuilder.onPositiveClick = new SaveEmailChangeAction(editDataActivity);
                            confirmPopupBuilder.build();
                            return;
                        } else if (state == 1) {
                            ActivityEditDataBinding binding3 = editDataActivity.binding;
                            if (binding3 == null) {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            LinearLayout linearLayout = binding3.getVerifyEmailLayout();
                            Checks.checkNotNullExpressionValue(linearLayout, "binding.verifyEmailLayout");
                            ViewExtensions.setVisible(linearLayout, true);
                            ActivityEditDataBinding binding4 = editDataActivity.binding;
                            if (binding4 == null) {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Button button = binding4.getCancelEmailButton();
                            Checks.checkNotNullExpressionValue(button, "binding.cancelEmailBtn");
                            ViewExtensions.setVisible(button, true);
                            ActivityEditDataBinding binding5 = editDataActivity.binding;
                            if (binding5 == null) {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding5.getEmailInput().setText(current_email);
                            String string2 = editDataActivity.getResources().getString(R.string.profile_verify_email_description);
                            Checks.checkNotNullExpressionValue(string2, "resources.getString(R.st…verify_email_description)");
                            String description = String.format(string2, new Object[]{pending_email});
                            ActivityEditDataBinding binding6 = editDataActivity.binding;
                            if (binding6 != null) {
                                binding6.getVerifyEmailText().setText(description);
                                return;
                            } else {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else if (Checks.areEqual(status, "VERIFY_CURRENT_EMAIL")) {
                        int state2 = emailStatus.getStatusType();
                        if (state2 == 2) {
                            ActivityEditDataBinding binding7 = editDataActivity.binding;
                            if (binding7 != null) {
                                editDataActivity.startVerification(binding7.getEmailInput().getText().toString());
                                return;
                            } else {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (state2 == 1) {
                            editDataActivity.hideVerify();
                            editDataActivity.resetState();
                            ActivityEditDataBinding binding8 = editDataActivity.binding;
                            if (binding8 == null) {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            LinearLayout linearLayout2 = binding8.getVerifyEmailLayout();
                            Checks.checkNotNullExpressionValue(linearLayout2, "binding.verifyEmailLayout");
                            ViewExtensions.setVisible(linearLayout2, true);
                            ActivityEditDataBinding binding9 = editDataActivity.binding;
                            if (binding9 == null) {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Button button2 = binding9.getCancelEmailButton();
                            Checks.checkNotNullExpressionValue(button2, "binding.cancelEmailBtn");
                            ViewExtensions.setVisible(button2, false);
                            String string3 = editDataActivity.getResources().getString(R.string.profile_verify_email_description);
                            Checks.checkNotNullExpressionValue(string3, "resources.getString(R.st…verify_email_description)");
                            String description3 = String.format(string3, new Object[]{current_email});
                            ActivityEditDataBinding binding10 = editDataActivity.binding;
                            if (binding10 != null) {
                                binding10.getVerifyEmailText().setText(description3);
                                return;
                            } else {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else if (!Checks.areEqual(status, "EMAIL_VERIFIED")) {
                        return;
                    } else {
                        int state3 = emailStatus.getStatusType();
                        if (state3 == 2) {
                            ActivityEditDataBinding binding11 = editDataActivity.binding;
                            if (binding11 != null) {
                                editDataActivity.startVerification(binding11.getEmailInput().getText().toString());
                                return;
                            } else {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (state3 == 1) {
                            ActivityEditDataBinding binding12 = editDataActivity.binding;
                            if (binding12 == null) {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            LinearLayout linearLayout3 = binding12.getVerifyEmailLayout();
                            Checks.checkNotNullExpressionValue(linearLayout3, "binding.verifyEmailLayout");
                            ViewExtensions.setVisible(linearLayout3, false);
                            ActivityEditDataBinding binding13 = editDataActivity.binding;
                            if (binding13 != null) {
                                binding13.getEmailInput().setText(current_email);
                                return;
                            } else {
                                Checks.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
            default: {
                LocationHeaderView locationHeaderView = (LocationHeaderView) target;
                Long updatedRadius = (Long) value;
                String str = LocationHeaderView.Companion.getYOUR_LOCATION_KEY();
                Checks.checkNotNullParameter(locationHeaderView, "this$0");
                Checks.checkNotNullExpressionValue(updatedRadius, "updatedRadius");
                // longBitsToDouble reinterprets the 64 bits of the Long as a double instead of
                // converting its numeric value. For example, the raw bits of 2.5 read back as 2.5,
                // but the plain long 2 does not read back as 2.0.
                locationHeaderView.setDistance(Double.longBitsToDouble(updatedRadius.longValue()));
                return;
            }
        }
    }
}
