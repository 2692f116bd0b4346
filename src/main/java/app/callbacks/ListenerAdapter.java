/*
 * Maps one stored target and kind onto several callback interfaces. A marker click is answered by
 * the cluster handler's marker collection, and a config-fetch continuation resolves with the
 * FetchResponse stored as target. A finished web page opens the in-app message wrapper, and a
 * failure goes to l1_2.a with the target. accept applies window insets to the login screen or the
 * manufacturer item details by kind, while onTextChanged throws for every kind.
 */
package app.callbacks;

import app.di2.Checks;
import android.text.Editable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import bo.app.l1_2;
import bo.app.t1_2;

import clustering.ClusterHandler;

import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.card.ui.AddressFormInput;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.braze.support.BrazeLogger;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.databinding.ContinueButtonsBinding;
import app.databinding.ItemDetailsBinding;

import id.MapController;

import inappmessage.InAppMessageController;

import insets.InsetsObserver;

import java.util.Objects;

import markers.Marker;

import io.reactivex.rxjava3.functions.Consumer;


import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import utils.AppUtils;

import extensions.ViewExtensions;

import com.braze.ui.inappmessage.listeners.IWebViewClientStateListener;

/**
 * Only accept and onTextChanged branch on kind; every other method casts target to one fixed type,
 * so the target must match the callback the instance is handed to.
 */
public final class ListenerAdapter implements OnFailureListener,
        AdyenTextInputEditText.Listener, Consumer, MapController.MarkerClickListener,
        MapController.MarkerListener, IWebViewClientStateListener, SuccessContinuation {

    /**
     * accept treats 3 as the login screen and every other value as the manufacturer item details;
     * onTextChanged throws for 1 and for every other value alike.
     */
    public final int kind;

    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        final ClusterHandler clusterHandler = (ClusterHandler) this.target;
        Checks.checkNotNullParameter(clusterHandler, "this$0");
        // Returns whatever the cluster handler's marker collection reports for this marker, so the
        // click outcome is decided there.
        return clusterHandler.markerCollection.onMarkerClick(marker);
    }

    @Override
    public final Task then(Object o) {
        final ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) this.target;
        final ConfigContainer fetchedConfig = (ConfigContainer) o;
        // The fetched ConfigContainer in o is not used; the returned task is already complete with
        // the FetchResponse stored as target when this adapter was built.
        return Tasks.forResult(fetchResponse);
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 3:
                {
                    final LoginActivity loginActivity = (LoginActivity) this.target;
                    final InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    final int flags = LoginActivity.INITIAL_INDEX;
                    Checks.checkNotNullParameter(loginActivity, "this$0");
                    final ContinueButtonsBinding continueButtonsBinding = loginActivity.binding;
                    // binding is set by the activity; before that, throwUninitializedProperty
                    // names the field, and throw null ends the branch for the compiler.
                    if (continueButtonsBinding == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    final AppCompatTextView tvTitle = continueButtonsBinding.tvTitle;
                    Checks.checkNotNullExpressionValue(tvTitle, "binding.tvTitle");
                    // The title takes the top inset, and the email button, read through a second
                    // checked access to binding, takes the bottom inset.
                    AppUtils.applyTopInset(tvTitle, margins.top);
                    final ContinueButtonsBinding continueButtonsBinding2 = loginActivity.binding;
                    if (continueButtonsBinding2 == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    final AppCompatButton btnEmail = continueButtonsBinding2.btnEmail;
                    Checks.checkNotNullExpressionValue(btnEmail, "binding.btnEmail");
                    AppUtils.applyBottomInset(btnEmail, margins.bottom);
                    return;
                }
            default:
                {
                    final ManufacturerItemDetailsActivity activity = (ManufacturerItemDetailsActivity) this.target;
                    final InsetsObserver.Margins margins = (InsetsObserver.Margins) o;
                    final int defaultIndex = ManufacturerItemDetailsActivity.DEFAULT_INDEX;
                    Checks.checkNotNullParameter(activity, "this$0");
                    final ItemDetailsBinding binding = activity.binding;
                    if (binding == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    final LinearLayout backContainer = binding.ibBackContainerMnu;
                    Checks.checkNotNullExpressionValue(backContainer, "ibBackContainerMnu");
                    // Back, share and title views take the top inset as a margin, and the positive
                    // button takes the bottom inset through applyBottomInset.
                    ViewExtensions.updateMargins(backContainer, null, margins.top);
                    final LinearLayout shareContainer = binding.ibShareContainerMnu;
                    Checks.checkNotNullExpressionValue(shareContainer, "ibShareContainerMnu");
                    ViewExtensions.updateMargins(shareContainer, null, margins.top);
                    final TextView itemNameTop = binding.itemNameTopTvMnu;
                    Checks.checkNotNullExpressionValue(itemNameTop, "itemNameTopTvMnu");
                    ViewExtensions.updateMargins(itemNameTop, null, margins.top);
                    final Button btnPositive = binding.btnPositiveMnu;
                    Checks.checkNotNullExpressionValue(btnPositive, "btnPositiveMnu");
                    AppUtils.applyBottomInset(btnPositive, margins.bottom);
                    return;
                }
        }
    }

    @Override
    public final void onPageFinished() {
        final InAppMessageController controller = (InAppMessageController) this.target;
        final String tag = InAppMessageController.TAG;
        Objects.requireNonNull(controller);
        try {
            // Opens the wrapper only when both a wrapper and an activity are set; an exception
            // while opening is logged, not rethrown, so this callback does not throw from the
            // open.
            if (controller.viewWrapper != null && controller.activity != null) {
                BrazeLogger.d(InAppMessageController.TAG, "Page has finished loading. Opening in-app message view wrapper.");
                controller.viewWrapper.open(controller.activity);
            }
        } catch (Exception ex) {
            BrazeLogger.e(InAppMessageController.TAG, "Failed to open view wrapper in page finished listener", ex);
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        // Hands the exception to l1_2.a together with the target cast to t1_2; kind is not
        // consulted.
        l1_2.a((t1_2) this.target, ex);
    }

    @Override
    public final void onTextChanged(Editable editable) {
        // Throws UnsupportedOperationException for kind 1 and every other kind, so no text change
        // is processed here.
        switch (this.kind) {
            // Both are the Adyen views' own text lambdas, private in the served SDK; the views
            // register them themselves, and the app never hands this adapter to a text field.
            case 1:
                throw new UnsupportedOperationException("BlikView keeps its own text listener");
            default:
                throw new UnsupportedOperationException("AddressFormInput keeps its own text listeners");
        }
    }
}
