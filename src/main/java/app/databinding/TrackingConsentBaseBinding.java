/*
 * Declares the views of the tracking consent screen and a slot for its view model, and leaves the
 * binding logic to a subclass. The constructor stores the eight views and tells the base class to
 * track one observed field. setVariable routes the viewModel variable id to the abstract
 * setViewModel, so setting the variable by id reaches the subclass's setter. Any other id is
 * refused with false.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

/**
 * Views and the view model variable of the tracking consent screen (fragment layout); the
 * generated subclass TrackingConsentFragmentBinding binds them.
 */
public abstract class TrackingConsentBaseBinding extends ViewDataBinding {
    /** Variable id of viewModel, as the subclass notifies it. */
    public static final int VIEW_MODEL_ID = 2;

    public final Button btnAcceptAll;
    public final Button btnAllowSelection;
    public final AppCompatImageView ivClose;
    public final LinearLayout layFeedback;
    public final SwitchCompat swMT;
    public final SwitchCompat swTT;
    public final TextView tvMarketingReadMore;
    public final TextView tvTechnicallyNecessaryReadMore;

    /**
     * Protected so the subclass's setViewModel can store it; getViewModel returns null until a
     * view model has been set.
     */
    protected TrackingConsentViewModel mViewModel;

    protected TrackingConsentBaseBinding(Object bindingComponent, View root, Button btnAcceptAll,
            Button btnAllowSelection, AppCompatImageView ivClose, LinearLayout layFeedback,
            SwitchCompat swMT, SwitchCompat swTT, TextView tvMarketingReadMore,
            TextView tvTechnicallyNecessaryReadMore) {
        // One observed field: the view model's login state.
        super(bindingComponent, root, 1);
        this.btnAcceptAll = btnAcceptAll;
        this.btnAllowSelection = btnAllowSelection;
        this.ivClose = ivClose;
        this.layFeedback = layFeedback;
        this.swMT = swMT;
        this.swTT = swTT;
        this.tvMarketingReadMore = tvMarketingReadMore;
        this.tvTechnicallyNecessaryReadMore = tvTechnicallyNecessaryReadMore;
    }

    public abstract void setViewModel(TrackingConsentViewModel viewModel);

    public TrackingConsentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // VIEW_MODEL_ID must match the id the subclass uses when it notifies. The cast throws
        // ClassCastException if a value of another type arrives with this id.
        if (variableId == VIEW_MODEL_ID) {
            setViewModel((TrackingConsentViewModel) value);
            return true;
        }
        return false;
    }
}
