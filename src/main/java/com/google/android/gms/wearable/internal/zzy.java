/*
 * Result object pairing a status with one capability, both returned exactly as passed to the
 * constructor. Nothing checks that a capability is present when the status is a failure.
 */
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

public final class zzy implements CapabilityApi.GetCapabilityResult {

    private final Status zzp;
    private final CapabilityInfo zzbv;

    public zzy(Status status, CapabilityInfo capability) {
        this.zzp = status;
        this.zzbv = capability;
    }

    @Override
    public final CapabilityInfo getCapability() {
        return zzbv;
    }

    @Override
    public final Status getStatus() {
        return zzp;
    }
}
