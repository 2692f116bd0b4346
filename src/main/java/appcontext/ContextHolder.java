package appcontext;

import android.content.Context;

/** Holds the application's Context for the dependency graph (app.di3.ContextModule hands it out). */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
