/*
 * Client-side proxy for the install referrer binder interface. I0 starts a request parcel carrying
 * the interface token. e2 sends that parcel as transaction code 1 and returns the reply after
 * rethrowing any exception the reply carries.
 */
package com.google.android.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder a;
    public final String b;

    public a_2(IBinder binder) {
        this.a = binder;
        this.b = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    public final Parcel I0() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.b);
        return obtain;
    }

    /**
     * e2 takes ownership of the request parcel and recycles it in every case. The reply is
     * recycled here only on a RuntimeException; otherwise the caller owns it and must recycle it.
     */
    public final Parcel e2(Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.a.transact(1, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
