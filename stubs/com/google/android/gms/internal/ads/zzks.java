// Stand-in for Google Mobile Ads internals (com.google.android.gms.internal.ads.zzks): a loaded ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzks {
    boolean isReady() throws RemoteException;
}
