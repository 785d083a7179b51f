/*
 * Runs one remote call on the wearable service that passes the stored name along with a callback
 * wrapper built from this call. If the call fails, a zzu result carrying the failure status is
 * returned instead.
 */
package com.google.android.gms.wearable.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzs extends zzn {

    private final String zzbp;

    zzs(zzo parent, GoogleApiClient client, String name) {
        super(client);
        this.zzbp = name;
    }

    @Override
    protected final void doExecute(Api.AnyClient client) throws RemoteException {
        // The client handed in is cast to zzhg; any other client type fails here with a
        // ClassCastException.
        zzhg wearableClient = (zzhg) client;
        String name = this.zzbp;
        (wearableClient.getService()).zzb(new zzhd(this), name);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        return new zzu(status);
    }
}
