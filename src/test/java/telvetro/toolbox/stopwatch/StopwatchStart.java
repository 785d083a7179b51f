/*
 * Every message goes through send, which waits for the sender thread, then for every thread in the
 * telvetro packages, then runs the main looper. That way the phone's storing, its broadcasts, the
 * list reload and the watch's reply have all happened before anything is printed. A second local
 * receiver gathers the broadcasts for each message. The activity's own adapter is read after each
 * send to show the current rows. StopwatchWearTest reuses send.
 */
package telvetro.toolbox.stopwatch;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.telvetro.stopwatch.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telvetro.helper.watch.service.MobileToWearListenerService;
import telvetro.helper.watch.service.WearToMobileListenerService;
import telvetro.helper.watch.thread.SendDataWearToMobileThread;
import telvetro.toolbox.stopwatch.activity.StopwatchAct;

/**
 * The app's start, with Robolectric as Android's host: launches StopwatchAct, connects the phone
 * and a watch in the Wear link, and sends from the watch each message of -Dmessages
 * ("path=payload", separated by spaces). Run as the README shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StopwatchStart
{
    @Test
    public void start() throws InterruptedException
    {
        StopwatchAct activity = Robolectric.buildActivity(StopwatchAct.class).setup().get();
        // The adapter is read live, so printing it after each send shows the reloaded rows.
        ListAdapter rows = ((ListView) activity.findViewById(R.id.stopwatch_list)).getAdapter();

        // Each node must join before a client built on it connects, since connect succeeds only
        // for joined contexts.
        Wearable.connectNode("phone", Robolectric.setupService(WearToMobileListenerService.class));
        MobileToWearListenerService watch = Robolectric.setupService(MobileToWearListenerService.class);
        Wearable.connectNode("watch", watch);
        GoogleApiClient watchClient = new GoogleApiClient.Builder(watch).addApi(Wearable.API).build();
        watchClient.connect();

        List<String> broadcasts = new ArrayList<>();
        // This receiver sits beside the activity's own and records each message extra in order of
        // arrival.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                broadcasts.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter(StopwatchAct.WEAR_DATA_ACTION));

        System.out.println("StopwatchAct opened, rows: " + rowsOf(rows));
        // An unset property gives one empty string, which is skipped below; e.g.
        // -Dmessages="/a=1:2:3:4 /b" gives two messages.
        for (String message : System.getProperty("messages", "").trim().split("\\s+"))
        {
            if (message.isEmpty())
            {
                continue;
            }
            // The split is at the first = only, so the payload may contain =; with no =, the
            // payload is empty.
            String[] pathAndPayload = message.split("=", 2);
            String payload = pathAndPayload.length > 1 ? pathAndPayload[1] : "";
            // Cleared so each printout shows only this message's broadcasts.
            broadcasts.clear();

            send(watchClient, pathAndPayload[0], payload);

            // Taking the next started activity removes it from Robolectric's queue, so each loop
            // reports only new starts.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("watch sent " + pathAndPayload[0] + " \"" + payload + "\"");
            System.out.println("  local broadcasts (the phone's, then the reply that reached the watch): " + broadcasts);
            System.out.println("  StopwatchAct rows: " + rowsOf(rows));
            // FLAG_ACTIVITY_NEW_TASK is what starting an activity from a non-activity context such
            // as a service requires.
            System.out.println("  activity the phone started: " + (started == null ? "none"
                : started.getComponent().getClassName()
                + ((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 ? " (new task)" : "")));
        }
    }

    /**
     * Sends with SendDataWearToMobileThread, waits for it and for the threads that answer, then
     * runs what they posted to the main looper.
     */
    static void send(GoogleApiClient from, String path, String payload) throws InterruptedException
    {
        Thread sender = new SendDataWearToMobileThread(from, path, payload);
        sender.start();
        sender.join();
        // Every live thread whose class is in a telvetro package is joined, which covers reply
        // threads started by the services; one that never ends would block here.
        for (Thread thread : Thread.getAllStackTraces().keySet())
        {
            if (thread.getClass().getName().startsWith("telvetro."))
            {
                thread.join();
            }
        }
        // Idling delivers the LocalBroadcastManager broadcasts those threads posted, and with them
        // the activity's reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Object> rowsOf(ListAdapter rows)
    {
        List<Object> list = new ArrayList<>();
        // Copies the adapter's current items so they print as a list.
        for (int i = 0; i < rows.getCount(); i++)
        {
            list.add(rows.getItem(i));
        }
        return list;
    }
}
