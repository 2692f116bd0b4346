package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

// Shared holder: depending on the constructor it keeps either a provider graph or view references.
public final class ProviderGraph {
    /**
     * In the graph constructor this refers to the instance itself; in the view constructors it is
     * the root view.
     */
    public final Object componentRef;
    public final Object deviceRegistRepositoryProvider;
    public final Object buildDebuggerProvider;
    public final Object useCaseProvider;
    public final Object keyedProvider;
    public final Object dataSourceProvider;
    public final Object provideAppLifecycleProvider;

    /**
     * A library's Dagger graph (device registration repository, build debugger, use case, keyed and
     * data source providers, app lifecycle), R8-merged here. Its factories and module are private
     * to an SDK that is not on the class path, and the app never builds this graph.
     */
    public ProviderGraph(Object module) {
        throw new UnsupportedOperationException("the provider graph's factories are private to their SDK");
    }

    /**
     * In this form every field holds a view, whatever its name suggests.
     */
    public ProviderGraph(RelativeLayout rootLayout, ImageView firstIcon, LinearLayout firstRow, ImageView secondIcon, LinearLayout secondRow, TextView textView, ImageView thirdIcon) {
        this.componentRef = rootLayout;
        this.deviceRegistRepositoryProvider = firstIcon;
        this.buildDebuggerProvider = firstRow;
        this.useCaseProvider = secondIcon;
        this.keyedProvider = secondRow;
        this.dataSourceProvider = textView;
        this.provideAppLifecycleProvider = thirdIcon;
    }

    /**
     * The icons land in different fields than in the layout constructor, so a field's meaning
     * depends on which constructor built the instance.
     */
    public ProviderGraph(CardView card, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, AppCompatImageView extraIcon, TextView firstText, TextView secondText) {
        this.componentRef = card;
        this.deviceRegistRepositoryProvider = firstIcon;
        this.useCaseProvider = secondIcon;
        this.provideAppLifecycleProvider = thirdIcon;
        this.buildDebuggerProvider = extraIcon;
        this.dataSourceProvider = firstText;
        this.keyedProvider = secondText;
    }
}
