/*
 * Concrete binding for the onboarding screen. mapBindings fills eight slots, the root
 * ConstraintLayout at 0 and seven views by ID, and the constructor passes six of them, the tabs,
 * pager, three buttons and skip image, to AbstractOnboardingBinding. Construction stores the
 * binding on the root and requests a first rebind. With no variables, bit 1 of mDirtyFlags means
 * rebind all and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public final class OnboardingBinding extends AbstractOnboardingBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // IDs take slots 1 to 7 in put order, and the constructor's casts rely on these numbers.
        sparseIntArray.put(R.id.aboutViewPager, 1);
        sViewsWithIds.put(R.id.ivSkip, 2);
        sViewsWithIds.put(R.id.aboutTabLayout, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.btnGotIt, 6);
        sViewsWithIds.put(R.id.barrier, 7);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus the seven IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: aboutTabLayout is slot 3, aboutViewPager 1, back 5, got-it 6, next 4 and the skip
        // image 2, in the superclass parameter order.
        super(bindingComponent, root, ((TabLayout) bindings[3]), ((ViewPager2) bindings[1]), ((AppCompatButton) bindings[5]), ((AppCompatButton) bindings[6]), ((AppCompatButton) bindings[4]), ((AppCompatImageView) bindings[2]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found later from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind defers executeBindings to a later pass; executePendingBindings would run
        // it at once.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction or invalidateAll until executeBindings resets the flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
