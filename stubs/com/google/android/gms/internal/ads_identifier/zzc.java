// Stand-in for Google Play services ads-identifier internals
// (com.google.android.gms.internal.ads_identifier.zzc): the one field zzg reads.
package com.google.android.gms.internal.ads_identifier;

public final class zzc {
    public static int a;
}
