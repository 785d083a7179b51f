package telvetro.helper.watch.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import telvetro.toolbox.stopwatch.activity.StopwatchAct;
import telvetro.toolbox.stopwatch.db.StopwatchDBAdapter;

/**
 * Data exchange service:
 * receives the messages sent from the wear device and answers them
 * through a thread running in the background.
 */
public class WearToMobileListenerService extends WearableListenerService
    implements
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener
{
    // TAG
    private final String TAG = this.getClass().getSimpleName();

    // Google API Client
    private GoogleApiClient googleClient;

    // Wait for Google API Client connection thread, set before each connect
    private volatile boolean isWaiting;

    // Source Node Id
    private String sourceNodeId;

    // *************************** Wear device to mobile device stopwatch content protocol ***************************
    // Wear device asks the mobile device to clear the stopwatch records.
    public static final String WEAR_TO_MOBILE_STOPWATCH_CLEAR = "/wear_to_mobile_stopwatch_clear";
    /**
     * Reply path for all three stopwatch requests; the payload is always "success".
     */
    public static final String MOBILE_TO_WEAR_STOPWATCH = "/mobile_to_wear_stopwatch";
    // Wear device sends a stopwatch record to the mobile device.
    public static final String WEAR_TO_MOBILE_STOPWATCH_RECORD = "/wear_to_mobile_stopwatch_record";
    // Wear device send signal to mobile device to open mobile device's stopwatch on the page.
    public static final String WEAR_TO_MOBILE_STOPWATCH_OPEN ="/wear_to_mobile_stopwatch_open";
    // ******************************************************************************************************************

    // Wear device sensor path
    public static final String WEAR_TO_MOBILE_HEART = "/wear_to_mobile_heart";
    public static final String MOBILE_TO_WEAR_HEART = "/mobile_to_wear_heart";

    @Override
    public void onMessageReceived(MessageEvent messageEvent)
    {
        Log.d(TAG, "onMessageReceived() on handset side!!!!");

        // Check the play service existence.
        if (checkPlayServices())
        {
            // Build Google api client.
            googleClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        }

        // Google api client connection.
        if (googleClient != null && !googleClient.isConnected())
        {
            // When Play services are available, a new client replaces the field on every message.
            // connect is asynchronous and reports through onConnected or onConnectionFailed.
            isWaiting = true;
            googleClient.connect();
        }

        // Wait for connection is on.
        while (isWaiting)
        {
            // Wait
            Log.d(TAG, "isWaiting !!!");
            try
            {
                // Blocks this callback until onConnected or onConnectionFailed clears isWaiting.
                // Interrupts are logged and the loop goes on.
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        // The bytes are decoded with the platform default charset.
        final String message = new String(messageEvent.getData());
        Log.v(TAG, "Message path received on watch is: " + messageEvent.getPath());
        Log.v(TAG, "Message path received on watch ID is: " + messageEvent.getSourceNodeId());
        Log.v(TAG, "Message received on watch is: " + message);

        // Heart rate messages are accepted but start no reply, so the client is disconnected here.
        if (messageEvent.getPath().equals(WEAR_TO_MOBILE_HEART))
        {
            // Heart rate messages need no handling here.
            if (googleClient != null && googleClient.isConnected())
            {
                googleClient.disconnect();
            }
        }
        else if (messageEvent.getPath().equals(WEAR_TO_MOBILE_STOPWATCH_CLEAR))
        {
            // The wear device's stopwatch is cleared, so clear the stopwatch records in phone too.
            Log.v(TAG, "Message received on watch is: " + message);

            // Save the source node id
            sourceNodeId = messageEvent.getSourceNodeId();

            // Delete all the stopwatch records in database
            StopwatchDBAdapter stopwatchDBAdapter = new StopwatchDBAdapter(this);
            // Rows are removed before the broadcast so receivers reload an already cleared list.
            stopwatchDBAdapter.open();
            stopwatchDBAdapter.deleteAllStopwatchRow();
            stopwatchDBAdapter.close();

            // Send broadcast to refresh the stopwatch list data.
            Intent intent = new Intent();
            // Only receivers in this app registered for this action get it; the same action serves
            // both clear and record.
            intent.setAction("telvetro.toolbox.stopwatch.WEAR_DATA_ACTION");
            intent.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // Send the message to the client(watch)
            SendToDataLayerThread clearThread = new SendToDataLayerThread(MOBILE_TO_WEAR_STOPWATCH, "success");
            // sourceNodeId must be set before the thread is built, because it keeps the client and
            // node id it is built with. The thread also disconnects that client after replying.
            clearThread.start();
        }
        else if (messageEvent.getPath().equals(WEAR_TO_MOBILE_STOPWATCH_RECORD))
        {
            // The wear device sends a stopwatch record, save it in phone.
            Log.v(TAG, "Message received on watch is: " + message);

            // Save the source node id
            sourceNodeId = messageEvent.getSourceNodeId();

            // Insert database.
            String[] stopwatchRecordList = message.split(":");
            // The payload is colon-separated longs, e.g. "1000:2000:3000:4000" gives four values.
            // Fewer than four parts throw at the insert below; a non-numeric part throws
            // NumberFormatException; extra parts are ignored.
            long[] stopwatchTimeList = new long[stopwatchRecordList.length];
            for (int i = 0; i < stopwatchRecordList.length; i++)
            {
                stopwatchTimeList[i] = Long.parseLong(stopwatchRecordList[i]);
            }

            // Insert the record string into database
            StopwatchDBAdapter stopwatchDBAdapter = new StopwatchDBAdapter(this);
            stopwatchDBAdapter.open();
            stopwatchDBAdapter.insertStopwatchRow(stopwatchTimeList[0], stopwatchTimeList[1], stopwatchTimeList[2], stopwatchTimeList[3]);
            stopwatchDBAdapter.close();

            // Send broadcast to refresh the stopwatch list data.
            Intent intent = new Intent();
            intent.setAction("telvetro.toolbox.stopwatch.WEAR_DATA_ACTION");
            intent.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // Send the message to the client(watch)
            SendToDataLayerThread recordThread = new SendToDataLayerThread(MOBILE_TO_WEAR_STOPWATCH, "success");
            recordThread.start();
        }
        else if (messageEvent.getPath().equals(WEAR_TO_MOBILE_STOPWATCH_OPEN))
        {
            // Receive the stopwatch open message in wear device, open mobile device's stopwatch.
            Log.v(TAG, "Message received on watch is: " + message);

            // Save the source node id
            sourceNodeId = messageEvent.getSourceNodeId();

            // Get power manager and wake lock for turn on the mobile device's screen.
            PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it
            // on briefly after release, so the immediate release still leaves the screen lit.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.ON_AFTER_RELEASE,
                "watch::WakeLockTAG");
            wakeLock.acquire();
            wakeLock.release();

            // Send the intent for launch stopwatch in mobile handset.
            Intent intent = new Intent(this, StopwatchAct.class);
            // A service context needs NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // Send the message to the client(watch)
            SendToDataLayerThread openThread = new SendToDataLayerThread(MOBILE_TO_WEAR_STOPWATCH, "success");
            openThread.start();
        }
        else
        {
            // Disconnect google api first.
            if (googleClient != null && googleClient.isConnected())
            {
                // Only unknown paths disconnect here. Handled stopwatch paths leave that to the
                // reply thread.
                googleClient.disconnect();
            }

            // Leave the callback functions to super class WearableListenerService.
            super.onMessageReceived(messageEvent);
        }
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        Log.d(TAG, "onConnected()");
        // Ends the wait loop in onMessageReceived.
        isWaiting = false;
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        Log.d(TAG, "onConnectionSuspended()");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Log.d(TAG, "onConnectionFailed()");
        // Ends the wait loop in onMessageReceived; the reply thread then sends nothing.
        isWaiting = false;
    }

    /**
     * Check the device to make sure the PlayService APK is availble
     *
     * @return boolean the availability of PlayService
     */
    private boolean checkPlayServices()
    {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS)
        {
            return true;
        }
        return false;
    }

    /**
     * Send the message from handset to wear device through the service.
     */
    private class SendToDataLayerThread extends Thread
    {
        String path;
        String msg;
        GoogleApiClient client;
        String nodeId;

        // constructor to send a message to the data layer
        public SendToDataLayerThread(String path, String msg)
        {
            this.path = path;
            this.msg = msg;
            this.client = googleClient;
            this.nodeId = sourceNodeId;
        }

        @Override
        public void run()
        {
            Log.d(TAG, "Run SendToDataLayerThread()");

            if (client != null && client.isConnected())
            {
                // await blocks until the node list arrives, which is why sending runs on its own
                // thread.
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(client).await();
                if (nodes.getNodes().size() > 0)
                {
                    // Reply only to the node that sent the request.
                    for (Node node : nodes.getNodes())
                    {
                        // Replies go only to the node that sent the request; if it is no longer
                        // connected, nothing is sent.
                        if (node.getId().equals(nodeId))
                        {
                            Log.d(TAG, "node.getId() = " + node.getId());
                            Log.d(TAG, "node.isNearby() = " + node.isNearby());
                            Log.d(TAG, "path = " + path);

                            // await holds the thread until the send finishes, so the disconnect
                            // below comes after delivery.
                            Wearable.MessageApi.sendMessage(client, node.getId(), path, msg.getBytes()).await();
                        }
                    }
                }
            }
            else
            {
                Log.d(TAG, "googleClient disconnected");
            }

            // Disconnect google api first.
            if (client != null && client.isConnected())
            {
                // After the reply the client is dropped; the next message builds a new one.
                client.disconnect();
            }
        }
    }
}
