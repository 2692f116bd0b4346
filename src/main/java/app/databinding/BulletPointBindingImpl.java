/*
 * Binds the bullet text variable to its TextView using a bit mask of pending changes.
 * setBulletText stores the string and sets bit 1, invalidateAll sets bit 2, and both schedule a
 * rebind. executeBindings later takes and clears the mask under the object's lock and calls
 * TextBinder.setText when either bit is set. The dirtyFlags field is the only state shared between
 * the setters and the rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import adapters.TextBinder;

public final class BulletPointBindingImpl extends BulletPointBinding {
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.tvBulletPoint, 2);
    }

    public BulletPointBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private BulletPointBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RelativeLayout) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.bulletContainer.setTag((Object) null);
        this.bulletPoint.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Reading and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and gets its own rebind.
            this.dirtyFlags = 0;
        }
        String str = this.mBulletText;
        // Mask 3 covers both bits. After setBulletText the mask is 1, and after invalidateAll it
        // is 2; since 1 & 3 and 2 & 3 are both non-zero, either path rewrites the text. A null
        // string is passed on to TextBinder as is.
        long temp = 3 & dirtyFlags2;
        if (temp != 0) {
            TextBinder.setText(this.bulletPoint, str);
        }
    }

    @Override
    public final void setBulletText(String Value) {
        this.mBulletText = Value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 1 is the BR id of bulletText, the id setBulletText notifies.
        if (variableId != 1) {
            return false;
        }
        setBulletText((String) variable);
        return true;
    }
}
