/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.common.api;

/** An API that a client is built with (Wearable.API). */
public final class Api
{
}
