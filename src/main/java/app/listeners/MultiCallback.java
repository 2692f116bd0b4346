/*
 * One class serves several callback interfaces, with four shared instances that differ only in an
 * integer type. The interface methods do unrelated work. apply queries a database, and e turns
 * features on when passed true. onSuccess chains the remote-config tasks, accept ignores its
 * argument, and a delegates JSON reading. Only e reads the type: type 2 takes its own branch, and
 * every other type installs an uncaught-exception handler and, with the CrashShield feature on,
 * may send collected reports as one batch.
 */
package app.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.rating.SharedListeners;
import app.remoteconfig.RemoteConfig;

public final class MultiCallback implements kj.b_2, td.e_2, wa.s.a_2, xb.q_2.a_2, qg.a_2.a_3 {
    /**
     * Only e reads type, so apply, accept, onSuccess and a behave the same for all four instances.
     */
    public static final MultiCallback DISPATCHER_0 = new MultiCallback(0);
    public static final MultiCallback DISPATCHER_1 = new MultiCallback(1);
    public static final MultiCallback DISPATCHER_2 = new MultiCallback(2);
    public static final MultiCallback DISPATCHER_3 = new MultiCallback(3);
    public final int type;

    public MultiCallback(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        // Expects a SQLiteDatabase and passes a cursor over the distinct transport contexts that
        // have at least one event row to xb.q_2.E, together with x2.u_2.c.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        return xb.q_2.E(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), x2.u_2.c);
    }

    @Override
    public final void e(boolean enabled) {
        switch (this.type) {
            case 2:
                // Type 2 acts only when enabled is true. The call is skipped when bb.a_2.b returns
                // true for the class, and any throwable from it goes to bb.a_2.a instead of
                // propagating.
                if (enabled) {
                    ta.a_2 instance = ta.a_2.a;
                    if (!bb.a_2.b(ta.a_2.class)) {
                        try {
                            ta.a_2.b = true;
                            instance.b();
                        } catch (Throwable th) {
                            bb.a_2.a(th, ta.a_2.class);
                        }
                    }
                }
                return;
            default:
                // Every type except 2 takes this branch, which among the shared instances means
                // types 0, 1 and 3.
                if (enabled) {
                    ab.b_2.a_2 companion = ab.b_2.b;
                    // Holding the companion's lock makes the check and the install one step, so
                    // concurrent enables install at most one handler and a repeat enable only logs
                    // a warning.
                    synchronized (companion) {
                        if (ia.w_2.c()) {
                            companion.a();
                        }
                        if (ab.b_2.d != null) {
                            Log.w(ab.b_2.c, "Already enabled!");
                        } else {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            // The new handler is constructed with the previous default handler and
                            // stored in ab.b_2.d before being installed.
                            Thread.setDefaultUncaughtExceptionHandler(ab.b_2.d = new ab.b_2(defaultUncaughtExceptionHandler));
                        }
                    }
                    if (wa.s.c(wa.s.b_2.CrashShield)) {
                        rk.a0_2.G = true;
                        if (ia.w_2.c() && !wa.k0_2.C()) {
                            File reportDir = nn.a_2.l();
                            File[] listFiles;
                            // A missing directory and a failed listing both become an empty array,
                            // so the loop below does nothing.
                            if (reportDir == null) {
                                listFiles = new File[0];
                            } else {
                                listFiles = reportDir.listFiles(ya.d_2.b);
                                if (listFiles == null) {
                                    listFiles = new File[0];
                                }
                            }
                            ArrayList<ia.y_2> requests = new ArrayList<>();
                            int length = listFiles.length;
                            int i = 0;
                            while (i < length) {
                                File file = listFiles[i];
                                i++;
                                ya.b_2 report = ya.b_2.a_2.a(file);
                                // Only reports whose c() returns true are sent; a JSONException
                                // while building a body silently skips that report.
                                if (report.c()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", report.toString());
                                        ia.y_2.c_2 requestFactory = ia.y_2.j;
                                        Object[] args = new Object[1];
                                        args[0] = ia.w_2.b();
                                        // The endpoint is the value of ia.w_2.b() followed by
                                        // "/instruments"; a value of "x", for example, gives
                                        // "x/instruments".
                                        String format = String.format("%s/instruments", Arrays.copyOf(args, 1));
                                        requests.add(requestFactory.j(null, format, jSONObject, new ya.a_2(report, 0)));
                                    } catch (JSONException unused) {
                                    }
                                }
                            }
                            // All qualifying requests go out together in one batch, and no batch
                            // is built when none qualified.
                            if (!requests.isEmpty()) {
                                ia.c0 batch = new ia.c0(requests);
                                ia.y_2.j.d(batch);
                            }
                        }
                        bb.a_2.c = true;
                    }
                    wa.s.c(wa.s.b_2.ThreadCheck);
                }
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Errors are ignored.
    }

    @Override
    public final void onSuccess(Object obj) {
        // The argument is not read. The two tasks are taken from remoteConfig.d and remoteConfig.e
        // and passed both to td.j_2.g and to the continuation, so that continuation receives the
        // same task objects; SharedListeners.REMOTE_CONFIG is attached last.
        ph.a_2 remoteConfig = RemoteConfig.instance;
        td.g<qh.c_2> fetchedTask = remoteConfig.d.b();
        td.g<qh.c_2> activatedTask = remoteConfig.e.b();
        td.j_2.g(fetchedTask, activatedTask).j(remoteConfig.c, new com.adyen.checkout.googlepay.b_2(remoteConfig, fetchedTask, activatedTask)).c(SharedListeners.REMOTE_CONFIG);
    }

    @Override
    public final Object a(JsonReader reader) {
        // Delegates to qg.a_2.a, passing the reader through unchanged.
        return qg.a_2.a(reader);
    }

}
