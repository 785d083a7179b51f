/*
 * Each row is built straight from the database, never patched in place. onCreate fills the list
 * once and then registers the receiver. Every WEAR_DATA_ACTION broadcast after that reruns
 * loadStopwatchList, which empties the adapter and rebuilds it from a fresh query. onDestroy
 * removes the receiver again.
 */
package telvetro.toolbox.stopwatch.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvetro.stopwatch.R;

import telvetro.toolbox.stopwatch.db.StopwatchDBAdapter;

/**
 * Stopwatch page:
 * lists the stopwatch records stored on the phone, and reloads them
 * whenever the wear device sends or clears records.
 */
public class StopwatchAct extends Activity
{
    // TAG
    private final String TAG = this.getClass().getSimpleName();

    // Local broadcast that WearToMobileListenerService sends after the records change.
    public static final String WEAR_DATA_ACTION = "telvetro.toolbox.stopwatch.WEAR_DATA_ACTION";

    // One row per record: "time1:time2:time3:time4"
    private ArrayAdapter<String> stopwatchAdapter;

    /**
     * The message extra is only logged; whatever it says, the whole list is reloaded.
     */
    private final BroadcastReceiver wearDataReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.d(TAG, "wear data: " + intent.getStringExtra("message"));
            loadStopwatchList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stopwatch_act);

        // No backing list is passed, so the adapter owns its rows, and clear and add in
        // loadStopwatchList change it directly.
        stopwatchAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView stopwatchList = findViewById(R.id.stopwatch_list);
        stopwatchList.setAdapter(stopwatchAdapter);
        // Filled once here, since only later changes arrive as broadcasts.
        loadStopwatchList();

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(wearDataReceiver, new IntentFilter(WEAR_DATA_ACTION));
    }

    @Override
    protected void onDestroy()
    {
        // Unregistered before super so the manager stops holding and reloading this destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wearDataReceiver);
        super.onDestroy();
    }

    /**
     * Reload the rows from the database.
     */
    private void loadStopwatchList()
    {
        // Cleared first so a reload replaces rows instead of appending duplicates; after a clear
        // from the watch the table, and so the list, is empty.
        stopwatchAdapter.clear();
        StopwatchDBAdapter stopwatchDBAdapter = new StopwatchDBAdapter(this);
        stopwatchDBAdapter.open();
        // Columns 0 to 3 are time1 to time4, so a row 1000, 2000, 3000, 4000 becomes
        // "1000:2000:3000:4000".
        Cursor cursor = stopwatchDBAdapter.getAllStopwatchRow();
        while (cursor.moveToNext())
        {
            stopwatchAdapter.add(cursor.getLong(0) + ":" + cursor.getLong(1) + ":"
                + cursor.getLong(2) + ":" + cursor.getLong(3));
        }
        cursor.close();
        // The cursor is closed before the database it reads. Each reload opens and closes its own
        // connection.
        stopwatchDBAdapter.close();
    }
}
