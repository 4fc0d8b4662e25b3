/*
 * Server-side Binder stub: the constructor registers this object under a descriptor, and
 * onTransact passes system codes to Binder, checks the token on application codes, and hands
 * whatever Binder did not handle to r, which subclasses override and which here declines all
 * calls.
 */
package com.google.android.gms.internal.stable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzb extends Binder implements IInterface {
	public zzb(String descriptor) {
		this.attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply,
									int flags) throws RemoteException {
		boolean handle = false;
		// Codes above 0xFFFFFF are system transactions handled by Binder itself
		if (code > 16777215) {
			handle = super.onTransact(code, data, reply, flags);
		} else {
			// enforceInterface throws SecurityException when the request token differs from this
			// descriptor.
			data.enforceInterface(this.getInterfaceDescriptor());
			handle = false;
		}
		if (handle) {
			return true;
		} else {
			return r(code, data, reply, flags);
		}
	}

	public boolean r(int code, Parcel data, Parcel reply,
			int flags) throws RemoteException {
		return false;
	}
}
