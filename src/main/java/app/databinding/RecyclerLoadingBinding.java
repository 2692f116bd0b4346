/*
 * Abstract data-binding base for a loading row. Its static inflaters return a binding whose root
 * is not attached to any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {
    public static RecyclerLoadingBinding inflateLoading(LayoutInflater inflater) {
        // Passes a null parent and attachToRoot false, so the caller must attach the root. The
        // cast fails if the layout's binding is not of this type.
        return (RecyclerLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_item_loading, null, false, null);
    }

    /** The name the adapters call it by. */
    public static RecyclerLoadingBinding inflate(LayoutInflater inflater) {
        return inflateLoading(inflater);
    }

    public RecyclerLoadingBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
