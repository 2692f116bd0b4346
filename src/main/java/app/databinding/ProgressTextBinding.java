/*
 * Abstract data-binding base holding a progress bar and two text views. The constructor takes the
 * bar, then the description, then the title, and stores them in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressTextBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;
    public final TextView descriptionView;
    public final ProgressBar progressBar;
    public final TextView titleView;

    public ProgressTextBinding(Object obj, View view, ProgressBar progressBar2, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.progressBar = progressBar2;
        this.descriptionView = textView;
        this.titleView = textView2;
    }
}
