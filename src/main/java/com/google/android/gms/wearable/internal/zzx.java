/*
 * Result holder that hands back the status and the capability map it was constructed with.
 */
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;

import java.util.Map;

public final class zzx
        implements CapabilityApi.GetAllCapabilitiesResult {

    private final Status zzp;
    private final Map<String, CapabilityInfo>  zzbu;

    public zzx(Status status, Map<String, CapabilityInfo> capabilities) {
        this.zzp = status;
        this.zzbu = capabilities;
    }

    @Override
    public final Map<String, CapabilityInfo> getAllCapabilities() {
        // Returns the same map that was passed to the constructor, without copying it, so changes
        // made to that map elsewhere show up here.
        return this.zzbu;
    }

    @Override
    public final Status getStatus() {
        return this.zzp;
    }
}
