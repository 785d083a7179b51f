/*
 * A DatabaseHelper creates the table the first time the database is opened and rebuilds it on a
 * version change. Callers must call open before insert, delete or query, since those use the db
 * field that open sets, and close afterwards. Rows keep insertion order through the autoincrement
 * _id, which queries sort by but do not return.
 */
package telvetro.toolbox.stopwatch.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stopwatch records database:
 * one row per record that the wear device sends, its four times in the order given.
 */
public class StopwatchDBAdapter
{
    // TAG
    private final String TAG = this.getClass().getSimpleName();

    // Database and table
    private static final String DATABASE_NAME = "stopwatch.db";
    /**
     * Raising this makes onUpgrade drop the table, losing every stored record.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_STOPWATCH = "stopwatch";

    // Columns
    public static final String KEY_ID = "_id";
    public static final String KEY_TIME_1 = "time1";
    public static final String KEY_TIME_2 = "time2";
    public static final String KEY_TIME_3 = "time3";
    public static final String KEY_TIME_4 = "time4";

    private final DatabaseHelper databaseHelper;
    /**
     * Null until open is called; every write and query goes through it.
     */
    private SQLiteDatabase db;

    public StopwatchDBAdapter(Context context)
    {
        databaseHelper = new DatabaseHelper(context);
    }

    public void open()
    {
        // The first call creates the file and runs DatabaseHelper.onCreate.
        db = databaseHelper.getWritableDatabase();
    }

    public void close()
    {
        // Calls made after close need another open before they touch the database.
        databaseHelper.close();
    }

    /**
     * Insert one stopwatch record.
     *
     * @return long the row id, -1 on error
     */
    public long insertStopwatchRow(long time1, long time2, long time3, long time4)
    {
        ContentValues values = new ContentValues();
        values.put(KEY_TIME_1, time1);
        values.put(KEY_TIME_2, time2);
        values.put(KEY_TIME_3, time3);
        values.put(KEY_TIME_4, time4);
        // Each call adds a new row, even for four times already stored, since only _id is unique.
        return db.insert(TABLE_STOPWATCH, null, values);
    }

    /**
     * Delete all the stopwatch records.
     */
    public void deleteAllStopwatchRow()
    {
        // A null where clause deletes every row; with AUTOINCREMENT, new ids keep counting from
        // the old ones.
        db.delete(TABLE_STOPWATCH, null, null);
    }

    /**
     * Get all the stopwatch records in the order stored.
     *
     * @return Cursor of the four time columns
     */
    public Cursor getAllStopwatchRow()
    {
        // Columns come out at indices 0 to 3 as time1 to time4, which is how StopwatchAct reads
        // them.
        return db.query(TABLE_STOPWATCH,
            new String[]{KEY_TIME_1, KEY_TIME_2, KEY_TIME_3, KEY_TIME_4},
            null, null, null, null, KEY_ID);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // NOT NULL on every time column means an insert must supply all four.
            db.execSQL("CREATE TABLE " + TABLE_STOPWATCH + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TIME_1 + " INTEGER NOT NULL, "
                + KEY_TIME_2 + " INTEGER NOT NULL, "
                + KEY_TIME_3 + " INTEGER NOT NULL, "
                + KEY_TIME_4 + " INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // An upgrade discards all records rather than migrating them.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_STOPWATCH);
            onCreate(db);
        }
    }
}
