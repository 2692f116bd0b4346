package app.callbacks;

import android.content.Context;

import bo.app.l1_2;

import java.util.List;

import wa.f0_2;

/**
 * Holds a context and a list only to pass them, with the success result, to l1_2.b.
 */
public final class ContextListCallback implements td.e_2, co.datadome.sdk.internal.a_2.a_3, f0_2.a_2 {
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
