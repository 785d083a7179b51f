/* Stand-in for Google Play services and the watch link (see README): not Google's library. */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Wearable API over one in-memory link: a table of connected nodes, each a node id and the
 * WearableListenerService that stands for that device.
 */
public class Wearable
{
    public static final Api API = new Api();
    public static final NodeApi NodeApi = new NodeApi();
    public static final MessageApi MessageApi = new MessageApi();

    private static final Map<String, WearableListenerService> NODES = new LinkedHashMap<>();

    /** Stand-in call: connects the device nodeId, whose messages go to listener. */
    public static synchronized void connectNode(String nodeId, WearableListenerService listener)
    {
        NODES.put(nodeId, listener);
    }

    /** Stand-in call: disconnects every node. */
    public static synchronized void disconnectAllNodes()
    {
        NODES.clear();
    }

    /** Whether device (a node's listener) has joined the link. */
    public static synchronized boolean isNode(Object device)
    {
        return NODES.containsValue(device);
    }

    static synchronized List<Node> otherNodes(GoogleApiClient client)
    {
        List<Node> nodes = new ArrayList<>();
        for (Map.Entry<String, WearableListenerService> node : NODES.entrySet())
        {
            if (node.getValue() != client.getContext())
            {
                nodes.add(new Node(node.getKey()));
            }
        }
        return nodes;
    }

    static boolean deliver(GoogleApiClient client, String nodeId, String path, byte[] data)
    {
        WearableListenerService listener;
        // A client whose context is not a connected node sends with a null source id; in Play
        // services the source is always the local node's id.
        String sourceNodeId = null;
        synchronized (Wearable.class)
        {
            listener = NODES.get(nodeId);
            for (Map.Entry<String, WearableListenerService> node : NODES.entrySet())
            {
                if (node.getValue() == client.getContext())
                {
                    sourceNodeId = node.getKey();
                }
            }
        }
        if (listener == null)
        {
            return false;
        }
        // Outside the lock: the listener may send in turn.
        listener.onMessageReceived(new MessageEvent(path, data, sourceNodeId));
        return true;
    }
}
