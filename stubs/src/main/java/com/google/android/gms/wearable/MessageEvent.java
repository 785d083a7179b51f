/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.wearable;

/** A message as the receiving node's listener gets it; Play services builds it. */
public class MessageEvent
{
    private final String path;
    private final byte[] data;
    private final String sourceNodeId;

    public MessageEvent(String path, byte[] data, String sourceNodeId)
    {
        this.path = path;
        this.data = data;
        this.sourceNodeId = sourceNodeId;
    }

    public String getPath()
    {
        return path;
    }

    public byte[] getData()
    {
        return data;
    }

    public String getSourceNodeId()
    {
        return sourceNodeId;
    }
}
