/*
 * Binder client base that heads each request with the descriptor token and runs it synchronously
 * over the held IBinder. Unlike the final variant, r and w can be overridden here.
 */
package com.google.android.gms.internal.stable;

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

	public Parcel r() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(b);
		return data;
	}

	public Parcel w(int code, Parcel data)
			throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 makes transact block until the reply parcel is filled.
			a.transact(code, data, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}
}
