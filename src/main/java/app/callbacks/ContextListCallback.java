package app.callbacks;

import android.content.Context;

import bo.app.l1_2;

import java.util.List;

/**
 * Holds a context and a list only to pass them, with the success result, to l1_2.b: Braze's
 * geofence-task listener (the served SDK builds its own; nothing in the app builds this one).
 */
public final class ContextListCallback implements com.google.android.gms.tasks.OnSuccessListener<Object> {
    public final Object context;
    public final Object list;

    public ContextListCallback(Object context, Object list) {
        this.context = context;
        this.list = list;
    }

    @Override // td.e_2
    public final void onSuccess(Object obj) {
        l1_2.b((Context) this.context, (List) this.list, (Void) obj);
    }
}
