/*
 * Binder-side base for an AIDL-style service: the constructor registers this object under a
 * descriptor, onTransact checks the caller's interface token on user codes before handing them to
 * dispatchCall, and asBinder returns the object itself.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class NativeStub extends Binder implements IInterface {
    public NativeStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to 16777215 are own calls and must carry the interface token; higher ones go to Binder first
        if (code <= 16777215) {
            // A token that differs from the descriptor makes enforceInterface throw
            // SecurityException before any argument is read.
            data.enforceInterface(this.getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }

        return this.dispatchCall(code, data, reply);
    }

    public boolean dispatchCall(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
