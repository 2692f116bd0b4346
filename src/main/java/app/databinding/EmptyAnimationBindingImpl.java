/*
 * A data binding with no variables for the how-it-works card: it maps the root and three tagged
 * views once, passes them to the EmptyAnimationBinding base, and otherwise only tracks a dirty
 * flag. Since setVariable and onFieldChange return false, executeBindings has nothing to write and
 * just clears the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Binds discover_how_does_it_work_card: animation is the logo animation, image the close button
 * (closeBtn), rootLayout the root card and text the title. Nothing is bound by expression.
 */
public final class EmptyAnimationBindingImpl extends EmptyAnimationBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.animation, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    public EmptyAnimationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 for the root and slots 1 to 3 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EmptyAnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1], (ImageView) bindings[2],
            (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        // rootLayout is the base field filled from slot 0; its plain tag is cleared, and
        // setRootTag then stores this binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
