/*
 * Base Binder client proxy: r starts a request parcel headed by interface token b, and w sends it
 * through a and returns the reply after rethrowing any exception the remote side wrote into it.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {

	public final IBinder a;
	public final String b;

	public zza(IBinder proxy, String descriptor) {
		this.a = proxy;
		this.b = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return a;
	}

	public final Parcel r() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(b);
		return data;
	}

	public final Parcel w(int code, Parcel data)
			throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			a.transact(code, data, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			// The request parcel is recycled on every path, so callers must not touch it after w.
			data.recycle();
		}
		return reply;
	}
}
