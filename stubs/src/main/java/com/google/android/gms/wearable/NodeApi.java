/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.List;

public class NodeApi
{
    NodeApi()
    {
    }

    /** Every connected node but the client's own. */
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client)
    {
        return new PendingResult<>(new GetConnectedNodesResult(Wearable.otherNodes(client)));
    }

    public static class GetConnectedNodesResult
    {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes)
        {
            this.nodes = nodes;
        }

        public List<Node> getNodes()
        {
            return nodes;
        }
    }
}
