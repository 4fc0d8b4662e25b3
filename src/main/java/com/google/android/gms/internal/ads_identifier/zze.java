package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface whose calls return a string from getId and booleans from K3, which takes a
 * flag, and n0.
 */
public interface zze extends IInterface {
	boolean K3(boolean enabled) throws RemoteException;

	String getId() throws RemoteException;

	boolean n0() throws RemoteException;
}
