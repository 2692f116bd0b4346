/*
 * Binds a layout whose root is a RelativeLayout with one id-mapped child and no variables, so a
 * binding pass does nothing but clear the dirty flag. The constructor maps the views, stores
 * itself on the root and marks everything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.app.tgtg.R;

public final class CountryListBinding extends AbstractPlaceholderBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public CountryListBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots are mapped: slot 0 is the root and slot 1 is countryList, taken from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CountryListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
  }
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.countryList, 1);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // 0x1 is the only flag used, so hasPendingBindings stays true until executeBindings
            // resets it to zero.
            mDirtyFlags = 0x1;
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever requests a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is rejected with false.
        return false;
    }
}
