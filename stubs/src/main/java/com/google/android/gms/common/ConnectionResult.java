/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.common;

/**
 * This stub carries no error code, unlike Play services, which gives one through getErrorCode.
 */
public class ConnectionResult
{
    public static final int SUCCESS = 0;
}
