/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil
{
    /** The stand-in is this device's Play services, so it is always there. */
    public static int isGooglePlayServicesAvailable(Context context)
    {
        // Always SUCCESS here, unlike Play services, which reports missing or outdated services.
        return ConnectionResult.SUCCESS;
    }
}
