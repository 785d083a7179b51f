/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.wearable;

/** A connected device of the link. */
public class Node
{
    private final String id;

    Node(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    /** Every device of the in-memory link is directly connected. */
    public boolean isNearby()
    {
        return true;
    }
}
