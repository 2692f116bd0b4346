/*
 * Gives BrowseFragment typed access to the browse screen's location header, filter bar, tabs and
 * list pager. bind casts the view to RelativeLayout, and the private constructor looks up the four
 * children by id; findViewById leaves a field null when its id is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.tgtg.R;
import com.app.tgtg.customview.LocationHeaderView;
import com.google.android.material.tabs.TabLayout;

import browse2.FilterBarView;

/** The views of R.layout.browse_view (BrowseFragment). */
public final class BrowseViewBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LocationHeaderView locationView;
    public final FilterBarView filterList;
    public final TabLayout tabLayout;
    public final ViewPager browseListViewPager;

    private BrowseViewBinding(RelativeLayout root) {
        this.root = root;
        this.locationView = root.findViewById(R.id.locationView);
        this.filterList = root.findViewById(R.id.filterList);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.browseListViewPager = root.findViewById(R.id.browseListViewPager);
    }

    public static BrowseViewBinding bind(View view) {
        // The passed view has to be the layout's RelativeLayout root, or the cast throws
        // ClassCastException.
        return new BrowseViewBinding((RelativeLayout) view);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
