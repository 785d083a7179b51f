/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class MessageApi
{
    MessageApi()
    {
    }

    /**
     * Delivers the message to the listener of node nodeId, with the client's own node as source,
     * before it returns; an id that is not connected gets nothing. The result tells which.
     */
    public PendingResult<Boolean> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data)
    {
        // Play services answers with a SendMessageResult, not a Boolean.
        return new PendingResult<>(Wearable.deliver(client, nodeId, path, data));
    }
}
