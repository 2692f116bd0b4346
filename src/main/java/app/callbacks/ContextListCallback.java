package app.callbacks;

import android.content.Context;

import bo.app.l1_2;

import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Holds a context and a list only to pass them, with the success result, to l1_2.b.
 */
// td.e = gms OnSuccessListener. The shrunk build also hung a DataDome and a Facebook internal
// interface on this class (co.datadome.sdk.internal.a.a, wa.f0.a); neither is public, and the
// app never hands this class to them.
public final class ContextListCallback implements OnSuccessListener {
    public final Object context;
    public final Object list;

    public ContextListCallback(Object context, Object list) {
        this.context = context;
        this.list = list;
    }

    @Override // OnSuccessListener
    public final void onSuccess(Object obj) {
        l1_2.b((Context) this.context, (List) this.list, (Void) obj);
    }
}
