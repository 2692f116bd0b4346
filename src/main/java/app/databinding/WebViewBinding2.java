/*
 * Concrete WebViewBinding over a ConstraintLayout root. mapBindings fills five slots, the root
 * plus webViewContainer, webView, progressBar and okBtn. The constructor passes the button, the
 * loading view and the WebView up to WebViewBinding, stores itself on the root and requests a
 * first rebind. No variables exist, so bit 1 of mDirtyFlags means rebind all and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

public final class WebViewBinding2 extends WebViewBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // IDs take slots 1 to 4, after the root at slot 0.
        sparseIntArray.put(R.id.webViewContainer, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.okBtn, 4);
    }

    public WebViewBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 slots cover the root and the four IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is okBtn from slot 4, progressBar from slot 3 and webView from slot 2; a
        // cast throws ClassCastException if a view's type differs.
        super(bindingComponent, root, ((Button) bindings[4]), ((TGTGLoadingView) bindings[3]), ((WebView) bindings[2]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found later from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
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
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 and calling requestRebind marks the binding pending until the next
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // No layout variables: nothing to set.
        return false;
    }
}
