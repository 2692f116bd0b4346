/*
 * Client-side wrapper that keeps a remote binder and its descriptor; transactAndCheck sends a
 * caller-filled data parcel and surfaces remote failures.
 */
package aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // Sends the call, rethrows an exception reported by the remote side and recycles both parcels
    public final void transactAndCheck(int id, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a blocking two-way call, so reply is filled before readException reads
            // it.
            this.remote.transact(id, data, reply, 0);
            reply.readException();
        } finally {
            // data is recycled here too, so callers must not reuse it after the call.
            data.recycle();
            reply.recycle();
        }
    }
}
