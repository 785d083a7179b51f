/*
 * Registers a capability listener with the wearable client as one remote call, then drops its own
 * reference to that listener.
 */
package com.google.android.gms.wearable.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.CapabilityApi;

final class zzz extends zzn  {

    private CapabilityApi.CapabilityListener zzbs;

    zzz(
            GoogleApiClient googleApiClient, CapabilityApi.CapabilityListener listener) {
        super(googleApiClient);
        this.zzbs = listener;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzhg) client).zza(this, zzbs);
        // Cleared after the hand-off so this call object no longer keeps the listener reachable;
        // running doExecute a second time would pass null.
        zzbs = null;
    }

    @Override
    public final Result createFailedResult(Status status) {
        zzbs = null;
        // The Status itself serves as the Result, so the failure carries no data beyond the
        // status.
        return status;
    }
}
