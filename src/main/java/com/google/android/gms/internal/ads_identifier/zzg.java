/*
 * Binder client for zze built on zza: getId sends code 1, K3 code 2 and n0 code 6, each carrying
 * only the interface token except K3, which adds its flag as an int. Replies are read as a string
 * or as an int where nonzero means true, and are then recycled.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza
		implements
			zze {
	@Override
	public final boolean K3(boolean enabled)
			throws RemoteException {
		Parcel data = r();
		int ignored = zzc.a;
		data.writeInt(enabled ? 1 : 0);
		Parcel reply = w(2, data);
		boolean bool = reply.readInt() != 0;
		reply.recycle();
		return bool;
	}

	@Override
	public final boolean n0() throws RemoteException {
		Parcel reply = w(6, r());
		int ignored = zzc.a;
		boolean bool = reply.readInt() != 0;
		reply.recycle();
		return bool;
	}

	public zzg(IBinder proxy) {
		super(proxy, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}


	@Override
	public final String getId() throws RemoteException{
		Parcel parcel = w(1, r());
		String string = parcel.readString();
		parcel.recycle();
		return string;
	}
}
