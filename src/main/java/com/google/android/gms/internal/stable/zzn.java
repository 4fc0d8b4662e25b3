/*
 * Weak reference whose constructor stores null; instances are equal when both are exactly zzn with
 * the same referent, and the constant hash 0 keeps hashing consistent with that.
 */
package com.google.android.gms.internal.stable;

import java.lang.ref.WeakReference;

public final class zzn extends WeakReference<Throwable> {
	protected zzn() {
		super(null);
	}

	@Override
	public final boolean equals(Object obj) {
		if ((obj != null)&&(obj.getClass() == zzn.class)) {
			if (this == obj) {
				return true;
			}
			zzn ref = (zzn) obj;
			if (this.get() == ref.get()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return 0;
	}
}
