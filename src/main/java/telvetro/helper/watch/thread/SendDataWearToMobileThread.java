/*
 * Sends one message to every node connected to the watch. It runs on its own thread because each
 * Wearable call is awaited and blocks. run first fetches the connected nodes, then sends the same
 * path and payload to each node in turn, waiting for each send to finish before starting the next.
 * When no nodes are connected, it only logs.
 */
package telvetro.helper.watch.thread;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

public class SendDataWearToMobileThread extends Thread {
    private final String TAG = SendDataWearToMobileThread.class.getSimpleName();
    private String path;
    private String message;
    private GoogleApiClient googleClient;

    /**
     * The client should already be connected before start(), because run uses it directly and
     * never connects it.
     */
    public SendDataWearToMobileThread(GoogleApiClient googleClient, String path, String msg)
    {
        this.path = path;
        // The message must be non-null, because run calls getBytes on it for each node, using the
        // default charset (UTF-8 on Android).
        message = msg;
        this.googleClient = googleClient;
    }

    public void run() {
        // get watch all nodes
        NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(googleClient).await();
        Log.d(TAG, "nodes.getNodes().size() = " + nodes.getNodes().size());
        if (nodes.getNodes().size() > 0) {
            for (Node node : nodes.getNodes()) {
                Log.d(TAG, "node.getId() = " + node.getId());
                Log.d(TAG, "node.isNearby() = " + node.isNearby());
                Log.d(TAG, "path = " + path);
                // send to mobile
                Wearable.MessageApi.sendMessage(googleClient, node.getId(), path, message.getBytes()).await();
            }
        }else {
            // With no connected nodes, nothing is sent and no caller is told.
            Log.v(TAG, "ERROR: no nodes!!!");
        }

    }
}
