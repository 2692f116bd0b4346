package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.appboy.R;

public final class BucketListBinding extends BrowseListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The title ID comes from a library's R class, the other two from the app's; index 0 stays
        // the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.btnBrowseBucket, 2);
        sViewsWithIds.put(com.app.tgtg.R.id.itemList, 3);
    }

    public BucketListBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 4 is the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BucketListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants button, list, title, hence indices 2, 3, 1.
        super(bindingComponent, root, (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Tags the root view with this binding instance.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        // Written under the lock shared with b(), e() and g().
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        m();
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            // Any set bit means there is pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        // Marks dirty again before calling m().
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        m();
    }

    @Override
    public final boolean k(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
