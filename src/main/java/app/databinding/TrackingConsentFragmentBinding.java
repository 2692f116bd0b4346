/*
 * Binds the tracking consent layout to a TrackingConsentViewModel. The feedback layout is shown
 * unless isFeedbackHidden is true, and the two switches show the first and second booleans of the
 * loginState LiveData. Dirty bits record what changed: 0x1 for a LiveData change, 0x2 for a new
 * view model, 0x4 for a full invalidation. setViewModel and LiveData callbacks set bits and
 * request a rebind. executeBindings takes a copy of the bits, clears them under the lock, and
 * recomputes only what those bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel;

public final class TrackingConsentFragmentBinding extends TrackingConsentBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public TrackingConsentFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 24 slots are mapped. Slot 0 is the CardView root, and slots 1 to 3 hold swTT, swMT and
    // layFeedback, which are not in sViewsWithIds. Slots 4 to 23 come from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private TrackingConsentFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,       (Button) bindings[21] /* btnAcceptAll */ ,
       (Button) bindings[22] /* btnAllowSelection */ ,
       (AppCompatImageView) bindings[4] /* ivClose */ ,
       (LinearLayout) bindings[3] /* layFeedback */ ,
       (SwitchCompat) bindings[2] /* swMT */ ,
       (SwitchCompat) bindings[1] /* swTT */ ,
       (TextView) bindings[17] /* tvMarketingReadMore */ ,
       (TextView) bindings[12] /* tvTechnicallyNecessaryReadMore */ );
        // The tags on the views that take bound values, and on the root, are reset to null. The
        // binding itself is stored under the separate R.id.dataBinding key.
        this.layFeedback.setTag(null);
        this.swMT.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.swTT.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
  }
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.ivLogo, 6);
    sViewsWithIds.put(R.id.tvTrackingConsentDesc, 7);
    sViewsWithIds.put(R.id.view1, 8);
    sViewsWithIds.put(R.id.tvMandatoryCookies, 9);
    sViewsWithIds.put(R.id.tvTechnicallyNecessary, 10);
    sViewsWithIds.put(R.id.tvTechnicallyNecessaryDesc, 11);
    sViewsWithIds.put(R.id.tvTechnicallyNecessaryReadMore, 12);
    sViewsWithIds.put(R.id.view2, 13);
    sViewsWithIds.put(R.id.tvOptionalCookies, 14);
    sViewsWithIds.put(R.id.tvMarketing, 15);
    sViewsWithIds.put(R.id.tvMarketingDesc, 16);
    sViewsWithIds.put(R.id.tvMarketingReadMore, 17);
    sViewsWithIds.put(R.id.view4, 18);
    sViewsWithIds.put(R.id.trackingInfoIcon, 19);
    sViewsWithIds.put(R.id.bottomView, 20);
    sViewsWithIds.put(R.id.btnAcceptAll, 21);
    sViewsWithIds.put(R.id.btnAllowSelection, 22);
    sViewsWithIds.put(R.id.bottomNavShadow, 23);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Bit 0x4 falls inside both the 0x6 and 0x7 masks, so a full invalidation recomputes
            // the feedback visibility and both switches.
            mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(TrackingConsentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is inside both masks, so a new view model refreshes every bound view.
      mDirtyFlags |= 0x2;
    }
    // Observers of this binding are told that property id 2 changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the loginState LiveData registered in executeBindings, and it is the only
    // field observed.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoginState((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoginState(androidx.lifecycle.MutableLiveData ViewModelLoginState, int fieldId) {
    // Only field id 0 counts as a change. Returning true after setting bit 0x1 makes the library
    // schedule a rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1;
            }
            return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and cleared in one locked step, so a change that arrives during this
    // pass sets new bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelFeedbackHidden = false;
    boolean feedbackVisible = false;
    login.LoginState viewModelLoginStateGetValue = null;
    LiveData viewModelLoginState = null;
    boolean viewModelLoginStateGetValueSecond = false;
    boolean viewModelLoginStateGetValueFirst = false;
    TrackingConsentViewModel viewModel = mViewModel;

    // Example: after a LiveData change only 0x1 is set, so 0x1 & 0x6 is 0. The switches are
    // rebound, but the feedback visibility keeps its last value.
    if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model, hidden stays false, so the feedback layout counts as
                // visible.
                if (viewModel != null) {
                    // read viewModel.isFeedbackHidden()
                    viewModelFeedbackHidden = viewModel.isFeedbackHidden();
                }
                // read !viewModel.isFeedbackHidden()
                feedbackVisible = !viewModelFeedbackHidden;
            }


            if (viewModel != null) {
                // read viewModel.loginState
                viewModelLoginState = viewModel.loginState;
            }
            // Slot 0 is registered again on each pass with the current loginState, so the observer
            // follows a replaced view model; passing null drops the registration.
            updateLiveDataRegistration(0, viewModelLoginState);


            if (viewModelLoginState != null) {
                // read viewModel.loginState.getValue()
                viewModelLoginStateGetValue = (login.LoginState) viewModelLoginState.getValue();
            }


            // A null state leaves both booleans false, so both switches end up unchecked.
            if (viewModelLoginStateGetValue != null) {
                // read viewModel.loginState.getValue().first
                viewModelLoginStateGetValueFirst = viewModelLoginStateGetValue.first;
                // read viewModel.loginState.getValue().second
                viewModelLoginStateGetValueSecond = viewModelLoginStateGetValue.second;
            }
    }
    // Visibility is applied only when the view model changed or everything was invalidated.
    if ((dirtyFlags & 0x6L) != 0) {
        viewutils.FeedbackBinder.setVisible(this.layFeedback, feedbackVisible);
    }
    // Both switches are set on any dirty bit, including a login-state change alone.
    if ((dirtyFlags & 0x7L) != 0) {
        bindingadapters.CheckedAdapter.setChecked(this.swMT, viewModelLoginStateGetValueFirst);
        bindingadapters.CheckedAdapter.setChecked(this.swTT, viewModelLoginStateGetValueSecond);
    }
  }
}
