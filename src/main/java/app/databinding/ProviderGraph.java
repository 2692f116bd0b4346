/*
 * Either builds a small provider graph from a GraphModule or holds seven view references in the
 * same seven Object fields. In the module constructor, each provider is built from ones created
 * before it. A repository factory comes first; then AppLifecycleFactory, MapperFactory and
 * DataSourceFactory are built on it; then ViewStateFactory uses three of those; and KeyedFactory
 * sits on top. The two view constructors only store their arguments by position. Because the
 * fields are typed Object, readers must cast, and the right cast depends on which constructor
 * built the object.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import factories.KeyedFactory;
import graph.DataSourceFactory;
import graph.GraphModule;
import graph.MapperFactory;
import graph.RepositoryProviderFactory;
import graph.ViewStateFactory;
import lifecycle.AppLifecycleFactory;
import providers.Providers;
import providers.ValueProvider;

// Shared holder: depending on the constructor it keeps either a provider graph or view references.
public final class ProviderGraph {
    public final Object componentRef;
    public final Object deviceRegistRepositoryProvider;
    public final Object buildDebuggerProvider;
    public final Object useCaseProvider;
    public final Object keyedProvider;
    public final Object dataSourceProvider;
    public final Object provideAppLifecycleProvider;

    /**
     * Each factory takes fields assigned on the lines above it, so these statements must keep this
     * order.
     */
    public ProviderGraph(GraphModule module) {
        this.componentRef = this;
        this.deviceRegistRepositoryProvider = new RepositoryProviderFactory(module);
        this.useCaseProvider = Providers.provide(new AppLifecycleFactory(this.deviceRegistRepositoryProvider));
        // The casts to ValueProvider are needed because the fields are declared as Object.
        this.provideAppLifecycleProvider = Providers.provide(new MapperFactory((ValueProvider) this.deviceRegistRepositoryProvider, (ValueProvider) this.useCaseProvider, 0));
        this.buildDebuggerProvider = Providers.provide(new DataSourceFactory((ValueProvider) this.deviceRegistRepositoryProvider, 0));
        this.dataSourceProvider = Providers.provide(new ViewStateFactory(this.provideAppLifecycleProvider, this.buildDebuggerProvider, this.deviceRegistRepositoryProvider, 0));
        // dataSourceProvider, the input here, already depends through its factories on every
        // earlier provider field.
        this.keyedProvider = Providers.provide(new KeyedFactory(this.dataSourceProvider, 5));
    }

    /**
     * Stores a row layout by position: the root into componentRef, and the icons, rows and text
     * into the provider-named fields.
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
     * Same fields, different mapping. Here the second and third icons go to useCaseProvider and
     * provideAppLifecycleProvider, and the two texts go to dataSourceProvider and keyedProvider.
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
