/*
 * Adapts a capability listener so that two wrappers are equal only when both the wrapped listener
 * and the capability name match, which lets wrappers act as keys in hash-based collections. Each
 * callback is passed straight to the wrapped listener.
 */
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

/** Wraps a {@link CapabilityApi.CapabilityListener} together with a capability name. */
final class zzv implements CapabilityApi.CapabilityListener {

    private final CapabilityApi.CapabilityListener zzbs;
    private final String zzbc;

    zzv(CapabilityApi.CapabilityListener listener, String capabilityName) {
        this.zzbs = listener;
        this.zzbc = capabilityName;
    }

    @Override // CapabilityApi.CapabilityListener
    public final void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        zzbs.onCapabilityChanged(capabilityInfo);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        zzv that = (zzv) o;

        return zzbs.equals(that.zzbs) && zzbc.equals(that.zzbc);
    }

    @Override
    public final int hashCode() {
        // Combines both hashes so that it agrees with equals; for example, listener hash 2 and
        // name hash 5 give 2*31+5 = 67.
        return zzbs.hashCode() * 31 + zzbc.hashCode();
    }
}
