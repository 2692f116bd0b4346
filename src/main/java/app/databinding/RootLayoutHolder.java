/*
 * Holds one ConstraintLayout root, with no data-binding runtime behind it.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutHolder {
    public final ConstraintLayout root;

    public RootLayoutHolder(ConstraintLayout root2) {
        this.root = root2;
    }
}
