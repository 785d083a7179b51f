/*
 * Receives messages from the paired phone and routes them by path. Stopwatch messages are decoded
 * to text and rebroadcast inside the app through a local broadcast. Heart messages are dropped.
 * Any other path is left to the default WearableListenerService handling.
 */
package telvetro.helper.watch.service;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

/*====================================
 * Function:
 * 1. get data from mobile side
 *====================================*/

public class MobileToWearListenerService extends WearableListenerService {

    private final String TAG = getClass().getSimpleName();

    public static final String MOBILE_TO_WEAR_STOPWATCH = "/mobile_to_wear_stopwatch";
    public static final String MOBILE_TO_WEAR_HEART = "/mobile_to_wear_heart";
    public static final String WEAR_TO_MOBILE_STOPWATCH_OPEN = "/wear_to_mobile_stopwatch_open";
    public static final String WEAR_TO_MOBILE_STOPWATCH_RECORD = "/wear_to_mobile_stopwatch_record";
    public static final String WEAR_TO_MOBILE_STOPWATCH_CLEAR = "/wear_to_mobile_stopwatch_clear";
    public static final String WEAR_TO_MOBILE_HEART = "/wear_to_mobile_heart";

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {


        // Decodes the payload bytes with the platform default charset, which is UTF-8 on Android,
        // so the phone side must encode its text the same way.
        String message = new String(messageEvent.getData());
        Log.d(TAG, "onMessageReceived() on wear side!!!!");

        Log.v(TAG, "Message path received on watch is: " + messageEvent.getPath());
        Log.v(TAG, "Message received on watch is: " + message);

        // Paths must match exactly, including case and the leading slash.
        if (messageEvent.getPath().equals(MOBILE_TO_WEAR_HEART)) {
            // heart messages are ignored
        } else if (messageEvent.getPath().equals(MOBILE_TO_WEAR_STOPWATCH)) {
            Intent messageIntent = new Intent();
            // Receivers must register for this exact action with LocalBroadcastManager and read
            // the text from the "message" extra.
            messageIntent.setAction("telvetro.toolbox.stopwatch.WEAR_DATA_ACTION");
            messageIntent.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);

        } else {
            // Unmatched paths go to the base class.
            super.onMessageReceived(messageEvent);
        }
    }
}
