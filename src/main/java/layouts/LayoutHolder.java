package layouts;

import android.view.View;

/**
 * Plain holder for an included layout's root view, as MultiLayoutBinding stores it.
 */
public final class LayoutHolder {
    public final View root;

    public LayoutHolder(View root) {
        this.root = root;
    }
}
