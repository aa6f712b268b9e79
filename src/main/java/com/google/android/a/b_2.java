/*
 * Server-side stub for the same install referrer interface. The constructor registers the
 * descriptor with attachInterface. onTransact checks the token on app-level codes before passing
 * them to I0, which subclasses override to handle calls.
 */
package com.google.android.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class b_2 extends Binder implements IInterface {
    public b_2() {
        attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean I0(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        throw null;
    }

    // Codes above the user range go to Binder; others must carry this interface's token.
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // 16777215 is 0x00FFFFFF, the last user transaction code. Higher system codes, such as
        // interface queries, go to Binder first.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException if the incoming token does not match this
            // descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Also reached when Binder declines a high code.
        return I0(i, parcel, parcel2);
    }
}
