/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that stands for a device of the link and receives what is sent to it. */
public abstract class WearableListenerService extends Service
{
    public void onMessageReceived(MessageEvent messageEvent)
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Real service returns a binder; here null.
        return null;
    }
}
