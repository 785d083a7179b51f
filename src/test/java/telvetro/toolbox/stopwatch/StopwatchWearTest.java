/*
 * Each test starts from a reset link with one phone service and one watch service joined, and a
 * receiver that collects the message extra of every WEAR_DATA_ACTION broadcast. After each test
 * the receiver is removed and every opened activity is destroyed, which also unregisters the
 * activities' own receivers. Messages go through StopwatchStart.send, so assertions run only after
 * all worker threads and main-looper tasks have finished.
 */
package telvetro.toolbox.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.telvetro.stopwatch.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import telvetro.helper.watch.service.MobileToWearListenerService;
import telvetro.helper.watch.service.WearToMobileListenerService;
import telvetro.toolbox.stopwatch.activity.StopwatchAct;
import telvetro.toolbox.stopwatch.db.StopwatchDBAdapter;

/** The phone app and the watch link, joined as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class StopwatchWearTest
{
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private final List<String> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            broadcasts.add(intent.getStringExtra("message"));
        }
    };
    /**
     * Every opened activity is kept here so closeActivities can destroy it.
     */
    private final List<ActivityController<StopwatchAct>> activities = new ArrayList<>();
    private WearToMobileListenerService phone;
    private MobileToWearListenerService watch;
    private GoogleApiClient watchClient;

    @Before
    public void connectPhoneAndWatch()
    {
        // Clears any nodes an earlier test joined before this test joins its own.
        Wearable.disconnectAllNodes();
        phone = Robolectric.setupService(WearToMobileListenerService.class);
        Wearable.connectNode("phone", phone);
        watch = Robolectric.setupService(MobileToWearListenerService.class);
        Wearable.connectNode("watch", watch);
        watchClient = client(watch);
        // The action string equals StopwatchAct.WEAR_DATA_ACTION, and the application gets the
        // same manager instance the activities and services use.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .registerReceiver(receiver, new IntentFilter("telvetro.toolbox.stopwatch.WEAR_DATA_ACTION"));
    }

    @After
    public void closeActivities()
    {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
        for (ActivityController<StopwatchAct> activity : activities)
        {
            // Destroying runs onDestroy, which unregisters that activity's receiver.
            activity.destroy();
        }
    }

    private static GoogleApiClient client(Context node)
    {
        // connect succeeds only for a context joined with Wearable.connectNode; any other context
        // yields a disconnected client.
        GoogleApiClient client = new GoogleApiClient.Builder(node).addApi(Wearable.API).build();
        client.connect();
        return client;
    }

    /** The client the phone's service built for its last message. */
    private static GoogleApiClient clientOf(WearToMobileListenerService service) throws ReflectiveOperationException
    {
        // The private googleClient field is read by reflection, so renaming it breaks this helper.
        Field field = WearToMobileListenerService.class.getDeclaredField("googleClient");
        field.setAccessible(true);
        return (GoogleApiClient) field.get(service);
    }

    private ListAdapter openList()
    {
        // Each call opens a new activity whose onCreate reads the table, so its count shows the
        // table at that moment.
        ActivityController<StopwatchAct> activity = Robolectric.buildActivity(StopwatchAct.class).setup();
        activities.add(activity);
        return ((ListView) activity.get().findViewById(R.id.stopwatch_list)).getAdapter();
    }

    private static void store(long... times)
    {
        // Writes straight into the database the activity reads, without going through the watch.
        StopwatchDBAdapter db = new StopwatchDBAdapter(RuntimeEnvironment.getApplication());
        db.open();
        db.insertStopwatchRow(times[0], times[1], times[2], times[3]);
        db.close();
    }

    @Test
    public void appListsStoredRecords()
    {
        // The first list stays empty, since storing directly sends no broadcast; the rows appear
        // only in the newly opened list.
        assertEquals(0, openList().getCount());
        store(1, 2, 3, 4);
        store(5, 6, 7, 8);
        ListAdapter list = openList();
        assertEquals(2, list.getCount());
        assertEquals("1:2:3:4", list.getItem(0));
        assertEquals("5:6:7:8", list.getItem(1));
    }

    @Test
    public void recordIsStoredShownAndAnswered() throws InterruptedException
    {
        ListAdapter list = openList();
        StopwatchStart.send(watchClient, "/wear_to_mobile_stopwatch_record", "1000:2000:3000:4000");
        assertEquals(1, list.getCount());
        assertEquals("1000:2000:3000:4000", list.getItem(0));
        // contains rather than equals, because the phone's own broadcast is recorded alongside the
        // "success" reply.
        assertTrue(broadcasts.contains("success"));
    }

    @Test
    public void clearEmptiesRecordsAndAnswers() throws InterruptedException
    {
        store(1, 2, 3, 4);
        ListAdapter list = openList();
        StopwatchStart.send(watchClient, "/wear_to_mobile_stopwatch_clear", "clear");
        // The broadcast reload empties the open list, and a newly opened list confirms that the
        // table itself is empty.
        assertEquals(0, list.getCount());
        assertEquals(0, openList().getCount());
        assertTrue(broadcasts.contains("success"));
    }

    @Test
    public void openStartsStopwatchAsNewTask() throws InterruptedException
    {
        StopwatchStart.send(watchClient, "/wear_to_mobile_stopwatch_open", "open");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StopwatchAct.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // For an open request the only broadcast is the "success" reply.
        assertEquals(List.of("success"), broadcasts);
    }

    @Test
    public void recordIsStoredWhenPlayServicesCannotConnect() throws InterruptedException
    {
        // A phone off the link: its client's connect fails.
        WearToMobileListenerService phoneOffLink = Robolectric.setupService(WearToMobileListenerService.class);
        // Called directly on a service that never joined the link, on its own thread, so a hang
        // shows up when join gives up after 5 seconds.
        Thread message = new Thread(() -> phoneOffLink.onMessageReceived(
            new MessageEvent("/wear_to_mobile_stopwatch_record", "1:2:3:4".getBytes(), "watch")));
        message.start();
        message.join(5000);
        // The call finishes despite the failed connect, and the record is still stored.
        assertFalse(message.isAlive());
        assertEquals(1, openList().getCount());
    }

    @Test
    public void heartAndUnknownPathsChangeNothing() throws Exception
    {
        store(1, 2, 3, 4);
        ListAdapter list = openList();
        StopwatchStart.send(watchClient, "/wear_to_mobile_heart", "72");
        // After a heart message the phone's client is left unconnected.
        assertFalse(clientOf(phone).isConnected());
        StopwatchStart.send(watchClient, "/wear_to_mobile_unknown", "1:2:3:4");
        // The heart and unknown paths, sent from the phone to the watch, change nothing on the
        // phone either.
        StopwatchStart.send(client(phone), "/mobile_to_wear_heart", "72");
        StopwatchStart.send(client(phone), "/mobile_to_wear_unknown", "success");
        assertEquals(1, openList().getCount());
        assertEquals(1, list.getCount());
        // None of the four messages causes a broadcast or an activity start.
        assertTrue(broadcasts.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sendThreadReachesEveryConnectedNode() throws InterruptedException
    {
        Wearable.connectNode("phone2", Robolectric.setupService(WearToMobileListenerService.class));
        StopwatchStart.send(watchClient, "/wear_to_mobile_stopwatch_record", "1:2:3:4");
        // Both phone services write to the same database, so one send adds two rows and brings two
        // replies.
        assertEquals(2, openList().getCount());
        assertEquals(2, Collections.frequency(broadcasts, "success"));

        // With no other node the thread sends nothing.
        Wearable.disconnectAllNodes();
        // Only the watch rejoins, so the table keeps the two rows from above.
        Wearable.connectNode("watch", watch);
        StopwatchStart.send(watchClient, "/wear_to_mobile_stopwatch_record", "5:6:7:8");
        assertEquals(2, openList().getCount());
    }
}
