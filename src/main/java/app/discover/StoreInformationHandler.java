/*
 * Handles a click on a store-information sub-item in DiscoverFragment. It casts the two click
 * arguments to StoreInformation and SubItemAdapter. When the store has an id, it opens a
 * StoreInformationDialog on the fragment's activity, passing the adapter's item id and title and a
 * coroutine scope on the IO dispatcher.
 */
package app.discover;

import androidx.fragment.app.FragmentActivity;

import app.adapters.SubItemAdapter;
import app.dialogs.StoreInformationDialog;
import app.listeners.SubItemClickListener;

import com.app.tgtg.model.remote.item.StoreInformation;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class StoreInformationHandler implements SubItemClickListener {
    public final DiscoverFragment fragment;

    public StoreInformationHandler(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void onItemClick(Object obj, Object obj2) {
        StoreInformation storeInformation = (StoreInformation) obj;
        SubItemAdapter subItemAdapter = (SubItemAdapter) obj2;
        DiscoverFragment.Companion companion = DiscoverFragment.Companion;
        String str = subItemAdapter.itemId;
        String itemTitle = subItemAdapter.itemTitle;
        // Store information without a store id is ignored and no dialog appears.
        if (storeInformation.getStore_id() != null) {
            FragmentActivity requireActivity = this.fragment.requireActivity();
            // A null itemId throws NullPointerException here, before any dialog is built.
            Objects.requireNonNull(str);
            new StoreInformationDialog(requireActivity, str, storeInformation, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), itemTitle).show();
        }
    }
}
