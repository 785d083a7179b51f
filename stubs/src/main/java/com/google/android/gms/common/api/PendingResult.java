/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.common.api;

/** The result of a call: the stand-in's calls are done before they return. */
public class PendingResult<R>
{
    private final R result;

    public PendingResult(R result)
    {
        this.result = result;
    }

    public R await()
    {
        return result;
    }
}
